/*
 * Encrypts bytes with an RSA public key supplied as a Base64 X.509 key and returns Base64
 * ciphertext.
 */
package com.jalberen.marriage.commonlib.utils;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密 (RSA/ECB/PKCS1Padding), 公钥与结果均为 Base64
 */
public class RSAUtil2 {

    /**
     * 用 Base64 的 X.509 公钥加密, 返回 Base64 密文; 失败返回 null
     */
    public static String encrypt(byte[] data, String publicKey) {
        try {
            byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // PKCS#1 v1.5 padding fits at most the key size in bytes minus 11 per call (245 bytes
            // for a 2048-bit key). Longer input throws a GeneralSecurityException and the method
            // returns null.
            return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            return null;
        }
    }
}
