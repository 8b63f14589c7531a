/*
 * Hosts the brand profile screen inside Compose navigation. Both view models are scoped to the
 * "BrandProfile/{brandId}/{scrollTo}" back stack entry, screen data is requested once, and UI
 * events go either to the view model or to handleBrandProfileOneTimeEvent. That handler turns
 * one-time events into navigation, sharing, opening the review sheet, and filter or refresh
 * requests to the review view model. The same handler serves events raised by the screen and
 * events pushed by the view model through its one-time sender. handleOpenReviewSheetEvent
 * registers a one-shot "review_key" result listener before showing the review dialog, so a
 * submitted review refreshes the profile and shows a result dialog.
 */
package my.com.dorrevia.near_me.ui.brand_profile

import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.serialization.json.Json
import my.com.dorrevia.common.h5.bridge.utils.Location
import my.com.dorrevia.common.navigation.ScreenNavigationRoute
import my.com.dorrevia.common.ui.ApiErrorEventObserver
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.ShareUtils
import my.com.dorrevia.common.util.ext.showWithLifecycle
import my.com.dorrevia.common.util.navigateToCallIntent
import my.com.dorrevia.common.util.openInMaps
import my.com.dorrevia.common.util.queryAvailableMapApps
import my.com.dorrevia.common.utils.safePopBackStack
import my.com.dorrevia.merchant.api.near_me.data.ValleRiaItem
import my.com.dorrevia.near_me.ui.brand_profile.components.BrandProfileMoreInfoDialog
import my.com.dorrevia.near_me.ui.brand_profile.components.OperatingHoursData
import my.com.dorrevia.near_me.ui.brand_profile.components.OperatingHoursDialog
import my.com.dorrevia.near_me.ui.review.all_review.ShopProfileReviewViewModel
import my.com.dorrevia.near_me.ui.review.all_review.model.ShopProfileReviewEvent
import my.com.dorrevia.near_me.ui.valleria.ui.showReviewResultDialog

/**
 * Requires a back stack entry whose route is exactly "BrandProfile/$brandId/$scrollTo". In that
 * route a null brandId is interpolated as the text "null", while the screen-info request below
 * sends "" for null.
 */
