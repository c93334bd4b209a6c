/*
 * Shows a team contact screen: a sub-title built from the "driveName" extra and the app name, a
 * logo, a team introduction, and a button that dials the team phone. start() is the entry point
 * that packs the extra. initData asks the presenter for team info, and the answer arrives later
 * through showTeamInfo, which fills the content text and stores teamPhone. Until that answer
 * arrives, the call button shows a toast instead of dialing.
 */
package com.beldario.app.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.bean.ContactTeamBean;

import app.util.DeviceUtils;
import app.util.ImageLoader;
import app.util.StringUtils;

import contract.ContactTeamView;

public class ContactTeamActivity extends BaseActivity<ContactTeamPresenter> implements ContactTeamView {
    @BindView(R.id.iv_contact_team_image)
    ImageView imageView;
    @BindView(R.id.tv_contact_team_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.tv_contact_team_content)
    TextView tvContent;
    /**
     * Only showTeamInfo writes this, so it stays null until the team request succeeds.
     */
    public String teamPhone;

    /**
     * The "driveName" key must match the one initListener reads back.
     */
    public static void start(Activity activity, String driveName) {
        Intent intent = new Intent(activity, ContactTeamActivity.class);
        intent.putExtra("driveName", driveName);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_team;
    }

    @Override
    public void initData() {
        // The request is asynchronous; its result comes back through showTeamInfo.
        getPresenter().loadContactTeam();
    }

    @Override
    public void initListener() {
        setTitle(R.string.contact_team_title);
        setLeftIconVisible(true);

        String driveName = getIntent().getStringExtra("driveName");
        String appName = DeviceUtils.getAppName(getContext());
        // The sub-title resource is used as a format string with two arguments, driveName first
        // and the app name second.
        String subTitle = String.format(getResources().getString(R.string.contact_team_sub_title), driveName, appName);
        tvSubTitle.setText(subTitle);
        ImageLoader.loadResImage(getContext(), R.drawable.ic_logo_contact, imageView);
    }

    @Override
    public ContactTeamPresenter createPresenter() {
        return new ContactTeamPresenter(this);
    }

    @Override
    public void showTeamInfo(ContactTeamBean bean) {
        // The phone is kept for onClicK rather than shown on screen.
        teamPhone = bean.getTeam_phone();
        tvContent.setText(bean.getTeam_introduction());
    }

    @OnClick(R.id.btn_contact_team_call_custom_service)
    public void onClicK() {
        // A tap before showTeamInfo has run reaches this check with teamPhone still null.
        if (StringUtils.isBlank(teamPhone)) {
            showToast(R.string.empty_team_phone);
        } else {
            requestCallPhoneWithFlag(false, teamPhone);
        }
    }
}
