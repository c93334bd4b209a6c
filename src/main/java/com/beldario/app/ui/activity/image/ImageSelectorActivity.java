/*
 * Image picker that shows device images in a three-column grid grouped by folder; the presenter
 * loads the folders only after storage permission is granted. Selection is kept by
 * ImageSelectorAdapter, and the activity mirrors the count into the right button and preview label
 * through handler message 2, while message 1 shows a newly chosen folder. Preview and image taps
 * open ImagePreviewActivity with request code 10001; an OK result submits, and any other result
 * refreshes the grid. Submitting turns the selection into strings for processImages, and
 * onImagesChosen posts the final list on RxBus under eventType before finishing.
 */
package com.beldario.app.ui.activity.image;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldario.app.R;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.bean.ImageBean;
import com.beldario.app.bean.ImageFolderBean;
import com.beldario.app.ui.activity.camera.CameraActivity;
import com.beldario.app.ui.adpater.ImageFolderAdapter;
import com.beldario.app.ui.adpater.ImageSelectorAdapter;

import app.util.ClickThrottle;
import app.util.PermissionRequester;
import app.util.RxBus;
import app.util.StringUtils;
import app.util.VersionUtils;

import popup.ImageFolderPopup;

import selector.ImageSelectorView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择器
 */
public class ImageSelectorActivity extends BaseActivity<ImageSelectorPresenter> implements ImageSelectorView
{
    /**
     * Holds the activity weakly, so pending messages do not keep it alive; once it has been
     * collected, messages are dropped.
     */
    private static class ImageSelectorHandler extends Handler
    {
        private WeakReference<ImageSelectorActivity> activityRef;

