/*
 * Validates a driver registration form, sends it to the server, and uploads single photos,
 * reporting each outcome to a RegiestView. The activity passes in its view and itself. regiest
 * checks the fields in a fixed order and toasts the first failure; otherwise it fills a
 * RegiestParamsBean, serialises it with Gson and posts it as JSON. updatePic posts one file under
 * the field upload_file. Both responses are parsed into beans and dispatched on the result code: 0
 * goes to onFail, 1 goes to onSuccess or setPhoto, and -1 or a transport error goes to onError,
 * with the loading state switched off in each of these branches.
 */
package com.beldario.app.ui.activity.cover;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.beldario.app.R;
import com.beldario.app.bean.RegiestBean;
import com.beldario.app.bean.RegiestParamsBean;
import com.beldario.app.bean.RegiestPhotoBean;
import com.beldario.app.utils.CommonUtil;
import com.beldario.app.utils.JsonUtil;
import com.beldario.app.utils.OkhttpJsonUtils;
import com.beldario.app.utils.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

/**
 * Holds no state beyond the view and the activity, and the activity is used only as the context
 * for toasts. Results reach the caller only through RegiestView callbacks, which the request
 * callbacks call directly.
 */
public class RegiestModel {
    private RegiestView regiestView;
    private Activity context;

    public RegiestModel(RegiestView regiestView, Activity context) {
        this.regiestView = regiestView;
        this.context = context;
    }

