/*
 * Lets a signed-in user view and edit a profile made of name, phone, ID number and six document
 * photos. initData fetches the saved profile by uid and fills the text fields, the photos map of
 * server file names and the six image slots. Tapping a slot records its index in tempPhoto and
 * opens a chooser dialog. The camera or picker result comes back in onActivityResult, is converted
 * and uploaded, and the returned file name is stored under that index. The submit view checks the
 * fields in a fixed order and posts the texts plus the six stored file names, calling finishPage
 * on success.
 */
package com.beldario.app.ui.activity.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.foamtrace.photopicker.ImageCaptureManager;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.google.gson.Gson;
import com.beldario.app.R;
import com.beldario.app.bean.BaseDataBean;
import com.beldario.app.bean.BaseParamsBean;
import com.beldario.app.bean.MydataBean;
import com.beldario.app.bean.RegiestPhotoBean;
import com.beldario.app.bean.UpMyDataParamsBean;
import com.beldario.app.ui.activity.base.AbsNetworkStateActivity;
import com.beldario.app.utils.CommonUtil;
import com.beldario.app.utils.JsonUtil;
import com.beldario.app.utils.LoadingPageUtils;
import com.beldario.app.utils.OkhttpJsonUtils;
import com.beldario.app.utils.PermissionListener;
import com.beldario.app.utils.PictureUtil;
import com.beldario.app.utils.PrefUtils;
import com.beldario.app.utils.ToastUtils;
import com.beldario.app.view.ShowDialog;
import com.beldario.app.view.StrokeTextView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 我的数据
 */
public class MyDataActivity extends AbsNetworkStateActivity {
    private static final String TAG = "MyDataActivity";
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
    @BindView(R.id.mydata_tv_one)
    StrokeTextView mydataTvOne;
    @BindView(R.id.mydata_tv_two)
    StrokeTextView mydataTvTwo;
    @BindView(R.id.mydata_tv_three)
    StrokeTextView mydataTvThree;
    @BindView(R.id.mydata_tv_four)
    StrokeTextView mydataTvFour;
    @BindView(R.id.mydata_tv_five)
    StrokeTextView mydataTvFive;
    @BindView(R.id.mydata_tv_six)
    StrokeTextView mydataTvSix;
    /**
     * Index 0 to 5 of the slot whose photo is being replaced. It is set on a slot tap and read
     * only when the upload answers in setNewPhoto, so the result lands in whichever slot was
     * tapped last.
     */
    private int tempPhoto;
    /**
     * Maps slot index to server file name; created in initData and filled by getData and
     * setNewPhoto. Submit reads keys 0 to 5, and a key never put returns null, which
     * TextUtils.isEmpty treats as missing.
     */
    private HashMap<Integer, String> photos;
    private LoadingPageUtils loadingPageUtils;
    /**
     * Local path of the last picked or captured image, overwritten by each result before it is
     * uploaded.
     */
    private String photoPath;
    @Override
    protected int setContentViewById() {
        return R.layout.activity_mydata;
    }

    @Override
    protected void initView() {
     ButterKnife.bind(this);
    }

    /**
     * The activity is the click listener for the six slots and the submit view; initClick handles
     * these seven ids plus the three dialog options.
     */
    @Override
    protected void initListener() {
      regiestIvOne.setOnClickListener(this);
      regiestIvTwo.setOnClickListener(this);
      regiestIvThree.setOnClickListener(this);
      regiestIvFour.setOnClickListener(this);
      regiestIvFive.setOnClickListener(this);
      regiestIvSix.setOnClickListener(this);
      regiestTvRegiest.setOnClickListener(this);
    }

