/*
 * Runs RandomnessTest's four tests on seeded random bits and on all zeros, and pins borderline
 * block-frequency, poker and serial cases. Also checks ERFC, Igamc and Romberg against known
 * values.
 */
package com.fensalor.security.util;

import org.junit.jupiter.api.Test;

import java.time.Duration;
import java.util.Random;

import static org.junit.jupiter.api.Assertions.*;

class RandomnessTestTest {

    /**
     * A fixed seed makes the bits identical on every run, so each pass or fail is reproducible.
     */
    private static String randomBits(long seed, int length) {
        Random rnd = new Random(seed);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(rnd.nextBoolean() ? '1' : '0');
        }
        return sb.toString();
    }

    @Test
    void randomBitsPassAndConstantBitsFail() {
        String random = randomBits(42, 10000);
        assertTrue(RandomnessTest.monobitFrequencyTest(random));
        assertTrue(RandomnessTest.frequencyTestWithinBlock(random));
        assertTrue(RandomnessTest.pokerTest(random));
        assertTrue(RandomnessTest.serialTest(random));

        String zeros = "0".repeat(10000);
        assertFalse(RandomnessTest.monobitFrequencyTest(zeros));
        assertFalse(RandomnessTest.frequencyTestWithinBlock(zeros));
        assertFalse(RandomnessTest.pokerTest(zeros));
        assertFalse(RandomnessTest.serialTest(zeros));
    }

    @Test
    void degreesOfFreedomAndWindows() {
        // 3 blocks with 65, 55, 50 ones: V = 10, P = Q(1.5, 5) ≈ 0.019
        assertTrue(RandomnessTest.frequencyTestWithinBlock(
                "1".repeat(65) + "0".repeat(35) + "1".repeat(55) + "0".repeat(45) + "1".repeat(50) + "0".repeat(50)));

        // 160 nibbles, counts 20,0,15,5,15,5 then 10 each: V = 30, P = Q(7.5, 15) ≈ 0.012
        int[] counts = {20, 0, 15, 5, 15, 5, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10};
        StringBuilder poker = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            // Pads i to four binary digits, so 5 becomes "0101", then repeats that nibble
            // counts[i] times, 640 bits in all.
            String nibble = String.format("%4s", Integer.toBinaryString(i)).replace(' ', '0');
            poker.append(nibble.repeat(counts[i]));
        }
        assertTrue(RandomnessTest.pokerTest(poker.toString()));

        // Dm ≈ 33.4 over n windows (P ≈ 0.007); n+i windows would give 31.2 and a pass
        assertFalse(RandomnessTest.serialTest(randomBits(875, 1000)));
    }

    @Test
    void erfc() {
        // The 1e-3 tolerance accepts an approximation below full double precision.
        assertEquals(0.157299, ERFC.erfc(1), 1e-3);
    }

    @Test
    void incompleteGamma() {
        // igamc(a,x) matches the regularized upper incomplete gamma Q(a,x), e.g.
        // Q(2,1)=2/e≈0.735759.
        assertEquals(0.440493, Igamc.igamc(5, 5), 1e-3);
        assertEquals(0.966491, Igamc.igamc(7, 3), 1e-3);
        assertEquals(0.735759, Igamc.igamc(2, 1), 1e-3);
        assertEquals(0.084407, Igamc.igamc(50, 60), 1e-3);
        // gamma(4)=3!=6 and gamma(2.5)=0.75·√π≈1.329340.
        assertEquals(6, Igamc.gamma(4), 1e-9);
        assertEquals(1.329340, Igamc.gamma(2.5), 1e-6);
        // tgamma_lower(x,s) matches the unregularized lower gamma γ(s,x): here
        // γ(3,2)=2(1−5e⁻²)≈0.646647.
        assertEquals(0.646647, Romberg.tgamma_lower(2, 3), 1e-6);
        // Q(0.5,2)=erfc(√2)≈0.0455, checked with a wider 5e-3 tolerance.
        assertEquals(0.045500, Igamc.igamc(0.5, 2), 5e-3);
        // γ(0.5,1)=√π·erf(1)≈1.493648, and its integrand t^(-1/2)e^(-t) is unbounded at zero. The
        // preemptive timeout aborts this case after 10 seconds instead of letting it hang.
        assertEquals(1.493648, assertTimeoutPreemptively(Duration.ofSeconds(10), () -> Romberg.tgamma_lower(1, 0.5)), 1e-6);
    }
}
