/*
 * Runs as a foreground service that either plans a driving route or fetches a stored one, then
 * announces the result by broadcast. onStartCommand reads a "route" bundle. With no routeUrl it
 * starts an asynchronous drive search, whose listener may write the first path's polyline to a
 * file and upload it, and may publish the path through static fields. With a routeUrl it reuses a
 * file already on disk or downloads it, then broadcasts its local path. The uploading flag ties
 * these together: stopUnlessUploading keeps the service alive while an upload runs, and the upload
 * callback clears the flag and stops the service.
 */
package com.beldario.app.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.hjq.toast.ToastUtils;
import com.beldario.app.app.App;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import app.util.StringUtils;
import app.util.FileUtils;
import app.util.LogUtils;

import app.tracking.NotificationHelper;
import app.tracking.OssTransferManager;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.upload.UploadCallback;

public class RouteService extends Service {
    public static final String TAG = "RouteService";

    /**
     * Last planned path, kept static so other components can read it after the service stops; it
     * is set only when isNeedDisplay is true and is reset by clearRouteCache.
     */
    public static DrivePath drivePath;

    /**
     * Start and target positions taken from the search result; they are set together with
     * drivePath.
     */
    public static LatLonPoint startPoint;

    public static LatLonPoint endPoint;

    /**
     * Name the planned route is saved and uploaded under; a blank name means nothing is saved.
     * Each start command overwrites it.
     */
    public String routeFileName;

    /**
     * When true, a successful search publishes the path through the static fields and sends a
     * hasDrivePath broadcast.
     */
    public boolean isNeedDisplay;

    /**
     * True from saveAndUploadRoute until the upload callback finishes; while it is set,
     * stopUnlessUploading leaves the service running.
     */
    public boolean uploading;

    public Disposable uploadDisposable;

    /**
     * Receives the download of a stored route: success broadcasts the downloaded path, and failure
     * stops the service unless an upload is running.
     */
    public class DownloadProgressListener implements UploadCallback {

        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(int progress) {
            LogUtils.logErrorWithTag(TAG, "----DownloadOSSProgressListener----progress=" + progress);
        }

        @Override
        public void onSuccess(final String path) {
            sendFilePathBroadcast(path);
        }

        @Override
        public void onFailure(String msg) {
            stopUnlessUploading();
        }
    }

    /**
     * Receives the upload result; both outcomes clear uploading and stop the service, so this
     * callback is what ends the service after a save.
     */
    public class UploadProgressListener implements UploadCallback {

        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(int progress) {
            LogUtils.logErrorWithTag(TAG, "----UploadOSSProgressListener----progress=" + progress);
        }

        @Override
        public void onSuccess(final String path) {
            uploading = false;
            // Deletes the path handed to onSuccess once the upload has completed.
            FileUtils.deletePath(path);
            stopSelf();
        }

        @Override
        public void onFailure(String msg) {
            uploading = false;
            stopSelf();
        }
    }

    /**
     * Handles only driving results, because calculateDriveRouteAsyn is the only search issued; the
     * bus, ride and walk callbacks stay empty.
     */
    public class DriveRouteListener implements RouteSearch.OnRouteSearchListener {
        @Override
        public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {
        }

        @Override
        public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
            // Any result code other than 1000 is treated as a failed search.
            if (rCode != 1000) {
                ToastUtils.show("驾车出行路线规划回调失败响应码=" + rCode);
                stopUnlessUploading();
                return;
            }
            if (result == null || result.getPaths() == null) {
                ToastUtils.show("驾车出行路线规划回调" + "没有驾车路径3");
                stopUnlessUploading();
                return;
            }
            // Only the first returned path is used.
            if (result.getPaths().size() > 0) {
                // This local shadows the static field of the same name, which is assigned
                // explicitly in the display branch.
                final DrivePath drivePath = result.getPaths().get(0);
                LogUtils.logErrorWithTag(TAG, "----onDriveRouteSearched----drivePath==null=" + (drivePath == null));
                if (drivePath == null) {
                    ToastUtils.show("驾车出行路线规划回调" + "没有驾车路径1");
                    stopUnlessUploading();
                    return;
                }
                LogUtils.logErrorWithTag(TAG, "----onDriveRouteSearched----routeFileName=" + routeFileName + "=isNeedDisplay=" + isNeedDisplay);
                // Saving starts before the display branch, so uploading is already true when that
                // branch calls stopUnlessUploading, and the service stays up until the upload
                // finishes.
                if (!StringUtils.isBlank(routeFileName)) {
                    saveAndUploadRoute(drivePath);
                    LogUtils.logErrorWithTag(TAG, "保存和上传驾车出行路线");
                }
                if (isNeedDisplay) {
                    RouteService.drivePath = drivePath;
                    RouteService.startPoint = result.getStartPos();
                    RouteService.endPoint = result.getTargetPos();
                    Intent intent = new Intent("com.beldario.app.action.OrderRouteServeBroadcastReceiver");
                    intent.putExtra("hasDrivePath", true);
                    getApplicationContext().sendBroadcast(intent);
                    stopUnlessUploading();
                }
            } else {
                ToastUtils.show("驾车出行路线规划回调" + "没有驾车路径2");
                stopUnlessUploading();
            }
        }