    @Override
    protected void initClick(View view) {
      // One switch serves both the page and the chooser dialog, because setPhoto also registers
      // this activity as the listener on the dialog's three options.
      switch (view.getId()){
          case R.id.regiest_tv_regiest:
              // All ten values are read before the uid check. The photo values come from the map,
              // not from the image views, so a slot counts as filled only once a file name is
              // stored for it.
              String uid = PrefUtils.getUid(this);
              String name=regiestEdName.getText().toString().trim();
              String phone=regiestEdPhone.getText().toString().trim();
              String id_car_id=regiestEdIdcard.getText().toString().trim();
              String id_card=photos.get(0);
              String id_card_b=photos.get(1);
              String drive_card=photos.get(2);
              String drive_card_b=photos.get(3);
              String xingshizheng=photos.get(4);
              String zigezheng=photos.get(5);
              // Without a stored uid the tap does nothing and shows no message. Otherwise the
              // checks run in a fixed order, and the first failure shows its own toast and
              // returns, so only one message appears. For example, a non-empty phone that fails
              // isMobile shows login_demand_three, and the ID number is never checked.
              if(!TextUtils.isEmpty(uid)){
                 if(TextUtils.isEmpty(name)) {
                     ToastUtils.showToastView(0,this, CommonUtil.getString(R.string.regiest_hint_name));
                   return ;
                 }
                 if (TextUtils.isEmpty(phone)){
                     ToastUtils.showToastView(0,this, CommonUtil.getString(R.string.regiest_hint_mobile));
                     return ;
                 }

                  if(CommonUtil.isMobile(phone)==false){
                      ToastUtils.showToastView(0,this, CommonUtil.getString(R.string.login_demand_three));
                      return;
                  }
                  if(TextUtils.isEmpty(id_car_id)){
                      ToastUtils.showToastView(0,this, CommonUtil.getString(R.string.regiest_hint_idcard));
                      return ;
                  }

                  // The ID number must be non-empty and then pass isRealIDCard; the empty check
                  // comes first so the two cases get different messages.
                  boolean realIDCard = CommonUtil.isRealIDCard(id_car_id);
                  if(realIDCard==false){
                      ToastUtils.showToastView(0,this, CommonUtil.getString(R.string.regiest_sure_idcard));
                      return ;
                  }

                  // Photo checks follow slot order 0 to 5. With slots 1 and 4 both empty, the
                  // message for slot 1 (regiest_car_twos) is the one shown.
                  if(TextUtils.isEmpty(id_card)){
                      ToastUtils.showToastView(0,this, CommonUtil.getString(R.string.regiest_car_ones));
                      return;
                  }

                  if(TextUtils.isEmpty(id_card_b)){
                      ToastUtils.showToastView(0,this, CommonUtil.getString(R.string.regiest_car_twos));
                      return;
                  }

                  if(TextUtils.isEmpty(drive_card)){
                      ToastUtils.showToastView(0,this, CommonUtil.getString(R.string.regiest_car_threes));
                      return;
                  }

                  if(TextUtils.isEmpty(drive_card_b)){
                      ToastUtils.showToastView(0,this, CommonUtil.getString(R.string.regiest_car_fours));
                      return;
                  }

                  if(TextUtils.isEmpty(xingshizheng)){
                      ToastUtils.showToastView(0,this, CommonUtil.getString(R.string.regiest_car_fives));
                      return;
                  }

                  if(TextUtils.isEmpty(zigezheng)){
                      ToastUtils.showToastView(0,this, CommonUtil.getString(R.string.regiest_car_sixs));
                      return;
                  }
                  // Reached only when all the text and photo checks passed; the values are sent
                  // exactly as trimmed above.
                  changeData(uid,name,phone,id_car_id,id_card,id_card_b,drive_card,drive_card_b,xingshizheng,zigezheng);
              }
              break;
          // Each slot tap stores its index first, so the later upload knows where to put its
          // result, and then opens the chooser.
          case R.id.regiest_iv_one:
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
          // These three ids belong to the dialog view built in setPhoto. pop_tv_photos opens the
          // picker, pop_tv_playphoto opens the camera, and pop_tv_canclephoto only closes the
          // dialog, leaving tempPhoto set.
          case R.id.pop_tv_photos:
              cremeraPlay();
              break;
          case R.id.pop_tv_playphoto:
              cremere_play();
              break;
          case R.id.pop_tv_canclephoto:
              ShowDialog.dismiss();
              break;
      }
    }



