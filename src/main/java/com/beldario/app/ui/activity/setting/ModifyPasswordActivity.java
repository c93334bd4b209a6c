/*
 * Change-password screen with boxes for the old and new passwords, each with an eye icon that
 * switches it between masked and plain text. The submit button is enabled only while both boxes
 * hold 8 to 16 characters, tracked by oldValid and newValid from the two text-change handlers.
 * Submitting checks the trimmed new password with StringUtils.isPasswordValid and passes both
 * passwords to ModifyPasswordPresenter. Success returns as setVisible, which shows a tip and
 * closes the screen. The forget link opens CodeActivity instead and also closes this screen.
 */
package com.beldario.app.ui.activity.setting;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.ui.activity.login.CodeActivity;

import app.mvp.ToggleView;
import app.util.ClickThrottle;
import app.util.StringUtils;

public class ModifyPasswordActivity extends BaseActivity<ModifyPasswordPresenter> implements ToggleView {


    @BindView(R.id.iv_mine_old_eye)
    ImageView ivOld;
    @BindView(R.id.iv_mine_new_eye)
    ImageView ivNew;
    @BindView(R.id.et_mime_old_password)
    EditText etOld;
    @BindView(R.id.et_mime_new_password)
    EditText etNew;
    @BindView(R.id.btn_login)
    Button btn;
    /**
     * Each flag flips on its eye click and decides which icon and which transformation the box
     * gets.
     */
    public boolean oldVisible = false;
    public boolean newVisible = false;
    /**
     * Length results from the text-change handlers; btn is enabled only when both are true.
     */
    public boolean oldValid = false;
    public boolean newValid = false;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_modify_password;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        setTitle("修改密码");
        setLeftIconVisible(true);
    }

    @OnClick({R.id.iv_mine_old_eye, R.id.iv_mine_new_eye, R.id.tv_forget, R.id.btn_login})
    public void OnClick(View view) {
        // Clicks that ClickThrottle reports as too fast are dropped before any branch runs.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_mine_old_eye:
                oldVisible = !oldVisible;
                if (oldVisible) {
                    ivOld.setImageResource(R.drawable.login_eye_high);
                    // HideReturnsTransformationMethod shows the characters;
                    // PasswordTransformationMethod masks them.
                    etOld.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivOld.setImageResource(R.drawable.login_eye_below);
                    etOld.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation moves the cursor, so it is put back at the end of
                // the text.
                etOld.setSelection(etOld.getText().length());
                break;
            case R.id.iv_mine_new_eye:
                newVisible = !newVisible;
                if (newVisible) {
                    ivNew.setImageResource(R.drawable.login_eye_high);
                    etNew.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivNew.setImageResource(R.drawable.login_eye_below);
                    etNew.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etNew.setSelection(etNew.getText().length());
                break;
            case R.id.tv_forget:
                // Passes 2 to CodeActivity and finishes this screen so Back does not return to it.
                CodeActivity.startCodeActivity(ModifyPasswordActivity.this, 2);
                finish();
                break;
            case R.id.btn_login:
                // The handlers count lengths on the raw text, but both values are trimmed here: a
                // 9-character entry ending in one space enables the button yet is sent as 8
                // characters.
                String old = etOld.getText().toString().trim();
                //判断密码:
                String password = etNew.getText().toString().trim();
                // Besides the 8 to 16 length gate, the new password must pass
                // StringUtils.isPasswordValid, or only a toast shows.
                boolean isPwd = StringUtils.isPasswordValid(password);
                if (isPwd) {
                    getPresenter().changePassword(old, password);
                } else {
                    showToast(R.string.tip_password_illegal);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public ModifyPasswordPresenter createPresenter() {
        return new ModifyPasswordPresenter(this);
    }

    @OnTextChanged(value = R.id.et_mime_new_password, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChangedNew(CharSequence text, int start, int before, int count) {
        // Counts the raw text: 7 characters gives false, 8 and 16 give true, and 17 gives false.
        // The button then reflects both flags after every edit.
        newValid = text.length() >= 8 && text.length() <= 16;
        btn.setEnabled(oldValid && newValid);
    }

    @OnTextChanged(value = R.id.et_mime_old_password, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChangedOld(CharSequence text, int start, int before, int count) {
        oldValid = text.length() >= 8 && text.length() <= 16;
        btn.setEnabled(oldValid && newValid);
    }

    @Override
    public void setVisible(boolean visible) {
        // The flag is not read, so any success reply shows the tip and closes the screen.
        showTip("修改密码成功！");
        finish();
    }


}
