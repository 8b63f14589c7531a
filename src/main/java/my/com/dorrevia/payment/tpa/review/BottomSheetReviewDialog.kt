package my.com.dorrevia.payment.tpa.review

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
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
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.internal.findActivity
import my.com.dorrevia.common.internal.isViewSafe
import my.com.dorrevia.common.internal.imageloader.ImageLoader
import my.com.dorrevia.common.merchant.MerchantReviewSubmitRequest
import my.com.dorrevia.common.merchant.MerchantReviewSubmitResult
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
import my.com.dorrevia.payment.api.IReviewDialog
import my.com.dorrevia.payment.databinding.PaymentLayoutBottomSheetBinding
import my.com.dorrevia.payment.merchantreview.viewmodel.MerchantReviewViewModel
import my.com.dorrevia.payment.merchantreview.viewmodel.ViewState
import my.com.dorrevia.payment.tpa.review.photo.PhotoBean
import my.com.dorrevia.near_me.ui.valleria.review_dialog.photo.PhotoI18n
import my.com.dorrevia.near_me.ui.valleria.review_dialog.photo.PhotoPreviewActivity
import my.com.dorrevia.payment.tpa.review.photo.PhotoSelectDelegate
import my.com.dorrevia.payment.tpa.review.photo.PhotoUploadViewModel
import my.com.dorrevia.payment.tpa.review.photo.ThumbnailAdapter
import my.com.dorrevia.payment.tpa.review.photo.UploadStatus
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
 * Argument keys for the dialog's Bundle. initData reads the same values as literal strings, so if
 * a value changes here the literal there must change with it.
 */
const val MERCHANT_ID = "merchant_id"

const val TERMINAL_ID = "terminal_id"

const val REVIEW_KEY = "review_key"

const val REVIEW_TYPE = "review_type"

const val PENDING_REVIEW_ID = "pendingReviewId"

const val REVIEW_START = "review_start"

const val MERCHANT_NAME = "merchant_name"

const val MERCHANT_PHOTO = "merchantPhoto"

/**
 * Photo limit. initPhotoView and uploadPhotos compare against a literal 5 rather than this
 * constant, so both places move together with it.
 */
const val MAX_PHOTOS = 5

const val ACQUIREMENT_ID = "acquirement_id"

const val REVIEW_TOKEN = "review_token"

const val PRODUCT_CODE = "productCode"

const val PAYMENT_OUTLET = "outlet"

const val PAYMENT_AMOUNT = "paymentAmount"

const val PAYMENT_TIME = "paymentTime"

const val SUB_MERCHANT_ID = "subMerchantId"

/**
 * Hilt entry point that IReviewDialog callers show via showReviewDialog. All per-review data comes
 * from the arguments Bundle rather than constructor parameters.
 */
@AndroidEntryPoint
class BottomSheetReviewDialog @Inject constructor() : Hilt_BottomSheetReviewDialog(), IReviewDialog {
    /**
     * Stays null when no "review_type" argument is given; in that case initView takes its else
     * branch and the sheet starts collapsed.
     */
    private var reviewType: MerchantReviewType? = null
    /**
     * Delegate that binds PaymentLayoutBottomSheetBinding to the inflated root, so it may only be
     * read while the fragment's view exists.
     */
    private val binding by viewBinding(PaymentLayoutBottomSheetBinding::bind)
    private var _reviewToken: String? = null
    private var _merchantId: String? = null
    private var _acquirementId: String? = null
    private var _paymentAmount: String? = null
    private var _terminalId: String? = null
    private var _subMerchantId: String? = null
    private var _merchantName: String? = null
    /**
     * Null only when arguments itself is null. Bundle.getInt returns 0 for a missing key, so a
     * Bundle without "review_start" yields 0 here, not null.
     */
    private var _reviewStart: Int? = null
    /**
     * The toast currently on screen; showToast cancels it before showing the next one, so toasts
     * never queue up.
     */
    private var toast: Toast? = null
    private var _outlet: String? = null
    private var _paymentTime: String? = null
    private var _productCode: String? = null
    private var _merchantPhoto: String? = null
    private var _pendingReviewId: String? = null
    /**
     * Written by hideBottomButton and saved under KEY_FULL_PAGE, so a recreated dialog reopens in
     * the same mode.
     */
    private var isFullPage: Boolean = false
    val i18n = RateMerchantI18n()
    private val photoI18n = PhotoI18n()
    /**
     * Lazily created, scoped to this fragment, and holding submit state, button state and the
     * isFinisSubmit and handledTokenExpired flags.
     */
    private val viewModel: MerchantReviewViewModel by lazy {
        ViewModelProvider(this)[MerchantReviewViewModel::class.java]
    }
    /**
     * Mirrors the terms checkbox outside Compose so that onSaveInstanceState can save it and the
     * Compose state can be seeded from it.
     */
    private var isTermsChecked = false
    /**
     * True only while onViewStateRestored runs, so switch listeners fired by restored values skip
     * their tracking calls.
     */
    private var isRestoringViews = false

    /**
     * Shared with the host activity, so upload state outlives the dialog; it is cleared only on
     * the confirmed close path.
     */
    private val photoViewModel: PhotoUploadViewModel by activityViewModels()

