/*
 * Shows the result screen after a registration submit. start() packs a success flag and a driver
 * id into the Intent, and initData reads them to choose the icon, title, subtitle and home-button
 * label. The driver id then decides what the two buttons do in onClick, with an empty id treated
 * as having no driver yet.
 */
package com.beldario.app.ui.activity.register;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.app.R;
import com.beldario.app.app.App;
import com.beldario.app.base.SimpleActivity;
import com.beldario.app.ui.activity.problem.ProblemRegisterActivity;

import lib.core.app.util.ClickUtil;
import lib.core.app.util.StringUtil;

public class RegisterTagActivity extends SimpleActivity {

    @BindView(R.id.image)
    public ImageView imageView;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_sub_title)
    public TextView tvSubTitle;
    @BindView(R.id.btn_home)
    public Button btnHome;
    @BindView(R.id.btn_cer)
    public Button btnCer;

    /**
     * Kept from the Intent so onClick can forward it and choose the home button's action; null if
     * the extra was absent.
     */
    public String driveId;

    /**
     * The extra keys "tag" and "driveId" must match the ones read in initData.
     */
    public static void start(Activity activity, boolean res, String riveId) {
        Intent intent = new Intent(activity, RegisterTagActivity.class);
        intent.putExtra("tag", res);
        intent.putExtra("driveId", riveId);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A missing flag defaults to true, so the success variant is shown.
        boolean tag = intent.getBooleanExtra("tag", true);
        driveId = intent.getStringExtra("driveId");

        String title = "提交成功";
        String subTitle = "请点击下方合规认证继续上传资质信息！";
        if (tag) {
            imageView.setImageResource(R.mipmap.icon_submit_success);
        } else {
            title = "提交失败";
            subTitle = "请重新检查一下您的信息是否正确！";
            imageView.setImageResource(R.mipmap.icon_submit_fail);
        }
        setTitle(title);
        tvTitle.setText(title);
        tvSubTitle.setText(subTitle);

        // Mirrors onClick: with an empty id the home button is labelled for the personal center
        // and only closes this screen.
        if (StringUtil.isEmpty(driveId)) {
            btnHome.setText("返回个人中心");
        } else {
            btnHome.setText("返回首页");
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_tag;
    }

    @OnClick({R.id.btn_home, R.id.btn_cer})
    public void onClick(View view) {
        // Ignores the click when ClickUtil.isFastClick() reports true, on top of the listener's
        // own debouncing.
        if (ClickUtil.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_cer:
                RegisterThereListActivity.start(RegisterTagActivity.this, driveId);
                // Finishing removes this result screen, so Back from the list does not return
                // here.
                finish();
                break;

            case R.id.btn_home:
                if (StringUtil.isEmpty(driveId)) {
                    finish();
                } else {
                    // With a driver id this screen stays in the back stack and
                    // ProblemRegisterActivity opens on top; without one it just closes.
                    App.getInstance().startActivity(this.getContext(), ProblemRegisterActivity.class);
                }
                break;
        }
    }
}
