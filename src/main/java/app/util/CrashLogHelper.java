/*
 * Records uncaught exceptions as plain-text reports, appended to one UTF-8 file per day under the
 * app's files/crash folder, and lets the user pick one of those files in a dialog to upload,
 * preview or delete. initCrashHandler puts a handler in front of the previous default handler; on
 * a crash it builds a report with buildCrashReport and writes it through writeCrashFile.
 * showUploadDialog lists the .txt files newest first, wraps each in CrashLogFile and hands them to
 * CrashLogDialog. The dialog's confirm callback passes the selected file to uploadFile, and a
 * successful upload deletes that file and closes the dialog.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.beldario.app.R;
import com.beldario.app.base.BaseRecyclerAdapter;
import com.beldario.app.base.BaseRecyclerViewHolder;
import com.beldario.app.widget.dialog.base.BaseDialog;

import app.tracking.OssTransferManager;
import callback.DialogCallback;
import app.upload.UploadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 崩溃日志辅助类
 * 负责：
 * 1. 捕获崩溃并写入本地文件（files/crash/yyyy-MM-dd.txt）
 * 2. 获取最新的崩溃日志文件
 * 3. 判断是否存在崩溃日志
 * 4. 选择崩溃日志文件并上报
 * <p>
 * 日志文件夹：files 目录下的 crash 文件夹
 */
public class CrashLogHelper {

