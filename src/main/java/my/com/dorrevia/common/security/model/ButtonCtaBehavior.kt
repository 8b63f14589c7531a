/*
 * Lists what a security error screen's primary button may do.
 */
package my.com.dorrevia.common.security.model

enum class ButtonCtaBehavior {
    UNKNOWN, CLOSE_PAGE, CLOSE_APP
}
