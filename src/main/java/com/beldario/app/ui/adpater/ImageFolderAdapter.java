/*
 * Lists image folders, each showing its first image as a cover, the folder name, the image count
 * followed by 张, and a check mark on the selected folder. Tapping a folder that has images records
 * its position, rebinds every row to move the check mark, and then passes the folder to an
 * optional listener. A folder whose image list is null or empty shows no cover and a count of 0,
 * and its click listener is cleared, so it cannot be selected.
 */
package com.beldario.app.ui.adpater;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.ImageBean;
import com.beldario.app.bean.ImageFolderBean;

import app.util.VersionUtils;
import app.util.ImageLoader;

import java.io.File;
import java.util.List;

public class ImageFolderAdapter extends BaseRecyclerAdapter<ImageFolderBean> {
    /**
     * Starts at 0, so the first folder is marked before any tap. Only taps change it.
     */
    private int selectFolderPosition;

    public ImageFolderAdapter(Context context, List<ImageFolderBean> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId(int viewType) { return R.layout.item_folder_image; }

    private OnImageFolderSelectListener onImageFolderSelectListener;
    public interface OnImageFolderSelectListener {
        void OnFolderSelect(ImageFolderBean imageFolderBean);
    }
    public void setOnImageFolderSelectListener(OnImageFolderSelectListener onImageFolderSelectListener) { this.onImageFolderSelectListener = onImageFolderSelectListener; }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position, ImageFolderBean item) {
        // 选中
        holder.setVisibility(R.id.imageview_folder_image_select, selectFolderPosition == position ? View.VISIBLE : View.GONE);
        // 图片封面
        List<ImageBean> images = item.getImages();
        if (images != null && images.size() > 0) {
            ImageView imageView = holder.getImageView(R.id.imageview_folder_image_cover);
            // When isAndroidQ reports true the cover is loaded by content Uri; otherwise it is
            // loaded from the file path.
            if (VersionUtils.isAndroidQ()) {
                ImageLoader.loadUriImageSimple(getContext(), images.get(0).getImageUri(), imageView);
            } else {
                ImageLoader.loadFileImageSimple(getContext(), new File(images.get(0).getImagePath()), imageView);
            }
            // 图片文件夹名称
            holder.setText(R.id.tv_folder_image_name, item.getName());
            // 图片个数
            holder.setText(R.id.tv_folder_image_size, images.size() + "张");
            // 文件夹点击
            holder.setClickListener(R.id.ll_folder_image_object, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is stored before the rebind so the redrawn rows show the new
                    // mark. The listener is called after that.
                    selectFolderPosition = position;
                    ImageFolderAdapter.this.notifyDataSetChanged();
                    if (onImageFolderSelectListener != null) {
                        onImageFolderSelectListener.OnFolderSelect(item);
                    }
                }
            });
        } else {
            // A recycled row may still show another folder's cover, so the drawable is cleared.
            holder.getImageView(R.id.imageview_folder_image_cover).setImageDrawable(null);
            holder.setText(R.id.tv_folder_image_name, item.getName());
            holder.setText(R.id.tv_folder_image_size, "0张");
            // With a null listener, tapping an empty folder does nothing.
            holder.setClickListener(R.id.ll_folder_image_object, null);
        }
    }
}
