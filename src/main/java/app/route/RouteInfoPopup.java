/*
 * Bottom popup listing route dates and their attractions, with both lists handed to a
 * RouteListController. The constructor inflates the layout, fills the lists and then configures
 * the window, in that order. Showing the popup dims the host activity's window to half alpha, and
 * any dismissal restores full alpha.
 */
package app.route;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.app.App;
import com.beldario.app.bean.RouteInfoBean;

import java.util.List;

public class RouteInfoPopup extends PopupWindow {
    public Activity activity;
    public String title;
    public LayoutInflater inflater;
    public TextView titleView;
    public RouteListController listController;
    public RecyclerView dayRecycler;
    public RecyclerView addressRecycler;

    public RouteInfoPopup(Activity context, String title, List<RouteInfoBean> list) {
        super(context);
        this.activity = context;
        this.title = title;
        this.inflater = LayoutInflater.from(context);
        // Runs only after the fields are set, because initContent reads inflater and title.
        initContent(list);
    }

    /**
     * 恢复屏幕正常的亮度
     */
    private void restoreAlpha() {
        setWindowAlpha(1f);
    }

    /**
     * 初始化窗口
     */
    public final void initWindow() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is 65 percent of App.screenHeight; a 2000 px screen gives 1300.
        setHeight((int) (App.screenHeight * 0.65f));
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.style_route_info_popup_0300);
        // Any dismissal, including an outside tap, undoes the dimming set in showAtLocation.
        setOnDismissListener(() -> RouteInfoPopup.this.restoreAlpha());
    }

    public void showFromBottom(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dims after showing; showFromBottom also passes through this override.
        setWindowAlpha(0.5f);
    }

    public final void initContent(List<RouteInfoBean> list) {
        View view = inflater.inflate(R.layout.layout_route_info_popup_010d, null);
        setContentView(view);
        titleView = view.findViewById(R.id.tv_node_list_title);
        // titleView was assigned just above, so the null check in setTitle passes.
        setTitle(title);
        this.dayRecycler = view.findViewById(R.id.rv_node_list_day);
        this.addressRecycler = view.findViewById(R.id.rv_node_list_address);
        this.listController = new RouteListController(dayRecycler, addressRecycler, list);
        listController.populate();
        initWindow();
    }

    /**
     * 设置窗口的亮度
     */
    public final void setWindowAlpha(float alpha) {
        // Changes the activity window, not the popup, so everything behind the popup dims.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

}
