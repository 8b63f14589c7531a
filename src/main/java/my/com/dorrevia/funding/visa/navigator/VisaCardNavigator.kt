/*
 * Routes callers to the card screens, in-app web pages and the scan deep link. Most entries that
 * first need the card's state go through queryCardInfo, which shows loading, refreshes the status
 * and hands the result to navigateByStatus; that picks the landing page, the processing screen or
 * the dashboard. A memory-cache flag set by setFlagScanNotFromDashBoard is read and cleared by
 * navigateToScan, navigateOnActiveFailClose and navigateToDashBoardOnActiveSuccess, so whichever
 * of these runs first consumes it. Web links come from remote config keyed by name, with
 * fallbacks; relative values are joined to the build's web base URL.
 */
package my.com.dorrevia.funding.visa.navigator

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.VisibleForTesting
import javax.inject.Inject
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.getJsonObjectConfigValue
import my.com.dorrevia.common.aliservice.amcs.getTngdServiceConfigUrl
import my.com.dorrevia.common.aliservice.amcs.isVisaBackBtnEnhanceContingency
import my.com.dorrevia.common.aliservice.amcs.visaCardEnable
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.dialogs.LimitDialogProvider
import my.com.dorrevia.common.internal.navigateTo
import my.com.dorrevia.common.internal.navigateToForResult
import my.com.dorrevia.common.model.weakNetworkStatus
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.multilingual.TNGLanguageEnumType
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.mvi.Option
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.router.InAppWebUrlAmcsCenter
import my.com.dorrevia.common.router.InAppWebUrlForceType
import my.com.dorrevia.common.router.InAppWebUrlRedirectorImpl
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.ILoadingAndToastView
import my.com.dorrevia.common.view.WelcomeActivity
import my.com.dorrevia.common.view.contingency.navigateToCommonContingencyActivity
import my.com.dorrevia.ewallet.library.utils.TngPackageUtils
import my.com.dorrevia.funding.visa.IVisaCardNavigator
import my.com.dorrevia.funding.visa.IVisaCardStatusStorage
import my.com.dorrevia.funding.visa.VisaCardDetailsResult
import my.com.dorrevia.funding.visa.VisaCardInfo
import my.com.dorrevia.funding.visa.VisaCardStatus
import my.com.dorrevia.funding.visa.activation.VisaCardActiveDigitActivity
import my.com.dorrevia.funding.visa.activation.VisaCardActiveFailedActivity
import my.com.dorrevia.funding.visa.activation.VisaCardActivePlaceActivity
import my.com.dorrevia.funding.visa.activation.VisaCardActiveSuccessActivity
import my.com.dorrevia.funding.visa.dashboard.VisaCardDashBoardActivity
import my.com.dorrevia.funding.visa.dashboard.fxrates.VisaFxRateDashboardActivity
import my.com.dorrevia.funding.visa.dashboard.fxrates.getBookmarkCurrencySelectionActivity
import my.com.dorrevia.funding.visa.dashboard.fxrates.getCalculatorCurrencySelectionActivityIntent
import my.com.dorrevia.funding.visa.gocredit.VisaCardCrossGoCreditActivity
import my.com.dorrevia.funding.visa.multilanguage.VisaCardLimitContingencyI18nProvider
import my.com.dorrevia.funding.visa.multilanguage.VisaWelcomeDataProvider
import my.com.dorrevia.funding.visa.navigateToDashBoardAfterActiveSuccess
import my.com.dorrevia.funding.visa.pin.VisaCardPinActivity
import my.com.dorrevia.funding.visa.pin.VisaCardPinPurpose
import my.com.dorrevia.funding.visa.refreshVisaCardStatus
import my.com.dorrevia.funding.visa.rpc.VisaCardContactLessInfo
import my.com.dorrevia.funding.visa.settings.VisaCardContactLessLimitActivity
import my.com.dorrevia.funding.visa.settings.VisaCardSecuritySettingsActivity
import my.com.dorrevia.funding.visa.settings.VisaCardSettingInfo
import my.com.dorrevia.funding.visa.settings.VisaCardSuccessActivity
import my.com.dorrevia.funding.visa.view.VisaCardFailedActivity
import my.com.dorrevia.funding.visa.view.VisaCardProcessingActivity
import my.com.dorrevia.funding.visa.view.VisaCardWeakPinWarningActivity

