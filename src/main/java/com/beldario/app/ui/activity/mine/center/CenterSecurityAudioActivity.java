/*
 * Safety recording screen. Tapping rl_starting asks CenterSecurityAudioPresenter for the recording
 * agreement, and when the presenter reports back through openAgreementPage, the URL opens in
 * WebActivity with a fixed title.
 */
package com.beldario.app.ui.activity.mine.center;

import butterknife.OnClick;

import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.ui.activity.web.WebActivity;

import audiocontract.AudioView;

/**
 * 安全中心-安全录音
 */
public class CenterSecurityAudioActivity extends BaseActivity<CenterSecurityAudioPresenter> implements AudioView {

    @Override
    public int getLayoutId() {
        return R.layout.layout_center_security_audio_activity_004f;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        setTitle(R.string.string_center_security_audio_activity_0048);
        setLeftIconVisible(true);
    }

    @Override
    public CenterSecurityAudioPresenter createPresenter() {
        return new CenterSecurityAudioPresenter(this);
    }

    @OnClick(R.id.rl_starting)
    public void onClick() {
        // This only triggers the request; navigation waits for the presenter's callback.
        getPresenter().fetchAgreement();
    }

    @Override
    public void openAgreementPage(String url) {
        // The title is the trip recording information collection agreement, and the url is passed
        // on as received.
        WebActivity.start(this,"行程录音信息采集协议",url);
    }
}
