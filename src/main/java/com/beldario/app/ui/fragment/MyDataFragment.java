/*
 * Builds the personal-data tab: a set of menu rows that open account screens, and a
 * pull-to-refresh, paged list of notices. initData creates the adapter and a NoticeModel bound to
 * this fragment, then asks for the first notice page and for the team phone number. The model's
 * answers come back through the NoticeView callbacks in this class. The page field is shared
 * between the gesture handlers, which move it before each request, and the result and error
 * callbacks, which step it back when a load-more brings nothing. The call row does anything only
 * after onTelTeamPhone has stored a number.
 */
package com.beldario.app.ui.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.beldario.app.R;
import com.beldario.app.adapter.NoticeAdapter;
import com.beldario.app.bean.NoticeBean;
import com.beldario.app.ui.activity.MainActivity;
import com.beldario.app.ui.activity.me.MyCarActivity;
import com.beldario.app.ui.activity.me.MyDataActivity;
import com.beldario.app.ui.activity.me.MyMoneyActivity;
import com.beldario.app.ui.activity.me.MyQuestionActivity;
import com.beldario.app.ui.activity.me.ReconActivity;
import com.beldario.app.ui.activity.me.UserManagerActivity;
import com.beldario.app.ui.activity.notice.NoticeDetailsActivity;
import com.beldario.app.ui.activity.notice.NoticeModel;
import com.beldario.app.ui.activity.notice.NoticeView;
import com.beldario.app.ui.fragment.base.BaseFragment;
import com.beldario.app.utils.CommonUtil;
import com.beldario.app.utils.PermissionListener;
import com.beldario.app.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

/**
 * 描述：个人数据
 */
public class MyDataFragment extends BaseFragment implements NoticeView, OnRefreshLoadmoreListener, NoticeView.OnClickView {


    /**
     * One-based index of the notice page last requested. It never drops below 1 because every step
     * back is guarded by page > 1.
     */
    private int page = 1;
    private RecyclerView myRv;
    private SmartRefreshLayout mySm;
    private NoticeModel noticeModel;
    private NoticeAdapter noticeAdapter;
    /**
     * Created once in initData and reused for every notice tap. Each tap overwrites the same
     * message_id key before the detail screen starts.
     */
    private Bundle bundle;
    private LinearLayout ll_mydata;
    private LinearLayout l_myorder;
    private LinearLayout ll_myrecon;
    private LinearLayout ll_mychpasswprd;
    private LinearLayout ll_mycar;
    private LinearLayout ll_mymoney;
    private LinearLayout ll_mytel;
    private LinearLayout ll_myquestion;
    /**
     * Stays null until the model calls onTelTeamPhone. While it is empty, tapping the call row
     * does nothing.
     */
    private String teamPhone;

    @Override
    protected int setContentViewById() {
        return R.layout.fragment_myself;
    }

    @Override
    protected void initView(View v) {
        myRv = v.findViewById(R.id.my_rv);
        ll_mydata = v.findViewById(R.id.me_ll_mydata);
        l_myorder = v.findViewById(R.id.me_ll_myorder);
        ll_myrecon = v.findViewById(R.id.me_ll_myrecon);
        ll_mychpasswprd = v.findViewById(R.id.me_ll_mychpasswprd);
        ll_mycar = v.findViewById(R.id.me_ll_mycar);
        ll_mymoney = v.findViewById(R.id.me_ll_mymoney);
        ll_mytel = v.findViewById(R.id.me_ll_mytel);
        ll_myquestion = v.findViewById(R.id.me_ll_myquestion);
        mySm = v.findViewById(R.id.my_sm);
    }


    @Override
    protected void initListener() {
        ll_mydata.setOnClickListener(this);
        l_myorder.setOnClickListener(this);
        ll_myrecon.setOnClickListener(this);
        ll_mychpasswprd.setOnClickListener(this);
        ll_mycar.setOnClickListener(this);
        ll_mymoney.setOnClickListener(this);
        ll_mytel.setOnClickListener(this);
        ll_myquestion.setOnClickListener(this);
        // Content is blocked from touches while a refresh or load-more runs, so rows cannot be
        // tapped while the list underneath is changing.
        mySm.setDisableContentWhenLoading(true);
        mySm.setDisableContentWhenRefresh(true);
        mySm.setOnRefreshLoadmoreListener(this);
    }


    @Override
    protected void initData() {
        bundle = new Bundle();
        myRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        myRv.setHasFixedSize(true);
        // With nested scrolling off, the list scrolls together with the surrounding page instead
        // of on its own.
        myRv.setNestedScrollingEnabled(false);
        noticeAdapter = new NoticeAdapter();
        noticeAdapter.setListener(this);
        myRv.setAdapter(noticeAdapter);
        // The model must exist before the two requests. The requests are independent: the notice
        // list and the phone number arrive through separate callbacks.
        noticeModel = new NoticeModel(this);
        noticeModel.getData();
        noticeModel.getTeamPhone();
    }

