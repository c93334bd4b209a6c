/*
 * Lets a signed-in user change their password by entering three values and submitting them to the
 * server. The three inputs carry a selected highlight that follows focus, together with their
 * surrounding layouts. On submit, initClick checks that all three are filled and that the second
 * and third match. setChangePassword then posts them as JSON with the stored user id while a
 * loading page is shown. The server's result code decides whether a message appears, the page
 * closes, or aglinLogin is called.
 */
package com.beldario.app.ui.activity.me;

import android.app.AlertDialog;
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
import com.beldario.app.bean.ChangePasBean;
import com.beldario.app.bean.ChangePasParamsBean;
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
 * Description:修改密码
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnFocusChangeListener {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.changepassword_iv_one)
    ImageView changepasswordIvOne;
    @BindView(R.id.changepassword_ed_one)
    EditText changepasswordEdOne;
    @BindView(R.id.changepassword_iv_two)
    ImageView changepasswordIvTwo;
    @BindView(R.id.changepassword_ed_two)
    EditText changepasswordEdTwo;
    @BindView(R.id.changepassword_iv_three)
    ImageView changepasswordIvThree;
    @BindView(R.id.changepassword_ed_three)
    EditText changepasswordEdThree;
    @BindView(R.id.changepassword_tv_change)
    TextView changepasswordTvChange;
    @BindView(R.id.changepassword_ll_one)
    LinearLayout changepasswordLlOne;
    @BindView(R.id.changepassword_ll_two)
    LinearLayout changepasswordLlTwo;
    @BindView(R.id.changepassword_ll_three)
    LinearLayout changepasswordLlThree;
    /**
     * Created in initData and used by setChangePassword, so a submit must not happen before
     * initData has run.
     */
    private LoadingPageUtils loadingPageUtils;

    @Override
    protected int setContentViewById() {
        return R.layout.activity_chpas;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {
        // The back icon and the submit text use this activity as their click listener; their ids
        // are the two cases initClick handles.
        ivLeft.setOnClickListener(this);
        changepasswordTvChange.setOnClickListener(this);
        // Focus changes of all three inputs go to onFocusChange, which moves the selected
        // highlight.
        changepasswordEdOne.setOnFocusChangeListener(this);
        changepasswordEdTwo.setOnFocusChangeListener(this);
        changepasswordEdThree.setOnFocusChangeListener(this);
    }

    @Override
    protected void initData() {
        ivLeft.setVisibility(View.VISIBLE);
        // Only the first input starts selected; the three layouts keep their default state until
        // the first focus change.
        changepasswordEdOne.setSelected(true);
        changepasswordEdTwo.setSelected(false);
        changepasswordEdThree.setSelected(false);
        tvTitle.setText(CommonUtil.getString(R.string.changepassword));
        loadingPageUtils = new LoadingPageUtils(this);
    }

    @Override
    protected void initClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finishPage();
                break;
            case R.id.changepassword_tv_change:
                // Trimmed, so input made only of spaces counts as empty. one is later sent as the
                // old password, two as the new one and three as its confirmation.
                String one = changepasswordEdOne.getText().toString().trim();
                String two = changepasswordEdTwo.getText().toString().trim();
                String three = changepasswordEdThree.getText().toString().trim();
                // Checks run in field order and stop at the first failure, so each tap shows at
                // most one dialog. For example, two "abc" and three "abd" pass the empty checks
                // but are rejected by the comparison, and no request is sent.
                if (TextUtils.isEmpty(one)) {
                    showToast(CommonUtil.getString(R.string.changepassword_one));
                    return;
                }
                if (TextUtils.isEmpty(two)) {
                    showToast(CommonUtil.getString(R.string.changepassword_two));
                    return;
                }
                if (TextUtils.isEmpty(three)) {
                    showToast(CommonUtil.getString(R.string.changepassword_three));
                    return;
                }
                if (!TextUtils.equals(two,three)){
                    showToast(CommonUtil.getString(R.string.regiest_password_compare));
                    return;
                }
                setChangePassword(one, two, three);

                break;
        }
    }

    /**
     * Shows a modal dialog rather than a toast. setCancelable(false) means it cannot be dismissed
     * with back or an outside tap, and the confirm button has no listener, so pressing it only
     * closes the dialog.
     */
    private void showToast(String string) {
        new AlertDialog.Builder(ChangePasswordActivity.this)
                .setTitle("提示")
                .setMessage(string)
                .setPositiveButton("确认", null)
                .setCancelable(false).show();
    }

    private void setChangePassword(String one, String two, String three) {
        // Without a stored user id the method returns silently, showing no loading page and no
        // message.
        String uid = PrefUtils.getUid(this);
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        // Shown before the request and dismissed in both callbacks, so a failed call removes it as
        // well.
        loadingPageUtils.show();
        ChangePasParamsBean changePasParamsBean = new ChangePasParamsBean();
        changePasParamsBean.setUid(uid);
        changePasParamsBean.setOld_password(one);
        changePasParamsBean.setPassword(two);
        changePasParamsBean.setPassword_confirmation(three);
        OkhttpJsonUtils.post().seturl("http://api.example/api/app/edit_drive_password")
                .setcontent(new Gson().toJson(changePasParamsBean))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
                loadingPageUtils.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                // Dismissed first so that a null or unparsable response still leaves no loading
                // page on screen; a null body is then dropped without any message.
                loadingPageUtils.dismiss();
                if (response == null) {
                    return;
                }
                ChangePasBean changePasBean = JsonUtil.parseJsonToBean(response, ChangePasBean.class);
                if (changePasBean == null || changePasBean.getResult() == null) {
                    ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
                    return;
                }
                int code = changePasBean.getResult().getCode();
                String message = changePasBean.getResult().getMessage();
                // 0 shows the server's own message and keeps the page open, 1 shows the success
                // view and closes the page, -1 shows the generic error, and -2 calls aglinLogin.
                // Any other code has only the loading dismissal done above.
                if (code == 0) {
                    ToastUtils.showToast(message);
                    loadingPageUtils.dismiss();
                } else if (code == 1) {
                    ToastUtils.showToastView(1,ChangePasswordActivity.this, CommonUtil.getString(R.string.changepassword_four));
                    loadingPageUtils.dismiss();
                    finishPage();
                } else if (code == -1) {
                    ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
                    loadingPageUtils.dismiss();
                } else if (code == -2) {
                    loadingPageUtils.dismiss();
                    aglinLogin();
                }


            }
        });

    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // The focus flag b is ignored. Whichever input reports a change, whether gaining or losing
        // focus, becomes selected along with its layout while the other two are cleared, so the
        // highlight ends on the input that reported last.
        switch (view.getId()) {
            case R.id.changepassword_ed_one:
                changepasswordEdOne.setSelected(true);
                changepasswordEdTwo.setSelected(false);
                changepasswordEdThree.setSelected(false);

                changepasswordLlOne.setSelected(true);
                changepasswordLlTwo.setSelected(false);
                changepasswordLlThree.setSelected(false);

                break;
            case R.id.changepassword_ed_two:
                changepasswordEdOne.setSelected(false);
                changepasswordEdTwo.setSelected(true);
                changepasswordEdThree.setSelected(false);

                changepasswordLlOne.setSelected(false);
                changepasswordLlTwo.setSelected(true);
                changepasswordLlThree.setSelected(false);

                break;
            case R.id.changepassword_ed_three:
                changepasswordEdOne.setSelected(false);
                changepasswordEdTwo.setSelected(false);
                changepasswordEdThree.setSelected(true);

                changepasswordLlOne.setSelected(false);
                changepasswordLlTwo.setSelected(false);
                changepasswordLlThree.setSelected(true);

                break;
        }
    }
}
