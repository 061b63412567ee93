/*
 * IOException subtype carrying only a message, so any handler for IOException also catches it.
 */
package com.fensalor.security.util;

import java.io.IOException;

/**
 * StreamOverflowException is thrown when a stream has
 * reached its limit.
 */
public class StreamOverflowException extends IOException {

    public StreamOverflowException(String msg) {
        super(msg);
    }
}
