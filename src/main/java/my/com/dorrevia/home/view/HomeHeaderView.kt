/*
 * HomeHeaderView inflates the home header layout, binds its child views, and attaches a
 * cross-border panel and a user-profile panel that are either passed in or found in its own
 * layout. It also hosts an optional Compose toast and runs a timed rotation of "capsules".
 * loadCapsules builds a list with the Malaysia capsule at index 0 followed by the dynamic ones and
 * sets a Compose index state. A ComposeView crossfades to whatever that index points at, while a
 * lifecycle coroutine advances the index after each capsule's delay. A failed dynamic capsule
 * rolls back to index 0 and stops the timer. initCrossBorder must run before loadCapsules or
 * getHeaderIcon, because those read lateinit fields it assigns.
 */
package my.com.dorrevia.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.alipay.plus.android.cdp.ui.CdpLayout
import com.torlador.uikitsdk.view.CircleImageView
import com.torlador.uikitsdk.view.FontTextView
import com.torlador.uikitsdk.view.TriangleView
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import my.com.dorrevia.common.aliservice.amcs.HideBalanceAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.Source
import my.com.dorrevia.common.di.ImageLoaderEntryPoint
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.home.R
import my.com.dorrevia.home.ui.capsule.CapsuleItem
import my.com.dorrevia.home.ui.capsule.CapsuleStyle
import my.com.dorrevia.home.ui.capsule.DynamicCapsuleContent
import my.com.dorrevia.home.ui.capsule.DynamicCapsuleData
import my.com.dorrevia.home.ui.capsule.LocalCapsuleStyle
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.toast.controller.CToastHost
import my.com.dorrevia.uikit_v2.toast.controller.ToastHostState
import my.com.dorrevia.uikit_v2.toast.controller.rememberToastHost
import my.com.dorrevia.uikit_v2.toast.model.CToastState

class HomeHeaderView : BaseHeaderView {
    companion object {
        /**
         * Records which capsule layout was last applied, so initCrossBorder can pick matching
         * visibilities for the two capsule views.
         */
        private enum class CapsuleType {
            MALAYSIA,
            DYNAMIC
        }

        // Static: shared across instances so a recreated HomeHeaderView restores the last visible capsule type
        private var lastVisibleCapsuleType: CapsuleType = CapsuleType.MALAYSIA
    }

    private var mToast: ComposeView? = null
    var ivBackground: ImageView

    var balanceTouchArea: View

    var tvBalanceAmount: FontTextView
    var ivTotalBalance: ImageView
    var btnReload: FontTextView
    val tvReloadCornerMark: FontTextView
    val ivReloadIvCornerMarkReddot: ImageView
    var tvTextTransactionHistory: FontTextView
    var ivShieldIcon: ImageView
    var tvHomeSecurityAccount: FontTextView

    var viewTriangle: TriangleView
    var tvHomeRefreshTime: FontTextView
    var rlHeadView: RelativeLayout
    var ivEye: ImageView
    var ivShieldIcon1: ImageView
    var shieldContainer: View
    var ivTapArrow: ImageView
    var cdpLayout: CdpLayout

    /**
     * The lateinit fields below are assigned only by initCrossBorder and initUser; reading one
     * before the matching init call throws UninitializedPropertyAccessException.
     */
    lateinit var cbLayout: CrossBorderView
    lateinit var cbPlanIv: LottieAnimationView
    lateinit var cdpNotification: ImageView
    lateinit var crossCLayout: ConstraintLayout
    lateinit var crossRlLayout: RelativeLayout
    lateinit var dynamicCapsule: ComposeView
    lateinit var ivEkycNotification: ImageView
    lateinit var ivNotification: ImageView
    lateinit var ivProfileAvatar: CircleImageView
    lateinit var ivSelectBg: ImageView
    lateinit var malaysiaCapsule: ConstraintLayout
    lateinit var nationalIcon: ImageView
    lateinit var nationalName: FontTextView
    lateinit var tvAssetTitle: FontTextView
    lateinit var userLayout: UserProfileView

    /**
     * Filled in from inside the toast composition by initToast; stays null when the toast is
     * disabled or not yet composed, and showErrorToast then does nothing.
     */
    private var toastHostState: ToastHostState? = null

