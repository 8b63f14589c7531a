@file:JvmName("EncryptManagerKt")

package my.com.dorrevia.common.internal.encrypt

const val ENCRYPT_TYPE_VISA_CARD: String = "ENCRYPT_TYPE_VISA_CARD"

const val ENCRYPT_TYPE_WEAR: String = "WEAR_DEVICE"

/**
 * Creates a new manager on every access.
 */
val encryptManager: EncryptManager
    get() = EncryptManagerImpl()
