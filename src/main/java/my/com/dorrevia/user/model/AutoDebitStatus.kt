/*
 * Pairs each of three status constants with a lowercase string value.
 */
package my.com.dorrevia.user.model

/**
 * 自动扣款的状态
 */
enum class AutoDebitStatus(val value : String) {
    NONE("none"),HASFAILED("failed"),NOFAILED("notFailed")
}