@ExcludeFromGeneratedJacocoReport
@Composable
fun BrandProfileScreenWrapper(
    brandId: String? = "",
    scrollTo: String? = "",
    navController: NavHostController,
) {
    // The lookup is remembered per navController, so it runs once rather than on every
    // recomposition. Scoping both view models to this entry keeps them alive across recompositions
    // and shares them with any other caller that resolves the same entry and keys.
    val parentEntry: NavBackStackEntry =
        remember(navController) {
            navController
                .getBackStackEntry("BrandProfile/$brandId/$scrollTo")
        }

    // The explicit keys keep the two view models apart inside the same entry's ViewModelStore.
    val brandProfileVm: BrandProfileViewModel =
        hiltViewModel(viewModelStoreOwner = parentEntry, key = "BrandProfileViewModel")
    val brandProfileVmState = brandProfileVm.state.collectAsStateWithLifecycle()

    val reviewVm: ShopProfileReviewViewModel =
        hiltViewModel(viewModelStoreOwner = parentEntry, key = "ShopProfileReviewViewModel")

    val shopProfileState = reviewVm.state.collectAsStateWithLifecycle()

    // The Unit key makes this run once per entry into composition. It requests screen info, with
    // null arguments sent as "", and then installs the view model's one-time event sender.
    LaunchedEffect(Unit) {
        brandProfileVm.sendEvent(
            BrandProfileUiEvent.RequestScreenInfo(
                brandId ?: "",
                scrollTo ?: "",
            ),
        )
        // The sender reads brandProfileVmState.value when an event arrives, so the handler sees
        // the state at that moment rather than the state when this effect launched.
        brandProfileVm.setOneTimeEventSender { event ->
            handleBrandProfileOneTimeEvent(
                brandProfileVm,
                reviewVm,
                navController,
                brandProfileVmState.value,
                event,
                scrollTo,
            )
        }
    }

    ApiErrorEventObserver(
        navController,
        brandProfileVm.oneTimeErrorEvent,
    )

    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        // The first callback handles BrandProfileOneTimeEvent instances locally with the current
        // state snapshot and sends every other event to sendBizEvent. The second callback forwards
        // review-list events to the review view model unchanged.
        BrandProfileScreen(
            brandProfileVmState.value,
            shopProfileState.value,
            { event ->
                if (event is BrandProfileOneTimeEvent) {
                    handleBrandProfileOneTimeEvent(
                        brandProfileVm,
                        reviewVm,
                        navController,
                        brandProfileVmState.value,
                        event,
                        scrollTo,
                    )
                } else {
                    brandProfileVm.sendBizEvent(event)
                }
            },
            {
                reviewVm.sendEvent(it)
            },
            brandProfileVm.getImageLoader(),
            brandProfileVm.i18n,
        )

        // Visibility follows headerInfo.showMoreDialog. The operating-hours and write-review
        // actions hide the dialog first with ShowMoreDialog(false), while the phone and address
        // actions leave it open. Write-review uses reviewInfo.valleRiaItem when present. Otherwise
        // it builds an item from the shop detail, using "" for a null brandProfileId, plus the
        // given token, and opens the sheet with star 0.
        BrandProfileMoreInfoDialog(
            shopInfoModel = brandProfileVmState.value.headerInfo.shopDetail,
            visible = brandProfileVmState.value.headerInfo.showMoreDialog,
            brandProfileVm.i18n,
            onDismiss = {
                brandProfileVm.sendEvent(BrandProfileUiEvent.ShowMoreDialog(false))
            },
            onOpenTimeClick = { operatingHours ->
                BrandProfileTracker.onBrandProfileInfoDialogClickOperatingHours()
                brandProfileVm.sendEvent(BrandProfileUiEvent.ShowMoreDialog(false))
                (navController.context as? FragmentActivity)?.let {
                    // Nothing is shown when the navigation context is not a FragmentActivity. The
                    // hours reach the dialog as a Parcelable under "business_hours".
                    OperatingHoursDialog.newInstance()
                        .apply {
                            arguments =
                                Bundle().apply {
                                    putParcelable(
                                        "business_hours",
                                        OperatingHoursData(operatingHours),
                                    )
                                }
                        }
                        .showWithLifecycle(
                            it,
                        )
                }
            },
            onPhoneClick = { contactNumber ->
                BrandProfileTracker.onBrandProfileInfoDialogClickContactNo()
                navigateToCallIntent(
                    navController.context,
                    contactNumber,
                )
            },
            onLocationDetailClick = { address ->
                BrandProfileTracker.onBrandProfileInfoDialogClickAddress()
                (navController.context as? FragmentActivity)?.let {
                    // The destination carries only the address text, with null in both other
                    // fields.
                    val destination = Location(address, null, null)
                    // The trailing lambda queries available map apps for the same activity and
                    // destination; openInMaps decides when to invoke it.
                    openInMaps(it, destination) {
                        queryAvailableMapApps(it, destination)
                    }
                }
            },
            onWriteReviewClick = { token ->
                BrandProfileTracker.onBrandProfileInfoDialogClickWriteReview()
                brandProfileVm.sendEvent(BrandProfileUiEvent.ShowMoreDialog(false))
                val context = navController.context as? FragmentActivity
                val reviewItem =
                    brandProfileVmState.value.reviewInfo.valleRiaItem
                        ?: ValleRiaItem(
                            merchantId = brandProfileVmState.value.headerInfo.shopDetail.brandProfileId
                                ?: "",
                            merchantName = brandProfileVmState.value.headerInfo.shopDetail.merchantName,
                            merchantPhoto = brandProfileVmState.value.headerInfo.shopDetail.merchantProfileImageUrl,
                            token = token,
                        )
                handleOpenReviewSheetEvent(context, brandProfileVm, reviewItem, 0)
            },
        )
    }
}

/**
 * brandProfileVmState is the snapshot the caller passed in, so the merchant name, rating and
 * images used here come from that moment. Voucher item clicks and voucher buy clicks both open the
 * same VoucherDetail route with the voucher id and brand id.
 */
