/*
 * A ViewPager adapter that pages through images full screen in a zoomable PhotoView. Each page
 * shows whether its image is in the selection list. Tapping the image reports the page position,
 * and tapping the select icon asks a listener, which decides the outcome: 1 shows the image as
 * selected, 0 as unselected, and any other value leaves the icon as it is. Pages are built in
 * instantiateItem and removed in destroyItem, and the page view itself serves as the key object.
 */
package com.beldario.app.ui.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.beldario.app.R;
import com.beldario.app.bean.ImageBean;

import app.util.VersionUtils;
import app.util.ImageLoader;

import java.io.File;
import java.util.List;

public class ImagePreviewAdapter extends PagerAdapter {
    private List<ImageBean> images;
    /**
     * Kept by reference and only read through contains when a page is built. A page that already
     * exists changes its icon only from the select listener's return value.
     */
    private List<ImageBean> selectImages;
    private Context context;
    private LayoutInflater inflater;

    public ImagePreviewAdapter(Context context, List<ImageBean> images, List<ImageBean> selectImages) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.images = images;
        this.selectImages = selectImages;
    }

    @Override
    public int getCount() {
        // A null image list gives zero pages.
        return images != null ? images.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so identity is the match.
        return view == object;
    }

    private void setItemSelect(ImageView imageView, boolean isSelect) {
        if (isSelect) {
            imageView.setImageResource(R.mipmap.base_radio_selected);
        } else {
            imageView.setImageResource(R.mipmap.base_radio_unselect);
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds because both branches of instantiateItem return a View.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        if (images != null && position >= 0 && position < images.size()) {
            // Inflated without a parent, so the sizes are supplied as MATCH_PARENT when the view
            // is added to the container.
            View itemView = inflater.inflate(R.layout.item_image_preview, null);
            PhotoView photoView = itemView.findViewById(R.id.imageview_image_preview_content);
            TextView textView = itemView.findViewById(R.id.tv_image_preview_select);
            ImageView ivSelect = itemView.findViewById(R.id.iv_image_preview_select);
            ImageBean imageBean = images.get(position);
            // 图片内容
            if (VersionUtils.isAndroidQ()) {
                // When isAndroidQ reports true the image is loaded by content Uri; otherwise it is
                // loaded from the file path.
                ImageLoader.loadUriImage(context, imageBean.getImageUri(), photoView);
            } else {
                ImageLoader.loadFileImage(context, new File(imageBean.getImagePath()), photoView);
            }
            // 图片选择
            setItemSelect(ivSelect, selectImages != null && selectImages.contains(imageBean));
            // 点击图片
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onImageItemClickListener != null) {
                        onImageItemClickListener.OnItemClick(position);
                    }
                }
            });
            // 点击选择
            ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onImageSelectListener != null) {
                        // The listener is expected to update the selection itself; this code only
                        // sets the icon to match the result.
                        int res = onImageSelectListener.OnImageSelect(imageBean);
                        switch (res) {
                            case 1: // 添加
                                setItemSelect(ivSelect, true);
                                break;
                            case 0: // 移除
                                setItemSelect(ivSelect, false);
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
            // 加入视图
            container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return itemView;
        } else { // 无效位置，返回空视图
            // An out-of-range position still gets an empty View added and returned, so destroyItem
            // has a view to remove later.
            View view = new View(context);
            container.addView(view);
            return view;
        }
    }

    /**
     * Null until set; taps on the image are ignored while it is null.
     */
    private OnImageItemClickListener onImageItemClickListener;
    public interface OnImageItemClickListener {
        void OnItemClick(int position);
    }
    public void setOnImageItemClickListener(OnImageItemClickListener onImageItemClickListener) { this.onImageItemClickListener = onImageItemClickListener; }

    /**
     * Null until set; with no listener, tapping the select icon changes nothing.
     */
    private OnImageSelectListener onImageSelectListener;
    public interface OnImageSelectListener {
        // 1 添加 0 移除 其他 不改变选择状态
        int OnImageSelect(ImageBean imageBean);
    }
    public void setOnImageSelectListener(OnImageSelectListener onImageSelectListener) { this.onImageSelectListener = onImageSelectListener; }
}
