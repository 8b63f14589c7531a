package com.vn.velretra.sdk.ads

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.use
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.vn.velretra.sdk.ads.dotsindicator.DotsIndicator
import com.vn.velretra.sdk.ads.utils.DisplayUtils
import kotlin.math.roundToInt

/**
 * Custom view for displaying ads as a horizontally scrolling banner carousel.
 * 
 * Features:
 * - Swipeable banners with horizontal scrolling
 * - Automatic scrolling with a configurable interval
 * - Google Ad Manager (GAM) custom native ad configuration
 * - CleverTap display units as ad source data
 * - Customizable UI elements (placeholder, error images, indicators)
 * - Auto scrolling paused/resumed based on window attachment and visibility
 * 
 * XML attributes take precedence over the constructor arguments.
 * 
 * @property viewModel The ViewModel managing ad data
 * @property viewPager Pager managing the scrollable banner carousel
 * @property dotsIndicator DotsIndicator for visual feedback of current position in carousel
 */
class AdsBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    gamCustomNativeAdUnitId: String? = null,
    gamNativeCustomFormatId: String? = null,
    adBannerViewModel: AdBannerViewModel? = null,
    gamLoadTimeoutMs: Long? = null,
    autoScrollIntervalMs: Long? = null
) : FrameLayout(context, attrs, defStyleAttr),
    NativeCustomFormatAd.OnCustomClickListener,
    BannerAdapter.OnAdBannerClickListener,
    AdBannerViewModel.OnAdsExposeListener,
    AdBannerViewModel.OnDisplayAdsListener {
    
    private lateinit var viewModel: AdBannerViewModel
    private lateinit var viewPager: AdsBannerViewPager
    private lateinit var dotsIndicator: DotsIndicator
    private lateinit var autoScrollPerformer: AutoScrollPerformer
    private lateinit var bannerAdapter: BannerAdapter
    private lateinit var pageChangeCallback: PageChangeCallback
    private lateinit var adBannerDecoration: AdBannerDecoration
    
    private var onAdDisplayListener: ((List<AdContent>) -> Unit)? = null
    private var onAdExposureListener: ((AdContent) -> Unit)? = null
    private var onAdItemClickListener: ((AdContent) -> Unit)? = null

    /**
     * Data class representing parsed XML attributes
     */
    private data class ParsedAttributes(
        val gamCustomNativeAdUnitId: String?,
        val gamNativeCustomFormatId: String?,
        val gamImageKey: String?,
        val gamLoadTimeoutMs: Long?,
        val spaceBetweenItemsPx: Int?,
        val autoScrollIntervalMs: Long?
    )

    /**
     * Holds the UI configuration from XML attributes and programmatic setters
     */
    private class UIConfiguration() {
        var autoScrollInterval: Long = 3000L
        var isAutoScroll = true
        var isShowDotIndicator = true
        var isShowViewLoading = true
        var dotsMarginBottom: Int = 0
        var isShowAdInfo = false
        var dotsColor: Int? = null
        var dotsSelectedColor: Int? = null
        var imageScaleType = ImageView.ScaleType.FIT_CENTER
        var bannerPaddingHorizontal: Int = 0
        var placeholder: Drawable? = null
        var error: Drawable? = null
        
        /**
         * Map XML integer value to ScaleType
         */
        private fun getImageScaleTypeFromIntValue(valueConfig: Int): ImageView.ScaleType {
            return when (valueConfig) {
                0 -> ImageView.ScaleType.MATRIX
                1 -> ImageView.ScaleType.FIT_XY
                2 -> ImageView.ScaleType.FIT_START
                3 -> ImageView.ScaleType.FIT_CENTER
                4 -> ImageView.ScaleType.FIT_END
                5 -> ImageView.ScaleType.CENTER
                6 -> ImageView.ScaleType.CENTER_CROP
                7 -> ImageView.ScaleType.CENTER_INSIDE
                else -> ImageView.ScaleType.FIT_CENTER
            }
        }
        
        /**
         * Parse UI configuration from TypedArray
         */
        fun parseFromAttributes(context: Context, ta: TypedArray) {
            // The same attribute is read again in parseAttributes; here the 3000 ms default
            // applies when it is absent.
            autoScrollInterval = ta.getInt(R.styleable.AdBannerView_autoScrollInterval, 3000).toLong()
            isAutoScroll = ta.getBoolean(R.styleable.AdBannerView_autoScroll, true)
            isShowDotIndicator = ta.getBoolean(R.styleable.AdBannerView_showDotsIndicator, true)
            isShowViewLoading = ta.getBoolean(R.styleable.AdBannerView_showViewLoading, true)
            dotsMarginBottom = ta.getDimensionPixelSize(R.styleable.AdBannerView_dotsMarginBottom, 0)
            isShowAdInfo = ta.getBoolean(R.styleable.AdBannerView_showAdInfo, false)
            
            // Parse colors with defaults
            dotsColor = ta.getColor(
                R.styleable.AdBannerView_dotsColor,
                ContextCompat.getColor(context, R.color.tngd_default_icon_disabled)
            )
            
            dotsSelectedColor = ta.getColor(
                R.styleable.AdBannerView_dotsSelectedColor,
                ContextCompat.getColor(context, R.color.tngd_default_icon_active)
            )
            
            // Parse banner padding horizontal
            val defaultPadding = DisplayUtils.dpToPx(10f, context)
            bannerPaddingHorizontal = ta.getDimensionPixelSize(
                R.styleable.AdBannerView_itemPaddingHorizontal,
                defaultPadding
            )
            
            // Parse image scale type with default
            if (ta.hasValue(R.styleable.AdBannerView_bannerScaleType)) {
                imageScaleType = getImageScaleTypeFromIntValue(
                    ta.getInt(R.styleable.AdBannerView_bannerScaleType, 3)
                )
            }
            
            // Parse placeholder drawable
            val placeholderResId = ta.getResourceId(R.styleable.AdBannerView_placeholder, -1)
            // getResourceId returns the -1 default when absent; any positive id is accepted, and 0
            // or negative ids leave the drawable unset.
            if (placeholderResId > 0) {
                placeholder = ContextCompat.getDrawable(context, placeholderResId)
            }
            
            // Parse error drawable
            val errorResId = ta.getResourceId(R.styleable.AdBannerView_error, -1)
            if (errorResId > 0) {
                error = ContextCompat.getDrawable(context, errorResId)
            }
        }
        
    }

    private val uiConfig = UIConfiguration()

    companion object {
        public const val TAG = "AdBannerView"
    }

    /**
     * Runs before any other property of this class is usable except uiConfig, which is declared
     * above this block and therefore already constructed. parseAttributes writes into uiConfig, so
     * the order of the declarations matters: moving uiConfig below this block would leave it null
     * during parsing.
     */
    init {
        val attributes = attrs?.let { parseAttributes(context, it) }
        // XML wins over constructor arguments. A null XML value (attribute absent) falls back to
        // the argument; an empty string from XML is still non-null and wins.
        val mergedGamAdUnitId = attributes?.gamCustomNativeAdUnitId ?: gamCustomNativeAdUnitId
        val mergedGamFormatId = attributes?.gamNativeCustomFormatId ?: gamNativeCustomFormatId
        val mergedGamLoadTimeout = attributes?.gamLoadTimeoutMs ?: gamLoadTimeoutMs
        // Spacing has no constructor argument, so a missing XML value stays null and
        // setupViewPagerDecoration falls back to 10dp.
        val mergedSpaceBetweenItems = attributes?.spaceBetweenItemsPx
        val mergedAutoScrollInterval = attributes?.autoScrollIntervalMs ?: autoScrollIntervalMs
        
        init(
            context,
            mergedGamAdUnitId,
            mergedGamFormatId,
            adBannerViewModel,
            mergedGamLoadTimeout,
            mergedSpaceBetweenItems,
            mergedAutoScrollInterval
        )
    }
    
    /**
     * Configure viewModel with the GAM parameters
     */
    private fun configureViewModel(
        gamCustomNativeAdUnitId: String?,
        gamNativeCustomFormatId: String?,
        gamLoadTimeoutMs: Long? = null
    ) {
        viewModel.gamNativeCustomFormatId = gamNativeCustomFormatId
        viewModel.gamCustomNativeAdUnitID = gamCustomNativeAdUnitId
        viewModel.setOnCustomClickListener(this)
        gamLoadTimeoutMs?.let { viewModel.setGamLoadTimeout(it) }
    }
    
    /**
     * Initialize the banner view with GAM parameters and optional ViewModel.
     * Creates or uses the provided AdBannerViewModel, initializing AdsSdkManager if needed.
     * Then initializes view and other components.
     */
    private fun init(
        context: Context,
        gamCustomNativeAdUnitId: String?,
        gamNativeCustomFormatId: String?,
        adBannerViewModel: AdBannerViewModel? = null,
        gamLoadTimeoutMs: Long? = null,
        spaceBetweenItemsPx: Int? = null,
        autoScrollInterval: Long? = null
    ) {
        // The view model is set up first so its listeners are registered before the view exists;
        // callbacks into onDisplayAds that arrive before initView would touch uninitialized
        // lateinit fields.
        initViewModel(
            context,
            gamCustomNativeAdUnitId,
            gamNativeCustomFormatId,
            adBannerViewModel,
            gamLoadTimeoutMs
        )
        // The view must be inflated before initComponents, because AutoScrollPerformer takes
        // viewPager, which is only assigned in initView.
        initView(context, spaceBetweenItemsPx)
        initComponents(autoScrollInterval)
    }

    /**
     * Initialize secondary components.
     * Sets up performers and other utility components needed for operation.
     */
    private fun initComponents(autoScrollInterval: Long? = null) {
        // Use provided autoScrollInterval, fallback to uiConfig value
        val finalAutoScrollInterval = autoScrollInterval ?: uiConfig.autoScrollInterval
        uiConfig.autoScrollInterval = finalAutoScrollInterval
        // The interval comes from the XML attribute or the constructor argument, else uiConfig's
        // value, which defaults to 3000 ms. The on/off flag comes only from uiConfig.
        autoScrollPerformer = AutoScrollPerformer(viewPager, finalAutoScrollInterval, uiConfig.isAutoScroll)
    }

    /**
     * Initialize the view components
     */
    private fun initView(context: Context, spaceBetweenItemsPx: Int? = null) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_ad_banner, this, true)
        
        dotsIndicator = view.findViewById(R.id.vIndicator)
        viewPager = view.findViewById(R.id.bannerViewPager)
        
        // The adapter must exist before setupViewPager attaches it, and uiConfig must already be
        // parsed so configure() receives the XML drawables and scale type.
        setupBannerAdapter()
        setupViewPager()
        setupDotsIndicator()
        // Called after setupViewPager so the decoration is added to the pager that already holds
        // the adapter.
        setupViewPagerDecoration(spaceBetweenItemsPx)
    }

    /**
     * Initialize AdBannerViewModel.
     * Creates new instance or uses provided one, configures GAM parameters.
     */
    private fun initViewModel(
        context: Context,
        gamCustomNativeAdUnitId: String?,
        gamNativeCustomFormatId: String?,
        adBannerViewModel: AdBannerViewModel?,
        gamLoadTimeoutMs: Long? = null
    ) {
        if (adBannerViewModel != null) {
            viewModel = adBannerViewModel
            configureViewModel(gamCustomNativeAdUnitId, gamNativeCustomFormatId, gamLoadTimeoutMs)
        } else {
            viewModel = AdBannerViewModel()
            configureViewModel(gamCustomNativeAdUnitId, gamNativeCustomFormatId, gamLoadTimeoutMs)
            // The SDK manager is only initialized on this path; a caller-supplied view model is
            // assumed to come with an initialized SDK.
            if (!AdsSdkManager.isInitialized()) AdsSdkManager.initialize(context)
        }
        setupViewModelListeners()
    }
    
    /**
     * Parse XML attributes from custom namespace into parsed attributes data class.
     * Centralized attribute parsing with default value handling.
     * 
     * @param context Android context
     * @param attrs AttributeSet containing XML attributes
     * @return ParsedAttributes data class containing all parsed values
     */
    private fun parseAttributes(
        context: Context,
        attrs: AttributeSet
    ): ParsedAttributes {
        val ta = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.AdBannerView,
            0,
            0
        )

        return ta.use { typedArray ->
            val xmlGamAdUnitId = typedArray.getString(
                R.styleable.AdBannerView_gamCustomNativeAdUnitId
            )
            val xmlGamFormatId = typedArray.getString(
                R.styleable.AdBannerView_gamNativeCustomFormatId
            )
            val xmlGamImageKey = typedArray.getString(
                R.styleable.AdBannerView_gamImageKey
            )
            // hasValue distinguishes "absent" from "set", so an absent attribute yields null and
            // the constructor argument can take over; the 3000 default here is never used.
            val xmlGamLoadTimeoutMs = if (typedArray.hasValue(R.styleable.AdBannerView_gamLoadTimeout))
                typedArray.getInt(
                    R.styleable.AdBannerView_gamLoadTimeout,
                    3000
                ).toLong() else null
            val xmlSpaceBetweenItemsPx = if (typedArray.hasValue(R.styleable.AdBannerView_spaceBetweenItems))
                typedArray.getDimensionPixelSize(
                    R.styleable.AdBannerView_spaceBetweenItems,
                    DisplayUtils.dpToPx(10f, context)
                ) else null
            val xmlAutoScrollIntervalMs = if (typedArray.hasValue(R.styleable.AdBannerView_autoScrollInterval))
                typedArray.getInt(
                    R.styleable.AdBannerView_autoScrollInterval,
                    3000
                ).toLong() else null
            
            // Parse UI configuration from attributes (already in TypedArray)
            uiConfig.parseFromAttributes(context, typedArray)

            ParsedAttributes(
                gamCustomNativeAdUnitId = xmlGamAdUnitId,
                gamNativeCustomFormatId = xmlGamFormatId,
                gamImageKey = xmlGamImageKey,
                gamLoadTimeoutMs = xmlGamLoadTimeoutMs,
                spaceBetweenItemsPx = xmlSpaceBetweenItemsPx,
                autoScrollIntervalMs = xmlAutoScrollIntervalMs
            )
        }
    }
    
    /**
     * Setup banner adapter for the ViewPager
     */
    private fun setupBannerAdapter() {
        bannerAdapter = BannerAdapter().apply {
            setAdBannerClickListener(this@AdsBannerView)
            configure(
                placeholder = uiConfig.placeholder,
                error = uiConfig.error,
                showAdInfo = uiConfig.isShowAdInfo,
                showViewLoading = uiConfig.isShowViewLoading,
                imageScaleType = uiConfig.imageScaleType
            )
        }

    }
    
    /**
     * Setup dots indicator
     */
    private fun setupDotsIndicator() {
        dotsIndicator.attachTo(viewPager)

        // Hidden until data arrives; onDisplayAds later switches it to VISIBLE or INVISIBLE.
        dotsIndicator.visibility = GONE
        uiConfig.dotsColor?.let {
            dotsIndicator.setDotsColor(it)
        }
        uiConfig.dotsSelectedColor?.let {
            dotsIndicator.setSelectedDotColor(it)
        }
        setDotsMarginBottom(uiConfig.dotsMarginBottom)   
    }
    
    /**
     * Setup view model listeners
     */
    private fun setupViewModelListeners() {
        viewModel.setOnAdsExposeListener(this)
        viewModel.setOnDisplayAdsListener(this)
    }
    
    /**
     * Setup ViewPager with adapter and scroll listener
     */
    private fun setupViewPager() {
        pageChangeCallback = PageChangeCallback(this)
        viewPager.apply {
            setAdapter(bannerAdapter)
            // Disabling clipping lets neighbouring banners show into the padding area so partial
            // side items stay visible.
            clipToPadding = false
            clipChildren = false
            addOnScrollListener(pageChangeCallback)
        }
    }
    
    /**
     * Setup ViewPager decoration for spacing between items
     * @param spaceBetweenItemsPx Custom spacing in pixels. If null, uses default 10dp
     */
    private fun setupViewPagerDecoration(spaceBetweenItemsPx: Int? = null) {
        val finalSpaceBetweenItemsPx = spaceBetweenItemsPx ?: DisplayUtils.dpToPx(10f, context)

        adBannerDecoration = AdBannerDecoration(
            itemPaddingHorizontal = uiConfig.bannerPaddingHorizontal,
            marginItem = finalSpaceBetweenItemsPx
        )
        viewPager.setSpaceBetweenItems(finalSpaceBetweenItemsPx)
        viewPager.addItemDecoration(adBannerDecoration)
    }

    private class PageChangeCallback(
        private val adBannerView: AdsBannerView
    ) : RecyclerView.OnScrollListener() {

        private var isUserScrolling = false
        private var lastSelectedPosition = RecyclerView.NO_POSITION
        private var hasTriggeredInitialSelection = false

        private fun onPageSelected(position: Int) {
            val item = adBannerView.bannerAdapter.getItem(position)
            item?.let {
                adBannerView.onAdExposureListener?.invoke(item)
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> { //touch
                    isUserScrolling = true
                    adBannerView.onUserInteractionStart()
                }
                RecyclerView.SCROLL_STATE_IDLE -> { //auto scroll complete and touch scroll complete
                    // A non-linear or missing layout manager ends handling here, so neither the
                    // page selection nor the interaction-end restart runs.
                    val currentPosition =
                        (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: return

                    // Handle page selection
                    if (currentPosition != RecyclerView.NO_POSITION &&
                        currentPosition != lastSelectedPosition) {
                        onPageSelected(currentPosition)
                        lastSelectedPosition = currentPosition
                    }

                    // Handle user interaction end
                    if (isUserScrolling) {
                        adBannerView.onUserInteractionEnd()
                        isUserScrolling = false
                    }
                }
            }
        }

        /**
         * Manually trigger page selection callback for initial page
         * Only triggers if we haven't tracked a position yet (first time)
         */
        fun selectInitialPage(position: Int) {
            // Fires at most once per callback instance, and not at all if a scroll has already
            // recorded a position.
            if (!hasTriggeredInitialSelection && lastSelectedPosition == RecyclerView.NO_POSITION) {
                onPageSelected(position)
                lastSelectedPosition = position
                hasTriggeredInitialSelection = true
            }
        }
    }

    override fun onAdBannerClicked(adBanner: AdContent) {
        onAdItemClickListener?.invoke(adBanner)
    }
    
    override fun onAdBannersExpose(adBanner: AdContent) {
        onAdExposureListener?.invoke(adBanner)
    }
    
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        autoScrollPerformer.start()
    }

    override fun onCustomClick(nativeCustomFormatAd: NativeCustomFormatAd, s: String) {
        // Custom clicks are not handled by this view
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        autoScrollPerformer.stop()
    }
    
    override fun onDisplayAds(adBanners: List<AdContent>) {
        onAdDisplayListener?.invoke(adBanners)
        
        // The display listener is notified even for an empty list, before the view hides itself.
        if (adBanners.isEmpty()) {
            visibility = GONE
        } else {

            visibility = VISIBLE
            
            // Store current position before updating data
            val prevPosition = viewPager.getCurrentItem()
            // Captured before clear(); an adapter that was empty before this update counts as the
            // first load.
            val isFirstLoad = bannerAdapter.itemCount == 0

            bannerAdapter.clear()
            bannerAdapter.addBanners(adBanners)

            // A range change over the new count only; if the new list is shorter or longer than
            // the old one, the adapter's own clear/add calls are relied on for structural updates.
            bannerAdapter.notifyItemRangeChanged(0, bannerAdapter.itemCount)

            if (uiConfig.isShowDotIndicator && adBanners.size > 1) {
                dotsIndicator.visibility = VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the indicator's space, so the layout height
                // does not jump between one and several banners.
                dotsIndicator.visibility = INVISIBLE
            }

            // Post to ensure ViewPager is ready after data update
            viewPager.post {
                // Restores the previous page when it is still in range. Otherwise, or on first
                // load, page 0 is reported as exposed without scrolling. For example, 5 banners on
                // page 4 replaced by 3 banners falls back to page 0.
                if (isFirstLoad || prevPosition >= adBanners.size || prevPosition < 0) {
                    pageChangeCallback.selectInitialPage(0)
                } else {
                    viewPager.setCurrentItem(prevPosition, false)
                }
            }
            
            adBanners.size
        }
    }
    
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // The adapter receives the view width after every layout, so item widths track size
        // changes.
        bannerAdapter.setWidthView(width)
    }
    
    fun onUserInteractionEnd() {

        autoScrollPerformer.start()
    }
    
    fun onUserInteractionStart() {

        autoScrollPerformer.stop()
    }
    
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        when (visibility) {
            View.VISIBLE -> {
                autoScrollPerformer.start()
            }
            // Auto scroll is paused when the window is hidden and resumed when it becomes visible;
            // other values are ignored.
            View.INVISIBLE, View.GONE -> {
                autoScrollPerformer.stop()
            }
        }
    }

    /**
     * Enables or disables automatic scrolling for the banner carousel.
     * When enabled, the banner will automatically advance through slides at the configured interval.
     *
     * @param isAuto True to enable auto-scrolling, false to disable it
     */
    fun setAutoScroll(isAuto: Boolean) {
        autoScrollPerformer.setAutoScroll(isAuto)
    }
    
    /**
     * The auto-scroll interval in milliseconds.
     * This controls how often the banner automatically advances to the next slide.
     * Non-positive values are ignored.
     */
    var autoScrollInterval: Long
        get() = uiConfig.autoScrollInterval
        set(value) {
            // Zero and negative values are silently dropped and the old interval is kept.
            if (value > 0) {
                uiConfig.autoScrollInterval = value
                autoScrollPerformer.setAutoScrollInterval(value)
                // If auto-scroll is currently running, restart it with the new interval
                if (autoScrollPerformer.isRunning()) {
                    // A running scroller is restarted so the new interval applies immediately
                    // rather than after the current tick.
                    autoScrollPerformer.restart()
                }
            }
        }
    
    /**
     * Set a different view model for this banner.
     * Allows switching between different data sources or configuration.
     *
     * @param viewModel The new AdBannerViewModel to use
     */
    fun setViewModel(viewModel: AdBannerViewModel) {
        // The previous view model is not told to unregister; only the new one gets this view as
        // its listener. Its GAM settings are not reconfigured here.
        this.viewModel = viewModel
        setupViewModelListeners()
    }

    /**
     * Sets the GAM load timeout in milliseconds.
     * This controls how long to wait for GAM ad loading.
     *
     * @param timeoutMs Timeout in milliseconds (must be positive)
     */
    fun setGamLoadTimeout(timeoutMs: Long) {
        if (timeoutMs > 0) {
            viewModel.setGamLoadTimeout(timeoutMs)
        }
    }

    /**
     * Sets the placeholder drawable to be shown while loading ad banners.
     *
     * @param placeholder The placeholder drawable to display during loading
     */
    fun setPlaceholder(placeholder: Drawable) {
        uiConfig.placeholder = placeholder
        bannerAdapter.apply {
            setPlaceholder(placeholder)
            notifyItemRangeChanged(0, itemCount)
        }
    }
    
    /**
     * Sets the error drawable to be shown when image loading fails.
     *
     * @param error The error drawable to display on load failure
     */
    fun setError(error: Drawable) {
        uiConfig.error = error
        bannerAdapter.apply {
            setError(error)
            notifyItemRangeChanged(0, itemCount)
        }
    }
    
    /**
     * Sets the bottom margin of the dots indicator below the banner.
     *
     * @param marginBottom The bottom margin in pixels
     */
    fun setDotsMarginBottom(marginBottom: Int) {
        uiConfig.dotsMarginBottom = marginBottom
        // The cast requires the indicator's parent in view_ad_banner to be a LinearLayout; a
        // different parent layout throws ClassCastException here.
        val layoutParams = dotsIndicator.layoutParams as LinearLayout.LayoutParams
        layoutParams.bottomMargin = uiConfig.dotsMarginBottom
        dotsIndicator.layoutParams = layoutParams
    }
    
    /**
     * Sets the color for inactive dots in the carousel indicator.
     * @param color The color to use for inactive dots
     */
    fun setDotsColor(color: Int) {
        uiConfig.dotsColor = color
        dotsIndicator.setDotsColor(color)
    }
    
    /**
     * Sets the color for the selected (active) dot in the carousel indicator.
     * @param color The color to use for the selected dot
     */
    fun setDotsSelectedColor(color: Int) {
        uiConfig.dotsSelectedColor = color
        dotsIndicator.setSelectedDotColor(color)
    }
    
    /**
     * Sets the horizontal padding applied to the first and last banner items.
     * 
     * @param padding The horizontal padding in pixels
     */
    fun setBannerPaddingHorizontal(padding: Int) {
        uiConfig.bannerPaddingHorizontal = padding
        // The decoration field is mutable so the padding can change without re-adding the
        // decoration; the rebinds prompt the RecyclerView to re-query offsets.
        adBannerDecoration.itemPaddingHorizontal = padding
        bannerAdapter.apply {
            notifyItemRangeChanged(0, itemCount)
        }
    }
    
    /**
     * Sets the ImageView.ScaleType for banner images.
     * 
     * @param scaleType The ScaleType to apply to banner images
     */
    fun setImageScaleType(scaleType: ImageView.ScaleType) {
        uiConfig.imageScaleType = scaleType
        // Unlike the drawable setters, this does not rebind existing items.
        bannerAdapter.apply {
            setImageScaleType(scaleType)
        }
    }

    /**
     * Passes the CleverTap display units to the ViewModel for ad filling.
     *
     * @param displayUnits List of CleverTapDisplayUnit to display
     */
    fun setCleverTapDisplayUnits(displayUnits: List<CleverTapDisplayUnit>?) {
        viewModel.setCleverTapDisplayUnits(context, displayUnits)
    }

    /**
     * Sets a listener to be called when ads are displayed.
     * @param listener The listener to set, or null to remove the current listener
     */
    fun setOnAdDisplayListener(listener: ((List<AdContent>) -> Unit)?) {
        onAdDisplayListener = listener
    }

    /**
     * Sets a listener to be called when ads are exposed/viewed.
     * @param listener The listener to set, or null to remove the current listener
     */
    fun setOnAdExposureListener(listener: ((AdContent) -> Unit)?) {
        onAdExposureListener = listener
    }

    /**
     * Sets a listener to be called when an ad item is clicked.
     * @param listener The listener to set, or null to remove the current listener
     */
    fun setOnAdItemClickListener(listener: ((AdContent) -> Unit)?) {
        onAdItemClickListener = listener
    }

    /**
     * Custom ItemDecoration for managing spacing between banner items
     * Adds horizontal padding to first and last items, and margin between all items
     * 
     * @param itemPaddingHorizontal Horizontal padding to add to first and last items
     * @param marginItem Margin to add between all items
     */
    private class AdBannerDecoration(
        var itemPaddingHorizontal: Int,
        val marginItem: Int
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            val adapter = parent.adapter

            if (adapter == null) {
                return
            }

            val itemCount = adapter.itemCount

            // A single item gets edge padding on both sides and no inter-item margin.
            if (itemCount == 1) {
                outRect.left = itemPaddingHorizontal
                outRect.right = itemPaddingHorizontal
            } else {
                val lastPosition = itemCount - 1
                // The margin is split between the two neighbours. For example, marginItem 15 gives
                // a halfMargin of round(7.5) = 8, so the gap between two items is 16 px, one pixel
                // more than requested for odd values.
                val halfMargin = (marginItem.toFloat()/2f).roundToInt()

                // Views being removed can report NO_POSITION (-1), which falls into the else
                // branch and gets half margins on both sides.
                when (position) {
                    0 -> {
                        outRect.left = itemPaddingHorizontal
                        outRect.right = halfMargin
                    }
                    lastPosition -> {
                        outRect.left = halfMargin
                        outRect.right = itemPaddingHorizontal
                    }
                    else -> {
                        outRect.left = halfMargin
                        outRect.right = halfMargin
                    }
                }
            }
        }
    }
}
