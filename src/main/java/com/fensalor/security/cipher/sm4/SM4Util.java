/*
 * Turns a BigInteger, string or int into a 16-byte SM4 key, and encrypts or decrypts bytes or text
 * with SM4Cipher. Text is passed through Strings.str2HexStr, encoded in the charset (UTF-32 by
 * default), encrypted as bytes and returned through Strings.fromByteArray; decrypt undoes these
 * steps in the opposite order. Each byte-level call builds its own SM4Cipher, so no cipher state
 * is shared between calls. Text must be decrypted with the same charset it was encrypted with.
 */
package com.fensalor.security.cipher.sm4;

import com.fensalor.security.util.BigRandGenerator;
import com.fensalor.security.util.Strings;
import com.fensalor.security.util.TransUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;

/**
 * SM4 加解密工具类，包含密钥生成、加密、解密、由字符串获取密钥、由数字获取密钥, 提供String，byte[]两种加解密方式
 */
public class SM4Util {

    /**
     * 生成密钥，key为空或为0时随机生成
     * @param key
     * @return
     */
    public static byte[] generateKey(BigInteger key) {
        BigInteger gk = key;
        // A null key and a zero key both mean no key was given, so any string or int key whose
        // value parses to zero also ends up random.
        if (gk == null || gk.equals(BigInteger.ZERO)) {
            // 32 hex digits give up to 128 random bits, SM4's key size; the value can be shorter
            // when the leading digits come out 0.
            gk = BigRandGenerator.getBigRandom(32);
        }
        int L = 16;
        // 16 is the byte length requested from positiveToByteArray, matching SM4's 16-byte key.
        return TransUtils.positiveToByteArray(gk, L);
    }

    /**
     * 从字符串生成密钥
     * @param key
     * @return
     */
    public static byte[] getKey(String key) {
        //将 key 转换为 BigInteger
        BigInteger gk = new BigInteger(TransUtils.stringToHexString(key), 16);
        return generateKey(gk);
    }

    /**
     * 从 int 生成密钥
     * @param key
     * @return
     */
    public static byte[] getKey(int key) {
        //将 key 转换为 BigInteger
        BigInteger gk = new BigInteger(TransUtils.intToHexString(key), 16);
        return generateKey(gk);
    }

    /**
     * 加密，默认字符集为UTF-32
     * @param plainText
     * @param key
     * @return
     * @throws UnsupportedEncodingException
     */
    public static String encrypt(String plainText, byte[] key) throws UnsupportedEncodingException {
        // UTF-32 uses 4 bytes per character, so the byte array fed to the cipher is four times the
        // length of the string it encodes.
        return encrypt(plainText, key, "UTF-32");

    }

    public static String encrypt(String plainText, byte[] key, String charset) throws UnsupportedEncodingException {
        // The result of Strings.str2HexStr is what gets encoded and encrypted, not the plaintext
        // itself.
        byte[] pb = Strings.str2HexStr(plainText, charset).getBytes(charset);
        byte[] cb = encrypt(pb, key);
        return Strings.fromByteArray(cb);
    }

    /**
     * 加密
     * @param in
     * @param key
     * @return
     */
    public static byte[] encrypt(byte[] in, byte[] key) {
        // Null or empty input returns null rather than an empty array.
        if (in == null||in.length==0) return null;

        SM4Cipher sm4 = new SM4Cipher();

        int len = in.length;

        // The output always has the input's exact length; processBlock fills it, and nothing here
        // pads or trims.
        byte[] out = new byte[len];

        //加密
        sm4.init(1, key);
        // Mode 1 selects encryption here and 2 selects decryption in decrypt; the key goes to
        // processBlock as well as to init.
        sm4.processBlock(in, len, key, out);
        return out;
    }

    /**
     * 解密，默认字符集为UTF-32
     * @param cipherText
     * @param key
     * @return
     * @throws UnsupportedEncodingException
     */
    public static String decrypt(String cipherText, byte[] key) throws UnsupportedEncodingException {
        return decrypt(cipherText, key, "UTF-32");
    }
    /**
     * 解密
     * @param cipherText
     * @param key
     * @param charset
     * @return
     * @throws UnsupportedEncodingException
     */
    public static String decrypt(String cipherText, byte[] key, String charset) throws UnsupportedEncodingException {

        // Expects the same text form that encrypt produced with Strings.fromByteArray.
        byte[] cb = Strings.toByteArray(cipherText);

        byte[] pb = decrypt(cb, key);

        // These bytes are the charset-encoded form built during encryption, so a charset different
        // from the one used to encrypt yields the wrong text.
        String ret = new String(pb, charset);

        return Strings.hexStr2Str(ret, charset);
    }

    /**
     * 解密
     * @param in
     * @param key
     * @return
     */
    public static byte[] decrypt(byte[] in, byte[] key) {
        if (in == null || in.length==0) return null;

        SM4Cipher sm4 = new SM4Cipher();

        int len = in.length;

        byte[] out = new byte[len];

        //解密
        sm4.init(2, key);
        sm4.processBlock(in, len, key, out);
        return out;
    }
}
