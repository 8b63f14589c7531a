/*
 * Lists four chip styles; getChipsColors sends each to its own selector.
 */
package my.com.dorrevia.uikit_v2.chips.model

enum class ChipsStyle { Basic, Light, LightBlue, TNGDBlue }
