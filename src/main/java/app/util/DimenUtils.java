package app.util;

/**
 * Size conversions and snackbars of {@link SnackbarHelper} under the name many callers use.
 */
public abstract class DimenUtils extends SnackbarHelper {
}
