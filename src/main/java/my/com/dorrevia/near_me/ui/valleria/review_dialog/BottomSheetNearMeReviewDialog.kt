/*
 * Shows a merchant review form as a bottom sheet dialog with an emoji star rating, a comment of up
 * to 500 characters, up to five photos, an anonymous toggle and a terms checkbox, and submits it
 * through MerchantReviewViewModel. onViewCreated reads the fragment arguments in initData, picks
 * the collapsed half drawer or the expanded full-page layout from the review type, and wires the
 * views, while the bottom sheet callback switches layouts through hideBottomButton as the sheet
 * moves. Photos are picked by PhotoSelectDelegate, listed in ThumbnailAdapter and uploaded by the
 * activity-scoped PhotoUploadViewModel, and the submit button does nothing but warn while any
 * photo is still uploading. submitReview sends one request at a time, gated by the view model's
 * isFinisSubmit flag, and an expired review token triggers one token refresh and resubmission
 * before the dialog gives up. Form state is saved and restored across recreation with the
 * companion's keys.
 */
package my.com.dorrevia.near_me.ui.valleria.review_dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.Toast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlador.networksdk.common.model.exception.CancelException
import com.torlador.networksdk.common.model.exception.NetworkException

import dagger.hilt.android.AndroidEntryPoint

import app.malwarescan.WindowFlags

import javax.inject.Inject

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.merchantEmojiDisable
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.dialogs.CommonHorizontalDialog
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.internal.findActivity
import my.com.dorrevia.common.internal.imageloader.ImageLoader
import my.com.dorrevia.common.merchant.MerchantReviewSubmitRequestV2
import my.com.dorrevia.common.merchant.MerchantReviewSubmitResult
import my.com.dorrevia.common.merchant.MerchantReviewTokenResult
import my.com.dorrevia.common.merchant.MerchantReviewType
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.model.isRateLimit
import my.com.dorrevia.common.model.isWeakNetwork
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.EmojiInputFilter
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.buildErrorScreenDialogFragment
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.util.ext.toVisibility
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.common.view.EmojiRatingBarView
import my.com.dorrevia.common.view.HorizontalSpaceItemDecoration
import my.com.dorrevia.common.view.RateStatus
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IPersonalInfoStorage
import my.com.dorrevia.member.provideIMobileInfoStorage
import my.com.dorrevia.near_me.databinding.NearMePaymentLayoutBottomSheetBinding
import my.com.dorrevia.near_me.ui.valleria.review_dialog.photo.PhotoBean
import my.com.dorrevia.near_me.ui.valleria.review_dialog.photo.PhotoI18n
import my.com.dorrevia.near_me.ui.valleria.review_dialog.photo.PhotoPreviewActivity
import my.com.dorrevia.near_me.ui.valleria.review_dialog.photo.PhotoSelectDelegate
import my.com.dorrevia.near_me.ui.valleria.review_dialog.photo.PhotoUploadViewModel
import my.com.dorrevia.near_me.ui.valleria.review_dialog.photo.ThumbnailAdapter
import my.com.dorrevia.near_me.ui.valleria.review_dialog.photo.UploadStatus
import my.com.dorrevia.near_me.ui.valleria.ui.ReviewSubmitDialogTracker
import my.com.dorrevia.promo.ui.showCustomToast
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.button.model.CButtonState
import my.com.dorrevia.uikit_v2.checkbox.model.CCheckbox
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenEventStates
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenLayoutMode
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenTypes

/**
 * Fragment argument keys; initData reads the same values with literal strings rather than these
 * constants, so a renamed key must change in both places.
 */
internal const val PAYMENT_AMOUNT = "paymentAmount"
internal const val PAYMENT_OUTLET = "outlet"
internal const val MERCHANT_PHOTO = "merchantPhoto"
internal const val SUB_MERCHANT_ID = "subMerchantId"
/**
 * Pending review id
 */
internal const val PENDING_REVIEW_ID = "pendingReviewId"

/**
 * Merchant Name
 */
internal const val MERCHANT_NAME = "merchant_name"

/**
 * Merchant id
 */
internal const val MERCHANT_ID = "merchant_id"

internal const val REVIEW_TYPE = "review_type"
internal const val REVIEW_KEY = "review_key"
internal const val REVIEW_TOKEN = "review_token"
internal const val ACQUIREMENT_ID = "acquirement_id"
internal const val TERMINAL_ID = "terminal_id"

internal const val REVIEW_START = "review_start"

/**
 * Payment Time
 */
internal const val PAYMENT_TIME = "paymentTime"

internal const val PRODUCT_CODE = "productCode"

/**
 * The same limit appears as the literal 5 in uploadPhotos and initPhotoView, so those checks must
 * change together with this value.
 */
internal const val MAX_PHOTOS = 5

@AndroidEntryPoint
class BottomSheetNearMeReviewDialog @Inject constructor() : Hilt_BottomSheetNearMeReviewDialog(), INearMeReviewDialog {

    /**
     * Bundle keys written by onSaveInstanceState and read back by restoreViewStates, and for
     * KEY_FULL_PAGE also by onViewCreated.
     */
    companion object {
        private const val KEY_COMMENT_TEXT = "comment_text"
        private const val KEY_RATING_VALUE = "rating_value"
        private const val KEY_ANONYMOUS_CHECKED = "anonymous_checked"
        private const val KEY_CHECKBOX_CHECKED = "checkbox_checked"
        private const val KEY_INPUT_FOCUSED = "input_focused"
        private const val KEY_FULL_PAGE = "is_full_page"
    }

    val i18n = RateMerchantI18n()

