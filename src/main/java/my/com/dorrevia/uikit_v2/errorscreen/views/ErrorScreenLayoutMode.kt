/*
 * Enumerates two error screen layout modes: full and dialog.
 */
package my.com.dorrevia.uikit_v2.errorscreen.views

enum class ErrorScreenLayoutMode {
    FULL, DIALOG
}
