/*
 * Holds a module identifier with its sequence number; both fields are read-only.
 */
package my.com.dorrevia.common.aliservice.amcs

class HomeRanking(
    @JvmField val moduleId: String,
    @JvmField val sequence: Int
)
