/*
 * Lists the app's system permissions as rows: row 0 shows whether notifications are enabled and
 * each later row covers a group of runtime permissions. The rows start as granted, apart from the
 * notification row, which is read right away. Every onResume asks for all of
 * PermissionConstants.PERMISSIONS through PermissionUtils, and the grant, deny or block callback
 * passes the permissions that failed to refreshStatus, which maps them onto rows. Tapping row 0
 * opens the notification settings; any other row opens the app's settings page.
 */
package com.beldario.app.ui.activity.setting;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity;
import com.beldario.app.bean.AdapterBean;
import com.beldario.app.ui.adpater.PermissionSettingAdapter;

import lib.common.app.config.PermissionConstants;
import lib.common.app.util.PermissionUtils;
import lib.common.app.util.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 系统权限设置
 */
public class SystemPermissionSettingActivity extends SimpleActivity implements PermissionSettingAdapter.OnItemButtonClickListener {
    @BindView(R.id.order_setting_switch_way)
    public RecyclerView rv;
    /**
     * Titles and subtitles come from two array resources given by number rather than by R name,
     * and are read by the same index in initItems.
     */
    @BindArray(2130903088)
    public String[] strTitles;
    @BindArray(2130903087)
    public String[] strSubtitles;

    public List<AdapterBean> items;
    public PermissionSettingAdapter adapter;

    /**
     * Set when the permission dialog reports a denial, so that the next onResume skips its request
     * once and then clears the flag.
     */
    private boolean skipNextRequest;

    @Override
    public int getLayoutId() {
        return R.layout.activity_permission_setting;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        setTitle("系统权限管理");
        setBackEnabled(true);

        initItems();

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(manager);
        rv.setNestedScrollingEnabled(false);
        adapter = new PermissionSettingAdapter(getContext(), items);
        adapter.setOnItemButtonClickListener(this);
        rv.setAdapter(adapter);
    }

    @Override
    public void onItemButtonClickListener(int position) {
        // Only row 0 has its own settings screen; every other row sends the user to the app's
        // general settings page.
        if (position == 0) {
            PhoneUtils.openNotificationSettings(getContext());
        } else {
            PhoneUtils.openAppSettings(this);
        }
    }

    /**
     * Re-requests the permissions on every resume, except the one that follows a denial in the
     * permission dialog, so returning from a settings screen refreshes the rows.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (skipNextRequest) {
            skipNextRequest = false;
            return;
        }

        PermissionUtils.request(this, PermissionConstants.PERMISSIONS, new PermissionUtils.Callback() {
            @Override
            public void onGranted() {
                refreshStatus();
            }

            @Override
            public void onDenied(String... permissions) {
                skipNextRequest = true;
                refreshStatus(permissions);
            }

            @Override
            public void onBlocked(String... permissions) {
                // A blocked result does not set skipNextRequest, so the next resume asks again.
                refreshStatus(permissions);
            }
        });
    }

    /**
     * Row 0 shows 3 when notifications are enabled and 2 when they are not; every other row starts
     * at 3 until the first permission result arrives.
     */
    public final void initItems() {
        items = new ArrayList<>();
        for (int i = 0; i < strTitles.length; i++) {
            AdapterBean bean = new AdapterBean();
            bean.setTitle(strTitles[i]);
            bean.setSubtitle(strSubtitles[i]);
            if (i == 0) {
                bean.setStatus(PhoneUtils.isNotificationEnabled(getContext()) ? 3 : 2);
            } else {
                bean.setStatus(3);
            }
            items.add(bean);
        }
    }

    /**
     * Needs at least six rows, since row 5 is the highest index written, and
     * PermissionConstants.PERMISSIONS must have at least nine entries for all[8] below. Each
     * permission passed in is matched with equals, so a name that is in no branch changes no row.
     */
    public final void refreshStatus(String... permissions) {
        // Maps each denied or blocked permission to a row by its index in
        // PermissionConstants.PERMISSIONS. For example, entries 0, 1 and 7 all mark row 1, and
        // entries 4 and 8 both mark row 3. Rows 1 onwards are first raised back to 3, so when
        // called with no arguments from onGranted, every row reads as granted.
        for (int i = 1; i < items.size(); i++) {
            items.get(i).setStatus(3);
        }
        if (permissions.length > 0) {
            // 刷新权限状态
            for (int i = 0; i < permissions.length; i++) {
                String[] all = PermissionConstants.PERMISSIONS;
                if (permissions[i].equals(all[0]) || permissions[i].equals(all[1]) || permissions[i].equals(all[7])) {
                    items.get(1).setStatus(2);
                } else if (permissions[i].equals(all[2]) || permissions[i].equals(all[3])) {
                    items.get(5).setStatus(2);
                } else if (permissions[i].equals(all[4])) {
                    items.get(3).setStatus(2);
                } else if (permissions[i].equals(all[5])) {
                    items.get(2).setStatus(2);
                } else if (permissions[i].equals(all[6])) {
                    items.get(4).setStatus(2);
                } else if (permissions[i].equals(all[8])) {
                    items.get(3).setStatus(2);
                }
            }
        }

        // 刷新通知状态
        items.get(0).setStatus(PhoneUtils.isNotificationEnabled(getContext()) ? 3 : 2);

        // Refreshes every row at once, since any mix of rows may have changed.
        adapter.notifyDataSetChanged();
    }
}
