/*
 * Screen where the user enters an SMS verification code, either to log in (type 1) or to confirm a
 * device change (type 0). initListener reads the type and the stored phone; for a device change it
 * also stashes, then clears, the saved uid and id. initData asks the presenter to send a code
 * using those fields. Each sent code starts a countdown that drives the resend button. A completed
 * code entry goes to verifyCode or bindDevice depending on the type, and the presenter answers
 * through navigateToPassword or onLoginSuccess.
 */
package com.beldario.app.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.app.R;
import com.beldario.app.app.App;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.ui.activity.main.MainActivity;
import com.beldario.app.widget.myview.VerifyCodeView;

import app.util.AppSettings;
import app.util.DateUtils;
import app.util.LogUtils;
import app.util.StringUtils;

import spans.DrawableSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import login.CodeView;

public class CodeActivity extends BaseActivity<CodePresenter> implements CodeView {

	@BindView(R.id.tv_get)
	TextView tvGet;
	@BindView(R.id.vcv_code)
	VerifyCodeView vcvCode;
	@BindString(R.string.getcode)
	String strGet;
	@BindView(R.id.check_root)
	View checkRoot;
	@BindView(R.id.check_box)
	CheckBox checkBox;
	@BindView(R.id.tv_agree_tip)
	TextView tvAgreeTip;

	public String phone;
	public int type; // 1：登录 0：更换设备
	public String title;
	/**
	 * These hold the uid and id that a device change clears from settings, so onLoginSuccess can
	 * write them back once binding succeeds.
	 */
	public String savedUid, savedToken;

	/**
	 * Countdown length in seconds. initListener sets it to 120, which replaces this initial value
	 * before any countdown starts.
	 */
	public int countDown = 60; // 倒计时秒数
	/**
	 * Lets only the first sent code replace the title with the verification hint; later resends
	 * only restart the countdown.
	 */
	public boolean isFirst = true;

	@Override
	public int getLayoutId() {
		return R.layout.activity_code;
	}

	@Override
	public void initData() {
		getPresenter().sendCode(type, phone);
	}

	@Override
	public void initListener() {
		countDown = 120;
		phone = AppSettings.getPhone();
		type = getIntent().getIntExtra("type", 1);
		if (type == 0) { // 更换设备
			title = getContext().getResources().getString(R.string.device_change); // 更换设备提示语
			savedUid = AppSettings.getUid();
			savedToken = AppSettings.getId();
			AppSettings.setUid(""); // 清除UID
			AppSettings.setId("");
			checkRoot.setVisibility(View.VISIBLE);
		} else { // 登录
			title = getContext().getResources().getString(R.string.getcode);
			checkRoot.setVisibility(View.GONE);
		}
		setTitle(title);

		setupAgreeText();

		vcvCode.setOnInputCompleteListener(new VerifyCodeView.OnInputCompleteListener() {
			@Override
			public void onInputComplete(String code) {
				LogUtils.logErrorWithTag(getLogTag(), "----onInputComplete");
				if (type == 0) {// 更换设备
					getPresenter().bindDevice(savedUid, phone, code, checkBox.isChecked());
				} else {
					getPresenter().verifyCode(phone, code);
				}
			}
		});
	}

	/**
	 * 添加同意协议文案
	 */
	public final void setupAgreeText() {
		String oText = tvAgreeTip.getText().toString();
		// A star is prepended, and each star found in the text then gets a DrawableSpan built from
		// the drawable and the dp3 dimension.
		String iconText = "★" + oText;
		SpannableString ss = new SpannableString(iconText);
		Drawable db = getContext().getDrawable(R.drawable.solid_jinru_shouwei);
		// The bounds must be set before the drawable goes into a span, because a drawable's
		// default bounds are empty.
		db.setBounds(0, 0, db.getIntrinsicWidth(), db.getIntrinsicHeight());
		int dh = getContext().getResources().getDimensionPixelOffset(R.dimen.dp3);
		Pattern pattern = Pattern.compile("★");
		Matcher matcher = pattern.matcher(iconText);
		while (matcher.find()) {
			int start = matcher.start();
			int end = matcher.end();
			ss.setSpan(new DrawableSpan(db, 0, dh), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		tvAgreeTip.setText(ss);
	}

	public static void startCodeActivity(Activity activity, int type) {
		Intent intent = new Intent(activity, CodeActivity.class);
		intent.putExtra("type", type);
		activity.startActivity(intent);
	}

	@Override
	public void onCodeSent(String code) {
		if (isFirst) {
			showVerifyHint();
			isFirst = false;
		}
		getPresenter().startCountdown(countDown);
	}

	@OnClick(R.id.tv_get)
	public void onClick() {
		getPresenter().sendCode(type, phone);
	}

	@Override
	public void onCountdownTick(long count) {
		// The countdown emits 0 up to countDown-1. With 120, the first tick shows 119 seconds, and
		// tick 119 gives 0, which restores the get-code text and re-enables the button.
		int mi = (int) (countDown - count - 1);
		if (mi == 0) {
				/*表示倒计时结束了*/
			tvGet.setText(strGet);
			tvGet.setEnabled(true);
		} else {
				/*更新倒计时数字*/
			tvGet.setText(mi + "秒");
			tvGet.setEnabled(false);
		}
	}

	public final void showVerifyHint() {
		StringBuffer stringBuffer = new StringBuffer(title);
		stringBuffer.append("\n");
		if (type == 0) {
			stringBuffer.append("系统检测到您的账号在新设备上登录，为保障账户安全已向您的注册手机号码");
			stringBuffer.append(StringUtils.maskPhone(phone));
			stringBuffer.append("发送验证码，请完成验证");
		} else {
			stringBuffer.append("验证码已发送到您的手机，请完成验证");
		}
		SpannableString span = new SpannableString(stringBuffer);
		AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.sp12));
		// Only the part after the title, meaning the newline and the message, gets the sp12 size,
		// so the title keeps its normal size.
		span.setSpan(sizeSpan, title.length(), stringBuffer.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		setTitle(span);
	}

	@Override
	public CodePresenter createPresenter() {
		return new CodePresenter(this);
	}

	@Override
	public void navigateToPassword(boolean isExist) {
		PasswordActivity.start(this, type);
		finish();
	}

	@Override
	public void onLoginSuccess(boolean needRegister) {
		// Records today's login date and writes back the uid and id saved before the device
		// change. It then opens MainActivity through App.startActivityClearTask.
		AppSettings.setLoginTime(DateUtils.formatNow("yyyy-MM-dd"));

		AppSettings.setUid(savedUid);
		AppSettings.setId(savedToken);

		App.getInstance().startActivityClearTask(getContext(), MainActivity.class);
	}
}
