/*
 * Evaluates the regularized upper incomplete gamma Q(s, u) = 1 − γ(s, u)/Γ(s), which the
 * randomness tests use for P-values. γ is reduced by recurrence to an order in [1, 2] and then
 * taken from a closed form in s. Γ is exact only for integers and half-integers, and U_Igamc gives
 * series forms for those same orders. Out-of-range arguments print a message and the computation
 * carries on.
 */
package com.fensalor.security.util;

/**
 * 不完全gamma函数
 */
public class Igamc {

    private static double U_Igamc(int s, double u) {

        double sum = 0;

        if (s > 30 || s < 1) { System.out.println("a not in [1,30] !"); }

        // Series Q(s, u) = e^(−u)·Σ_{i<s} u^i/i!, exact for integer s.
        for (int i = 0; i < s; i++) { sum += Math.pow(u, i)/factorial(i); }

        return sum * Math.exp(-u);
    }

    private static double U_Igamc(double s, double u) {

        double sum = 0;

        if (s > 30 || s < 0.5) { System.out.println("a not in [0.5,30] !"); }

        if ((s-Math.floor(s)) != 0.5) { System.out.println("a != N + 0.5"); }

        // factorial(i − 0.5) is (i − 0.5)(i − 1.5)…0.5, the denominator the half-integer series
        // needs alongside erfc(√u).
        for (int i = 1; i < s; i++){ sum += Math.pow(u, i)/factorial(i-0.5); }

        return ((sum * Math.exp(-u))/Math.sqrt(Math.PI*u) + ERFC.erfc(Math.sqrt(u)));
    }

    private static double factorial(double n) {
        // Recurses down by 1 until the argument falls in (0, 1], e.g. factorial(3) = 1·2·3 = 6 and
        // factorial(1.5) = 0.5·1.5 = 0.75; arguments must not be negative.
        if (n == 0) { return 1; }
        if (n > 0 && n <= 1) { return n; }
        else { return factorial(n-1)*n; }
    }

    public static double tgamma_lower(double a, double u) {
        double ret = 0;
        int _a = (int)Math.floor(a);
        double s = a - _a + 1;

        if (a >= 1 && a <= 2) {
            return  tgamma_lower_limit(a, u);
        }
        else if (a > 2) //初始化系数为1
        {
            double coefficient = 1.0;
            // Unrolls γ(a, u) = (a−1)γ(a−1, u) − u^(a−1)e^(−u) down to s = a − ⌊a⌋ + 1, so
            // coefficient·s ends as (a−1)(a−2)…s; for a = 3, s = 1 and the result is 2 − e^(−u)(u²
            // + 2u + 2).
            for (int i=1; i < _a; i++){
                coefficient = i==1?1:coefficient*(a-i+1);
                ret += Math.pow(u, a-i)*coefficient;
            }
            ret *= -Math.exp(-u);
            ret += coefficient * s * tgamma_lower_limit(s, u);
        }
        else if (a < 1) //由 γ(a+1,u) = aγ(a,u) - u^a*e^(-u) 递推
        {
            ret = (tgamma_lower(a + 1, u) + Math.pow(u, a) * Math.exp(-u)) / a;
        }
        return ret;
    }

    public static double tgamma_lower_limit(double s, double u) {
        double A = 4*Math.pow(s, 2) - 12 *s + 9;
        double B = 2*Math.pow(s,2) - 5*s + 3;
        double C = 4* Math.pow(s,2) - 12*s + 8;
        // A blend quadratic in s that is exact at s = 1 (A = 1, B = C = 0, giving 1 − e^(−u)), at
        // s = 1.5 (A = B = 0, C = −1, giving the 1.5 term) and at s = 2 (A = B = 1, C = 0, giving
        // 1 − (1 + u)e^(−u)).
        return A - (A + B * u) * Math.exp(-u)- C * tgamma_lower_1_5(u);
    }

    public static double tgamma_lower_1_5(double u) {
        // γ(1.5, u) = −√u·e^(−u) + (√π/2)·erf(√u), with erf(√u) approximated by √(1 −
        // e^(−1.2383u)).
        return -Math.pow(u,0.5)*Math.exp(-u)+ Math.sqrt(Math.PI)/2*Math.sqrt(1-Math.exp(-1.2383*u));
    }

    public static double gamma(double a) {
        int _a = (int)Math.floor(a);
        // Integers use (a−1)!; positive half-integers use (2n)!√π/(n!·4ⁿ) and negative ones are
        // derived from Γ(0.5), e.g. Γ(2.5) = 24√π/(2·16) = 0.75√π and Γ(−0.5) = −2√π; any other a
        // returns 0.
        if (a == _a) {
            if (a <= 0) {
                System.out.println("[gamma] " + a +" 是 "+"Γ(a)"+"的单极点！");
                return 0;
            }
            else { return factorial(_a-1); }
        }
        else if (((a-_a) == 0.5)) {
            if (a>0) {
                return factorial(2*_a)*Math.sqrt(Math.PI)/factorial(_a)/Math.pow(4, _a);
            }
            else
            {
                _a = -_a; //简化计算
                return gamma(0.5)/Math.pow(-1,_a)/factorial(_a-0.5);
            }
        }
        else{
            System.out.println("[gamma] a 应该是 Z + 0.5 形式");
            return 0;
        }
    }

    public static double igamc(double s, double u) {
        return 1 - tgamma_lower(s, u) / gamma(s);
    }

    public static void main(String[] args) {
        System.out.println("test=="+igamc(20,5));
        System.out.println("test1="+U_Igamc(20, 1.0));
        System.out.println("ret == "+Math.floor(2.3));
    }

}