/**
 * Has no state of its own apart from constant link and key strings; the shared QR flag lives in
 * TngdMemoryCache, so every instance sees the same value.
 */
class VisaCardNavigator @Inject constructor() : IVisaCardNavigator {
  /**
   * Relative page paths like this one are prefixed with webBaseUrl before being opened.
   */
  private val urlLanding = "s/visa-prepaid-card/index.html#/landing"

  private val urlReplacement = "s/visa-prepaid-card/index.html#/reasonSelect"

  /**
   * An app deep link, not a web page; navigateToScan sends it through URIDispatcherImp and may
   * append query parameters to it.
   */
  private val hostScan = "tngdwallet://client/dl/scan"

  /**
   * Absolute fallback for the "help_center" config key; getDynamicUrl leaves it unprefixed because
   * it starts with "http".
   */
  private val urlHelpCenter =
    "https://support.example/hc/en-my/requests/new?ticket_form_id=360001558914&request_custom_fields_360033596593=visa_card__card_delivery"

  private val urlDropOff = "s/visa-prepaid-card/index.html#/redirect-confirm"

  /**
   * Cache key for a Boolean that marks the scan as started outside the dashboard; reading it with
   * == true treats a missing entry as false.
   */
  private val flagQrNotFromDashBoard = "VisaCardScanQrNotFromDashBoard"

  /**
   * Makes the flag one-shot, so a later activation flow does not inherit a stale value.
   */
  private fun clearQrFlag() {
    TngdMemoryCache.remove(flagQrNotFromDashBoard)
  }

  /**
   * Looks up the "VISACARD" service URL in config, falling back to the landing page under
   * webBaseUrl, and opens it in the web container.
   */
  private fun navigateToRequireCard(activity: Activity) {
    val url = getTngdServiceConfigUrl(
      "VISACARD",
      ClientHelper.tngBuildConfig.webBaseUrl + urlLanding
    )
    WebViewMicroApp.splicingContainerTitleColorParameters(activity, url)
  }

  /**
   * Wraps the status refresh with loading and error UI; success is passed the refreshed details,
   * and onFail runs after any error feedback.
   */
  private fun queryCardInfo(activity: Activity,
    success: (result: VisaCardDetailsResult) -> Unit,
    onFail: (() -> Unit)? = null) {
    // The loading and toast calls only happen when the activity implements ILoadingAndToastView;
    // otherwise the query still runs with no UI feedback.
    val loading = activity as? ILoadingAndToastView
    // No spinner is shown on an activity that is already finishing.
    if (!activity.isFinishing && loading != null) {
      loading.showLoading()
    }
    // On success the loading is hidden without checking isFinishing, unlike the failure path
    // below.
    provider(IVisaCardStatusStorage::class.java).refreshVisaCardStatus(success = {
      loading?.hideLoading()
      success.invoke(it)
    }, onFail = { code, message ->
      if (!activity.isFinishing) {
        // Error UI is skipped for a finishing activity, but onFail is still invoked afterwards in
        // every case.
        loading?.hideLoading()
        // Code "1002" opens the limit dialog, codes in weakNetworkStatus get the weak-connection
        // toast, and any other code gets the generic failure toast.
        when (code) {
          "1002" -> {
            LimitDialogProvider.showLimit(activity)
          }
          in weakNetworkStatus -> {
            loading?.showToast(CommonMultiLangProvider().connectionWeakMsg)
          }
          else -> {
            loading?.showToast(CommonMultiLangProvider().requestNotSuccess)
          }
        }
      }
      onFail?.invoke()
    })
  }

