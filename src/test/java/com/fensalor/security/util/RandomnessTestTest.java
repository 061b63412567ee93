package com.fensalor.security.util;

import org.junit.jupiter.api.Test;

import java.util.Random;

import static org.junit.jupiter.api.Assertions.*;

class RandomnessTestTest {

    @Test
    void randomBitsPassAndConstantBitsFail() {
        Random rnd = new Random(42);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 10000; i++) {
            sb.append(rnd.nextBoolean() ? '1' : '0');
        }
        String random = sb.toString();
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
    void erfc() {
        assertEquals(0.157299, ERFC.erfc(1), 1e-3);
    }

    @Test
    void incompleteGamma() {
        assertEquals(0.440493, Igamc.igamc(5, 5), 1e-3);
        assertEquals(0.966491, Igamc.igamc(7, 3), 1e-3);
        assertEquals(0.735759, Igamc.igamc(2, 1), 1e-3);
        assertEquals(0.084407, Igamc.igamc(50, 60), 1e-3);
        assertEquals(6, Igamc.gamma(4), 1e-9);
        assertEquals(1.329340, Igamc.gamma(2.5), 1e-6);
        assertEquals(0.646647, Romberg.tgamma_lower(2, 3), 1e-6);
    }
}
