/*
 * Lists three crash kinds, each paired with a lowercase text label.
 */
package zennonix.crash;

public enum CrashType {
    NATIVE_CRASH("native_crash"),
    JS_CRASH("js_crash"),
    FLUTTER_CRASH("flutter_crash");
    
    private final String label;

    CrashType(String label) {
        this.label = label;
    }
}
