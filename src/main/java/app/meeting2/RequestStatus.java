/*
 * Four request states: not yet requested, pending, allowed and rejected.
 */
package app.meeting2;

public enum RequestStatus {
    YET_TO_REQUEST,
    PENDING,
    ALLOWED,
    REJECTED;

}
