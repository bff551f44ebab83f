package model;

/**
 * The meeting-list filters FlowFiltered passes to MeetingsApi.observeFiltered. Callers only pass it through; no member is read.
 */
public final class MeetingsFilter {
}
