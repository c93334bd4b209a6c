/*
 * Screen that takes one bank number and posts it, together with the stored user id, to the
 * add_bank endpoint. initView binds the views, initListener routes clicks on the back icon and the
 * submit text to initClick, and initData sets the title and creates the loading overlay. A
 * non-blank trimmed entry goes to addData, which shows the loading overlay, sends uid and bank_id
 * as Gson JSON and dispatches on the result code. On success it returns RESULT_OK to the caller
 * and closes the page.
 */
package com.beldario.app.ui.activity.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.beldario.app.R;
import com.beldario.app.bean.AddBankBean;
import com.beldario.app.bean.AddBankParamsBean;
import com.beldario.app.ui.activity.base.BaseActivity;
import com.beldario.app.utils.CommonUtil;
import com.beldario.app.utils.JsonUtil;
import com.beldario.app.utils.LoadingPageUtils;
import com.beldario.app.utils.OkhttpJsonUtils;
import com.beldario.app.utils.PrefUtils;
import com.beldario.app.utils.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 绑定银行卡
 */
public class AddBankActicity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.order_tv_notice)
    TextView orderTvNotice;
    @BindView(R.id.order_ll_notice)
    LinearLayout orderLlNotice;
    @BindView(R.id.regiest_ed_name)
    EditText regiestEdName;
    @BindView(R.id.regiest_tv_regiest)
    TextView regiestTvRegiest;

    /**
     * Created in initData and used by addData and its callbacks, so initData must have run before
     * any submit.
     */
    private LoadingPageUtils loadingPageUtils;
    private static final String TAG = "AddBankActicity";

    @Override
    protected int setContentViewById() {
        // The layout that supplies every id bound below.
        return R.layout.activity_addbank;
    }

    @Override
    protected void initView() {
        // The @BindView fields stay null until this runs, so initListener and initData, which use
        // ivLeft, regiestTvRegiest and tvTitle, depend on it running first.
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {
        // Only these two views get the activity as their listener, so initClick handles just their
        // two ids.
        ivLeft.setOnClickListener(this);
        regiestTvRegiest.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The back icon is made visible on this page; tvRight and ivRight are left untouched.
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(CommonUtil.getString(R.string.withdrawals_five));
        loadingPageUtils = new LoadingPageUtils(this);
    }

    @Override
    protected void initClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finishPage();
                break;
            case R.id.regiest_tv_regiest:
                // Surrounding spaces are removed before the check. For example, "  6222 " is sent
                // as "6222", while input of spaces only becomes empty and shows the
                // withdrawals_three toast.
                String trim = regiestEdName.getText().toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    addData(trim);
                } else {
                    ToastUtils.showToastView(0, this, CommonUtil.getString(R.string.withdrawals_three));
                }
                break;
        }
    }

    private void addData(String trim) {
        // With no stored uid nothing is sent, no loading is shown and no message appears.
        String uid = PrefUtils.getUid(this);
        if (!TextUtils.isEmpty(uid)) {
            loadingPageUtils.show();
            AddBankParamsBean addBankParamsBean = new AddBankParamsBean();
            addBankParamsBean.setUid(uid);
            // The trimmed text from the field is sent unchanged as bank_id.
            addBankParamsBean.setBank_id(trim);
            OkhttpJsonUtils
                    .post()
                    .seturl("https://app-server.example/api/app/drive/add_bank")
                    .setcontent(new Gson().toJson(addBankParamsBean))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A transport failure closes the loading overlay and shows the generic
                            // system error.
                            loadingPageUtils.dismiss();
                            ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // A null response, a body that does not parse or an unknown code
                            // dismisses the loading and shows a system error.
                            if (response != null) {
                                AddBankBean addBankBean = JsonUtil.parseJsonToBean(response, AddBankBean.class);
                                if (addBankBean != null) {
                                    int code = addBankBean.getResult().getCode();
                                    String message = addBankBean.getResult().getMessage();
                                    // A code of 0 shows the server's own message as is.
                                    if (code == 0) {//失败
                                        ToastUtils.showToast(message);
                                        loadingPageUtils.dismiss();
                                    } else if (code == 1) {//成功
                                        ToastUtils.showToast(CommonUtil.getString(R.string.withdrawals_six));
                                        loadingPageUtils.dismiss();
                                        // The result is set before finishPage so it is already in
                                        // place when the page closes; the empty Intent carries no
                                        // extras.
                                        setResult(RESULT_OK,new Intent());
                                        finishPage();
                                    } else if (code == -1) {//错误
                                        loadingPageUtils.dismiss();
                                        ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
                                    } else if (code == -2) {//重新登录
                                        loadingPageUtils.dismiss();
                                        aglinLogin();
                                    } else {
                                        loadingPageUtils.dismiss();
                                        ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
                                    }
                                    return;
                                }
                            }
                            loadingPageUtils.dismiss();
                            ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
                        }
                    });
        }
    }
}
