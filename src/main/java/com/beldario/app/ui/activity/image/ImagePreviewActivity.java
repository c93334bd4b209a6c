/*
 * Shows a full-screen pager of images and lets the user toggle each one's selection, up to a
 * maximum. The image list and the selection list are handed over through static fields that start
 * sets and initData clears, while the counts and starting page travel in an intent bundle. Page
 * changes post message 1 and selection changes post message 2 to a handler that holds the activity
 * weakly; message 1 rewrites the "n/total" title and message 2 updates the right button. Selection
 * edits act on the list object passed in as selectedImages, and the right button finishes with
 * RESULT_OK and an empty intent.
 */
package com.beldario.app.ui.activity.image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity;
import com.beldario.app.bean.ImageBean;
import com.beldario.app.ui.adpater.ImagePreviewAdapter;
import com.beldario.app.widget.myview.HackyViewPager;

import app.camera.preview.ViewSpringAnimator;
import app.util.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ImagePreviewActivity extends SimpleActivity implements ViewPager.OnPageChangeListener
{
    /**
     * Holds the activity through a WeakReference, so a pending message does not keep a finished
     * activity alive; once the activity has been collected, handleMessage does nothing.
     */
    private static class ImagePreviewHandler extends Handler
    {
        private WeakReference<ImagePreviewActivity> activityRef;

        ImagePreviewHandler(ImagePreviewActivity context)
        {
            activityRef = new WeakReference<>(context);
        }

        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            ImagePreviewActivity activity = activityRef.get();
            if(activity != null)
            {
                switch(msg.what)
                {
                    case 1:
                        // The title is one-based; for example, currentPosition 0 with 5 images
                        // shows "1/5".
                        activity.setTitle((activity.currentPosition + 1) + "/" + activity.getImages().size());
                        break;
                    case 2:
                        // The button is enabled only while at least one image is selected, and the
                        // count is added to its text only when more than one may be chosen; for
                        // example, 2 selected of 9 shows "确定(2/9)".
                        if(activity.getSelectCount() > 0)
                        {
                            activity.setRightButtonEnabled(true);
                            if(activity.getMaxCount() > 1){
                                activity.setRightButtonText("确定(" + activity.getSelectCount() + "/" + activity.getMaxCount() + ")");
                            }
                        }
                        else
                        {
                            activity.setRightButtonEnabled(false);
                            if(activity.getMaxCount() > 1){
                                activity.setRightButtonText("确定");
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Static hand-off slots between start and the next initData; they hold the lists by reference,
     * so the lists are never put into the bundle.
     */
    private static List<ImageBean> imageList;
    private static List<ImageBean> selectedList;
    private List<ImageBean> images;
    private List<ImageBean> selectedImages;
    private int maxCount;
    private int selectCount;
    private ImagePreviewAdapter adapter;
    private ImagePreviewHandler handler;
    /**
     * Index of the page on screen; it feeds the title and is updated by onPageSelected.
     */
    private int currentPosition;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.view_pager)
    HackyViewPager viewPager;

    /**
     * Whether the status bar and header are shown; each image tap flips it.
     */
    private boolean barShown = true;

    /**
     * 功能描述：静态唯一的start方法
     *
     * @param cxt         启动的上下文
     * @param images      图片源集合
     * @param maxCount    最大可选图片数量
     * @param selectCount 已选中的图片数量
     * @param position    最初展示的item
     */
    public static void start(Activity cxt, List<ImageBean> images, List<ImageBean> selectedImages, int maxCount, int selectCount, int position)
    {
        ImagePreviewActivity.imageList = images;
        ImagePreviewActivity.selectedList = selectedImages;
        Intent intent = new Intent(cxt, ImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("maxCount", maxCount);
        bundle.putInt("selectCount", selectCount);
        bundle.putInt("currentPosition", position);
        intent.putExtra("preview", bundle);
        // Request code 10001 is the value ImageSelectorActivity checks in onActivityResult.
        cxt.startActivityForResult(intent, 10001);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.ac_image_preview;
    }

    @Override
    public void initData()
    {
        // Reads each static slot and clears it at once, so the lists are not held after this
        // screen; an activity created again without start finds null here and closes.
        this.images = imageList;
        imageList = null;
        this.selectedImages = selectedList;
        selectedList = null;
        // With no images there is nothing to page through, so the screen logs the problem and
        // closes without setting up the pager.
        if(null == images || images.size() == 0)
        {
            LogUtils.logErrorWithTag(getLogTag(), "图片预览数据已丢失，直接关闭预览页面");
            finish();
            return;
        }
        if(selectedImages == null)
        {
            selectedImages = new ArrayList<>();
        }
        Bundle bundle = getIntent().getBundleExtra("preview");
        if(bundle != null)
        {
            // The defaults 9, 0 and 0 apply only to missing keys; with no bundle at all the fields
            // keep 0, so maxCount 0 makes every selection attempt hit the limit branch.
            maxCount = bundle.getInt("maxCount", 9);
            selectCount = bundle.getInt("selectCount", 0);
            currentPosition = bundle.getInt("currentPosition", 0);
        }
        adapter = new ImagePreviewAdapter(this, images, selectedImages);
        adapter.setOnImageItemClickListener(new ImagePreviewItemClickListener());
        adapter.setOnImageSelectListener(new ImagePreviewSelectListener());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(currentPosition);
        // Both updates are posted rather than applied directly, so they run on a later pass of the
        // main loop. The handler is created in initListener, so that method must already have run.
        handler.sendEmptyMessage(1);
        handler.sendEmptyMessage(2);
    }

    @Override
    public void initImmersionBar()
    {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
    }

    @Override
    public void initListener()
    {
        setLeftIconVisible(true);
        setRightButtonText("确定");
        setRightButtonEnabled(false);
        // The header height is the status bar height plus the common bar height, and the top
        // padding equals the status bar height, so the header's content sits below the status bar.
        int sH = ImmersionBar.getStatusBarHeight(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, sH+getContext().getResources().getDimensionPixelSize(R.dimen.common_bar_height));
        rlHead.setLayoutParams(layoutParams);
        rlHead.setPadding(0,sH,0,0);
        handler = new ImagePreviewHandler(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        // Stores the new page before posting message 1, because the handler reads currentPosition
        // when it builds the title.
        this.currentPosition = position;
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    private class ImagePreviewItemClickListener implements ImagePreviewAdapter.OnImageItemClickListener
    {
        @Override
        public void OnItemClick(int position)
        {
            // A tap on any image toggles the status bar and the header together; the tapped
            // position is ignored.
            if(isBarShown())
            {
                hideStatusBar();
            }
            else
            {
                showStatusBar();
            }
        }
    }

    private boolean isBarShown()
    {
        return barShown;
    }

    private void hideStatusBar()
    {
        barShown = false;
        ImmersionBar.hideStatusBar(getWindow());
        // Slides the header up by its own measured height, so it moves fully off screen;
        // showStatusBar runs the reverse translation.
        ViewSpringAnimator.forView(rlHead).animateTranslation(0, 0, 0, -rlHead.getHeight());
    }

    private void showStatusBar()
    {
        barShown = true;
        ImmersionBar.showStatusBar(getWindow());
        ViewSpringAnimator.forView(rlHead).animateTranslation(0, -rlHead.getHeight(), 0, 0);
    }

    private class ImagePreviewSelectListener implements ImagePreviewAdapter.OnImageSelectListener
    {
        /**
         * Returns 0 when the image was deselected, 1 when it was selected, and -1 when the limit
         * blocked it.
         */
        @Override
        public int OnImageSelect(ImageBean image){
            // Membership uses the list's contains, so it depends on how ImageBean defines
            // equality.
            if(getSelectedImages().contains(image)){
                decrementSelectCount();
                getSelectedImages().remove(image);
                getHandler().sendEmptyMessage(2);
                return 0;
            }else{
                // For example, with maxCount 9 and 9 already selected, a tenth image is refused
                // with a toast and the list is left unchanged.
                if(getSelectCount() < getMaxCount())
                {
                    incrementSelectCount();
                    getSelectedImages().add(image);
                    getHandler().sendEmptyMessage(2);
                    return 1;
                }
                else{
                    ToastUtils.show("您最多只能选择" + getMaxCount() + "张图片");
                    return -1;
                }
            }
        }
    }

    @Override
    public void onClickBtnRight(){
        // The result intent carries no data; the selection is available only through the list
        // passed to start.
        setResult(RESULT_OK,new Intent());
        finish();
    }

    private List getImages()
    {
        return images;
    }

    private List getSelectedImages()
    {
        return selectedImages;
    }

    private int getMaxCount()
    {
        return maxCount;
    }

    /**
     * Post-increment returns the count before the change; both callers ignore the return value.
     */
    private int incrementSelectCount()
    {
        return selectCount++;
    }

    private int decrementSelectCount()
    {
        return selectCount--;
    }

    private int getSelectCount()
    {
        return selectCount;
    }

    private ImagePreviewHandler getHandler()
    {
        return handler;
    }
}