    /**
     * Values copied from the fragment arguments by initData and later used to build the submit
     * request and the token refresh query.
     */
    private var _subMerchantId: String? = null
    private var _merchantId: String? = null
    private var _acquirementId: String? = null
    private var _terminalId: String? = null
    private var _pendingReviewId: String? = null
    private var _merchantName: String? = null
    private var _reviewToken: String? = null
    private var _paymentTime: String? = null
    private var _productCode: String? = null
    private var _paymentAmount: String? = null
    /**
     * Read with Bundle.getInt, so it is 0, not null, whenever arguments exist but lack
     * review_start; initView then passes 0 to setCurrentRating for every type except PAID_REVIEW.
     */
    private var _reviewStart: Int? = null

    private var _merchantPhoto: String? = null

    private val binding: NearMePaymentLayoutBottomSheetBinding by viewBinding(NearMePaymentLayoutBottomSheetBinding::bind)

    private var reviewType: MerchantReviewType? = null

    /**
     * Scoped to this fragment, so submit and token state survive configuration changes of the
     * dialog; it also holds the isFinisSubmit and handledTokenExpired flags that gate submission
     * and the token retry.
     */
    private val viewModel: MerchantReviewViewModel by lazy {
        ViewModelProvider(this)[MerchantReviewViewModel::class.java]
    }

    /**
     * Scoped to the hosting activity, so photo upload state outlives this dialog; leaving through
     * the confirmation popup calls clearDataWhenLeavePage to reset it.
     */
    private val photoViewModel: PhotoUploadViewModel by activityViewModels()

    /**
     * Last toast shown; showToast cancels it before showing the next one, so toasts replace each
     * other instead of queueing.
     */
    private var toast: Toast? = null


    /**
     * Read once when the fragment is constructed; it is sent unmasked as displayName and masked by
     * refreshNickName only for the anonymous preview text.
     */
    private val nickName: String = provider(IPersonalInfoStorage::class.java).getName()

    private val _userId: String = Hummingbird.provide(ILoginStorage::class.java).getAccountId()

    /**
     * True while the expanded full-page layout is shown; it is saved under KEY_FULL_PAGE and
     * decides whether clLayout gets status bar padding.
     */
    private var isFullPage = false
    private var _outlet: String? = null
    /**
     * The adapter's delete callback passes the tapped item position on to deletePhoto.
     */
    private val thumbnailAdapter = ThumbnailAdapter { deletePhoto(it) }

    /**
     * The counter is updated before removal with itemCount - 1 because the adapter still holds the
     * item, e.g. 3 photos leave the counter at 2; the remote file is deleted before removeAt so
     * data[position] still points at the right item. NO_POSITION is ignored.
     */
    private fun deletePhoto(position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        binding.tvPhotosCount.text = i18n.upLoadPhotosCounts(thumbnailAdapter.itemCount - 1)
        photoViewModel.deleteOssFile(thumbnailAdapter.data[position])
        thumbnailAdapter.removeAt(position)
        ReviewSubmitDialogTracker.onClickPhotosRemoved()
        showToast(photoI18n.uploadRemoved(), true)
    }

    private val photoI18n = PhotoI18n()

    /**
     * Picker results arrive with the chosen URIs and a flag that is true when some files had an
     * unsupported format; both are forwarded to uploadPhotos.
     */
    private val photoSelectDelegate = PhotoSelectDelegate(this, photoI18n) { photos, formatError ->
        uploadPhotos(photos, formatError)
    }

    /**
     * Corner radius in pixels for the merchant avatar's RoundedCorners transform.
     */
    private val corner = TngDensityUtil.dp2px(8)

    /**
     * Terms checkbox value kept outside Compose so it survives recomposition and can be written to
     * the saved state.
     */
    private var isTermsChecked = false
    /**
     * True only inside onViewStateRestored, so the anonymous switch listener does not report
     * restored changes as user clicks.
     */
    private var isRestoringViews = false

    /**
     * Assigned in onViewCreated from the sheet container; anything that touches it must run after
     * that point.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    /**
     * Measures the on-screen distance from the top of clLayout to gapLine1 so the collapsed sheet
     * shows exactly the content above that line, e.g. clLayout at y 300 and gapLine1 at y 820 give
     * a 520 px peek height; the sheet container is also made MATCH_PARENT so the expanded state
     * fills the screen.
     */
    private fun dynamicSetPeekHeight() {
        // 等待布局完成后计算实际控件相对位置
        binding.gapLine1.post {

            val topLayoutLocation = IntArray(2)
            binding.clLayout.getLocationOnScreen(topLayoutLocation)
            val topLayoutY = topLayoutLocation[1]

            val bottomGapLine1Location = IntArray(2)
            binding.gapLine1.getLocationOnScreen(bottomGapLine1Location)
            val bottomGapLine1Y = bottomGapLine1Location[1]

            // 用 gapLine1 顶部Y - clLayout 顶部Y
            val peekHeight = bottomGapLine1Y - topLayoutY
            bottomSheetBehavior.peekHeight = peekHeight
        }

        // 底部弹窗容器高度撑满
        dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.let { sheet ->
            val lp = sheet.layoutParams
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            sheet.layoutParams = lp
        }
    }

