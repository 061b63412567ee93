/*
 * Integrates numerically by Romberg extrapolation. Trapezoid sums are refined by halving the step,
 * then combined into Simpson, Cotes and Romberg estimates. romberg integrates e^(−x²) over [a, b]
 * for ERFC, and tgamma_lower integrates x^(s−1)e^(−x) over [0, u].
 */
package com.fensalor.security.util;

/**
 * 龙贝格算法，用于计算定积分
 */
public class Romberg {

    private static final double epsilon = 1.0e-10;

    public static double romberg(double a, double b) {
        int n = 1;

        double h = b - a;

        double S1 = 0;
        double C1 = 0;
        double R1 = 0;

        // One-panel trapezoid; for [0, 1] it is (1 + e^(−1))/2 ≈ 0.68394.
        double T1 = (b - a) / 2 * (function(a) + function(b));

        while(true)
        {
            double temp = 0;
            // n is the panel count at step h; summing their n midpoints and halving gives the
            // trapezoid at step h/2.
            for (int k = 0; k <= n - 1; k++)
            {

                double x = a + k * h + h / 2;
                temp += function(x);
            }

            // For [0, 1] the first pass adds e^(−0.25) ≈ 0.77880, so T2 ≈ 0.73137 and then S2 ≈
            // 0.74718.
            double T2 = (T1 + temp * h) / 2;

            // Also exits on the first pass when a equals b, returning 0, so erfc(0) is 1.
            if (Math.abs(T2 - T1) < epsilon) { return T2; }

            double S2 = T2 + (T2 - T1) / 3;
            // The first three passes only fill S1, C1 and R1, because each extrapolation needs the
            // previous value of the level below; R values are compared only from n = 8 on.
            if (n == 1) { T1 = T2; S1 = S2; h = h / 2; n *= 2; continue; }

            double C2 = S2 + (S2 - S1) / 15;
            if (n == 2) { C1 = C2; T1 = T2; S1 = S2; h = h / 2; n *= 2; continue; }

            double R2 = C2 + (C2 - C1) / 63;
            if (n == 4) { R1 = R2; C1 = C2; S1 = S2; T1 = T2; h = h / 2; n *= 2; continue; }
            // Stops when consecutive Romberg estimates differ by less than epsilon; there is no
            // cap on the number of halvings.
            if (Math.abs(R2 - R1) < epsilon) { return R2; }

            R1 = R2; C1 = C2; S1 = S2; T1 = T2; h = h / 2; n *= 2;
        }
    }

    public static double function(double x) {
        return Math.exp(-Math.pow(x, 2));
    }

    //在[0,u]上对 x^(s-1)*e^(-x) 积分
    public static double tgamma_lower(double u, double s) {
        //s<1 时被积函数在0处无界，由 γ(s+1,u) 递推
        if (s < 1) { return (tgamma_lower(u, s + 1) + Math.pow(u, s) * Math.exp(-u)) / s; }

        // Uses the same scheme as romberg with a = 0, b = u and integrand function1; note the
        // argument order (u, s), unlike Igamc.tgamma_lower(a, u).
        int n = 1;

        double h = u - 0;

        double S1 = 0;
        double C1 = 0;
        double R1 = 0;

        double T1 = (u - 0) / 2 * (function1(0, s) + function1(u, s));

        while(true)
        {
            double temp = 0;
            for (int k = 0; k <= n - 1; k++)
            {

                double x = 0 + k * h + h / 2;
                temp += function1(x, s);
            }

            double T2 = (T1 + temp * h) / 2;

            if (Math.abs(T2 - T1) < epsilon) { return T2; }

            double S2 = T2 + (T2 - T1) / 3;
            if (n == 1)
            {
                T1 = T2; S1 = S2; h = h / 2; n *= 2; continue;
            }

            double C2 = S2 + (S2 - S1) / 15;
            if (n == 2)
            {
                C1 = C2; T1 = T2; S1 = S2; h = h / 2; n *= 2; continue;
            }

            double R2 = C2 + (C2 - C1) / 63;
            if (n == 4)
            {
                R1 = R2; C1 = C2; S1 = S2; T1 = T2; h = h / 2; n *= 2; continue;
            }
            if (Math.abs(R2 - R1) < epsilon)
            {
                return R2;
            }

            R1 = R2; C1 = C2; S1 = S2; T1 = T2; h = h / 2; n *= 2;
        }
    }

    public static double function1(double x, double s) {
        // Math.pow(0, 0) is 1, so at s = 1 the left end contributes e^0 = 1.
        return Math.pow(x, s-1) * Math.exp(-x);
    }

    public static void main(String[] args) {

        System.out.println("result == " + romberg(0,1));

        //参考值：0到1上 e^(-x^2) 的积分
        System.out.println("ret=="+0.7468241328124271);
    }
}
