/*
 * Login entry screen that takes a phone number, requires the agreement checkbox, and asks
 * LoginPresenter to log in. On success it stores the phone and status, then opens either the
 * password screen or the code screen depending on the returned login way. The agreement text gets
 * two tappable titles that load agreement data through the presenter. The presenter's result comes
 * back to openAgreement, which shows it in WebActivity.
 */
package com.beldario.app.ui.activity.login;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.beldario.app.DebugUtils;
import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.bean.AgreementBean;
import com.beldario.app.bean.LoginBean;
import com.beldario.app.ui.activity.web.WebActivity;
import com.beldario.app.widget.span.NoUnderlineSpan;

import app.util.AppSettings;
import app.util.FeatureToggle;
import app.util.StringUtils;

import span.TextClickSpan;

import contract.LoginView;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

	@BindView(R.id.tv_agree)
	TextView tvAgree;
	@BindView(R.id.btn_next)
	Button btnNext;
	@BindView(R.id.et_phone)
	EditText etPhone;
	@BindView(R.id.check_box)
	CheckBox checkBox;

	@Override
	public int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	public void initData() {
		// When the feature toggle is on, the phone field is filled with a fixed number and the
		// agreement box is pre-checked.
		if (FeatureToggle.isFeatureEnabled()) {
			etPhone.setText("13000000000");
			checkBox.setChecked(true);
		}
	}

	@Override
	public void initListener() {
		// On a test server the title shows a test label with the build flavor; otherwise it shows
		// the app name.
		if (StringUtils.isTestServer()) {
			setTitle("测试" + DebugUtils.getBuildFlavor());
		} else {
			setTitle(R.string.app_name);
		}

		setLeftIconVisible(false);

		setupAgreementLinks();

		/*
		 * 获取缓存登录手机号
		 */
		String phone = AppSettings.getPhone();
		// onLoginSuccess calls AppSettings.setPhone, so after a login the same number is offered
		// again here.
		if (!StringUtils.isBlank(phone)) {
			etPhone.setText(phone);
		}

		etPhone.setFocusable(true);
		etPhone.setFocusableInTouchMode(true);
		etPhone.requestFocus();
	}

	/**
	 * 添加用户协议文案
	 */
	public final void setupAgreementLinks() {
		String oText = tvAgree.getText().toString();
		// The first and last 《…》 pairs become the two links. Each end index adds 1 so the span
		// includes the closing bracket: in "同意《A》和《B》" the ranges are 2 to 5 and 6 to 9.
		int start1 = oText.indexOf("《");
		int start2 = oText.lastIndexOf("《");
		int end1 = oText.indexOf("》") + 1;
		int end2 = oText.lastIndexOf("》") + 1;

		SpannableString ss = new SpannableString(oText);
		ss.setSpan(new NoUnderlineSpan(), start1, end1, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
		ss.setSpan(new NoUnderlineSpan(), start2, end2, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
		// The first title loads the Privacy agreement and the second loads the Owner agreement.
		ss.setSpan(new TextClickSpan() {
			@Override
			public void onClick(@NonNull View view) {
				getPresenter().loadAgreement("Privacy");
			}
		}, start1, end1, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
		ss.setSpan(new TextClickSpan() {
			@Override
			public void onClick(@NonNull View view) {
				getPresenter().loadAgreement("Owner");
			}
		}, start2, end2, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), start1, end1, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)), start2, end2, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
		// LinkMovementMethod is needed for the TextClickSpan clicks to fire. The transparent highlight
		// hides the tap background.
		tvAgree.setHighlightColor(Color.TRANSPARENT);
		tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
		tvAgree.setText(ss);
	}

	@Override
	public void openAgreement(AgreementBean agreement) {
		WebActivity.start(this, agreement.getName(), agreement.getUrl());
	}

	@Override
	public LoginPresenter createPresenter() {
		return new LoginPresenter(this);
	}

	@Override
	public void onLoginSuccess(LoginBean loginBean) {
		AppSettings.setPhone(etPhone.getText().toString());
		AppSettings.setStatus(loginBean.isStatus() ? "1" : "0");

		// A way of "password" opens PasswordActivity with type 0. Any other way opens the code
		// screen with type 1, the login type.
		if (loginBean.getWay().equals("password")) { // 密码登录
			PasswordActivity.start(LoginActivity.this, 0);
		} else { // 验证码登录
			CodeActivity.startCodeActivity(LoginActivity.this, 1);
		}
	}

	@OnClick(R.id.btn_next)
	public void onClick() {
		// Login is refused with a toast until the agreement box is checked. The phone is trimmed
		// before it is sent.
		if (!checkBox.isChecked()) {
			showToast(R.string.agree_tip);
			return;
		}
		getPresenter().login(etPhone.getText().toString().trim());
	}

	@OnTextChanged(value = R.id.et_phone, callback = OnTextChanged.Callback.TEXT_CHANGED)
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Next is enabled only when the field holds exactly 11 characters, so both shorter and
		// longer input keep it disabled.
		btnNext.setEnabled(s.length() == 11);
	}
}
