/*
 * Shows the result of a registration submit as success or failure and offers a single button whose
 * action depends on showHome. start puts only the "tag" flag, so a launch through start leaves
 * showHome at its default of true.
 */
package com.beldario.app.ui.activity.register.driver;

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
import com.beldario.app.ui.activity.register.problem.ProblemRegisterActivity;

/**
 * 注册成功/失败界面
 */
public class RegisterTagActivity extends SimpleActivity {

    @BindView(R.id.iv)
    ImageView imageView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.btn)
    Button btn;

    /**
     * Read from the "showHome" extra with a default of true; it sets both the button label and its
     * action.
     */
    public boolean showHome;

    public static void start(Activity activity, boolean isSuccess) {
        Intent intent = new Intent(activity, RegisterTagActivity.class);
        intent.putExtra("tag", isSuccess);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.task_tag;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        Intent intent = getIntent();
        // A missing "tag" extra is treated as success.
        boolean isSuccess = intent.getBooleanExtra("tag", true);
        showHome = intent.getBooleanExtra("showHome", true);

        String title;
        String subTitle;
        if (isSuccess) {
            imageView.setImageResource(R.mipmap.register_successful);
            title = "提交成功";
            subTitle = "敬请等待蓝鲸约车司机端官方审核！";
        } else {
            imageView.setImageResource(R.mipmap.register_failed);
            title = "提交失败";
            subTitle = "请重新检查一下您的信息是否正确！";
        }
        setTitle(title);
        tvTitle.setText(title);
        tvSubTitle.setText(subTitle);

        // The label set here matches the branch that onClick takes.
        if (showHome) {
            btn.setText("返回首页");
        } else {
            btn.setText("合规认证");
        }
    }

    @OnClick(R.id.btn)
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn:
                if(showHome){
                    // Goes to ProblemRegisterActivity through the app's startActivityClearTask;
                    // this page does not call finish in this branch.
                    App.getInstance().startActivityClearTask(getContext(), ProblemRegisterActivity.class);
                }else{
                    // Otherwise opens RegisterActivity through startRegister with 3, then closes
                    // this page.
                    RegisterActivity.startRegister(RegisterTagActivity.this,3);
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
