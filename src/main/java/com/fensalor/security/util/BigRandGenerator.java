/*
 * Produces random BigIntegers from SecureRandom, either as a fixed count of uniform hex digits or,
 * by rejection sampling, uniformly in [1, m].
 */
package com.fensalor.security.util;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * 用于生成不同范围长度的随机数
 */
public class BigRandGenerator {

    private static final BigInteger ONE = BigInteger.ONE;

    /**
     * 生成klen位长度的16进制随机数
     * @param klen
     * @return
     */
    public static BigInteger getBigRandom(int klen) {

        SecureRandom ra = new SecureRandom();

        int k = 0;

        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < klen; i++) {
            k = ra.nextInt(16);

            // Each digit is uniform over 0..F, so klen digits give a value in [0, 16^klen − 1],
            // with leading zeros allowed.
            sb.append("0123456789ABCDEF".substring(k, k + 1));
        }
        return new BigInteger(sb.toString(), 16);
    }

    /**
     * 生成1~m区间的随机数,区间为[1,m]
     * @param m
     * @return
     */
    public static BigInteger getBigRandom(BigInteger m) {
        BigInteger random = null;

        if (m == null || m.equals(BigInteger.ZERO)) {
            return BigInteger.ZERO;
        }

        // Draws use as many hex digits as m has, and the loop retries until a value lands in [1,
        // m]; for m = 500 (0x1F4) draws cover 0..4095, so about one in eight is kept.
        do {
            //获取m的16进制形式的长度
            random = getBigRandom(m.toString(16).length());
        } while (!InInterval(random, ONE, m));

        return random;
    }

    private static boolean InInterval(BigInteger test, BigInteger from, BigInteger to) {
        // The two comparisons share a sign only when test is outside the range, so the product is
        // at most zero exactly when test lies between the bounds, inclusive.
        return test.compareTo(from) * test.compareTo(to) <= 0;
    }
}
