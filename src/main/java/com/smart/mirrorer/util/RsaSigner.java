/*
 * Signs a string with an RSA private key, using SHA-1 with RSA over its UTF-8 bytes, and returns
 * the signature encoded by Base64Codec.
 */
package com.smart.mirrorer.util;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {
    private static final String KEY_ALGORITHM = "RSA";//密钥算法
    private static final String SIGNATURE_ALGORITHM = "SHA1WithRSA";//签名算法，
    private static final String CHARSET = "UTF-8";
    /**
     * privateKey must be Base64 text of a PKCS#8-encoded key. Any failure, such as a malformed key
     * or an unavailable algorithm, is printed and returns null instead of throwing.
     */
    public static String sign(String content, String privateKey) {
        try {

            // 解码由base64编码的私钥
            byte[] keyBytes = Base64Codec.decode(privateKey);

            // 构造PKCS8EncodedKeySpec对象
            PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);

            // 指定加密算法
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);

            // 取私钥对象
            PrivateKey key = keyFactory.generatePrivate(pkcs8KeySpec);

            // 用私钥对信息生成数字签名
            Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
            signature.initSign(key);
            signature.update(content.getBytes(CHARSET));
            return Base64Codec.encode(signature.sign());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
