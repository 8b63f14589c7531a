/*
 * Kinds of checklist items the home checklist can surface.
 */
package my.com.dorrevia.home.checklist.model.enums

enum class CheckListType() {
    MFA,
    PENDING_AMOUNT,
}
