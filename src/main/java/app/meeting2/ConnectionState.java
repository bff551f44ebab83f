/*
 * Four states for a connection, from NONE to CONNECTED, with no data attached.
 */
package app.meeting2;

public enum ConnectionState {
    NONE,
    WAITING,
    CONNECTING,
    CONNECTED
}
