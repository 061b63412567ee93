/*
 * Returns the inverse of the smaller argument modulo the larger, or zero when they share a factor,
 * by running the extended Euclidean recurrence.
 */
package com.fensalor.security.util;

import java.math.BigInteger;

/**
 * 实现扩展欧几里德算法
 */
public class ExtendedEuclid {

    private static final BigInteger ZERO = BigInteger.ZERO;
    private static final BigInteger ONE = BigInteger.ONE;

    public static BigInteger extendedEuclid(BigInteger d, BigInteger f){

        if (d.compareTo(f) > 0){
            BigInteger tmp = d;
            d = f;
            f = tmp;
        }

        // Each triple keeps its third value equal to first·f + second·d, so when y3 reaches 1,
        // y2·d ≡ 1 (mod f).
        BigInteger x1 = ONE;
        BigInteger x2 = ZERO;
        BigInteger x3 = f;

        BigInteger y1 = ZERO;
        BigInteger y2 = ONE;
        BigInteger y3 = d;

        BigInteger k  = ZERO;
        BigInteger t1 = ZERO;
        BigInteger t2 = ZERO;
        BigInteger t3 = ZERO;

        while (!y3.equals(ZERO)){

            // Example with d = 3, f = 7: one step gives y = (1, −2, 1), so −2 is returned, and
            // −2·3 = −6 ≡ 1 (mod 7); the result can be negative.
            if (y3.equals(ONE)){ 
                return y2; 
            }

            k = x3.divide(y3);

            t1 = x1.subtract(k.multiply(y1));
            t2 = x2.subtract(k.multiply(y2));
            t3 = x3.subtract(k.multiply(y3));

            x1 = y1;
            x2 = y2;
            x3 = y3;
            y1 = t1;
            y2 = t2;
            y3 = t3;
        }
        // Reached only when the remainders hit 0 without passing through 1, meaning the gcd is not
        // 1.
        return ZERO;
    }
}
