/*
 * Encrypts text per type, clears stored keys, and loads them ahead of use.
 */
package my.com.dorrevia.common.internal.encrypt

interface EncryptManager {

    fun encrypt(type: String, text: String?, useCache :Boolean = false): String

    fun clear()

    fun initEncryptData()
}
