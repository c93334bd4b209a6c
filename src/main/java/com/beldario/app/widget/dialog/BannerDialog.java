/*
 * Shows a dialog whose banner pages through one image per URL, with a page indicator and a close
 * button that dismisses it. The URL list given to the constructor is both the adapter's data and
 * the list each page reads its image from. initView wires the close click, the indicator colours,
 * the page callback and the adapter onto the banner in one chain.
 */
package com.beldario.app.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.widget.dialog.base.BaseDialog;
import com.beldario.app.widget.banner.Banner;
import com.beldario.app.widget.banner.IndicatorView;

import app.util.ImageUtils;

import java.util.List;

public class BannerDialog extends BaseDialog implements View.OnClickListener {

    public List<String> imageUrls;

    public BannerDialog(Context context, List<String> imageUrls) {
        super(context);
        this.imageUrls = imageUrls;
    }

    @Override
    public int getWindowMode() {
        return 10031;
    }

    @Override
    public String getName() {
        return BannerDialog.class.getSimpleName();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_base_register_activity_008d;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // Only offImageView is registered, and onClick dismisses the dialog when that id arrives;
        // any other id falls through.
        findViewById(R.id.offImageView).setOnClickListener(this);
        Banner bannerView = (Banner) findViewById(R.id.bannerView);
        bannerView.setIndicator(new IndicatorView(getContext())
                .setIndicatorColor(getContext().getResources().getColor(R.color.face_liveness_initial_border))
                .setIndicatorSelectedColor(getContext().getResources().getColor(R.color.material_on_background_emphasis_high_type)))
                .setOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                    }
                })
                .setAdapter(new BannerAdapter(getContext(), imageUrls));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.offImageView) {
            dismiss();
        }
    }

    @Override
    public int getDialogStyle() {
        return 2;
    }

    public class BannerAdapter extends BaseRecyclerAdapter<String> {

        public BannerAdapter(Context context, List<String> data) {
            super(context, data);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.layout_banner_dialog_0078;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, String item) {
            ImageView img = holder.getView(R.id.imgView);
            // Reads the URL from the dialog's imageUrls at this position rather than from item;
            // both come from the same list, so the page gets the matching URL.
            ImageUtils.loadImage(getContext(), imageUrls.get(position), img);
        }
    }
}
