/*
 * Wraps a Bouncy Castle SM4 engine to process a buffer block by block with no chaining between
 * blocks. init must run before processBlock, because it fixes the engine's direction.
 */
package com.fensalor.security.cipher.sm4;

import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * SM4 分组密码(ECB)，不足一个分组的尾部与密钥块的SM4加密结果异或
 */
public class SM4Cipher {

    private static final int BLOCK_SIZE = 16;

    private final SM4Engine engine = new SM4Engine();

    /**
     * 初始化，mode为1时加密，为2时解密
     * @param mode
     * @param key
     */
    public void init(int mode, byte[] key) {
        // Any mode other than 1, including 2, sets the engine to decrypt.
        engine.init(mode == 1, new KeyParameter(key));
    }

    /**
     * 处理in的前len个字节，结果写入out
     * @param in
     * @param len
     * @param key
     * @param out
     */
    public void processBlock(byte[] in, int len, byte[] key, byte[] out) {
        // Example: len 20 gives whole 16, so one block goes through the engine and 4 tail bytes
        // are masked.
        int whole = len - len % BLOCK_SIZE;
        for (int i = 0; i < whole; i += BLOCK_SIZE) {
            engine.processBlock(in, i, out, i);
        }
        if (whole < len) {
            // The mask always comes from a fresh engine set to encrypt, so encryption and
            // decryption XOR the same bytes and the tail round-trips.
            SM4Engine tail = new SM4Engine();
            tail.init(true, new KeyParameter(key));
            byte[] mask = new byte[BLOCK_SIZE];
            // The mask is the encryption of the key's first 16 bytes, so key must hold at least 16
            // bytes.
            tail.processBlock(key, 0, mask, 0);
            for (int i = whole; i < len; i++) {
                out[i] = (byte) (in[i] ^ mask[i - whole]);
            }
        }
    }
}