  @VisibleForTesting
  fun getDynamicUrl(key: String, default: String): String {
    var link = getJsonObjectConfigValue(
      "visa_card_dynamic_url", key, default
    )
    // The check is on the prefix only, so both http and https links count as absolute.
    if (!link.startsWith("http")) {
      link = ClientHelper.tngBuildConfig.webBaseUrl + link
    }
    return link
  }

  /**
   * Config key "help_center"; falls back to the absolute urlHelpCenter.
   */
  fun getVisaHelpCenterUrl() = getDynamicUrl("help_center", urlHelpCenter)

  /**
   * Entry for deep links. It does nothing while the card feature is switched off, sends "dropoff"
   * to the purchase confirmation page, and otherwise queries the card status before opening the
   * dashboard.
   */
  override fun navigateByDeeplink(activity: Activity, map: Map<String, String>) {
    if (!visaCardEnable())
      return
    val act = map["action"]
    if ("dropoff" == act) {
      navigateToConfirmPurchase(activity)
      return
    }
    val from = toValidString(map["from"])
    // String?.equals with ignoreCase is null-safe, so a missing parameter gives false and "TRUE"
    // gives true.
    val showEnableOverseaSpendingDrawer =
      map["showEnableOverseaSpendingDrawer"].equals("true", ignoreCase = true)
    val showRecurringPaymentsDrawer =
      map["showRecurringPaymentsDrawer"].equals("true", ignoreCase = true)

    // Unlike the two flags above, this match is case-sensitive: "TRUE" gives false.
    val isNavigateToHomepage = map["isNavigateToHomepage"] == "true"
    navigateToDashBoardFromOther(
      activity,
      from,
      showEnableOverseaSpendingDrawer,
      showRecurringPaymentsDrawer,
      isNavigateToHomepage
    )
  }

  /**
   * 根据卡信息进行跳转。
   */

  @VisibleForTesting
  fun navigateByStatus(
    activity: Activity,
    info: VisaCardInfo?,
    from: String,
    showEnableOverseaSpendingDrawer: Boolean,
    showEnableRecurringPaymentDrawer: Boolean,
    isNavigateToHomepage: Boolean = false
  ) {
    // A null info is treated as EMPTY, so a failed or empty lookup sends the user to the landing
    // page to request a card.
    when (info?.visaCardStatus ?: VisaCardStatus.EMPTY) {
      VisaCardStatus.EMPTY -> {
        navigateToRequireCard(activity)
      }
      VisaCardStatus.INIT -> {
        // With the back-button contingency on, back is shown only for the listed sources (for
        // example "home" yes, "scan" no); with it off, it is shown unless the flow returns to the
        // homepage.
        val canShowBack =
          if (isVisaBackBtnEnhanceContingency) from in listOf(
            "home",
            "profile",
            "gokredit",
            "DeeplinkOpenSafe"
          )
          else !isNavigateToHomepage
        navigateToCardProcessingActivity(activity, canShowBack)
      }
      else -> {
        // Passed by name so that showOverseaSpendingDrawer keeps its default of false on this
        // path.
        navigateToDashBoard(
          activity,
          from,
          info,
          showEnableOverseaSpendingDrawer = showEnableOverseaSpendingDrawer,
          showEnableRecurringPaymentDrawer = showEnableRecurringPaymentDrawer,
          isNavigateToHomepage = isNavigateToHomepage
        )
      }
    }
  }