    // 用户体验与评分标题点击后的交互逻辑
    private fun halfDrawerRatingClick() {
        // Any rating interaction locks dragging; from collapsed it expands the sheet, which the
        // sheet callback turns into the full-page layout, and from any other state it only reports
        // the star tap.
        bottomSheetBehavior.isDraggable = false
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }else{
            ReviewSubmitDialogTracker.onClickDialogStarRatings()
        }
    }


    /**
     * Sticky footer with the terms checkbox and the submit button; it reads the ViewState passed
     * from viewState and is recomposed when that changes.
     */
    @Composable
    private fun ComposeStickView(state: ViewState) {

        // Seeded from isTermsChecked so a restored checkbox value shows after recreation; the
        // checkbox callback updates both this state and the field.
        var isChecked by remember { mutableStateOf(isTermsChecked) }
        // Submit is enabled only when the terms are accepted and a rating has set the state to
        // Active; keyed on state so a new ViewState rebuilds the derivation.
        val isActive by remember(state) {
            derivedStateOf {
                isChecked && state.state == CButtonState.Primary.Active
            }
        }

        // Bottom padding is the navigation bar height converted to dp plus 16, e.g. a 48 dp bar
        // gives 64 dp, keeping the button above the bar in the edge-to-edge window.
        val navHeightPx = TngDensityUtil.getNavigationBarHeightV2(dialog?.window)
        val bottomPadding: Dp = remember(navHeightPx.toFloat()) {
            (TngDensityUtil.pxToDp(navHeightPx) + 16).dp
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                start = 16.dp,
                top = 16.dp,
                end =  16.dp,
                bottom = bottomPadding
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val context = LocalContext.current
            // termsAndConditions
            CCheckbox.Acceptance(
                isChecked,
                i18n.getTermsAndConditions(),
                "",
                {
                    isChecked = it
                    isTermsChecked = it
                },{ link, _ ->
                    openTnc(context.findActivity(), link)
                    true
                },{
                    true
                }
            )

            Spacer(modifier = Modifier.height(16.dp))

            val buttonComponentAttr = ComponentAttr(
                size = ComponentSize.MatchParent,
                )
                // On click, a single thumbnail in UPLOADING state is enough to stop the submit and
                // show a tip instead; otherwise the review is sent, carrying only photos that
                // already have a file path.
                CButton.Primary.Large(
                buttonComponentAttr,
                state = if (isActive) CButtonState.Primary.Active else CButtonState.Primary.Disabled,
                i18n.submitCta(),
                onClick = {
                    var isExistUploadin = false
                    for (i in thumbnailAdapter.data) {
                        if (i.status == UploadStatus.UPLOADING) {
                            isExistUploadin = true
                            break
                        }
                    }
                    if (isExistUploadin) {
                        showToast(photoI18n.uploadingTip(), icon = false)
                        ReviewSubmitDialogTracker.onClickImagesUploading()
                        return@Large
                    } else {
                        ReviewSubmitDialogTracker.onClickSubmitButton()
                        submitReview()
                    }
                }
                )


            Spacer(modifier = Modifier.height(16.dp))

        }
    }


    /**
     * Full page shows the title bar, inline rating component and sticky submit footer, hides the
     * close button and locks dragging; half mode shows the compose drawer and close button and
     * hides the footer and viewLine. Neither branch re-enables dragging.
     */
    fun hideBottomButton(fullPage: Boolean) {
        isFullPage = fullPage
        if (fullPage) {
            binding.cvRatingComponent.visibility = View.GONE
            binding.clRatingComponent.visibility = View.VISIBLE
            binding.commonTitleView.visibility = View.VISIBLE
            binding.ratingStickView.visibility = View.VISIBLE
            binding.closeBtn.visibility = View.GONE
            bottomSheetBehavior.isDraggable = false
        } else {
            binding.cvRatingComponent.visibility = View.VISIBLE
            binding.clRatingComponent.visibility = View.VISIBLE
            binding.viewLine.visibility = View.GONE
            binding.commonTitleView.visibility = View.GONE
            binding.ratingStickView.visibility = View.GONE
            binding.closeBtn.visibility = View.VISIBLE
        }
    }

    /**
     * Full-screen size and FLAG_LAYOUT_NO_LIMITS, passed to WindowFlags.setFlags as both value and
     * mask, are applied here only on first creation; onResume applies them again on every resume.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext()).also { dialog ->

            if (savedInstanceState == null) {
                dialog.window?.apply {
                    setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    WindowFlags.setFlags(this,
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                }
            }

            // On show the keyboard starts hidden, the window resizes for it, and the navigation
            // bar is painted white.
            dialog.setOnShowListener { _ ->
                dialog.window?.apply {
                    setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    )
                    setNavigationBarColor(Color.WHITE)
                    WindowCompat.getInsetsController(this, decorView).isAppearanceLightStatusBars = true  // 系统栏图标使用深色
                }
               val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                // The sheet's own insets listener is removed and replaced by one that sets its
                // bottom margin to the navigation bar inset, so the sheet ends above the bar; the
                // insets are returned unconsumed for the views inside.
                bottomSheet?.setOnApplyWindowInsetsListener(null)
                bottomSheet?.let { sheet ->
                    ViewCompat.setOnApplyWindowInsetsListener(sheet) { v, insets ->
                        val navInsets = insets.getInsets(
                            WindowInsetsCompat.Type.navigationBars()
                        )

                        val lp = v.layoutParams as ViewGroup.MarginLayoutParams
                        lp.bottomMargin = navInsets.bottom
                        insets
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(my.com.dorrevia.near_me.R.layout.near_me_payment_layout_bottom_sheet, container, false)
    }


    /**
     * Reapplies dimming, full-screen size and the no-limits flag on each resume, which also covers
     * dialogs recreated from saved state where onCreateDialog skipped them; a BadTokenException is
     * logged instead of propagating.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (dialog?.isShowing == true) {
                dialog?.window?.let { win ->
                    WindowFlags.applyFlags(win, WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                }
            }
            dialog?.window?.apply {
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                WindowFlags.setFlags(
                    this,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                )
            }
        }catch (e:WindowManager.BadTokenException){
            LogUtils.e(e, true)
        }
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run first: reviewType and the merchant fields used below come from the arguments.
        initData()

        // A saved value wins after recreation; otherwise unpaid and pending-paid reviews start
        // full page and all other types, including null, start as the half drawer.
        isFullPage = savedInstanceState?.getBoolean(
            KEY_FULL_PAGE,
            reviewType == MerchantReviewType.UN_PAID_REVIEW ||
                    reviewType == MerchantReviewType.PAID_PENDING_REVIEW
        ) ?: (reviewType == MerchantReviewType.UN_PAID_REVIEW ||
                reviewType == MerchantReviewType.PAID_PENDING_REVIEW)

        // The binding root's parent is the BottomSheetDialog sheet container that carries the
        // BottomSheetBehavior; hiding is disabled so the sheet is closed only through dismiss
        // calls.
        val parent = binding.root.parent as View
        bottomSheetBehavior = BottomSheetBehavior.from(parent)
        // 250 dp is only a starting value; dynamicSetPeekHeight replaces it once layout has run.
        bottomSheetBehavior.peekHeight = TngDensityUtil.dp2px(250)
        bottomSheetBehavior.isHideable = false
        bottomSheetBehavior.state =
            if (reviewType == MerchantReviewType.UN_PAID_REVIEW || reviewType == MerchantReviewType.PAID_PENDING_REVIEW) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        dynamicSetPeekHeight()

        // Paid reviews wrap the merchant name in the experience question; other types show the
        // bare name.
        binding.ftExperience.text = if (reviewType == MerchantReviewType.PAID_REVIEW) {
            i18n.userExperienceTitle(_merchantName ?: "")
        } else {
            _merchantName ?: ""
        }

        // initView, called later in this method, also registers a throttled click on merchantDown
        // that asks for confirmation before leaving.
        binding.merchantDown.onThrottleClick {
            dismissAllowingStateLoss()
        }


        binding.ftShowPhotos.text = i18n.ratePhotosTitle()
        binding.reviewHint.text =  i18n.editTellMore()
        binding.ftComment.text =  i18n.getNonRateComment()
        binding.ftNaviMerchant.text = i18n.naviMerchantReview()
        binding.textInputComment.hint = i18n.detailComment()

        // While a finger is down on the comment box its parents are told not to intercept touches,
        // so scrolling the text does not drag the sheet; ACTION_UP lifts that, and returning false
        // lets the EditText handle the event normally.
        binding.textInputComment.setOnTouchListener(object :
            View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                v?.parent?.requestDisallowInterceptTouchEvent(true)
                when (event?.action?.and(MotionEvent.ACTION_MASK)) {
                    MotionEvent.ACTION_UP -> {
                        v?.parent?.requestDisallowInterceptTouchEvent(false)
                    }

                }
                return false
            }
        })

        // Gaining focus turns the hint and underline blue and is tracked; losing focus with empty
        // text restores the grey underline and dark hint; losing focus with text keeps the hint
        // blue and leaves the underline as afterTextChanged set it.
        binding.textInputComment.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                ReviewSubmitDialogTracker.onClickFeedbackBox()
                binding.reviewHint.setTextColor(
                    ContextCompat.getColor(
                        ClientHelper.getClient().context,
                        my.com.dorrevia.ewallet.library.ui.R.color.tngd_0064FF
                    )
                )
                binding.line.setBackgroundColor(
                    ContextCompat.getColor(
                        ClientHelper.getClient().context,
                        my.com.dorrevia.common.R.color.tngd_0064FF
                    )
                )
            } else if ((binding.textInputComment.getText() == null)
                ||
                (binding.textInputComment.getText()?.length == 0)
            ) {
                binding.line.setBackgroundColor(
                    ContextCompat.getColor(
                        ClientHelper.getClient().context,
                        my.com.dorrevia.common.R.color.tngd_E4E7EA
                    )
                )
                binding.reviewHint.setTextColor(
                    ContextCompat.getColor(
                        ClientHelper.getClient().context,
                        my.com.dorrevia.ewallet.library.ui.R.color.tngd_282828
                    )
                )
            } else binding.reviewHint.setTextColor(
                ContextCompat.getColor(
                    ClientHelper.getClient().context,
                    my.com.dorrevia.ewallet.library.ui.R.color.tngd_0064FF
                )
            )
        }
        binding.textInputComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The counter shows length out of 500, matching the LengthFilter set in initView, e.g.
            // 37 characters read 37/500; the underline is blue whenever any text is present and
            // grey when empty.
            override fun afterTextChanged(s: Editable?) {
                if ((s == null) || (s.length == 0)) {
                    binding.reviewCount.text = "0/500"
                    binding.line.setBackgroundColor(
                        ContextCompat.getColor(
                            ClientHelper.getClient().context,
                            my.com.dorrevia.common.R.color.tngd_E4E7EA
                        )
                    )
                } else {
                    binding.reviewCount.text = "${s.length}/500"
                    binding.line.setBackgroundColor(
                        ContextCompat.getColor(
                            ClientHelper.getClient().context,
                            my.com.dorrevia.common.R.color.tngd_0064FF
                        )
                    )
                }
            }
        })

        // collectAsState makes the footer recompose whenever viewState emits a new value.
        binding.ratingStickView.setContent {
            ComposeStickView(viewModel.viewState.collectAsState().value)
        }


        bottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            // Expanded switches to full page and reports exposure; collapsed, dragging and half
            // expanded switch back to the half layout; any other state, such as settling, only
            // hides the compose drawer. STATE_HIDDEN dismisses, though isHideable is false above.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        ReviewSubmitDialogTracker.onPageExposureMainPage()
                        hideBottomButton(true)
                    }

                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        hideBottomButton(false)
                    }

                    BottomSheetBehavior.STATE_DRAGGING,
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        hideBottomButton(false)
                    }

                    BottomSheetBehavior.STATE_HIDDEN -> {
                        dismiss()
                    }

                    else -> binding.cvRatingComponent.visibility = View.GONE
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })

        // Tapping the root clears input focus, which runs the focus listener's colour reset.
        binding.root.setOnClickListener {
            binding.textInputComment.clearFocus()
        }

        // initView resets the view state to Disabled and wires the remaining views;
        // hideBottomButton then applies the chosen layout before the observers start.
        initView(binding)

        hideBottomButton(isFullPage)
        observeViewModel()

        // FLAG_LAYOUT_NO_LIMITS lets content reach under the status bar, so in full page clLayout
        // gets top padding equal to the status bar height, both after first layout and on every
        // insets pass.
        binding.clLayout.post {
            if (isFullPage) {
                binding.clLayout.setPadding(
                    0,
                    TngDensityUtil.getStatusBarHeightV2(dialog?.window),
                    0,
                    0
                )
            }
        }

        binding.clLayout.setOnApplyWindowInsetsListener { v, insets ->
            if (isFullPage) {
                val top = TngDensityUtil.getStatusBarHeightV2(dialog?.window)
                v.setPadding(0, top, 0, 0)
            }
            insets
        }
    }

    /**
     * isRestoringViews is true only during the super call and restoreViewStates; finally clears it
     * even if restoring throws.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        isRestoringViews = true
        try {
            super.onViewStateRestored(savedInstanceState)
            restoreViewStates(savedInstanceState)
        } finally {
            isRestoringViews = false
        }
    }

    /**
     * Saves the layout mode, comment, rating as the RateStatus ordinal, anonymous and terms values
     * and input focus; an exception while reading the views is logged and the keys after it are
     * not written.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        try {
            outState.putBoolean(KEY_FULL_PAGE, isFullPage)
            val comment = binding.textInputComment.text?.toString() ?: ""
            outState.putString(KEY_COMMENT_TEXT, comment)
            outState.putInt(KEY_RATING_VALUE, binding.emojiRatingBar.getCurrentCount().ordinal)
            outState.putBoolean(KEY_ANONYMOUS_CHECKED, binding.swithAnonymousBtn.isChecked)
            outState.putBoolean(KEY_CHECKBOX_CHECKED, isTermsChecked)
            outState.putBoolean(KEY_INPUT_FOCUSED, binding.textInputComment.hasFocus())
        } catch (e: Exception){
            LogUtils.e(e, true)
        }
    }

    /**
     * The comment is restored only when non-empty, and a rating of -1 means none was saved.
     */
    private fun restoreViewStates(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            it.getString(KEY_COMMENT_TEXT, "").takeIf { it.isNotEmpty() }?.run {
                binding.textInputComment.setText(this)
                binding.reviewCount.text = "${length}/500"
            }

            it.getInt(KEY_RATING_VALUE, -1).takeIf { it >= 0 }?.let { rating ->
                binding.emojiRatingBar.setCurrentRating(rating)
            }

            // If the switch already holds the restored value its change listener does not run, so
            // the anonymous preview text is set here as well.
            isTermsChecked = it.getBoolean(KEY_CHECKBOX_CHECKED, false)
            val anonymousChecked = it.getBoolean(KEY_ANONYMOUS_CHECKED, false)
            binding.swithAnonymousBtn.isChecked = anonymousChecked
            val startName = refreshNickName(anonymousChecked)
            binding.tvAnonymousContent.text = if (anonymousChecked) {
                i18n.anonymousHideContent(startName)
            } else{
                i18n.anonymousContent(startName)
            }

            // Focus and keyboard are requested in a post so the input is attached and laid out
            // first.
            if (it.getBoolean(KEY_INPUT_FOCUSED, false)) {
                binding.textInputComment.post {
                    binding.textInputComment.requestFocus()
                    showKeyboard(binding.textInputComment)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
       if (activity?.isFinishing == true ||  activity?.isDestroyed == true ) {
            return
        }
    }


    /**
     * Masks the name for anonymous display by keeping its first and last characters, e.g. Sam
     * becomes S*****m; a name of one character or fewer, or any name when isHide is false, is
     * returned unchanged.
     */
    private fun refreshNickName(isHide: Boolean): String{
        val startName = if ((isHide) && ((nickName.length) > 0) && nickName.length > 1){
            // 例：L*****e
            nickName.substring(0, 1) +
                    "*****" +
                    nickName.substring(nickName.length - 1)
        } else{
            nickName
        }
        return startName
    }


    private fun initView(binding: NearMePaymentLayoutBottomSheetBinding) {
        // Submit starts disabled until a rating is chosen.
        viewModel.updateViewState(ViewState(CButtonState.Primary.Disabled))
        // Half-drawer content: its close action dismisses the dialog, and a rating tap expands the
        // sheet and forwards the value to emojiRatingBar, which then runs the rate listener below.
        binding.cvRatingComponent.setContent {
            val titleStr= i18n.userExperienceTitle(_merchantName ?: "")
            val desStr = i18n.getNonRateComment()
            TngdTheme(TextStyleVersion.VERSION_1) {
                ReviewDrawer(
                    titleStr,
                    desStr,
                    {
                        dismissAllowingStateLoss()
                    },
                    {
                        halfDrawerRatingClick()
                        binding.emojiRatingBar.setCurrentRating(it.toInt())
                    }
                )
            }
        }

        binding.emojiRatingBar.setRateChangeListener(object :
            EmojiRatingBarView.OnRateChangeListener {
            // Each rating change expands the sheet and sets submit to Disabled for EMPTY or Active
            // for any other level; the comment title follows the level, and EMPTY keeps the
            // previous title.
            override fun onRateChanged(rateStatus: RateStatus) {
                halfDrawerRatingClick()

                if (rateStatus == RateStatus.EMPTY) {
                    viewModel.updateViewState(ViewState(CButtonState.Primary.Disabled))
                } else {
                    viewModel.updateViewState(ViewState(CButtonState.Primary.Active))
                }

                when (rateStatus) {
                    RateStatus.AWFUL -> binding.ftComment.text = i18n.oneStar()
                    RateStatus.BAD -> binding.ftComment.text = i18n.twoStar()
                    RateStatus.OKAY -> binding.ftComment.text = i18n.threeStar()
                    RateStatus.GOOD -> binding.ftComment.text = i18n.fourStar()
                    RateStatus.GREAT -> binding.ftComment.text = i18n.fiveStar()
                    else -> {}
                }
            }

        })
        // Preselects the rating passed in the arguments for every type except PAID_REVIEW.
        if (reviewType != MerchantReviewType.PAID_REVIEW) {
            _reviewStart?.let { binding.emojiRatingBar.setCurrentRating(it) }
        }

        // Paid reviews hide the avatar and visit time; unpaid reviews show the avatar only;
        // pending-paid and null types show the avatar plus the payment time when present,
        // formatted as dd MMM yyyy, hh:mm a.
        when (reviewType) {
            MerchantReviewType.PAID_REVIEW ->{
                binding.ImageAvatar.visibility = View.GONE
                binding.ftExperienceTime.visibility = View.GONE
                }
            MerchantReviewType.UN_PAID_REVIEW ->{
                binding.ImageAvatar.visibility = View.VISIBLE
                binding.ftExperienceTime.visibility = View.GONE
            }
            else ->{
                binding.ImageAvatar.visibility = View.VISIBLE
                binding.ftExperienceTime.visibility = (!_paymentTime.isNullOrEmpty()).toVisibility()
                binding.ftExperienceTime.text = _paymentTime?.let {
                    i18n.getVisitTime(TimeUtils.formTimeMils(it, "dd MMM yyyy, hh:mm a"))
                }
            }
        }


        // The merchant photo is loaded without disk caching, center-cropped and then rounded by
        // corner.
        if ( reviewType != MerchantReviewType.PAID_REVIEW) {
            ImageLoader.load(requireContext(), _merchantPhoto)
                .placeholder(my.com.dorrevia.near_me.R.drawable.near_me_brand_profile_brand_default_icon)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transformers(CenterCrop(), RoundedCorners(corner))
                .into(binding.ImageAvatar)
        }

        // Emoji filtering is added only when merchantEmojiDisable() is true; the 500-character
        // limit applies in both cases.
        binding.textInputComment.filters = if (merchantEmojiDisable()) arrayOf(
            EmojiInputFilter(),
            InputFilter.LengthFilter(500)
        ) else arrayOf(InputFilter.LengthFilter(500))

        binding.tvPhotosCount.text = i18n.upLoadPhotosCounts(0)

        binding.tvAnonymousTitle.text = i18n.anonymousTitle()

        // Updates the anonymous preview with the masked or full name; tracking is skipped while
        // views are being restored.
        binding.swithAnonymousBtn.setOnCheckedChangeListener { _, isChecked ->
            if (!isRestoringViews) ReviewSubmitDialogTracker.onClickToggleAnonymous()
            val changeName = refreshNickName(isChecked)
                binding.tvAnonymousContent.text = if (isChecked) {
                    i18n.anonymousHideContent(changeName)
                } else {
                    i18n.anonymousContent(changeName)
                }
        }

        val startName = refreshNickName(binding.swithAnonymousBtn.isChecked)

        binding.tvAnonymousContent.text = i18n.anonymousContent(startName)

        // Closing from the half drawer asks for confirmation; only the leave choice clears the
        // activity-scoped photo data and dismisses.
        binding.merchantDown.onThrottleClick {
            ReviewSubmitDialogTracker.onClickCloseButton()
            ReviewSubmitDialogTracker.onLeaveConfirmPopupExposure()
            CommonHorizontalDialog.show(
                requireActivity(),
                CommonHorizontalDialog.DialogProperties(
                    title = i18n.confirmDialogTitle(),
                    message = i18n.confirmDialogContent(),
                    positiveBtn = i18n.confirmDialogPositive(),
                    negativeBtn = i18n.confirmDialogNegative(),
                ),
                // 取消
                positiveBtnCallback = {
                    ReviewSubmitDialogTracker.onClickBannerPopupCancel()
                },
                // 退出
                negativeBtnCallback = {
                    photoViewModel.clearDataWhenLeavePage()
                    ReviewSubmitDialogTracker.onClickBannerPopupClose()
                    dismiss()
                }
            )
        }

        // The full-page close button dismisses without confirmation and leaves the photo view
        // model untouched.
        binding.closeBtn.onThrottleClick {
            dismiss()
        }

        initPhotoView()

        // Tapping the top area drops input focus and hides the keyboard.
        binding.top.setOnClickListener {
            binding.textInputComment.clearFocus()
            hideKeyboard(binding.textInputComment)
        }
    }

    // 收起键盘
    private fun hideKeyboard(view: View){
        val inputMethodManager =  requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(view.windowToken,0)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeViewModel() {
        // Loading shows the activity's loading view and any other state hides it. Success or
        // failure sets isFinisSubmit back to true so submitReview may send again; a failure whose
        // cause is a CancelException is otherwise ignored.
        viewModel.apply {
            merchantReviewSubmitState.observe(this@BottomSheetNearMeReviewDialog) {

                if (it !is CommonState.Loading) (activity as? BaseActivity)?.hideLoading()

                when (it) {
                    CommonState.Loading -> {
                        (activity as? BaseActivity)?.showLoading()
                    }

                    is CommonState.Success -> {
                        isFinisSubmit = true
                        onSubmitSuccess(it)
                    }

                    is CommonState.Failure -> {
                        isFinisSubmit = true
                        val networkException = it.throwable.cause
                        if (networkException !is CancelException) {
                            onSubmitFailure(it)
                        }
                    }
                }
            }

            // Token results are acted on only after onSubmitFailure has set handledTokenExpired; a
            // new token is stored and the review resubmitted, while a failed refresh closes the
            // dialog.
            merchantReviewTokenState.observe(this@BottomSheetNearMeReviewDialog) {
                if (handledTokenExpired.not()) return@observe

                if (it !is CommonState.Loading) (activity as? BaseActivity)?.hideLoading()

                when (it) {
                    CommonState.Loading -> {
                        (activity as? BaseActivity)?.showLoading()
                    }

                    is CommonState.Success -> {
                        _reviewToken = (it.data as MerchantReviewTokenResult).reviewToken
                        submitReview()
                    }

                    is CommonState.Failure -> {
                        dismiss()
                    }
                }
            }

        }

        // Every upload update redraws all thumbnails; if any photo is in FAILURE, one error toast
        // and one tracking event are emitted for that update.
        photoViewModel.observeUpload(this){
            thumbnailAdapter.notifyDataSetChanged()
            it.takeIf { it.isNotEmpty() }?.let {
                for (i in it){
                    if (i.status is UploadStatus.FAILURE){
                        ReviewSubmitDialogTracker.onClickUploadFailed()
                        showToast(photoI18n.uploadGeneralError())
                        break
                    }
                }
            }
        }
    }

    /**
     * A successful submit posts an empty result under review_key, the value of REVIEW_KEY, to the
     * parent fragment manager and closes; reviewSuccess false shows the generic error instead.
     */
    private fun onSubmitSuccess(success: CommonState.Success<MerchantReviewSubmitResult>) {
        if (success.data.reviewSuccess) {
            parentFragmentManager.setFragmentResult("review_key", Bundle())
            dismissAllowingStateLoss()
        } else {
            showErrorDialog(ErrorScreenTypes.POP_GENERIC)
        }
    }

    /**
     * An expired token is retried once: the first time the token is queried again with the stored
     * payment fields, and a second expiry dismisses the dialog. Other failures choose a screen in
     * this order: weak network, rate limit, status TE511015121 as CUSTOM, then generic.
     */
    private fun onSubmitFailure(state: CommonState.Failure) {

        val throwable = state.throwable
        if (throwable is NetworkException) {
            // when you provide an expired reviewToken, this code is returned.
            if (throwable.status == "TE511015115") {
                if (viewModel.handledTokenExpired) {
                    dismiss()
                    return
                } else {
                    viewModel.handledTokenExpired = true
                    viewModel.queryMerchantReviewToken(
                        _merchantId.toValidString(),
                        _acquirementId.toValidString(),
                        terminalId = _terminalId,
                        subMerchantId = _subMerchantId,
                        productCode = _productCode,
                        paymentAmount = _paymentAmount,
                        paymentDateTime = _paymentTime
                    )
                    return
                }
            }
        }

        val errorScreenType = if (state.isWeakNetwork()) ErrorScreenTypes.POP_CONNECTION_WEAK
        else if (state.isRateLimit()) ErrorScreenTypes.POP_RATE_LIMIT
        else if (throwable is NetworkException && throwable.status == "TE511015121") ErrorScreenTypes.CUSTOM
        else ErrorScreenTypes.POP_GENERIC

        showErrorDialog(errorScreenType)
    }

    private fun showErrorDialog(errorType: ErrorScreenTypes) {
        // CUSTOM uses the full-page layout with the review-limit image, title, body and button;
        // every other type uses the dialog layout with its defaults.
        val errorScreenDialogFragment = if (errorType == ErrorScreenTypes.CUSTOM) {
            buildErrorScreenDialogFragment(
                type = errorType,
                layout = ErrorScreenLayoutMode.FULL,
                resId = my.com.dorrevia.common.R.drawable.common_img_eligibility,
                title = i18n.reviewLimitTitle(),
                body = i18n.reviewLimitContent(),
                positiveBtnText = i18n.reviewLimitCta()
            )
        } else {
            buildErrorScreenDialogFragment(
                type = errorType,
                layout = ErrorScreenLayoutMode.DIALOG
            )
        }


        // The listener is registered before show and removed after its first result. RETRY closes
        // the error screen and resubmits, which sends only if the failure reset isFinisSubmit; any
        // other result closes the whole review dialog for CUSTOM and just the error screen
        // otherwise. API 33+ uses the typed getSerializable.
        childFragmentManager.also {
            it.setFragmentResultListener("ES_REQUEST_KEY", this) { _, bundle ->
                val r = if (isAtLeastTiramisu()) {
                    bundle.getSerializable("ES_STATE", ErrorScreenEventStates::class.java)
                } else {
                    bundle.getSerializable("ES_STATE") as? ErrorScreenEventStates
                }
                if (r == ErrorScreenEventStates.RETRY) {
                    errorScreenDialogFragment.dismiss()
                    submitReview()
                } else {
                    if (errorType == ErrorScreenTypes.CUSTOM) {
                        dismiss()
                    } else {
                        errorScreenDialogFragment.dismiss()
                    }
                }
                it.clearFragmentResultListener("ES_REQUEST_KEY")
            }
        }
        errorScreenDialogFragment.show(childFragmentManager, null)
    }


    private fun initData() {
        // valueOf below throws IllegalArgumentException when review_type is not a
        // MerchantReviewType name.
        _merchantId = arguments?.getString("merchant_id")
        _merchantName = arguments?.getString("merchant_name")
        _reviewToken = arguments?.getString("review_token")
        _acquirementId = arguments?.getString("acquirement_id")
        _subMerchantId = arguments?.getString("subMerchantId")
        _terminalId = arguments?.getString("terminal_id")
        _pendingReviewId = arguments?.getString("pendingReviewId")
        _paymentTime = arguments?.getString("paymentTime")
        _productCode = arguments?.getString("productCode")
        _merchantPhoto = arguments?.getString("merchantPhoto")
        _paymentAmount = arguments?.getString("paymentAmount")
        _outlet = arguments?.getString("outlet")
        _reviewStart = arguments?.getInt("review_start")
        reviewType = arguments?.getString("review_type")?.let {
            MerchantReviewType.valueOf(
                it
            )
        }
    }

    override fun showReviewDialog(fm: androidx.fragment.app.FragmentManager) {
        // Shown with the tag ReviewDialog.
        show(fm, "ReviewDialog")
    }

    private fun openTnc(activity: Activity, link: String) {
        WebViewMicroApp.start(activity,link)
    }


    /**
     * Skips when the activity is gone. Format and maximum errors are shown first, and since each
     * showToast cancels the previous one only the last stays visible; then as many photos as fit
     * under 5 are kept, e.g. with 3 thumbnails and 4 picked, 2 are added and the counter reads 5.
     * New items start UPLOADING and are added to the adapter before their upload starts, so they
     * show at once.
     */
    private fun uploadPhotos(photos: List<Uri>, showErrorToast: Boolean){
        if (activity == null || requireActivity().isFinishing || requireActivity().isDestroyed) return
        if (showErrorToast){
            showToast(photoI18n.uploadFormatError())
            ReviewSubmitDialogTracker.onClickFormatNotSupported()
        }
        if ((thumbnailAdapter.itemCount + photos.size) > 5){
            showToast(photoI18n.uploadMaximumError())
        }
        photos.takeIf { it.isNotEmpty() }?.let {

            val count = 5 - thumbnailAdapter.itemCount
            if (count > 0) {
                val uploadPhotos = it.take(count)
                binding.tvPhotosCount.text =
                    i18n.upLoadPhotosCounts(thumbnailAdapter.itemCount + uploadPhotos.size)

                val bean = ArrayList<PhotoBean>(uploadPhotos.size)
                for (i in uploadPhotos){
                    bean.add(PhotoBean(i, UploadStatus.UPLOADING))
                }

                thumbnailAdapter.addData(bean)
                photoViewModel.uploadPhotos(bean)
            }
        }
    }

    private fun initPhotoView() {
        // Opens the picker only below 5 photos; at 5 it tracks the attempt and shows the maximum
        // error.
        binding.llPhotosCount.onThrottleClick {
            if (activity == null || requireActivity().isFinishing || requireActivity().isDestroyed) return@onThrottleClick
            if (thumbnailAdapter.itemCount >= 5){
                ReviewSubmitDialogTracker.onClickMaxFivePhotos()
                showToast(photoI18n.uploadMaximumError())
                return@onThrottleClick
            }

            ReviewSubmitDialogTracker.onClickUploadPhotoVideo()
            photoSelectDelegate.showSelectDialog(requireActivity())
        }

        binding.photoRv.apply {
            layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Item animations are off, so the full notifyDataSetChanged refreshes from the upload
            // observer redraw without animating.
            itemAnimator = null
            adapter = thumbnailAdapter
            addItemDecoration(
                HorizontalSpaceItemDecoration(
                    space = TngDensityUtil.dp2px(16),
                    startSpace = TngDensityUtil.dp2px(8),
                    endSpace = TngDensityUtil.dp2px(16)
                )
            )
        }.also {
            // Tapping a failed photo re-uploads that item alone; tapping an uploaded one opens the
            // preview with only SUCCESS photos, so the index is recomputed in that list, e.g.
            // statuses success, failure, success and position 2 give index 1. Taps on uploading
            // items do nothing.
            thumbnailAdapter.setOnItemClickListener { _, _, position ->
                val item = thumbnailAdapter.data[position]
                when(item.status){
                    is UploadStatus.FAILURE->{
                        photoViewModel.uploadPhotos(listOf(item))
                    }

                    is UploadStatus.SUCCESS->{
                        val previewPhotos = thumbnailAdapter.data.filter { it.status == UploadStatus.SUCCESS }
                        val index = previewPhotos.indexOf(thumbnailAdapter.data[position])
                        context?.let {
                            PhotoPreviewActivity.navigatorToPhotoPreview(
                                it,
                                ArrayList(previewPhotos.map { it.uri }),
                                index
                            )
                        }
                    }

                    else -> Unit
                }
            }
        }
    }


    /**
     * 显示键盘
     */
    private fun showKeyboard(editText: View){
        val inputManager =  requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // 确保获得焦点
        editText.requestFocus()
        // SHOW_IMPLICIT requests the keyboard without forcing it.
        inputManager.showSoftInput(
            editText,
            InputMethodManager.SHOW_IMPLICIT, // 隐式显示
        )
    }

    /**
     * Does nothing once the activity is finishing or destroyed; with icon true the green check or
     * the fail icon is chosen by isSuccess, and with icon false -1 is passed as the icon.
     */
    private fun showToast(tips: String, isSuccess: Boolean = false, icon: Boolean = true) {
        if (activity == null || requireActivity().isFinishing || requireActivity().isDestroyed) return

        context?.let {
            val iconRes = if (icon){
                if (isSuccess){
                    my.com.dorrevia.ewallet.library.ui.R.drawable.kit_toast_check_green
                }else{
                    my.com.dorrevia.ewallet.library.ui.R.drawable.kit_toast_fail
                }
            }else{
                -1
            }
            toast?.cancel()
            toast = showCustomToast(it,tips, iconRes)
        }
    }


    /**
     * Sends only when isFinisSubmit is true and clears it first, so repeated taps or retries
     * cannot start a second request until the submit observer sets it back. starCount is the
     * rating ordinal as a string, only photos with a non-blank file path are sent, and displayName
     * is the unmasked nickname with isAnonymous sent separately.
     */
    private fun submitReview() {
        if (viewModel.isFinisSubmit){
            viewModel.isFinisSubmit = false

            val requestData = MerchantReviewSubmitRequestV2()
            requestData.apply {
                userId = _userId
                brandProfileId = _merchantId
                acquirementId = _acquirementId
                reviewToken = _reviewToken
                pendingReviewId = _pendingReviewId
                starCount = binding.emojiRatingBar.getCurrentCount().ordinal.toValidString()
                reviewContent = binding.textInputComment.text.toValidString()
                docUrlList = thumbnailAdapter.data.asSequence().filter {it.filePath.isNotBlank() }.map { it.filePath }.toList()
                displayName = nickName
                isAnonymous = binding.swithAnonymousBtn.isChecked
                mobileNo  = provideIMobileInfoStorage().queryMobileNumber()
            }

            viewModel.merchantReviewSubmit(requestData)
        }
    }
}
