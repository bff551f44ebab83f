/*
 * Lists the two outcomes a result can have: success or failure.
 */
package app.network3;

public enum ResultStatus {
    SUCCESS,
    FAILURE
}
