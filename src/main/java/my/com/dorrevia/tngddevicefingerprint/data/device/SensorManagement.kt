/*
 * Produces a SHA-256 fingerprint of the device's sensor set. It concatenates each sensor's name,
 * vendor, version, power, resolution and maximum range in list order, then hashes the result as
 * lowercase hex. The SensorManager is fetched once at construction and reused by every
 * getSensorHash call.
 */
package my.com.dorrevia.tngddevicefingerprint.data.device

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager

import java.security.MessageDigest

import my.com.dorrevia.common.tryCatch

class SensorManagement(context: Context) {
    private val sensorManager: SensorManager =
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    private fun hashString(input: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val hash = digest.digest(input.toByteArray())
        // "%02x" prints each Byte as its unsigned two-digit hex value, so the 32-byte digest
        // becomes a 64-character string.
        return hash.joinToString("") { "%02x".format(it) }
    }

    fun getSensorHash(): String {
        return tryCatch {
            val sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL)

            val allSensorInfo = StringBuilder()
            // Fields are appended with no separators, so any change in field order or sensor order
            // changes the hash; an empty sensor list hashes the empty string.
            for (sensor in sensorList) {
                allSensorInfo.apply {
                    append(sensor.name)
                    append(sensor.vendor)
                    append(sensor.version)
                    append(sensor.power)
                    append(sensor.resolution)
                    append(sensor.maximumRange)
                }
            }

            hashString(allSensorInfo.toString())
        }
    }
}
