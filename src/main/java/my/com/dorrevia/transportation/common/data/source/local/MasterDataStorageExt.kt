package my.com.dorrevia.transportation.common.data.source.local

/**
 * Reads key from the storage, giving "" when the key holds nothing.
 */
fun MasterDataStorage.getStringWithDefault(key: String): String = getString(key, "")

/**
 * Same read as the extension form, for callers that pass the storage as an argument.
 */
@JvmName("getStringWithDefaultOf")
fun getStringWithDefault(storage: MasterDataStorage, key: String): String = storage.getStringWithDefault(key)
