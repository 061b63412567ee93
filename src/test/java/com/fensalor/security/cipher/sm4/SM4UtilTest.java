/*
 * Tests SM4Util's byte and string encryption against one fixed ciphertext and by round trips. Also
 * checks that key derivation is repeatable for strings, random otherwise, and always 16 bytes
 * long.
 */
package com.fensalor.security.cipher.sm4;

import org.bouncycastle.util.encoders.Hex;
import org.junit.jupiter.api.Test;

import java.math.BigInteger;
import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.*;

class SM4UtilTest {

    @Test
    void bytesMatchStandardExampleAndRoundTrip() {
        byte[] key = Hex.decode("0123456789abcdeffedcba9876543210");
        // The key also serves as the 16-byte plaintext, and clone gives the input its own array
        // separate from the key.
        byte[] cipher = SM4Util.encrypt(key.clone(), key);
        assertEquals("681edf34d206965e86b3e94f536e4246", Hex.toHexString(cipher));
        assertArrayEquals(key, SM4Util.decrypt(cipher, key));

        byte[] twenty = "twenty bytes of text".getBytes();
        // Twenty bytes is not a multiple of 16, so this round trip covers input beyond a whole
        // block.
        assertArrayEquals(twenty, SM4Util.decrypt(SM4Util.encrypt(twenty, key), key));
        // Empty input is expected to yield null, not an empty array.
        assertNull(SM4Util.encrypt(new byte[0], key));
    }

    @Test
    void textRoundTrips() throws Exception {
        byte[] key = SM4Util.getKey("password");
        assertEquals("你好, SM4!", SM4Util.decrypt(SM4Util.encrypt("你好, SM4!", key), key));
        assertEquals("hello", SM4Util.decrypt(SM4Util.encrypt("hello", key, "UTF-8"), key, "UTF-8"));
    }

    @Test
    void keys() {
        byte[] random = SM4Util.generateKey(null);
        assertEquals(16, random.length);
        // Only the first 8 bytes are checked against all zeros.
        assertFalse(Arrays.equals(new byte[8], Arrays.copyOf(random, 8)));
        assertFalse(Arrays.equals(random, SM4Util.generateKey(null)));

        assertArrayEquals(SM4Util.getKey("password"), SM4Util.getKey("password"));
        assertFalse(Arrays.equals(SM4Util.getKey("password"), SM4Util.getKey("passwore")));
        // Unlike getKey(String), getKey(int) is expected to differ between two calls with the same
        // argument.
        assertFalse(Arrays.equals(SM4Util.getKey(0), SM4Util.getKey(0)));
        // A BigInteger wider than 128 bits must still yield exactly 16 bytes.
        assertEquals(16, SM4Util.generateKey(new BigInteger("1234567890abcdef1234567890abcdef12", 16)).length);
    }
}