  /**
   * Maps a link key to a config URL with a built-in fallback and opens it in the web container.
   * The "_debug" keys have their own config entries and, for terms and FAQs, their own fallbacks.
   */
  fun navigateByUrl(act: Activity, key: String) {
    val link = when (key) {
      "conditions" -> {
        getDynamicUrl(
          key,
          "https://www.cardprovider.example/terms-conditions/visa-prepaid-card-tnc"
        )
      }
      "conditions_debug" -> {
        getDynamicUrl(
          key,
          "https://corp-stg.cardprovider.example/terms-conditions/govisa-terms-and-conditions"
        )
      }
      "products" -> {
        val productsDef =
          "https://www.cardprovider.example/terms-conditions/product-disclosure-sheet-prepaid-card"
        val productsOptionDef =
          "https://www.cardprovider.example/assets/pdf/prepaid-visa-card/PDS_BM.pdf?v=1"
        // The product sheet fallback depends on the app language: MY selects the PDF fallback, any
        // other language the web page.
        getDynamicUrl(
          key,
          if (TNGLanguageStoreManager.currentLanguage ==
            TNGLanguageEnumType.MY.language
          )
            productsOptionDef
          else productsDef
        )
      }
      "products_debug" -> {
        val productsDef =
          "https://www.cardprovider.example/terms-conditions/product-disclosure-sheet-prepaid-card"
        val productsOptionDef =
          "https://www.cardprovider.example/assets/pdf/prepaid-visa-card/PDS_BM.pdf?v=1"
        getDynamicUrl(
          key,
          if (TNGLanguageStoreManager.currentLanguage ==
            TNGLanguageEnumType.MY.language
          )
            productsOptionDef
          else productsDef
        )
      }
      "faqs_debug" -> {
        getDynamicUrl(
          key,
          "s/faq/faq.html#/landing?id=4710218679961&title=Visa Card"
        )
      }
      "faqs" -> {
        getDynamicUrl(
          key,
          "s/faq/faq.html#/landing?id=11902612751129&title=Visa Card"
        )
      }
      else -> {
        // An unknown key yields null, and no page is opened.
        null
      }
    }
    link?.apply {
      WebViewMicroApp.splicingContainerTitleColorParameters(act, this)
    }
  }

  /**
   * URLs that begin with "tngdwallet" are app deep links and go to the URI dispatcher; everything
   * else opens in the web container.
   */
  fun navigateInApp(act: Activity, url: String) {
    if (url.startsWith("tngdwallet")) {
      URIDispatcherImp.dispatchURI(act, url)
    } else {
      WebViewMicroApp.splicingContainerTitleColorParameters(act, url)
    }
  }

  /**
   * Closing the activation failure screen goes home if the scan started outside the dashboard,
   * otherwise back to the dashboard tagged "visa_card_failed"; the flag is cleared either way.
   */
  fun navigateOnActiveFailClose(context: Activity) {
    val isNotFromQr = TngdMemoryCache.getValue<Boolean>(flagQrNotFromDashBoard) == true
    clearQrFlag()
    if (isNotFromQr) {
      navigateToHome(context)
    } else {
      navigateToDashBoardWithAction(context, from = "visa_card_failed")
    }
  }

  fun navigateToActiveSuccess(activity: Activity) {
    activity.navigateTo(VisaCardActiveSuccessActivity::class.java)
  }

  /**
   * The handler receives the result code and data once the selection screen returns.
   */
  fun navigateToBookmarkCurrencySelectionActivity(activity: Activity,
    initialSelectedOptions: List<Option>,
    optionList: List<Option>,
    handler: (Int, Intent?) -> Unit) {
    activity.navigateToForResult(
      getBookmarkCurrencySelectionActivity(
        activity,
        initialSelectedOptions,
        optionList
      ), handler
    )
  }

  fun navigateToCalculatorCurrencySelectionActivity(activity: Activity,
    initialSelectedOption: Option,
    optionList: List<Option>,
    handler: (Int, Intent?) -> Unit) {
    // The calculator selection takes one initial option, wrapped into a one-element list for the
    // shared intent builder.
    activity.navigateToForResult(
      getCalculatorCurrencySelectionActivityIntent(
        activity,
        listOf(initialSelectedOption),
        optionList
      ), handler
    )
  }

  /**
   * The tracking id travels under the "visaCardPurpose" extra key here, not under "trackingId".
   */
  fun navigateToCardActive(activity: Activity, trackingId: String) {
    activity.navigateTo(VisaCardActivePlaceActivity::class.java) {
      it.putExtra("visaCardPurpose", trackingId)
    }
  }

