package rewards;

/**
 * Handler a clickable avatar row is bound to (the binding only holds it).
 */
public interface ActionHandler {
}
