package my.com.dorrevia.update.data

import java.io.Serializable

/**
 * Root of the rule set; period and target are lateinit, so reading either before it is assigned
 * throws.
 */
class Conditions : Serializable {
    var version: Version = Version()
    lateinit var period: Period
    lateinit var target: Target

    class Version : Serializable {
        // min is default to 0 and not nullable
        var min = 0
        /**
         * Defaults to Int.MAX_VALUE so a missing upper bound leaves the range open.
         */
        var max: Int = Int.MAX_VALUE
    }

    /**
     * Start and end time stamps in millisecond.
     */
    class Period : Serializable {
        var start: Long = 0
        var end: Long = 0

        /**
         * Both default to zero when the config leaves them out.
         */
        var interval = 0

        var max = 0
    }

    /**
     * A target is used to found the *trigger points*
     */
    class Target : Serializable {
        /**
         * Event name, say "resume" or "clicked".
         */
        var event: String = "resume"

        /**
         * Defaults to the single wildcard entry; excludes stays null when not given.
         */
        var includes: List<String> = listOf("*")

        var excludes: List<String>? = null
    }
}
