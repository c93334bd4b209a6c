// Stand-in for androidx.security.crypto's MasterKeys: the served security-crypto keeps its master
// key in the device's AndroidKeyStore, which the JVM has no provider for. The spec is the library's
// (AES-256 GCM under the library's alias); getOrCreate() only returns the alias, no key is made,
// because the stand-in EncryptedSharedPreferences encrypts nothing.
package androidx.security.crypto;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.GeneralSecurityException;

public final class MasterKeys {

    public static final KeyGenParameterSpec AES256_GCM_SPEC = new KeyGenParameterSpec.Builder(
            "_androidx_security_master_key_",
            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
            .build();

    private MasterKeys() {
    }

    public static String getOrCreate(KeyGenParameterSpec keyGenParameterSpec)
            throws GeneralSecurityException, IOException {
        return keyGenParameterSpec.getKeystoreAlias();
    }
}
