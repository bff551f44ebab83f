package model;

/**
 * The meeting-list criteria FlowByCriteria passes to MeetingsApi.observeByCriteria. Callers only pass it through; no member is read.
 */
public final class MeetingsCriteria {
}
