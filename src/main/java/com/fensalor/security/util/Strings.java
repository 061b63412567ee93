/*
 * Static helpers that convert between text, hex strings and raw bytes. Hex work goes to Bouncy
 * Castle's Hex, and the one-byte-per-char mapping goes to Bouncy Castle's Strings.
 */
package com.fensalor.security.util;

import org.bouncycastle.util.encoders.Hex;

import java.io.UnsupportedEncodingException;

/**
 * 字符串与16进制串、字节数组之间的转换
 */
public class Strings {

    /**
     * 字符串按charset编码后的16进制串
     * @param s
     * @param charset
     * @return
     * @throws UnsupportedEncodingException
     */
    public static String str2HexStr(String s, String charset) throws UnsupportedEncodingException {
        // The charset name is resolved at runtime, and an unknown name throws
        // UnsupportedEncodingException.
        return Hex.toHexString(s.getBytes(charset));
    }

    /**
     * str2HexStr的逆运算
     * @param hex
     * @param charset
     * @return
     * @throws UnsupportedEncodingException
     */
    public static String hexStr2Str(String hex, String charset) throws UnsupportedEncodingException {
        // Example: str2HexStr("A", "UTF-8") gives "41", and hexStr2Str("41", "UTF-8") gives "A"
        // back, provided the same charset is used both ways.
        return new String(Hex.decode(hex), charset);
    }

    /**
     * 每个字节对应一个字符(0~255)，bytes为null时返回null
     * @param bytes
     * @return
     */
    public static String fromByteArray(byte[] bytes) {
        // The name is fully qualified because this class has the same simple name as the Bouncy
        // Castle class.
        return bytes == null ? null : org.bouncycastle.util.Strings.fromByteArray(bytes);
    }

    /**
     * 每个字符对应一个字节，fromByteArray的逆运算
     * @param s
     * @return
     */
    public static byte[] toByteArray(String s) {
        // Chars above 255 do not fit one byte, so only text made of chars 0 to 255 survives a
        // round trip.
        return org.bouncycastle.util.Strings.toByteArray(s);
    }
}
