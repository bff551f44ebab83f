package app.util;

/**
 * The exception logger under the name some callers use; see {@link ExceptionLogger}.
 */
public abstract class ErrorLogger2 extends ExceptionLogger {
}
