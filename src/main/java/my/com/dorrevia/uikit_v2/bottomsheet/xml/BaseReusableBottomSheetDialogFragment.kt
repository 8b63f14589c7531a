package my.com.dorrevia.uikit_v2.bottomsheet.xml

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import my.com.dorrevia.uikit_v2.bottomsheet.RenderBottomSheetHeader
import my.com.dorrevia.uikit_v2.bottomsheet.data.BottomSheetHeaderTypes
import my.com.dorrevia.uikit_v2.bottomsheet.data.BottomSheetResult
import my.com.dorrevia.uikit_v2.bottomsheet.data.HeaderAction
import my.com.dorrevia.uikit_v2.bottomsheet.xml.data.XmlBottomSheetHeaderTypes
import my.com.dorrevia.uikit_v2.common.domain.modal.TextStyleVersion
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.common.utils.cColor

/**
 * Base class for implementing a reusable bottom sheet dialog fragment using Jetpack Compose.
 *
 * This abstract class provides a template for creating bottom sheet dialogs that emit results to
 * the parent fragment upon dismissal or other user actions. Subclasses are required to implement
 * [RenderContent] to define the UI content of the bottom sheet.
 *
 * The bottom sheet adapts to the device's screen height and configuration changes (such as
 * orientation changes) while preserving its content.
 *
 * ### Usage Example: Simple Implementation
 * ```kotlin
 * class SimpleBottomSheet : BaseReusableBottomSheetDialogFragment() {
 *     @Composable
 *     override fun RenderContent(savedState: Bundle?, lazyListState: LazyListState) {
 *         Column(modifier = Modifier.fillMaxWidth()) {
 *             Text("Simple content", style = MaterialTheme.typography.bodyLarge)
 *         }
 *     }
 * }
 * ```
 *
 * #### Key Responsibilities:
 * - Provides a [BottomSheetDialogFragment] that renders content using Jetpack Compose.
 * - Communicates results from the bottom sheet back to the parent using the Fragment Result API.
 * - Supports saving and restoring internal state, such as the previously rendered [Bundle].
 * - Adapts to device configuration and screen orientation changes.
 *
 * #### Features:
 * - Allows customizable header and footer via properties. See [XmlBottomSheetHeaderTypes] and
 *   [RenderBottomSheetHeader].
 * - Automatically handles dismiss events and reports results to the parent fragment.
 * - Retains UI state across configuration changes (e.g., rotation).
 *
 * #### See Also:
 * - [RenderContent]
 * - [XmlBottomSheetHeaderTypes]
 * - [RenderBottomSheetHeader]
 */
abstract class BaseReusableBottomSheetDialogFragment : BottomSheetDialogFragment() {
    /**
     * Starts as null and is set only from the restored instance state. Nothing else in this class
     * assigns it.
     */
    private var savedState: Bundle? = null

    /**
     * A config for this bottom sheet. By default, no header is rendered.
     */
    protected open val header: XmlBottomSheetHeaderTypes = XmlBottomSheetHeaderTypes.NoHeaderTypes

    protected open val footer: @Composable () -> Unit = {}

    /**
     * Return whether this bottom sheet should have nested scrolling support when the [lazyListState]
     * is at the top. If you're using a [LazyList] and have applied the [lazyListState] to the list,
     * it's
     * recommended to enable this to avoid accidentally triggering dismissal when scrolling up the
     * list.
     */
    protected open fun isRequiredNestedScroll(): Boolean = false

    companion object {
        const val CBOTTOM_SHEET_TAG = "MyBottomSheet"
        const val REQUEST_KEY = "bottom_sheet_request_key"
        const val RESULT_KEY = "bottom_sheet_result_key"
        private const val KEY_SAVED_STATE = "saved_state"
    }

