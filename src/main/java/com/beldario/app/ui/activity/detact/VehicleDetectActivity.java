/*
 * Lets the user photograph a vehicle plate and submit it for recognition. Tapping the
 * CameraImageView opens CameraActivity with the "vehicle" tag. The photo path returns over RxBus
 * to showCamera, is uploaded, and the returned URL is shown in the view. The submit button sends
 * that URL; success stores the time, posts true on "drivingDetact" and closes the screen.
 */
package com.beldario.app.ui.activity.detact;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.ui.activity.camera.CameraActivity;
import app.util.AppSettings;
import app.util.DateUtils;
import app.util.LogUtils;
import app.util.RxBus;
import app.util.StringUtils;
import com.beldario.app.widget.myview.CameraImageView;

import contract.IVehicleDetectView;

public class VehicleDetectActivity extends BaseActivity<VehicleDetectPresenter>
        implements IVehicleDetectView, CameraImageView.CameraListener {

    @BindView(R.id.imgVehicle)
    CameraImageView imgVehicle;

    @Override
    public int getLayoutId() {
        return R.layout.ac_vehicle_layout;
    }

    @Override
    public void initData() {
        // 监听车辆拍照结果
        getPresenter().loadVehicleImage();
    }

    @Override
    public void initListener() {
        setTitle(R.string.home_vehicle);
        setLeftIconVisible(true);
        imgVehicle.setShowChooseDialog(false);
        // 拍照点击回调
        imgVehicle.setOnCameraImageClickListener(this);
    }

    @Override
    public void showImageUrl(String url) {
        LogUtils.logError("----showImageUrl----url="+url);
        // The view keeps this URL, and onClick later reads it back with getUrl as the value to
        // submit.
        imgVehicle.setImageUrl(url);
    }

    @Override
    public void showCamera(String path) {
        LogUtils.logError("----showCamera----path="+path);
        getPresenter().uploadVehicleImage(path);
    }

    @Override
    public VehicleDetectPresenter createPresenter() {
        return new VehicleDetectPresenter(this);
    }

    @Override
    public void onVehicleSubmitResult(boolean success) {
        // A false result is left to BaseObserver's failure handling and keeps the screen open.
        if (success){
            showMessage("车辆识别成功");
            AppSettings.setVehicleDetectTime(DateUtils.nowDateTime());
            RxBus.getDefault().send("drivingDetact", true);
            finish();
        }
    }

    @Override
    public void onCameraClick() {
        // The "vehicle" tag must match the RxBus key that loadVehicleImage listens on, or the
        // photo never comes back here.
        CameraActivity.start(this,null,"vehicle");
    }

    @Override
    public void onSelectClick() {

    }

    @OnClick({R.id.btnVehicle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnVehicle:
                // A blank URL means no upload has produced an image yet, so submission is refused
                // with a prompt.
                String url = imgVehicle.getUrl();
                if (StringUtils.isBlank(url)){
                    showMessage("请上传车牌照片！");
                }else{
                    // 上传车辆识别
                    getPresenter().submitVehicleInfo(url);
                }
                break;
        }
    }
}
