/*
 * Shows an in-app permission guide: a vertical list of permission rows, each with a status and an
 * action button, and a horizontal, page-snapping strip of illustrated tips. Row statuses are built
 * from string arrays in initItems, with row 1 following whether the app may draw over other apps.
 * Button taps are routed by row position, either to the overlay permission request, to a dialog
 * that leads to the app's system settings, or to the overlay settings. When the overlay request
 * returns RESULT_OK, onActivityResult reads the permission again and redraws row 1 alone.
 */
package com.beldario.app.ui.activity.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.base.SimpleActivity;
import com.beldario.app.bean.AdapterBean;
import com.beldario.app.ui.adpater.PermissionSettingAdapter;
import com.beldario.app.widget.dialog.CommonDialog;

import lib.common.app.util.ImageLoader;
import lib.common.app.util.OverlayUtils;
import lib.common.app.util.PhoneUtils;
import lib.common.app.util.VersionUtil;
import lib.common.app.widget.dialog.listener.OnDialogClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Desc: 权限设置
 */
public class PermissionSettingActivity extends SimpleActivity implements PermissionSettingAdapter.OnItemButtonClickListener {
    /**
     * Request code used to start the overlay permission screen; onActivityResult compares against
     * this field by class name because its own parameter of the same name hides it.
     */
    public static int requestCode = 1000;
    @BindView(R.id.mine_account_add_alipay_btn)
    public RecyclerView rv;
    @BindView(R.id.mine_account_add_alipay_et)
    public RecyclerView rvImg;
    /**
     * Titles and subtitles are read by the same index in initItems, so the subtitle array must be
     * at least as long as the title array.
     */
    @BindArray(R.array.problem_common_text)
    public String[] strTitles;
    @BindArray(R.array.problem_common_img)
    public String[] strSubtitles;
    /**
     * Each string here becomes one page of the horizontal tip strip.
     */
    @BindArray(R.array.privacy_setting_data)
    public String[] strImgTitles;

    public List<AdapterBean> items;
    public PermissionSettingAdapter adapter;
    /**
     * Stays false below Android 6.0, where it is never checked, so row 1 then always shows status
     * 1.
     */
    public boolean hasOverlayPermission;

    @Override
    public int getLayoutId() {
        return R.layout.activity_password;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        setTitle("权限设置");
        setBackEnabled(true);

        // The overlay check must come before initItems, because row 1's status is set from this
        // flag.
        if (VersionUtil.isMarshmallowOrLater()) {
            hasOverlayPermission = OverlayUtils.hasOverlayPermission(getContext());
        }
        // Fills items before the adapter is created, since the adapter is given this list.
        initItems();

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(manager);
        rv.setNestedScrollingEnabled(false);
        adapter = new PermissionSettingAdapter(getContext(), items);
        adapter.setOnItemButtonClickListener(this);
        rv.setAdapter(adapter);

        LinearLayoutManager manager2 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvImg.setLayoutManager(manager2);
        rvImg.setNestedScrollingEnabled(false);
        // Only positions 0 to 2 of this strip get an image; any further titles show text alone.
        PermissionImageAdapter adapter2 = new PermissionImageAdapter(getContext(), Arrays.asList(strImgTitles));
        rvImg.setAdapter(adapter2);
        // Snaps the horizontal strip so that one tip page settles in view after each swipe.
        new PagerSnapHelper().attachToRecyclerView(rvImg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a RESULT_OK return from the overlay request started with requestCode; other
        // results leave row 1 as it was.
        if (requestCode == PermissionSettingActivity.requestCode && resultCode == Activity.RESULT_OK) {
            if (VersionUtil.isMarshmallowOrLater()) {
                hasOverlayPermission = OverlayUtils.hasOverlayPermission(getContext());
                // Status 3 marks the overlay permission as granted and 1 as not granted, the same
                // values initItems uses, and only row 1 is redrawn.
                items.get(1).setStatus(hasOverlayPermission ? 3 : 1);
                adapter.notifyItemChanged(1);
            }
        }
    }

    @Override
    public void onItemButtonClickListener(int position) {
        // Row 1 requests the overlay permission, row 2 opens the settings dialog and row 3 opens
        // the overlay settings; row 0 and any other position do nothing.
        switch (position) {
            case 1:
                if (VersionUtil.isMarshmallowOrLater()) {
                    OverlayUtils.requestOverlayPermission(getContext(), requestCode);
                }
                break;
            case 2:
                showPermissionDialog();
                break;
            case 3:
                OverlayUtils.openOverlaySettings(getContext());
                break;
        }
    }

    /**
     * Builds one AdapterBean per title: row 0 gets status 0, row 1 status 3 or 1 depending on the
     * overlay permission, and every later row status 1.
     */
    public final void initItems() {
        items = new ArrayList<>();
        for (int i = 0; i < strTitles.length; i++) {
            AdapterBean bean = new AdapterBean();
            bean.setTitle(strTitles[i]);
            bean.setSubtitle(strSubtitles[i]);
            switch (i) {
                case 0:
                    bean.setStatus(0);
                    break;
                case 1:
                    bean.setStatus(hasOverlayPermission ? 3 : 1);
                    break;
                default:
                    bean.setStatus(1);
                    break;
            }
            items.add(bean);
        }
    }

    public final void showPermissionDialog() {
        CommonDialog dialog = new CommonDialog(getContext());
        // The dialog reuses the title of row 2, the row whose button opens it.
        dialog.setTitle(strTitles[2]);
        dialog.setContent(getResources().getString(R.string.regiest_car_fives));
        dialog.setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onConfirm() {
                // Confirming sends the user to the system settings page for this app; cancelling
                // just closes the dialog.
                PhoneUtils.openAppSettings(getContext());
            }

            @Override
            public void onCancel() {
            }
        });
        showDialog(dialog);
    }

    /**
     * Inner, non-static adapter for the horizontal strip, so it can reach the activity's
     * getContext().
     */
    public class PermissionImageAdapter extends BaseRecyclerAdapter<String> {

        public PermissionImageAdapter(Context context, List<String> items) {
            super(context, items);
        }

        @Override
        public int getItemLayoutId(int position) {
            return R.layout.item_poi_search;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, String item) {
            holder.setText(R.id.home_tv_reward_more, item);
            // Stays 0 for positions past 2, and the check below then skips the image load for that
            // row.
            int resId = 0;
            switch (position) {
                case 0:
                    resId = R.mipmap.ic_launcher;
                    break;
                case 1:
                    resId = R.mipmap.ic_location;
                    break;
                case 2:
                    resId = R.mipmap.ic_navi;
                    break;
            }
            if (resId > 0) {
                ImageLoader.load(getContext(), resId, holder.getView(R.id.home_tv_payment_title));
            }
        }
    }
}
