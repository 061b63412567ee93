/*
 * Generates a bit string with an RSA generator. It builds a fresh 1024-bit modulus from two
 * 512-bit probable primes, finds a small exponent e coprime to φ(n) and picks a random seed in [1,
 * n−1]. It then repeats x ← x^e mod n, keeping the lowest bit of each x.
 */
package com.fensalor.security.util;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Random;

/**
 * RSA伪随机数发生器
 */
public class RSA_PRBG {

    private static final BigInteger ZERO = BigInteger.ZERO;
    private static final BigInteger ONE = BigInteger.ONE;

    /*
    *rsa的伪随机数发生器，返回一个长度为L的01字符串
    */
    public static String getRandomBits(BigInteger L) {

        Random rnd = new SecureRandom();
        //利用java自带的概率性算法生成两个512位的大质数

        BigInteger p = BigInteger.probablePrime(512, rnd);
        BigInteger q = BigInteger.probablePrime(512, rnd);
        BigInteger n = p.multiply(q);

        //求不超过n的与n互素的数的个数(欧拉函数值)
        BigInteger Qn = (p.subtract(ONE)).multiply(q.subtract(ONE));
        //寻找较小的e值，满足1<e<Qn
        int e = findE(Qn);
        if (e == 0) {
            System.out.println("e == 0!");
        }

        //rsa伪随机数发生器
        BigInteger x0 = BigRandGenerator.getBigRandom(n.subtract(ONE));
        String str = null;
        StringBuffer ret = new StringBuffer();
        // L is a BigInteger, so the loop index is one as well; each step adds one bit, giving
        // exactly L characters.
        for(BigInteger i = ZERO; i.compareTo(L) < 0; i=i.add(ONE)) {
            x0 = x0.pow(e).mod(n);
            str = x0.toString(2);
            // The last character of the binary string is the least significant bit of x0.
            ret.append(str.substring(str.length()-1));
        }

        return ret.toString();
    }

    public static int findE(BigInteger Qn) {

        // Takes the first i from 3 to 99 for which extendedEuclid returns a nonzero inverse, i.e.
        // gcd(i, Qn) = 1, and returns 0 if none fits.
        for (int i=3; i<100; i++) {
            BigInteger e = new BigInteger(""+i);
            BigInteger gcd = ExtendedEuclid.extendedEuclid(e, Qn);
            if (!gcd.equals(ZERO)) {
                return i;
            }
        }
        return 0;
    }

    public static void main(String[] args) {
        String ret = RSA_PRBG.getRandomBits(new BigInteger("16"));
        System.out.println(ret);
    }
}
