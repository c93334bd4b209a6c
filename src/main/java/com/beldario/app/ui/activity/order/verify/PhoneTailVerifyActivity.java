/*
 * Asks the user to type a phone-number tail and returns RESULT_OK to the caller only when the
 * typed value matches the tail it was launched with. start() puts the expected tail into the
 * Intent under "phone_tail" and launches for a result. initListener reads it back and checks each
 * completed entry, finishing on a match and showing a toast otherwise. initTitle sets a smaller or
 * larger text size on the second line of the title.
 */
package com.beldario.app.ui.activity.order.verify;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity;
import com.beldario.app.widget.myview.VerifyCodeView;

import app.util.LogUtils;

/**
 * 手机尾号验证
 */
public class PhoneTailVerifyActivity extends SimpleActivity {

    @BindView(R.id.phone_tail_verify_vcv)
    VerifyCodeView vcvVerify;

    @Override
    public int getLayoutId() {
        return R.layout.layout_phone_tail_verify_activity_0069;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        initTitle();
        // If the caller omitted the extra this is null, so equals below returns false for every
        // entry and only the toast is ever shown.
        String phone_tail = getIntent().getStringExtra("phone_tail");
        vcvVerify.setOnInputCompleteListener(new VerifyCodeView.OnInputCompleteListener() {
            @Override
            public void onInputComplete(String str) {
                LogUtils.logErrorWithTag(getLogTag(), "----onInputComplete=" + str);
                if (str.equals(phone_tail)) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ToastUtils.show(R.string.string_phone_tail_verify_activity_01ae);
                }
            }
        });
    }

    public final void initTitle() {
        String title = getResources().getString(R.string.string_phone_tail_verify_activity_01b0);
        // The title resource must contain a newline; the size span covers from the newline to the
        // end. indexOf gives -1 when there is no newline, and setSpan rejects a negative start.
        int startIndex = title.indexOf("\n");
        int endIndex = title.length();
        Spannable spannable = new SpannableString(title);
        spannable.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.dimen_app_01d9)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        setTitle(spannable);
    }

    public static void start(Activity activity, String phoneTail) {
        Intent intent = new Intent(activity, PhoneTailVerifyActivity.class);
        intent.putExtra("phone_tail", phoneTail);
        // The caller's onActivityResult must match request code 102 and RESULT_OK to learn that
        // the check passed.
        activity.startActivityForResult(intent, 102);
    }
}
