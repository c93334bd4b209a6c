package layout;

import android.view.View;

import java.util.Date;

public interface DateViewCallback {
    /**
     * Called with a date and the view that has been bound to it.
     */
    void onDateViewBound(Date date, View v);
}
