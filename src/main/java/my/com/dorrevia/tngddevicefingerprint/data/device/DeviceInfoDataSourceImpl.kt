/*
 * Gathers build, display, locale, storage, memory, sensor, CPU and identifier values from Android
 * APIs and system files into a DeviceInfo, and getInfo turns that into a map. getInfo calls
 * generateDeviceInfo, which reads each value through small private helpers or through
 * DeviceHardwareGenerator and SensorManagement, then passes all of them to DeviceInfo by position.
 * Any exception that escapes generation is logged and replaced by an all-empty DeviceInfo, so
 * callers get a map rather than an exception.
 */
package my.com.dorrevia.tngddevicefingerprint.data.device

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import android.view.Display
import android.view.WindowManager
import android.view.WindowMetrics

import androidx.annotation.RequiresApi

import java.io.BufferedReader
import java.io.FileReader
import java.io.InputStreamReader
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException

import my.com.dorrevia.common.TngdDeviceFingerPrintSdkInit
import my.com.dorrevia.common.tryCatch
import my.com.dorrevia.tngddevicefingerprint.domain.DeviceInfo

/**
 * Data source implementation that handles device information with data coming from different android APIs
 */
internal class DeviceInfoDataSourceImpl : IDeviceInfoDataSource {

    /**
     * Returns the collected values as a map. A failure in any single reader that is not handled
     * inside that reader discards every value, not just the one that failed.
     */
    override suspend fun getInfo(context: Context): Map<String, Any?> {
        return try {
            generateDeviceInfo(context).toMap()
        } catch (e: Exception) {
            TngdDeviceFingerPrintSdkInit.logger?.logException(e, "DeviceInfoDataSourceImpl")
            // The logger is optional, so when none is set the failure is dropped silently before
            // the empty info is returned.
            emptyDeviceInfo().toMap()
        }
    }

    /**
     * Generates empty device info
     */
    private fun emptyDeviceInfo(): DeviceInfo {
        // There are 28 empty strings, one for each constructor position used in
        // generateDeviceInfo, so even the platform field that is normally "ANDROID" comes back
        // empty here.
        return DeviceInfo("", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "",
            "", "", "", "", "", "",
            "", "",
            "", "", "", "")
    }

    private suspend fun generateDeviceInfo(context: Context): DeviceInfo {
        val deviceHardwareGenerator = DeviceHardwareGenerator()

        val manufacturer = Build.MANUFACTURER ?: ""
        val incremental = Build.VERSION.INCREMENTAL ?: ""
        val displayRomVersion = Build.DISPLAY ?: ""
        val model = Build.MODEL ?: ""
        val brand = Build.BRAND ?: ""
        val board = Build.BOARD ?: ""
        // getRadioVersion is nullable, so an unknown radio version becomes an empty string, like
        // the other Build fields above.
        val internalVersion = Build.getRadioVersion() ?: ""
        val timeZone: String = getTimeZone()
        val systemLocale: String = Locale.getDefault().language ?: ""
        // Height and width come from the resource display metrics, while screenResolution below is
        // read separately through WindowManager.
        val screenHeight: String = context.resources.displayMetrics.heightPixels.toString()
        val screenWidth: String = context.resources.displayMetrics.widthPixels.toString()
        // This is the total capacity of external storage in bytes, not the free space.
        val disk: String = getExternalStorageSize().toString()
        val ram: String = getTotalMemory().toString()
        val sensorList = SensorManagement(context).getSensorHash()
        val screenResolution = getPx(context)
        // This is the only value read by a suspend call that switches dispatcher, so
        // generateDeviceInfo must be called from a coroutine.
        val gsid: String = getGsid(context)
        val cpuId = deviceHardwareGenerator.getCpuId()
        val cpuCoreNumber = deviceHardwareGenerator.getCpuCoreNum()
        val cpuFrequency = deviceHardwareGenerator.getCpuFrequency()
        val memoryCardId = deviceHardwareGenerator.getHardDiskInfo()
        val deviceName = getDeviceName()
        val androidVersion = Build.VERSION.RELEASE ?: ""
        val sdkLevel = Build.VERSION.SDK_INT.toString()
        val romInfo = getRawRomInfo()
        val androidId = getAndroidId(context)
        val fingerprint = Build.FINGERPRINT ?: ""
        val buildId = Build.ID ?: ""

        // The arguments are positional and must keep the DeviceInfo constructor order; the
        // platform is fixed to the literal "ANDROID" in the 16th slot.
        return DeviceInfo(
            sensorList,
            displayRomVersion,
            screenResolution,
            screenWidth,
            screenHeight,
            gsid,
            cpuId,
            cpuCoreNumber,
            cpuFrequency,
            ram,
            memoryCardId,
            disk,
            internalVersion,
            timeZone,
            systemLocale,
            "ANDROID",
            board,
            brand,
            model,
            incremental,
            manufacturer,
            deviceName,
            androidVersion,
            sdkLevel,
            romInfo,
            androidId,
            fingerprint,
            buildId)
    }

