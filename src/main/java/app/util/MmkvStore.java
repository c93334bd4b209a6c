/*
 * Stores key-value data in two MMKV instances: valueStore keeps the values, and typeStore keeps a
 * small integer per key naming the type the value was written as. init must run before any other
 * instance method, because both stores are null until then, and getInstance does not call it.
 * importFromSharedPreferences moves every entry of the old preferences file into both stores and
 * then empties that file; App.isEncryLocale decides whether that file is encrypted or plain. Reads
 * go only to valueStore, while remove and clearAll touch both stores so tags stay paired with
 * values.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.beldario.app.app.App;
import com.tencent.mmkv.MMKV;

import app.util2.AppConstants;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.Set;

/**
 * 基于 MMKV 的统一本地存储封装
 */
public class MmkvStore {

    public static final String TAG = "u";
    public static MmkvStore instance;

    /**
     * MMKV 存储值
     */
    public MMKV valueStore;

    /**
     * MMKV 存储类型
     */
    public MMKV typeStore;


    /**
     * 获取MmkvStore单例
     */
    public static MmkvStore getInstance() {
        // Double-checked lazy creation; the returned instance is not usable until init has been
        // called on it.
        if (instance == null) {
            synchronized (MmkvStore.class) {
                if (instance == null) {
                    instance = new MmkvStore();
                }
            }
        }
        return instance;
    }

    /**
     * 删除全部数据
     */
    public void clearAll() {
        valueStore.clearAll();
        typeStore.clearAll();
    }

    /**
     * 是否存在该key
     */
    public boolean contains(String key) {
        return valueStore.containsKey(key);
    }

    /**
     * 获取Boolean数据
     */
    public Boolean getBoolean(String key) {
        return valueStore.decodeBool(key, false);
    }

    /**
     * 获取Boolean数据
     */
    public Boolean getBoolean(String key, boolean defaultValue) {
        return valueStore.decodeBool(key, defaultValue);
    }

    /**
     * 获取Integer数据
     */
    public Integer getInt(String key) {
        // A missing key returns 0, the same as a stored 0; call contains to tell the two apart.
        return valueStore.decodeInt(key, 0);
    }

    /**
     * 获取Integer数据
     */
    public Integer getInt(String key, int defaultValue) {
        return valueStore.decodeInt(key, defaultValue);
    }

    /**
     * 获取Long数据
     */
    public Long getLong(String key) {
        return valueStore.decodeLong(key, 0L);
    }

    /**
     * 获取String数据
     */
    public String getString(String key) {
        // A missing key returns an empty string, not null.
        return valueStore.decodeString(key, "");
    }

    /**
     * 获取String数据
     */
    public String getString(String key, String defaultValue) {
        return valueStore.decodeString(key, defaultValue);
    }

    public void importFromSharedPreferences() {
        SharedPreferences userInfoNormal_sp = null;
        String dataStoreName = AppConstants.getDataStoreName();
        if (App.isEncryLocale) {
            LogUtils.logDebugWithTag(TAG, "=importFromSharedPreferences=isEncryLocale=true");
            try {
                userInfoNormal_sp = EncryptedSharedPreferences.create(
                        dataStoreName,
                        MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                        App.getInstance(),
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            LogUtils.logDebugWithTag(TAG, "=importFromSharedPreferences=isEncryLocale=false");
            userInfoNormal_sp = App.getInstance().getSharedPreferences(dataStoreName, Context.MODE_PRIVATE);
        }

        // If the encrypted file could not be opened, the reference is still null, so the old data
        // is neither imported nor cleared and stays for a later attempt.
        if (userInfoNormal_sp != null) {
            importAll(userInfoNormal_sp);
            // Clearing comes only after every entry is copied; if the app dies in between, the
            // next import copies the same keys again over the existing ones.
            userInfoNormal_sp.edit().clear().apply();
        }
    }

    /**
     * 将 SharedPreferences 中全部键值对导入MMKV
     */
    public final void importAll(SharedPreferences sp) {
        Map<String, ?> all = sp.getAll();
        // An empty preferences file returns at once and leaves both stores untouched.
        if (all == null || all.size() <= 0) {
            return;
        }

        for (Map.Entry<String, ?> entry : all.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (key == null || value == null) {
                continue;
            }

            // Set<String>
            if (value instanceof Set) {
                @SuppressWarnings("unchecked")
                Set<String> set = (Set<String>) value;
                putStringSet(key, set);
            } else {
                putObject(key, value);
            }
        }
    }


    /********************************下面是MMKV相关的方法*****************************/
    public void init(Context context) {
        // MMKV.initialize must run before mmkvWithID. valueStore is then encrypted with
        // AppConstants.getEncryptKey(), while typeStore reuses the ID with a _type suffix and no
        // key, so its tags are stored unencrypted.
        String rootDir = MMKV.initialize(context);
        LogUtils.logDebugWithTag(TAG, "=init=rootDir=" + rootDir);

        // 1) DataStore（等价于 SharedPreferences）
        valueStore = MMKV.mmkvWithID(
                "OuYaMMKVID",
                2,
                AppConstants.getEncryptKey()
        );

        // 2) 记录每个 key 的数据类型
        typeStore = MMKV.mmkvWithID(
                "OuYaMMKVID" + "_type",
                2
        );
    }

    /**
     * put 基本数据
     */
    public void putObject(String key, Object value) {
        // Tags are 1 Boolean, 2 Integer, 3 Long, 4 Float, 5 Double, 6 String, 7 byte[], 8 string
        // set (from putStringSet) and 100 for anything else, which is stored as its toString text.
        // For example, putObject("n", 5) encodes an int and tags n with 2, while a Date is saved
        // as its text with tag 100.
        int type; // 记录逻辑类型
        if (value instanceof Boolean) {
            valueStore.encode(key, (Boolean) value);
            type = 1;
        } else if (value instanceof Integer) {
            valueStore.encode(key, (Integer) value);
            type = 2;
        } else if (value instanceof Long) {
            valueStore.encode(key, (Long) value);
            type = 3;
        } else if (value instanceof Float) {
            valueStore.encode(key, (Float) value);
            type = 4;
        } else if (value instanceof Double) {
            valueStore.encode(key, (Double) value);
            type = 5;
        } else if (value instanceof String) {
            valueStore.encode(key, (String) value);
            type = 6;
        } else if (value instanceof byte[]) {
            valueStore.encode(key, (byte[]) value);
            type = 7;
        } else {
            // 兜底：转字符串保存
            String s = value.toString();
            valueStore.encode(key, s);
            type = 100; // 自定义兜底类型
        }

        recordType(key, type);
    }

    public void putStringSet(String key, Set<String> value) {
        valueStore.encode(key, value);
        recordType(key, 8);
    }

    /**
     * Overwrites any earlier tag for the key, so a key rewritten with another type keeps only the
     * latest tag.
     */
    public final void recordType(String key, int type) {
        typeStore.encode(key, type);
    }

    /**
     * 删除数据
     */
    public void remove(String key) {
        // Both stores drop the key, so no stale tag remains.
        valueStore.removeValueForKey(key);
        typeStore.removeValueForKey(key);
    }
}
