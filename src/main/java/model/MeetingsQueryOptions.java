package model;

/**
 * The meeting-list ordering options FlowByOrder passes to MeetingsApi.observeByOrder. Callers only pass it through; no member is read.
 */
public final class MeetingsQueryOptions {
}
