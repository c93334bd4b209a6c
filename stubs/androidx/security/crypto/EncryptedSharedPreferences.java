// Stand-in for androidx.security.crypto's EncryptedSharedPreferences: NOT ENCRYPTED. The served
// library encrypts keys and values with a master key from the device's AndroidKeyStore, which the
// JVM has no provider for. create() returns the plain, private SharedPreferences file of that name;
// the schemes are accepted and not applied.
package androidx.security.crypto;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.security.GeneralSecurityException;

public final class EncryptedSharedPreferences {

    public enum PrefKeyEncryptionScheme {
        AES256_SIV
    }

    public enum PrefValueEncryptionScheme {
        AES256_GCM
    }

    private EncryptedSharedPreferences() {
    }

    public static SharedPreferences create(String fileName, String masterKeyAlias, Context context,
                                           PrefKeyEncryptionScheme prefKeyEncryptionScheme,
                                           PrefValueEncryptionScheme prefValueEncryptionScheme)
            throws GeneralSecurityException, IOException {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}
