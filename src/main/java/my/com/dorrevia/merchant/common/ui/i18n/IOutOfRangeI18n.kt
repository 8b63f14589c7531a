package my.com.dorrevia.merchant.common.ui.i18n

/**
 * Interface for Near Me out-of-range error translations
 */
interface IOutOfRangeI18n {
    /**
     * Title and description shown when the user is outside the Near Me range.
     */
    val outOfRangeTitle: String

    val outOfRangeDesc: String

}
