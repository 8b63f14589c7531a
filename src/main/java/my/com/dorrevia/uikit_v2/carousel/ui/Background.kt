/*
 * Selects which colour pair the page indicator dots use.
 */
package my.com.dorrevia.uikit_v2.carousel.ui

enum class Background { WHITE, COLOURED }
