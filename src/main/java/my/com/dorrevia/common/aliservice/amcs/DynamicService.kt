/*
 * Describes a module's docking settings, with docking type defaulting to FLEXI and both order and
 * priority defaulting to the 100000 ceiling.
 */
package my.com.dorrevia.common.aliservice.amcs

data class DynamicService(

    @JvmField
    val moduleId: String,

    @JvmField
    var dockingType: String = "FLEXI",

    @JvmField
    var dockingOrder: Int = 100000,
    @JvmField
    var priority: Int = 100000
) {

    // Both values are capped at 100000
    init {
        // Runs on every construction, copy() included, so a priority of 150000 becomes 100000,
        // while smaller or negative values stay as given.
        if (priority > 100000) {
            this.priority = 100000
        }
        if (dockingOrder > 100000) {
            this.dockingOrder = 100000
        }
    }
}