        ImageSelectorHandler(ImageSelectorActivity context)
        {
            activityRef = new WeakReference<>(context);
        }

        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            ImageSelectorActivity activity = activityRef.get();
            if(activity != null)
            {
                switch(msg.what)
                {
                    case 1:
                        // Message 1 does nothing until a folder has been chosen from the popup.
                        if(activity.getCurrentFolder() != null)
                        {
                            activity.tvFolderName.setText(activity.getCurrentFolder().getName());
                            activity.getAdapter().updateAdapter(activity.getCurrentFolder().getImages());
                        }
                        break;
                    case 2:
                        // obj carries the boxed Integer that showSelectCount puts in; this cast
                        // unboxes it.
                        int selectCount = (int)msg.obj;
                        // For example, 3 selected of 9 shows "确定(3/9)" and "预览(3)", while zero
                        // resets both labels and disables both controls.
                        if(selectCount > 0)
                        {
                            if(activity.getMaxCount() > 1){
                                activity.setRightButtonText("确定(" + selectCount + "/" + activity.getMaxCount() + ")");
                            }
                            activity.tvPreview.setText("预览(" + selectCount + ")");
                            activity.setRightButtonEnabled(true);
                            activity.tvPreview.setEnabled(true);
                        }
                        else
                        {
                            if(activity.getMaxCount() > 1){
                                activity.setRightButtonText("确定");
                            }
                            activity.tvPreview.setText("预览");
                            activity.setRightButtonEnabled(false);
                            activity.tvPreview.setEnabled(false);
                        }
                        break;
                }
            }
        }
    }

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.tv_folder_name)
    TextView tvFolderName;
    @BindView(R.id.tv_preview)
    TextView tvPreview;

    private ImageSelectorAdapter adapter;
    private ImageFolderPopup folderPopup;
    private ImageFolderBean currentFolder;
    private ImageSelectorHandler handler;
    /**
     * Key used for the RxBus result; it also decides the report flag in submitSelected and whether
     * the camera may open.
     */
    private String eventType;

    // 是否需要显示相机按钮
    private boolean cameraEnabled = false;

    private int maxCount = 9;

    // 弹出窗口的偏移值
    private int popupOffset;

    /**
     * 功能描述：启动图片选择器
     *
     * @param context   启动的上下文
     * @param maxCount  最大可选图片数量
     * @param eventType 事件类型
     */
    public static void start(Activity context, int maxCount, String eventType)
    {
        Intent intent = new Intent(context, ImageSelectorActivity.class);
        intent.putExtra("maxCount", maxCount);
        intent.putExtra("eventType", eventType);
        // Started without requesting a result; the chosen images come back only through RxBus.
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.ac_image_selector;
    }

    @Override
    public void initData()
    {
        Intent intent = getIntent();
        maxCount = intent.getIntExtra("maxCount", 9);
        eventType = intent.getStringExtra("eventType");
        // start does not put a "selectImages" extra, so this is null unless the intent was built
        // elsewhere.
        List selectedImages = (List)intent.getSerializableExtra("selectImages");
        GridLayoutManager gm = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gm);
        adapter = new ImageSelectorAdapter(getContext(), cameraEnabled, maxCount,selectedImages);
        adapter.setOnImageItemClickListener(new ImageSelectorItemClickListener());
        adapter.setOnImageSelectListener(new ImageSelectorSelectListener());
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // 请求存储权限
        requestPermission(new PermissionRequester.SimpleCallback()
        {
            @Override
            public void onAllGranted()
            {
                getPresenter().loadImageFolders();
            }

            @Override
            public void onDenied()
            {
                showMessage("存储权限被拒绝，无法加载相册图片");
            }
        }, "SELECT_IMAGE");
    }

    @Override
    public void initListener()
    {
        setTitle("图片");
        setLeftIconVisible(true);
        setRightButtonText("确定");
        setRightButtonEnabled(false);
        // The handler is created here, so any count update before this point would have no handler
        // to post to.
        handler = new ImageSelectorHandler(this);
    }

    @OnClick({R.id.tv_folder_name, R.id.tv_preview})
    public void onClick(View v)
    {
        // Repeated taps that come too close together are dropped.
        if(ClickThrottle.isFastClick())
        {
            return;
        }
        switch(v.getId())
        {
            case R.id.tv_folder_name:
                // The folder popup only exists after showFolders has run, so earlier taps do
                // nothing.
                if(null != folderPopup)
                {
                    showFolderPopup(tvFolderName, folderPopup);
                }
                break;
            case R.id.tv_preview:
                // The preview pages come from a new list holding the current selection, kept
                // separate from the selection list passed for toggling.
                List<ImageBean> previewImages = new ArrayList();
                previewImages.addAll(adapter.getSelectImages());
                ImagePreviewActivity.start(this, previewImages, adapter.getSelectImages(), maxCount, adapter.getSelectCount(), 0);
                break;
        }
    }

    @Override
    public void onClickBtnRight(){
        submitSelected();
    }

    @Override
    public void showFolders(List<ImageFolderBean> folders)
    {
        // Shows the first folder's images at first; an empty folder list would make get(0) throw.
        adapter.updateAdapter(folders.get(0).getImages());
        folderPopup = new ImageFolderPopup(getContext(), folders, new FolderSelectListener());
        folderPopup.setAnimationStyle(R.style.popup_window_anim);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code used by ImagePreviewActivity.start.
        if(requestCode == 10001)
        {
            if(resultCode == RESULT_OK){
                submitSelected();
            }else{
                // The preview may have toggled selections, so the grid and the count are redrawn
                // from the adapter.
                adapter.notifyDataSetChanged();
                showSelectCount(adapter.getSelectCount());
            }
        }
    }

    @Override
    public void onImagesChosen(List<String> images)
    {
        // Sends the image strings on RxBus under eventType, then closes the picker.
        RxBus.getDefault().send(eventType, images);
        finish();
    }

    @Override
    public void onDestroy()
    {
        // Closes a popup that is still showing before the activity is destroyed.
        dismissFolderPopup();
        super.onDestroy();
    }

    private void dismissFolderPopup()
    {
        if(null != folderPopup && folderPopup.isShowing())
        {
            folderPopup.dismiss();
            folderPopup = null;
        }
    }

    @Override
    public String getLogTag()
    {
        return ImageSelectorActivity.class.getSimpleName();
    }

    @Override
    public ImageSelectorPresenter createPresenter()
    {
        return new ImageSelectorPresenter(this);
    }

    private class FolderSelectListener implements ImageFolderAdapter.OnImageFolderSelectListener
    {
        @Override
        public void OnFolderSelect(ImageFolderBean folder){
            // Closes the popup first, then stores the folder and posts message 1 to show its name
            // and images.
            if(null != folderPopup && folderPopup.isShowing())
            {
                folderPopup.dismiss();
            }
            setCurrentFolder(folder);
            getHandler().sendEmptyMessage(1);
        }
    }

    private class ImageSelectorSelectListener implements ImageSelectorAdapter.OnImageSelectListener
    {
        @Override
        public void OnImageSelect(int selectedCount){
            showSelectCount(selectedCount);
        }
    }

    private class ImageSelectorItemClickListener implements ImageSelectorAdapter.OnImageItemClickListener
    {
        @Override
        public void OnCameraClick(){
            // The camera opens only when it is enabled and eventType is not blank; the picker then
            // finishes, so the camera screen takes over.
            if(isCameraEnabled() && !StringUtils.isBlank(getEventType()))
            {
                CameraActivity.start(ImageSelectorActivity.this, null, getEventType());
                finish();
            }
        }

        @Override
        public void OnItemClick(int position){
            // Pages through all images of the current grid data, starting at the tapped position.
            ImagePreviewActivity.start(ImageSelectorActivity.this, adapter.getData(), adapter.getSelectImages(), maxCount, adapter.getSelectCount(), position);
        }
    }

    private void submitSelected()
    {
        List<ImageBean> selectImages = adapter.getSelectImages();
        // With no selection, submitting does nothing.
        if(null != selectImages && selectImages.size() > 0)
        {
            List<String> images = new ArrayList<>();
            for(ImageBean image : selectImages)
            {
                // On Android Q or later each image is passed as its content URI string; earlier
                // versions pass the file path.
                if(VersionUtils.isAndroidQOrLater())
                {
                    images.add(image.getImageUri().toString());
                }
                else
                {
                    images.add(image.getImagePath());
                }
            }
            // The second argument is true only when eventType equals "report".
            getPresenter().processImages(images, !StringUtils.isBlank(eventType) && eventType.equals("report"));
        }
    }

    private void showSelectCount(int selectCount)
    {
        // obtainMessage takes a message from the handler's pool instead of allocating a new one.
        Message msg = handler.obtainMessage();
        msg.what = 2;
        msg.obj = selectCount;
        handler.sendMessage(msg);
    }

    private ImageSelectorHandler getHandler()
    {
        return handler;
    }

    private ImageSelectorAdapter getAdapter()
    {
        return adapter;
    }

    private int getMaxCount()
    {
        return maxCount;
    }

    private boolean isCameraEnabled()
    {
        return cameraEnabled;
    }

    private String getEventType()
    {
        return eventType;
    }

    private ImageFolderBean getCurrentFolder()
    {
        return currentFolder;
    }

    private ImageFolderBean setCurrentFolder(ImageFolderBean currentFolder)
    {
        this.currentFolder = currentFolder;
        return currentFolder;
    }

    /**
     * 功能描述：展示PopWindow并修正弹出方向
     *
     * @param anchor      锚点
     * @param popupWindow ImageFolderPopup
     */
    private void showFolderPopup(View anchor, ImageFolderPopup popupWindow)
    {
        // Measures the popup only once, because the offset is cached after the first show.
        if(popupOffset == 0)
        {
            View contentView = popupWindow.getContentView();
            // Measures the content with the popup's width size as an unspecified width and its
            // exact height, then offsets by minus that height plus the anchor's height, so the
            // drop-down opens above the anchor. For example, content 600 px and anchor 48 px give
            // an offset of -648.
            contentView.measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(popupWindow.getWidth()), View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(popupWindow.getHeight()), View.MeasureSpec.EXACTLY));
            popupOffset = -(contentView.getMeasuredHeight() + anchor.getHeight());
        }
        popupWindow.showAsDropDown(anchor, 0, popupOffset, Gravity.START);
    }
}