    // Capsule rotation state
    private var currentCapsuleIndexState = mutableStateOf(0)
    /**
     * Read both by the Compose content and by the rotation coroutine; as a plain field, replacing
     * it does not itself trigger recomposition, only a change to currentCapsuleIndexState does.
     */
    private var allCapsulesCache = listOf<CapsuleItem>()  // Cached list: Malaysia + dynamic
    /**
     * Non-null while a rotation may be running; startCapsuleRotation checks isActive on it to
     * avoid launching a second timer.
     */
    private var capsuleRotationJob: Job? = null
    /**
     * Replaced on every loadCapsules call, so advances and rollbacks always report to the most
     * recent caller.
     */
    private var onCapsuleIndexChangedCallback: ((Int) -> Unit)? = null
    /**
     * -1 means no load has recorded a generation yet, so the first loadCapsules call never forces
     * a reset to index 0.
     */
    private var lastResetGeneration = -1
    private var lastDisplayedIndex = -1
    /**
     * Guards dynamicCapsule.setContent so the composition is created once; later loads only change
     * the index state and the cache it reads.
     */
    private var isComposeContentInitialized = false

    /**
     * All three constructors inflate the same layout with this as root and bind the same views, so
     * a new bound view must be added to each of them.
     */
    constructor(context: Context) : super(context) {
        val view: View = LayoutInflater.from(getContext()).inflate(R.layout.home_view_header, this)
        ivBackground = view.findViewById(R.id.home_header_iv_bg)

        balanceTouchArea = view.findViewById(R.id.space_balance)

        tvBalanceAmount = view.findViewById(R.id.home_balance_tv_amount)
        ivTotalBalance = view.findViewById(R.id.iv_totalbalance)
        btnReload = view.findViewById(R.id.home_reload_tv_big)
        tvReloadCornerMark = view.findViewById(R.id.home_reload_tv_cornermark_text)
        ivReloadIvCornerMarkReddot = view.findViewById(R.id.home_reload_iv_cornermark_reddot)
        tvTextTransactionHistory = view.findViewById(R.id.tv_text_transaction_history)
        ivShieldIcon = view.findViewById(R.id.home_wallet_safe_shield)
        tvHomeSecurityAccount = view.findViewById(R.id.tv_home_security_account)
        viewTriangle = view.findViewById(R.id.view_triangle)
        tvHomeRefreshTime = view.findViewById(R.id.tv_home_refresh_time)
        rlHeadView = view.findViewById(R.id.rl_head_view)
        ivEye = view.findViewById(R.id.iv_eye)
        ivShieldIcon1 = view.findViewById(R.id.home_wallet_safe_shield1)
        shieldContainer = view.findViewById(R.id.wallet_safe_container)
        ivTapArrow = view.findViewById(R.id.iv_tap_arrow)
        cdpLayout = view.findViewById(R.id.cdp_layout_inner)
    }