        @Override
        public void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode) {
        }

        @Override
        public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int rCode) {
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.logErrorWithTag(TAG, "========onBind========");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.logErrorWithTag(TAG, "========onCreate========");
        startForegroundNotification();
    }

    @Override
    public void onDestroy() {
        LogUtils.logErrorWithTag(TAG, "========onDestroy========");
        // Removes the notification started in onCreate and onStartCommand.
        stopForeground(true);
        disposeUpload();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.logErrorWithTag(TAG, "========onStartCommand========");
        // Called on every start command as well as in onCreate, so each request is followed by
        // startForeground.
        startForegroundNotification();
        if (intent == null) {
            stopSelf();
            // START_REDELIVER_INTENT asks the system to resend the last intent if the process is
            // killed; a null intent carries nothing to process, so the service stops.
            return START_REDELIVER_INTENT;
        }
        final Bundle bundle = intent.getBundleExtra("route");
        if (bundle == null) {
            stopSelf();
            return START_REDELIVER_INTENT;
        }
        final LatLonPoint fromPoint = bundle.getParcelable("fromPoint");
        final LatLonPoint toPoint = bundle.getParcelable("toPoint");
        final ArrayList<LatLonPoint> passedByPoints = bundle.getParcelableArrayList("passedByPoints");
        final int strategy = bundle.getInt("strategy");
        // Read on every request, so a later command replaces the name a pending search will save
        // under. saveAndUploadRoute copies the value at the moment it is called.
        routeFileName = bundle.getString("routeFileName");
        final String routeUrl = bundle.getString("routeUrl", null);
        LogUtils.logErrorWithTag(TAG, "----onStartCommand----routeUrl=" + routeUrl);
        isNeedDisplay = bundle.getBoolean("isNeedDisplay", false);
        // A blank routeUrl means a new route is planned; a search starts only when both endpoints
        // are present.
        if (StringUtils.isBlank(routeUrl)) {
            if (fromPoint != null && toPoint != null) {
                calculateDriveRoute(fromPoint, toPoint, strategy, passedByPoints);
            }
        } else {
            // Example: "x/y/r1.txt" gives downloadFileName "r1.txt". With no slash, lastIndexOf
            // returns -1 and the whole string is used.
            int lastIndex = routeUrl.lastIndexOf("/");
            final String downloadFileName = routeUrl.substring(lastIndex + 1);
            LogUtils.logErrorWithTag(TAG, "----onStartCommand----downloadFileName=" + downloadFileName);
            // Downloads go into the cache root (isBackup true), while planned routes are saved
            // under App.rootPath.
            final String downloadFilePath = getFilePath(true, downloadFileName);
            LogUtils.logErrorWithTag(TAG, "----onStartCommand----downloadFilePath=" + downloadFilePath);
            boolean existsFile = FileUtils.isExistingFilePath(downloadFilePath);
            LogUtils.logErrorWithTag(TAG, "----onStartCommand----existsFile=" + existsFile);
            // A file already on disk is broadcast without downloading it again.
            if (existsFile) {
                sendFilePathBroadcast(downloadFilePath);
                LogUtils.logErrorWithTag(TAG, "文件已存在");
            } else {
                OssTransferManager.getInstance().downloadRoute(downloadFileName, downloadFilePath, new DownloadProgressListener());
                LogUtils.logErrorWithTag(TAG, "文件不存在");
            }
        }
        return START_REDELIVER_INTENT;
    }

    /**
     * Starts the search asynchronously; its result arrives in DriveRouteListener. An AMapException
     * while creating or starting the search stops the service unless an upload is running.
     */
    public final void calculateDriveRoute(LatLonPoint startPoint, LatLonPoint endPoint, int strategy, ArrayList<LatLonPoint> passedPoints) {
        LogUtils.logErrorWithTag(TAG, "----calculateDriveRoute----");
        try {
            RouteSearch routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(new DriveRouteListener());
            // passedPoints become waypoints; the null and "" arguments leave the avoid areas and
            // the avoid road unset.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(new RouteSearch.FromAndTo(startPoint, endPoint), strategy, passedPoints, null, "");
            routeSearch.calculateDriveRouteAsyn(query);
        } catch (AMapException e) {
            e.printStackTrace();
            stopUnlessUploading();
        }
    }

    /**
     * Returns an absolute path in the cache root when isBackup is true and in the main root
     * otherwise. It creates the directory if needed but not the file.
     */
    public final String getFilePath(boolean isBackup, String routeName) {
        File directory = new File(isBackup ? App.rootPathCache : App.rootPath);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File routeFile = new File(directory, routeName);
        LogUtils.logErrorWithTag(TAG, "----getFilePath=" + routeFile.getAbsolutePath());
        return routeFile.getAbsolutePath();
    }

    public final void startForegroundNotification() {
        final Notification notification = NotificationHelper.createNotification(this);
        startForeground(NotificationHelper.getPriority(), notification);
    }

    /**
     * Resets the static route fields that the display branch of onDriveRouteSearched sets.
     */
    public static void clearRouteCache() {
        drivePath = null;
        startPoint = null;
        endPoint = null;
    }

    /**
     * Sets uploading before anything asynchronous, so a following stopUnlessUploading keeps the
     * service alive. The polyline is built and written on an io thread, and the written path is
     * then passed to uploadRoute under the same fileName.
     */
    public final void saveAndUploadRoute(final DrivePath drivePath) {
        uploading = true;
        final String fileName = routeFileName;
        uploadDisposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Throwable {
                // Route is stored as "lng,lat|lng,lat|..."
                StringBuilder builder = new StringBuilder();
                final List<DriveStep> driveSteps = drivePath.getSteps();
                // Example: steps with points (A,B) and (C) give "Alng,Alat|Blng,Blat|Clng,Clat";
                // the separator is left out only after the last point of the last step.
                int s = driveSteps.size();
                DriveStep step;
                List<LatLonPoint> latLonPoints;
                int p;
                LatLonPoint latLonPoint;
                for (int i = 0; i < s; i++) {
                    step = driveSteps.get(i);
                    latLonPoints = step.getPolyline();
                    p = latLonPoints.size();
                    for (int j = 0; j < p; j++) {
                        latLonPoint = latLonPoints.get(j);
                        builder.append(latLonPoint.getLongitude());
                        builder.append(",");
                        builder.append(latLonPoint.getLatitude());
                        if (i != s - 1 || j != p - 1) {
                            builder.append("|");
                        }
                    }
                }
                LogUtils.logErrorWithTag(TAG, "----saveAndUploadRoute=" + builder.toString());
                // routeFileName is read when saveAndUploadRoute is called, not when this runs.
                final String filePath = getFilePath(false, fileName);
                FileUtils.writeStringToFile(builder.toString(), filePath);
                e.onNext(filePath);
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String filePath) throws Throwable {
                        LogUtils.logErrorWithTag(TAG, "----saveAndUploadRoute=filePath=" + filePath);
                        final OssTransferManager ossTransferManager = OssTransferManager.getInstance();
                        ossTransferManager.uploadRoute(fileName, filePath, new UploadProgressListener());
                    }
                });
    }

    public final void sendFilePathBroadcast(final String path) {
        final Intent intent = new Intent("com.beldario.app.action.OrderRouteServeBroadcastReceiver");
        intent.putExtra("filePath", path);
        getApplicationContext().sendBroadcast(intent);
        // Stops after broadcasting unless a save is still uploading.
        stopUnlessUploading();
    }

    /** Stops the service unless an upload is in progress, whose callback then stops it. */
    private void stopUnlessUploading() {
        if (!uploading) {
            stopSelf();
        }
    }

    /**
     * Disposes the file-writing pipeline if it is still active; it is called from onDestroy.
     */
    public final void disposeUpload() {
        if (uploadDisposable != null && !uploadDisposable.isDisposed()) {
            uploadDisposable.dispose();
        }
    }

    /**
     * Returns null until a search with isNeedDisplay succeeds, and again after clearRouteCache.
     */
    public static DrivePath getDrivePath() {
        return RouteService.drivePath;
    }

    public static LatLonPoint getEndPoint() {
        return RouteService.endPoint;
    }

    public static LatLonPoint getStartPoint() {
        return RouteService.startPoint;
    }
}
