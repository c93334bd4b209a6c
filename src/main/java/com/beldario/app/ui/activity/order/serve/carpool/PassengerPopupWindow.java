/*
 * Shows a list of carpool passengers in a bottom popup that dims the host activity while open. The
 * constructor inflates the content, wires the title and a CarpoolPassengerAdapter over the given
 * list, then applies window size, focus and animation. setActionListener hands the caller's
 * listener to that adapter. Showing through showAtLocation or showFromBottom sets the activity
 * window alpha to 0.5, and the dismiss listener sets it back to 1.
 */
package com.beldario.app.ui.activity.order.serve.carpool;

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
import com.beldario.app.bean.PassengerListBean;

import java.util.ArrayList;
import java.util.List;

public class PassengerPopupWindow extends PopupWindow {
    public Activity activity;
    public LayoutInflater inflater;
    public List<PassengerListBean> passengers;
    public String title;
    // 视图组件
    public TextView titleView;
    public RecyclerView recyclerView;
    public CarpoolPassengerAdapter adapter;

    public PassengerPopupWindow(Activity context, String title, List<PassengerListBean> passengers) {
        super(context);
        this.activity = context;
        this.title = title;
        // A null list becomes an empty one, so the adapter always receives a list.
        this.passengers = passengers == null ? new ArrayList<>() : passengers;
        this.inflater = LayoutInflater.from(context);
        initViews();
    }

    // 初始化视图
    public final void initViews() {
        // The layout is inflated with no parent, so layout params on its root tag are not applied;
        // the popup's own width and height set below govern its size.
        View view = inflater.inflate(R.layout.pop_passenger_info, null);
        setContentView(view);

        // 标题
        titleView = (TextView) view.findViewById(R.id.tv_title);
        // titleView must be assigned before this call, since setTitle ignores the text while
        // titleView is null.
        setTitle(title);

        // RecyclerView
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_passenger);
        adapter = new CarpoolPassengerAdapter(activity, passengers);
        recyclerView.setAdapter(adapter);

        // 初始化弹窗基础设置
        initWindowSettings();
    }

    // 初始化弹窗基础设置
    public final void initWindowSettings() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is 65% of App.screenHeight, truncated to int: a 2000-pixel screen gives 1300.
        setHeight((int) (App.screenHeight * 0.65f));
        setFocusable(true);
        setTouchable(true);
        // Together with focusable and a non-null background drawable, this lets a touch outside
        // the popup dismiss it, which in turn restores the window alpha.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.bottomDialog);

        // 关闭时恢复窗口透明度
        setOnDismissListener(this::resetWindowAlpha);
    }

    // 重置窗口透明度
    private void resetWindowAlpha() {
        setWindowAlpha(1);
    }

    // 设置窗口透明度
    public final void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        // The attributes object is changed in place, but the window applies it only when it is set
        // again.
        activity.getWindow().setAttributes(params);
    }

    // 设置操作监听器
    public void setActionListener(PassengerActionListener listener) {
        if (adapter != null) {
            adapter.setListener(listener);
        }
    }

    // 设置标题
    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    // 显示弹窗（重写父类方法，自动设置灰色遮罩）
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dimming happens after the popup is shown, so a show path that bypasses this override
        // leaves the activity undimmed.
        super.showAtLocation(parent, gravity, x, y);
        // 设置窗口透明度为0.5f（半透明）
        setWindowAlpha(0.5f);
    }

    /**
     * 显示弹窗（从底部弹出）
     */
    public void showFromBottom(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 乘客操作监听接口
     */
    public interface PassengerActionListener {
        // 点击订单按钮
        void onOrderClick(PassengerListBean data);

        // 点击电话按钮
        void onCallClick(PassengerListBean data);

        // 点击取消订单按钮
        void onCancelClick(PassengerListBean data);

    }
}
