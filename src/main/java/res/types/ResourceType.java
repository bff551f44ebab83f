/*
 * Lists resource kinds: id, string, layout, color, array and drawable.
 */
package res.types;

public enum ResourceType {
    id,
    string,
    layout,
    color,
    array,
    drawable
}
