/*
 * Checks three number helpers. RSA_PRBG must return a bit string of the requested length,
 * BigRandGenerator must stay within 1..m and return zero for m=0, and ExtendedEuclid must return a
 * modular inverse, or zero when none exists.
 */
package com.fensalor.security.util;

import org.junit.jupiter.api.Test;

import java.math.BigInteger;

import static org.junit.jupiter.api.Assertions.*;

class GeneratorsTest {

    @Test
    void rsaRandomBits() {
        assertTrue(RSA_PRBG.getRandomBits(BigInteger.valueOf(64)).matches("[01]{64}"));
    }

    @Test
    void bigRandomInRange() {
        BigInteger m = BigInteger.valueOf(5);
        for (int i = 0; i < 50; i++) {
            BigInteger r = BigRandGenerator.getBigRandom(m);
            // With m=5, values 1 through 5 pass, while zero or anything above 5 fails.
            assertTrue(r.signum() > 0 && r.compareTo(m) <= 0, r.toString());
        }
        assertEquals(BigInteger.ZERO, BigRandGenerator.getBigRandom(BigInteger.ZERO));
    }

    @Test
    void extendedEuclid() {
        BigInteger seven = BigInteger.valueOf(7);
        BigInteger inverse = ExtendedEuclid.extendedEuclid(BigInteger.valueOf(3), seven);
        // 3·5=15≡1 mod 7, so the expected inverse is 5.
        assertEquals(BigInteger.ONE, inverse.multiply(BigInteger.valueOf(3)).mod(seven));
        // gcd(6,9)=3, so no inverse exists.
        assertEquals(BigInteger.ZERO, ExtendedEuclid.extendedEuclid(BigInteger.valueOf(6), BigInteger.valueOf(9)));
    }
}
