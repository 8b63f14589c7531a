/*
 * One remotely configured experiment: its status, audience lookup keys, and assignments linking
 * audiences to variants.
 */
package my.com.dorrevia.home.uxtest

import java.io.Serializable

class Experiment : Serializable {
    var id: String = ""
    var status: String = ""
    var audienceKey: String = ""
    var audienceSource: String = ""
    var audienceCacheExpirySeconds: Long = -1
    var assignments: List<Assignment> = listOf()
    var variants: List<Variant> = listOf()

    fun isActive(): Boolean {
        // Exact, case-sensitive match; the empty default counts as inactive.
        return status == "ACTIVE"
    }

    // 只支持CT测试,其他测试不支持
    fun isFromCT(): Boolean {
        return audienceSource == "CLEVERTAP"
    }
}
