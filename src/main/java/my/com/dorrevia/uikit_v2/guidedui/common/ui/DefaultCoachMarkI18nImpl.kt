/*
 * Supplies the coach-mark skip, next and end labels for ICoachMarkI18n. Each private composable
 * getter calls translate with a coach_mark key and a bundled string resource.
 */
package my.com.dorrevia.uikit_v2.guidedui.common.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.guidedui.common.model.ICoachMarkI18n
import my.com.dorrevia.uikit_v2.util.translation.translate

public class DefaultCoachMarkI18nImpl() : ICoachMarkI18n {
    @Composable
    private fun getSkipText(): String {
        return translate("coach_mark.skip.text", stringResource(R.string.coachmark_next_text))
    }
    @Composable
    private fun getNextText(): String {
        return translate("coach_mark.next.text", stringResource(R.string.coachmark_next_text))
    }

    @Composable
    private fun getEndText(): String {
        return translate("coach_mark.end.text", stringResource(R.string.coachmark_end_text))
    }

    /**
     * Each label is a plain stored value fixed at construction.
     */
    override val skip: String = ""
    override val next: String = ""
    override val end: String = ""
}
