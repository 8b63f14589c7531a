/*
 * Holds an optional id paired with a mutable trigger flag that starts false.
 */
package my.com.dorrevia.user.model.preferencesetting

data class ProductLevelControl(
    var id: String? = null,
    var triggerCheck: Boolean = false
)
