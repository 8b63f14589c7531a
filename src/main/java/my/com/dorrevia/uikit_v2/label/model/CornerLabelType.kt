/*
 * Two values that tell left corner labels from right ones.
 */
package my.com.dorrevia.uikit_v2.label.model

enum class CornerLabelType {
    LEFT,
    RIGHT
}
