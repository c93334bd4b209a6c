/*
 * Base for the app's activities: fixes the window to portrait with no title, sets the content from
 * a layout id or a supplied view, and then runs the subclass hooks in a set order. Adds
 * transition-animated navigation helpers, a one-time forced return to login, and a runtime
 * permission flow. That flow explains the missing permissions in a dialog, requests them, and
 * reports the split of granted and denied results to a stored PermissionListener. A denial is
 * followed by an offer to open the app's system settings page.
 */
package com.beldario.app.ui.activity.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beldario.app.R;
import com.beldario.app.app.App;
import com.beldario.app.ui.activity.login.LoginActivity;
import com.beldario.app.utils.CommonUtil;
import com.beldario.app.utils.PermissionListener;
import com.beldario.app.utils.PrefUtils;
import com.beldario.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Activity view view
     */
    private View mainView;
    /**
     * Activity view inflater
     */
    private LayoutInflater inflater;

    /**
     * 权限回调接口
     */
    private PermissionListener mlistener;
    private Unbinder unbinder;

    static {
        //启用资源中的矢量图兼容
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initContentView, because Android rejects window features requested
        // after content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Assigned before initContentView, which inflates through this field.
        inflater = LayoutInflater.from(this);
        // Hooks run in this fixed order: content, views, restored state, data, listeners; later
        // hooks can rely on views found in earlier ones.
        initContentView();

        initView();

        initSaveData(savedInstanceState);

        initData();

        initListener();
    }

    /**
     * 初始化view，如果是Xml文件，则findviewbyId
     *
     * @return
     */
    protected abstract void initView();

    /**
     * 保存后重新获取的数据
     *
     * @param savedInstanceState
     */
    protected void initSaveData(Bundle savedInstanceState) {
    }

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 其他需要执行的事件
     */
    protected void initListener() {
    }

    /**
     * click事件
     */
    protected void initClick(View v) {
    }

    /**
     * @return The object id of the resource to inflate as the content of this activity
     */
    protected abstract int setContentViewById();

    /**
     * Set this activity to another view
     *
     * @return
     */
    protected View setContentViewByView() {
        return null;
    }

    /**
     * 初始化布局
     */
    protected void initContentView() {
        int layoutId = setContentViewById();
        // A layout id of 0 means no XML layout; then setContentViewByView is tried, and if that
        // also returns null no content is set but binding still happens.
        mainView = layoutId != 0 ? inflater.inflate(layoutId, null) : null;
        if (mainView == null) {
            mainView = setContentViewByView();
        }
        if (mainView != null) {
            setContentView(mainView);
        }
        unbinder = ButterKnife.bind(this);
    }


    @Override
    public void onClick(View v) {
        // Lets subclasses that register the activity itself as a click listener handle clicks by
        // overriding initClick.
        initClick(v);
    }

    /**
     * 默认跳转
     *
     * @param s
     */
    public void startActivity(Class<?> s) {
        // Wraps the platform call so every forward navigation uses the same enter and exit
        // animations.
        startActivity(new Intent(this, s));
        overridePendingTransition(R.anim.intanim, R.anim.outanim);
    }


    /**
     * 带参跳转
     *
     * @param s
     * @param bundle
     */
    public void startActivity(Class<?> s, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, s);
        // A null bundle is allowed and simply adds no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.intanim, R.anim.outanim);
    }

    /**
     * 清除登录信息并跳转到登录页
     */
    public void aglinLogin() {
        try {
            boolean isaglinligin = PrefUtils.getBoolean(App.context, "isaglinligin", false);
            // While the flag stays true, later calls do nothing, so several failing requests in a
            // row produce one toast and one jump to login.
            if (!isaglinligin) {
                PrefUtils.putUid(BaseActivity.this, "");
                PrefUtils.putBoolean(BaseActivity.this, "isaglinligin", true);
                ToastUtils.showToast(CommonUtil.getString(R.string.aglinlogin));
                new Handler().postDelayed(() -> {
                    Intent i_aglin = new Intent(BaseActivity.this, LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes every activity in the task, so
                    // back cannot return to the logged-out screens.
                    i_aglin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i_aglin);
                    finish();
                }, 1500L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 请求权限
     *
     * @param permissions
     * @param listener
     */
    public void requestRunTimePermission(String[] permissions, PermissionListener listener) {
        mlistener = listener;
        if (mlistener != null) {
            //先判断是否需要申请权限
            List<String> permissionList = new ArrayList<>();
            for (String itemPer : permissions) {
                if (ContextCompat.checkSelfPermission(this, itemPer) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(itemPer);
                }
            }
            if (permissionList != null && permissionList.size() > 0) {
                String permissNfo = "";
                for (String permiss : permissionList) {
                    String nfo = CommonUtil.getPermissName(permiss);
                    // The text is built from display names, and a name already in it is skipped,
                    // so two permissions that map to the same name, such as two location
                    // permissions, give one bullet line.
                    if (!permissNfo.contains(nfo)) {
                        if (permissNfo.equals("")) {
                            permissNfo = " · " + nfo + "\n";
                        } else {
                            permissNfo += " · " + nfo + "\n";
                        }
                    }
                }
                //提示dialog
                new AlertDialog.Builder(this).setTitle(CommonUtil.getString(R.string.toast_loction_one))
                        .setMessage(CommonUtil.getString(R.string.toast_loction_two) + permissNfo)
                        .setPositiveButton(CommonUtil.getString(R.string.dialog_sure), (dialog, which) -> {
                            if (!permissionList.isEmpty()) {
                                // Request code 1 is the only code onRequestPermissionsResult acts
                                // on.
                                ActivityCompat.requestPermissions(BaseActivity.this, permissionList.toArray(new String[permissionList.size()]), 1);
                            } else {
                                listener.onGranted();
                            }
                        }).setNegativeButton(CommonUtil.getString(R.string.dialog_cancle), (DialogInterface dialog, int which) -> listener.onDialogOnFail(1)).setCancelable(false).show();
            } else {
                listener.onGranted();
            }
        }
    }


    /**
     * 判断是否已经获取了这个权限
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mlistener != null) {
            // Only request code 1, sent by requestRunTimePermission, is handled; other codes are
            // ignored.
            switch (requestCode) {
                case 1:
                    // An empty result array (the request was interrupted) produces no callback at
                    // all.
                    if (grantResults.length > 0) {
                        List<String> deniedPermissions = new ArrayList<>();
                        List<String> grantedPermissions = new ArrayList<>();
                        // permissions and grantResults are parallel arrays; for example [CAMERA,
                        // LOCATION] with [GRANTED, DENIED] gives denied [LOCATION] and granted
                        // [CAMERA].
                        for (int i = 0; i < grantResults.length; i++) {
                            int grantResult = grantResults[i];
                            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                                String permission = permissions[i];
                                deniedPermissions.add(permission);
                            } else {
                                String requestPermission = permissions[i];
                                grantedPermissions.add(requestPermission);
                            }
                        }
                        if (deniedPermissions.isEmpty()) {
                            mlistener.onGranted();
                        } else {
                            // On partial denial both callbacks fire, denied first, and onGranted
                            // receives the granted list, which may be empty.
                            mlistener.onDenied(deniedPermissions);
                            mlistener.onGranted(grantedPermissions);
                            String permissNfo = "";
                            for (String s : deniedPermissions) {
                                String nfo = CommonUtil.getPermissName(s);
                                if (!permissNfo.contains(nfo)) {
                                    if (permissNfo.equals("")) {
                                        permissNfo = " · " + nfo + "\n";
                                    } else {
                                        permissNfo += " · " + nfo + "\n";
                                    }
                                }
                            }
                            //提示dialog
                            new AlertDialog.Builder(BaseActivity.this)
                                    .setTitle(CommonUtil.getString(R.string.toast_loction_three))
                                    .setMessage(CommonUtil.getString(R.string.toast_loction_four) + permissNfo)
                                    .setPositiveButton(CommonUtil.getString(R.string.dialog_sure), (DialogInterface dialog, int which) -> {
                                        //跳到权限页面
                                        setLocation();
                                    })
                                    .setNegativeButton(CommonUtil.getString(R.string.dialog_cancle), (DialogInterface dialog, int which) -> mlistener.onDialogOnFail(2)).setCancelable(false)
                                    .show();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 跳转到应用详情设置页
     */
    private void setLocation() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // API 9 and later open the app details settings page for this package; the else branch
        // targets the older settings screen by explicit class name.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
    }

    /**
     * 关闭页面
     */
    public void finishPage() {
        finish();
        overridePendingTransition(R.anim.back_intanim, R.anim.back_outanim);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Back finishes with the back transition before calling super; any other key returns false
        // without reaching super, so it is left unhandled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.back_intanim, R.anim.back_outanim);
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in initContentView after the platform teardown.
        unbinder.unbind();
    }

}
