/*
 * Stores navigation route data as per-order text files under filesDir/cache_route, then uploads a
 * file through OssTransferManager and deletes it on success. Saving goes from saveRoutePath to
 * saveRoutePathInfo, which builds the text on a new thread from getRoadNamesJson and the path
 * coordinates, then appends it via writeTxtFile, writeFile and getRouteCacheDir. Uploading goes
 * from uploadNavInfo through getRouteFilePath and buildRouteFilePath, which rebuild the same
 * directory and ".txt" name, so the save objId and the upload orderNo must be equal. The write
 * runs asynchronously, so a file exists only after that background thread finishes.
 */
package app.util;

import android.content.Context;

import app.tracking.OssTransferManager;
import upload.UploadListener;

import com.amap.api.navi.model.AMapNaviLink;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.NaviLatLng;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * 路线文件缓存工具类
 *
 * 功能：
 * 1. 保存高德导航路线到本地文件
 * 2. 路径：/data/data/包名/files/cache_route/[文件名].txt
 * 3. 上报完成后自动删除
 */
public class RouteCacheUtil {

    /**
     * onError reports checks that fail before any upload, and onPrepare fires just before the
     * upload starts. onSuccess comes after the file is deleted, and onFailure receives upload
     * errors prefixed with "上传失败: ".
     */
    public interface UploadCallback {
        void onPrepare();
        void onSuccess();
        void onFailure(String error);
        void onError(String error);
    }

    // ============================================================================
    // 内部工具方法
    // ============================================================================

    /**
     * 写入 txt 文件（核心方法）
     */
    public static File writeTxtFile(Context context, String fileName, String content) {
        // The ".txt" suffix matches the one getRouteFilePath uses, so saved files can be found
        // again for upload.
        return writeFile(context, fileName, ".txt", content);
    }

