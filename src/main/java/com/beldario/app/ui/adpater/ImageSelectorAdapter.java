/*
 * A RecyclerView adapter for picking images, with an optional camera tile placed before the
 * images. When the camera is used, onBindViewHolder shifts every adapter position down by one
 * before handing it to the base class, and sets isCameraView so convert knows which layout it is
 * filling. Each selection tap toggles the image in selectImages, keeps selectCount in step and
 * refuses new picks once maxCount is reached. The host learns of taps and count changes through
 * the two listener interfaces.
 */
package com.beldario.app.ui.adpater;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.hjq.toast.ToastUtils;
import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.ImageBean;

import app.util.ImageLoader;
import app.util.VersionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍照选择适配器（单选、多选）
 */
public class ImageSelectorAdapter extends BaseRecyclerAdapter<ImageBean> {

    //图片列表项目视图类型
    private final static int TYPE_CAMERA = 0x01;
    private final static int TYPE_IMAGE = 0x02;
    /**
     * This is the same list object passed to the constructor when one was given, so toggling here
     * also changes the caller's list.
     */
    private List<ImageBean> selectImages;//选中的图片集合
    private boolean useCamera;
    /**
     * Changed together with selectImages in getSelectFlag; getSelectCount re-reads it from the
     * list size.
     */
    private int selectCount;//当前已选中的图片数量
    private int maxCount;//图片的最大选择数量
    /**
     * 图片项点击监听器
     */
    private OnImageItemClickListener onImageItemClickListener;
    /**
     * 图片选中监听器
     */
    private OnImageSelectListener onImageSelectListener;
    /**
     * Set in onBindViewHolder just before the base bind call and read in convert, so it only holds
     * for the bind that is running.
     */
    private boolean isCameraView; //当前绑定的是否是相机项

    /**
     * A null existing list starts with an empty list and a count of 0. If the given list already
     * holds maxCount or more images, getSelectFlag refuses every new pick until some are removed.
     */
    public ImageSelectorAdapter(Context context, boolean useCamera, int maxCount, List<ImageBean> existImageBean) {
        super(context);
        this.useCamera = useCamera;
        this.maxCount = maxCount;

        //设置当前已有的数量
        selectCount = existImageBean != null ? existImageBean.size() : 0;
        //选中集合
        selectImages = existImageBean == null ? new ArrayList<ImageBean>() : existImageBean;

    }

    /**
     * 选中某个图片
     * 多选
     * 返回 0 标识取消
     * 1 标识 选择
     * -1 标识超数量
     */
    private int getSelectFlag(ImageBean image) {
        //判断 集合中是否包含
        if (selectImages.contains(image)) {
            //已经包含 标识取消 selectCount
            selectCount--;
            // Tapping an image that is already selected removes it and reports 0, even when the
            // limit is reached.
            selectImages.remove(image);
            return 0;
        }
        //当选中总数小于最大值
        if (selectCount < maxCount) {
            // With maxCount 9 and 8 selected, the pick is added and the count becomes 9; the next
            // new image returns -1 and nothing changes.
            selectCount++;
            selectImages.add(image);
            return 1;
        } else {///当选中总数达到最大数量
            return -1;

        }
    }

    /**
     * 设置选项
     *
     * @param mask     遮罩图片
     * @param select   选中图片
     * @param isSelect 是否选中
     */
    private void setItemSelect(ImageView mask, ImageView select, boolean isSelect) {
        // A selected item gets a stronger mask (0.7 alpha) than an unselected one (0.1).
        if (isSelect) {
            mask.setAlpha(0.7f);
            select.setImageResource(R.mipmap.ic_checkbox_selected2);
        } else {
            mask.setAlpha(0.1f);
            select.setImageResource(R.mipmap.ic_checkbox_unselected);
        }
    }

    @Override
    public int getItemCount() { //这里多一项是相机的布局
        int count = super.getItemCount();//父类的
        // The extra slot is the camera tile at position 0.
        return useCamera ? count + 1 : count;
    }