    /**
     * 初始化崩溃捕获：注册 UncaughtExceptionHandler，在发生未捕获异常时自动写入崩溃日志文件到 files/crash/yyyy-MM-dd.txt
     */
    public static void initCrashHandler(Context context) {
         // With a null context no handler is installed, so crashes reach only whatever default
         // handler already exists.
         if (context == null) {
            LogUtils.logErrorWithTag("崩溃日志----文件", "init 参数 context 为空，跳过");
        return;
        }
        // The application context is kept because the handler lives for the whole process and
        // should not hold a short-lived Activity context.
        final Context appContext = context.getApplicationContext();
        // The previous default handler is captured before being replaced so it can still run after
        // the log is written; without this chain the normal crash handling it performs would be
        // skipped.
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable ex) {
                // Any failure while formatting or writing is swallowed, so the original exception
                // still reaches the previous handler in finally.
                try {
                    // The name is the current date plus ".txt", so every crash on the same day is
                    // appended to the same file.
                    String dateName = DateUtils.formatNow("yyyy-MM-dd") + ".txt";
                    String crashInfo = formatCrashInfo(t, ex);
                    saveCrashLog(appContext, dateName, crashInfo);
                } catch (Exception e) {
                    // 不因写日志影响系统行为
                } finally {
                    // Null when no default handler had been set; then nothing further runs here
                    // after logging.
                    if (defaultHandler != null) {
                        defaultHandler.uncaughtException(t, ex);
                    }
                }
            }
        });
        LogUtils.logErrorWithTag("崩溃日志----文件", "崩溃捕获已注册");
    }

    /**
     * 将崩溃信息格式化为可读字符串
     */
    public static String formatCrashInfo(Thread thread, Throwable ex) {
        // Produces exactly the same text as buildCrashReport.
        return buildCrashReport(thread, ex);
    }

    /**
     * 将崩溃信息写入文件（追加到当天的 txt）。
     *
     * @param context   上下文
     * @param fileName  文件名，如 "yyyy-MM-dd.txt"
     * @param crashInfo 崩溃信息正文
     * @return 写入后的文件，失败返回 null
     */
    public static File saveCrashLog(Context context, String fileName, String crashInfo) {
        // Thin wrapper; it returns null whenever writeCrashFile rejects its input or fails to
        // write.
        return writeCrashFile(context, fileName, crashInfo);
    }

    /**
     * Forwards to uploadCrashLog, which closes this dialog only after a successful upload.
     */
    public static void uploadWithDialog(Activity activity, File file, CrashLogDialog dialog) {
        uploadCrashLog(activity, file, dialog);
    }

    /**
     * Fields follow a fixed order: time, version name, device info, the user's UID, ID and phone
     * from AppSettings, thread name, then the full stack trace. The trailing newline after the
     * trace keeps consecutive reports appended to one daily file apart. A null thread prints
     * "unknown", and a null exception leaves the trace section empty.
     */
    public static String buildCrashReport(Thread thread, Throwable ex) {
        StringBuilder sb = new StringBuilder();
        sb.append("崩溃时间:  ").append(DateUtils.nowDateTime()).append("\n");
        sb.append("App版本:  ").append(DeviceUtils.getVersionName()).append("\n");
        sb.append("设备信息:  ").append(DeviceInfo.getBaseDeviceInfo()).append("\n");
        sb.append("用户UID:  ").append(AppSettings.getUid()).append("\n");
        sb.append("用户ID:  ").append(AppSettings.getId()).append("\n");
        sb.append("用户手机号:  ").append(AppSettings.getPhone()).append("\n");
        sb.append("线程名:  ").append(thread != null ? thread.getName() : "unknown").append("\n");
        sb.append("异常堆栈:  ").append("\n");
        sb.append(getStackTraceString(ex)).append("\n");
        return sb.toString();
    }

    /**
     * 清空崩溃日志文件夹下的所有文件
     */
    public static boolean clearCrashLogs(Context context) {
        // create is false so that clearing never creates the folder.
        File dir = getCrashDir(context, false);
        // A missing folder counts as success because there is nothing to delete.
        if (dir == null || !dir.exists()) {
            return true;
        }
        // listFiles returns null when the path is not a directory or on an I/O error; that case is
        // treated like an empty folder.
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            return true;
        }
        boolean allSuccess = true;
        for (File f : files) {
            // Every regular file is deleted, not only the .txt files that the dialog lists;
            // subfolders are skipped and do not affect the result.
            if (f != null && f.isFile()) {
                boolean del = f.delete();
                LogUtils.logErrorWithTag("崩溃日志----文件", "清空崩溃日志: " + f.getAbsolutePath() + " , 结果=" + del);
                if (!del) {
                    allSuccess = false;
                }
            }
        }
        // True only if each delete succeeded; the loop keeps going after a failure, so one stuck
        // file does not stop the others from being removed.
        return allSuccess;
    }

    /**
     * 删除指定的崩溃日志文件
     *
     * @param file 要删除的文件
     * @return 是否删除成功
     */
    public static boolean deleteCrashLog(File file) {
        // A null or already missing file counts as deleted, so callers such as the upload success
        // path do not treat its absence as an error.
        if (file == null || !file.exists()) {
            return true; // 文件不存在，认为删除成功
        }

        boolean deleted = file.delete();
        LogUtils.logErrorWithTag("崩溃日志----文件", "删除指定崩溃日志: " + file.getAbsolutePath() + " , 结果=" + deleted);
        return deleted;
    }

    /**
     * 格式化文件大小为可读字符串
     *
     * @param size 文件大小（字节）
     * @return 格式化后的字符串，如 "1.23 KB", "4.56 MB"
     */
    public static String formatFileSize(long size) {
        // Zero and negative sizes both show as "0 B".
        if (size <= 0) {
            return "0 B";
        }

        if (size < 1024) {
            return size + " B";
        }

        // Units are 1024-based. For example, 1536 bytes gives 1.5, shown as "1.50 KB", and 5242880
        // bytes gives 5120 KB, which is not below 1024, so it shows as "5.00 MB". MB is the
        // largest unit, so larger files show as a large MB figure.
        double kb = size / 1024.0;
        if (kb < 1024) {
            return new java.text.DecimalFormat("0.00").format(kb) + " KB";
        }

        double mb = kb / 1024.0;
        return new java.text.DecimalFormat("0.00").format(mb) + " MB";
    }

    /**
     * 判断是否存在崩溃日志文件
     */
    public static boolean hasCrashLog(Context context) {
        // Only the newest .txt file is checked, so this returns false if that file is empty even
        // when older logs have content.
        File latest = getLatestCrashLog(context);
        return latest != null && latest.exists() && latest.length() > 0;
    }

    /**
     * 获取指定目录下（files/crash）的所有崩溃日志文件
     */
    public static List<File> listCrashLogFiles(Context context) {
        // Always returns a list, which is empty when there is no folder or no matching file.
        List<File> list = new ArrayList<>();
        File dir = getCrashDir(context, false);
        if (dir == null || !dir.exists()) {
            return list;
        }
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            return list;
        }
        for (File f : files) {
            // Only regular files ending in .txt are listed; any other file is ignored here but is
            // still removed by clearCrashLogs.
            if (f != null && f.isFile() && f.getName().endsWith(".txt")) {
                list.add(f);
            }
        }
        // Sorted by modification time, newest first, so index 0, which the dialog selects by
        // default, is the most recently written log.
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return list;
    }

    /**
     * 获取最新的崩溃日志文件
     */
    public static File getLatestCrashLog(Context context) {
        // Finds the greatest lastModified in one pass instead of sorting; because the comparison
        // is strict, the first of several equal files in listFiles order is kept.
        File dir = getCrashDir(context, false);
        if (dir == null || !dir.exists()) {
            return null;
        }
        File latest = null;
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            return null;
        }
        for (File f : files) {
            if (f != null && f.isFile() && f.getName().endsWith(".txt")) {
                if (latest == null || f.lastModified() > latest.lastModified()) {
                    latest = f;
                }
            }
        }
        return latest;
    }

    /**
     * 获取崩溃日志目录 files/crash
     *
     * @param context 上下文
     * @param create  是否在不存在时创建目录
     * @return crash 目录；context 或 files 目录为空时返回 null
     */
    public static File getCrashDir(Context context, boolean create) {
        // Returns null for a null context; every caller here checks for null before using the
        // folder.
        if (context == null) {
            return null;
        }
        File files = context.getFilesDir();
        if (files == null) {
            LogUtils.logErrorWithTag("崩溃日志----文件", "getFilesDir() 为空");
            return null;
        }
        // The folder is getFilesDir()/crash in app-private internal storage.
        File dir = new File(files, "crash");
        // The mkdirs result is only logged; if it fails the folder is still returned, and the
        // later file open in writeCrashFile fails with an IOException instead.
        if (create && !dir.exists()) {
            boolean ok = dir.mkdirs();
            LogUtils.logErrorWithTag("崩溃日志----文件", "创建崩溃日志目录: " + dir.getAbsolutePath() + " , 结果=" + ok);
        }
        return dir;
    }

    /**
     * 写入崩溃日志文件（追加），首次创建时写入 UTF-8 BOM。
     *
     * @return 写入成功的文件，失败返回 null
     */
    public static File writeCrashFile(Context context, String fileName, String crashInfo) {
        // An empty crashInfo is accepted but a null one is not; a blank file name is rejected.
        if (context == null || crashInfo == null || StringUtils.isBlank(fileName)) {
            return null;
        }
        File dir = getCrashDir(context, true);
        if (dir == null) {
            return null;
        }
        File file = new File(dir, fileName);
        OutputStreamWriter writer = null;
        try {
            // Checked before opening the stream because opening in append mode creates the file,
            // after which it would always exist.
            boolean exists = file.exists() && file.length() > 0;
            // Append mode adds each crash after the earlier ones from the same day instead of
            // overwriting them.
            writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8);
            if (!exists) {
                // The BOM is written only at the start of a new or zero-length file, so text
                // viewers detect UTF-8 for the Chinese labels; writing it on every append would
                // leave stray BOM characters in the middle of the file.
                writer.write('\uFEFF');
            }
            writer.write(crashInfo);
            writer.flush();
            // file.length() is read after flush, so the logged size includes the text just
            // appended.
            LogUtils.logErrorWithTag("崩溃日志----文件", "写入成功: " + file.getAbsolutePath() + " , 当前大小=" + file.length());
            return file;
        } catch (IOException e) {
            LogUtils.logErrorWithTag("崩溃日志----文件", "写入异常: " + e.getMessage());
            return null;
        } finally {
            // The writer is closed in finally even after a return or a failed write; an error on
            // close is ignored because the result is already decided.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * A null exception gives an empty string, so the report shows an empty trace section.
     */
    public static String getStackTraceString(Throwable ex) {
        if (ex == null) {
            return "";
        }
        StringWriter sw = null;
        PrintWriter pw = null;
        try {
            sw = new StringWriter();
            pw = new PrintWriter(sw);
            ex.printStackTrace(pw);
            pw.flush();
            return sw.toString();
        } catch (Exception e) {
            // Fallback if printing the trace throws; a null message becomes the text "null"
            // through String.valueOf.
            return String.valueOf(ex.getMessage());
        } finally {
            if (pw != null) {
                pw.close();
            }
            if (sw != null) {
                try {
                    sw.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Success and failure work is posted with runOnUiThread because toasts and dialog dismissal
     * touch the UI; if the callback already runs on the UI thread, the Runnable runs at once.
     */
    public static void uploadCrashLog(Activity activity, File file, CrashLogDialog dialog) {
        uploadFile(file, new UploadCallback() {
            @Override
            public void onStart() {
                // Start and progress events are only logged; the dialog shows no progress.
                LogUtils.logErrorWithTag("崩溃日志----文件", "====uploadCrashLog====onStart");
            }

            @Override
            public void onProgress(int progress) {
                LogUtils.logErrorWithTag("崩溃日志----文件", "====uploadCrashLog====progress=" + progress);
            }

            @Override
            public void onSuccess(String filePath) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The file is deleted only on success, so a log whose upload failed stays
                        // on disk for another attempt.
                        ToastUtils.show("上报成功");
                        // 上报成功后删除指定的崩溃日志文件
                        CrashLogHelper.deleteCrashLog(file);
                        // 关闭弹窗
                        if (dialog != null && dialog.isShowing()) {
                            // Dismissed only while still showing, so a dialog the user has already
                            // closed is left alone.
                            dialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the dialog stays open, so the user can retry or pick another
                        // file.
                        ToastUtils.show("上报失败：" + error);
                        LogUtils.logErrorWithTag("崩溃日志----文件", "====uploadCrashLog====onFailure=" + error);
                    }
                });
            }
        });
    }

    /**
     * A null activity is ignored because it is needed both to list files and to show the dialog.
     */
    public static void showUploadDialog(Activity activity) {
        if (activity == null) {
            return;
        }

        // 扫描所有崩溃日志文件
        List<File> crashFiles = listCrashLogFiles(activity);
        // No dialog is shown when there is nothing to upload; a toast is shown instead.
        if (crashFiles == null || crashFiles.isEmpty()) {
            ToastUtils.show("暂无可上报的崩溃日志");
            return;
        }

        // 转换为 CrashLogFile 列表
        List<CrashLogFile> logFiles = new ArrayList<>();
        for (File file : crashFiles) {
            // Each wrapper holds only the File; name, size and time are read from disk when each
            // row is bound.
            logFiles.add(new CrashLogFile(file));
        }

        // 创建并显示弹窗
        CrashLogDialog dialog = new CrashLogDialog(activity, logFiles);
        // The callback reads the dialog's selection when confirm is pressed, so a row chosen after
        // the dialog was created is the one uploaded.
        dialog.setCallback(new DialogCallback() {
            @Override
            public void onConfirm() {
                // 获取选中的文件
                File selectedFile = dialog.getSelectedFile();
                // Checked again because the file can disappear between listing and confirm.
                if (selectedFile == null || !selectedFile.exists()) {
                    ToastUtils.show("选中的日志文件不存在");
                    return;
                }

                // 上传选中的文件
                uploadWithDialog(activity, selectedFile, dialog);
            }

            @Override
            public void onCancel() {
                // 取消不做任何操作
            }
        });
        dialog.show(activity);
    }

    /**
     * 上传指定的崩溃日志文件。
     *
     * @param file     要上传的文件
     * @param callback 回调
     */
    public static void uploadFile(File file, UploadCallback callback) {
        // A missing file is reported through onFailure rather than an exception, so uploadCrashLog
        // shows its failure toast.
        if (file == null || !file.exists()) {
            LogUtils.logErrorWithTag("崩溃日志----文件", "上报失败：崩溃日志文件不存在");
            if (callback != null) {
                callback.onFailure("崩溃日志文件不存在");
            }
            return;
        }

        String filePath = file.getAbsolutePath();
        // The object name joins the file name with uid and id; for example, a file named crash.txt
        // with uid 7 and id 9 gives crash.txt_7_9.
        String userKey = AppSettings.getUid() + "_" + AppSettings.getId();
        if (StringUtils.isBlank(userKey)) {
            userKey = "unknown";
        }
        // 上传的对象名：文件名_用户标识
        String objectName = file.getName() + "_" + userKey;
        LogUtils.logErrorWithTag("崩溃日志----文件", "上报崩溃日志(指定文件): objectName=" + objectName + " , filePath=" + filePath);
        // The callback is passed on unchanged, so its start, progress, success and failure events
        // come from the transfer manager.
        OssTransferManager.getInstance().uploadCrashLog(objectName, filePath, callback);
    }

    /**
     * 崩溃日志文件信息
     */
    public static class CrashLogFile {
        /**
         * Public and mutable; every getter tolerates a null file by returning "" or 0.
         */
        public File file;

        /**
         * Leaves file null, which the getters handle.
         */
        public CrashLogFile() {
        }

        public CrashLogFile(File file) {
            this.file = file;
        }

        public File getFile() {
            return file;
        }

        public String getName() {
            return file != null ? file.getName() : "";
        }

        public long getLastModified() {
            // java.io.File gives 0 for a file that no longer exists, so such a row shows the epoch
            // time.
            return file != null ? file.lastModified() : 0;
        }

        public long getSize() {
            return file != null ? file.length() : 0;
        }
    }

    /**
     * Shows the logs as a single-choice list. Button taps go to onClick and row taps go to
     * onItemClick. The choice is kept both in selectedIndex here and in the adapter's
     * selectedPosition, and upload uses selectedIndex.
     */
    public static class CrashLogDialog extends BaseDialog implements View.OnClickListener,
            BaseRecyclerAdapter.OnItemClickListener {

        public RecyclerView recyclerView;
        public Button btnClear;
        public Button btnClose;
        public Button btnUpload;
        public List<CrashLogFile> logFiles;
        public CrashLogAdapter adapter;
        /**
         * An index into logFiles; it is also the adapter position, because both share the same
         * list.
         */
        public int selectedIndex = 0;  // 默认选中第一项
        /**
         * Together with clickCount, this counts repeated taps on one row for the preview gesture.
         */
        public int lastClickedIndex = -1;  // 上次点击的项索引
        public int clickCount = 0;  // 单项连续点击次数

        public CrashLogDialog(Context context, List<CrashLogFile> logFiles) {
            super(context);
            this.logFiles = logFiles;
        }

        @Override
        public int getWindowMode() {
            int mode = super.getWindowMode();
            // Falls back to mode 3 when the base class returns zero or a negative value.
            if (mode <= 0) {
                mode = 3;
            }
            return mode;
        }

        @Override
        public String getName() {
            return CrashLogDialog.class.getSimpleName();
        }

        @Override
        public int getDialogStyle() {
            return 1;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.dialog_crash_log;
        }

        /**
         * Resets the selection to the first row. The adapter is updated only if initView has
         * already created it; otherwise its selectedPosition stays -1, so no row shows as checked
         * even though selectedIndex is 0.
         */
        @Override
        public void initData() {
            if (logFiles == null || logFiles.isEmpty()) {
                return;
            }
            // 默认选中第一项
            selectedIndex = 0;
            if (adapter != null) {
                adapter.setSelectedPosition(0);
            }
        }

        @Override
        public void initView() {
            // These ids must exist in dialog_crash_log, or findViewById returns null and the
            // setOnClickListener calls below throw.
            recyclerView = findViewById(R.id.recyclerView);
            btnClear = findViewById(R.id.btnClear);
            btnClose = findViewById(R.id.btnClose);
            btnUpload = findViewById(R.id.btnUpload);

            btnClear.setOnClickListener(this);
            btnClose.setOnClickListener(this);
            btnUpload.setOnClickListener(this);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setNestedScrollingEnabled(true);

            // The adapter gets the same logFiles list, so its positions match selectedIndex.
            adapter = new CrashLogAdapter(getContext(), logFiles);
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
        }

        /**
         * 获取选中的文件
         */
        public File getSelectedFile() {
            // An out-of-range index is reset to 0 rather than failing, so confirm always gets the
            // first file in that case.
            if (logFiles == null || logFiles.isEmpty()) {
                return null;
            }
            if (selectedIndex < 0 || selectedIndex >= logFiles.size()) {
                selectedIndex = 0;
            }
            CrashLogFile logFile = logFiles.get(selectedIndex);
            return logFile != null ? logFile.getFile() : null;
        }

        @Override
        public void onClick(View v) {
            // Close dismisses and then reports onCancel. Clear deletes every regular file in the
            // crash folder and dismisses without a callback. Upload calls onConfirm only when the
            // selected entry has a file, and that callback then reads getSelectedFile.
            int id = v.getId();
            if (id == R.id.btnClose) {
                dismiss();
                if (getCallback() != null) {
                    getCallback().onCancel();
                }
            } else if (id == R.id.btnClear) {
                boolean success = clearCrashLogs(getContext());
                ToastUtils.show(success ? "已清空日志" : "清空失败，请重试");
                // 清空后关闭弹窗
                dismiss();
            } else if (id == R.id.btnUpload) {
                // 上报按钮：触发回调
                if (logFiles == null || logFiles.isEmpty()) {
                    dismiss();
                    return;
                }
                // 获取当前选中的文件
                CrashLogFile selectedLogFile = logFiles.get(selectedIndex);
                if (selectedLogFile != null && selectedLogFile.getFile() != null && getCallback() != null) {
                    getCallback().onConfirm();
                }
            }
        }

        @Override
        public void onItemClick(View itemView, int position) {
            // Taps outside the list range are ignored, leaving the selection and the tap count
            // unchanged.
            if (logFiles == null || logFiles.isEmpty() || position < 0 || position >= logFiles.size()) {
                return;
            }

            // The selection moves on every tap, before the taps are counted.
            selectedIndex = position;
            if (adapter != null) {
                adapter.setSelectedPosition(position);
            }

            // 连续点击行为
            if (lastClickedIndex != position) {
                // 点击了不同的项，重置计数
                lastClickedIndex = position;
                // The first tap on a new row counts as 1. Ten taps in a row on one row reach 10,
                // open the preview and reset the count to 0, so ten more taps on that row are
                // needed to open it again; a tap on another row starts over at 1.
                clickCount = 1;
            } else {
                // 点击了同一项，增加计数
                clickCount++;
            }

            // 如果连续点击次数达到10次，弹出系统默认App选择框，让用户选择使用什么软件打开这个文本文件
            if (clickCount >= 10) {
                // 重置计数
                clickCount = 0;
                // 弹出App选择框，让用户选择使用什么软件打开文本文件
                openFilePreview(logFiles.get(position));
            }
        }

        /**
         * 打开文件预览
         */
        public final void openFilePreview(CrashLogFile logFile) {
            // Existence is checked before building the URI, because getUriForFile is given a real
            // file path.
            if (logFile == null || logFile.getFile() == null || !logFile.getFile().exists()) {
                ToastUtils.show("文件不存在，无法预览");
                return;
            }

            Context context = getContext();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK allows starting the viewer from a context that may not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The read grant lets the receiving app open the content URI without any storage
                // permission of its own.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // The authority is the package name plus ".driverFileProvider"; it must match a
                // FileProvider whose paths cover files/crash, or getUriForFile throws
                // IllegalArgumentException, which is caught below.
                Uri fileUri = FileProvider.getUriForFile(
                        context,
                        DeviceUtils.getAppPackageName(context) + ".driverFileProvider",
                        logFile.getFile()
                );
                intent.setDataAndType(fileUri, "text/plain");
                // When no app handles text/plain, startActivity throws ActivityNotFoundException;
                // that and any other error end in the catch with the same toast.
                context.startActivity(intent);
            } catch (Exception e) {
                LogUtils.logErrorWithTag("崩溃日志----文件", "打开文件预览失败: " + e.getMessage());
                ToastUtils.show("未找到可预览该文件的应用");
            }
        }

        /**
         * 崩溃日志适配器
         */
        public class CrashLogAdapter extends BaseRecyclerAdapter<CrashLogFile> {
            /**
             * -1 means no row shows as checked until setSelectedPosition is called.
             */
            public int selectedPosition = -1;  // 当前选中的位置

            public CrashLogAdapter(Context context, List<CrashLogFile> data) {
                super(context, data);
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.rv_crash_log_item;
            }

            /**
             * Each row shows the file name, the size through formatFileSize and the modification
             * time as yyyy-MM-dd HH:mm:ss.
             */
            @Override
            public void convert(BaseRecyclerViewHolder holder, int position, CrashLogFile item) {
                // 设置文件名
                holder.setText(R.id.tv_file_name, item.getName());

                // 设置文件大小
                holder.setText(R.id.tv_size, "大小：" + formatFileSize(item.getSize()));

                // 设置时间
                String timeStr = DateUtils.formatDate(new Date(item.getLastModified()), "yyyy-MM-dd HH:mm:ss");
                holder.setText(R.id.tv_time, timeStr);

                // 获取RadioButton并设置选中状态
                RadioButton rbSelected = (RadioButton) holder.getView(R.id.rb_selected);
                // The check state is set again on every bind from the position, so recycled row
                // views never keep a stale check.
                rbSelected.setChecked(position == selectedPosition);
            }

            /**
             * 设置选中位置
             */
            public void setSelectedPosition(int position) {
                // Only the old and new rows are bound again, each only when in range; choosing the
                // same position changes nothing.
                int oldPosition = selectedPosition;
                selectedPosition = position;

                // 更新界面，只更新变化的两项
                if (oldPosition != position) {
                    if (oldPosition >= 0 && oldPosition < getDataCount()) {
                        notifyItemChanged(oldPosition);
                    }
                    if (selectedPosition >= 0 && selectedPosition < getDataCount()) {
                        notifyItemChanged(selectedPosition);
                    }
                }
            }
        }
    }
}
