package callback;

import android.content.Context;

import androidx.annotation.NonNull;

import component.Action;
import component.ActionView;

/**
 * 控件工厂，用于创建view
 */
public interface ViewFactory {
    /**
     * Create view.
     *
     * @param context the context
     * @param action  the action
     * @return the view
     */
    @NonNull
    ActionView createView(@NonNull Context context, @NonNull Action action);
}
