/*
 * Shows one row per photo step, with a template image next to the user's photo, a title and a tip
 * text. Tapping an existing image opens it in ImageDialogActivity. Taking a photo is handed to
 * OnMyItemClickListener.onClickRight with the row position.
 */
package com.beldario.app.ui.adpater;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.RegisterItemBean;
import com.beldario.app.ui.activity.dialog.ImageDialogActivity;

import app.util.ImageLoader;
import app.util.StringUtils;

import java.util.List;

public class CarImageAdapter extends BaseRecyclerAdapter<RegisterItemBean> {

    private OnMyItemClickListener onMyItemClickListener;

    public CarImageAdapter(Context context, List<RegisterItemBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_car_image;
    }

    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, final int position, final RegisterItemBean item) {
        holder.setText(R.id.image_title_Tv, item.getTitle());
        ImageView template_image = holder.getImageView(R.id.image_fakeIv);
        ImageView user_image = holder.getImageView(R.id.image_realIv);
        TextView tips_txt = holder.getTextView(R.id.item_tips);
        // Clipping to the outline makes both images follow the shape of their view outline.
        template_image.setClipToOutline(true);
        user_image.setClipToOutline(true);

        ImageLoader.loadUrlImageSimple(getContext(), item.getTemplate(), template_image);
        // A blank value means no photo has been taken yet, so the placeholder drawable is shown
        // with the "点击拍照" tip. Otherwise the photo is loaded and the tip becomes "重新拍照".
        if (StringUtils.isBlank(item.getValue())) {
            user_image.setImageDrawable(getContext().getDrawable(R.drawable.icon_image_template));
            tips_txt.setText("点击拍照");
        } else {
            ImageLoader.loadUrlImageSimple(getContext(), item.getValue(), user_image);
            tips_txt.setText("重新拍照");
        }

        // A tap on the user image previews the photo if there is one; if not, it asks the listener
        // to take a photo. The tip text always asks the listener, so it is the retake path.
        user_image.setOnClickListener(v -> {
            if (!StringUtils.isBlank(item.getValue())) {
                ImageDialogActivity.openWithUrl(getContext(), item.getValue());
            } else {
                if (onMyItemClickListener != null) {
                    onMyItemClickListener.onClickRight(position);
                }
            }
        });

        // The template image opens a preview only when its URL is not blank.
        template_image.setOnClickListener(v -> {
            if (!StringUtils.isBlank(item.getTemplate())) {
                ImageDialogActivity.openWithUrl(getContext(), item.getTemplate());
            }
        });

        tips_txt.setOnClickListener(v -> {
            if (onMyItemClickListener != null) {
                onMyItemClickListener.onClickRight(position);
            }
        });
    }

    public interface OnMyItemClickListener {

        void onClickRight(int position);

        void onClickLeft(String filePath);
    }

}
