/*
 * Captures what Printer writes to System.out and compares it with expected grouped layouts.
 */
package com.fensalor.security.util;

import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.jupiter.api.Assertions.*;

class PrinterTest {

    /**
     * System.out is restored in finally, so a throwing print cannot leave later tests writing into
     * the buffer. Line separators are normalised to \n so the expectations hold on every platform.
     */
    private static String captured(Runnable print) {
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            print.run();
        } finally {
            System.setOut(old);
        }
        return buf.toString().replace(System.lineSeparator(), "\n");
    }

    @Test
    void groups() {
        // With false the short group comes first, so grouping counts from the right; with true it
        // counts from the left.
        assertEquals("1 234 567\n\n", captured(() -> Printer.printString("1234567", 3, " ", false)));
        assertEquals("123 456 7\n\n", captured(() -> Printer.printString("1234567", 3, " ", true)));
        // The extra 6 breaks the line after every six characters.
        assertEquals("123 456 \n789\n\n", captured(() -> Printer.printString("123456789", 3, " ", 6, true)));
    }
}
