package ui.activespeaker

/**
 * Which permission prompt the meeting screen shows next (the mic and camera handlers set it when
 * a rationale is due).
 */
enum class LayoutRes {
    MIC,
    CAM,
}