    constructor(context: Context, attrs: AttributeSet) : super(
        context, attrs
    ) {
        val view: View = LayoutInflater.from(getContext()).inflate(R.layout.home_view_header, this)
        ivBackground = view.findViewById(R.id.home_header_iv_bg)

        balanceTouchArea = view.findViewById(R.id.space_balance)

        tvBalanceAmount = view.findViewById(R.id.home_balance_tv_amount)
        ivTotalBalance = view.findViewById(R.id.iv_totalbalance)
        btnReload = view.findViewById(R.id.home_reload_tv_big)
        tvReloadCornerMark = view.findViewById(R.id.home_reload_tv_cornermark_text)
        ivReloadIvCornerMarkReddot = view.findViewById(R.id.home_reload_iv_cornermark_reddot)
        tvTextTransactionHistory = view.findViewById(R.id.tv_text_transaction_history)
        ivShieldIcon = view.findViewById(R.id.home_wallet_safe_shield)
        tvHomeSecurityAccount = view.findViewById(R.id.tv_home_security_account)
        viewTriangle = view.findViewById(R.id.view_triangle)
        tvHomeRefreshTime = view.findViewById(R.id.tv_home_refresh_time)
        rlHeadView = view.findViewById(R.id.rl_head_view)
        ivEye = view.findViewById(R.id.iv_eye)
        ivShieldIcon1 = view.findViewById(R.id.home_wallet_safe_shield1)
        shieldContainer = view.findViewById(R.id.wallet_safe_container)
        ivTapArrow = view.findViewById(R.id.iv_tap_arrow)
        cdpLayout = view.findViewById(R.id.cdp_layout_inner)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val view: View = LayoutInflater.from(getContext()).inflate(R.layout.home_view_header, this)
        ivBackground = view.findViewById(R.id.home_header_iv_bg)

        balanceTouchArea = view.findViewById(R.id.space_balance)

        tvBalanceAmount = view.findViewById(R.id.home_balance_tv_amount)
        ivTotalBalance = view.findViewById(R.id.iv_totalbalance)
        btnReload = view.findViewById(R.id.home_reload_tv_big)
        tvReloadCornerMark = view.findViewById(R.id.home_reload_tv_cornermark_text)
        ivReloadIvCornerMarkReddot = view.findViewById(R.id.home_reload_iv_cornermark_reddot)
        tvTextTransactionHistory = view.findViewById(R.id.tv_text_transaction_history)
        ivShieldIcon = view.findViewById(R.id.home_wallet_safe_shield)
        tvHomeSecurityAccount = view.findViewById(R.id.tv_home_security_account)
        viewTriangle = view.findViewById(R.id.view_triangle)
        tvHomeRefreshTime = view.findViewById(R.id.tv_home_refresh_time)
        rlHeadView = view.findViewById(R.id.rl_head_view)
        ivEye = view.findViewById(R.id.iv_eye)
        ivShieldIcon1 = view.findViewById(R.id.home_wallet_safe_shield1)
        shieldContainer = view.findViewById(R.id.wallet_safe_container)
        ivTapArrow = view.findViewById(R.id.iv_tap_arrow)
        cdpLayout = view.findViewById(R.id.cdp_layout_inner)
    }

    /**
     * Returns the Lottie view taken from the cross-border panel; this requires initCrossBorder to
     * have run first.
     */
    override fun getHeaderIcon(): LottieAnimationView {
        return cbPlanIv
    }

    /**
     * Uses the supplied panel, or falls back to the cross_rl view in this header's own layout,
     * then makes it visible and copies its child references into this view's fields.
     */
    fun initCrossBorder(view: CrossBorderView?) {
        if (view != null) {
            cbLayout = view
        } else {
            cbLayout = findViewById(R.id.cross_rl)
        }
        cbLayout.visibility = View.VISIBLE

        tvAssetTitle = cbLayout.tvAssetTitle
        crossRlLayout = cbLayout.crossRlLayout
        crossCLayout = cbLayout.crossCLayout
        nationalIcon = cbLayout.nationalIcon
        nationalName = cbLayout.nationalName
        ivSelectBg = cbLayout.ivSelectBg
        cbPlanIv = cbLayout.cbPlanIv
        malaysiaCapsule = cbLayout.malaysiaCapsule
        dynamicCapsule = cbLayout.dynamicCapsule

        // Restore visibility to match the capsule that was last showing
        when (lastVisibleCapsuleType) {
            // In the MALAYSIA case both views stay visible, and only DYNAMIC hides
            // malaysiaCapsule; because the companion field outlives instances, a recreated header
            // starts with the layout its predecessor last showed.
            CapsuleType.MALAYSIA -> {
                malaysiaCapsule.visibility = View.VISIBLE
                dynamicCapsule.visibility = View.VISIBLE
            }
            CapsuleType.DYNAMIC -> {
                malaysiaCapsule.visibility = View.GONE
                dynamicCapsule.visibility = View.VISIBLE
            }
        }
    }
    /**
     * The toast content is set only when HideBalanceAmcsCenter.isEnable(Source.HOME) is true;
     * otherwise the ComposeView is left empty and toastHostState stays null.
     */
    fun initToast(toast: ComposeView) {
        if (HideBalanceAmcsCenter.isEnable(Source.HOME)) {
            toast.setContent {
                // rememberToastHost keeps one host across recompositions; copying it into the
                // field lets showErrorToast reach it from outside composition.
                val hostState = rememberToastHost().also {
                    toastHostState = it
                }
                CToastHost(hostState = hostState)
            }
        }
    }

