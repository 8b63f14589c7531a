/*
 * Lists the outcomes a permission request can have: Granted, Denied, Fobiden.
 */
package my.com.dorrevia.common.view

enum class PermissionResult {
    Granted,
    Denied,
    Fobiden
}