@ExcludeFromGeneratedJacocoReport
private fun handleBrandProfileOneTimeEvent(
    brandProfileVm: BrandProfileViewModel,
    reviewVm: ShopProfileReviewViewModel,
    navController: NavHostController,
    brandProfileVmState: BrandProfileScreenState,
    event: BrandProfileOneTimeEvent,
    scrollTo: String? = "",
) {
    when (event) {
        is HeaderSectionOneTimeEvent.NavigateBack -> {
            BrandProfileTracker.onClickBackButton()
            // This pops the back stack after the back-button tracking call. FinishActivity below
            // pops it the same way but without tracking.
            navController.safePopBackStack()
        }

        is HeaderSectionOneTimeEvent.Share -> {
            BrandProfileTracker.onClickShareButton()
            val brandName = brandProfileVmState.headerInfo.shopDetail.merchantName
            // For example, merchantName "Kopi" gives the title "Check out Kopi on Near Me". The
            // message is then that title, a newline and event.shareLink.
            val shareTitle = "Check out $brandName on Near Me"
            val shareMSg = "$shareTitle\n${event.shareLink}"
            ShareUtils.shareText(
                navController.context,
                shareMSg,
                shareTitle,
            )
        }

        is BrandProfileOneTimeEvent.GoToDetail -> {
            val merchantRating =
                brandProfileVmState.headerInfo.shopDetail.averageRatings
            // The all-reviews route receives the average rating, the brand profile id ("" when
            // null), and the original scrollTo ("" when null).
            navController.navigate(
                ScreenNavigationRoute.BrandProfileAllReviews(
                    merchantRating,
                    brandProfileVmState.headerInfo.shopDetail.brandProfileId ?: "",
                    scrollTo ?: "",
                ),
            )
        }

        is BrandProfileOneTimeEvent.OpenReviewSheet -> {
            val context = navController.context
            val reviewItem = event.valleRiaItem
            BrandProfileTracker.onClickUnverifiedReviewButton()
            handleOpenReviewSheetEvent(context as? FragmentActivity, brandProfileVm, reviewItem, event.star)
        }

        is BrandProfileOneTimeEvent.FinishActivity -> {
            navController.safePopBackStack()
        }

        is BrandProfileOneTimeEvent.UpdateFilters -> {
            // The review list below the profile is the review view model's; the filter goes there.
            reviewVm.sendEvent(ShopProfileReviewEvent.UpdateFilter(event.selectedFilter))
        }

        is BrandProfileOneTimeEvent.OnHeaderInfoRequestSuccess -> {
            // Once header info loads, the review list is refreshed for the brand id carried by the
            // event.
            reviewVm.sendEvent(ShopProfileReviewEvent.OnRefresh(event.brandId))
        }

        is HeaderSectionOneTimeEvent.OnBrandImageItemClick -> {
            BrandProfileTracker.onBrandProfileHighLightPhotoClick()
            val selectedImageUrl = event.imageItem.imageUrl
            val selectedImageIndex = event.imageItem.imageIndex
            // The whole highlight image list is serialized to a JSON string so it can travel
            // inside the route. The preview receives it along with the clicked image's URL and
            // index.
            val imageData =
                Json.encodeToString(
                    brandProfileVmState.headerInfo.highlightImages,
                )

            navController.navigate(
                ScreenNavigationRoute.PreviewImageScreen(
                    selectedImageUrl,
                    selectedImageIndex,
                    imageData,
                ),
            )
        }

        is HeaderSectionOneTimeEvent.OnShowMoreBrandImages -> {
            // The grid screen gets the same JSON list as the preview, but no selection.
            val imagesJsonData =
                Json.encodeToString(
                    brandProfileVmState.headerInfo.highlightImages,
                )
            navController.navigate(
                ScreenNavigationRoute.AllHighLightImageScreen(
                    imagesJsonData,
                ),
            )
        }

        is VoucherSectionOneTimeEvent.OnVoucherItemClick ->
            navController.navigate(
                ScreenNavigationRoute.VoucherDetail(
                    voucherId = event.voucher.id,
                    brandId = event.brandId,
                ),
            )

        is VoucherSectionOneTimeEvent.VoucherBuyClicked ->
            navController.navigate(
                ScreenNavigationRoute.VoucherDetail(
                    voucherId = event.voucher.id,
                    brandId = event.brandId,
                ),
            )
    }
}

/**
 * Does nothing when act is null. The result listener is registered before the dialog is shown, so
 * a result delivered while the sheet is open is not missed. It is bound to act's lifecycle.
 */
@ExcludeFromGeneratedJacocoReport
fun handleOpenReviewSheetEvent(
    act: FragmentActivity?,
    viewModel: BrandProfileViewModel,
    valleRiaItem: ValleRiaItem,
    star: Int,
) {
    act?.supportFragmentManager?.let {
        // The listener removes itself on its first result, so one submission triggers
        // OnReviewSubmitSuccess and the result dialog only once, even if the sheet is opened again
        // later.
        it.setFragmentResultListener("review_key", act) { requestKey, bundle ->
            it.clearFragmentResultListener("review_key")

            viewModel.sendEvent(
                BrandProfileUiEvent.OnReviewSubmitSuccess,
            )
            showReviewResultDialog(valleRiaItem, it, act, false, {})
        }

        // The navigator's reviewDialog must be a BottomSheetDialogFragment, because the cast
        // throws otherwise. Making it non-cancelable stops a tap outside or a back press from
        // dismissing the sheet.
        val reviewDialog = viewModel.getNavigator().reviewDialog
        (reviewDialog as BottomSheetDialogFragment).apply {
            isCancelable = false
        }.apply {
            // Null fields from valleRiaItem are stored as null strings. The star count goes under
            // "review_start": it is 0 from the info dialog and event.star from OpenReviewSheet.
            // review_type is always "UN_PAID_REVIEW" and from_v2 is always "1".
            arguments =
                Bundle().apply {
                    putString("merchant_id", valleRiaItem.merchantId)
                    putString("merchant_name", valleRiaItem.merchantName)
                    putString("acquirement_id", valleRiaItem.acquirementId)
                    putString("terminal_id", valleRiaItem.terminalId)
                    putString("subMerchantId", valleRiaItem.subMerchantId)
                    putString("paymentTime", valleRiaItem.paymentTime)
                    putString("paymentAmount", valleRiaItem.paymentAmount)
                    putString("merchantPhoto", valleRiaItem.merchantPhoto)
                    putString("review_token", valleRiaItem.token)
                    putString("outlet", valleRiaItem.outletId)
                    putInt("review_start", star)
                    putString("pendingReviewId", valleRiaItem.pendingReviewId)
                    putString("review_type", "UN_PAID_REVIEW")
                    putString("from_v2", "1")
                }
        }

        // The dialog is shown through the same supportFragmentManager that holds the result
        // listener.
        reviewDialog.showReviewDialog(it)
    }
}
