/*
 * Computes erfc as 1 − erf, where erf is 2/√π times Romberg's integral of e^(−t²) over [0, x].
 */
package com.fensalor.security.util;

/**
 * 互补误差函数， erfc(value) = 1 - erf(value)
 */
public class ERFC {
    public static double erfc(double value) {
        return 1 - erf(value);
    }
    
    private static double erf(double value) {
        return 2/Math.sqrt(Math.PI) * Romberg.romberg(0, value);
    }
}
