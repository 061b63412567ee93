package com.fensalor.security.util;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A converter to convert the encoding between BINARY
 * data and TEXT data.
 */
public interface Encoder {

    /**
     * Encode a chunk of data.
     *
     * @param chunkData the data to encode.
     * @param offset the offset of data in chunkData.
     * @param length the length of data to encode.
     * @param out The outputStream
     * @return int
     * @throws IOException
     */
    int encode(
            byte[] chunkData,
            int offset,
            int length,
            OutputStream out)
            throws IOException;




    /**
     * Decode a chunk of data.
     *
     * @param data the data to decode.
     * @param offset the chunk's start offset.
     * @param len the chunk's length.
     * @param out the outputStream.
     * @return int
     * @throws IOException
     */
    int decode(
            byte[] data,
            int offset,
            int len,
            OutputStream out
    )throws IOException;




    /**
     * Decode a string of data.
     *
     * @param data the data to decode.
     * @param out the outputStream.
     * @return int
     * @throws IOException
     */
    int decode(
            String data,
            OutputStream out
    )throws IOException;

}
