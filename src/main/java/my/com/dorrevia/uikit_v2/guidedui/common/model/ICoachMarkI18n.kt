/*
 * Supplies the skip, next and end text that CoachMark takes, defaulting to
 * DefaultCoachMarkI18nImpl.
 */
package my.com.dorrevia.uikit_v2.guidedui.common.model

interface ICoachMarkI18n {
    val skip: String

    val next: String

    val end: String
}
