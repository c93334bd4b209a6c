/*
 * Shows a grid of chosen image file paths, followed by a trailing camera cell while there are
 * fewer than maxCount paths. Tapping the camera cell calls OnCameraClick, and tapping an image
 * reports its position. The delete icon removes that path from the data and redraws everything.
 * getItemCount, getItemViewType and onBindViewHolder all rely on the same rule, "last position and
 * fewer than maxCount paths", so they must change together.
 */
package com.beldario.app.ui.adpater;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;

import app.util.ImageLoader;

import java.io.File;
import java.util.List;

public class ImageAdapter extends BaseRecyclerAdapter<String> {
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_IMAGE = 2;

    /**
     * The image cap. Once the data size reaches it, the camera cell is no longer added.
     */
    private int maxCount;

    public ImageAdapter(Context context, List<String> list, int maxCount) {
        super(context, list);
        this.maxCount = maxCount;
    }

    @Override
    public int getItemCount() {
        // Example with maxCount 9: 3 paths give 4 items, and position 3 is the camera; 9 paths
        // give 9 items and no camera.
        int itemCount = super.getItemCount();
        if (itemCount < maxCount) {
            return itemCount + 1;
        } else {
            return itemCount;
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        switch (viewType) {
            case TYPE_CAMERA:
                return R.layout.item_common_camera;
            default:
                return R.layout.item_common_image;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The same test as in getItemCount and onBindViewHolder. If they disagree, a cell would
        // get the wrong layout or the wrong bind.
        if (position == getItemCount() - 1 && getData().size() < maxCount) {
            return TYPE_CAMERA;
        } else {
            return TYPE_IMAGE;
        }
    }

    private OnImageItemClickListener onImageItemClickListener;
    public interface OnImageItemClickListener {
        void OnCameraClick();
        void OnImageClick(int position);
    }
    public void setOnImageItemClickListener(OnImageItemClickListener onImageItemClickListener) { this.onImageItemClickListener = onImageItemClickListener; }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position, String item) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_CAMERA:
                holder.setClickListener(R.id.imageview_camera_open, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onImageItemClickListener != null) {
                            onImageItemClickListener.OnCameraClick();
                        }
                    }
                });
                break;
            case TYPE_IMAGE:
                ImageView imageView = holder.getImageView(R.id.imageview_image_value);
                ImageView ivDelete = holder.getView(R.id.iv_image_delete);
                // Each item is used as a file path on the device.
                ImageLoader.loadFileImageSimple(getContext(), new File(item), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onImageItemClickListener != null) {
                            onImageItemClickListener.OnImageClick(position);
                        }
                    }
                });
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position was captured at bind time. notifyDataSetChanged rebinds
                        // every cell, so the remaining images get fresh positions, and the camera
                        // cell comes back once the count drops below maxCount.
                        getData().remove(position);
                        ImageAdapter.this.notifyDataSetChanged();
                    }
                });
                break;
        }
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        if (position == getItemCount() - 1 && getData().size() < maxCount) {
            // Here the position equals the data size, so there is no data item for it. The base
            // bind is skipped and convert is called with a null item, which the camera branch
            // never reads.
            convert(holder, position, null);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