    @Override
    protected void initData() {
        setTitleState(true);
        setLeftState(true);
        setTitle(CommonUtil.getString(R.string.regiest_person));
        // The map is created before the fetch because getData's response writes into it; submit
        // also reads it, so it must exist before any tap.
        photos = new HashMap<>();
        loadingPageUtils = new LoadingPageUtils(this);
        String uid = PrefUtils.getUid(this);
        // With no uid there is no fetch, and the fields keep their layout content.
        if(!TextUtils.isEmpty(uid)){
            getData(uid);
        }
    }
    /**
     * Kept across the camera round trip: created on first camera use and read again in
     * onActivityResult to find where the photo was written.
     */
    private ImageCaptureManager captureManager;
    /**
     * 打开摄像头
     */
    private void cremere_play() {
        // Asks for storage and camera permissions; only the no-argument onGranted acts, and the
        // other three callbacks are empty.
        requestRunTimePermission(new String[]{CommonUtil.getString(R.string.WRITE_EXTERNAL_STORAGE),
                        CommonUtil.getString(R.string.CAMERA)},
                new PermissionListener() {
                    @Override
                    public void onGranted() {
                        try {
                            // Reused once created, so getCurrentPhotoPath later refers to the most
                            // recent capture.
                            if (captureManager == null) {
                                captureManager = new ImageCaptureManager(MyDataActivity.this);
                            }
                            Intent cremaintent = captureManager.dispatchTakePictureIntent();
                            // Request code 1 marks a camera result in onActivityResult.
                            startActivityForResult(cremaintent, 1);
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
                            // On failure the method returns before dismissing, so the chooser
                            // dialog stays open and the preference below is not written.
                            return;
                        }
                        ShowDialog.dismiss();
                        // Stores islocal as true in preferences after the camera is launched;
                        // nothing in this class reads it.
                        PrefUtils.putBoolean(MyDataActivity.this,"islocal",true);
                    }

                    @Override
                    public void onGranted(List<String> grantedPermission) {

                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {

                    }

                    @Override
                    public void onDialogOnFail(int i) {

                    }
                });
    }

    /**
     * 打开相册
     */
    private void cremeraPlay() {
        // Requests the same permission pair as the camera path, but this path opens the photo
        // picker.
        requestRunTimePermission(new String[]{CommonUtil.getString(R.string.WRITE_EXTERNAL_STORAGE),
                        CommonUtil.getString(R.string.CAMERA)},
                new PermissionListener() {
                    @Override
                    public void onGranted() {
                        PhotoPickerIntent intent = new PhotoPickerIntent(MyDataActivity.this);
                        // MULTI mode with a maximum of one yields at most one path, which
                        // onActivityResult takes as element 0. The picker also offers a camera
                        // tile, and request code 2 marks a picker result.
                        intent.setSelectModel(SelectModel.MULTI);
                        intent.setShowCarema(true);
                        intent.setMaxTotal(1);
                        startActivityForResult(intent, 2);
                        ShowDialog.dismiss();
                    }

                    @Override
                    public void onGranted(List<String> grantedPermission) {

                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {

                    }

                    @Override
                    public void onDialogOnFail(int i) {

                    }
                });
    }

    /**
     * Builds a fresh chooser view on each slot tap and shows it through ShowDialog. Its options
     * report back to initClick through this activity, and ShowDialog.dismiss closes the dialog
     * from there.
     */
    private void setPhoto() {
        final View viewPhoto = View.inflate(this, R.layout.view_choosephoto, null);
        TextView pop_tv_photos = (TextView) viewPhoto.findViewById(R.id.pop_tv_photos);
        TextView pop_tv_playphoto = (TextView) viewPhoto.findViewById(R.id.pop_tv_playphoto);
        TextView pop_tv_canclephoto = (TextView) viewPhoto.findViewById(R.id.pop_tv_canclephoto);
        pop_tv_photos.setOnClickListener(MyDataActivity.this);
        pop_tv_playphoto.setOnClickListener(MyDataActivity.this);
        pop_tv_canclephoto.setOnClickListener(MyDataActivity.this);
        ShowDialog.show(this, viewPhoto);
    }

    /**
     * 获取资料
     * @param uid
     */
    private void getData(String uid) {
        // Posts the uid as JSON and fills the form from the reply; every UI update happens in
        // onResponse.
        BaseParamsBean baseParamsBean = new BaseParamsBean();
        baseParamsBean.setUid(uid);
        OkhttpJsonUtils
                .post()
                .seturl("https://app.example/api/app/drive_info")
                .setcontent(new Gson().toJson(baseParamsBean))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                      ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Result code 0 shows the server message, 1 fills the page, -1 shows a
                        // generic error and -2 calls aglinLogin. Any other code, or a null bean,
                        // does nothing. A parse failure or a missing result object throws into the
                        // catch and shows the generic error.
                        if(response!=null){
                            MydataBean mydataBean = JsonUtil.parseJsonToBean(response, MydataBean.class);
                            try {
                                if (mydataBean != null) {
                                    int code = mydataBean.getResult().getCode();
                                    String message = mydataBean.getResult().getMessage();
                                    if (code == 0) {
                                        ToastUtils.showToast(message);
                                    } else if (code == 1) {
                                        MydataBean.UserBean userdata = mydataBean.getUser();
                                        if(userdata!=null){
                                            String name = userdata.getName();
                                            String phone= userdata.getPhone();
                                            String id_card_id= userdata.getId_card_id();
                                            // File names go into the map as given, even when
                                            // empty, so a blank value still fails the submit
                                            // check; the URLs below are used only for display.
                                            photos.put(0,userdata.getId_card());
                                            photos.put(1, userdata.getId_card_b());
                                            photos.put(2,userdata.getDrive_card());
                                            photos.put(3,userdata.getDrive_card_b());
                                            photos.put(4,userdata.getXingshizheng());
                                            photos.put(5,userdata.getZigezheng());
                                            //图片地址
                                            String id_card_url = userdata.getId_card_url();
                                            String id_card_b_url = userdata.getId_card_b_url();
                                            String drive_card_url = userdata.getDrive_card_url();
                                            String drive_card_b_url = userdata.getDrive_card_b_url();
                                            String xingshizheng_url = userdata.getXingshizheng_url();
                                            String zigezheng_url = userdata.getZigezheng_url();
                                            // Text fields are overwritten only with non-empty
                                            // values; otherwise they keep their layout content.
                                            if(!TextUtils.isEmpty(name)){
                                               regiestEdName.setText(name);
                                            }
                                            if(!TextUtils.isEmpty(phone)){
                                                regiestEdPhone.setText(phone);
                                            }
                                            if(!TextUtils.isEmpty(id_card_id)){
                                                regiestEdIdcard.setText(id_card_id);
                                            }
                                            // A slot with a URL gets its image loaded and its
                                            // StrokeTextView label hidden; a slot without one
                                            // keeps its label showing.
                                            if(!TextUtils.isEmpty(id_card_url)){
                                                Glide.with(MyDataActivity.this).load(""+id_card_url).into(regiestIvOne);
                                                mydataTvOne.setVisibility(View.GONE);
                                            }
                                            if(!TextUtils.isEmpty(id_card_b_url)){
                                                Glide.with(MyDataActivity.this).load(""+id_card_b_url).into(regiestIvTwo);
                                                mydataTvTwo.setVisibility(View.GONE);
                                            }
                                            if(!TextUtils.isEmpty(drive_card_url)){
                                                Glide.with(MyDataActivity.this).load(""+drive_card_url).into(regiestIvThree);
                                                mydataTvThree.setVisibility(View.GONE);
                                            }
                                            if(!TextUtils.isEmpty(drive_card_b_url)){
                                                Glide.with(MyDataActivity.this).load(""+drive_card_b_url).into(regiestIvFour);
                                                mydataTvFour.setVisibility(View.GONE);
                                            }
                                            if(!TextUtils.isEmpty(xingshizheng_url)){
                                                Glide.with(MyDataActivity.this).load(""+xingshizheng_url).into(regiestIvFive);
                                                mydataTvFive.setVisibility(View.GONE);
                                            }
                                            if(!TextUtils.isEmpty(zigezheng_url)){
                                                Glide.with(MyDataActivity.this).load(""+zigezheng_url).into(regiestIvSix);
                                                mydataTvSix.setVisibility(View.GONE);
                                            }
                                          // Only a code-1 reply with a user object calls
                                          // networkSuccessState.
                                          networkSuccessState();
                                        }
                                    } else if (code == -1) {
                                        ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
                                    } else if (code == -2) {
                                      aglinLogin();
                                    }
                                }
                            } catch (Exception e) {
                               e.printStackTrace();
                               ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
                            }
                        }
                    }
                });
    }


    /**
     * 照片回传
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult ( int requestCode, int resultCode, Intent data){
        // Cancelled or failed results are ignored, leaving the photos map unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                // Picker results arrive under the select_result key; only the first path is used.
                ArrayList<String> photoStrings = data.getStringArrayListExtra("select_result");
                if(photoStrings!=null && photoStrings.size()>0 ){
                    photoPath = photoStrings.get(0);
                    if(!TextUtils.isEmpty(photoPath)){
                       setShowPhotos(photoPath);
                    }
                }
            }
            if (requestCode == 1) {
                // The capture manager holds the path it created for the photo; galleryAddPic is
                // called before that path is read and used.
                if (captureManager != null && captureManager.getCurrentPhotoPath() != null) {
                    captureManager.galleryAddPic();
                    photoPath = captureManager.getCurrentPhotoPath();
                    if(!TextUtils.isEmpty(photoPath)){
                        setShowPhotos(photoPath);
                    }
                }
            }
        }
    }

    /**
     * 进行压缩上传
     * @param photoPath
     */
    private void setShowPhotos(String photoPath) {
        try {
            // Passes the chosen image through PictureUtil.bitmapToPath and uploads the file at the
            // returned path. An IOException there stops the upload and shows a generic error.
            String path = PictureUtil.bitmapToPath(String.valueOf(photoPath));
            File file = new File(path);
            upPics(file);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
        }
    }


    /**
     * 上传照片
     * @param file
     */
    private void upPics(File file) {
        // Shows the loading view before the multipart post. The image goes in field upload_file
        // with the name .jpg, and the result codes are handled the same way as in getData.
        loadingPageUtils.show();
        OkhttpJsonUtils
                .postFile()
                .seturl("https://app.example/api/app/upload")
                .addFile("upload_file", ".jpg", file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
                        loadingPageUtils.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if(response!=null){
                                RegiestPhotoBean regiestPhotoBean = JsonUtil.parseJsonToBean(response, RegiestPhotoBean.class);
                                int code = regiestPhotoBean.getResult().getCode();
                                String message = regiestPhotoBean.getResult().getMessage();
                                if(code==0){
                                    ToastUtils.showToast(message);
                                    loadingPageUtils.dismiss();
                                }else if(code==1){
                                    // On code 1 the server's file name and display URL are passed
                                    // on. The target slot is taken from tempPhoto at this moment,
                                    // not from when the upload began.
                                    String file_name = regiestPhotoBean.getFile_name();
                                    String url = regiestPhotoBean.getUrl();
                                    setNewPhoto(file_name,url);
                                    loadingPageUtils.dismiss();
                                }else if(code==-1){
                                    ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
                                    loadingPageUtils.dismiss();
                                }else if(code==-2){
                                    aglinLogin();
                                }
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
                            loadingPageUtils.dismiss();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     *  设置图片
     * @param file_name
     * @param url
     */
    private void setNewPhoto(String file_name, String url) {
        // Only the file name is kept for submit; the URL just feeds Glide. For example, after a
        // tap on the third slot tempPhoto is 2: photos gets key 2 set to the returned name,
        // regiestIvThree loads the URL, and mydataTvThree is hidden.
        photos.put(tempPhoto,file_name);
        // An index outside 0 to 5 would still be stored in the map but would update no view.
        switch (tempPhoto){
            case  0:
                Glide.with(this).load(url).into(regiestIvOne);
                mydataTvOne.setVisibility(View.GONE);
                break;
            case  1:
                Glide.with(this).load(url).into(regiestIvTwo);
                mydataTvTwo.setVisibility(View.GONE);
                break;
            case  2:
                Glide.with(this).load(url).into(regiestIvThree);
                mydataTvThree.setVisibility(View.GONE);
                break;
            case  3:
                Glide.with(this).load(url).into(regiestIvFour);
                mydataTvFour.setVisibility(View.GONE);
                break;
            case  4:
                Glide.with(this).load(url).into(regiestIvFive);
                mydataTvFive.setVisibility(View.GONE);
                break;
            case  5:
                Glide.with(this).load(url).into(regiestIvSix);
                mydataTvSix.setVisibility(View.GONE);
                break;

        }

    }

    /**
     * 修改资料
     */
    private void changeData(String uid, String name, String phone, String id_car_id, String id_card, String id_card_b, String drive_card, String drive_card_b, String xingshizheng, String zigezheng) {
        // Shows the loading view and sends all ten values as one JSON object. On code 1 it shows
        // the success toast and calls finishPage. Codes 0, -1 and -2 dismiss the loading view, and
        // a parse failure falls into the catch with a generic error.
        loadingPageUtils.show();
        UpMyDataParamsBean upMyDataBean = new UpMyDataParamsBean();
        upMyDataBean.setUid(uid);
        upMyDataBean.setName(name);
        upMyDataBean.setPhone(phone);
        upMyDataBean.setId_card_id(id_car_id);
        upMyDataBean.setId_card(id_card);
        upMyDataBean.setId_card_b(id_card_b);
        upMyDataBean.setDrive_card(drive_card);
        upMyDataBean.setDrive_card_b(drive_card_b);
        upMyDataBean.setXingshizheng(xingshizheng);
        upMyDataBean.setZigezheng(zigezheng);
        OkhttpJsonUtils
                .post()
                .seturl("https://app.example/api/app/drive/edit")
                .setcontent(new Gson().toJson(upMyDataBean))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
                        loadingPageUtils.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response!=null){
                            try {
                            BaseDataBean baseData = JsonUtil.parseJsonToBean(response, BaseDataBean.class);
                            if(baseData!=null){
                                int code = baseData.getResult().getCode();
                                String message = baseData.getResult().getMessage();
                                if(code==0){
                                  ToastUtils.showToast(message);
                                    loadingPageUtils.dismiss();
                                }else if (code==1){
                                    ToastUtils.showToastView(1,MyDataActivity.this, CommonUtil.getString(R.string.mycar_change));
                                    finishPage();
                                }else if(code==-1){
                                    loadingPageUtils.dismiss();
                                    ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
                                }else if(code==-2){
                                    loadingPageUtils.dismiss();
                                    aglinLogin();
                                }
                            }
                            } catch (Exception e) {
                                ToastUtils.showToast(CommonUtil.getString(R.string.system_error));
                                loadingPageUtils.dismiss();
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


    /**
     * Repeats the initial profile fetch when a uid is stored; the same onResponse fills the map
     * and the views again.
     */
    @Override
    public void executeRequestNetwork() {
        String uid = PrefUtils.getUid(this);
        if(!TextUtils.isEmpty(uid)){
            getData(uid);
        }
    }
}