    /**
     * Gets device time zone
     *
     * @return time zone
     */
    private fun getTimeZone(): String {
        return TimeZone.getDefault().id ?: ""
    }

    /**
     * Gets the total physical memory of the device
     */
    private fun getTotalMemory(): Long {
        // Reads MemTotal from /proc/meminfo, which is given in kB, and reports it in bytes.
        var sysTotalSize: Long = 0
        // If the MemTotal line is missing or its number does not parse, the result stays 0 instead
        // of failing.
        try {
            val line = BufferedReader(FileReader("/proc/meminfo")).use { reader ->
                reader.lineSequence().firstOrNull { it.startsWith("MemTotal:") }
            }
            // For example, "MemTotal:   3891256 kB" splits on whitespace into "MemTotal:",
            // "3891256" and "kB"; index 1 gives 3891256, which becomes 3984646144 bytes.
            val totalKb = line?.trim()?.split(Regex("\\s+"))?.getOrNull(1)?.toLongOrNull() ?: 0L
            sysTotalSize = totalKb * 1024L
        } catch (e: Exception) {
            // NOOP
        }

        return sysTotalSize
    }

    /**
     * Gets device external storage size
     *
     * @return external storage size
     */
    private fun getExternalStorageSize(): Long {
        // Only a null directory returns 0 here. StatFs errors are not caught locally, so they
        // reach getInfo and blank the whole result.
        val file = Environment.getExternalStorageDirectory() ?: return 0
        val sf = StatFs(file.path)
        val blockSize = sf.blockSizeLong
        val blockCount = sf.blockCountLong
        // For example, a block size of 4096 with 15000000 blocks gives 61440000000 bytes.
        return blockSize * blockCount
    }

    /**
     * get rom version
     *
     * @return str
     */
    private fun getRawRomInfo(): String {
        // Runs getprop for ro.build.display.id and keeps only the first output line, trimmed; if
        // there is no output, the result is an empty string.
        return tryCatch {
            val process =
                Runtime.getRuntime().exec("getprop " + "ro.build.display.id")
            val bufferedReader = BufferedReader(InputStreamReader(process.inputStream))
            val result: String = bufferedReader.readLine()?.trim() ?: ""
            bufferedReader.close()
            result
        }
    }

    @SuppressLint("HardwareIds")
    private fun getAndroidId(context: Context) = tryCatch {
        // A null ANDROID_ID value is mapped to an empty string.
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    /**
     * Only the first character is changed, and only if it is lowercase; for example "maker"
     * becomes "Maker", while "Maker" and "1abc" are returned unchanged.
     */
    private fun capitalizeFirstChar(text: String) = if (text.isNotEmpty()) {
        String(
            StringBuilder().apply {
                val c = text[0]
                append(if(c.isLowerCase()) c.titlecase() else c.toString())
                append(text.substring(1))
            }
        )
    } else {
        text
    }

    private fun getDeviceName() = tryCatch {
            val manufacturer = Build.MANUFACTURER ?: ""
            val model = Build.MODEL ?: ""
    
            // This avoids repeating the manufacturer: with manufacturer "maker", model "Maker Z1"
            // gives "Maker Z1", and model "Z1" gives "Maker Z1".
            if (model.startsWith(manufacturer, ignoreCase = true)) {
                capitalizeFirstChar(model)
            } else {
                "${capitalizeFirstChar(manufacturer)} $model"
            }
    }

    /**
     * getAdvertisingIdInfo blocks, so it runs on the IO dispatcher. A missing or repairable Play
     * services install yields "" without logging; any other exception is logged first.
     */
    private suspend fun getGsid(context: Context) = withContext(Dispatchers.IO) {
        try {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            adInfo.id ?: ""
        } catch (ex: GooglePlayServicesNotAvailableException) {
            ""
        } catch (ex: GooglePlayServicesRepairableException) {
            ""
        } catch (ex: Exception) {
            TngdDeviceFingerPrintSdkInit.logger?.logException(ex, "getGsid")
            ""
        }
    }

    private fun getPx(context: Context): String {
        // If the service is missing or is not a WindowManager, the resolution is an empty string.
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager ?: return ""

        // From API 30 onward, the size comes from the current window bounds; older versions fall
        // back to the deprecated Display.getSize. Both return "widthxheight", for example
        // "1080x2340".
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            getPixelsApi30AndAbove(wm)
        } else {
            getPixelsLegacy(wm)
        }
    }

    @RequiresApi(30)
    private fun getPixelsApi30AndAbove(wm: WindowManager): String {
        val windowMetrics: WindowMetrics = wm.currentWindowMetrics
        val bounds: Rect = windowMetrics.bounds

        return "${bounds.width()}x${bounds.height()}"
    }

    @Suppress("DEPRECATION")
    private fun getPixelsLegacy(wm: WindowManager): String {
        // A null default display gives an empty resolution instead of throwing.
        val display: Display = wm.defaultDisplay ?: return ""

        val point = Point()
        display.getSize(point)
        return "${point.x}x${point.y}"
    }
}
