/*
 * Reads hardware details from the runtime, sysfs, /proc/cpuinfo and the data partition, and
 * returns each as a string; every method except the core count runs its body inside tryCatch.
 */
package my.com.dorrevia.tngddevicefingerprint.data.device

import android.os.Environment
import android.os.StatFs
import java.io.File
import java.io.RandomAccessFile
import java.util.Locale
import my.com.dorrevia.common.tryCatch

/**
 * get specific device information
 */
class DeviceHardwareGenerator {
    /**
     * get device CPU kernel number
     *
     * @return return device CPU
     */
    fun getCpuCoreNum(): String {
        return Runtime.getRuntime().availableProcessors().toString()
    }

    fun getCpuFrequency(): String {
        return tryCatch {
            val cpuDir = File("/sys/devices/system/cpu/")
            val cpuFiles =
                cpuDir.listFiles { file -> file.name.startsWith("cpu") && file.name.matches(Regex("cpu[0-9]+")) }
            var maxFreq = 0L
            cpuFiles?.forEach { cpuDir ->
                val maxFreqFile = File(cpuDir, "cpufreq/cpuinfo_max_freq")
                if (maxFreqFile.exists()) {
                    val freq = maxFreqFile.readText().trim().toLong()
                    if (freq > maxFreq) {
                        maxFreq = freq
                    }
                }
            }
            // Takes the highest cpuinfo_max_freq across cores, which sysfs gives in kHz, so
            // 2841600 becomes "2841"; if no value is read, the result is an empty string.
            if (maxFreq > 0) (maxFreq / 1000).toString() else ""
        }
    }

    fun getCpuId(): String {
        return tryCatch {
            val cpuInfos = "/proc/cpuinfo"
            val reader = RandomAccessFile(cpuInfos, "r")
            var line: String?
            var cpuId = ""
            line = reader.readLine()
            while (line != null) {
                // Stops at the first line that mentions serial or hardware in any case and keeps
                // the trimmed text after its first colon, so "Serial : abc123" gives "abc123";
                // with no match the result stays empty.
                if (line.lowercase(Locale.ROOT).contains("serial") || line.lowercase(Locale.ROOT)
                        .contains("hardware")
                ) {
                    val subs: List<String> = line.split(":")
                    cpuId = subs[1].trim().toString()
                    break
                }
                line = reader.readLine()
            }
            reader.close()
            return@tryCatch cpuId
        }
    }

    /**
     * get hard disk volume
     *
     * @return return hard disk volume
     */
    fun getHardDiskInfo(): String {
        return tryCatch {
            val sdcardDir = Environment.getDataDirectory()
            val dataPath = sdcardDir?.path ?: return@tryCatch ""
            val statFs = StatFs(dataPath)
            val blockSizeLong: Long = statFs.blockSizeLong
            val blockCountLong: Long = statFs.blockCountLong
            // Total partition size: 15,000,000 blocks of 4096 bytes is 61,440,000,000 bytes, which
            // integer division turns into "57" whole GiB.
            val memoryLeft = blockCountLong * blockSizeLong
            val size = 1024 * 1024 * 1024
            (memoryLeft / size).toString()
        }
    }
}