    /**
     * 1.判断参数
     * 2.请求网络，判断Loading
     * 3.根据错误码分发
     *  成功  onSuccess
     *  失败  onFail
     *  */
    public void regiest(String device_id, String car_id, String car_pattern, String car_type, String car_com,
                        String team_code, String name, String phone, String password, String password_confirmation,
                        String id_car_id, String id_card, String id_card_b, String drive_card,
                        String drive_card_b, String xingshizheng, String zigezheng) {

        // The checks run top to bottom and only the first failing one shows its toast. For
        // example, an empty phone and an empty password show only the mobile hint. An empty device
        // id returns at once, before any other check and with no message.
        if (TextUtils.isEmpty(device_id)) {
            return;
        } else if (TextUtils.isEmpty(name)) {
            ToastUtils.showToastView(0, context, CommonUtil.getString(R.string.regiest_hint_name));
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToastView(0, context, CommonUtil.getString(R.string.regiest_hint_mobile));
        } else if (!CommonUtil.isMobile(phone)) {
            // The format check on the phone runs only after the emptiness check has passed.
            ToastUtils.showToastView(0, context, CommonUtil.getString(R.string.login_demand_three));
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showToastView(0, context, CommonUtil.getString(R.string.regiest_hint_password));
        } else if (TextUtils.isEmpty(password_confirmation)) {
            ToastUtils.showToastView(0, context, CommonUtil.getString(R.string.regiest_hint_password_aglin));
        } else if (!(password.equals(password_confirmation))) {
            // The comparison is exact with equals, so "abc" and "abc " count as different
            // passwords.
            ToastUtils.showToastView(0, context, CommonUtil.getString(R.string.regiest_password_compare));
        } else if (TextUtils.isEmpty(id_car_id)) {
            ToastUtils.showToastView(0, context, CommonUtil.getString(R.string.regiest_hint_idcard));
        } else if (!CommonUtil.isRealIDCard(id_car_id)) {
            // The ID number must pass CommonUtil.isRealIDCard after its emptiness check.
            ToastUtils.showToastView(0, context, CommonUtil.getString(R.string.regiest_sure_idcard));
        } else if (TextUtils.isEmpty(car_id)) {
            ToastUtils.showToastView(0, context, CommonUtil.getString(R.string.regiest_choosecarnumber));
        } else if (TextUtils.isEmpty(car_com)) {
            ToastUtils.showToastView(0, context, CommonUtil.getString(R.string.regiest_choosecarbrand_aglin));
        } else if (TextUtils.isEmpty(car_pattern)) {
            ToastUtils.showToastView(0, context, CommonUtil.getString(R.string.regiest_choosecartype_s));
        } else if (TextUtils.isEmpty(car_type)) {
            ToastUtils.showToastView(0, context, CommonUtil.getString(R.string.regiest_choosecartype_type_s));
        } else if (TextUtils.isEmpty(team_code)) {
            ToastUtils.showToastView(0, context, CommonUtil.getString(R.string.regiest_choosecarcode_s));
        } else if (TextUtils.isEmpty(id_card)) {
            // The six document image fields, from here to zigezheng, are each only required to be
            // non-empty; their contents are not checked further.
            ToastUtils.showToastView(0, context, CommonUtil.getString(R.string.regiest_car_ones));
        } else if (TextUtils.isEmpty(id_card_b)) {
            ToastUtils.showToastView(0, context, CommonUtil.getString(R.string.regiest_car_twos));
        } else if (TextUtils.isEmpty(drive_card)) {
            ToastUtils.showToastView(0, context, CommonUtil.getString(R.string.regiest_car_threes));
        } else if (TextUtils.isEmpty(drive_card_b)) {
            ToastUtils.showToastView(0, context, CommonUtil.getString(R.string.regiest_car_fours));
        } else if (TextUtils.isEmpty(xingshizheng)) {
            ToastUtils.showToastView(0, context, CommonUtil.getString(R.string.regiest_car_fives));
        } else if (TextUtils.isEmpty(zigezheng)) {
            ToastUtils.showToastView(0, context, CommonUtil.getString(R.string.regiest_car_sixs));
        } else {
            // The loading state is switched on only once every check has passed, so a failed check
            // never shows it.
            regiestView.onLoadingState(true);
            RegiestParamsBean regiestParamsBean = new RegiestParamsBean();
            regiestParamsBean.setDevice_id(device_id);
            regiestParamsBean.setCar_id(car_id);
            regiestParamsBean.setCar_pattern(car_pattern);
            regiestParamsBean.setCar_type(car_type);
            regiestParamsBean.setCar_com(car_com);
            regiestParamsBean.setTeam_code(team_code);
            regiestParamsBean.setName(name);
            regiestParamsBean.setPhone(phone);
            regiestParamsBean.setPassword(password);
            regiestParamsBean.setPassword_confirmation(password_confirmation);
            regiestParamsBean.setId_car_id(id_car_id);
            regiestParamsBean.setId_card(id_card);
            regiestParamsBean.setId_card_b(id_card_b);
            regiestParamsBean.setDrive_card(drive_card);
            regiestParamsBean.setDrive_card_b(drive_card_b);
            regiestParamsBean.setXingshizheng(xingshizheng);
            regiestParamsBean.setZigezheng(zigezheng);

            // The body is the Gson JSON of the bean, so its keys are the bean's field names as
            // Gson serialises them.
            OkhttpJsonUtils
                    .post()
                    .seturl("https://app-server.example/api/app/reg")
                    .setcontent(new Gson().toJson(regiestParamsBean))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A transport failure reports onError first, then turns the loading
                            // state off.
                            regiestView.onError();
                            regiestView.onLoadingState(false);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // Only a non-empty body is parsed.
                            if (!TextUtils.isEmpty(response)) {
                                RegiestBean regiestBean = JsonUtil.parseJsonToBean(response, RegiestBean.class);
                                // A body that parses to null or has no result object is handled
                                // the same way as a network error.
                                if (regiestBean == null || regiestBean.getResult() == null) {
                                    regiestView.onError();
                                    regiestView.onLoadingState(false);
                                    return;
                                }
                                int code = regiestBean.getResult().getCode();
                                String message = regiestBean.getResult().getMessage();
                                if (code == 0) {//失败
                                    // A message containing a comma is replaced by the generic
                                    // regiest_onfail text. For example, "a,b" becomes that text,
                                    // while "a b" or an empty message is passed on unchanged. The
                                    // emptiness test also keeps contains from being called on
                                    // null.
                                    if (!TextUtils.isEmpty(message) && message.contains(",")) {
                                        message = CommonUtil.getString(R.string.regiest_onfail);
                                    }
                                    regiestView.onFail(message);
                                    regiestView.onLoadingState(false);
                                } else if (code == 1) {//成功
                                    // A code of 1 without a user object is reported through onFail
                                    // with the generic failure text instead of onSuccess.
                                    RegiestBean.UserBean user = regiestBean.getUser();
                                    if (user != null) {
                                        // This local phone shadows the method's phone parameter
                                        // and holds the number returned by the server, not the one
                                        // typed into the form.
                                        String phone = user.getPhone();
                                        regiestView.onSuccess(phone, message);
                                    } else {
                                        regiestView.onFail(CommonUtil.getString(R.string.regiest_onfail));
                                    }
                                    regiestView.onLoadingState(false);
                                } else if (code == -1) {
                                    regiestView.onError();
                                    regiestView.onLoadingState(false);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 1.请求网络，判断loading
     * 2.根据错误码分发
     * 成功，setPhoto
     * 失败，onFail
     * */
    public void updatePic(File file) {
        // There are no input checks here; the file is handed to the upload as given, with the
        // loading state on.
        regiestView.onLoadingState(true);
        // The file goes under the form field upload_file, with ".jpg" as the second argument to
        // addFile.
        OkhttpJsonUtils
                .postFile()
                .seturl("https://app-server.example/api/app/upload")
                .addFile("upload_file", ".jpg", file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Here the loading state is turned off before onError, the reverse of the
                        // order used in regiest.
                        regiestView.onLoadingState(false);
                        regiestView.onError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            RegiestPhotoBean regiestPhotoBean = JsonUtil.parseJsonToBean(response, RegiestPhotoBean.class);
                            // A null bean or a missing result object goes to onError, as in
                            // regiest.
                            if (regiestPhotoBean == null || regiestPhotoBean.getResult() == null) {
                                regiestView.onError();
                                regiestView.onLoadingState(false);
                                return;
                            }
                            int code = regiestPhotoBean.getResult().getCode();
                            String message = regiestPhotoBean.getResult().getMessage();
                            if (code == 0) {//失败
                                regiestView.onFail(message);
                                regiestView.onLoadingState(false);
                            } else if (code == 1) {//成功
                                // On success the returned file name and url are handed together to
                                // setPhoto.
                                String file_name = regiestPhotoBean.getFile_name();
                                String url = regiestPhotoBean.getUrl();
                                regiestView.setPhoto(file_name, url);
                                regiestView.onLoadingState(false);
                            } else if (code == -1) {
                                regiestView.onError();
                                regiestView.onLoadingState(false);
                            }
                        }
                    }
                });
    }
}
