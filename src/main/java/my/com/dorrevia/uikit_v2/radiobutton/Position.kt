/*
 * Declares an enum with exactly two constants, LEFT and RIGHT.
 */
package my.com.dorrevia.uikit_v2.radiobutton

enum class Position {
    LEFT,
    RIGHT;
}
