/*
 * Callbacks that showContingencyDialog calls: exposure after showing the dialog, and okClick on
 * the button.
 */
package my.com.dorrevia.funding.transfers.dialogs

interface IDuitnowContingencyDialogTracker {
    fun exposure()

    fun okClick()
}
