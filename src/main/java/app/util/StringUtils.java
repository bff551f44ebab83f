package app.util;

/**
 * The text checks of {@link TextUtils2} under the name many callers use.
 */
public abstract class StringUtils extends TextUtils2 {
}
