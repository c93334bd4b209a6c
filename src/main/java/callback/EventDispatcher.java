package callback;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import component.Action;
import reference.ViewTagReference;

/**
 * 事件分发器
 * <p>
 * Call the {@link #dispatch(Action, ViewTagReference, ViewTagReference)} to dispatch the event.
 */
public interface EventDispatcher {
    /**
     * Dispatch event.
     *
     * @param event                    the event
     * @param topLevelViewTagReference the top level view tag reference
     * @param viewTagReference         the view tag reference
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY,
            RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void dispatch(@NonNull Action event, @NonNull ViewTagReference topLevelViewTagReference, @NonNull ViewTagReference viewTagReference);
}
