/*
 * Screen that links a third-party login identity to an existing account. initData reads the
 * unionid, type and iconurl extras from the launching intent. A tap on the bind button checks the
 * typed phone and password, then setBindData posts them with those extras as a JSON body. On
 * success code 1 the phone and password go back to the caller as the activity result and the
 * screen closes; other codes only show a toast. The right-hand title text opens RegiestActivity
 * and closes this screen instead.
 */
package com.beldario.app.ui.activity.cover;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.beldario.app.R;
import com.beldario.app.bean.BaseDataBean;
import com.beldario.app.bean.BindParamsBean;
import com.beldario.app.ui.activity.base.BaseActivity;
import com.beldario.app.utils.CommonUtil;
import com.beldario.app.utils.JsonUtil;
import com.beldario.app.utils.OkhttpJsonUtils;
import com.beldario.app.utils.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 功能：第三方登录-绑定页面
 */
public class BindUidActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.bind_ed_one)
    EditText bindEdOne;
    @BindView(R.id.bind_ed_two)
    EditText bindEdTwo;
    @BindView(R.id.bind_tv_bind)
    TextView bindTvBind;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Filled from the launching intent in initData. unionid and type must both be non-empty for a
     * bind request to be sent, while iconurl is passed on unchecked.
     */
    private String unionid;
    private String type;
    private String iconurl;
    @Override
    protected int setContentViewById() {
        return R.layout.activity_binduid;
    }

    @Override
    protected void initView() {
        // The annotated view fields stay null until this call, so the listener and data setup
        // below need it to have run first.
        ButterKnife.bind(this );
    }

    @Override
    protected void initListener() {
        // These are the three ids that initClick's switch tells apart.
        ivLeft.setOnClickListener(this);
        bindTvBind.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText(CommonUtil.getString(com.beldario.app.R.string.login_other_two));
        tvRight.setText(CommonUtil.getString(com.beldario.app.R.string.login_cutregiest));
        ivLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        unionid=getIntent().getStringExtra("unionid");
        type=getIntent().getStringExtra("type");
        iconurl=getIntent().getStringExtra("iconurl");
    }


    @Override
    protected void initClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left://返回
                finishPage();
                break;
            case R.id.bind_tv_bind://绑定账号
                // Both inputs are trimmed, so surrounding spaces never reach the server and a
                // field holding only spaces counts as empty.
                String mobile = bindEdOne.getText().toString().trim();
                String password = bindEdTwo.getText().toString().trim();
                String deviceId = CommonUtil.getDeviceId(this);
                // The checks run in order and stop at the first failure (empty phone, empty
                // password, then phone format), so at most one toast shows per tap.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showToastView(0, this, CommonUtil.getString(com.beldario.app.R.string.login_demand_one));
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToastView(0, this, CommonUtil.getString(com.beldario.app.R.string.login_demand_five));
                } else if (!mobile.matches("[1][3578]\\d{9}")) {
                    ToastUtils.showToastView(0, this, CommonUtil.getString(com.beldario.app.R.string.login_demand_three));
                }else if(!TextUtils.isEmpty(deviceId)&&!TextUtils.isEmpty(unionid)&&!TextUtils.isEmpty(type)){
                    setBindData(mobile,password,deviceId,iconurl);
                }
                break;
            // Leaving for registration finishes this screen without calling setResult, so the
            // caller gets the default cancelled result and no phone or password.
            case R.id.tv_right://注册
                startActivity(RegiestActivity.class);
                this.finish();
                break;
        }

    }
    /*
   绑定用户数据
    */
    private void setBindData(final String mobile, final String password, String deviceId, final String img_url) {
        // The bean becomes the JSON request body through Gson. type and unionid come from the
        // activity fields rather than from parameters, so this depends on initData having read the
        // intent.
        BindParamsBean bindParamsBean=new BindParamsBean();
        bindParamsBean.setPhone(mobile);
        bindParamsBean.setPassword(password);
        bindParamsBean.setType(type);
        bindParamsBean.setUnionid(unionid);
        bindParamsBean.setDevice_id(deviceId);
        bindParamsBean.setImg_url(img_url);
        OkhttpJsonUtils.post()
                .seturl("https://api.rental.example/api/app/drive/bind_unique")
                .setcontent(new Gson().toJson(bindParamsBean))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only shows a toast; the screen stays open so the user can tap
                // bind again.
                ToastUtils.showToast(CommonUtil.getString(com.beldario.app.R.string.network_error));
            }

            @Override
            public void onResponse(String response, int id) {
                // The result code picks the outcome: 0 shows the server's own message, 1 is
                // success, -1 shows a generic system error, and any other code does nothing.
                if (response != null) {
                    BaseDataBean baseDataBean = JsonUtil.parseJsonToBean(response, BaseDataBean.class);
                    int code = baseDataBean.getResult().getCode();
                    String message = baseDataBean.getResult().getMessage();
                    if (code==0){
                        ToastUtils.showToast(message);
                    }else if (code==1){//成功
                        // The typed phone and password are returned under the "phone" and
                        // "password" keys with RESULT_OK. overridePendingTransition comes right
                        // after finish so that the exit uses the back animation pair.
                        Intent intent = new Intent();
                        intent.putExtra("phone", mobile);//手机号
                        intent.putExtra("password", password);//密码
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        BindUidActivity.this.overridePendingTransition(R.anim.back_intanim, R.anim.back_outanim);
                    }else if(code==-1){//后台错误
                     ToastUtils.showToast(CommonUtil.getString(com.beldario.app.R.string.system_error));
                    }
                }
            }
        });
    }
}