    /**
     * 写入文件（核心方法）
     *
     * @param context  上下文
     * @param fileName 文件名（不带扩展名）
     * @param suffix   后缀，如 ".txt"
     * @param content  完整内容字符串
     * @return 写入成功返回文件，失败返回 null
     */
    public static File writeFile(Context context, String fileName, String suffix, String content) {
        // A null context, or null or empty content, returns null without touching the disk.
        if (context == null || content == null || content.isEmpty()) {
            return null;
        }

        // fileName 或 suffix 为空时的默认值
        String safeFileName = StringUtils.isBlank(fileName) ? "unknown_" + System.currentTimeMillis() : fileName;
        // A blank fileName becomes "unknown_" plus the current millis, so each such write lands in
        // a new file instead of appending. A blank suffix defaults to ".txt".
        String safeSuffix = StringUtils.isBlank(suffix) ? ".txt" : suffix;

        // 获取保存目录：/data/data/包名/files/cache_route
        File cacheDir = getRouteCacheDir(context);
        if (cacheDir == null) {
            LogUtils.logErrorWithTag("测试画线----文件", "获取 cache_route 目录失败，跳过写入");
            return null;
        }

        // mkdirs also creates missing parents. If creation fails, nothing is written and null is
        // returned.
        if (!cacheDir.exists()) {
            boolean created = cacheDir.mkdirs();
            if (!created) {
                LogUtils.logErrorWithTag("测试画线----文件", "创建 cache_route 目录失败，跳过写入");
                return null;
            }
        }

        // 路径：cache_route/[文件名][后缀]
        File file = new File(cacheDir, safeFileName + safeSuffix);
        FileWriter writer = null;
        try {
            // Append mode means repeated saves for one objId pile up blocks in the same file. Each
            // block ends with a blank line.
            writer = new FileWriter(file, true); // 追加模式
            writer.write(content);
            writer.flush();
            // length() is read after flush, so the logged size includes this write.
            LogUtils.logErrorWithTag("测试画线----文件",
                    "写入成功: " + file.getAbsolutePath() + " , 当前大小=" + file.length());
            // The finally block still closes the writer after this return.
            return file;

        } catch (IOException e) {
            LogUtils.logErrorWithTag("测试画线----文件", "写入异常: " + e.getMessage());
            return null;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 获取 AMapNaviPath 经过的道路名称 JSON 数组字符串，并写入日志。
     */
    public static String getRoadNamesJson(AMapNaviPath naviPath) {
         // Failures return a plain message rather than JSON, and that message then ends up in the
         // saved file where the road-name array would be.
         if (naviPath == null) {
             String msg = "naviPath 为空";
             LogUtils.logErrorWithTag("测试规划路线----", msg);
             return msg;
         }

         try {
             List<AMapNaviStep> steps = naviPath.getSteps();
             if (steps == null) {
                 String msg = "naviPath.getSteps() 为空";
                 return msg;
             }

             List<String> roadNames = new ArrayList<String>();
             for (AMapNaviStep step : steps) {
                 if (step == null) {
                     continue;
                 }

                 List<AMapNaviLink> links = step.getLinks();
                 if (links == null) {
                     continue;
                 }

                 for (AMapNaviLink link : links) {
                     if (link == null) {
                         continue;
                     }

                     String roadName = link.getRoadName();
                     // contains() keeps each name once, in first-seen order. For example, links
                     // named A, B, A, C give ["A","B","C"].
                     if (roadName != null && !roadName.isEmpty() && !roadNames.contains(roadName)) {
                         roadNames.add(roadName);
                     }
                 }
             }

             String json = new Gson().toJson(roadNames);
             LogUtils.logErrorWithTag("测试规划路线----", json);
             return json;
         } catch (Exception e) {
             String error = "输出路线信息异常: " + e.getMessage();
             LogUtils.logErrorWithTag("测试规划路线----", error);
             return error;
         }
     }

    /**
     * 获取 cache_route 目录
     */
    public static File getRouteCacheDir(Context context) {
        // This only builds the path and does not create the directory; writeFile creates it when
        // needed.
        if (context == null) {
            return null;
        }

        File filesDir = context.getFilesDir();
        if (filesDir == null) {
            LogUtils.logErrorWithTag("测试画线----文件", "getFilesDir() 为空");
            return null;
        }

        return new File(filesDir, "cache_route");
    }

    /**
     * 获取路线文件路径（用于上报）
     *
     * @param context 上下文
     * @param objId   订单号
     * @return 文件路径，如果 objId 为空返回空字符串
     */
    public static String getRouteFilePath(Context context, String objId) {
        return buildRouteFilePath(context, objId, ".txt");
    }

    /**
     * 获取文件路径（用于上报）
     *
     * @param context  上下文
     * @param objId    文件名（不带扩展名）
     * @param fileType 文件类型：".txt"、".log" 等，为空默认 ".txt"
     * @return 文件路径，如果 objId 为空返回空字符串
     */
    public static String buildRouteFilePath(Context context, String objId, String fileType) {
        // A blank objId yields "", which uploadNavInfo treats as a path failure.
        if (context == null || StringUtils.isBlank(objId)) {
            return "";
        }

        File cacheDir = getRouteCacheDir(context);
        if (cacheDir == null) {
            LogUtils.logErrorWithTag("测试画线----文件", "获取 cache_route 目录失败，无法拼接路径");
            return "";
        }

        String safeType = StringUtils.isBlank(fileType) ? ".txt" : fileType;
        // objId is used directly as the file name, for example "123" with ".txt" gives
        // .../files/cache_route/123.txt.
        File file = new File(cacheDir, objId + safeType);
        return file.getAbsolutePath();
    }

    // ============================================================================
    // 1. 保存路线 txt 文件
    // ============================================================================

    /**
     * 画线/骑手轨迹文件：
     * 文件路径：/data/data/包名/files/cache_route/[objId].txt
     */
    public static void saveRoutePathInfo(Context context, AMapNaviPath naviPath, String objId,
                                     int pointencode, int segmentencode, String target) {
        // objId is not checked here; a blank one falls through to writeFile's "unknown_" name.
        if (context == null || naviPath == null) {
            LogUtils.logErrorWithTag("测试画线----文件", "saveRoutePathInfo 参数为空，跳过");
            return;
        }

        // The thread keeps only the application context, not the caller's context.
        final Context appContext = context.getApplicationContext();

        // The method returns before the file is written, and there is no completion signal.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<NaviLatLng> coordList = naviPath.getCoordList();
                    if (coordList == null || coordList.isEmpty()) {
                        LogUtils.logErrorWithTag("测试画线----数据", "coordList 为空，跳过");
                        return;
                    }

                    // Each point becomes a [latitude, longitude] pair, serialized as
                    // [[lat,lng],[lat,lng],...].
                    List<double[]> jsonCoordList = new ArrayList<double[]>();
                    for (NaviLatLng point : coordList) {
                        if (point == null) {
                            continue;
                        }

                        jsonCoordList.add(new double[]{point.getLatitude(), point.getLongitude()});
                    }



                    LogUtils.logErrorWithTag("测试画线----数据", jsonCoordList.size() + " ~");
                    String roadNames = getRoadNamesJson(naviPath);
                    // Builds a summary line from the current date and time, followed by the path's
                    // total length, total time and toll cost, as returned by AMapNaviPath.
                    String summary = DateUtils.nowDateTime() + "-----距离：" + naviPath.getAllLength() + "-----时间：" + naviPath.getAllTime() + "-----高速费：" + naviPath.getTollCost() + "\n";

                    // Each block holds a summary line, the target line, the road-name JSON line,
                    // the coordinate JSON line, and a blank line.
                    String fileContent = summary +target+ "\n" + roadNames + "\n" + new Gson().toJson(jsonCoordList) + "\n\n";
                     // The return value is ignored; write failures show up only in writeFile's
                     // logs.
                     writeTxtFile(appContext, objId, fileContent);
                } catch (Exception e) {
                    // Any exception is logged and dropped, so no file is written for this path.
                    LogUtils.logErrorWithTag("测试画线----Base64", "转换异常: " + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * 保存路线信息到 txt 文件（使用默认参数 400, 400）
     */

    public static void saveRoutePath(Context context, AMapNaviPath naviPath, String fileName, String target) {
        // Passes 400 for both encode parameters and uses fileName as the objId.
        saveRoutePathInfo(context, naviPath, fileName, 400, 400, target);
    }


    // ============================================================================
    // 2. 上报导航信息
    // ============================================================================

    /**
     * 上报导航信息（OSS）
     *
     * @param context  上下文
     * @param orderNo  订单号
     * @param callback 上报结果回调
     */
    public static void uploadNavInfo(Context context, String orderNo, UploadCallback callback) {
        // The checks run in order, and each failure calls onError and returns without calling
        // onPrepare.
        if (StringUtils.isBlank(orderNo)) {
            LogUtils.logErrorWithTag("上报导航", "订单号为空");
            if (callback != null) {
                callback.onError("订单号为空");
            }
            return;
        }

        String filePath = getRouteFilePath(context, orderNo);
        if (StringUtils.isBlank(filePath)) {
            LogUtils.logErrorWithTag("上报导航", "获取文件路径失败");
            if (callback != null) {
                callback.onError("获取文件路径失败");
            }
            return;
        }

        final File file = new File(filePath);
        // A missing file means nothing was saved for this order or it was already uploaded, since
        // a successful upload deletes it.
        if (!file.exists()) {
            LogUtils.logErrorWithTag("上报导航", "导航信息不存在或已经上报过");
            if (callback != null) {
                callback.onError("导航信息不存在或已经上报过");
            }
            return;
        }

        // The millis suffix makes each key distinct. For example, order "A1" with file "A1.txt" at
        // millis 12345 gives "A1/A1.txt.log12345", using "/" as the separator on Android.
        String objectName = orderNo + File.separator + file.getName() + ".log" + System.currentTimeMillis();
        LogUtils.logErrorWithTag("上报导航", "objectName: " + objectName + ", filePath: " + filePath);

        if (callback != null) {
            callback.onPrepare();
        }

        OssTransferManager.getInstance().uploadRoute(objectName, filePath, new UploadListener() {
            @Override
            public void onProgress(int progress) {
                LogUtils.logErrorWithTag("上报导航", "上传进度: " + progress + "%");
            }
            @Override
            public void onStart() {
                LogUtils.logErrorWithTag("上报导航", "开始上传: " + filePath);
            }

            @Override
            public void onSuccess(String url) {
                // The file is deleted before onSuccess and the delete result is ignored. Later
                // saves for the same order then start a new file.
                file.delete();
                LogUtils.logErrorWithTag("上报导航", "上传成功: " + url);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(String error) {
                // The file is kept on failure, so a later uploadNavInfo call for the same order
                // can send it again.
                LogUtils.logErrorWithTag("上报导航", "上传失败: " + error);
                if (callback != null) {
                    callback.onFailure("上传失败: " + error);
                }

            }
        });
    }
}
