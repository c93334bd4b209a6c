/*
 * Runs a registration form that gathers personal details, a vehicle brand, model and type, a code
 * and six photos, then passes them to RegiestModel in one call. Vehicle choices come back from
 * picker screens through onActivityResult, keyed by request code. Photos come from the camera or a
 * gallery picker and are uploaded one at a time through the model. Each upload returns in
 * setPhoto, which files it under the slot held in tempPhoto and records its file name in photos
 * for the final submit.
 */
package com.beldario.app.ui.activity.cover;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.foamtrace.photopicker.ImageCaptureManager;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.beldario.app.R;
import com.beldario.app.ui.activity.base.BaseActivity;
import com.beldario.app.utils.CommonUtil;
import com.beldario.app.utils.LoadingPageUtils;
import com.beldario.app.utils.PermissionListener;
import com.beldario.app.utils.PictureUtil;
import com.beldario.app.utils.PrefUtils;
import com.beldario.app.utils.ToastUtils;
import com.beldario.app.view.ShowDialog;
import com.beldario.app.view.StrokeTextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts both as the screen and as the RegiestView the model reports to, so results arrive on this
 * instance through onSuccess, onFail, onError, onLoadingState and setPhoto.
 */
public class RegiestActivity extends BaseActivity implements RegiestView {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.regiest_ed_name)
    EditText regiestEdName;
    @BindView(R.id.regiest_ed_phone)
    EditText regiestEdPhone;
    @BindView(R.id.regiest_ed_password)
    EditText regiestEdPassword;
    @BindView(R.id.regiest_ed_passwordaglin)
    EditText regiestEdPasswordaglin;
    @BindView(R.id.regiest_ed_idcard)
    EditText regiestEdIdcard;
    @BindView(R.id.regiest_ed_carnumber)
    EditText regiestEdCarnumber;
    @BindView(R.id.regiest_tv_carbrand)
    TextView regiestTvCarbrand;
    @BindView(R.id.regiest_rl_carbrand)
    RelativeLayout regiestRlCarbrand;
    @BindView(R.id.regiest_tv_cartype)
    TextView regiestTvCartype;
    @BindView(R.id.regiest_rl_cartype)
    RelativeLayout regiestRlCartype;
    @BindView(R.id.regiest_rtv_cartypes)
    TextView regiestRtvCartypes;
    @BindView(R.id.regiest_rl_cartypes)
    RelativeLayout regiestRlCartypes;
    @BindView(R.id.regiest_ed_code)
    EditText regiestEdCode;
    @BindView(R.id.regiest_tv_code)
    TextView regiestTvCode;
    @BindView(R.id.regiest_iv_one)
    ImageView regiestIvOne;
    @BindView(R.id.regiest_iv_two)
    ImageView regiestIvTwo;
    @BindView(R.id.regiest_iv_three)
    ImageView regiestIvThree;
    @BindView(R.id.regiest_iv_four)
    ImageView regiestIvFour;
    @BindView(R.id.regiest_iv_five)
    ImageView regiestIvFive;
    @BindView(R.id.regiest_iv_six)
    ImageView regiestIvSix;
    @BindView(R.id.regiest_tv_regiest)
    TextView regiestTvRegiest;
    @BindView(R.id.regiest_tv_one)
    StrokeTextView regiestTvOne;
    @BindView(R.id.regiest_tv_two)
    StrokeTextView regiestTvTwo;
    @BindView(R.id.regiest_tv_three)
    StrokeTextView regiestTvThree;
    @BindView(R.id.regiest_tv_four)
    StrokeTextView regiestTvFour;
    @BindView(R.id.regiest_tv_five)
    StrokeTextView regiestTvFive;
    @BindView(R.id.regiest_tv_six)
    StrokeTextView regiestTvSix;

    /**
     * Created lazily on the first camera request and kept so that onActivityResult can ask it for
     * the path of the photo being taken; after the activity is recreated this field is null again.
     */
    private ImageCaptureManager captureManager;
    private RegiestModel regiestModel;
    private LoadingPageUtils loadingPageUtils;
    /**
     * Path of the most recent picked or captured photo; each new result overwrites it, and it is
     * only passed on to setShowPhotos.
     */
    private String photoPath;
    /**
     * Camera photo path kept across activity recreation, used when the capture manager is gone.
     */
    private String capturePhotoPath;
    /**
     * Server ids chosen on the picker screens. They stay null until picked and are sent to regiest
     * as they are; modelid is reset to an empty string whenever a new brand is chosen.
     */
    private String modelid, typeid, brandid;
    /**
     * Maps slot index 0 to 5 to the file name returned by that slot's upload; slots never filled
     * have no entry.
     */
    private HashMap<Integer, String> photos;
    /**
     * Slot index of the photo tile tapped last, 0 for regiest_iv_one up to 5 for regiest_iv_six.
     * Its value when an upload result arrives decides which slot the result lands in.
     */
    private int tempPhoto;

    @Override
    protected int setContentViewById() {
        return R.layout.activity_regiest;
    }

    @Override
    protected void initView() {
        // Binding must happen first, because the line below and every later use of the widget
        // fields read the injected views.
        ButterKnife.bind(this);
        ivLeft.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initListener() {
        // Every listener is this activity, so all of these clicks are handled by the switch on
        // view id in initClick.
        ivLeft.setOnClickListener(this);
        regiestRlCarbrand.setOnClickListener(this);
        regiestRlCartype.setOnClickListener(this);
        regiestRlCartypes.setOnClickListener(this);

        regiestIvOne.setOnClickListener(this);
        regiestIvTwo.setOnClickListener(this);
        regiestIvThree.setOnClickListener(this);
        regiestIvFour.setOnClickListener(this);
        regiestIvFive.setOnClickListener(this);
        regiestIvSix.setOnClickListener(this);

        regiestTvCode.setOnClickListener(this);
        regiestTvRegiest.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        tvTitle.setText(CommonUtil.getString(R.string.regiest_data));
        regiestModel = new RegiestModel(this, this);
        loadingPageUtils = new LoadingPageUtils(this);
        // The map must exist before any upload result reaches setPhoto, which writes into it.
        photos = new HashMap<>();

    }

    @Override
    protected void initClick(View v) {
        // Clicks from the form and from the photo chooser built in setPhoto both land here, since
        // both register this activity as their listener.
        switch (v.getId()) {
            case R.id.regiest_tv_regiest:
                // No checks happen here. Empty text, unmatched passwords and unchosen ids are all
                // passed to regiest as they are.
                String deviceId = CommonUtil.getDeviceId(this);
                String ed_name = regiestEdName.getText().toString().trim();
                String ed_phone = regiestEdPhone.getText().toString().trim();
                String ed_password = regiestEdPassword.getText().toString().trim();
                String ed_password_aglin = regiestEdPasswordaglin.getText().toString().trim();
                String ed_idcard = regiestEdIdcard.getText().toString().trim();
                String ed_carnumbser = regiestEdCarnumber.getText().toString().trim();
                String carbrand = regiestTvCarbrand.getText().toString().trim();
                String cartype = regiestTvCartype.getText().toString().trim();
                String cartypeso = regiestRtvCartypes.getText().toString().trim();
                String ed_code = regiestEdCode.getText().toString().trim();
                // Integer keys autobox, so get(0) finds the entry stored for slot 0, and an
                // unfilled slot gives null. For example, a photo uploaded after tapping
                // regiest_iv_three is stored under key 2 and is sent as drive_card.
                String id_card = photos.get(0);
                String id_card_b = photos.get(1);
                String drive_card = photos.get(2);
                String drive_card_b = photos.get(3);
                String xingshizheng = photos.get(4);
                String zigezheng = photos.get(5);
                regiestModel.regiest(deviceId, ed_carnumbser, modelid, typeid, brandid, ed_code, ed_name, ed_phone,
                        ed_password, ed_password_aglin, ed_idcard,
                        id_card, id_card_b, drive_card, drive_card_b, xingshizheng, zigezheng);
                break;

            case R.id.regiest_rl_carbrand:
                // Request code 2 marks the brand picker; onActivityResult reads the cardbrand and
                // brandid extras for it.
                startActivityForResult(new Intent(this, CarBrandActivity.class), 2);
                overridePendingTransition(R.anim.intanim, R.anim.outanim);
                break;

            case R.id.regiest_rl_cartype:
                // The model picker receives the brand id, so it only opens once a brand has been
                // chosen; otherwise a toast asks for the brand first.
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
                // Request code 4 marks the type picker, which takes no brand and can be used in
                // any order.
                startActivityForResult(new Intent(this, CarTypeActivity.class), 4);
                overridePendingTransition(R.anim.intanim, R.anim.outanim);
                break;

            case R.id.regiest_tv_code:
                // The dialog shows the number from resources and calls getCarCode on confirm.
                // Cancel does nothing, and because the dialog is not cancelable, a tap outside it
                // or the back key does not close it.
                final String phone = CommonUtil.getString(R.string.telephone);
                new AlertDialog.Builder(this)
                        .setTitle(CommonUtil.getString(R.string.regiest_getcodephone))
                        .setMessage(CommonUtil.getString(R.string.my_telphone) + phone)
                        .setPositiveButton(CommonUtil.getString(R.string.dialog_sure), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getCarCode();

                            }
                        }).setNegativeButton(CommonUtil.getString(R.string.dialog_cancle), null)
                        .setCancelable(false)
                        .show();
                break;

            case R.id.regiest_iv_one:
                // Each tile only records its slot and opens the same chooser; the slot is read
                // later, when the upload result comes back.
                tempPhoto = 0;
                setPhoto();
                break;

            case R.id.regiest_iv_two:
                tempPhoto = 1;
                setPhoto();
                break;

            case R.id.regiest_iv_three:
                tempPhoto = 2;
                setPhoto();
                break;

            case R.id.regiest_iv_four:
                tempPhoto = 3;
                setPhoto();
                break;

            case R.id.regiest_iv_five:
                tempPhoto = 4;
                setPhoto();
                break;

            case R.id.regiest_iv_six:
                tempPhoto = 5;
                setPhoto();
                break;

            case R.id.pop_tv_photos:
                // pop_tv_photos opens the gallery picker through cremeraPlay, and pop_tv_playphoto
                // opens the camera through cremere_play.
                cremeraPlay();
                break;

            case R.id.pop_tv_playphoto:
                cremere_play();
                break;

            case R.id.pop_tv_canclephoto:
                // Closes the chooser without touching tempPhoto; the next tap on a tile sets it
                // again anyway.
                ShowDialog.dismiss();
                break;

            case R.id.iv_left:
                finishPage();
                break;


            default:
                break;
        }

    }

    /**
     * Requests the call permission under the name stored in resources, then dials the number from
     * R.string.telephone. A denial or a failed request dialog does nothing, since those callbacks
     * are empty.
     */
    private void getCarCode() {
        requestRunTimePermission(new String[]{CommonUtil.getString(R.string.CALL_PHONE)}, new PermissionListener() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + CommonUtil.getString(R.string.telephone)));
                // Starting an ACTION_CALL intent without CALL_PHONE raises SecurityException, so
                // the grant is checked again here and the call is skipped silently if it is
                // missing.
                if (ActivityCompat.checkSelfPermission(RegiestActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(intent);
            }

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

    /**
     * Requires storage and camera permission. The capture manager prepares the file and the
     * intent, and the camera result returns under request code 1.
     */
    private void cremere_play() {
        requestRunTimePermission(new String[]{CommonUtil.getString(R.string.WRITE_EXTERNAL_STORAGE), CommonUtil.getString(R.string.CAMERA)}, new PermissionListener() {
            @Override
            public void onGranted() {
                try {
                    // Reusing one manager keeps the current photo path in the same object that
                    // onActivityResult reads from.
                    if (captureManager == null) {
                        captureManager = new ImageCaptureManager(RegiestActivity.this);
                    }
                    Intent cremaintent = captureManager.dispatchTakePictureIntent();
                    startActivityForResult(cremaintent, 1);
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
                    return;
                }
                ShowDialog.dismiss();
                PrefUtils.putBoolean(RegiestActivity.this, "islocal", true);
            }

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


    private void cremeraPlay() {
        requestRunTimePermission(new String[]{CommonUtil.getString(R.string.WRITE_EXTERNAL_STORAGE), CommonUtil.getString(R.string.CAMERA)}, new PermissionListener() {
            @Override
            public void onGranted() {
                //调用第三方相册
                PhotoPickerIntent intent = new PhotoPickerIntent(RegiestActivity.this);
                // MULTI mode with a maximum of 1 still returns a list, so onActivityResult takes
                // the first entry of select_result under request code 5.
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true); //是否显示拍照
                intent.setMaxTotal(1); //最多选择照片数量
                startActivityForResult(intent, 5);
                ShowDialog.dismiss();
            }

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

    /**
     * Builds the chooser popup anew on every tap. Its three rows use this activity as their
     * listener, so their clicks return through initClick.
     */
    private void setPhoto() {
        //选择方式
        View viewPhoto = View.inflate(this, R.layout.view_choosephoto, null);
        TextView pop_tv_photos = (TextView) viewPhoto.findViewById(R.id.pop_tv_photos);
        TextView pop_tv_playphoto = (TextView) viewPhoto.findViewById(R.id.pop_tv_playphoto);
        TextView pop_tv_canclephoto = (TextView) viewPhoto.findViewById(R.id.pop_tv_canclephoto);
        pop_tv_photos.setOnClickListener(this);
        pop_tv_playphoto.setOnClickListener(this);
        pop_tv_canclephoto.setOnClickListener(this);
        ShowDialog.show(this, viewPhoto);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancelled picker or camera leaves ids, labels and slots as
        // they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                String cardbrand = data.getStringExtra("cardbrand");
                brandid = data.getStringExtra("brandid");
                regiestTvCarbrand.setText(cardbrand);
                // A new brand invalidates the chosen model, so the model label returns to its
                // prompt text and modelid is cleared, while the type choice is kept.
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

            if (requestCode == 5) {
                //第三方相册选择结果
                ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("select_result");
                // A missing or empty list is ignored; only the first path is used.
                if (null != stringArrayListExtra && stringArrayListExtra.size() > 0) {
                    photoPath = stringArrayListExtra.get(0);
                    if (!TextUtils.isEmpty(photoPath)) {
                        setShowPhotos(photoPath);
                    }
                }
            }
            // Any exception here is logged and the photo is dropped.
            try {
                if (requestCode == 1) {
                    // After recreation the manager field is null, so the path restored from the
                    // saved state is used instead.
                    if (captureManager == null && !TextUtils.isEmpty(capturePhotoPath)) {
                        photoPath = capturePhotoPath;
                        setShowPhotos(photoPath);
                    } else if (captureManager.getCurrentPhotoPath() != null) {
                        // galleryAddPic is called before the path is read; an empty path is
                        // skipped.
                        captureManager.galleryAddPic();
                        photoPath = captureManager.getCurrentPhotoPath();
                        if (!TextUtils.isEmpty(photoPath)) {
                            setShowPhotos(photoPath);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // tempPhoto is saved as well; without it, a recreated activity would file the returning
        // photo under slot 0.
        outState.putInt("tempPhoto", tempPhoto);
        // The capture path is saved only when the camera has been used in this instance.
        if (captureManager != null) {
            outState.putString("capturePhotoPath", captureManager.getCurrentPhotoPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A missing key gives 0 from getInt and null from getString. With no saved capture path,
        // capturePhotoPath stays null and onActivityResult does not use it.
        tempPhoto = savedInstanceState.getInt("tempPhoto");
        capturePhotoPath = savedInstanceState.getString("capturePhotoPath");
    }

    private void setShowPhotos(String photoPath) {
        try {
            // The image goes through PictureUtil.bitmapToPath, and the file at the returned path
            // is what is uploaded. An IOException is logged, and the slot stays as it was.
            String path = PictureUtil.bitmapToPath(String.valueOf(photoPath));
            File file = new File(path);
            regiestModel.updatePic(file);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSuccess(String phone, String message) {
        ToastUtils.showToast(message);
        // The registered phone number is handed back to the calling screen as the phone extra with
        // RESULT_OK before this page closes.
        Intent intent = new Intent();
        intent.putExtra("phone", phone);
        setResult(RESULT_OK, intent);
        finishPage();
    }

    @Override
    public void onFail(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void onError() {
        ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
    }


    @Override
    public void onLoadingState(Boolean state) {
        // true shows the loading overlay and false hides it.
        if (state) {
            loadingPageUtils.show();
        } else {
            loadingPageUtils.dismiss();
        }
    }

    @Override
    public void setPhoto(String file_name, String url) {
        // put replaces any earlier file name for the slot, so retaking a photo keeps only the
        // latest. The file name is what regiest receives on submit, while the url only feeds the
        // preview.
        photos.put(tempPhoto, file_name);
        // The matching tile loads the image from url through Glide, and its caption is hidden. A
        // slot outside 0 to 5 would be stored in the map only.
        switch (tempPhoto) {
            case 0:
                Glide.with(this).load(url).into(regiestIvOne);
                regiestTvOne.setVisibility(View.GONE);
                break;
            case 1:
                Glide.with(this).load(url).into(regiestIvTwo);
                regiestTvTwo.setVisibility(View.GONE);
                break;
            case 2:
                Glide.with(this).load(url).into(regiestIvThree);
                regiestTvThree.setVisibility(View.GONE);
                break;
            case 3:
                Glide.with(this).load(url).into(regiestIvFour);
                regiestTvFour.setVisibility(View.GONE);
                break;
            case 4:
                Glide.with(this).load(url).into(regiestIvFive);
                regiestTvFive.setVisibility(View.GONE);
                break;
            case 5:
                Glide.with(this).load(url).into(regiestIvSix);
                regiestTvSix.setVisibility(View.GONE);
                break;
            default:
                break;

        }
    }
}