    /**
     * Uses the supplied profile panel or falls back to home_aval in this layout, then exposes its
     * avatar and notification icons through this view's fields.
     */
    fun initUser(view: UserProfileView?) {
        if (view != null) {
            userLayout = view
        } else {
            userLayout = findViewById(R.id.home_aval)
        }
        userLayout.visibility = View.VISIBLE
        ivProfileAvatar = userLayout.ivProfileAvatar
        ivNotification = userLayout.ivNotification
        cdpNotification = userLayout.cdpNotification
        ivEkycNotification = userLayout.ivEkycNotification
    }

    /**
     * Load and display sequential capsules
     *
     * @param dynamicCapsuleList List of dynamic capsules
     * @param initialCapsuleIndex Starting capsule index (0 = Malaysia, 1+ = dynamic)
     * @param resetGeneration Generation number to detect forced reset
     * @param lifecycleOwner Lifecycle owner for coroutine scope
     * @param onCapsuleIndexChanged Callback when capsule advances or rolls back
     */
    fun loadCapsules(
        searchStyle: Boolean = false,
        dynamicCapsuleList: List<DynamicCapsuleData>,
        initialCapsuleIndex: Int = 0,
        resetGeneration: Int = 0,
        lifecycleOwner: LifecycleOwner,
        onCapsuleIndexChanged: (Int) -> Unit = {},
    ) {
        // searchStyle is not in the doc above: when true, dynamic capsules are drawn with a
        // CapsuleStyle of width 100, height 30 and padding 12; otherwise the default style is
        // used.
        LogUtils.d("HomeHeaderView - Loading ${dynamicCapsuleList.size} capsules at index $initialCapsuleIndex")

        // With no dynamic data, the timer is stopped and both views are shown; the generation is
        // still recorded, so a later load with the same generation does not count as a reset.
        if (dynamicCapsuleList.isEmpty()) {
            // Ensure both capsules visible if no dynamic data
            malaysiaCapsule.visibility = View.VISIBLE
            dynamicCapsule.visibility = View.VISIBLE
            stopCapsuleRotation()
            lastResetGeneration = resetGeneration
            return
        }

        // Build complete capsule list: Malaysia (index 0) + dynamic capsules
        allCapsulesCache = mutableListOf<CapsuleItem>().apply {
            // Add Malaysia capsule at the beginning
            add(CapsuleItem.MalaysiaCapsule)
            // Add all dynamic capsules
            addAll(dynamicCapsuleList.mapIndexed { index, data ->
                CapsuleItem.DynamicCapsule(data, index)
            })
        }
        // The callback must be stored before the reset check and the timer start, because both
        // advance and rollback invoke the stored callback.
        this.onCapsuleIndexChangedCallback = onCapsuleIndexChanged

        // Check if we need to reset to Malaysia capsule
        val actualInitialIndex = if (lastResetGeneration != -1 && resetGeneration != lastResetGeneration) {
            // A reset happens only when a generation was recorded earlier and the new one differs.
            // For example, lastResetGeneration 2 and resetGeneration 3 give index 0 and call
            // onCapsuleIndexChanged(0) before the state is set.
            LogUtils.d("HomeHeaderView - Resetting to Malaysia capsule")
            onCapsuleIndexChanged(0)
            0
        } else {
            initialCapsuleIndex
        }

        // initialCapsuleIndex is not range-checked: with 3 dynamic capsules the list size is 4, so
        // index 5 takes the null branches below, and the rotation loop exits at once because 5 is
        // not less than 4.
        currentCapsuleIndexState.value = actualInitialIndex
        lastResetGeneration = resetGeneration

        // Set initial visibility based on capsule type
        when (val item = allCapsulesCache.getOrNull(actualInitialIndex)) {
            is CapsuleItem.DynamicCapsule -> {
                // A dynamic capsule hides the native Malaysia layout and leaves the ComposeView to
                // draw the capsule.
                malaysiaCapsule.visibility = View.GONE
                dynamicCapsule.visibility = View.VISIBLE
                lastVisibleCapsuleType = CapsuleType.DYNAMIC
            }
            is CapsuleItem.MalaysiaCapsule, null -> {
                // Index 0 and an out-of-range index both fall back to the Malaysia layout with
                // both views visible.
                malaysiaCapsule.visibility = View.VISIBLE
                dynamicCapsule.visibility = View.VISIBLE
                lastVisibleCapsuleType = CapsuleType.MALAYSIA
            }
        }
        lastDisplayedIndex = actualInitialIndex

        // Set the ComposeView content only once
        if (!isComposeContentInitialized) {
            // The flag is set before setContent; the lambda keeps the searchStyle value from this
            // first call, so a later call with a different value does not change the style, while
            // index and cache changes do reach it.
            isComposeContentInitialized = true
            dynamicCapsule.setContent {
                val context = LocalContext.current
                // remember keeps a single image loader, fetched from the Hilt application entry
                // point, for the life of this composition instead of fetching it on every
                // recomposition.
                val imageLoader = remember {
                    EntryPointAccessors.fromApplication(
                        context.applicationContext,
                        ImageLoaderEntryPoint::class.java
                    ).imageLoader()
                }
                // Reading the state through the delegate subscribes the composition to it, so each
                // index change made by the timer or by rollback restarts the crossfade.
                val currentIndex by currentCapsuleIndexState
                TngdTheme(version = TextStyleVersion.VERSION_1) {
                    // Crossfade between capsules (e.g. Malaysia ↔ dynamic)
                    Crossfade(
                        targetState = currentIndex,
                        animationSpec = tween(150),
                        label = "capsule_crossfade"
                    ) { index ->
                        when (val capsule = allCapsulesCache.getOrNull(index)) {
                            is CapsuleItem.MalaysiaCapsule -> {
                                // Crossfade composes a fresh slot for each new target index, so
                                // this DisposableEffect(Unit) runs once each time a Malaysia slot
                                // appears; onDispose restores nothing.
                                DisposableEffect(Unit) {
                                    malaysiaCapsule.visibility = View.VISIBLE
                                    dynamicCapsule.visibility = View.VISIBLE
                                    lastVisibleCapsuleType = CapsuleType.MALAYSIA
                                    onDispose {}
                                }
                            }
                            is CapsuleItem.DynamicCapsule -> {
                                // Runs when a dynamic slot appears and switches the native views
                                // to the dynamic layout, mirroring the initial visibility set in
                                // loadCapsules.
                                DisposableEffect(Unit) {
                                    malaysiaCapsule.visibility = View.GONE
                                    dynamicCapsule.visibility = View.VISIBLE
                                    lastVisibleCapsuleType = CapsuleType.DYNAMIC
                                    onDispose {}
                                }
                                // The style reaches DynamicCapsuleContent through
                                // LocalCapsuleStyle rather than through a parameter.
                                val capsuleStyle = if (searchStyle) {
                                    CapsuleStyle(width = 100, height = 30, padding = 12)
                                } else {
                                    CapsuleStyle()
                                }
                                CompositionLocalProvider(LocalCapsuleStyle provides capsuleStyle) {
                                    // Only onLoadFailed has an effect: it rolls back to index 0
                                    // and stops the rotation, so a single failed capsule ends the
                                    // sequence.
                                    DynamicCapsuleContent(
                                        capsuleData = capsule.data,
                                        imageLoader = imageLoader,
                                        onLoadSuccess = {},
                                        onLoadFailed = {
                                            LogUtils.e("HomeHeaderView - Capsule ${capsule.index} failed, rolling back")
                                            rollbackToMalaysiaCapsule()
                                        }
                                    )
                                }
                            }
                            // The null branch does not update lastVisibleCapsuleType, so the
                            // stored type keeps whatever the previous slot set.
                            null -> {
                                // No capsule at index: hide Malaysia and keep the dynamicCapsule view visible
                                DisposableEffect(Unit) {
                                    malaysiaCapsule.visibility = View.GONE
                                    dynamicCapsule.visibility = View.VISIBLE
                                    onDispose {}
                                }
                            }
                        }
                    }
                }
            }
        }

        // Start serial rotation timer
        startCapsuleRotation(lifecycleOwner)
    }


