/*
 * Lists the permissions being requested, one row each with a name and a reason, and offers a
 * settings button and a skip button. The constructor stores the permission strings. initView sets
 * the button labels and turns each string into an AdapterBean through createPermissionItem. It
 * then collapses duplicates and binds the result to a vertical RecyclerView through the inner
 * PermissionAdapter. Both buttons dismiss the dialog; the settings button then calls the
 * callback's onConfirm and the skip button its onCancel.
 */
package com.beldario.app.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.bean.AdapterBean;
import com.beldario.app.widget.dialog.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

import app.util2.PermissionGroups;

public class PermissionDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Must be non-null, with no null entries, before initView runs, because buildPermissionItems
     * iterates it and createPermissionItem calls equals on each entry.
     */
    public List<String> permissions;
    public List<AdapterBean> permissionItems;
    public PermissionAdapter adapter;
    /**
     * Only changes the skip button's label; the settings button text is the same in both cases.
     */
    public boolean isAfterDenied;

    /**
     * Being an inner class, each adapter belongs to one PermissionDialog instance; it binds each
     * item's title and subtitle into an item_permission row.
     */
    public class PermissionAdapter extends BaseRecyclerAdapter<AdapterBean> {

        public PermissionAdapter(Context context, List<AdapterBean> datas) {
            super(context, datas);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_permission;
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, AdapterBean item) {
            holder.setText(R.id.text_name, item.getTitle());
            holder.setText(R.id.text_note, item.getSubtitle());
        }
    }

    public PermissionDialog(Context context, List<String> permissions, boolean isAfterDenied) {
        super(context);
        this.permissions = permissions;
        this.isAfterDenied = isAfterDenied;
    }

    @Override
    public String getName() {
        return PermissionDialog.class.getSimpleName();
    }

    @Override
    public int getDialogStyle() {
        return 0;
    }

    @Override
    public int getWindowMode() {
        return 10040;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_permission;
    }

    /**
     * Empty because all setup happens in initView; the rows depend only on constructor arguments.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler);
        Button positiveButton = (Button) findViewById(R.id.button_permission_setting);
        Button negativeButton = (Button) findViewById(R.id.button_permission_skip);

        // true labels the skip button with permission_next, false with control_cancel.
        if (isAfterDenied) {
            positiveButton.setText(R.string.control_setting);
            negativeButton.setText(R.string.permission_next);
        } else {
            positiveButton.setText(R.string.control_setting);
            negativeButton.setText(R.string.control_cancel);
        }
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);

        // Items must be built before the adapter is created, since the adapter receives the
        // permissionItems list.
        buildPermissionItems();
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new PermissionAdapter(getContext(), permissionItems);
        recycler.setAdapter(adapter);
    }

    public final AdapterBean createPermissionItem(String action) {
        AdapterBean bean = new AdapterBean();
        bean.setAction(action);
        // Entries are compared in order and the first match wins. An action that matches none gets
        // only its action set, so its row has no title or subtitle. Reaching the last check reads
        // up to index 7, so such an action needs an array of at least eight entries.
        String[] allPermissions = PermissionGroups.allPermissions;
        if (action.equals(allPermissions[0])) {
            bean.setTitle("存储权限");
            bean.setSubtitle("用于在您需要时保存图片和数据到手机。");
        } else if (action.equals(allPermissions[1])) {
            bean.setTitle("相机权限");
            bean.setSubtitle("用于拍摄照片。");
        } else if (action.equals(allPermissions[2])) {
            bean.setTitle("拨打电话权限");
            bean.setSubtitle("用于联系客服和乘客。");
        } else if (action.equals(allPermissions[3])) {
            bean.setTitle("录音权限");
            bean.setSubtitle("用于产生纠纷时调查取证，以录音为依据，明确责任方。");
        } else if (action.equals(allPermissions[4])
                || action.equals(allPermissions[5])
                || action.equals(allPermissions[6])) {
            // Indexes 4, 5 and 6 all give the same title and subtitle, which is where the
            // duplicate check in buildPermissionItems comes into play.
            bean.setTitle("定位权限");
            bean.setSubtitle("用于基于您的位置确定服务城市。");
        } else if (action.equals(allPermissions[7])) {
            bean.setTitle("设备权限");
            bean.setSubtitle("用于检测您的设备、保障人车一致及账号安全。");
        }
        return bean;
    }

    public final void buildPermissionItems() {
        List<AdapterBean> origin = new ArrayList<>();
        for (int i = 0; i < permissions.size(); i++) {
            String permission = permissions.get(i);
            AdapterBean item = createPermissionItem(permission);
            origin.add(item);
        }

        // Several permissions can map to the same entry; keep each entry once.
        permissionItems = new ArrayList<>();
        // contains uses AdapterBean's equals, so what counts as a duplicate is decided there. The
        // first of any equal items keeps its place, and otherwise order follows the permissions
        // list; an empty list gives an empty recycler.
        for (AdapterBean item : origin) {
            if (permissionItems.contains(item)) continue;
            permissionItems.add(item);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_permission_setting:
                dismiss();
                // The dialog is dismissed before the callback, and without a callback the click
                // only closes it.
                if (getCallback() != null) {
                    getCallback().onConfirm();
                }
                break;
            case R.id.button_permission_skip:
                dismiss();
                if (getCallback() != null) {
                    getCallback().onCancel();
                }
                break;
            default:
                break;
        }
    }
}