    /**
     * Read once, when the fragment is constructed; refreshNickName masks it and submitReview sends
     * it unmasked.
     */
    private val nickName = provider(IPersonalInfoStorage::class.java).getName()
    /**
     * Gets deletePhoto as the callback for removing a thumbnail at an adapter position.
     */
    private val thumbnailAdapter = ThumbnailAdapter(::deletePhoto)
    /**
     * Gets uploadPhotos as the callback that receives the picked URIs along with a format-error
     * flag.
     */
    private val photoSelectDelegate = PhotoSelectDelegate(this, photoI18n, ::uploadPhotos)
    /**
     * Account id read when the fragment is constructed and sent as userId with every submission.
     */
    private val _userId: String = Hummingbird.provide(ILoginStorage::class.java).getAccountId()

    companion object {
        // Bundle keys shared by onSaveInstanceState, restoreViewStates and onViewCreated.
        private const val KEY_FULL_PAGE = "is_full_page"
        private const val KEY_COMMENT_TEXT = "comment_text"
        private const val KEY_RATING_VALUE = "rating_value"
        private const val KEY_ANONYMOUS_CHECKED = "anonymous_checked"
        private const val KEY_CHECKBOX_CHECKED = "checkbox_checked"
        private const val KEY_INPUT_FOCUSED = "input_focused"
    }

