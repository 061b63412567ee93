/*
 * Contract for block converters between binary and text: each direction reports its block size and
 * writes a range of in into out starting at outOffset.
 */
package com.fensalor.security.util;

/**
 * A converter to convert the encoding between BINARY
 * data and TEXT data.
 */
public interface Translator {

    int getEncodedBlockSize();

    int encode(
            byte[] in,
            int inOffset,
            int inLength,
            byte[] out,
            int outOffset);


    int getDecodedBlockSize();

    int decode(
            byte[] in,
            int inOffset,
            int inLength,
            byte[] out,
            int outOffset);
}
