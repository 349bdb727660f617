package app.links

import java.security.Key
import java.security.KeyPair

/**
 * Encrypts and decrypts text with key pairs kept under an alias.
 */
interface KeyCipher {
    fun encrypt(text: String, key: Key): String

    /**
     * Null when no key pair is stored under [alias].
     */
    fun getKeyPair(alias: String): KeyPair?

    fun generateKeyPairIfMissing(alias: String)

    fun decrypt(encryptedText: String, key: Key): String
}
