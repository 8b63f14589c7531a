/*
 * Builds and drives a home page section of finance shortcut tiles, kept in a shared section state
 * that the compose view renders. The controller seeds that state from local config flags, mirrors
 * a matching corner mark from observed data, and on each language change signalled by the view
 * refreshes the texts and requests remote tile content. Remote results replace the tile list,
 * sorted by priority. A failed, empty or wholly unparsable response falls back to six local tiles,
 * whose deep links are defined at the bottom of the file.
 */
package my.com.dorrevia.home.control

import android.app.Activity
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.iap.android.common.errorcode.IAPError
import com.alipay.plus.android.cdp.model.CdpContentInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.cdp.CdpContentLoader
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.optBoolean
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.home.R
import my.com.dorrevia.home.control.i18n.GoFinanceI18n
import my.com.dorrevia.home.view.GoFinanceSectionState
import my.com.dorrevia.home.view.GoFinanceTileItem
import my.com.dorrevia.ewallet.ui.home.bean.CdpCornerMark

/**
 * The background highlight and subtitle flags default to true when "highlightBg" or "showSubTitle"
 * is absent, so both show unless the config turns them off.
 */
class GoFinanceUiController @JvmOverloads constructor(
    activity: Activity,
    private val lifecycleOwner: LifecycleOwner,
    // data
    cornerMarkData: LiveData<CommonState<List<CdpCornerMark>>>,
    // local config
    config: JSONObject,
    // i18n
    private val i18n: GoFinanceI18n = GoFinanceI18n()
) {
    // section state data
    @VisibleForTesting
    val state = GoFinanceSectionState(
        isBackgroundHighlighted = config.optBoolean("highlightBg", true),
        isShowSectionMsg = config.optBoolean("showSubTitle", true),
    )

    // compose view
    private val _goFinanceView = GoFinanceView(
        activity = activity,
        state = state,
        onI18nChanged = { launch(Dispatchers.IO) { onI18nChanged() } }
    )

    // entrance compose view
    val goFinanceView = _goFinanceView.composeView

    init {
        // corner mark data
        cornerMarkData.observe(lifecycleOwner) {
            if (it is CommonState.Success) {
                // Only Success states update the mark, so loading or error states leave the last
                // mark in place. The first entry named "GOFINANCELIST" wins, and a list without
                // one sets the mark to null.
                state.cornerMark.value = it.data.firstOrNull { each -> each.name == "GOFINANCELIST" }
            }
        }
    }

    // fetch data
    private fun fetchCdp(i18n: GoFinanceI18n) {
        // 请求数据
        CdpContentLoader.fetchSpaceContents(
            lifecycleOwner,
            "HOMEPAGE_GOFINANCE_SERVICES",
            object : CdpContentLoader.ContentListCallback {
                override fun onFail(iapError: IAPError?) {
                    state.tileList.value = newDefaultList(i18n)
                }

                override fun onSuccess(cdpContentInfo: List<CdpContentInfo>) {
                    // An empty response is handled like onFail, so the section never shows zero
                    // tiles for this case.
                    if (cdpContentInfo.isEmpty()) {
                        state.tileList.value = newDefaultList(i18n)
                        return
                    }

                    val tileList = ArrayList<GoFinanceTileItem.RemoteItem>()
                    cdpContentInfo.forEach {
                        try {
                            // A missing "text" field or a parse error throws here, and the catch
                            // drops only that item, so three contents with one bad entry yield two
                            // tiles.
                            val dataBean = it.data.toJson()!!.getString("text")!!
                            tileList.add(JSON.parseObject(dataBean, GoFinanceTileItem.RemoteItem::class.java))
                        } catch (e: Exception) {
                            LogUtils.e(e, true)
                        }
                    }
                    // Every entry failed to parse, so the defaults are shown rather than an empty
                    // section.
                    if (tileList.isEmpty()) {
                        state.tileList.value = newDefaultList(i18n)
                        return
                    }
                    state.tileList.value = tileList.apply {
                        // Sorting is skipped for a single tile. For priorities 3, 1 and 2 the
                        // tiles end in order 1, 2, 3, and equal priorities keep response order
                        // because sortBy is stable.
                        takeIf { size > 1 }?.sortBy { it.priority }
                    }
                }
            }
        )
    }

    // default local data
    private fun newDefaultList(i18n: GoFinanceI18n) = listOf(
        GoFinanceTileItem.LocalItem(i18n.tileNameCashLoan, LINK_CASH_LOAN, "gofinanceCashloan", R.drawable.home_gofinance_cashloan),
        GoFinanceTileItem.LocalItem(i18n.tileNameRemittance, LINK_REMITTANCE, "gofinanceRemittance", R.drawable.home_gofinance_remittance),
        GoFinanceTileItem.LocalItem(i18n.tileNameInsurance, LINK_INSURANCES, "gofinanceInsurance", R.drawable.home_gofinance_insurances),
        GoFinanceTileItem.LocalItem(i18n.tileNameInvest, LINK_INVESTMENT, "gofinanceInvestment", R.drawable.home_gofinance_invest),
        GoFinanceTileItem.LocalItem(i18n.tileNameCtos, LINK_CTOS, "gofinanceCtos", R.drawable.home_gofinance_ctos),
        GoFinanceTileItem.LocalItem(i18n.tileNameVisa, LINK_VISA_CARD, "gofinanceVisa", R.drawable.home_gofinance_visa),
    )

    // called when i18n changed
    @VisibleForTesting
    fun onI18nChanged() {
        state.title.value = i18n.title
        state.msg.value = i18n.msg
        state.openCta.value = i18n.open
        // Local defaults carry translated names, so they are rebuilt in the new language at once.
        // Remote tiles, or an empty list, stay until the fetch below replaces them.
        if (state.tileList.value.firstOrNull() is GoFinanceTileItem.LocalItem) {
            state.tileList.value = newDefaultList(i18n)
        }
        // Each language change sends a new request, and its callbacks build any fallback list from
        // the i18n passed here.
        fetchCdp(i18n)
    }
}

/**
 * Not const because the URL embeds the web base URL read from the build config when this property
 * is initialised.
 */
private val LINK_CASH_LOAN = "examplewallet://client/dl/webview?" +
        "url=${ClientHelper.tngBuildConfig.webBaseUrl}s/go-loan/index.html#/"

private const val LINK_CTOS = "examplewallet://client/dl/mp?mpid=2171020079863115"

private const val LINK_REMITTANCE = "examplewallet://client/dl" +
        "/mp?mpid=2171020134320097"

private val LINK_INSURANCES = "examplewallet://client/dl/webview?" +
        "url=${ClientHelper.tngBuildConfig.webBaseUrl}" +
        "s/go-finance/index.html#/go-protect-hub"

private const val LINK_VISA_CARD = "examplewallet://client/dl/services?" +
        "target=VISACARD"

private val LINK_INVESTMENT = "examplewallet://client/dl/webview?" +
        "url=${ClientHelper.tngBuildConfig.webBaseUrl}" +
        "s/go-finance/index.html#/go-invest-hub"
