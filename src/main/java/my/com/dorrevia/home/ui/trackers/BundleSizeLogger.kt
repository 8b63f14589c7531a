package my.com.dorrevia.home.ui.trackers

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import java.io.Serializable

@ExcludeFromGeneratedJacocoReport
object BundleSizeLogger {

    /**
     * Calculates the size of a Bundle by serializing it into a Parcel.
     * This is an estimation and might not be exact for all complex objects or if not flattened.
     * For simple key-value pairs (e.g., String, Int, Boolean, ByteArray),
     * this can provide a more specific size.
     */
    private fun getBundleSizeInBytes(bundle: Bundle?): Int {
        if (bundle == null) {
            return 0
        }
        // Parcel objects come from a pool, so recycle must run after reading the size.
        val parcel = Parcel.obtain()
        try {
            parcel.writeBundle(bundle)
            // dataSize counts the bundle header and key as well, so the size of a one-entry bundle is
            // larger than its value alone.
            val size = parcel.dataSize()
            return size
        } finally {
            parcel.recycle()
        }
    }

    /**
     * Logs the size of each individual key-value pair in the Bundle and the estimated total size.
     *
     * This function focuses on the in-memory Parcel size of the Bundle itself.
     */
    fun logDetailedBundleContents(bundle: Bundle?) {
        if (bundle == null) {
            LogUtils.d("BundleSize: Bundle is null")
            return
        }

        LogUtils.d("BundleSize: Detailed Bundle Contents:")
        LogUtils.d("BundleSize: -----------------------")

        // Sum of one-entry bundles; each includes its own bundle header, so it usually exceeds the
        // size of the whole bundle.
        var totalSummitedSize = 0
        val keys = bundle.keySet()
        val startTimeMillis = System.currentTimeMillis()
        for (key in keys) {
            // bundle.get unparcels lazily stored values, so logging can deserialize the whole
            // bundle once.
            val value: Any? = bundle.get(key)
            val valueType = value?.javaClass?.simpleName ?: "null"

            // To calculate size of individual pair, create a temporary bundle with that pair.
            // This is still an approximation of its size in the original parent bundle.
            val tempBundle = Bundle()
            try {
                // Order matters: Bundle and ArrayList are also Parcelable or Serializable, so
                // their branches must come before the generic ones to get their own put call.
                when (value) {
                    is String -> tempBundle.putString(key, value)
                    is Boolean -> tempBundle.putBoolean(key, value)
                    is Byte -> tempBundle.putByte(key, value)
                    is Char -> tempBundle.putChar(key, value)
                    is Short -> tempBundle.putShort(key, value)
                    is Int -> tempBundle.putInt(key, value)
                    is Long -> tempBundle.putLong(key, value)
                    is Float -> tempBundle.putFloat(key, value)
                    is Double -> tempBundle.putDouble(key, value)
                    is ByteArray -> tempBundle.putByteArray(key, value)
                    is CharArray -> tempBundle.putCharArray(key, value)
                    is ShortArray -> tempBundle.putShortArray(key, value)
                    is IntArray -> tempBundle.putIntArray(key, value)
                    is LongArray -> tempBundle.putLongArray(key, value)
                    is FloatArray -> tempBundle.putFloatArray(key, value)
                    is DoubleArray -> tempBundle.putDoubleArray(key, value)
                    // For more complex objects like ArrayList, Parcelable, Serializable,
                    // the actual size contribution is harder to pinpoint precisely without
                    // knowing their internal structure when they are part of a larger Parcel.
                    // The getBundleSizeInBytes(bundle) is more accurate for the whole.
                    is Bundle -> tempBundle.putBundle(key, value)
                    is Parcelable -> tempBundle.putParcelable(key, value)
                    is Serializable -> tempBundle.putSerializable(key, value)
                    // Handle ArrayList carefully as its general type T isn't known at runtime easily
                    // For putStringArrayList, putParcelableArrayList etc., the list content needs to match.
                    // We'll check for common cases.
                    is ArrayList<*> -> {
                        // Element type is only known from the first item; a mixed list is typed by
                        // its first element.
                        if (value.isEmpty()) {
                            // An empty ArrayList is stored as a generic Serializable.
                            tempBundle.putSerializable(key, value as? Serializable)
                        } else {
                            // A list whose first element is null falls to the else branch as a
                            // Serializable.
                            when (value.first()) { // Check type of the first element
                                is String -> tempBundle.putStringArrayList(
                                    key,
                                    value as ArrayList<String>
                                )
                                // Add other cases like Int, Long if needed
                                is Parcelable -> tempBundle.putParcelableArrayList(
                                    key,
                                    value as? ArrayList<Parcelable>
                                )

                                else -> {
                                    val valueFirstSimpleName = value.first()?.javaClass?.simpleName
                                    LogUtils.w(
                                        "BundleSize: ArrayList of type $valueFirstSimpleName not specifically handled for size logging. Treating as generic Serializable."
                                    )
                                    tempBundle.putSerializable(
                                        key,
                                        value as? Serializable
                                    ) // Fallback, might be 0 size in parcel for some types if not Serializable
                                }
                            }
                        }
                    }

                    is Array<*> -> {
                        // Arrays reaching here are object arrays; primitive arrays were matched
                        // above.
                        if (value.isEmpty()) {
                            tempBundle.putSerializable(key, value as? Serializable) // Fallback for empty
                        } else {
                            // Array of Int here is a boxed array, so the cast to IntArray gives
                            // null and the key is stored as null.
                            when (value.first()) {
                                is Parcelable -> tempBundle.putParcelableArray(
                                    key,
                                    value as? Array<out Parcelable>
                                )

                                is String -> tempBundle.putStringArray(
                                    key,
                                    value as? Array<out String>
                                )
                                // Add other specific array types if needed
                                is Int -> tempBundle.putIntArray(
                                    key,
                                    value as? IntArray
                                ) // Example for primitive types in Array

                                else -> {
                                    val firstSimpleName = value.first()?.javaClass?.simpleName
                                    LogUtils.w("BundleSize: Array of type $firstSimpleName not specifically handled. Treating as generic Serializable.")
                                    tempBundle.putSerializable(key, value as? Serializable)
                                }
                            }
                        }
                    }

                    else -> {
                        // Null values are skipped; anything else is logged and stored as a generic Serializable.
                        if (value != null) {
                            LogUtils.w("BundleSize: Value type $valueType not explicitly handled for size logging. Treating as generic Serializable.")
                            tempBundle.putSerializable(key, value as? Serializable) // Fallback
                        }
                    }
                }
            } catch (e: Exception) {
                // This can happen if trying to putSerializable with a non-Serializable for instance,
                // or other issues with passing null etc.
                LogUtils.e("BundleSize: Error adding key '$key' of type $valueType to temporary bundle for size calculation: ${e.message}")
                // A failed put skips both the size and the log line for that key, so the sum
                // leaves it out.
                continue // Skip size for this problematic entry
            }

            val itemBytes = try {
                getBundleSizeInBytes(tempBundle)
            } catch (e: Exception) {
                LogUtils.e("BundleSize: Error measuring key '$key' of type $valueType: ${e.message}")
                continue // Skip size for this problematic entry
            }
            totalSummitedSize += itemBytes

            val tempVal = if (value is String) {
                // Strings over 50 chars are cut to the first 50 plus "...", e.g. a 120-char value
                // logs 53 chars.
                if (value.length > 50) {
                    value.substring(0, 50) + "..."
                } else value
            } else if (value is ByteArray) {
                "ByteArray, size=${value.size}"
            } else if (value is ArrayList<*>) {
                val s = value.size
                val first = value.firstOrNull()?.javaClass?.simpleName ?: "unknown"
                "ArrayList, size=$s, type=$first"
            } else if (value is Array<*>) {
                val size = value.size
                val t = value.firstOrNull()?.javaClass?.simpleName ?: "unknown"
                "Array, size=$size, type=$t"
            } else if (value is Bundle) {
                "Bundle, keys=${value.keySet()}"
            } else {
                valueType
            }

            val logMessage = "BundleSize:   Key: $key, Type: $valueType, Size: $itemBytes bytes, Summary: $tempVal"
            LogUtils.d(logMessage)
        }

        LogUtils.d("BundleSize: -----------------------")
        LogUtils.d("BundleSize: Total Bundle Size (sum of items): $totalSummitedSize bytes")
        // Serializes the full bundle once more, for the log line and the event below; an entry
        // that cannot be written fails here too, so nothing is logged past this point.
        val actualSize = try {
            getBundleSizeInBytes(bundle)
        } catch (e: Exception) {
            LogUtils.e("BundleSize: Error measuring the whole bundle: ${e.message}")
            return
        }
        LogUtils.d("BundleSize: Actual Bundle Size (getBundleSizeInBytes): $actualSize bytes")
        // Note: The sum of individual items might not exactly equal the total size due to Parcel overhead.
        val timeInMillis = System.currentTimeMillis() - startTimeMillis
        EventTrack.behaviour(
            "BundleSize",
            bizCode = null, mapOf(
                "timeInMillis" to toValidString(timeInMillis),
                "totalSize" to toValidString(totalSummitedSize),
                "actualSize" to toValidString(actualSize),
            )
        )

    }

}
