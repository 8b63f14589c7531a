package my.com.dorrevia.funding.gifting

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import my.com.dorrevia.common.aliservice.amcs.P2pGiftingAmcsCenter
import my.com.dorrevia.common.customer.NameEnquiryModel
import my.com.dorrevia.common.dialogs.ekyc.CommonEkycVerifyDialog
import my.com.dorrevia.common.error.BizError
import my.com.dorrevia.common.error.IBizErrorView
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.util.ext.showWithLifecycle
import my.com.dorrevia.common.view.DialogController
import my.com.dorrevia.common.view.DialogHelperLoadingCreator
import my.com.dorrevia.common.view.ILoadingController
import my.com.dorrevia.common.view.LoadingController
import my.com.dorrevia.funding.gifting.contigency.GiftMaintenanceDialog
import my.com.dorrevia.funding.transfer.model.ReceiverInfo
import my.com.dorrevia.member.ILoginStorage

/**
 * P2P Gifting module public entry point.
 */
class P2pGiftingEntryPoint @Inject constructor(
  private val nameEnquiryModel: NameEnquiryModel,
  private val loginStorage: ILoginStorage
) : IBizErrorView<Nothing> {

  /**
   * Enter into the P2P Gifting module.
   *
   * @param activity: the host activity triggers the P2P Gifting module entering action.
   * @param receiverInfo: the recipient's basic information, may be null.
   * @param lifecycle: lifecycle object from activity or fragment
   * @param loadingController: use programmer's own loading controller
   */
  @JvmOverloads
  fun enterP2pGifting(
    activity: FragmentActivity,
    receiverInfo: ReceiverInfo?,
    lifecycle: Lifecycle,
    loadingController: ILoadingController = LoadingController(
      context = activity,
      dialogController = DialogController().apply {
        // The dialog controller observes the host lifecycle so the default loading dialog follows
        // it.
        lifecycle.addObserver(this)
      }, loadingCreator = DialogHelperLoadingCreator()
    )
  ) {
    // Opening the main category goes through the maintenance and KYC checks first.
    enterWithEkycCheck(
      activity = activity,
      lifecycle = lifecycle,
      next = {
        GiftRouteMediatorActivity.startMainCategory(activity, receiverInfo)
      },
      loadingController = loadingController
    )
  }

  /**
   * Enter into the P2P Gifting module. Directly enter subcategory page of landing page.
   *
   * @param activity: the host activity triggers the P2P Gifting module entering action.
   * @param lifecycle: lifecycle object from activity or fragment
   * @param requestId: Request ID.
   * @param rewardsParent: Parent rewards ID.
   * @param category: Category ID.
   * @param loadingController: use programmer's own loading controller
   */
  @JvmOverloads
  fun enterSubCategory(
    activity: FragmentActivity,
    lifecycle: Lifecycle,
    requestId: String,
    rewardsParent: String,
    category: String,
    loadingController: ILoadingController = LoadingController(
      context = activity,
      dialogController = DialogController().apply {
        lifecycle.addObserver(this)
      },
      loadingCreator = DialogHelperLoadingCreator()
    )
  ) {
    // requestId is passed as activityNo and rewardsParent as landingId.
    enterWithEkycCheck(
      activity = activity,
      lifecycle = lifecycle,
      next = {
        GiftRouteMediatorActivity
          .startSubCategoryDirectlyFromLanding(
            activity = activity,
            landingId = rewardsParent,
            subCategoryId = category,
            activityNo = requestId
          )
      },
      loadingController = loadingController
    )
  }

  /**
   * Each retry calls this again with the same arguments, so the maintenance check runs again and
   * the stored lifecycle and fragment manager are set again.
   */
  internal fun enterWithEkycCheck(
    activity: FragmentActivity,
    lifecycle: Lifecycle,
    next: () -> Unit,
    loadingController: ILoadingController = LoadingController(
      context = activity,
      dialogController = DialogController().apply {
        lifecycle.addObserver(this)
      },
      loadingCreator = DialogHelperLoadingCreator()
    ),
  ) {
    // Stored before any early return because the error view reads lifecycle and
    // fragmentManagerForBizError when showing a failure or retry screen.
    this.lifecycle = lifecycle
    this.fragmentManager = activity.supportFragmentManager

    // When the send flow is switched off, only the maintenance dialog is shown: no loading, no
    // name enquiry, and next is never called.
    if (P2pGiftingAmcsCenter.isSendFlowDisabled()) {
      GiftMaintenanceDialog().show(fragmentManager, null)
      return
    }

    // Tied to the caller's lifecycle, so the check is cancelled if the host is destroyed before
    // the enquiry returns.
    lifecycle.coroutineScope.launch {
      try {
        loadingController.showLoading()
        // Suspends until the enquiry finishes; the loading indicator stays visible for the whole
        // wait.
        val result = nameEnquiryModel.nameEnquiryAsync(
          loginStorage.getSessionId(), loginStorage.getLoginId(), true
        )
        // Only a completed KYC lets the caller's destination open; otherwise the eKYC prompt is
        // shown and next is not run.
        if (result.isCompleteKyc()) {
          next()
          return@launch
        }

        CommonEkycVerifyDialog().showWithLifecycle(activity, null) {}
      } catch (e: OpMpException) {
        // Retry the whole check when the error screen asks for it
        showBizError(
          bizError = BizError.create(throwable = e),
          onRetry = {
            enterWithEkycCheck(
              activity, lifecycle, next, loadingController
            )
          }
        )
      } finally {
        // Runs on success, on the eKYC prompt path and on OpMpException, so loading is always
        // hidden. Other exception types are not caught here.
        loadingController.hideLoading()
      }
    }
  }

  override lateinit var lifecycle: Lifecycle
  private lateinit var fragmentManager: FragmentManager

  override fun getFragmentManagerForBizError(): FragmentManager = fragmentManager
}
