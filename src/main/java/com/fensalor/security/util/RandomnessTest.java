/*
 * Runs four statistical tests on a string of '0'/'1' characters: monobit frequency, block
 * frequency, poker and serial. Each test reduces the sample to a statistic and turns it into a
 * P-value through ERFC or IGAMC. A test passes when its P-value is at least alpha = 0.01. main
 * feeds them 16 bits from RSA_PRBG.
 */
package com.fensalor.security.util;

import java.math.BigInteger;

/**
 * 随机数性能评估
 */
public final class RandomnessTest {

    private static final double alpha = 0.01;

    //1. Monobit frequency test, 通过返回true,否则false
    public static boolean monobitFrequencyTest(String sample) {

        try {

            boolean ret = false;

            // Marker 1 maps bits to ±1, so the sum is ones minus zeros; a non-digit character
            // makes parseInt throw, and the catch below turns that into a failed test.
            int sum = SUM(sample, 1);

            int n = sample.length();

            // For 16 bits with 12 ones, the sum is 8 and V = 8/4 = 2, so P = erfc(√2) ≈ 0.046,
            // which passes.
            double V = Math.abs(sum) / Math.sqrt(n);

            double P_value = ERFC(V/Math.sqrt(2.0));

            if (P_value >= alpha) { ret = true; }

            return ret;
        }
        catch (Exception e) {
            System.out.println("[monobitFrequencyTest] sample fail to pass the test :"+e);
            return false;
        }
    }

    //2.Frequency test within block  m-bit块中的频率检测, 通过返回true,否则false
    public static boolean frequencyTestWithinBlock(String sample) {
        boolean ret = false;

        /* choose value of m */
        int m = 100;

        // Only whole 100-bit blocks count; trailing bits are ignored, and a sample under 100 bits
        // gives N = 0.
        int N = sample.length() / m;

        double[] proportion = new double[N];
        double V = 0.0;
        String substr = null;

        for (int i=0; i<N; i++) {
            substr = sample.substring(i*m, i*m+m);
            proportion[i] = (double) SUM(substr, 0) / m;
            V += Math.pow((proportion[i]-0.5), 2.0);
        }
        // V = 4m·Σ(πᵢ − ½)² with N degrees of freedom, hence IGAMC(N/2, V/2), whose shape is
        // always an integer or half-integer as gamma requires.
        V = 4*m * V;

        double P_value = IGAMC(N/2.0, V/2.0);

        if (P_value >= alpha) { ret = true; }

        return ret;
    }

    //3.Poker test 扑克牌检验, 通过返回true， 否则false
    public static boolean pokerTest(String sample) {
        boolean ret = false;

        /* 从序列中选m-bit块*/
        int m = 4;

        int N = sample.length()/m;

        int length = (int)Math.pow(2.0, m);

        int[] frequency = new int[length];

        int sum = 0;
        String pattern = null;

        for (int i=0; i<length; i++) {

            pattern = Integer.toBinaryString(i);

            // The padding count m minus the current length is passed so that, for example, i = 5
            // can be compared in 4-character form against the m-character blocks.
            pattern = TransUtils.complemented(pattern, m-pattern.length());

            // Each pattern rescans all N non-overlapping blocks, so the work is 2^m·N substring
            // comparisons.
            for (int j=0; j<N; j++) {
                if(pattern.equals(sample.substring(j*m, j*m+m))){
                    frequency[i] += 1;
                }
            }

            sum += frequency[i] * frequency[i];
        }
        // V = (2^m/N)·Σ nᵢ² − N with 2^m − 1 = 15 degrees of freedom, hence IGAMC(7.5, V/2).
        double V = (double) length*sum/N - N;

        double P_value = IGAMC((length-1)/2.0, V/2.0);

        if (P_value >= alpha) { ret = true; }

        return ret;
    }

    //4.Serial test 序列测试, 通过返回true，否则false
    public static boolean serialTest(String sample) {
        boolean ret = false;

        int n = sample.length();
        int m = 5;

        int patternCount = 0;
        int[] frequency = null;
        double[] sum = new double[3];
        // Appending the first m − 1 bits lets each of the n start positions read a full window, so
        // the sample needs at least 4 bits.
        String wrapped = sample + sample.substring(0,m-1);
        String pattern = null;

        for (int i=0; i<3; i++) {

            patternCount = (int)Math.pow(2.0, m-i);
            //(m-i)-bit模共有2^(m-i)种组合，初始为0
            frequency = new int[patternCount];

            for (int k=0; k<patternCount; k++) {
                pattern = Integer.toBinaryString(k);
                pattern = TransUtils.complemented(pattern, m - i - pattern.length());
                for (int j=0; j<n; j++) {
                    if(pattern.equals(wrapped.substring(j, j+m-i)))
                    {
                        frequency[k] += 1;
                    }
                }
                sum[i] += (frequency[k] * frequency[k]);
            }
            // sum[i] becomes ψ² for pattern length m − i, computed as (2^(m−i)/n)·Σ f² − n.
            sum[i] = (double) patternCount/n * sum[i] - n;
        }

        double Dm = sum[0] - sum[1];
        // These are the first and second differences ψ²₅ − ψ²₄ and ψ²₅ − 2ψ²₄ + ψ²₃, tested with
        // shapes 2^(m−2) = 8 and 2^(m−3) = 4.
        double Dm2 = sum[0] - 2*sum[1] + sum[2];

        double P_value1 = IGAMC(Math.pow(2.0, m-2), Dm/2.0);
        double P_value2 = IGAMC(Math.pow(2.0, m-3), Dm2/2.0);

        if (P_value1 >= alpha && P_value2 >= alpha) { ret = true; }

        return ret;
    }

    //math common algorithm
    public static int SUM(String sample, int marker) {
        // With marker 0 it counts ones; otherwise bits become ±1, so "1101" gives 3 with marker 0
        // and 2 otherwise.
        int sum = 0;
        int x = 0;

        for (int i=0; i<sample.length(); i++) {
            x = Integer.parseInt(String.valueOf(sample.charAt(i)));
            if (marker != 0) { x = 2*x-1; }
            sum += x;
        }

        return sum;
    }

    public static double ERFC(double value) {
        return ERFC.erfc(value);
    }

    private static double IGAMC(double s, double u) {
        return Igamc.igamc(s, u);
    }

    public static void main(String[] args) {

        String sample = RSA_PRBG.getRandomBits(new BigInteger("16"));

        System.out.println("monobitFrequencyTest ==" + monobitFrequencyTest(sample));

        System.out.println("frequencyTestWithinBlock =="+frequencyTestWithinBlock(sample));

        System.out.println("pokerTest =="+pokerTest(sample));

        System.out.println("serialTest =="+serialTest(sample));
    }
}
