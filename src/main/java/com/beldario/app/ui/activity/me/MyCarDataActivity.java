/*
 * Lets the user edit one of their cars: it loads the car's current plate, brand, model, type and
 * dispatch code from the server, lets the user change them, and posts the edited record back. The
 * car id arrives as the "car_id" intent extra and the user id comes from PrefUtils, and loading
 * runs only when both are non-empty. Brand, model and type are picked in separate activities whose
 * results update both the labels and the brandid, modelid and typeid fields. The submit sends
 * those ids, not the label text. A successful edit returns RESULT_OK to the caller and closes the
 * screen.
 */
package com.beldario.app.ui.activity.me;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.beldario.app.R;
import com.beldario.app.bean.BaseDataBean;
import com.beldario.app.bean.ChangeCarParamsBean;
import com.beldario.app.bean.MyCarDataBean;
import com.beldario.app.bean.MyCarDataParamsBean;
import com.beldario.app.ui.activity.base.AbsNetworkStateActivity;
import com.beldario.app.ui.activity.cover.CarBrandActivity;
import com.beldario.app.ui.activity.cover.CarModelActivity;
import com.beldario.app.ui.activity.cover.CarTypeActivity;
import com.beldario.app.utils.CommonUtil;
import com.beldario.app.utils.JsonUtil;
import com.beldario.app.utils.LoadingPageUtils;
import com.beldario.app.utils.OkhttpJsonUtils;
import com.beldario.app.utils.PermissionListener;
import com.beldario.app.utils.PrefUtils;
import com.beldario.app.utils.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * Fills in the hooks of the base network-state activity. Clicks from the views registered in
 * initListener are handled by view id in initClick.
 */
public class MyCarDataActivity extends AbsNetworkStateActivity {

    @BindView(R.id.order_tv_notice)
    TextView orderTvNotice;     //通知

    @BindView(R.id.order_ll_notice)
    LinearLayout orderLlNotice; //通知布局

    @BindView(R.id.regiest_ed_carnumber)
    EditText regiestEdCarnumber; //车牌号

    @BindView(R.id.regiest_tv_carbrand)
    TextView regiestTvCarbrand; //选择车辆品牌

    @BindView(R.id.regiest_rl_carbrand)
    RelativeLayout regiestRlCarbrand; //选择车辆品牌

    @BindView(R.id.regiest_tv_cartype)
    TextView regiestTvCartype; //选择车型

    @BindView(R.id.regiest_rl_cartype)
    RelativeLayout regiestRlCartype; //选择车型

    @BindView(R.id.regiest_rtv_cartypes)
    TextView regiestRtvCartypes; //选择车款

    @BindView(R.id.regiest_rl_cartypes)
    RelativeLayout regiestRlCartypes; //选择车款

    @BindView(R.id.regiest_ed_code)
    EditText regiestEdCode; //系统派送码

    @BindView(R.id.regiest_tv_code)
    TextView regiestTvCode; //获取系统派送码

    @BindView(R.id.regiest_tv_regiest)
    TextView regiestTvRegiest; //提交

    /**
     * Created in initData. setData shows it before the edit request, and both of that request's
     * callbacks dismiss it.
     */
    private LoadingPageUtils loadingPageUtils;
    /**
     * Read once in initData and used only for loading and reloading. The submit path reads the uid
     * from PrefUtils again.
     */
    private String uid; //uid
    /**
     * Car record id from the "car_id" extra. When it is empty, neither loading nor submitting does
     * anything.
     */
    private String id;      //id
    /**
     * Set from the loaded record or from the brand picker. Picking a new brand clears modelid, so
     * a model has to be picked again for that brand.
     */
    private String brandid; //品牌id
    private String modelid; //车型id
    /**
     * Set from the loaded record or from the type picker (request 4). Unlike modelid, it is not
     * cleared when the brand changes.
     */
    private String typeid; //车款id

    @Override
    protected int setContentViewById() {
        return R.layout.activity_mycardata;
    }