  /**
   * The trackingId extra is put even when null.
   */
  fun navigateToCardFailedByActive(activity: Activity, trackingId: String?) {
    activity.navigateTo(VisaCardFailedActivity::class.java) {
      it.putExtra("visaCardPurpose", "CARD_ACTIVE_FAILED")
      it.putExtra("trackingId", trackingId)
    }
  }

  fun navigateToCardFailedByLimit(activity: Activity) {
    navigateToCardFailedWithFrom(
      activity, "CARD_SECURITY_UPDATE_LIMIT_FAILED")
  }

  fun navigateToCardFailedByUpdatePin(activity: Activity) {
    navigateToCardFailedWithFrom(
      activity, "CARD_UPDATE_PIN_FAILED")
  }

  /**
   * Common path for failure screens that need only a purpose string.
   */
  @VisibleForTesting
  fun navigateToCardFailedWithFrom(activity: Activity, requestFrom: String) {
    activity.navigateTo(VisaCardFailedActivity::class.java) {
      it.putExtra("visaCardPurpose", requestFrom)
    }
  }

  fun navigateToCardLimitContingency(activity: Activity) {
    activity.navigateToCommonContingencyActivity(VisaCardLimitContingencyI18nProvider())
  }

  /**
   * The closeable Boolean is stored under the "from" extra key, which other screens use for a
   * String source.
   */
  @VisibleForTesting
  fun navigateToCardProcessingActivity(context: Context, closeable: Boolean) {
    context.navigateTo(VisaCardProcessingActivity::class.java) {
      it.putExtra("from", closeable)
    }
  }

  fun navigateToCardReplacement(activity: Activity) {
    val url = getDynamicUrl("replacement", urlReplacement)
    WebViewMicroApp.splicingContainerTitleColorParameters(activity, url)
  }

  fun navigateToCardSecuritySettings(activity: Activity, limit: String? = null) {
    activity.navigateTo(VisaCardSecuritySettingsActivity::class.java) {
      // The limit extra is left out entirely when limit is null or empty.
      if (!limit.isNullOrEmpty()) it.putExtra("visaCardLessLimit", limit)
    }
  }

  /**
   * "visaCardPurpose" carries a VisaCardSettingInfo here; the receiving screen must read the type
   * that matches the sender.
   */
  fun navigateToCardSettings(activity: Activity,
    info: VisaCardSettingInfo,
    isIssuedLimited: Boolean) {
    activity.navigateTo(VisaCardSecuritySettingsActivity::class.java) {
      it.putExtra("visaCardPurpose", info)
      it.putExtra("isIssuedLimited", isIssuedLimited)
    }
  }

  /**
   * Same extras as navigateToCardSettings, plus the banner's setting type and whether to show a
   * success toast.
   */
  fun navigateToCardSettingsWithBannerSettingEnabled(activity: Activity,
    info: VisaCardSettingInfo,
    isIssuedLimited: Boolean,
    settingType: String,
    showSuccessToast: Boolean = false) {
    activity.navigateTo(VisaCardSecuritySettingsActivity::class.java) {
      it.putExtra("visaCardPurpose", info)
      it.putExtra("isIssuedLimited", isIssuedLimited)
      it.putExtra("toggleSettingFromBanner", settingType)
      it.putExtra("visaSettingShowSuccessToast", showSuccessToast)
    }
  }

  /**
   * Reuses the "visaCardLessLimit" key as a String; navigateToContactLessLimit puts a
   * VisaCardContactLessInfo under the same key.
   */
  fun navigateToCardSuccessLimitSuccess(activity: Activity, limit: String) {
    activity.navigateTo(VisaCardSuccessActivity::class.java) {
      it.putExtra("visaCardPurpose", "CARD_SECURITY_UPDATE_LIMIT_SUCCESS")
      it.putExtra("visaCardLessLimit", limit)
    }
  }

