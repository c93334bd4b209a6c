/*
 * Shows a list of system permissions with a status on each row and brings the statuses up to date
 * each time the screen resumes. buildItems creates the rows from two bound string arrays, with row
 * 0 showing whether notifications are enabled. onResume runs a permission check, and its granted
 * and denied callbacks pass through updatePermissionStatus into applyPermissionResults. That
 * method maps each permission name to its row and redraws the list. Row buttons open notification
 * settings for row 0 and app details settings for every other row.
 */
package com.beldario.app.ui.activity.setting.permission;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity;
import com.beldario.app.bean.AdapterBean;
import com.beldario.app.ui.adpater.PermissionSettingAdapter;

import app.util.DeviceUtils;
import app.util.PermissionRequester;

import app.util2.PermissionGroups;

import java.util.ArrayList;
import java.util.List;

public class SystemPermissionSettingActivity extends SimpleActivity implements PermissionSettingAdapter.OnItemButtonClickListener {

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindArray(R.array.setting_permissions)
    String[] strTitles;

    @BindArray(R.array.setting_permissions_explain)
    String[] strSubtitles;

    public List<AdapterBean> items;

    public PermissionSettingAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_permission_setting;
    }

    @Override
    public void initData() {


    }

    @Override
    public void initListener() {

        setTitle("系统权限管理");
        setLeftIconVisible(true);

        buildItems();

        // rv
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(mLayoutManager);
        rv.setNestedScrollingEnabled(false);
        adapter = new PermissionSettingAdapter(getContext(), items);
        adapter.setOnItemButtonClickListener(this);
        rv.setAdapter(adapter);
    }

    public final void buildItems() {
        items = new ArrayList<>();
        for (int i = 0; i < strTitles.length; i++) {

            AdapterBean bean = new AdapterBean();
            bean.setTitle(strTitles[i]);
            bean.setSubtitle(strSubtitles[i]);

            if (i == 0) {

                // Row 0 starts at 3 when notifications are enabled and at 2 otherwise; every other
                // row starts at 2 until onResume reports on its permission.
                bean.setStatus(DeviceUtils.isNotificationEnabled(getContext())? 3: 2);
            } else {

                bean.setStatus(2);
            }

            items.add(bean);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so a status changed in system settings shows up when the user
        // returns. The callbacks use items and adapter, so initListener must have built them
        // first.
        requestPermissions(null, new PermissionRequester.FullCallback() {

            @Override
            public void onGranted(@NonNull List<String> permissions) {

                updatePermissionStatus(SystemPermissionSettingActivity.this, permissions, true);
            }

            @Override
            public void onDeniedOrForever(@NonNull List<String> forever, @NonNull List<String> oddPermission) {

                // Only the oddPermission list is applied as not granted; the forever list is not
                // passed on.
                updatePermissionStatus(SystemPermissionSettingActivity.this, oddPermission, false);
            }
        }, "LAUNCH",false, false, false);
    }

    /**
     * Static bridge that forwards to applyPermissionResults on the given activity.
     */
    public static void updatePermissionStatus(SystemPermissionSettingActivity activity, List<String> permissions, boolean granted) {

        activity.applyPermissionResults(permissions, granted);
    }

    public final void applyPermissionResults(List<String> permissions, boolean granted) {

        // A null or empty list skips the mapping but still refreshes row 0 and redraws the whole
        // list.
        if (permissions != null && permissions.size() > 0) {
            for (int i = 0; i < permissions.size(); i++) {

                String permission = permissions.get(i);
                // Entries of PermissionGroups.allPermissions map to rows shifted by one, because
                // row 0 is notifications. Index 0 goes to row 1 and index 3 to row 4; indexes 4 to
                // 6 share row 5, and index 7 goes to row 6. Names not listed are ignored. A
                // matching name needs items to hold enough rows, up to seven.
                if (permission.equals(PermissionGroups.allPermissions[0])) {
                    items.get(1).setStatus(granted ? 3 : 2);
                    continue;
                }
                if (permission.equals(PermissionGroups.allPermissions[1])) {
                    items.get(2).setStatus(granted ? 3 : 2);
                    continue;
                }
                if (permission.equals(PermissionGroups.allPermissions[2])) {
                    items.get(3).setStatus(granted ? 3 : 2);
                    continue;
                }
                if (permission.equals(PermissionGroups.allPermissions[3])) {
                    items.get(4).setStatus(granted ? 3 : 2);
                    continue;
                }
                if (permission.equals(PermissionGroups.allPermissions[4]) || permission.equals(PermissionGroups.allPermissions[5]) || permission.equals(PermissionGroups.allPermissions[6])) {
                    items.get(5).setStatus(granted ? 3 : 2);
                    continue;
                }
                if (permission.equals(PermissionGroups.allPermissions[7])) {
                    items.get(6).setStatus(granted ? 3 : 2);
                }
            }
        }

        // 检查通知权限
        items.get(0).setStatus(DeviceUtils.isNotificationEnabled(getContext()) ? 3 : 2);
        // A full refresh is used because any subset of the rows may have changed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemButtonClickListener(int pos) {

        if (pos == 0) {
            // 通知权限
            DeviceUtils.openNotificationSettings(getContext());
        } else {

            DeviceUtils.openAppDetailsSettings(this);
        }
    }
}
