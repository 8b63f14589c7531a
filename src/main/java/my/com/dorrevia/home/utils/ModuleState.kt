/*
 * Three-valued state: an unset default plus explicit enable and disable.
 */
package my.com.dorrevia.home.utils

enum class ModuleState {
    DEFAULT,
    ENABLE,
    DISABLE
}