    @Override
    protected void initView() {
        // The @BindView fields stay null until this runs, so listener setup and data loading
        // depend on it having been called first.
        ButterKnife.bind(this);
    }

    /**
     * Only the three picker rows, the dispatch-code link and the submit button get click handling.
     * The notice views and the two text fields have none.
     */
    @Override
    protected void initListener() {
        regiestRlCarbrand.setOnClickListener(this);
        regiestRlCartype.setOnClickListener(this);
        regiestRlCartypes.setOnClickListener(this);
        regiestTvCode.setOnClickListener(this);
        regiestTvRegiest.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Marks the network state as successful and shows the title bar with its back control
        // before any request is made.
        networkSuccessState();
        setTitleState(true);
        setLeftState(true);
        setTitleState(true);
        setTitle(CommonUtil.getString(R.string.mycar_changedata));

        loadingPageUtils = new LoadingPageUtils(this);
        uid = PrefUtils.getUid(this);
        // The caller supplies the record to edit through this extra. Without it the form stays
        // empty.
        id = getIntent().getStringExtra("car_id");

        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(id)) {
            getData(uid, id);
        }
    }


    @Override
    protected void initClick(View v) {
        switch (v.getId()) {
            case R.id.regiest_tv_regiest:
                // Submit collects the trimmed plate and code text plus the three stored ids. The
                // ids are strings such as "12", taken from the server or from a picker.
                String car_id = regiestEdCarnumber.getText().toString().trim();
                String team_code = regiestEdCode.getText().toString().trim();
                String car_com = brandid;
                String car_pattern = modelid;
                String car_type = typeid;
                // Validation runs in screen order and stops at the first empty value with its own
                // toast. For example, a filled plate with no model id shows only the model prompt.
                // The whole submit is skipped when no car id was passed in.
                if (!TextUtils.isEmpty(id)) {
                    if (TextUtils.isEmpty(car_id)) {
                        ToastUtils.showToastView(0, this, CommonUtil.getString(R.string.regiest_choosecarnumber));
                        break;
                    }
                    if (TextUtils.isEmpty(car_com)) {
                        ToastUtils.showToastView(0, this, CommonUtil.getString(R.string.regiest_choosecarbrand_aglin));
                        break;
                    }
                    if (TextUtils.isEmpty(car_pattern)) {
                        ToastUtils.showToastView(0, this, CommonUtil.getString(R.string.regiest_choosecartype_s));
                        break;
                    }
                    if (TextUtils.isEmpty(car_type)) {
                        ToastUtils.showToastView(0, this, CommonUtil.getString(R.string.regiest_choosecartype_type_s));
                        break;
                    }
                    if (TextUtils.isEmpty(team_code)) {
                        ToastUtils.showToastView(0, this, CommonUtil.getString(R.string.regiest_choosecarcode_s));
                        break;
                    }
                    // The uid is read fresh here, and the dialog lambda captures it together with
                    // the validated values. Nothing is sent until the user confirms, and
                    // setCancelable(false) keeps the dialog from being cancelled with the back key
                    // or an outside tap.
                    String uid = PrefUtils.getUid(this);
                    if (!TextUtils.isEmpty(uid)) {
                        new AlertDialog.Builder(this).setTitle(CommonUtil.getString(R.string.mycar_warm))
                                .setMessage(CommonUtil.getString(R.string.mycar_warmcontent))
                                .setPositiveButton(CommonUtil.getString(R.string.dialog_sure), (dialog, which) -> {
                                    setData(uid, id, car_id, car_com, car_pattern, car_type, team_code);
                                })
                                .setNegativeButton(CommonUtil.getString(R.string.dialog_cancle), null).setCancelable(false).show();
                    }
                }
                break;
            case R.id.regiest_rl_carbrand:
                // Pickers use request codes 2 (brand), 3 (model) and 4 (type), which
                // onActivityResult matches to decide which id and label to update.
                startActivityForResult(new Intent(this, CarBrandActivity.class), 2);
                overridePendingTransition(R.anim.intanim, R.anim.outanim);
                break;
            case R.id.regiest_rl_cartype:
                // The model picker needs the brand id as its "brandid" extra, so it opens only
                // after a brand is known, whether loaded or picked.
                if (!TextUtils.isEmpty(brandid)) {
                    Intent modelIntent = new Intent(this, CarModelActivity.class);
                    modelIntent.putExtra("brandid", brandid);
                    startActivityForResult(modelIntent, 3);
                    overridePendingTransition(R.anim.intanim, R.anim.outanim);
                } else {
                    ToastUtils.showToastView(0, this, CommonUtil.getString(R.string.regiest_choosecarbrand_aglin));
                }
                break;
            case R.id.regiest_rl_cartypes:
                startActivityForResult(new Intent(this, CarTypeActivity.class), 4);
                overridePendingTransition(R.anim.intanim, R.anim.outanim);
                break;
            case R.id.regiest_tv_code:
                // Shows the phone number from resources, and only on confirmation goes on to
                // request the call permission and dial.
                String phone = CommonUtil.getString(R.string.telephone);
                new AlertDialog.Builder(this).setTitle(CommonUtil.getString(R.string.regiest_getcodephone))
                        .setMessage(CommonUtil.getString(R.string.my_telphone) + phone)
                        .setPositiveButton(CommonUtil.getString(R.string.dialog_sure), (dialog, which) -> {
                            getCarCode();
                        }).setNegativeButton(CommonUtil.getString(R.string.dialog_cancle), null).setCancelable(false).show();
                break;
            default:
                break;
        }
    }

    /**
     * Asks for the call permission at runtime and, once it is granted, dials the number from
     * resources directly with ACTION_CALL. The permission is checked again before startActivity
     * because ACTION_CALL throws a SecurityException without it.
     */
    private void getCarCode() {
        //动态申请打电话的权限
        requestRunTimePermission(new String[]{CommonUtil.getString(R.string.CALL_PHONE)}, new PermissionListener() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + CommonUtil.getString(R.string.telephone)));
                if (ActivityCompat.checkSelfPermission(MyCarDataActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(intent);
            }

            // The list-based grant, the denial and the dialog-failure callbacks are empty, so a
            // denied permission leaves the screen unchanged with no message.
            @Override
            public void onGranted(List<String> grantedPermission) {

            }

            @Override
            public void onDenied(List<String> deniedPermission) {

            }

            @Override
            public void onDialogOnFail(int state) {

            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are used, so a picker closed without a choice keeps the previous
        // label and id.
        if (resultCode == RESULT_OK) {
            // A new brand resets the model label to its prompt and clears modelid. Submit then
            // reports a missing model until one is chosen for the new brand.
            if (requestCode == 2) {
                String cardbrand = data.getStringExtra("cardbrand");
                brandid = data.getStringExtra("brandid");
                regiestTvCarbrand.setText(cardbrand);
                regiestTvCartype.setText(CommonUtil.getString(R.string.regiest_choosecartype_s));
                modelid = "";
            }
            if (requestCode == 3) {
                String carmodel = data.getStringExtra("carmodel");
                modelid = data.getStringExtra("modelid");
                regiestTvCartype.setText(carmodel);
            }
            if (requestCode == 4) {
                String cartype = data.getStringExtra("cartype");
                typeid = data.getStringExtra("typeid");
                regiestRtvCartypes.setText(cartype);
            }
        }
    }

    /**
     * Posts uid and car id as JSON to the car_info endpoint and fills the form from the reply.
     * This gives brandid, modelid and typeid their starting values, so an unchanged form can be
     * submitted as it is.
     */
    private void getData(String uid, String car_id) {
        MyCarDataParamsBean myCarDataParamsBean = new MyCarDataParamsBean();
        myCarDataParamsBean.setUid(uid);
        myCarDataParamsBean.setCar_id(car_id);

        OkhttpJsonUtils.post()
                .seturl("https://rides.example/api/app/car_info")
                .setcontent(new Gson().toJson(myCarDataParamsBean))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Null or unparsable replies, and codes other than 0, 1, -1 and -2, leave
                        // the form as it is without any message.
                        if (response != null) {
                            MyCarDataBean myCarDataBean = JsonUtil.parseJsonToBean(response, MyCarDataBean.class);
                            if (myCarDataBean != null) {
                                int code = myCarDataBean.getResult().getCode();
                                String message = myCarDataBean.getResult().getMessage();
                                if (code == 0) {//接口错误
                                    ToastUtils.showToast(message);
                                } else if (code == 1) {//成功
                                    MyCarDataBean.GetCarBean get_car = myCarDataBean.getGet_car();
                                    if (get_car != null) {
                                        String car_number = get_car.getCar_id(); //车牌号
                                        String car_pinpai = get_car.getGet_car_comment().getName();//品牌
                                        String car_chexing = get_car.getGet_car_pattern().getName();//车型
                                        String car_type = get_car.getGet_car_type().getName();
                                        String code1 = get_car.getGet_team().getCode(); //系统派送码
                                        // Ids become strings by concatenation, so an id of 7
                                        // becomes "7", the same String form the pickers return.
                                        brandid = get_car.getGet_car_comment().getId() + "";
                                        modelid = get_car.getGet_car_pattern().getId() + "";
                                        typeid = get_car.getGet_car_type().getId() + "";

                                        // Filling both text fields and all three labels makes the
                                        // form match the stored ids, so what the user sees is what
                                        // a submit would send.
                                        regiestEdCarnumber.setText(car_number);
                                        regiestTvCarbrand.setText(car_pinpai);
                                        regiestTvCartype.setText(car_chexing);
                                        regiestRtvCartypes.setText(car_type);
                                        regiestEdCode.setText(code1);
                                    }

                                } else if (code == -1) {//系统错误
                                    ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
                                } else if (code == -2) {//未登录
                                    aglinLogin();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Sends the full edited record as JSON to the car/edit endpoint, including the car record id
     * and the trimmed plate and code. The loading page covers the screen until a reply or an error
     * arrives.
     */
    private void setData(String uid, String id, String car_id, String car_com, String car_pattern, String car_type, String team_code) {
        loadingPageUtils.show();
        ChangeCarParamsBean changeCarParamsBean = new ChangeCarParamsBean();
        changeCarParamsBean.setUid(uid);
        changeCarParamsBean.setId(id);
        changeCarParamsBean.setCar_id(car_id);
        changeCarParamsBean.setCar_com(car_com);
        changeCarParamsBean.setCar_pattern(car_pattern);
        changeCarParamsBean.setCar_type(car_type);
        changeCarParamsBean.setTeam_code(team_code);
        OkhttpJsonUtils.post()
                .seturl("https://rides.example/api/app/car/edit")
                .setcontent(new Gson().toJson(changeCarParamsBean))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingPageUtils.dismiss();
                        ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadingPageUtils.dismiss();
                        if (response != null) {
                            BaseDataBean baseDataBean = JsonUtil.parseJsonToBean(response, BaseDataBean.class);
                            if (baseDataBean != null) {
                                int code = baseDataBean.getResult().getCode();
                                String message = baseDataBean.getResult().getMessage();
                                if (code == 0) {//接口错误
                                    ToastUtils.showToast(message);
                                    loadingPageUtils.dismiss();
                                } else if (code == 1) {//成功
                                    loadingPageUtils.dismiss();
                                    // RESULT_OK with an empty intent tells the screen that opened
                                    // this one that the car changed, before finishPage closes this
                                    // one.
                                    setResult(RESULT_OK, new Intent());
                                    ToastUtils.showToastView(1, MyCarDataActivity.this, CommonUtil.getString(R.string.mycar_change));
                                    finishPage();
                                } else if (code == -1) {// 系统错误
                                    loadingPageUtils.dismiss();
                                    ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
                                } else if (code == -2) {//未登录
                                    loadingPageUtils.dismiss();
                                    aglinLogin();
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void executeRequestNetwork() {
        // Repeats the initial load with the stored uid and car id when the base class asks for a
        // network request, using the same non-empty guard as initData.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(id)) {
            getData(uid, id);
        }
    }
}
