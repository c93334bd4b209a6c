package com.beldario.app.ui.activity.transfer;

import android.content.Intent;
import android.net.Uri;

import com.hjq.toast.ToastUtils;
import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity;
import com.beldario.app.ui.activity.main.MainActivity;

import app.util.AppSettings;
import app.util.LogUtils;
import app.util.StringUtils;

/**
 * 支付宝人脸认证跳转  (支付宝urlScheme配置一样，跳转到这里来处理)
 */
public class TransferActivity extends SimpleActivity {
    public String outRegisterNo;
    public String formSource;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        // ====== zfb register
        if (getIntent().getData() == null){
            finish();
        }
        if (getIntent().getStringExtra("isForm") != null) { // 主界面唤起认证
            formSource = getIntent().getStringExtra("isForm");
            // Only a request from `MainActivity` starts verification; any other `isForm` value
            // falls through to `handleIntent`.
            if (formSource.equals(MainActivity.class.getSimpleName())) {
                outRegisterNo = getIntent().getStringExtra("outRegisterNo");
                LogUtils.logError("TransferActivity～～：" + outRegisterNo);
                // A blank base URI means verification is turned off, so the screen closes with a
                // toast.
                if (StringUtils.isBlank(AppSettings.getFaceVerifyUri())) {
                    ToastUtils.show("当前未开启支付宝人脸验证");
                    finish();
                    return;
                } else {
                    try {
                        ToastUtils.delayedShow("正在打开支付宝...请稍候", 1);
                        Intent intent = new Intent();
                        // The number is added as an extra query parameter, so the base URI is
                        // expected to already hold a query: "base?a=1" with "R9" gives
                        // "base?a=1&outRegisterNo=R9".
                        String product_url = AppSettings.getFaceVerifyUri() + "&outRegisterNo=" + outRegisterNo;
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(product_url));
                        startActivity(intent);
                    } catch (Exception e) {
                        ToastUtils.show("人脸认证失败，请先安装支付宝APP");
                    }
                    finish();
                }
            }
        }
        handleIntent(getIntent());
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // `setIntent` makes later `getIntent()` calls return the new intent rather than the one
        // that first created the activity.
        setIntent(intent);
        handleIntent(getIntent());
    }

    public final void handleIntent(Intent intent) {
        if (intent != null && intent.getData() != null) {
            Uri uri = intent.getData();
            String scheme = uri.getScheme();
            String host = uri.getHost();

            // Only the "ouyacardriver" scheme with host "transfer" is forwarded. Any other URI
            // leaves this screen open, while an intent with no data closes it.
            if ("ouyacardriver".equals(scheme) && "transfer".equals(host)) {
                LogUtils.logError("TransferActivity～～：" + "二次打开 outRegisterNo= " + outRegisterNo);
                // The incoming intent is reused and retargeted, so its data URI and existing
                // extras go to `MainActivity` along with the verification fields.
                intent.setClass(TransferActivity.this, MainActivity.class);
                intent.putExtra("isForm", TransferActivity.class.getSimpleName());
                // `verifyResult`, `msg` and `errorCode` are copied across; a parameter missing
                // from the URI becomes a null extra.
                intent.putExtra("verifyResult", uri.getQueryParameter("verifyResult"));
                intent.putExtra("verifyResultMsg", uri.getQueryParameter("msg"));
                intent.putExtra("verifyResultCode", uri.getQueryParameter("errorCode"));

                startActivity(intent);
                finish();
            }
        } else {
            finish();
        }
    }
}
