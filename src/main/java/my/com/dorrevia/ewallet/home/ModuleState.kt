/*
 * Three-valued flag whose DEFAULT value stays distinct from explicit TRUE and FALSE.
 */
package my.com.dorrevia.ewallet.home

enum class ModuleState {
    DEFAULT,

    TRUE,

    FALSE
}
