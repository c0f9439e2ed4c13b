/*
 * Converts bytes to a lowercase hex string of two digits per byte, and back. StringToBytes reads
 * pairs of digits, so an odd trailing digit is dropped.
 */
package com.jalberen.marriage.utils;

/**
 * 字节与十六进制字符串互转(SPUtil保存对象用)
 */
public class DataConverUtil {

    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The & 0xff turns a negative byte such as -1 into 255, which prints as "ff".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public static byte[] StringToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