    /**
     * check box select
     * reference compose component
     *
     **/
    @Composable
    private fun ComposeStickView(state: ViewState) {
        // remember with no key seeds this from isTermsChecked the first time the composable runs.
        // After that, onCheckChanged writes the value both here and back to the field.
        val isTermsSelect = remember { mutableStateOf(isTermsChecked) }
        // Keyed on state, so a new ViewState rebuilds the derived value. Example: the rating gives
        // Active but the box is unticked, so the result is false and the button stays Disabled.
        val submitButtonDynamicState = remember(state) {
            derivedStateOf {
                isTermsSelect.value && state.state == CButtonState.Primary.Active
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Captured here because onLinkPressed runs outside composition and needs an Activity
            // to start the web view.
            val context = LocalContext.current
            CCheckbox.Acceptance(
                checked = isTermsSelect.value,
                text = i18n.termsAndConditions,
                errorText = "",
                onCheckChanged = {
                    isTermsSelect.value = it
                    isTermsChecked = it
                },
                onLinkPressed = { link, _ ->
                    openTnc(context.findActivity(), link)
                    true
                },
                onWarningPressed = {
                    true
                },
            )

            Spacer(
                modifier = Modifier.height(16.dp)
            )

            CButton.Primary.Large(
                modifier = ComponentAttr(
                    widthSize = ComponentSize.MatchParent,
                ),
                state = if (submitButtonDynamicState.value) CButtonState.Primary.Active else CButtonState.Primary.Disabled,
                text = i18n.submitCta(),
                onClick = {
                    val isUploading =
                        thumbnailAdapter.data.any { it.status == UploadStatus.UPLOADING }
                    if (isUploading) {
                        // Reached when any thumbnail is still UPLOADING. Nothing is submitted; the
                        // user is told to wait and must tap again once uploads end.
                        showToast(photoI18n.uploadingTip(), false, false)
                        MerchantReviewPhase1Tracker.merchantMainImagesLoading()
                    } else {
                        // Only sends when the view model's isFinisSubmit flag allows it, so
                        // repeated taps during a request send nothing.
                        submitReview()
                    }
                }
            )

            Spacer(
                modifier = Modifier.height(16.dp)
            )
        }
    }

    /**
     * A position of -1, RecyclerView's no-position value, is ignored. The count text is computed
     * before removeAt, hence the -1: with 3 photos the label reads 2. deleteOssFile gets the bean
     * before removeAt drops it from data.
     */
    private fun deletePhoto(position: Int) {
        if (position == -1) return
        binding.tvPhotosCount.text = i18n.upLoadPhotosCounts(thumbnailAdapter.itemCount - 1)
        photoViewModel.deleteOssFile(thumbnailAdapter.data[position])
        thumbnailAdapter.removeAt(position)
        MerchantReviewPhase1Tracker.merchantMainPhotosRemoved()
        showToast(photoI18n.uploadRemoved(), true, true)
    }

    /**
     * The window type is set only on first creation, not when the dialog is rebuilt from saved
     * state. The show listener runs each time the dialog appears.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())
        if (savedInstanceState == null) {
            dialog.window?.apply {
                attributes = attributes.apply { type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG }
            }
        }
        dialog.setOnShowListener {
            dialog.window?.apply {
                // Resize mode lets the keyboard shrink the sheet rather than cover the comment
                // box; the keyboard starts hidden.
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                @Suppress("DEPRECATION")
                setNavigationBarColor(Color.WHITE)
                WindowCompat.getInsetsController(
                    this,
                    decorView
                ).isAppearanceLightNavigationBars = true
            }
            dialog.findViewById<View>(R.id.design_bottom_sheet)?.apply {
                // Drops the framework listener so that only the compat listener below handles
                // insets for the sheet container.
                setOnApplyWindowInsetsListener(null)
                // Keeps the sheet above the navigation bar by setting its bottom margin to the
                // system-bar bottom inset. The insets are returned unconsumed for child views.
                ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
                    val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                    (view.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = insets.bottom
                    windowInsets
                }
            }
        }
        return dialog
    }

    /**
     * Assigned in onViewCreated. dynamicSetPeekHeight, halfDrawerRatingClick, hideBottomButton and
     * the sheet callback all use it afterwards.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * The measurement is posted so it runs after layout. Peek height becomes the on-screen
     * distance from the top of clLayout to gapLine1: tops at 800px and 1250px give a 450px peek,
     * which replaces the 250dp initial value. The container height is set to MATCH_PARENT at once,
     * not in the post.
     */
    private fun dynamicSetPeekHeight() {
        binding.gapLine1.post {
            // The posted block can run after the view is torn down, so it exits early when the
            // view is no longer safe to touch.
            if (!isViewSafe()) return@post
            // current bottomsheet loc
            val location = IntArray(2)
            binding.clLayout.getLocationOnScreen(location)
            val marginTop = location[1]
            // target view loc
            val targetLocation = IntArray(2)
            binding.gapLine1.getLocationOnScreen(targetLocation)
            val targetY = targetLocation[1]
            bottomSheetBehavior.peekHeight = targetY - marginTop
        }
        val bottomSheet = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheet?.let {
            it.layoutParams = it.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
        }
    }

    /**
     * Shared by the drawer's rating and the emoji bar. Dragging is turned off for good here. A tap
     * while collapsed expands the sheet, and the sheet callback then switches to full page. Any
     * other state only records the main-view rating tap.
     */
    private fun halfDrawerRatingClick() {
        bottomSheetBehavior.isDraggable = false
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            tracker.merchantHalfScreenClickStar()
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            tracker.merchantMainViewClickMerchantRating()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflates the layout by hand; the binding delegate then binds to this root.
        return inflater.inflate(my.com.dorrevia.payment.R.layout.payment_layout_bottom_sheet, container, false)
    }

    override fun onResume() {
        super.onResume()
        try {
            // Flags are applied again on each resume, but only while the dialog is showing and has
            // a window.
            val bottomSheet = dialog ?: return
            if (!bottomSheet.isShowing) return
            val window = bottomSheet.window ?: return
            WindowFlags.applyFlags(window, 2)
        } catch (e: WindowManager.BadTokenException) {
            // A window that is already gone raises BadTokenException here; it is logged, not
            // rethrown.
            LogUtils.e(e, true)
        }
    }

    override fun showReviewDialog(fm: FragmentManager) {
        // Entry point for IReviewDialog callers. The fixed tag names this fragment in the given
        // FragmentManager.
        show(fm, "ReviewDialog")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Any exception while reading the views is logged, and the keys after the failing line are
        // not written.
        try {
            outState.putBoolean(KEY_FULL_PAGE, isFullPage)
            val commentText = binding.textInputComment.text?.toString() ?: ""
            outState.putString(KEY_COMMENT_TEXT, commentText)
            // Saved as the RateStatus ordinal; restoreViewStates passes the same number to
            // setCurrentRating.
            outState.putInt(KEY_RATING_VALUE, binding.emojiRatingBar.getCurrentCount().ordinal)
            outState.putBoolean(KEY_ANONYMOUS_CHECKED, binding.swithAnonymousBtn.isChecked)
            outState.putBoolean(KEY_CHECKBOX_CHECKED, isTermsChecked)
            outState.putBoolean(KEY_INPUT_FOCUSED, binding.textInputComment.hasFocus())
        } catch (e: Exception) {
            LogUtils.e(e, true)
        }
    }

    /**
     * Runs after super.onViewStateRestored, so these values overwrite whatever the views restored
     * themselves. Without a bundle it does nothing.
     */
    private fun restoreViewStates(savedInstanceState: Bundle?) {
        savedInstanceState ?: return
        val commentText = savedInstanceState.getString(KEY_COMMENT_TEXT, "")
        // An empty saved comment is skipped. When text is set, the counter is written directly as
        // well, e.g. 42 characters gives "42/500".
        if (commentText.isNotEmpty()) {
            binding.textInputComment.setText(commentText)
            binding.reviewCount.text = "${commentText.length}/500"
        }
        val ratingValue = savedInstanceState.getInt(KEY_RATING_VALUE, -1)
        // -1 is the default when no rating was saved, so only saved values of 0 or more are
        // applied.
        if (ratingValue >= 0) {
            binding.emojiRatingBar.setCurrentRating(ratingValue)
        }
        isTermsChecked = savedInstanceState.getBoolean(KEY_CHECKBOX_CHECKED, false)
        val isAnonymous = savedInstanceState.getBoolean(KEY_ANONYMOUS_CHECKED, false)
        binding.swithAnonymousBtn.isChecked = isAnonymous
        // 3. 设置匿名测率按钮选择并联动文字显示
        val refresedNickName = refreshNickName(isAnonymous)
        binding.tvAnonymousContent.text = if (isAnonymous) {
            i18n.anonymousHideContent(refresedNickName)
        } else {
            i18n.anonymousContent(refresedNickName)
        }

        val hasInputFocus = savedInstanceState.getBoolean(KEY_INPUT_FOCUSED, false)
        if (hasInputFocus) {
            // Posted so focus and the keyboard request run after the restored layout is attached.
            binding.textInputComment.post {
                binding.textInputComment.requestFocus()
                showKeyboard(binding.textInputComment)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        (activity ?: return).run {
            if (isFinishing || isDestroyed) return
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        // The flag brackets both super and the restore step, and finally clears it even if either
        // throws, so tracking is not muted for good.
        isRestoringViews = true
        try {
            super.onViewStateRestored(savedInstanceState)
            restoreViewStates(savedInstanceState)
        } finally {
            isRestoringViews = false
        }
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first: reviewType, read from the arguments, decides the starting mode and sheet
        // state below.
        initData()
        val isUnpaidReview = reviewType == MerchantReviewType.UN_PAID_REVIEW
        val isPaidPendingReview = reviewType == MerchantReviewType.PAID_PENDING_REVIEW
        // A saved value wins. Otherwise UN_PAID_REVIEW and PAID_PENDING_REVIEW open full page and
        // every other type, including null, opens as the collapsed drawer.
        isFullPage = savedInstanceState?.getBoolean(KEY_FULL_PAGE, isUnpaidReview || isPaidPendingReview)
            ?: (isUnpaidReview || isPaidPendingReview)
        // binding.root.parent is the sheet container that BottomSheetDialog creates. The 250dp
        // peek is a placeholder until dynamicSetPeekHeight measures the real one.
        bottomSheetBehavior = BottomSheetBehavior.from<View>(binding.root.parent as View).apply {
            peekHeight = TngDensityUtil.dp2px(250)
            isHideable = false
            state = if (isUnpaidReview || isPaidPendingReview) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        }
        dynamicSetPeekHeight() // dynamic calculation
        binding.ftExperience.text =
            if (reviewType == MerchantReviewType.PAID_REVIEW) i18n.userExperienceTitle(
                _merchantName ?: ""
            ) else _merchantName ?: ""
        // initView later registers a second throttled click on merchantDown that asks for
        // confirmation.
        ViewUtils.onThrottleClick(binding.merchantDown) {
            dismissAllowingStateLoss()
        }
        binding.ftShowPhotos.text = i18n.ratePhotosTitle()
        binding.reviewHint.text = i18n.editTellMore()
        binding.ftComment.text = i18n.nonRateComment
        binding.ftNaviMerchant.text = i18n.naviMerchantReview()
        binding.textInputComment.hint = i18n.detailComment()
        // While a finger is down, the parent is told not to intercept, so dragging inside the
        // comment box scrolls the text instead of moving the sheet. Release happens on ACTION_UP,
        // and returning false leaves normal EditText handling in place.
        binding.textInputComment.setOnTouchListener { v, event ->
            v.parent?.requestDisallowInterceptTouchEvent(true)
            if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            return@setOnTouchListener false
        }

        // Focus turns the hint and underline blue. On blur the hint turns back to dark and the
        // underline to grey only when the box is empty; with text, the hint stays blue.
        binding.textInputComment.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                tracker.merchantMainViewClickFeedbackBox()
                binding.reviewHint.setTextColor(ContextCompat.getColor(ClientHelper.client.context, my.com.dorrevia.ewallet.library.ui.R.color.tngd_0064FF))
                binding.line.setBackgroundColor(ContextCompat.getColor(ClientHelper.client.context, my.com.dorrevia.common.R.color.tngd_0064FF))
            } else {
                if (binding.textInputComment.text.isNullOrEmpty()) {
                    binding.line.setBackgroundColor(ContextCompat.getColor(ClientHelper.client.context, my.com.dorrevia.common.R.color.tngd_E4E7EA))
                    binding.reviewHint.setTextColor(ContextCompat.getColor(ClientHelper.client.context, my.com.dorrevia.ewallet.library.ui.R.color.tngd_282828))

                } else {
                    binding.reviewHint.setTextColor(ContextCompat.getColor(ClientHelper.client.context, my.com.dorrevia.ewallet.library.ui.R.color.tngd_0064FF))
                }
            }
        }
        binding.textInputComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The counter uses 500 to match the LengthFilter set in initView. For example, 120
            // characters shows "120/500" with a blue underline, and clearing the text shows
            // "0/500" with grey.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    binding.reviewCount.text = "0/500"
                    binding.line.setBackgroundColor(ContextCompat.getColor(ClientHelper.client.context, my.com.dorrevia.common.R.color.tngd_E4E7EA))

                } else {
                    binding.reviewCount.text = "${s.length}/500"
                    binding.line.setBackgroundColor(ContextCompat.getColor(ClientHelper.client.context, my.com.dorrevia.common.R.color.tngd_0064FF))

                }
            }
        })
        binding.ratingStickView.setContent {
            // collectAsState recomposes the sticky view on each new ViewState from the view model.
            ComposeStickView(viewModel.viewState.collectAsState().value)
        }
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

                // EXPANDED switches to full page and COLLAPSED, HALF_EXPANDED and DRAGGING switch
                // to the drawer through hideBottomButton. Any other state, such as SETTLING, only
                // hides the drawer's Compose view.
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (!isViewSafe()) return
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            tracker.merchantMainViewExpose()
                            hideBottomButton(true)
                        }

                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            tracker.merchantHalfScreenShow()
                            hideBottomButton(false)
                        }

                        BottomSheetBehavior.STATE_HIDDEN -> {
                            // Dismisses the dialog if the sheet reaches HIDDEN.
                            dismiss()
                        }

                        BottomSheetBehavior.STATE_HALF_EXPANDED, BottomSheetBehavior.STATE_DRAGGING -> {
                            hideBottomButton(false)
                        }

                        else -> {
                            binding.cvRatingComponent.isVisible = false
                        }
                    }
                }
            })
        // Tapping empty space in the sheet takes focus off the comment box, which resets the
        // underline through the focus listener.
        binding.root.setOnClickListener {
            binding.textInputComment.clearFocus()
        }
        // Order matters: initView sets up the views, hideBottomButton applies the chosen mode,
        // then the observers start.
        initView(binding)
        hideBottomButton(isFullPage)
        observeViewModel()
    }

    private fun openTnc(activity: Activity, link: String) {
        WebViewMicroApp.start(
            activity,
            link
        )
    }

    /**
     * Masks only when the anonymous toggle is on and the name has at least 2 characters, keeping
     * the first and last: "abcde" becomes "a*****e". A 1-character or empty name is returned
     * unchanged.
     */
    private fun refreshNickName(isChecked: Boolean): String {
        // 2. 设置初始昵称逻辑
        return if (isChecked && nickName.isNotEmpty() && nickName.length > 1) {
            nickName.substring(0, 1) + "*****" + nickName.substring(nickName.length - 1)
        } else {
            nickName
        }
    }

    private fun initData() {
        // 1. 获取基础业务参数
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
        // MerchantReviewType.valueOf throws IllegalArgumentException for a string that names no
        // constant.
        reviewType = arguments?.getString("review_type")?.let { MerchantReviewType.valueOf(it) }

    }

    private fun initPhotoView() {
        ViewUtils.onThrottleClick(binding.llPhotosCount) {
            // The upload tap is ignored once the host activity is gone or finishing. At 5 or more
            // thumbnails it only tracks the limit and shows the maximum-photos toast.
            if (activity == null || requireActivity().isFinishing || requireActivity().isDestroyed) return@onThrottleClick
            if (thumbnailAdapter.itemCount >= 5) {
                MerchantReviewPhase1Tracker.merchantMainImagesMaxFivePhotos()
                showToast(photoI18n.uploadMaximumError(), false)
                return@onThrottleClick
            }
            tracker.merchantMainViewClickUploadPhotoVideo()
            photoSelectDelegate.showSelectDialog(requireActivity())
        }

        with(binding.photoRv) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // No item animator, so the status refreshes from notifyDataSetChanged redraw without
            // animation.
            itemAnimator = null
            adapter = thumbnailAdapter
            addItemDecoration(
                HorizontalSpaceItemDecoration(
                    TngDensityUtil.dp2px(16),
                    TngDensityUtil.dp2px(8),
                    TngDensityUtil.dp2px(16)
                )
            )
        }
        thumbnailAdapter.setOnItemClickListener { _, _, position ->
            val data = thumbnailAdapter.data[position]
            val status = data.status
            // A failed thumbnail is retried by uploading just that bean again. Thumbnails still
            // UPLOADING do nothing on tap.
            if (status is UploadStatus.FAILURE) {
                photoViewModel.uploadPhotos(listOf(data))
            } else if (status is UploadStatus.SUCCESS) {
                // The preview gets only the successful photos, so the index is taken within that
                // filtered list. For data [done, failed, done], tapping position 2 opens the
                // preview at index 1.
                val filteredPhotoBean = thumbnailAdapter.data.filter { it.status == UploadStatus.SUCCESS }
                val indexOf = filteredPhotoBean.indexOf(thumbnailAdapter.data[position])
                PhotoPreviewActivity.navigatorToPhotoPreview(context ?: return@setOnItemClickListener,
                    ArrayList(filteredPhotoBean.map { it.uri }), indexOf)
            }
        }
    }

    private val tracker = BottomSheetReviewDialogTracker()
    /**
     * Corner radius in pixels for the rounded merchant avatar.
     */
    private val corner = TngDensityUtil.dp2px(8)
    private fun initView(binding: PaymentLayoutBottomSheetBinding) {
        // Submit starts Disabled and becomes Active only once the rating listener reports a
        // non-EMPTY rating.
        viewModel.updateViewState(ViewState(CButtonState.Primary.Disabled))

        binding.cvRatingComponent.setContent {
            TngdTheme(textStyleVersion = TextStyleVersion.VERSION_1) {
                // The drawer's rating expands the sheet through halfDrawerRatingClick and is then
                // copied into emojiRatingBar, whose listener sets the button state and caption.
                ReviewDrawer(
                    title = i18n.userExperienceTitle(_merchantName ?: ""),
                    content = i18n.nonRateComment,
                    onCloseClick = {
                        dismissAllowingStateLoss()
                    },
                    onRatingChanged = { rating ->
                        this.halfDrawerRatingClick()
                        binding.emojiRatingBar.setCurrentRating(rating.toInt())
                    }
                )
            }
        }
        // rating change listener
        binding.emojiRatingBar.setRateChangeListener(object :
            EmojiRatingBarView.OnRateChangeListener {
            override fun onRateChanged(rateStatus: RateStatus) {
                this@BottomSheetReviewDialog.halfDrawerRatingClick()
                // Any rating other than EMPTY enables submit; going back to EMPTY disables it
                // again and leaves the caption unchanged.
                if (rateStatus != RateStatus.EMPTY) {
                    viewModel.updateViewState(ViewState(CButtonState.Primary.Active))
                } else {
                    viewModel.updateViewState(ViewState(CButtonState.Primary.Disabled))
                }
                when (rateStatus) {
                    RateStatus.AWFUL -> binding.ftComment.text = i18n.oneStar()
                    RateStatus.BAD -> binding.ftComment.text = i18n.twoStar()
                    RateStatus.OKAY -> binding.ftComment.text = i18n.threeStar()
                    RateStatus.GOOD -> binding.ftComment.text = i18n.fourStar()
                    RateStatus.GREAT -> binding.ftComment.text = i18n.fiveStar()
                    else -> {/*EMPTY*/
                    }
                }
            }
        })
        // PAID_REVIEW ignores the start rating. Other types apply it, which is 0 when the argument
        // Bundle lacks "review_start".
        if (reviewType != MerchantReviewType.PAID_REVIEW) {
            _reviewStart?.let { binding.emojiRatingBar.setCurrentRating(it) }
        }
        // page show case branch
        when (reviewType) {
            // PAID_REVIEW hides avatar and visit time, UN_PAID_REVIEW shows only the avatar, and
            // every other type, including null, shows the avatar plus a formatted visit time when
            // _paymentTime is not empty.
            MerchantReviewType.PAID_REVIEW -> {
                binding.ImageAvatar.visibility = View.GONE
                binding.ftExperienceTime.visibility = View.GONE
            }

            MerchantReviewType.UN_PAID_REVIEW -> {
                binding.ImageAvatar.visibility = View.VISIBLE
                binding.ftExperienceTime.visibility = View.GONE
            }

            else -> {
                binding.ImageAvatar.visibility = View.VISIBLE
                binding.ftExperienceTime.visibility = (!_paymentTime.isNullOrEmpty()).toVisibility()
                binding.ftExperienceTime.text = _paymentTime?.let {
                    // _paymentTime is passed to TimeUtils.formTimeMils with the display pattern,
                    // and the result goes into the visit-time text.
                    val timeReality = TimeUtils.formTimeMils(
                        it,
                        "dd MMM yyyy, hh:mm a"
                    )
                    i18n.getVisitTime(timeReality)
                }
            }
        }
        if (reviewType != MerchantReviewType.PAID_REVIEW) {
            // The avatar is not loaded for PAID_REVIEW, where it is hidden. DiskCacheStrategy.NONE
            // keeps the merchant photo out of Glide's disk cache.
            ImageLoader.load(requireContext(), _merchantPhoto)
                .placeholder(my.com.dorrevia.common.R.drawable.merchant_avatar_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transformers(CenterCrop(), RoundedCorners(corner))
                .into(binding.ImageAvatar)
        }

        // 4. 根据 EMOJI 开关配置输入框过滤器
        binding.textInputComment.filters = if (merchantEmojiDisable()) {
            // The emoji filter is added only when merchantEmojiDisable() is true; both branches
            // cap the comment at 500 characters.
            arrayOf(EmojiInputFilter(), InputFilter.LengthFilter(500))
        } else {
            arrayOf(InputFilter.LengthFilter(500))
        }
        // 5. 图片计数和文案初始状态
        binding.tvPhotosCount.text = i18n.upLoadPhotosCounts(0)
        binding.tvAnonymousTitle.text = i18n.anonymousTitle()
        // Skips tracking while isRestoringViews is set but always refreshes the text, showing the
        // masked name when checked and the full name otherwise.
        binding.swithAnonymousBtn.setOnCheckedChangeListener { _, isChecked ->
            if (!isRestoringViews) tracker.merchantMainViewClickToggleanonymous()
            val refresedNickName = refreshNickName(isChecked)
            binding.tvAnonymousContent.text = if (isChecked) {
                i18n.anonymousHideContent(refresedNickName)
            } else {
                i18n.anonymousContent(refresedNickName)
            }
        }
        val refresedNickName = refreshNickName(binding.swithAnonymousBtn.isChecked)
        // Always sets the non-anonymous text. restoreViewStates runs later and rewrites it from
        // the saved toggle.
        binding.tvAnonymousContent.text = i18n.anonymousContent(refresedNickName)
        // The first lambda runs on cancel and only tracks. The second clears the shared photo
        // upload data before dismissing, so the next review starts with no photos.
        ViewUtils.onThrottleClick(binding.merchantDown) {
            tracker.merchantMainViewClickClose()
            CommonHorizontalDialog.show(
                requireActivity(),
                CommonHorizontalDialog.DialogProperties(
                    i18n.confirmDialogTitle(), i18n.confirmDialogContent(),
                    i18n.confirmDialogPositive(), i18n.confirmDialogNegative()
                ),
                {
                    tracker.merchantMainViewConfirmCancel()
                },
                {
                    photoViewModel.clearDataWhenLeavePage()
                    tracker.merchantMainViewConfirmClose()
                    dismiss()
                },
                false)
        }
        // The drawer's close button dismisses at once, with no confirmation and without clearing
        // photo data.
        ViewUtils.onThrottleClick(binding.closeBtn) {
            tracker.merchantHalfScreenClickClose()
            dismiss()
        }
        initPhotoView()
        // Tapping the header clears focus and also hides the keyboard, unlike the root click
        // above.
        binding.top.setOnClickListener {
            binding.textInputComment.clearFocus()
            hideKeyboard(binding.textInputComment)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeViewModel() {
        // Every non-Loading state hides the host's loading indicator. Success and Failure both set
        // isFinisSubmit back to true, which lets submitReview send again.
        viewModel.merchantReviewSubmitState.observe(this) { state ->
            if (state !is CommonState.Loading) {
                (activity as? BaseActivity)?.hideLoading()
            }
            when (state) {
                is CommonState.Success -> {
                    viewModel.isFinisSubmit = true
                    onSubmitSuccess(state)
                }

                is CommonState.Failure -> {
                    viewModel.isFinisSubmit = true
                    // A failure caused by CancelException ends here silently, with no error
                    // screen.
                    if (state.throwable.cause is CancelException) return@observe
                    onSubmitFailure(state)
                }

                is CommonState.Loading -> (activity as? BaseActivity)?.showLoading()
            }
        }

        viewModel.merchantReviewTokenState.observe(this) {
            // Ignored until onSubmitFailure sets handledTokenExpired, so token queries are acted
            // on only on that path. Success stores the new token and resubmits; failure closes the
            // dialog.
            if (!viewModel.handledTokenExpired) return@observe
            if (it !is CommonState.Loading) {
                (activity as? BaseActivity)?.hideLoading()
            }
            when (it) {
                is CommonState.Failure -> dismiss()
                is CommonState.Loading -> (activity as? BaseActivity)?.showLoading()
                is CommonState.Success -> {
                    _reviewToken = it.data.reviewToken
                    submitReview()
                }
            }
        }

        // Each upload update redraws the whole strip. A list with several failures still shows one
        // error toast, because the loop breaks at the first.
        photoViewModel.observeUpload(this) {
            thumbnailAdapter.notifyDataSetChanged()
            if (it.isEmpty()) return@observeUpload
            for (item in it) {
                if (item.status is UploadStatus.FAILURE) {
                    MerchantReviewPhase1Tracker.merchantMainImagesUploadFailed()
                    showToast(photoI18n.uploadGeneralError(), false)
                    break
                }
            }
        }
    }

    private fun onSubmitFailure(state: CommonState.Failure) {
        // One NetworkException status gets a single retry: the first time it sets
        // handledTokenExpired and asks for a new review token, and a repeat closes the dialog.
        // isFinisSubmit is already true by then, so the token observer's submitReview goes
        // through.
        if ((state.throwable as? NetworkException)?.status == "TE511007115") {
            if (viewModel.handledTokenExpired) {
                dismiss()
            } else {
                viewModel.handledTokenExpired = true
                viewModel.queryMerchantReviewToken(
                    merchantId = _merchantId.toValidString(),
                    acquirementId = _acquirementId.toValidString(),
                    paymentTime = _paymentTime,
                    paymentAmount = _paymentAmount,
                    terminalId = _terminalId,
                    subMerchantId = _subMerchantId,
                    productCode = _productCode,
                )
            }
        } else {
            // Other failures map to an error screen type: weak network first, then rate limit,
            // then one status that gets the CUSTOM full-page screen, otherwise the generic popup.
            val errorType = when {
                state.isWeakNetwork() -> {
                    ErrorScreenTypes.POP_CONNECTION_WEAK
                }
                state.isRateLimit() -> {
                    ErrorScreenTypes.POP_RATE_LIMIT
                }
                (state.throwable as? NetworkException)?.status == "TE511007121" -> {
                    ErrorScreenTypes.CUSTOM
                }
                else -> ErrorScreenTypes.POP_GENERIC
            }
            showErrorDialog(errorType)
        }
    }

    private fun onSubmitSuccess(it: CommonState.Success<MerchantReviewSubmitResult>) {
        if (it.data.reviewSuccess) {
            // Sends an empty result under "review_key", the REVIEW_KEY value, to the parent
            // FragmentManager before closing.
            parentFragmentManager.setFragmentResult("review_key", Bundle())
            dismissAllowingStateLoss()
        } else {
            // A Success response with reviewSuccess false is shown as the generic error popup.
            showErrorDialog(ErrorScreenTypes.POP_GENERIC)
        }
    }

    private fun hideKeyboard(view: View) {
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // The cast is nullable, so a missing service skips the call instead of throwing.
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun showKeyboard(view: View) {
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Focuses the view itself so showSoftInput has a focused target; here the cast is non-null
        // and throws if the service is missing.
        view.requestFocus()
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun showToast(tips: String, success: Boolean = false, hasIcon: Boolean = true) {
        if (activity == null || activity?.isFinishing == true || activity?.isDestroyed == true) return
        val context = context ?: return
        // -1 is passed as the icon when hasIcon is false. Otherwise success picks the green check
        // and failure the fail icon.
        val icon = if (!hasIcon) -1 else if (success) {
            my.com.dorrevia.ewallet.library.ui.R.drawable.kit_toast_check_green
        } else {
            my.com.dorrevia.ewallet.library.ui.R.drawable.kit_toast_fail
        }
        toast?.cancel()
        toast = showCustomToast(context, tips, icon)
    }

    private fun showErrorDialog(errorType: ErrorScreenTypes) {
        // CUSTOM builds a full-page screen with its own image, title, body and button; other types
        // use the stock popup layout for that type.
        val errScreenFragment = if (errorType == ErrorScreenTypes.CUSTOM) {
            buildErrorScreenDialogFragment(
                ErrorScreenTypes.CUSTOM,
                ErrorScreenLayoutMode.FULL,
                resId = my.com.dorrevia.common.R.drawable.common_img_eligibility,
                title = i18n.reviewLimitTitle(),
                body = i18n.reviewLimitContent(),
                i18n.reviewLimitCta(),
                null,
                false,
            )
        } else {
            buildErrorScreenDialogFragment(errorType, ErrorScreenLayoutMode.DIALOG)
        }

        // 继续使用子 FragmentManager 注册监听
        val fragmentManager = childFragmentManager
        // The listener is registered on childFragmentManager with this fragment as its lifecycle
        // owner, and clears itself after the first result.
        fragmentManager.setFragmentResultListener(
            "ES_REQUEST_KEY",
            this@BottomSheetReviewDialog
        ) { _, result ->
            val state = if (isAtLeastTiramisu()) {
                result.getSerializable(
                    "ES_STATE",
                    ErrorScreenEventStates::class.java
                )
            } else {
                result.getSerializable("ES_STATE") as? ErrorScreenEventStates
            }
            val isRetryState = state == ErrorScreenEventStates.RETRY
            // Retry closes only the error screen and submits again with the current form. Any
            // other choice on the CUSTOM screen closes the whole review dialog; on other types
            // only the error screen closes.
            if (isRetryState) {
                errScreenFragment.dismiss()
                submitReview()
            } else {
                if (errorType == ErrorScreenTypes.CUSTOM) {
                    dismiss()
                } else {
                    errScreenFragment.dismiss()
                }
            }
            fragmentManager.clearFragmentResultListener("ES_REQUEST_KEY")
        }
        errScreenFragment.show(fragmentManager, null)
    }

    private fun submitReview() {
        // isFinisSubmit is cleared before the request and set again by the submit observer on
        // Success or Failure, so at most one submission is in flight.
        if (viewModel.isFinisSubmit) {
            viewModel.isFinisSubmit = false
            viewModel.merchantReviewSubmit(MerchantReviewSubmitRequest().apply {
                userId = _userId
                merchantId = _merchantId
                acquirementId = _acquirementId
                reviewToken = _reviewToken
                terminalId = _terminalId
                subMerchantId = _subMerchantId
                pendingReviewId = _pendingReviewId
                // The star count is the RateStatus ordinal turned into a string.
                starCount = binding.emojiRatingBar.getCurrentCount().ordinal.toValidString()
                reviewContent = binding.textInputComment.text.toValidString()
                // Only photos whose filePath is not blank are sent.
                docUrlList = thumbnailAdapter.data
                    .filter { it.filePath.isNotBlank() }
                    .map { it.filePath }
                // The unmasked name is sent; anonymity is carried by the isAnonymous flag.
                displayName = nickName
                isAnonymous = binding.swithAnonymousBtn.isChecked
                mobileNo = provideIMobileInfoStorage().queryMobileNumber()
            })
        }
    }

    private fun uploadPhotos(photos: List<Uri>, hasFormatError: Boolean) {
        if (activity == null || requireActivity().isFinishing || requireActivity().isDestroyed) return
        // A format error shows its toast but does not stop the valid photos below from being
        // added.
        if (hasFormatError) {
            showToast(photoI18n.uploadFormatError(), false)
            MerchantReviewPhase1Tracker.merchantMainImagesFormatNotSupported()
        }
        val itemCount = thumbnailAdapter.itemCount
        // The over-limit toast shows whenever the total would pass 5, and the extra photos are
        // dropped. With 3 existing and 4 picked: toast, 2 photos kept, count reads 5.
        if (itemCount + photos.size > 5) showToast(photoI18n.uploadMaximumError(), false)
        if (photos.isEmpty()) return

        val ableCount = 5 - itemCount
        if (ableCount <= 0) return
        val photoSubList = photos.take(ableCount)
        binding.tvPhotosCount.text = i18n.upLoadPhotosCounts(itemCount + photoSubList.size)
        // New beans start UPLOADING, which blocks submit until the observer reports their final
        // status.
        val data = photoSubList.map { PhotoBean(it, UploadStatus.UPLOADING) }
        thumbnailAdapter.addData(data)
        photoViewModel.uploadPhotos(data)
    }

    /**
     * Also called by the sheet callback, so it must stay cheap and do nothing once the view is
     * unsafe. Full page shows the form and sticky submit, hides the drawer and close button, and
     * turns dragging off. Drawer mode shows the drawer and close button, hides the sticky view,
     * and does not turn dragging back on.
     */
    fun hideBottomButton(fullPage: Boolean) {
        if (!isViewSafe()) return
        // Reset visibility
        this.isFullPage = fullPage
        if (fullPage) {
            binding.cvRatingComponent.isVisible = false
            binding.clRatingComponent.isVisible = true
            binding.commonTitleView.isVisible = true
            binding.ratingStickView.isVisible = true
            binding.closeBtn.isVisible = false
            bottomSheetBehavior.isDraggable = false
        } else {
            binding.cvRatingComponent.isVisible = true
            binding.clRatingComponent.isVisible = true
            binding.viewLine.isVisible = false
            binding.commonTitleView.isVisible = false
            binding.ratingStickView.isVisible = false
            binding.closeBtn.isVisible = true
        }
    }
}
