/*
 * Screen where the user deletes their account: a tip text with a tappable agreement title, and a
 * delete button guarded by a checkbox. Tapping the title asks the presenter for the agreement URL,
 * which comes back through showMessage and opens in WebActivity. Tapping the button with the box
 * ticked asks the presenter to cancel the account, and success comes back as setLoading(true),
 * which quits the app. The two StatusView callbacks carry these two results, not messages or a
 * spinner state.
 */
package com.beldario.app.ui.activity.setting;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.app.R;
import com.beldario.app.app.App;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.ui.activity.web.WebActivity;
import com.beldario.app.widget.span.NoUnderlineSpan;

import app.mvp.StatusView;
import span.TextClickSpan;

public class AccountCancelActivity extends BaseActivity<AccountCancelPresenter> implements StatusView {

    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.checkBox)
    CheckBox checkBox;

    @Override
    public void showMessage(String message) {
        // message holds the agreement URL passed in by AccountCancelPresenter.loadAgreement, not
        // text to display.
        WebActivity.start(AccountCancelActivity.this, "注销账号协议", message);
    }

    @Override
    public void setLoading(boolean status) {
        if (status) {
            // Called with true only after the server accepts the cancel request; false does
            // nothing.
            App.getInstance().quit(getContext(), false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_account_cancel;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        setTitle("注销示例司机端账号");
        setLeftIconVisible(true);
        setAgreementSpan();
    }

    @Override
    public AccountCancelPresenter createPresenter() {
        return new AccountCancelPresenter(this);
    }

    /**
     * The spans run from the first 《 through the first 》, both included: if 《 is at index 7 and 》
     * at 14, each span covers 7 up to 15, so the brackets are styled too.
     */
    public final void setAgreementSpan() {
        //设置需要点击的字的坐标位置
        String agree = tvAgree.getText().toString();
        int start = agree.indexOf("《");
        int end = agree.indexOf("》");
        SpannableString ss = new SpannableString(agree);
        //去掉文字下划线
        ss.setSpan(new NoUnderlineSpan(), start, end + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new TextClickSpan() {
            @Override
            public void onClick(@NonNull View view) {
                getPresenter().loadAgreement();
            }
        }, start, end + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)), start, end + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvAgree.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod is what sends taps to TextClickSpan; the transparent highlight set
        // just above hides the press background.
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());//设置能点击的部分执行点击事件
        tvAgree.setText(ss);
    }


    @OnClick(R.id.btn_account_cancel)
    public void onClick() {
        // The cancel request is sent only when the box is ticked; otherwise only a tip shows.
        if (checkBox.isChecked()) {
            getPresenter().cancelAccount();
        } else {
            showTip("请同意《注销账号协议》");
        }
    }
}
