/*
 * Encrypts a JSON string with AES/ECB/PKCS5Padding, using the key's UTF-8 bytes directly as the
 * key, and returns raw ciphertext bytes.
 */
package com.chat.qsai.business.main.utils

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class EncrypyUtils {
    companion object{
        /**
         * AES加密json字符串
         */
        fun aesEncrypt(json: String, key: String): ByteArray{
            val secretKeySpec = SecretKeySpec(key.toByteArray(), "AES")
            // init throws unless the key is 16, 24 or 32 bytes; padding rounds the output up, e.g.
            // 20 input bytes become 32.
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec)
            val encrypted: ByteArray = cipher.doFinal(json.toByteArray())
            return encrypted
        }
    }
}
