/*
 * Security level names; saveScore compares the response level against the name of HIGH.
 */
package my.com.dorrevia.user.secure

enum class ScoreLevel {
    LOW,
    MID,
    HIGH
}
