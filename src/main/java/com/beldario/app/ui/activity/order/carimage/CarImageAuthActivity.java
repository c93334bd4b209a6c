/*
 * Lists the photos an order requires, lets the user shoot each one, uploads every shot and submits
 * the resulting URLs for the order. initData first has the presenter listen on the "carImageAuth"
 * bus channel, which is the same tag passed to CameraActivity.startInvert, and then loads the
 * photo rules. Tapping a row's right action records its position and opens the camera. A chosen
 * path returns through onImageSelected, is uploaded, and onImageUploaded stores the URL in the
 * recorded row. Submitting checks that every row has a value, and a successful submit returns
 * RESULT_OK to the caller.
 */
package com.beldario.app.ui.activity.order.carimage;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.bean.RegisterItemBean;
import com.beldario.app.ui.activity.camera.CameraActivity;
import com.beldario.app.ui.adpater.CarImageAdapter;
import com.beldario.app.widget.dialog.CommonDialog;

import app.util.AppSettings;
import app.util.ClickThrottle;
import app.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import contract.CarImageAuthView;

import callback.DialogCallback;

/**
 * 出车照片认证
 */
public class CarImageAuthActivity extends BaseActivity<CarImageAuthPresenter> implements CarImageAuthView {
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.rvBody)
    RecyclerView rvBody;

    /**
     * Used both to read the intent extra that start writes and as the order id field name in the
     * submitted form.
     */
    public final String orderIdKey = "order_id";

    /**
     * Replaced in initData by getStringExtra, which yields null when the extra is absent.
     */
    public String orderId = "";
    public CarImageAdapter adapter;
    public List<RegisterItemBean> registerItems;
    /**
     * Starts at -1 and is set only by onClickRight; onImageUploaded writes the uploaded URL into
     * the row at this index.
     */
    public int selectedPosition = -1;
    /**
     * Kept between submit attempts and cleared before each one, so stale keys never carry over.
     */
    public Map<String, String> formData;

    public static void start(BaseActivity context, String orderId) {
        Intent intent = new Intent(context, CarImageAuthActivity.class);
        intent.putExtra("order_id", orderId);
        // Started for a result so the caller learns of a successful submit through RESULT_OK.
        context.startActivityForResult(intent, 8848);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_image_auth;
    }

    @Override
    public void initData() {
        // The bus subscription delivers image paths tagged "carImageAuth" to onImageSelected.
        getPresenter().observeCachedItems();
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra(orderIdKey);
        }
        getPresenter().loadRegisterItems(orderId);
    }

    @Override
    public void initListener() {
        setTitle("出车照片认证");
        setLeftIconVisible(true);
    }

    @Override
    public void showRegisterItems(List<RegisterItemBean> items) {
        // The presenter passes null when loading fails, so an empty or failed load disables submit
        // and leaves registerItems unchanged.
        if (items == null || items.isEmpty()) {
            btnSubmit.setEnabled(false);
        } else {
            registerItems = items;
            // The adapter and its click listener are built only on the first non-empty load; later
            // loads only reattach it.
            if (adapter == null) {
                adapter = new CarImageAdapter(this, items);
                adapter.setOnMyItemClickListener(new CarImageAdapter.OnMyItemClickListener() {
                    @Override
                    public void onClickLeft(String key) {

                    }

                    @Override
                    public void onClickRight(int position) {
                        // Repeated fast taps are ignored so the camera opens once per tap.
                        if (ClickThrottle.isFastClick()) {
                            return;
                        }
                        // Recorded before opening the camera so the later upload result lands on
                        // this row.
                        selectedPosition = position;
                        CameraActivity.startInvert(CarImageAuthActivity.this, null, "carImageAuth", false, true);
                    }
                });
            }
            rvBody.setAdapter(adapter);
        }
    }

    @Override
    public void onImageSelected(String imagePath) {
        getPresenter().uploadImage(imagePath);
    }

    @Override
    public void onImageUploaded(String url) {
        // The value becomes the server URL that submit sends. For example, tapping row 2 and
        // finishing an upload sets registerItems[2]'s value and redraws only row 2.
        registerItems.get(selectedPosition).setValue(url);
        adapter.notifyItemChanged(selectedPosition);
    }

    @Override
    public void onSubmitResult(boolean success) {
        if (success) {
            ToastUtils.show("上传成功");
            setResult(RESULT_OK);
            finish();
        } else {
            // Re-enables the button so the user can retry, since it was disabled when submit was
            // pressed.
            btnSubmit.setEnabled(true);
        }
    }

    @Override
    public CarImageAuthPresenter createPresenter() {
        return new CarImageAuthPresenter(this);
    }


    @OnClick(R.id.btnSubmit)
    public void onClickBtnError() {
        if (registerItems == null || registerItems.isEmpty()) {
            btnSubmit.setEnabled(false);
        } else {
            if (ClickThrottle.isFastClick()) {
                return;
            }
            // Stays disabled while the request is in flight; it is re-enabled on a missing photo
            // or by onSubmitResult(false).
            btnSubmit.setEnabled(false);
            if (formData == null) {
                formData = new HashMap<>();
            } else {
                formData.clear();
            }
            // Checks items in list order and stops at the first blank one. For example, with item
            // 0 filled and item 1 blank, it toasts "请上传" plus item 1's title and scrolls to
            // position 1 without sending.
            for (RegisterItemBean item : registerItems) {
                if (StringUtils.isBlank(item.getValue())) {
                    Toast.makeText(CarImageAuthActivity.this, "请上传" + item.getTitle(), Toast.LENGTH_SHORT).show();
                    rvBody.scrollToPosition(registerItems.indexOf(item));
                    btnSubmit.setEnabled(true);
                    return;
                }
                formData.put(item.getKey(), item.getValue());
            }
            // Added after the item values, so these two entries overwrite any item that uses the
            // same key.
            formData.put("uid", AppSettings.getUid());
            formData.put(orderIdKey, orderId);
            getPresenter().submitAuth(formData);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (registerItems == null || registerItems.isEmpty()) {
                finish();
            } else {
                // Counts items that already hold an uploaded URL; with 3 of 5 filled, the dialog
                // reports 3 photos.
                int progress = 0;
                for (RegisterItemBean item : registerItems) {
                    if (!StringUtils.isBlank(item.getValue())) {
                        progress += 1;
                    }
                }
                if (progress > 0) {
                    CommonDialog dialog = new CommonDialog(this);
                    dialog.setTitle("提示");
                    dialog.setMessage("当前已拍摄" + progress + "张照片，现在退出将不会保存，是否退出？");
                    dialog.setNegativeText("取消");
                    dialog.setPositiveText("退出");
                    dialog.setCallback(new DialogCallback() {
                        @Override
                        public void onPositiveClick() {
                            finish();
                        }

                        @Override
                        public void onNegativeClick() { }
                    });
                    dialog.show(this);
                } else {
                    finish();
                }
            }
            // The back key is always consumed here, and finishing happens only in the branches
            // above.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
