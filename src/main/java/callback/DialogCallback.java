package callback;

/**
 * The two buttons of the app's dialogs. The dialogs call onConfirm and onCancel; screens name the
 * same two buttons onPositive/onNegative or onPositiveClick/onNegativeClick, which the defaults
 * lead to, so whichever pair a screen overrides is the one that runs. Unhandled buttons do
 * nothing.
 */
public interface DialogCallback {

    default void onConfirm() {
        onPositive();
    }

    default void onCancel() {
        onNegative();
    }

    default void onPositive() {
        onPositiveClick();
    }

    default void onNegative() {
        onNegativeClick();
    }

    default void onPositiveClick() {
    }

    default void onNegativeClick() {
    }
}
