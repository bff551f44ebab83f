package app.state

/**
 * Told how many rows a filtered list now shows (count), and which list it is (type), so the screen
 * can show its empty/result state. Adapters report through onResultCount; screens override
 * onCountChanged.
 */
interface ListStateHandler {
    fun onCountChanged(count: Int, itemType: String) {}

    fun onResultCount(count: Int, type: String) {
        onCountChanged(count, type)
    }
}
