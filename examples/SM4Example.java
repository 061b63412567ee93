/*
 * Derives a key from a passphrase through SM4Util, encrypts a mixed Chinese and ASCII message with
 * the default charset, then prints the key as hex and the decrypted text.
 */
import com.fensalor.security.cipher.sm4.SM4Util;
import org.bouncycastle.util.encoders.Hex;

/**
 * SM4 示例：由字符串得到密钥，按默认字符集加密再解密
 */
public class SM4Example {

    public static void main(String[] args) throws Exception {
        byte[] key = SM4Util.getKey("my secret");
        String cipherText = SM4Util.encrypt("你好, SM4 example!", key);
        System.out.println("key:  " + Hex.toHexString(key));
        System.out.println("text: " + SM4Util.decrypt(cipherText, key));
    }
}
