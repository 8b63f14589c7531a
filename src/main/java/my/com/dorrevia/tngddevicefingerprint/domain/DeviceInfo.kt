/*
 * Holds one snapshot of device attributes as strings and, through toMap, turns them into a map
 * whose keys are short codes rather than field names, so code reading the map depends on those
 * codes.
 */
package my.com.dorrevia.tngddevicefingerprint.domain

/**
 * All 28 fields are non-null strings, so a caller must format numbers such as width, core count or
 * memory before building an instance.
 */
data class DeviceInfo(
    val sens: String,
    val displayId: String,
    val px: String,
    val deviceWidth: String,
    val deviceHeight: String,
    val gsid: String,
    val cpuid: String,
    val cpuCoreNum: String,
    val cpuFrequency: String,
    val totalMemory: String,
    val hardDisk: String,
    val sdCardSize: String,
    val baseBand: String,
    val timeZone: String,
    val language: String,
    val os : String,
    val board: String,
    val brand: String,
    val deviceModel: String,
    val incremental: String,
    val manufacture: String,
    val deviceName: String,
    val androidOsVersion: String,
    val androidSdkVersion: String,
    val rom: String,
    val androidId: String,
    val deviceOSFingerprint: String,
    val buildId: String
): IConvertToMap {
    /**
     * Codes AD6 and AD14 are never produced, so the keys have gaps and the map holds 28 entries;
     * the values are all Strings despite the Any type.
     */
    override fun toMap(): Map<String, Any> {
        // mapOf with several pairs keeps insertion order, so iteration follows the order written
        // here.
        return mapOf(
            "AD1" to sens,
            "AD2" to displayId,
            "AD3" to px,
            "AD4" to deviceWidth,
            "AD5" to deviceHeight,
            "AD7" to gsid,
            "AD8" to cpuid,
            "AD9" to cpuCoreNum,
            "AD10" to cpuFrequency,
            "AD11" to totalMemory,
            "AD12" to hardDisk,
            "AD13" to sdCardSize,
            "AD15" to baseBand,
            "AD16" to timeZone,
            "AD17" to language,
            "AD18" to os,
            "AD19" to board,
            "AD20" to brand,
            "AD21" to deviceModel,
            "AD22" to incremental,
            "AD23" to manufacture,
            "AD24" to deviceName,
            "AD25" to androidOsVersion,
            "AD26" to androidSdkVersion,
            "AD27" to rom,
            "AD28" to androidId,
            "AD29" to deviceOSFingerprint,
            "AD30" to buildId
        )
    }
}
