package model;

/**
 * The meeting-list range FlowByRange passes to MeetingsApi.observeByRange. Callers only pass it through; no member is read.
 */
public final class MeetingsRange {
}
