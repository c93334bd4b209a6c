/*
 * Main settings screen. initListener builds SettingBean rows from the setting_data titles, trimmed
 * by login state and whitelist, and SettingAdapter shows them as arrow rows or switch rows.
 * onItemClick dispatches taps by title text, to other screens or to SettingPresenter calls.
 * Results return through the HomeInfoView callbacks, which patch single rows located by the
 * serviceIndex, cacheIndex and floatingWindowIndex values recorded while building. The
 * floating-window switch links the overlay permission check, the permission page opened with
 * request code 10001, onActivityResult, and starting or stopping FloatingWindowService.
 */
package com.beldario.app.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import callback.DialogCallback;
import com.hjq.toast.ToastUtils;
import com.beldario.app.R;
import com.beldario.app.app.App;
import com.beldario.app.base.BaseActivity;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.AgreementBean;
import com.beldario.app.bean.HomeSecondaryBean;
import com.beldario.app.bean.LocationBean;
import com.beldario.app.bean.SettingBean;
import com.beldario.app.bean.VersionBean;
import com.beldario.app.service.FloatingWindowService;
import com.beldario.app.ui.activity.mine.center.CenterSecurityAudioActivity;
import com.beldario.app.ui.activity.setting.permission.PermissionSettingActivity;
import com.beldario.app.ui.activity.web.WebActivity;
import com.beldario.app.widget.decoration.LinearDividerItemDecoration;
import com.beldario.app.widget.dialog.CommonDialog;
import com.beldario.app.widget.dialog.EditTextDialog;
import com.beldario.app.widget.dialog.VersionDialog;
import com.beldario.app.widget.span.NoUnderlineSpan;
import app.tracking.LocationStore;
import app.mvp.HomeInfoView;
import span.TextClickSpan;
import app.util.AppSettings;
import app.util.CacheUtils;
import app.util.CrashLogHelper;
import app.util.DeviceUtils;
import app.util.LogUtils;
import app.util.StringUtils;
import app.util.VersionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SettingActivity extends BaseActivity<SettingPresenter> implements
        HomeInfoView, BaseRecyclerAdapter.OnItemClickListener {

    @BindArray(R.array.setting_data)
    String[] settingStrs;
    @BindView(R.id.setting_rv)
    RecyclerView recyclerView;
    @BindView(R.id.setting_tv_record)
    TextView tvRecord;
    @BindView(R.id.setting_btn_quit)
    Button btnQuit;

    public List<SettingBean> settings;
    public SettingAdapter adapter;

    /**
     * Positions of the customer service and cache rows, set in initSettingItems. Each stays 0 when
     * its title is not in the list.
     */
    public int serviceIndex;
    public int cacheIndex;

    /**
     * Row of the floating-window switch, which onActivityResult updates on return from the
     * permission page.
     */
    public int floatingWindowIndex;
    /**
     * True when the stored uid is non-blank. It decides which rows are built, whether feedback
     * opens, and whether the floating window service is started or stopped.
     */
    public boolean loggedIn;
    /** Distance from the end of the list to the item that gets an extra top margin. */
    public int trailingCount = 3;


    @Override
    public int getLayoutId() {
        return R.layout.layout_privacy_setting_activity_0079;
    }

    @Override
    public void initData() {
        // The reply fills the customer service subtitle through showSecondary.
        getPresenter().loadHomeSecondary();
    }

    @Override
    public void hideLoading() {
        // Every time loading ends, the cache subtitle is recomputed, so after clearCache it shows
        // the new size. Failures from the size lookup or the row lookup are only printed.
        try {
            settings.get(cacheIndex).setSubtitle(CacheUtils.getCacheSize(getContext()));
            adapter.notifyItemChanged(cacheIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        setTitle("设置");
        setLeftIconVisible(true);

        setupRecordText();

        // The rows must exist before the adapter is created below, because the adapter keeps this
        // list.
        initSettingItems();

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new LinearDividerItemDecoration(getContext()));
        adapter = new SettingAdapter(getContext(), settings);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showAgreement(AgreementBean agreement) {
        WebActivity.start(this, agreement.getName(), agreement.getUrl());
    }

    @Override
    public void showNoData() {
        App.getInstance().quit(getContext(), false);
    }

    @Override
    public SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    public void showSecondary(HomeSecondaryBean secondary) {
        if (secondary != null) {
            // Only the subtitle at serviceIndex changes; null info leaves the row as built.
            settings.get(serviceIndex).setSubtitle(secondary.getService_phone());
            adapter.notifyItemChanged(serviceIndex);
        }
    }

    @Override
    public void showVersion(VersionBean version) {
        // A blank download URL means no update dialog is shown.
        if (!StringUtils.isBlank(version.getUrl())) {
            VersionDialog dialog = new VersionDialog(getContext(), version, true);
            showDialog(dialog);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the code openOverlayPermissionPage sends, so this runs on return from the
        // overlay permission page. The switch is set to the actual permission state whether or not
        // the user granted it.
        if (requestCode == 10001) {
            boolean drawOverlaysAllowed = isOverlayPermissionGranted();
            LogUtils.logErrorWithTag(getLogTag(), "/////////onActivityResult///////////drawOverlaysAllowed=" + drawOverlaysAllowed);
            if (drawOverlaysAllowed) {
                startFloatingWindowService();
            } else {
                stopFloatingWindowService();
            }
            settings.get(floatingWindowIndex).setChecked(drawOverlaysAllowed);
            adapter.notifyItemChanged(floatingWindowIndex);
        }
    }


    @OnClick(R.id.setting_btn_quit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_btn_quit:
                // The button text doubles as the dialog title, and showConfirmDialog logs out only
                // when that title is exactly "退出登录".
                showConfirmDialog(btnQuit.getText().toString(), getResources().getString(R.string.string_setting_activity_0095));
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Taps are dispatched by title, not position, because initSettingItems removes rows
        // depending on login and whitelist. A title that matches no case does nothing.
        String title = settings.get(position).getTitle();
        switch (title) {
            case "账号与安全":
                PrivacySettingActivity.start(this, 1);
                break;
            case "运行权限":
                jumpTo(PermissionSettingActivity.class);
                break;
            case "隐私协议":
                getPresenter().loadAgreement("Privacy");
                break;
            case "隐私管理":
                PrivacySettingActivity.start(this, 0);
                break;
            case "问题上报":
                // The report row exists only if a crash log was found when the list was built, so
                // the log is checked again before the upload dialog opens.
                if (!CrashLogHelper.hasCrashLog(getContext())) {
                    ToastUtils.show("暂无日志");
                } else {
                    CrashLogHelper.showUploadDialog(SettingActivity.this);
                }
                break;
            case "当前版本":
                getPresenter().checkVersion();
                break;
            case "清除缓存":
                // The confirm message is formatted with the cache size the row currently shows.
                showConfirmDialog(title, getResources().getString(R.string.string_setting_activity_0092, settings.get(cacheIndex).getSubtitle()));
                break;
            case "意见反馈":
                if (loggedIn) {
                    jumpTo(FeedbackActivity.class);
                } else {
                    showMessage("请先注册示例约车司机端，再反馈您的意见！");
                }
                break;
            case "模拟定位": {
                EditTextDialog dialer = new EditTextDialog(getContext());
                dialer.setTitle("模拟坐标,格式：116.35,39.87");
                // Fills in the last stored longitude and latitude, when one exists, as the
                // starting text.
                if (LocationStore.getLastLocation() != null) {
                    dialer.setContent(LocationStore.getLastLocation().getLongitude() + "," + LocationStore.getLastLocation().getLatitude());
                }
                dialer.setPlainInput();
                // The entered text is handled by applyMockLocation, where blank input restores the
                // real location.
                dialer.setListener(value -> applyMockLocation(value));
                dialer.show();
                break;
            }
            case "行程录音保护":
                jumpTo(CenterSecurityAudioActivity.class);
                break;
        }
    }


    public final void setupRecordText() {
        SpannableString strSpan = new SpannableString("津ICP备18001593号-5A");
        // All three spans cover the whole 17-character record string. It becomes clickable, has no
        // underline and is drawn in gray_dark.
        strSpan.setSpan(new NoUnderlineSpan(), 0, 17, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        strSpan.setSpan(new TextClickSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.start(SettingActivity.this, "示例约车司机端备案信息", "https://beian.miit.gov.cn/");
            }
        }, 0, 17, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        strSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_dark)), 0, 17, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // LinkMovementMethod lets the TextClickSpan receive taps. A transparent highlight hides the
        // tap highlight.
        tvRecord.setHighlightColor(Color.TRANSPARENT);
        tvRecord.setMovementMethod(LinkMovementMethod.getInstance());
        tvRecord.setText(strSpan);
    }

    @Override
    public String getLogTag() {
        return SettingActivity.class.getSimpleName();
    }

    // ==================== 封装：初始化设置项列表 ====================

    public final void initSettingItems() {
        // The titles are copied into a mutable list because rows are removed and appended below.
        loggedIn = !StringUtils.isBlank(AppSettings.getUid());
        List<String> titles = new ArrayList<>(Arrays.asList(settingStrs));
        if (!loggedIn) {
            // The second removal indexes the already shortened list. With titles A to F, remove(0)
            // leaves B, C, D, E, F and remove(3) then drops E, which was originally the fifth
            // title.
            titles.remove(0);
            titles.remove(3);
        }
        // The last three items are only shown to whitelisted accounts
        if (!AppSettings.isWhite() && !AppSettings.getPhone().equals("19900000000")) {
            // Each call removes the current last title, so three calls take the final three.
            titles.remove(titles.size() - 1);
            titles.remove(titles.size() - 1);
            titles.remove(titles.size() - 1);
        }
        // The report row is added last and trailingCount grows to 4, so size minus trailingCount
        // still points at the same title. With 10 rows the margin goes at 7; with 11 rows and 4,
        // it is again 7.
        if (CrashLogHelper.hasCrashLog(getContext())) {
            titles.add("问题上报");
            trailingCount = 4;
        }

        settings = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            String title = titles.get(i);
            SettingBean item = new SettingBean();
            // Type 0 is an arrow row with a subtitle and type 1 is a switch row; the switch cases
            // below change it to 1.
            item.setType(0);
            item.setTitle(title);
            switch (title) {
                case "出车/收车悬浮窗":
                    floatingWindowIndex = i;
                    item.setType(1);
                    // The switch starts on only when the saved preference and the current overlay
                    // permission are both true.
                    item.setChecked(AppSettings.isAllowWindow() && isOverlayPermissionGranted());
                    break;
                case "当前版本":
                    item.setSubtitle(DeviceUtils.getVersionName());
                    break;
                case "清除缓存":
                    cacheIndex = i;
                    // If the cache size lookup throws, the subtitle stays unset and the error is
                    // only printed.
                    try {
                        item.setSubtitle(CacheUtils.getCacheSize(getContext()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "联系客服":
                    serviceIndex = i;
                    break;
                case "测试环境":
                    item.setType(1);
                    item.setChecked(AppSettings.isDebugUrl());
                    break;
                case "模拟导航":
                    item.setType(1);
                    item.setChecked(AppSettings.isEmulatorNavi());
                    break;
            }
            settings.add(item);
        }
    }

    public final boolean isOverlayPermissionGranted() {
        return DeviceUtils.canDrawOverlays(getContext());
    }

    public final void openOverlayPermissionPage() {
        // This request code must match the check in onActivityResult.
        DeviceUtils.requestOverlayPermission(this, 10001);
    }

    public final void showConfirmDialog(final String title, String message) {
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCallback(new DialogCallback() {
            @Override
            public void onConfirm() {
                // Confirming acts only on these two titles; any other title does nothing on
                // confirm.
                switch (title) {
                    case "退出登录":
                        ((SettingPresenter) SettingActivity.getLogoutPresenter(SettingActivity.this)).logout();
                        break;
                    case "清除缓存":
                        ((SettingPresenter) SettingActivity.getCachePresenter(SettingActivity.this)).clearCache();
                        break;
                }
            }

            @Override
            public void onCancel() {
            }
        });
        showDialog(dialog);
    }

    public final void startFloatingWindowService() {
        LogUtils.logErrorWithTag(getLogTag(), "/////////startFloatingWindowService///////////");
        // The preference is saved even when signed out, but the service starts only for signed-in
        // users. Android O and later need startForegroundService.
        AppSettings.setAllowWindow(true);
        if (loggedIn) {
            if (VersionUtils.isAtLeastOreo()) {
                startForegroundService(new Intent(getContext(), FloatingWindowService.class).setAction("com.beldario.app.action.FloatingWindowService"));
            } else {
                startService(new Intent(getContext(), FloatingWindowService.class).setAction("com.beldario.app.action.FloatingWindowService"));
            }
        }
    }

    public final void stopFloatingWindowService() {
        LogUtils.logErrorWithTag(getLogTag(), "/////////stopFloatingWindowService///////////");
        // As when starting, the preference is cleared regardless, and stopService runs only for
        // signed-in users.
        AppSettings.setAllowWindow(false);
        if (loggedIn) {
            stopService(new Intent(getContext(), FloatingWindowService.class).setAction("com.beldario.app.action.FloatingWindowService"));
        }
    }

    public class SettingAdapter extends BaseRecyclerAdapter<SettingBean> {

        public SettingAdapter(Context context, List<SettingBean> data) {
            super(context, data);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            // View type 0 uses the arrow layout, and every other type uses the switch layout.
            if (viewType == 0) {
                return R.layout.layout_privacy_setting_activity_0121;
            }
            return R.layout.layout_setting_activity_0120;
        }

        @Override
        public int getItemViewType(int position) {
            // The row's SettingBean type set in initSettingItems serves directly as the view type.
            return getData().get(position).getType();
        }

        @Override
        public void convert(BaseRecyclerViewHolder holder, int position, SettingBean setting) {
            LinearLayout layout = (LinearLayout) holder.getView(R.id.rv_item_arrow_setting_container);
            // New layout params are made on each bind, so a recycled row does not keep another
            // row's top margin.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The floating-window row always gets the top margin. For whitelisted users, so does
            // the row trailingCount places from the end; for example, with 12 rows and
            // trailingCount 3 that is position 9.
            if ("出车/收车悬浮窗".equals(setting.getTitle())
                    || AppSettings.isWhite() && position == getItemCount() - SettingActivity.getTrailingCount(SettingActivity.this)) {
                lp.topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_privacy_setting_activity_00a1);
            }
            layout.setLayoutParams(lp);
            String title = setting.getTitle();
            holder.setText(R.id.rv_item_arrow_setting_tv_title, title);
            int itemViewType = getItemViewType(position);
            switch (itemViewType) {
                case 0:
                    TextView tvSubtitle = holder.getTextView(R.id.rv_item_arrow_setting_tv_subtitle);
                    tvSubtitle.setText(setting.getSubtitle());
                    if ("联系客服".equals(title)) {
                        // The customer service row drops all its compound drawables.
                        tvSubtitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    break;
                case 1:
                    SwitchCompat switchCompat = (SwitchCompat) holder.getView(R.id.rv_item_arrow_setting_sw);
                    // The old listener goes before the row's state is set again, as rows are
                    // recycled and rebound; the listener is then replaced.
                    switchCompat.setOnCheckedChangeListener(null);
                    switchCompat.setChecked(setting.isChecked());
                    switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // The bean is updated first, so a later rebind shows the user's
                            // choice.
                            setting.setChecked(isChecked);
                            LogUtils.logErrorWithTag(SettingActivity.this.getLogTag(), "/////////onCheckedChanged///////////isChecked=" + isChecked);
                            switch (title) {
                                case "出车/收车悬浮窗":
                                    if (isChecked) {
                                        // If switched on without permission, the permission page
                                        // opens, and onActivityResult then sets the final switch
                                        // state.
                                        if (SettingActivity.isOverlayAllowed(SettingActivity.this)) {
                                            SettingActivity.startFloatingWindow(SettingActivity.this);
                                        } else {
                                            SettingActivity.requestOverlayPermission(SettingActivity.this);
                                        }
                                    } else {
                                        SettingActivity.stopFloatingWindow(SettingActivity.this);
                                    }
                                    break;
                                case "测试环境":
                                    // The app restarts only when the value really changes.
                                    // Clearing the listener during binding keeps a rebind from
                                    // triggering this.
                                    if (isChecked != AppSettings.isDebugUrl()) {
                                        AppSettings.setDebugUrl(isChecked);
                                        App.getInstance().restart(SettingAdapter.this.getContext());
                                    }
                                    break;
                                case "模拟导航":
                                    if (isChecked != AppSettings.isEmulatorNavi()) {
                                        // Only the stored flag changes; no restart follows.
                                        AppSettings.setEmulatorNavi(isChecked);
                                    }
                                    break;
                            }
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Both presenter getters return the same SettingPresenter, which the confirm dialog casts back
     * before calling it.
     */
    public static BaseRxPresenter getLogoutPresenter(SettingActivity instance) {
        return instance.getPresenter();
    }

    public static BaseRxPresenter getCachePresenter(SettingActivity instance) {
        return instance.getPresenter();
    }

    /**
     * These static helpers forward to the instance's fields and methods for the adapter and dialog
     * callbacks.
     */
    public static int getFloatingWindowIndex(SettingActivity instance) {
        return instance.floatingWindowIndex;
    }

    public static int getTrailingCount(SettingActivity instance) {
        return instance.trailingCount;
    }

    public static boolean isOverlayAllowed(SettingActivity instance) {
        return instance.isOverlayPermissionGranted();
    }

    public static void startFloatingWindow(SettingActivity instance) {
        instance.startFloatingWindowService();
    }

    public static void requestOverlayPermission(SettingActivity instance) {
        instance.openOverlayPermissionPage();
    }

    public static void stopFloatingWindow(SettingActivity instance) {
        instance.stopFloatingWindowService();
    }

    /** Empty input restores the real location; otherwise expects "longitude,latitude". */
    public static void applyMockLocation(String userInput) {
        // Blank input clears the stored mock and restores the real location.
        if (!StringUtils.isBlank(userInput)) {
            // split drops trailing empty parts, so "116.35," gives one part and is rejected.
            // "116.35,39.87" stores longitude "116.35" and latitude "39.87" as text, as typed.
            if (userInput.split(",").length == 2) {
                LocationBean mockLocation = new LocationBean();
                mockLocation.setLongitude(userInput.split(",")[0] + "");
                mockLocation.setLatitude(userInput.split(",")[1] + "");
                mockLocation.setBearing(90);
                mockLocation.setSpeed(60f);
                mockLocation.setTimestamp(System.currentTimeMillis());
                // The mock replaces the last stored location, which is also what prefills the next
                // dialog.
                LocationStore.setLastLocation(mockLocation);
                ToastUtils.show("已生效,如进入导航页模拟定位失效，或再次输入空还原真实坐标");
            } else {
                ToastUtils.show("输入无效，用英文逗号分隔经纬度");
            }
        } else {
            ToastUtils.show("已还原真实坐标");
            LocationStore.clear();
        }
    }
}
