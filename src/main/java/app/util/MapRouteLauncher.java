/*
 * Hands a driving route to an installed map app by building that app's URI and starting an
 * activity with it. Each launcher first checks the package with isAppInstalled and shows a toast
 * instead of launching when it is absent. The destination name is URI-encoded, and this app's
 * package name is sent as the source. Any exception during launch is caught and only printed, so
 * the caller gets no signal of failure.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.hjq.toast.ToastUtils;

//启动路线
public class MapRouteLauncher {

    /**
     * Returns true only when the package manager finds the package; a NameNotFoundException is
     * turned into false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        }
        return packageInfo != null ? true : false;
    }

    /**
     * The coordinates are sent with coord_type=gcj02, so callers must pass GCJ-02 latitude and
     * longitude. The destination name is URI-encoded before it is joined into the URI.
     */
    public static void launchBaiduRoute(Context context, double endlatitude, double endlongitude, String endPointName) {
        try {
            if (!isAppInstalled(context, "com.baidu.BaiduMap")) {
                ToastUtils.show("请先安装百度地图！");
                return;
            }
            Intent intent = new Intent();
            // The origin is the map app's own current location, and the destination packs the name
            // with latitude first, then longitude.
            Uri uri = Uri.parse("baidumap://map/direction?origin=我的位置&destination=name:" + Uri.encode(endPointName) + "|latlng:" + endlatitude + ","
                    + endlongitude + "&coord_type=gcj02&mode=driving&src=" + DeviceUtils.getAppPackageName(context));
            LogUtils.logError("=toBaiduRoutePlanByMine=" + uri.toString());
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void launchGaodeRoute(Context context, double endlatitude, double endlongitude, String endPointName) {
        try {
            if (!isAppInstalled(context, "com.autonavi.minimap")) {
                ToastUtils.show("请先安装高德地图！");
                return;
            }
            Intent intent = new Intent();
            // Unlike the Baidu intent, this one sets ACTION_VIEW with the default category, and no
            // coordinate type is sent.
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            Uri uri = Uri.parse("amapuri://route/plan/?sourceApplication=" + DeviceUtils.getAppPackageName(context)
                    + "&dlat=" + endlatitude + "&dlon=" + endlongitude + "&dname=" + Uri.encode(endPointName) + "&dev=1&m=0&t=0");
            LogUtils.logError("=toGaodeRoutePlanByMine=" + uri.toString());
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