  fun navigateToCardSuccessUpdatePin(activity: Activity) {
    activity.navigateTo(VisaCardSuccessActivity::class.java) {
      it.putExtra("visaCardPurpose", "CARD_UPDATE_PIN_SUCCESS")
    }
  }

  @VisibleForTesting
  fun navigateToConfirmPurchase(act: Activity) {
    val link = getDynamicUrl("confirm_purchase", urlDropOff)
    WebViewMicroApp.splicingContainerTitleColorParameters(act, link)
  }

  fun navigateToContactLessLimit(activity: Activity, info: VisaCardContactLessInfo) {
    activity.navigateTo(VisaCardContactLessLimitActivity::class.java) {
      it.putExtra("visaCardLessLimit", info)
    }
  }

  fun navigateToCrossToGok(activity: Activity) {
    activity.navigateTo(VisaCardCrossGoCreditActivity::class.java)
  }

  /**
   * Builds the dashboard intent by hand so that it can carry the card info and all the drawer
   * flags. The parameter showOverseaSpendingDrawer is written under the
   * "showOverseasSpendingDrawer" key.
   */
  @VisibleForTesting
  fun navigateToDashBoard(context: Context,
    from: String,
    info: VisaCardInfo?,
    showOverseaSpendingDrawer: Boolean = false,
    showEnableOverseaSpendingDrawer: Boolean = false,
    showEnableRecurringPaymentDrawer: Boolean = false,
    isNavigateToHomepage: Boolean) {
    val intent = Intent(context, VisaCardDashBoardActivity::class.java)
    intent.putExtra("visaCardPurpose", info)
    intent.putExtra("from", from)
    intent.putExtra(
      "showOverseasSpendingDrawer",
      showOverseaSpendingDrawer
    )
    intent.putExtra(
      "showEnableOverseaSpendingDrawer",
      showEnableOverseaSpendingDrawer
    )
    intent.putExtra(
      "showRecurringPaymentsDrawer",
      showEnableRecurringPaymentDrawer
    )
    intent.putExtra(
      "isNavigateToHomepage",
      isNavigateToHomepage
    )
    context.startActivity(intent)
  }

  /**
   * Refreshes the card status and then routes with navigateByStatus. The success callback runs
   * before navigation starts; the failure callback is handed to queryCardInfo and runs after the
   * error toast or dialog.
   */
  @VisibleForTesting
  fun navigateToDashBoardByQueryStatus(activity: Activity,
    from: String,
    showEnableOverseaSpendingDrawer: Boolean = false,
    showEnableRecurringPaymentDrawer: Boolean = false,
    isNavigateToHomepage: Boolean = false,
    apiRequestSuccessCloseScan: (() -> Unit)? = null,
    apiRequestFailCoseScanDialog: (() -> Unit)? = null) {
    queryCardInfo(activity, {
      // The caller can close its scan page here, before the next screen opens.
      apiRequestSuccessCloseScan?.invoke()
      // queryFirstInfo may yield null, and then the user lands on the request-card page.
      navigateByStatus(
        activity,
        it.queryFirstInfo(),
        from,
        showEnableOverseaSpendingDrawer,
        showEnableRecurringPaymentDrawer,
        isNavigateToHomepage
      )
    }, apiRequestFailCoseScanDialog)
  }

  /**
   * Source "home" is one of the sources that allow a back button on the processing screen when the
   * contingency is on.
   */
  override fun navigateToDashBoardFromHome(activity: Activity,
    apiRequestSuccessCloseScanPage: (() -> Unit)?,
    apiRequestFailCloseVisaActiveDialog: (() -> Unit)?) {
    navigateToDashBoardByQueryStatus(activity, "home",
      apiRequestSuccessCloseScan = apiRequestSuccessCloseScanPage,
      apiRequestFailCoseScanDialog = apiRequestFailCloseVisaActiveDialog)
  }

