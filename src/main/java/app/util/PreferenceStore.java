/*
 * Wraps one SharedPreferences file per store name, encrypted or plain depending on
 * App.isEncryLocale at construction. getInstance reads the current name from AppConstants and
 * caches each store in a static map, so repeated calls share one object and a new name gets its
 * own store.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import app.util2.AppConstants;

import com.beldario.app.app.App;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

public class PreferenceStore {
    public static Map<String, PreferenceStore> instances = new HashMap<>();
    public SharedPreferences prefs;

    public PreferenceStore(String name) {
        if (App.isEncryLocale) {
            try {
                // The master key lives in the Android keystore; AES256_SIV encrypts key names
                // deterministically so a key always finds its stored entry, and AES256_GCM
                // encrypts values. If creation throws, the error is printed and prefs stays null.
                prefs = EncryptedSharedPreferences.create(
                        name,
                        MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                        App.getInstance(),
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                );
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            prefs = App.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }

    public static PreferenceStore getInstance() {
        String dataStoreName = AppConstants.getDataStoreName();
        PreferenceStore instance = instances.get(dataStoreName);
        if (instance == null) {
            instance = new PreferenceStore(dataStoreName);
            instances.put(dataStoreName, instance);
        }
        return instance;
    }

    public String getString(@NonNull String key) {
        // A missing key reads as an empty string.
        return getStringOrDefault(key, "");
    }

    public String getStringOrDefault(@NonNull String key, @NonNull String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(@NonNull String key, @NonNull String value) {
        // apply() updates memory at once and writes to disk in the background, returning no
        // success result.
        prefs.edit().putString(key, value).apply();
    }
}
