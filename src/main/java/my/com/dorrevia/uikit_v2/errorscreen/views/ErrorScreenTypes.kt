/*
 * Enumerates error screen kinds, each with a display label and a pop flag; every kind except EMPTY
 * comes in a plain form and a POP_ form.
 */
package my.com.dorrevia.uikit_v2.errorscreen.views

/**
 * pop defaults to false, so only the POP_ entries set it to true, whether they pass it by position
 * or by name.
 */
enum class ErrorScreenTypes(val description: String, val pop: Boolean = false) {
    EMPTY("Empty"),
    GENERIC("Generic"),
    POP_GENERIC("Generic (Pop Up)", true),
    CONNECTION_WEAK("Connection Weak"),
    POP_CONNECTION_WEAK("Connection Weak (Pop Up)", pop = true),
    RATE_LIMIT("Rate Limit"),
    POP_RATE_LIMIT("Rate Limit (Pop Up)", pop = true),
    CONTINGENCY("Contingency"),
    POP_CONTINGENCY("Contingency (Pop Up)", pop = true),
    GRAYSCALE("Grayscale"),
    POP_GRAYSCALE("Grayscale (Pop Up)", pop = true),
    CUSTOM("Custom"),
    POP_CUSTOM("Custom (Pop Up)", true)
}
