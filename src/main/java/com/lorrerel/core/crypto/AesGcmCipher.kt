/*
 * Encrypts and decrypts strings with an AES key kept in the Android keystore. Both directions
 * fetch the key through getOrCreateKey, so the first call of either creates it, and unwrapValue
 * can read only the Base64 IV-plus-ciphertext form that wrapValue writes.
 */
package com.lorrerel.core.crypto

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.lorrerel.profinanceapi.security.SecureManager
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

object AesGcmCipher : SecureManager {
    /**
     * Creates the key only when the alias is absent, so every later call reuses the same key; GCM
     * with no padding matches the transformation used below.
     */
    private fun getOrCreateKey(): SecretKey {
        val ks = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        val alias = "teandroidkey".toCharArray().concatToString()
        if (ks.containsAlias(alias)) {
            return ks.getKey(alias, null) as SecretKey
        }

        val keyGenerator = KeyGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_AES,
            "AndroidKeyStore"
        )

        val params = KeyGenParameterSpec.Builder(
            alias,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .build()

        keyGenerator.init(params)
        return keyGenerator.generateKey()
    }


    override fun wrapValue(value: String): String {
        // Empty input returns empty output in both directions without touching the keystore.
        if (value.isEmpty()) return ""

        val secretKey: SecretKey = getOrCreateKey()
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)

        // No IV was passed, so the cipher made a fresh one; it is prepended so decryption can
        // recover it.
        val iv = cipher.iv
        val encodedValue = cipher.doFinal(value.toByteArray(Charsets.UTF_8))

        return Base64.encodeToString(iv + encodedValue, android.util.Base64.DEFAULT)
    }

    override fun unwrapValue(value: String): String {
        if (value.isEmpty()) return ""

        val secretKey: SecretKey = getOrCreateKey()
        val decodedValue = Base64.decode(value, android.util.Base64.DEFAULT)
        // The first 12 bytes hold the GCM IV, the rest is the ciphertext
        val iv = decodedValue.sliceArray(0..<12)
        val data = decodedValue.sliceArray(12..decodedValue.size - 1)

        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        val spec = GCMParameterSpec(128, iv)
        // A wrong key or altered data makes doFinal below throw instead of returning text.
        cipher.init(Cipher.DECRYPT_MODE, secretKey, spec)

        return cipher.doFinal(data).toString(Charsets.UTF_8)
    }
}
