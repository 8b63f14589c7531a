/*
 * Lets a type expose its fields as a map with string keys.
 */
package my.com.dorrevia.tngddevicefingerprint.domain

interface IConvertToMap {
    fun toMap(): Map<String, Any>
}
