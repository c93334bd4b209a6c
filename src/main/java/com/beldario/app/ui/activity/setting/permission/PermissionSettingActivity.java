/*
 * Builds a permission-guidance screen with two lists. A vertical list shows AdapterBean rows whose
 * titles, subtitles and statuses come from bound string arrays. A horizontal, page-snapping strip
 * shows image cards. The status of row 1 follows whether battery optimization is ignored:
 * initListener reads that state before buildItems, and onActivityResult updates the row after the
 * system request launched from its button returns. Buttons on rows 1 to 3 open the battery
 * request, a dialog leading to app details settings, or the auto-start settings.
 */
package com.beldario.app.ui.activity.setting.permission;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindArray;
import butterknife.BindView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.base.SimpleActivity;
import com.beldario.app.bean.AdapterBean;
import com.beldario.app.ui.adpater.PermissionSettingAdapter;
import com.beldario.app.widget.dialog.CommonDialog;

import callback.DialogCallback;
import app.util.AutoStartSettings;
import app.util.DeviceUtils;
import app.util.ImageLoader;
import app.util.VersionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionSettingActivity extends SimpleActivity implements PermissionSettingAdapter.OnItemButtonClickListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rvImg)
    RecyclerView rvImg;

    @BindArray(R.array.amap_navi_exit_hint_text)
    String[] strTitles;
    @BindArray(R.array.amap_navi_lbs_poi_type_search_tip)
    String[] strSubtitles;
    @BindArray(R.array.amap_navi_lbs_pre_navi_string_list)
    String[] strImgTitles;
    /**
     * Rows shown by adapter and filled by buildItems; onActivityResult later changes position 1 in
     * place.
     */
    public List<AdapterBean> items;

    public PermissionSettingAdapter adapter;

    /**
     * Passed to the battery-optimization request and matched again in onActivityResult, so both
     * sides rely on this same value.
     */
    public static int permissionRequestCode = 1000;

    /**
     * Holds the result of AutoStartSettings.isBatteryOptimizationIgnored. It stays false on
     * versions below Marshmallow, since it is only assigned inside the Marshmallow checks.
     */
    public boolean locationGranted;

    @Override
    public int getLayoutId() {
        return R.layout.activity_permission_setting;
    }

    @Override
    public void initData() {


    }

    @Override
    public void initListener() {

        setTitle("权限设置");
        setLeftIconVisible(true);

        // 检查是否忽略了电池优化权限
        if (VersionUtils.isAtLeastMarshmallow()) {

            // Must run before buildItems, which reads this flag to set the status of row 1.
            locationGranted = AutoStartSettings.isBatteryOptimizationIgnored(getContext());
        }

        buildItems();

        // rv
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(mLayoutManager);
        rv.setNestedScrollingEnabled(false);
        adapter = new PermissionSettingAdapter(getContext(), items);
        adapter.setOnItemButtonClickListener(this);
        rv.setAdapter(adapter);

        // 图片
        LinearLayoutManager imgLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvImg.setLayoutManager(imgLayoutManager);
        rvImg.setNestedScrollingEnabled(false);
        // Card titles come from strImgTitles; in ImageTitleAdapter only the first three positions
        // get a picture.
        ImageTitleAdapter imgAdapter = new ImageTitleAdapter(getContext(), Arrays.asList(strImgTitles));
        rvImg.setAdapter(imgAdapter);
        // PagerSnapHelper makes a fling settle on one card at a time instead of stopping between
        // cards.
        SnapHelper imgSnapHelper = new PagerSnapHelper();
        imgSnapHelper.attachToRecyclerView(rvImg);
    }

    public final void buildItems() {
        items = new ArrayList<>();
        // strSubtitles is read with the same index, so it must hold at least as many entries as
        // strTitles; otherwise the loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < strTitles.length; i++) {

            AdapterBean bean = new AdapterBean();
            bean.setTitle(strTitles[i]);
            bean.setSubtitle(strSubtitles[i]);
            switch (i) {
                case 0:

                    bean.setStatus(0);
                    break;
                case 1:

                    // Row 1 gets status 3 when the battery flag is set and 1 otherwise. Row 0 is
                    // fixed at 0 and every later row at 1.
                    bean.setStatus(locationGranted ? 3 : 1);
                    break;
                default:

                    bean.setStatus(1);
                    break;
            }

            items.add(bean);
        }
    }

    public class ImageTitleAdapter extends BaseRecyclerAdapter<String> {

        public ImageTitleAdapter(Context context, List<String> datas) {
            super(context, datas);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.adapter_image_title_item;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, String str) {

            holder.setText(R.id.tvTitle, str);
            int imgRes = 0;
            switch (position) {

                case 0:
                    imgRes = R.drawable.alarm_clock;
                    break;
                case 1:
                    imgRes = R.drawable.battery;
                    break;
                case 2:
                    imgRes = R.drawable.start_up;
                    break;
            }

            // Positions past 2 leave imgRes at 0, so no image is loaded and the card shows only
            // its title.
            if (imgRes > 0) {

                ImageLoader.loadResImage(getContext(), imgRes, holder.getImageView(R.id.image_view));
            }

        }
    }

    public final void showPermissionDialog() {

        CommonDialog dialog = new CommonDialog(getContext());
        // The dialog reuses the title of row 2, the row whose button opens it.
        dialog.setTitle(strTitles[2]);
        dialog.setMessage(getResources().getString(R.string.permission_tips));
        dialog.setCallback(new DialogCallback() {
            @Override
            public void onPositiveClick() {

                DeviceUtils.openAppDetailsSettings(getContext());
            }

            @Override
            public void onNegativeClick() {

            }
        });
        showDialog(dialog);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for permissionRequestCode with RESULT_OK are handled; any other result
        // leaves row 1 unchanged.
        if (requestCode == permissionRequestCode && resultCode == RESULT_OK) {

            if (VersionUtils.isAtLeastMarshmallow()) {

                locationGranted = AutoStartSettings.isBatteryOptimizationIgnored(getContext());

                // Row 1 is set to 3 whatever the refreshed flag holds, and only that row is
                // redrawn.
                items.get(1).setStatus(3);
                adapter.notifyItemChanged(1);
            }
        }
    }

    @Override
    public void onItemButtonClickListener(int pos) {
        // Position 0 and positions above 3 take no action.
        switch (pos) {
            case 1:

                // Below Marshmallow a tap on row 1 does nothing.
                if (VersionUtils.isAtLeastMarshmallow()) {

                    AutoStartSettings.requestIgnoreBatteryOptimization(getContext(), permissionRequestCode);
                }
                break;
            case 2:

                showPermissionDialog();
                break;
            case 3:

                AutoStartSettings.openAutoStartSettings(getContext());
                break;
        }
    }
}
