/*
 * Recolors the tv_tab_text view inside each tab's custom view on selection and unselection,
 * choosing a palette by the highlighted flag. Highlighted tabs turn white when selected and
 * gray_middle otherwise; plain tabs turn orange_middle and black. Every tab needs a custom view
 * containing tv_tab_text for the lookup to succeed.
 */
package app.listener;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.beldario.app.R;

public class TabHighlightListener implements TabLayout.OnTabSelectedListener {

    public Context context;
    /**
     * Read on every callback, so changing it affects only later tab events.
     */
    public boolean highlighted;

    public TabHighlightListener(Context context, boolean highlighted) {
        this.context = context;
        this.highlighted = highlighted;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        TextView tab_text = customView.findViewById(R.id.tv_tab_text);
        if (highlighted) {
            tab_text.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            tab_text.setTextColor(context.getResources().getColor(R.color.orange_middle));
        }
        tab_text.invalidate();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        TextView tab_text = customView.findViewById(R.id.tv_tab_text);
        if (highlighted) {
            tab_text.setTextColor(context.getResources().getColor(R.color.gray_middle));
        } else {
            tab_text.setTextColor(context.getResources().getColor(R.color.black));
        }
        tab_text.invalidate();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
