package component;

/**
 * A view that ViewFactory creates for an Action.
 */
public interface ActionView {
}
