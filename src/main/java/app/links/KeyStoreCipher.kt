/*
 * Encrypts and decrypts strings with key pairs held in a platform key store, exchanging ciphertext
 * as Base64 text. Call generateKeyPairIfMissing for an alias first, fetch the pair with
 * getKeyPair, then pass its public key to encrypt and its private key to decrypt.
 */
package app.links

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import app.strings.TextDecoder
import app.util.Analytics
import app.util.Analytics.AnalyticsAction
import app.util.Analytics.AnalyticsCategory
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import javax.crypto.Cipher

/**
 * Limits the key to encrypt and decrypt purposes; the block mode and padding fixed here must agree
 * with the transformations used by encrypt and decrypt.
 */
private fun KeyPairGenerator.initKeyGenSpec(keyAlias: String) {
    val builder = KeyGenParameterSpec.Builder(
        keyAlias,
        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
    )
    val keyGenParameterSpec = builder
        .setBlockModes(TextDecoder.decode("jJYcY"))
        .setEncryptionPaddings(TextDecoder.decode("jJYcN"))
        .build()
    initialize(keyGenParameterSpec)
}

class KeyStoreCipher(private val context: Context) : KeyCipher {

    /**
     * Every operation loads a fresh KeyStore of this type rather than keeping one open.
     */
    private val keyStoreType = TextDecoder.decode("jJYcU")

    /**
     * The text is encoded as UTF-8 before encryption, and decrypt turns bytes back with UTF-8, so
     * the round trip keeps non-ASCII text.
     */
    override fun encrypt(text: String, key: Key): String {
        Cipher.getInstance(TextDecoder.decode("jJYcW")).run {
            init(Cipher.ENCRYPT_MODE, key)
            return Base64.encodeToString(
                doFinal(text.toByteArray()),
                Base64.DEFAULT
            )
        }
    }

    override fun getKeyPair(alias: String): KeyPair? {
        val keyStore = KeyStore.getInstance(keyStoreType)
        // A KeyStore must be loaded before any query or it throws KeyStoreException.
        keyStore.load(null)
        // A missing alias yields a null entry, which fails the type check and is tracked before
        // returning null.
        keyStore.getEntry(alias, null).let {
            if (it is KeyStore.PrivateKeyEntry) {
                return KeyPair(it.certificate.publicKey, it.privateKey)
            }
            Analytics.client.track(
                AnalyticsCategory.KEY_STORE,
                AnalyticsAction.FAILED,
                TextDecoder.decode("jJYcz")
            )
            return null
        }
    }

    override fun generateKeyPairIfMissing(alias: String) {
        val keyStore = KeyStore.getInstance(keyStoreType)
        keyStore.load(null)
        // An existing alias returns early, so a key pair is never replaced.
        if (keyStore.containsAlias(alias)) return
        val generator = KeyPairGenerator.getInstance(TextDecoder.decode("jJYqh"), keyStoreType)
        generator.initKeyGenSpec(alias)
        // The returned pair is not kept; it stays reachable only through getKeyPair.
        generator.generateKeyPair()
    }

    override fun decrypt(encryptedText: String, key: Key): String {
        val decodedData = Base64.decode(encryptedText, Base64.DEFAULT)
        Cipher.getInstance(TextDecoder.decode("jJYqq")).run {
            init(Cipher.DECRYPT_MODE, key)
            return String(doFinal(decodedData))
        }
    }
}
