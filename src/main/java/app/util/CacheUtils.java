/*
 * Sums file sizes by a recursive walk over the internal and external cache folders, formats the
 * total in binary units, and clears the folders by deleting their contents bottom-up.
 */
package app.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of the app's cache folders (internal and external).
 */
public class CacheUtils {

    /**
     * The total cache size for display, e.g. "0K", "512.00K", "3.25M".
     */
    public static String getCacheSize(Context context) {
        // The external cache folder is null when external storage is unavailable; getFolderSize
        // counts it as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error; such a folder then adds nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes everything inside dir but keeps dir itself.
     */
    public static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children go first because a folder is only deleted when it is empty.
                deleteContents(child);
            }
            child.delete();
        }
    }

    public static String formatSize(long size) {
        if (size < 1024) {
            // Zero shows as 0K and other sizes below 1024 in bytes, e.g. 500B.
            return size == 0 ? "0K" : size + "B";
        }
        String[] units = {"K", "M", "G", "T"};
        double value = size / 1024.0;
        int unit = 0;
        // Stops at T, so larger sizes show as a count of terabytes.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // 3407872 bytes is 3328 K, then 3.25 after one more division, so the result is 3.25M.
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[unit];
    }

}
