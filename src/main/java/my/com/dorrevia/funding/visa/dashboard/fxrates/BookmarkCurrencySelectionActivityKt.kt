/*
 * Builds the explicit intent that opens the bookmark currency picker with every available option
 * and the preselected ones; JvmName fixes the class name Java callers see.
 */
@file:JvmName("BookmarkCurrencySelectionActivityKt")

package my.com.dorrevia.funding.visa.dashboard.fxrates

import android.app.Activity
import android.content.Intent
import my.com.dorrevia.common.mvi.Option

/**
 * Launch intent of the bookmark picker, with the extras BaseSelectionActivity reads.
 */
fun getBookmarkCurrencySelectionActivity(
    activity: Activity,
    initialSelectedOptions: List<Option>,
    optionList: List<Option>
): Intent {
    return Intent(activity, BookmarkCurrencySelectionActivity::class.java).apply {
        // putParcelableArrayListExtra needs an ArrayList, so each List is copied; an empty list
        // still gives an empty extra.
        putParcelableArrayListExtra("optionList", ArrayList(optionList))
        putParcelableArrayListExtra("selectedOptionList", ArrayList(initialSelectedOptions))
    }
}