    /**
     * When a timer is already active, a repeated loadCapsules keeps it running, and it picks up
     * the new index and cache on its next pass because it reads both fields on each iteration.
     */
    private fun startCapsuleRotation(lifecycleOwner: LifecycleOwner) {
        // Don't restart if already running
        if (capsuleRotationJob?.isActive == true) {
            return
        }

        // Clears a finished or cancelled job reference before launching a new one.
        stopCapsuleRotation()
        LogUtils.d("HomeHeaderView - Starting capsule rotation")

        // lifecycleScope cancels the loop when the owner is destroyed. For example, two dynamic
        // capsules of 5 s and 4 s give: index 0 for 3 s, index 1 for 5 s, then index 2. At the
        // last index advanceToNextCapsule changes nothing, so the loop keeps waiting 4 s per pass
        // until it is cancelled or the index changes.
        capsuleRotationJob = lifecycleOwner.lifecycleScope.launch {
            while (currentCapsuleIndexState.value < allCapsulesCache.size) {
                val currentIndex = currentCapsuleIndexState.value

                when (val currentCapsule = allCapsulesCache.getOrNull(currentIndex)) {
                    is CapsuleItem.MalaysiaCapsule -> {
                        // Malaysia capsule: default 3 seconds
                        delay(3000L)
                    }
                    is CapsuleItem.DynamicCapsule -> {
                        // Dynamic capsule: use configured time
                        val displayTimeMs = currentCapsule.data.timeToNextCapsuleSec * 1000L
                        // Seconds are multiplied by a Long to give milliseconds, so 5 becomes
                        // 5000; a value of 0 or less makes delay return at once, and the timer
                        // advances without pausing.
                        delay(displayTimeMs)
                    }
                    // An index outside the cache ends the loop, and with it the job.
                    null -> break
                }

                // Move to next capsule
                advanceToNextCapsule()
            }
        }
    }