    @Override
    protected void initClick(View v) {
        switch (v.getId()) {
            case R.id.me_ll_mydata://个人资料
                startActivity(MyDataActivity.class);
                break;
            case R.id.me_ll_myorder:
                // This row does not open a screen; it switches the host's pager to its first page.
                // The fragment must therefore be hosted by MainActivity.
                MainActivity activity = (MainActivity) getActivity();
                activity.mainVp.setCurrentItem(0);
                break;
            case R.id.me_ll_myrecon:
                startActivity(ReconActivity.class);
                break;
            case R.id.me_ll_mychpasswprd://修改密码
                startActivity(UserManagerActivity.class);
                break;
            case R.id.me_ll_mycar://经常用车
                startActivity(MyCarActivity.class);
                break;
            case R.id.me_ll_mymoney://我的钱包
                startActivity(MyMoneyActivity.class);
                break;
            case R.id.me_ll_mytel://拨打业务员电话
                if (!TextUtils.isEmpty(teamPhone)) {
                    // The dialog cannot be dismissed by tapping outside it. Confirm goes on to the
                    // permission request in CallUserPhone, while cancel has no listener and only
                    // closes the dialog.
                    new AlertDialog.Builder(getActivity()).setTitle(CommonUtil.getString(R.string.my_teltitle))
                            .setMessage(CommonUtil.getString(R.string.my_telphone) + teamPhone)
                            .setPositiveButton(CommonUtil.getString(R.string.dialog_sure), (dialog, which) -> CallUserPhone(teamPhone)).
                                    setNegativeButton(CommonUtil.getString(R.string.dialog_cancle), null).
                                    setCancelable(false).show();
                }
                break;
            case R.id.me_ll_myquestion://我的问题
                startActivity(MyQuestionActivity.class);
                break;
        }
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is advanced before the request. If the answer is empty or fails, onLoadMoreData
        // or the error callbacks step it back, so the next pull asks for the same page again.
        // Example: at page 2 a pull requests 3, and an empty answer returns page to 2.
        page++;
        noticeModel.refresh(page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh restarts paging from the first page.
        page = 1;
        noticeModel.refresh(1);
    }

    @Override
    public void setData(List<NoticeBean.GetMessageBean> lists) {
        // A null or empty first result leaves the adapter unchanged.
        if (lists != null && lists.size() > 0) {
            noticeAdapter.setData(lists);
        }
    }

    @Override
    public void onRefreshData(List<NoticeBean.GetMessageBean> lists) {
        // Only the adapter is notified here. The refresh indicator is closed in every case, so the
        // gesture never stays open.
        if (lists != null && lists.size() > 0) {
            noticeAdapter.notifyDataSetChanged();
        }
        mySm.finishRefresh();
    }

    @Override
    public void onLoadMoreData(List<NoticeBean.GetMessageBean> lists) {
        if (lists != null && lists.size() > 0) {
            noticeAdapter.notifyDataSetChanged();
        } else {
            if (page > 1) {
                page--;
            }
            // The no-more-data toast is posted one second later, and only if the fragment is
            // attached when the result arrives.
            if (getActivity() != null) {
                new Handler().postDelayed(() -> ToastUtils.showToast(CommonUtil.getString(R.string.nomoredata)), 1000);
            }
        }
        mySm.finishLoadmore();
    }

    @Override
    public void onFail(String message) {
        // The reaction depends on which gesture is running. A failed refresh only closes its
        // indicator, and a failed load-more also undoes the page step. A failure outside both,
        // such as the first load, just shows the message.
        if (mySm.isRefreshing()) {
            ToastUtils.showToast(message);
            mySm.finishRefresh();
        } else if (mySm.isLoading()) {
            if (page > 1) {
                page--;
            }
            ToastUtils.showToast(message);
            mySm.finishLoadmore();
        } else {
            ToastUtils.showToast(message);
        }
    }

    @Override
    public void onErrorNetwork() {
        // When neither gesture is running, a network error shows nothing to the user.
        if (mySm.isRefreshing()) {
            mySm.finishRefresh();
            ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
        } else if (mySm.isLoading()) {
            if (page > 1) {
                page--;
            }
            ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
            mySm.finishLoadmore();
        }
    }

    @Override
    public void onAglinLogin() {
        aglinLogin();
    }

    @Override
    public void onTelTeamPhone(String phone) {
        teamPhone = phone;
    }

    @Override
    public void onclick(NoticeBean.GetMessageBean bean) {
        bundle.putString("message_id", bean.getId() + "");
        startActivity(NoticeDetailsActivity.class, bundle);
    }

    private void CallUserPhone(final String phone) {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.requestRunTimePermission(new String[]{CommonUtil.getString(R.string.CALL_PHONE)}, new PermissionListener() {
                @Override
                public void onGranted() {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                    // The permission is checked again even after the callback reports success. If
                    // it is still not granted, the call is skipped silently.
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(intent);
                }

                // Only the no-argument onGranted starts the call; the list-based permission
                // callbacks are left empty.
                @Override
                public void onGranted(List<String> grantedPermission) {

                }

                @Override
                public void onDenied(List<String> deniedPermission) {

                }

                @Override
                public void onDialogOnFail(int state) {
                    // Shown when the permission request reports a failure. The state value is not
                    // inspected.
                    ToastUtils.showToast(CommonUtil.getString(R.string.toast_loction_five));
                }
            });
        }
    }
}