  /**
   * Passes the flags on by position; showEnableOverseasSpendingDrawer lands in
   * showEnableOverseaSpendingDrawer.
   */
  fun navigateToDashBoardFromOther(activity: Activity,
    from: String,
    showEnableOverseasSpendingDrawer: Boolean,
    showEnableRecurringPaymentDrawer: Boolean,
    isNavigateToHomepage: Boolean) {
    navigateToDashBoardByQueryStatus(
      activity,
      from,
      showEnableOverseasSpendingDrawer,
      showEnableRecurringPaymentDrawer,
      isNavigateToHomepage
    )
  }

  /**
   * Uses the defaults, so no drawers are opened and the homepage flag is false.
   */
  override fun navigateToDashBoardFromProfile(activity: Activity) {
    navigateToDashBoardByQueryStatus(activity, "profile")
  }

  fun navigateToDashBoardOnActiveFailed(context: Context) {
    navigateToDashBoardWithAction(context, from = "CardActiveFailed")
  }

  /**
   * Picks the target after activation from two flags. For example, with the contingency off and
   * the scan started outside the dashboard, the status is queried with source "home" and
   * isNavigateToHomepage true. When the scan started from the dashboard, the dashboard opens with
   * "activeSuccess" whichever way the contingency is set.
   */
  fun navigateToDashBoardOnActiveSuccess(context: Activity,
    showOverseaSpendingDrawer: Boolean) {
    val isNotFromQr = TngdMemoryCache.getValue<Boolean>(flagQrNotFromDashBoard) == true
    clearQrFlag()
    // The QR flag was cleared above, before any of these branches runs.
    if (isVisaBackBtnEnhanceContingency) {
      if (isNotFromQr) {
        navigateToDashBoardAfterActiveSuccess(context)
      } else {
        navigateToDashBoardWithAction(
          context, from = "activeSuccess",
          showOverseaSpendingDrawer
        )
      }
    } else {
      if (isNotFromQr) {
        navigateToDashBoardByQueryStatus(
          context,
          "home",
          showOverseaSpendingDrawer,
          false,
          true
        )
      } else {
        navigateToDashBoardWithAction(
          context, from = "activeSuccess",
          showOverseaSpendingDrawer
        )
      }
    }
  }

  fun navigateToDashBoardPinSuccess(context: Context) {
    navigateToDashBoardWithAction(context, from = "")
  }

  /**
   * Opens the dashboard with only a source and one drawer flag; no card info is passed, unlike
   * navigateToDashBoard.
   */
  @VisibleForTesting
  fun navigateToDashBoardWithAction(context: Context,
    from: String,
    showOverseaSpendingDrawer: Boolean = false) {
    context.navigateTo(VisaCardDashBoardActivity::class.java) {
      it.putExtra("from", from)
      it.putExtra(
        "showOverseasSpendingDrawer",
        showOverseaSpendingDrawer
      )
    }
  }

  /**
   * The trackingId extra is added only when it is non-empty.
   */
  override fun navigateToDigitalPin(activity: Activity, trackingId: String?) {
    activity.navigateTo(VisaCardActiveDigitActivity::class.java) {
      if (!trackingId.isNullOrEmpty()) it.putExtra("trackingId", trackingId)
    }
  }

  fun navigateToFailedByOverActivationCount(activity: Activity) {
    activity.navigateTo(VisaCardActiveFailedActivity::class.java)
  }

  /**
   * The card id is stored under the "VISACARD" extra key.
   */
  fun navigateToFxRateDashboard(context: Context, cardId: String) {
    context.navigateTo(VisaFxRateDashboardActivity::class.java) {
      it.putExtra("VISACARD", cardId)
    }
  }

  /**
   * Needs a status query first to learn the card id; the first card's id is passed through
   * toValidString, and a failure shows only the error UI from queryCardInfo.
   */
  fun navigateToFxRateDashboardDeeplink(activity: Activity) {
    queryCardInfo(activity, {
      val cardId = toValidString(it.queryFirstInfo()?.cardId)
      navigateToFxRateDashboard(activity, cardId)
    }, null)
  }