    /**
     * Cancelling an already finished or null job has no effect, so this is called freely before
     * starting a timer and on empty or failed loads.
     */
    private fun stopCapsuleRotation() {
        capsuleRotationJob?.cancel()
        capsuleRotationJob = null
    }

    /**
     * Moves forward only while a next capsule exists; the callback is invoked after the state is
     * updated, so the parent is notified of the index now being shown.
     */
    private fun advanceToNextCapsule() {
        val currentIndex = currentCapsuleIndexState.value
        val nextIndex = currentIndex + 1

        if (nextIndex < allCapsulesCache.size) {
            currentCapsuleIndexState.value = nextIndex
            lastDisplayedIndex = nextIndex
            // Notify parent after state is updated
            onCapsuleIndexChangedCallback?.invoke(nextIndex)
        }
    }

    /**
     * Rollback to Malaysia capsule (index 0) when dynamic capsule fails
     * This is called when a dynamic capsule fails to load
     */
    private fun rollbackToMalaysiaCapsule() {
        // Called from the Compose failure callback. Unlike the other Malaysia paths, it hides
        // dynamicCapsule entirely, and it cancels the timer, so no further capsules are scheduled
        // until loadCapsules runs again.
        LogUtils.e("HomeHeaderView - Rollback to Malaysia (from index ${currentCapsuleIndexState.value})")

        // Always reset to index 0 (Malaysia)
        val currentIndex = 0
        currentCapsuleIndexState.value = currentIndex
        lastDisplayedIndex = currentIndex
        onCapsuleIndexChangedCallback?.invoke(currentIndex)

        // Show only the Malaysia capsule
        malaysiaCapsule.visibility = View.VISIBLE
        dynamicCapsule.visibility = View.GONE

        // Stop rotation and don't schedule any more capsules
        stopCapsuleRotation()
    }

    /**
     * Restyles only the reload button; it is separate from the searchStyle flag of loadCapsules,
     * which affects only the capsule style.
     */
    fun setSearchStyle() {
        btnReload.setBackgroundResource(R.drawable.bg_005abe_border_corner24)
        btnReload.setTextColor(
            ContextCompat.getColor(
                getContext(),
                my.com.dorrevia.uikit_v2.R.color.tngd_default_text_very_light
            )
        )
    }

    /**
     * The toast is shown with the error style; the call is skipped when initToast never composed a
     * host.
     */
    fun showErrorToast( msg:String) {
        toastHostState?.showToast(msg, state = CToastState.Error)
    }
}
