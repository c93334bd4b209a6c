/*
 * Security center screen with five tappable rows: one opens the safety recording screen and the
 * others start phone calls. All five rows are routed to onClick, which first drops rapid repeat
 * taps through ClickThrottle and then switches on the view id. The emergency contact row gathers
 * up to two numbers from AppSettings and shows a toast instead of calling when neither is set.
 */
package com.beldario.app.ui.activity.mine.center;

import android.view.View;

import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity;

import app.util.AppSettings;
import app.util.ClickThrottle;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全中心
 */
public class CenterSecurityActivity extends SimpleActivity {

    @Override
    public int getLayoutId() {
        return R.layout.layout_center_security_activity_004e;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        setTitle("安全中心");
        setLeftIconVisible(true);
    }

    @OnClick({R.id.layout_recording, R.id.layout_contact, R.id.layout_police, R.id.layout_ambulance,R.id.layout_traffic})
    public void onClick(View view) {
        // Returning before the switch means a throttled tap neither navigates nor dials.
        if (ClickThrottle.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.layout_recording: {//安全录音
                jumpTo(CenterSecurityAudioActivity.class);
                break;
            }
            case R.id.layout_contact: {//紧急联系人
                String emergName = AppSettings.getPhone();
                String emergPhone = AppSettings.getPhoneSafe();
                // Blank values are skipped, so the list holds zero, one or two numbers; for
                // example, if only getPhoneSafe is set, the list has one element.
                List<String> phones = new ArrayList<>();
                if (!StringUtils.isBlank(emergName)){
                    phones.add(emergName);
                }
                if (!StringUtils.isBlank(emergPhone)){
                    phones.add(emergPhone);
                }
                // With no number at all, the toast replaces the call and the method returns early.
                if (phones.size() == 0){
                    ToastUtils.show(R.string.string_listening_test_activity_008b);
                    return;
                }
                requestCallPhones(phones);
                break;
            }
            case R.id.layout_police: {//报警(110)
                requestCallPhone("110");
                break;
            }
            case R.id.layout_ambulance: {//急救（120）
                requestCallPhone("120");
                break;
            }
            case R.id.layout_traffic: {//交通事故（122）
                requestCallPhone("122");
                break;
            }
        }
    }
}
