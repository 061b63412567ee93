/*
 * Prints a string to standard output in groups of interval characters separated by delimiter.
 * Groups are counted either from the left or from the right, so that only the first group is
 * short. The second overload also starts a new line after every lineLen characters, and each call
 * ends with an empty line.
 */
package com.fensalor.security.util;

public class Printer {

    public static void printString(String str, int interval, String delimiter, boolean leftAlign) {

        int strLen = str.length();

        // interval must be positive; when it is at least the string length, left grouping is
        // forced so the right-aligned branch does not print the whole string followed by a lone
        // delimiter.
        if (leftAlign || interval >= strLen) {
            for (int i=0; i<strLen; i++) {
                System.out.print(str.charAt(i));
                if ((i+1)%interval == 0 && (i+1) < strLen) {
                    System.out.print(delimiter);
                }
            }
        }
        else {
            // The remainder is printed first: "abcdefg" with interval 3 prints a-bcd-efg, while
            // left alignment prints abc-def-g.
            int leftLen = strLen % interval;
            if (leftLen > 0) {
                System.out.print(str.substring(0, leftLen));
                System.out.print(delimiter);
            }
            for (int i=leftLen; i<strLen; i++) {
                System.out.print(str.charAt(i));
                if ((i-leftLen+1)%interval == 0 && (i+1) < strLen) {
                    System.out.print(delimiter);
                }
            }
        }
        // println of "\n" emits a newline plus a line separator, which leaves an empty line.
        System.out.println("\n");
    }

    public static void printString(String str, int interval, String delimiter, int lineLen, boolean leftAlign) {

        int strLen = str.length();

        if (leftAlign || interval >= strLen) {
            for (int i=0; i<strLen; i++) {
                    System.out.print(str.charAt(i));
                    if ((i+1)%interval == 0 && (i+1) < strLen) {
                        System.out.print(delimiter);
                    }
                    // Line breaks count absolute positions from the start of the string and come
                    // after any delimiter at the same position.
                    if ((i+1)%lineLen == 0 && (i+1) < strLen) {
                        System.out.println();
                    }
            }
        }
        else {
            int leftLen = strLen % interval;
            if (leftLen > 0) {
                System.out.print(str.substring(0, leftLen));
                System.out.print(delimiter);
            }
            for (int i=leftLen; i<strLen; i++) {
                System.out.print(str.charAt(i));
                if ((i-leftLen+1)%interval == 0 && (i+1) < strLen) {
                    System.out.print(delimiter);
                }
                if ((i+1)%lineLen == 0 && (i+1) < strLen) {
                    System.out.println();
                }
            }
        }
        System.out.println("\n");
    }
}
