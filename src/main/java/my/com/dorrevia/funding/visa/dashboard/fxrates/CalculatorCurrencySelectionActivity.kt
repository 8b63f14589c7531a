/*
 * Currency picker screen, built on BaseSelectionActivity, that stores the chosen currency as the
 * user's last calculator currency. The base class is told the selection is single and gets its
 * strings from CurrencySelectionActivityI18n. When the done button is pressed, the first selected
 * option's JSON becomes a CurrencyInfo, which is saved through the repository taken from the Hilt
 * entry point, and then the screen closes.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates

import android.app.Activity
import dagger.hilt.android.EntryPointAccessors
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.EdgeToEdgeConfig
import my.com.dorrevia.common.multilingual.IBaseSelectionActivityI18n
import my.com.dorrevia.common.mvi.Option
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.view.BaseSelectionActivity
import my.com.dorrevia.funding.visa.CurrencyInfo
import my.com.dorrevia.funding.visa.model.di.VisaRepoEntryPoint
import my.com.dorrevia.funding.visa.multilanguage.CurrencySelectionActivityI18n

class CalculatorCurrencySelectionActivity : BaseSelectionActivity() {

    /**
     * Stays false in this class, so the base screen runs in single-selection mode.
     */
    private var isMultipleSelection = false

    private val i18ns: IBaseSelectionActivityI18n = CurrencySelectionActivityI18n()

    override val defaultEdgeConfig: EdgeToEdgeConfig
        get() = EdgeToEdgeConfig(
            setTopInset = false,
            setBottomInset = true,
            statusBarDarkIcon = false,
            navigateBarDarkIcon = true
        )

    override fun getI18ns(): IBaseSelectionActivityI18n {
        return i18ns
    }

    override fun isMultipleSelection(): Boolean {
        return isMultipleSelection
    }

    override fun onPageDoneCtaClick(selectedOption: List<Option>) {
        try {
            // For this case, we only implement single option selection
            selectedOption.firstOrNull()?.let {
                EntryPointAccessors.fromApplication(
                    ClientHelper.getClient().context,
                    VisaRepoEntryPoint::class.java
                ).provideVisaFxRateRepository().setUserLastSelectedCurrencyCodeInfo(
                    it.jsonData.fromJson(CurrencyInfo::class.java)
                )
                // RESULT_OK is set only when an option was picked, so an empty list closes the
                // screen without setting a result.
                setResult(Activity.RESULT_OK)
            }
        } catch (e: Exception) {
            LogUtils.e(e, true)
        } finally {
            finish()
        }
    }
}