    @Override
    public int getItemLayoutId(int viewType) { //判断类型
        // viewType comes from getItemViewType below.
        if (viewType == TYPE_CAMERA) {//使用相机的布局
            return R.layout.layout_camera_item;
        } //不是相机的列表
        return R.layout.layout_img_selector_item;
    }


    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the camera, and only when useCamera is set; every other position is
        // an image.
        if (useCamera) {   //使用了相机 ，并且当前 位置是 0
            if (position == 0) {
                return TYPE_CAMERA;  //返回相机的类型
            }
            return TYPE_IMAGE;
        } else {//不给使用相机就是图片
            return TYPE_IMAGE;
        }

    }

    public int getSelectCount() {
        // Re-syncs the counter with the list, in case the list was changed outside getSelectFlag.
        selectCount = selectImages.size();
        return selectCount;
    }

    public List<ImageBean> getSelectImages() {
        // Returns the live list rather than a copy, so changes made by the caller affect the
        // selection.
        return selectImages;
    }

    public void setOnImageItemClickListener(OnImageItemClickListener onImageItemClickListener) {
        this.onImageItemClickListener = onImageItemClickListener;
    }

    public void setOnImageSelectListener(OnImageSelectListener onImageSelectListener) {
        this.onImageSelectListener = onImageSelectListener;
    }

    public void updateAdapter(List<ImageBean> folderList) {
        if (folderList != null) {
            // A null list is ignored, so the images already shown stay.
            refresh(folderList);
        }
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, final int position, final ImageBean imageBean) {
        // isCameraView was set by onBindViewHolder for this bind.
        if (!isCameraView) {
            //数据显示
            ImageView imageView = holder.getImageView(R.id.iv_image);
            ImageView ivMask = holder.getImageView(R.id.iv_mask);
            final ImageView ivSelect = (ImageView) holder.getView(R.id.iv_select);
            //加载图片
            if (VersionUtils.isUriSupported()) {
                // VersionUtils decides whether the image loads from its Uri or from a File built
                // from its path.
                ImageLoader.loadUriImageSimple(getContext(), imageBean.getImageUri(), imageView);
            } else {
                ImageLoader.loadFileImageSimple(getContext(), new File(imageBean.getImagePath()), imageView);
            }
            // The state is re-read from selectImages on every bind, so recycled views show the
            // right check mark.
            setItemSelect(ivMask, ivSelect, selectImages.contains(imageBean));
            //点击事件
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onImageItemClickListener != null) {
                        onImageItemClickListener.OnItemClick(position);
                    }
                }
            });
            //选择
            ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Toggles the selection and reports the outcome as 1 (added), 0 (removed) or
                    // -1 (limit reached).
                    int selectFlag = getSelectFlag(imageBean);
                    if (selectFlag < 0) {//超出最大数量
                        // For example, with maxCount 9 this reports that at most 9 images can be
                        // chosen.
                        ToastUtils.show("您最多只能选择" + maxCount + "张图片");
                    } else {//标识取消或者是 增加
                        setItemSelect(ivMask, ivSelect, selectFlag == 1);
                        if (onImageSelectListener != null) {
                            // Passes the count as it stands after this toggle.
                            onImageSelectListener.OnImageSelect(selectCount);
                        }
                    }

                }
            });
        } else {
            // The camera tile only sets up a click that opens the camera; it has no image or check
            // mark to bind.
            holder.setClickListener(R.id.layout_camera, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onImageItemClickListener != null) {
                        onImageItemClickListener.OnCameraClick();
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        if (useCamera) {
            if (position == 0) {
                isCameraView = true;
                super.onBindViewHolder(holder, position);
            } else {
                isCameraView = false;
                // Subtracting one makes adapter position 1 show data item 0, because position 0 is
                // taken by the camera tile.
                super.onBindViewHolder(holder, position - 1);//这个占位- 1
            }
        } else {
            isCameraView = false;
            super.onBindViewHolder(holder, position);
        }

    }


    /**
     * 选中图片监听
     */
    public interface OnImageSelectListener {
        /**
         * Receives the number of selected images after each successful toggle.
         */
        void OnImageSelect(int selectCount);
    }

    /**
     * 图片项点击监听
     */
    public interface OnImageItemClickListener {
        /**
         * Receives the position that convert got for the image that was tapped.
         */
        void OnItemClick(int position);

        void OnCameraClick();
    }
}
