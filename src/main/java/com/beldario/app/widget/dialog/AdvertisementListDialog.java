/*
 * Shows a list of advertisements as a swipeable Banner with a page indicator and a close button.
 * The constructor stores the list. initView builds an AdvertisementListAdapter over it and
 * attaches the adapter to the banner. The item click listener is only handed to the adapter inside
 * initView, so setItemClickListener must be called before initView runs. getCurrentPosition also
 * depends on initView having stored the banner.
 */
package com.beldario.app.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.bean.AdvertisementBean;
import com.beldario.app.ui.adpater.AdvertisementListAdapter;
import com.beldario.app.widget.banner.Banner;
import com.beldario.app.widget.banner.IndicatorView;
import com.beldario.app.widget.dialog.base.BaseDialog;

import java.util.List;

public class AdvertisementListDialog extends BaseDialog implements View.OnClickListener {
    public Banner banner;
    public List<AdvertisementBean> advertisements;
    public BaseRecyclerAdapter.OnItemClickListener itemClickListener;

    public AdvertisementListDialog(Context context, List<AdvertisementBean> advertisements) {
        super(context);
        this.advertisements = advertisements;
    }

    @Override
    public String getName() {
        return AdvertisementListDialog.class.getSimpleName();
    }

    @Override
    public int getDialogStyle() {
        return 2;
    }

    @Override
    public int getWindowMode() {
        return 10031;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_advertisement_list;
    }

    @Override
    public void initView() {
        // Both views come from dialog_advertisement_list. Keeping the banner in a field lets
        // getCurrentPosition read it later.
        ImageView close_btn = (ImageView) findViewById(R.id.close_btn);
        Banner banner_view = (Banner) findViewById(R.id.banner_view);
        this.banner = banner_view;

        close_btn.setOnClickListener(this);

        BaseRecyclerAdapter<AdvertisementBean> adapter = new AdvertisementListAdapter(this.getContext(), advertisements);
        if (null != itemClickListener) {
            adapter.setOnItemClickListener(itemClickListener);
        }
        // The indicator draws unselected pages in gray_middle and the current page in white.
        IndicatorView indicatorView = new IndicatorView(getContext())
                .setIndicatorColor(getContext().getResources().getColor(R.color.gray_middle))
                .setIndicatorSelectedColor(getContext().getResources().getColor(R.color.white));
        // setIndicator returns the banner, which lets setAdapter be chained onto it.
        banner.setIndicator(indicatorView).setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    /**
     * Returns the banner's current page.
     */
    public int getCurrentPosition() {
        return banner.getCurrentPager();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the close button is registered with this listener, and it just dismisses the
        // dialog.
        if (id == R.id.close_btn) {
            dismiss();
        }
    }

    public void setItemClickListener(BaseRecyclerAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