  /**
   * Finishing the current activity afterwards removes it from the back stack.
   */
  fun navigateToHome(activity: Activity) {
    DeepLinkHelper.navigateToHome(activity)
    activity.finish()
  }

  /**
   * If the config switch for external browsing is on, the redirector forces an external browser.
   * Otherwise a view intent is built from the parsed URI.
   */
  fun navigateToOpenUrl(activity: Activity, url: String) {
    if (InAppWebUrlAmcsCenter.isInAppExternalBrowserOn()) {
      InAppWebUrlRedirectorImpl.openWebUrl(
        activity, url,
        InAppWebUrlForceType.EXTERNAL, null
      )
    } else {
      // Any exception from parsing or starting the intent is logged and not rethrown, so the
      // caller keeps going without navigation.
      try {
        val uri = Uri.parse(url)
        activity.startActivity(TngPackageUtils.getActionViewIntent(uri))
      } catch (e: Exception) {
        LogUtils.e(e, true)
      }
    }
  }

  /**
   * Started for result with request code 1.
   */
  fun navigateToPinWeak(activity: Activity) {
    activity.navigateToForResult(
      Intent(
        activity,
        VisaCardWeakPinWarningActivity::class.java
      ),
      1
    )
  }

  /**
   * Creates an empty purpose, lets the caller fill it, and only then attaches it to the PIN
   * screen's intent.
   */
  @VisibleForTesting
  fun navigateToPinWithPurpose(act: Activity, action: (VisaCardPinPurpose) -> Unit) {
    val purpose = VisaCardPinPurpose()
    action.invoke(purpose)
    act.navigateTo(VisaCardPinActivity::class.java) {
      it.putExtra("visaCardPurpose", purpose)
    }
  }

  /**
   * A scan started outside the dashboard gets the bare deep link. Otherwise the source and
   * tracking id are appended: tracking id "T1" gives hostScan +
   * "?from=VisaCardActive&trackingId=T1".
   */
  fun navigateToScan(activity: Activity, trackingId: String) {
    val notFromDashBoard = TngdMemoryCache.getValue<Boolean>(flagQrNotFromDashBoard) == true
    clearQrFlag()
    val url = hostScan + (if (notFromDashBoard) "" else
      "?from=VisaCardActive&trackingId=" + trackingId)
    URIDispatcherImp.dispatchURI(activity, url)
  }

  /**
   * The set-PIN purpose carries the card id, activation code and tracking id to the PIN screen.
   */
  fun navigateToSetPin(context: Activity,
    cardId: String,
    activeCode: String,
    trackingId: String) {
    navigateToPinWithPurpose(context) {
      it.from = "VISA_CARD_PIN_PURPOSE_SET"
      it.cardId = cardId
      it.activationCode = activeCode
      it.trackingId = trackingId
    }
  }

  /**
   * Unlike set-PIN, no activation code or tracking id is filled in.
   */
  fun navigateToUpdatePin(activity: Activity, cardId: String) {
    navigateToPinWithPurpose(activity) {
      it.cardId = cardId
      it.from = "VISA_CARD_PIN_PURPOSE_UPDATE"
    }
  }

  fun navigateToUpdatePinAgain(activity: Activity) {
    navigateToUpdatePin(activity, cardId = "")
  }

  /**
   * The welcome screen gets its content from VisaWelcomeDataProvider and is started for result
   * with request code 1, the same code that navigateToPinWeak uses.
   */
  fun navigateToWelcome(activity: Activity) {
    val intent = Intent(activity, WelcomeActivity::class.java)
    intent.putExtra("data", VisaWelcomeDataProvider().data)
    activity.navigateToForResult(intent, 1)
  }

  /**
   * Must be called before navigateToScan, navigateOnActiveFailClose or
   * navigateToDashBoardOnActiveSuccess to take effect; the first of them to run clears it.
   */
  fun setFlagScanNotFromDashBoard() {
    TngdMemoryCache.setValue(flagQrNotFromDashBoard, true)
  }
}
