/*
 * Names the two acceptance variants a checkbox model can take.
 */
package my.com.dorrevia.uikit_v2.checkbox.model

enum class CCheckboxAcceptanceType {
    PRIMARY, SECONDARY
}