    /**
     * UI specific implementation, this is the scope for the bottom sheet's content. Composables
     * specified in here will only be rendered in this specific bottom sheet. This composable will be
     * placed in between the [header] and the [footer] of this bottom sheet by default.
     *
     * By default, a [LazyList] or composables that support nested scrolling are strongly recommended
     * for this bottom sheet. When using a [LazyList], it's recommended to set [isRequiredNestedScroll]
     * to true, and apply the provided [lazyListState] to the list.
     *
     * However, if you're using a [Box] or a [Column], you can opt to disable nested scrolling.
     *
     * ```kotlin
     * class MyConfirmationBottomSheet : BaseReusableBottomSheetDialogFragment() {
     *      override val footer: @Composable (() -> Unit)
     *          get() = {
     *              Box(modifier = Modifier.fillMaxWidth()) {
     *                  Button(onClick = { /* TODO */ }) {
     *                      Text("Confirm")
     *                  }
     *              }
     *          }
     *
     *      @Composable
     *      override fun RenderContent(savedState: Bundle?, lazyListState: LazyListState) {
     *          LazyColumn(modifier = Modifier.fillMaxWidth(), state = lazyListState) {
     *              item {
     *                  Text("Are you sure you want to delete this item?")
     *              }
     *          }
     *      }
     * }
     * ```
     *
     * @param savedState A bundle that contains the saved state of this bottom sheet.
     * @param lazyListState The lazy list state of this bottom sheet
     */
    @Composable
    protected abstract fun RenderContent(
        savedState: Bundle?,
        lazyListState: LazyListState,
    )

    /**
     * Layout order is header, then weighted content, then footer. Content uses weight(1f, fill =
     * false), so it takes only the space it needs up to what remains under the height cap.
     */
    @Composable
    private fun BottomSheetContent() {
        Surface(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clip(
                        RoundedCornerShape(
                            // Add a rounded border to the header section
                            topStart = 8.dp,
                            topEnd = 8.dp,
                        ),
                    ),
            color = cColor().tngdBackgroundDefault,
            tonalElevation = 8.dp,
        ) {
            // This is the main container for all UI elements of the bottom sheet.
            // They're arranged in a vertical column.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .then(
                            // Only enable nested scrolling if it's required
                            if (isRequiredNestedScroll()) {
                                // Bridges Compose scrolling into the View-based
                                // BottomSheetBehavior, so an inner list scrolled to the top does
                                // not start dragging the sheet.
                                Modifier.nestedScroll(
                                    connection =
                                        rememberNestedScrollInteropConnection(
                                            // Enables nested scrolling (e.g., scrolling an inner list
                                            // while
                                            // dragging the sheet) by default. Can be disabled if needed.
                                        ),
                                )
                            } else {
                                Modifier
                            },
                        ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Box(
                    modifier =
                        Modifier
                            .then(
                                // When nested scrolling is required, enable scrolling for this box
                                // to
                                // prevent clipping and ensure accessibility on small screens.
                                if (isRequiredNestedScroll()) {
                                    // The header gets its own scroll state only when nested
                                    // scrolling is on, so a tall header on a short screen can
                                    // scroll instead of being clipped.
                                    Modifier.verticalScroll(
                                        state = rememberScrollState(),
                                    )
                                } else {
                                    Modifier
                                },
                            ),
                ) {
                    // Your header content, e.g., title, close button or a drag handle.
                    RenderXmlBottomSheetHeader(header)
                }

                // This Box represents the main scrollable area of the bottom sheet
                // that expands to fill available vertical space.
                // If the content overflows, a Lazy-type layout is expected to
                // automatically handle scrolling internally.
                Box(
                    modifier =
                        Modifier
                            .weight(1f, fill = false) // Allows the Box to shrink to fit its content
                            // if the available space is not enough
                            .fillMaxWidth(),
                ) {
                    // This is where you place your scrollable or interactive content,
                    // such as a LazyColumn, LazyRow, or scrolling Text.
                    ScrollAwareContent(savedState)
                }

                // Your footer content, such as buttons or additional controls,
                // arranged neatly at the bottom of the sheet.
                footer()
            }
        }
    }

    @Composable
    private fun RenderXmlBottomSheetHeader(types: XmlBottomSheetHeaderTypes) {
        // Maps the XML-facing header types one to one onto the Compose header types. Only the two
        // back-button variants add behavior: a Back header result.
        val newHeader: BottomSheetHeaderTypes =
            when (types) {
                is XmlBottomSheetHeaderTypes.DrawerHandleOnly -> BottomSheetHeaderTypes.DrawerHandleOnly
                is XmlBottomSheetHeaderTypes.DrawerHandleWithTitle ->
                    BottomSheetHeaderTypes.DrawerHandleWithTitle(
                        title = types.title,
                    )
                is XmlBottomSheetHeaderTypes.DrawerHandleWithBackButtonAndTitle -> {
                    // Keyed on the fragment, so the lambda passed to the header keeps the same
                    // identity across recompositions while this instance lives.
                    val onBackButtonClicked = remember(this) {
                        {
                            sendResult(BottomSheetResult.HeaderResult(HeaderAction.Back))
                        }
                    }
                    BottomSheetHeaderTypes.DrawerHandleWithBackButtonAndTitle(
                        title = types.title,
                        onBackClick = onBackButtonClicked,
                    )
                }
                is XmlBottomSheetHeaderTypes.TitleOnly ->
                    BottomSheetHeaderTypes.TitleOnly(
                        title = types.title,
                    )
                is XmlBottomSheetHeaderTypes.BackButtonAndTitle -> {
                    val onBackButtonClicked = remember(this) {
                        {
                            sendResult(BottomSheetResult.HeaderResult(HeaderAction.Back))
                        }
                    }
                    BottomSheetHeaderTypes.BackButtonAndTitle(
                        title = types.title,
                        onBackClick = onBackButtonClicked,
                    )
                }
                is XmlBottomSheetHeaderTypes.CustomHeader ->
                    BottomSheetHeaderTypes.CustomHeader(
                        content = types.content,
                    )
                is XmlBottomSheetHeaderTypes.NoHeaderTypes -> BottomSheetHeaderTypes.NoHeaderTypes
            }
        RenderBottomSheetHeader(newHeader)
    }

    @Composable
    private fun ScrollAwareContent(bundle: Bundle?) {
        val lazyListState = rememberLazyListState()

        // The safe cast returns null before a dialog exists or for any other dialog type; in that
        // case only the onShow setting applies.
        val bottomSheetDialog = dialog as? BottomSheetDialog
        // Applied again here because behavior settings made in onShow may be lost if the dialog is
        // recreated; the value is the same cached draggable flag.
        bottomSheetDialog?.behavior?.isDraggable = draggable

        RenderContent(
            savedState = bundle,
            lazyListState = lazyListState,
        )
    }

    /**
     * Computed once, on first read, from header and isCustomDraggable(); a header or override that
     * changes later is not picked up by this fragment instance.
     */
    private val draggable: Boolean by lazy {
        isCustomDraggable() || isHeaderDraggable()
    }

    /**
     * Only the drawer-handle header variants make the sheet draggable by default. All other
     * headers need isCustomDraggable() to return true.
     */
    private fun isHeaderDraggable(): Boolean =
        header is XmlBottomSheetHeaderTypes.DrawerHandleOnly ||
            header is XmlBottomSheetHeaderTypes.DrawerHandleWithTitle ||
            header is XmlBottomSheetHeaderTypes.DrawerHandleWithBackButtonAndTitle

    /**
     * Override this function to customize the draggability of this bottom sheet. This is an
     * additional rule, as the draggability of this bottom sheet also depends on the [header].
     *
     * If this is false, the user won't be able to drag this bottom sheet manually. Flinging the
     * bottom sheet will still work, but the draggability won't be applied.
     *
     * For example, if you want your user:
     *
     * - to be able to dismiss this modal by dragging it down, but at the same time, you notice
     *   issues with your long list
     * - and you can't switch this to a tappable header,
     *
     * you can disable the dragging feature of this bottom sheet by overriding this function to
     * return false.
     *
     * False by default.
     */
    open fun isCustomDraggable(): Boolean = false

    /**
     * The cast assumes the Material base class always builds a BottomSheetDialog; the show
     * listener runs only once the sheet view exists, so the behavior is looked up from the view at
     * that point.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // We're overriding the default behavior of the bottom sheet dialog
            setOnShowListener { dialog ->
                val bottomSheet =
                    (dialog as BottomSheetDialog).findViewById<View?>(R.id.design_bottom_sheet)
                // If the Material layout has no design_bottom_sheet view, the sheet keeps the
                // library's default state, skipCollapsed and draggability.
                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)

                    // Skip collapsed state, go directly from hidden to expanded/half-expanded
                    behavior.skipCollapsed = true
                    // Opens fully instead of stopping at the peek height. Together with
                    // skipCollapsed, a downward drag or fling goes straight to hidden rather than
                    // to a collapsed step.
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    // Drag is applied here at show time and again in ScrollAwareContent on each
                    // composition, so both paths read the same cached value.
                    behavior.isDraggable = draggable
                    // The container is made transparent so that only the Compose Surface, with its
                    // 8.dp rounded top corners, shows; otherwise the square default background
                    // would show behind the corners.
                    bottomSheet.setBackgroundColor(Color.TRANSPARENT)
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                // Compose content is built on every view creation, including after rotation, so it
                // reads screenHeightDp for the current orientation.
                TngdTheme(TextStyleVersion.VERSION_1) {
                    Box(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .heightIn(
                                    // Limit the height of the bottom sheet to 72% of the screen height
                                    // This prevents the bottom sheet from expanding with the keyboard when
                                    // it's showing
                                    // The height is defined by the max
                                    max = (LocalConfiguration.current.screenHeightDp * 0.72f).dp,
                                ),
                    ) {
                        // The outer Box caps the height at 72% of screenHeightDp; for example,
                        // 800dp tall gives a 576dp maximum. The weighted middle Box below absorbs
                        // any shrink, so the header and footer stay visible.
                        BottomSheetContent()
                    }
                }
            }
        }
    }

    /**
     * Only the bundle stored under KEY_SAVED_STATE is restored. It is then passed unchanged to
     * RenderContent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Load saved state, if any
        if (savedInstanceState != null) {
            savedState = savedInstanceState.getBundle(KEY_SAVED_STATE)
        }
    }

    /**
     * An empty Bundle is written when nothing was saved, so after a restore RenderContent receives
     * an empty bundle rather than null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Save current rendered data persistently
        outState.putBundle(KEY_SAVED_STATE, savedState ?: Bundle())
    }

    /**
     * A result is sent on every dismissal, including dismissals after a header Back action. A
     * parent listening on REQUEST_KEY can therefore get a HeaderResult followed by a
     * DismissResult.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        sendResult(BottomSheetResult.DismissResult)
    }

    /**
     * Sends the result back to the parent fragment.
     *
     * Protected function to send result to the parent fragment
     */
    protected fun sendResult(result: BottomSheetResult) {
        // Every result reuses the same REQUEST_KEY and RESULT_KEY. Under the Fragment Result API,
        // a later result that arrives before the parent's listener is active replaces the earlier
        // one.
        parentFragmentManager.setFragmentResult(
            REQUEST_KEY,
            bundleOf(RESULT_KEY to result),
        )
    }
}
