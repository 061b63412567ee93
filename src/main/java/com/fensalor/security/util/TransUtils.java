/*
 * Conversion helpers between BigInteger, int, String and hex text, for fixed-width byte encodings
 * and zero-padded hex.
 */
package com.fensalor.security.util;

import org.bouncycastle.util.encoders.Hex;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

/**
 * 数值、字符串与字节之间的转换
 */
public class TransUtils {

    /**
     * 取v的绝对值，按大端序转换为恰好L个字节：不足时前补0，超出时取低位的L个字节
     * @param v
     * @param L
     * @return
     */
    public static byte[] positiveToByteArray(BigInteger v, int L) {
        // toByteArray is two's complement and may carry a leading 0x00 sign byte.
        byte[] mag = v.abs().toByteArray();
        byte[] ret = new byte[L];
        int n = Math.min(mag.length, L);
        // Example: v=255 gives mag {0x00,0xFF}. With L=1, n=1 and only 0xFF is copied; with L=3,
        // n=2 and the result is {0,0,0xFF}.
        System.arraycopy(mag, mag.length - n, ret, L - n, n);
        return ret;
    }

    /**
     * 字符串UTF-8编码的16进制形式
     * @param s
     * @return
     */
    public static String stringToHexString(String s) {
        return Hex.toHexString(s.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * int的16进制形式
     * @param k
     * @return
     */
    public static String intToHexString(int k) {
        // A negative k gives all eight hex digits of its two's complement.
        return Integer.toHexString(k);
    }

    /**
     * 在s前补n个'0'
     * @param s
     * @param n
     * @return
     */
    public static String complemented(String s, int n) {
        // n counts the zeros to add and is not a target width; a negative n makes repeat throw.
        return "0".repeat(n) + s;
    }
}
