package listener;

/**
 * Listener a step view takes for changes of its current step.
 */
public interface OnStepChangedListener {
}
