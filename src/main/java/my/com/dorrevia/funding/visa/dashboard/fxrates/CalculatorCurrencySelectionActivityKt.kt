/*
 * Builds the Intent that opens the calculator currency picker, copying both lists into ArrayLists
 * as Parcelable list extras require; the string keys must match what the reading side uses.
 */
@file:JvmName("CalculatorCurrencySelectionActivityKt")

package my.com.dorrevia.funding.visa.dashboard.fxrates

import android.app.Activity
import android.content.Intent
import my.com.dorrevia.common.mvi.Option

fun getCalculatorCurrencySelectionActivityIntent(
    activity: Activity,
    initialSelectedOption: List<Option>,
    optionList: List<Option>
): Intent {
    return Intent(activity, CalculatorCurrencySelectionActivity::class.java).apply {
        putParcelableArrayListExtra("optionList", ArrayList(optionList))
        putParcelableArrayListExtra("selectedOptionList", ArrayList(initialSelectedOption))
    }
}
