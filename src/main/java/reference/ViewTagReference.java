package reference;

/**
 * Identifies a view by its tag when an event is dispatched (EventDispatcher).
 */
public class ViewTagReference {
}
