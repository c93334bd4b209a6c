package layout;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Date;

/**
 * The time picker's OnTimeSelectListener under the name the screens use.
 */
public interface DateViewCallback extends OnTimeSelectListener {
    /**
     * Called with a date and the view that has been bound to it.
     */
    void onDateViewBound(Date date, View v);

    @Override
    default void onTimeSelect(Date date, View v) {
        onDateViewBound(date, v);
    }
}
