/*
 * Encrypts a UTF-8 string with AES-GCM under a shared Base64 key and returns a JSON string holding
 * the Base64 nonce, tag and ciphertext, plus an uppercase hex digest of the plaintext under "ver".
 * encrypt does the work, encryptSafely wraps it, and digestUpperHex computes "ver" with MD5 and
 * falls back to SHA-256. Each method returns "***" instead of throwing when an exception occurs.
 */
package app.request;

import android.util.Base64;

import app.util.LogUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class AesGcmEncryptor {

    // AES 密钥（Base64）
    public static String keyBase64 = "YOUR_AES_KEY_BASE64";


    /**
     * AES/GCM 加密
     *
     * @param plainText 要加密的原始字符串
     * @return 包含 iv、tag、data、ver 的 JSON 字符串，失败时返回 ***
     */
    public static String encrypt(String plainText) {
        try {
            // AES Key
            SecretKeySpec key = new SecretKeySpec(Base64.decode(keyBase64, Base64.NO_WRAP), "AES");

            // 随机 nonce（12字节）
            byte[] iv = new byte[12];
            // A fresh random 12-byte nonce is drawn per call, because GCM must not reuse a nonce
            // with the same key.
            new SecureRandom().nextBytes(iv);

            // AES/GCM 加密
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // A 128-bit tag is requested, which matches the 16-byte tagLength used to split the
            // output below.
            GCMParameterSpec spec = new GCMParameterSpec(128, iv);
            cipher.init(Cipher.ENCRYPT_MODE, key, spec);

            // In GCM mode doFinal returns the ciphertext followed by the tag. A 5-byte plaintext
            // yields 21 bytes.
            byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));

            // 拆分 data + tag
            int tagLength = 16;
            // The first length−16 bytes are the ciphertext and the last 16 are the tag. For 21
            // bytes the ciphertext is bytes 0–4 and the tag is bytes 5–20. An empty plaintext
            // yields a zero-length ciphertext.
            byte[] cipherText = new byte[encrypted.length - tagLength];
            byte[] tag = new byte[tagLength];
            System.arraycopy(encrypted, 0, cipherText, 0, cipherText.length);
            System.arraycopy(encrypted, cipherText.length, tag, 0, tagLength);

            // 构建 JSON 加密参数
            JSONObject json = new JSONObject();
            json.put("iv", Base64.encodeToString(iv, Base64.NO_WRAP));
            json.put("tag", Base64.encodeToString(tag, Base64.NO_WRAP));
            json.put("data", Base64.encodeToString(cipherText, Base64.NO_WRAP));
            // "ver" hashes the plaintext, not the ciphertext, so a receiver can compare it after
            // decrypting.
            json.put("ver", digestUpperHex(plainText));

            LogUtils.logError("加密参数--加密：-------------");

            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("加密解密 异常：" + e.getMessage());
        }
        // Reached only after the catch block has handled an exception.
        return "***";
    }

    /**
     * Returns encrypt's result; every failure arrives as the same "***" marker.
     */
    public static String encryptSafely(String plainText) {
        try {
            return encrypt(plainText);
        } catch (Exception e) {
            // 加密失败时返回 ***
            return "***";
        }
    }


    public static String digestUpperHex(String plainText) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(plainText.getBytes(StandardCharsets.UTF_8));

            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes each byte unsigned, so every byte prints as exactly two
                // hex digits. For example, byte -1 becomes "ff" and then "FF" after uppercasing,
                // and MD5 yields 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString().toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Used when the MD5 lookup or hashing throws. SHA-256 yields 64 hex characters, so
                // the length of "ver" shows which digest was used.
                MessageDigest sha256Digest = MessageDigest.getInstance("SHA-256");
                byte[] digest = sha256Digest.digest(plainText.getBytes(StandardCharsets.UTF_8));

                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    sb.append(String.format("%02x", b & 0xff));
                }
                return sb.toString().toUpperCase();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return "***";
    }

}
