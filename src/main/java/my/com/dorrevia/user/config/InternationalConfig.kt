/*
 * Holds a duration, a min and max length, and an optional contingency config.
 */
package my.com.dorrevia.user.config

class InternationalConfig(val duration: Long, val minLength: Int, val maxLength: Int, val contingencyConfig: String? = null)
