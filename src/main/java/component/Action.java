package component;

/**
 * An event passed from a view to the listeners and dispatchers in package callback.
 */
public class Action {
}
