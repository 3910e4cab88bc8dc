/*
 * Encrypts strings with AES in ECB mode and encodes the bytes as URL-safe Base64, and reverses
 * that, using a key built from a fixed password. Both directions return their input unchanged when
 * any step fails.
 */
package com.quarerio.zxwknight.utils;

import com.qiniu.android.utils.UrlSafeBase64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class QiNiuBase64 {

    private static final String DEFAULT_ENCODING = "UTF-8";
    private static final String ALGORITHM = "AES";
    private static final String CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";
    private static final String PASSWORD = "YOUR_AES_PASSWORD";

    /**
     * 加密字符串并转为URL安全的Base64
     *
     * @return 加密后的字符串
     */
    public static String encrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(PASSWORD));
            byte[] result = cipher.doFinal(content.getBytes(DEFAULT_ENCODING));
            content = UrlSafeBase64.encodeToString(result);
        } catch (Exception e) {

        }
        return content;
    }

    public static String qiNiuDeCode(String download_url_new) {
        try {
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, getSecretKey(PASSWORD));
            byte[] value = UrlSafeBase64.decode(download_url_new);
            byte[] result = cipher.doFinal(value);
            return new String(result, DEFAULT_ENCODING);
        } catch (Exception e) {

        }
        // Input that is not valid Base64, or that fails decryption or the padding check, comes
        // back as it was.
        return download_url_new;
    }
    /**
     * 根据密码生成key
     *
     * @param password 密码
     * @return 密钥
     */
    private static SecretKeySpec getSecretKey(String password) {
        // The password bytes are cut or zero-padded to exactly 16, which gives an AES-128 key; a
        // 20-byte password, for example, keeps its first 16 bytes.
        return new SecretKeySpec(Arrays.copyOf(password.getBytes(), 16), ALGORITHM);
    }
}
