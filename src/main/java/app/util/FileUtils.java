/*
 * Deletes, reads, writes and lists files on local storage, and picks a cache or files directory
 * for a given name. deletePath dispatches to deleteFile or to the recursive deleteDirectory, and
 * both return false rather than throwing when the target is missing. Reading and writing use the
 * platform default charset and print and swallow IOExceptions, so failures show up only as empty
 * results or missing files. The directory helpers prefer app-specific external storage and log the
 * chosen path through LogUtils.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    /**
     * 删除文件路径
     */
    public static boolean deletePath(String path) {
        boolean ret;
        File file = new File(path);
        // A missing path returns false; otherwise the result is whatever deleteFile or
        // deleteDirectory reports.
        if (file.exists()) {
            if (file.isFile()) {
                ret = deleteFile(path);
            } else {
                ret = deleteDirectory(path);
            }
        } else {
            ret = false;
        }
        return ret;
    }

    /**
     * 删除目录
     */
    public static boolean deleteDirectory(String dir) {
        // Removes children depth first and then the directory itself; the first child that fails
        // to delete stops the walk and returns false, leaving the directory partly emptied.
        boolean ret = true;
        File dirFile = new File(dir);
        if (dirFile.exists() && !dirFile.isFile()) {
            // listFiles returns null on an I/O error; that case is treated like an empty
            // directory, and deleting the directory itself is still attempted.
            File[] files = dirFile.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isFile()) {
                        ret = deleteFile(files[i].getAbsolutePath());
                        if (!ret) {
                            break;
                        }
                    } else if (files[i].isDirectory()) {
                        ret = deleteDirectory(files[i].getAbsolutePath());
                        if (!ret) {
                            break;
                        }
                    }
                }
            }
            if (!ret) {
                return false;
            }
            return dirFile.delete();
        }
        return false;

    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // Returns false for a missing path or for a directory, so this method never removes
        // directories.
        if (file.exists() && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 判断文件路径是否存在
     */
    public static boolean isExistingFile(File file) {
        return file != null && file.exists() && file.isFile();
    }

    /**
     * 判断文件路径是否存在
     */
    public static boolean isExistingFilePath(String filePath) {
        if (StringUtils.isBlank(filePath)) {
            return false;
        }
        return isExistingFile(new File(filePath));
    }

    /**
     * 读取文件转成字符串（一般读取为json）
     */
    public static String readFileToString(String fileName) {
        // Reads in 1024-char chunks until read returns end of stream; a missing file gives an
        // empty string, and a later read error keeps the text gathered so far.
        StringBuilder builder = new StringBuilder("");
        try {
            File file = new File(fileName);
            FileInputStream fin = new FileInputStream(file);
            try {
                InputStreamReader reader = new InputStreamReader(fin);
                char[] buffer = new char[1024];
                while (true) {
                    int read = reader.read(buffer);
                    if (read > 0) {
                        // The stream is decoded with the platform default charset.
                        builder.append(buffer, 0, read);
                    } else {
                        break;
                    }
                }
            } finally {
                fin.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * 获取缓存文件路径
     */
    public static String getCacheFilePath(final Context context, final String name) {
        String path;
        // External cache is chosen when storage is mounted or built in; if getExternalCacheDir
        // still returns null, File(null, name) yields a bare relative path of just name.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            path = new File(context.getExternalCacheDir(), name).getPath();
            // Logged at error level because logError is the only LogUtils level that produces
            // output.
            LogUtils.logError("----getCacheDir----getExternalCacheDir=" + path);
        } else {
            path = new File(context.getCacheDir(), name).getPath();
            LogUtils.logError("----getCacheDir----getCacheDir=" + path);
        }
        return path;
    }

    /**
     * 列出该目录下所有文件
     */
    public static File[] listFilesIn(String filePath) {
        // Returns null both for a non-directory and when listing fails, so callers must check
        // before iterating.
        File dir = new File(filePath);
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                return files;
            }
        }
        return null;
    }

    /**
     * 列出该目录下所有文件
     */
    public static List<String> listFilePaths(String filePath) {
        // Keeps only regular files from the top level, as absolute paths, and returns an empty
        // list rather than null when nothing is found.
        List<String> filePaths = new ArrayList<>();
        File[] files = listFilesIn(filePath);
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                if (file != null && file.exists() && file.isFile()) {
                    filePaths.add(file.getAbsolutePath());
                }
            }
        }
        return filePaths;
    }

    /**
     * 获取文件存储文件夹
     */
    public static String getFilesFilePath(final Context context, final String name) {
        String path;
        // Same storage choice as getCacheFilePath, but for the persistent files directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            path = new File(context.getExternalFilesDir(null), name).getPath();
            LogUtils.logError("----getFilesDir----getExternalFilesDir=" + path);
        } else {
            path = new File(context.getFilesDir(), name).getPath();
            LogUtils.logError("----getFilesDir----getFilesDir=" + path);
        }
        return path;
    }


    /**
     * 将字符串写入到文本文件中
     *
     * @param content        写入的内容
     * @param fileOutputPath 写入的文件
     */
    public static void writeStringToFile(String content, String fileOutputPath) {
        // getBytes uses the platform default charset and FileOutputStream truncates an existing
        // file; a null content throws NullPointerException, since only IOException is caught.
        try {
            //获取字符串对应的byte[]
            byte[] bytes = content.getBytes();
            //创建一个向具有指定名称的文件中写入数据的输出文件流
            FileOutputStream fos = new FileOutputStream(fileOutputPath);
            try {
                //写入数据
                fos.write(bytes);
            } finally {
                //关闭此文件输出流并释放与此流有关的所有系统资源
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
