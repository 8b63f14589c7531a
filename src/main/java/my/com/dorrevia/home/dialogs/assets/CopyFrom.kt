/*
 * Enum whose two values, TEXT and ICON, tell apart two copy sources.
 */
package my.com.dorrevia.home.dialogs.assets

enum class CopyFrom {
    TEXT, ICON
}
