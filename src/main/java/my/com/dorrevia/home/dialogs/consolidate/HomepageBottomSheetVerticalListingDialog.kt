/*
 * Shows a list of ServiceBean entries in a Material bottom sheet drawn with Compose, and reports
 * the tapped row's index through the Fragment Result API. onCreate applies the sheet style and
 * reads the list and title from saved state or arguments, and it dismisses the dialog at once when
 * the list is empty. onViewCreated puts DialogContent into the layout's ComposeView and forces the
 * sheet fully open when it is shown. DialogContent stacks a drag handle, the title and one row per
 * bean, and each row passes its index to onItemClicked, which posts the result and closes the
 * sheet.
 */
package my.com.dorrevia.home.dialogs.consolidate

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import my.com.dorrevia.home.bean.ServiceBean
import my.com.dorrevia.common.internal.imageloader.ImageLoader
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.common.view.BaseBottomSheetDialogFragment
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.home.R
import my.com.dorrevia.home.databinding.HomeBottomServiceComposeMenuBinding
import my.com.dorrevia.uikit_v2.badge.modal.CBadge
import my.com.dorrevia.uikit_v2.badge.modal.CBadgeState
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * Keys used by the launcher. Each value equals a companion constant the dialog reads, for example
 * "SERVICE_BEAN_KEY" on both sides, so renaming one side alone breaks the handoff of arguments or
 * results.
 */
const val HOME_PAGE_BOTTOM_SHEET_REQUEST_KEY = "REQUEST_KEY"
const val HOME_PAGE_BOTTOM_SHEET_ITEM_CLICK = "ITEM_CLICK_KEY"
const val HOME_PAGE_BOTTOM_SHEET_SERVICE_BEAN_KEY = "SERVICE_BEAN_KEY"
const val HOME_PAGE_BOTTOM_SHEET_TITLE_KEY = "TITLE_KEY"

private const val ICON_SIZE = 33
private const val MAX_BOTTOM_HEIGHT_PERCENTAGE = 0.7f

class HomepageBottomSheetVerticalListingDialog : BaseBottomSheetDialogFragment(R.layout.home_bottom_service_compose_menu) {
    /**
     * Bound to the inflated layout, so it is only touched from initView after the view exists.
     */
    private val binding by viewBinding(HomeBottomServiceComposeMenuBinding::bind)

    /**
     * Assigned on every path through initData, with an empty-string fallback, before initView
     * reads it.
     */
    private lateinit var title: String
    private var serviceBeans: ArrayList<ServiceBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here in onCreate, before the dialog is created, for the
        // bottom-sheet theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, my.com.dorrevia.ewallet.library.ui.R.style.MDTheme_Light_BottomSheetDialog)

        initData(savedInstanceState)

        // An empty list, whether nothing was passed or the cast failed, closes the sheet instead
        // of showing only a handle and a title.
        if (serviceBeans.isEmpty()) {
            dismissAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        dialog?.apply {
            // Runs once the dialog is on screen, when the sheet container exists. Setting it to
            // expanded opens the whole list instead of stopping at the default peek height.
            setOnShowListener {
                val bottomSheet = findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                val behavior = BottomSheetBehavior.from(bottomSheet!!)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    @Composable
    private fun DialogContent(
        title: String,
        list: ArrayList<ServiceBean>,
        height: Dp,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .nestedScroll(connection = rememberNestedScrollInteropConnection())
                .heightIn(
                    max = height,
                )
                .background(
                    color = TngdAppTheme.colors.tngdBackgroundDefault,
                    shape = RoundedCornerShape(
                        topStart = 8.dp,
                        topEnd = 8.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp,
                    ),
                )
                .padding(
                    start = 16.dp,
                    top = 0.dp,
                    end = 16.dp,
                    bottom = 16.dp,
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .nestedScroll(connection = rememberNestedScrollInteropConnection()),
            ) {
                // The handle and the header are list items, so they scroll away with the rows
                // instead of staying pinned.
                item {
                    Puller()
                }

                item {
                    Header(title)
                }

                // The index given here is the bean's position in serviceBeans, and that position
                // is the integer sent back as the click result.
                itemsIndexed(list) { index, item ->
                    Column {
                        ParkingContent(index, item)
                        Divider(
                            modifier = Modifier.fillMaxWidth(),
                            thickness = 1.dp,
                            color = TngdAppTheme.colors.tngdBorderMedium,
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun Puller() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    all = 16.dp,
                ),
            contentAlignment = Alignment.Center,
        ) {
            Spacer(
                modifier = Modifier
                    .width(
                        width = 44.dp,
                    )
                    .height(
                        height = 4.dp,
                    )
                    .background(
                        color = TngdAppTheme.colors.tngdBorderMedium,
                        shape = RoundedCornerShape(
                            size = 2.dp,
                        ),
                    ),
            )
        }
    }

    @Composable
    private fun Header(title: String) {
        Box(
            modifier = Modifier
                .padding(
                    end = 16.dp,
                ),
            contentAlignment = Alignment.CenterStart,
        ) {
            Text(
                text = title,
                color = TngdAppTheme.colors.tngdTextStrong,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TngdAppTheme.typography.subTitle,
            )
        }
    }

    @Composable
    private fun IconOnly(iconResId: Int) {
        Image(
            painter = painterResource(iconResId),
            contentDescription = "",
            modifier = Modifier.size(33.dp),
        )
    }

    @Composable
    private fun ImageLoader(@DrawableRes defResId: Int, url: String?) {
        AndroidView(
            factory = { context ->
                val iconWidth: Int = TngDensityUtil.dp2px(33)

                ImageView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        iconWidth,
                        iconWidth,
                    )

                    ImageLoader.load(context, url)
                        .placeholder(if (defResId == 0) R.drawable.ic_partners_placeholder else defResId)
                        .error(if (defResId == 0) R.drawable.ic_partners_placeholder else defResId)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(this)
                }
            },
        )
    }

    @Composable
    private fun ParkingContent(index: Int, serviceBean: ServiceBean) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickableWithoutRipple {
                    onItemClicked(index)
                }
                .padding(top = 12.dp, bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconOnly(iconResId = serviceBean.icon)

            Spacer(
                modifier = Modifier.width(16.dp),
            )

            Column(
                modifier = Modifier.weight(1f),
            ) {
                Text(
                    text = getFinalServiceName(serviceBean),
                    color = TngdAppTheme.colors.tngdTextStrong,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = TngdAppTheme.typography.subTitle,
                )

                // The description appears only when descMultilingualismId is non-null; the raw
                // description is passed to translate. A null id gives "", which hides both the
                // spacer and the text.
                val description = serviceBean.descMultilingualismId?.translate(serviceBean.description) ?: ""
                if (description.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = description,
                        color = TngdAppTheme.colors.tngdTextMedium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = TngdAppTheme.typography.xSmall,
                    )
                }
            }

            Spacer(
                modifier = Modifier.width(16.dp),
            )

            // Corner Mark
            val cornerMarkText = serviceBean.cornerMarkText
            // The badge needs both non-empty text and isShowCornerMark. For example, text "New"
            // with the flag false shows nothing.
            if (cornerMarkText.isNullOrEmpty() || !serviceBean.isShowCornerMark) {
                // No corner mark at all
            } else {
                CBadge.Text.Medium(
                    state = CBadgeState.Text.Alert,
                    text = cornerMarkText,
                )
            }

            Spacer(
                modifier = Modifier.width(4.dp),
            )
            Image(
                painter = painterResource(id = my.com.dorrevia.common.R.drawable.common_ic_arrow_right_blue),
                contentDescription = "",
                modifier = Modifier.size(24.dp),
            )
        }
    }

    /**
     * A design-time sample with three beans. The first two set a corner mark text, and the third
     * passes an empty description, which covers both description branches.
     */
    @Composable
    @Preview
    @ExcludeFromGeneratedJacocoReport
    private fun Preview() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            DialogContent(
                "Parking",
                list = arrayListOf(
                    ServiceBean(
                        "LPR Parking",
                        "LPR_PARKING",
                        "PARKINGLPR",
                        true,
                        true,
                        R.drawable.home_icon_lpr,
                        "homepage.service.LPRParking",
                        stringResource(id = R.string.home_parking_lpr_title),
                        stringResource(id = R.string.home_parking_lpr_desc),
                    ).apply {
                        cornerMarkText = "New"
                    },
                    ServiceBean(
                        "QR Parking",
                        "QR_PARKING",
                        "PARKINGQR",
                        true,
                        true,
                        R.drawable.home_icon_qr_parking,
                        "homepage.service.QRParking",
                        stringResource(id = R.string.home_parking_qr_title),
                        stringResource(id = R.string.home_parking_qr_desc),
                    ).apply {
                        cornerMarkText = "New"
                    },
                    ServiceBean(
                        "Parking",
                        "Parking",
                        "PARKING",
                        true,
                        true,
                        R.drawable.home_icon_street_parking,
                        "homepage.service.streetParking",
                        stringResource(id = R.string.home_street_parking_title),
                        "",
                    ),
                ),
                height = (resources.configuration.screenHeightDp.dp * 0.7f),
            )
        }
    }

    /**
     * Translates the bean's multilingualismId and passes the plain name to translate.
     */
    private fun getFinalServiceName(serviceBean: ServiceBean): String =
        serviceBean.multilingualismId.translate(serviceBean.name)

    /**
     * Saved state takes priority over arguments, but only when it holds the list key; otherwise
     * arguments are read. On API 33 and above the typed getSerializable is used, and older
     * versions use the untyped call. A value of the wrong type becomes an empty list, and a
     * missing title becomes "".
     */
    private fun initData(savedInstanceState: Bundle?) {
        if (savedInstanceState != null && savedInstanceState.containsKey(SERVICE_BEAN_KEY)) {
            serviceBeans = if (isAtLeastTiramisu()) {
                savedInstanceState.getSerializable(SERVICE_BEAN_KEY, ArrayList::class.java) as? ArrayList<ServiceBean>
            } else {
                savedInstanceState.getSerializable(SERVICE_BEAN_KEY) as? ArrayList<ServiceBean>
            } ?: ArrayList()

            title = savedInstanceState.getString(TITLE_KEY) ?: ""
            return
        }

        serviceBeans = arguments?.let { bundle ->
            (
                if (isAtLeastTiramisu()) {
                    bundle.getSerializable(SERVICE_BEAN_KEY, ArrayList::class.java)
                } else {
                    bundle.getSerializable(SERVICE_BEAN_KEY) as? ArrayList<*>
                } as? ArrayList<ServiceBean>
                )
        } ?: ArrayList()
        title = arguments?.getString(TITLE_KEY) ?: ""
    }

    private fun initView() {
        // The Compose list is capped at 70% of the screen height in dp. The value is read once
        // when the content is set.
        val screenHeight = (resources.configuration.screenHeightDp.dp * 0.7f)

        binding.composeView.setContent {
            DialogContent(
                title,
                list = serviceBeans,
                height = screenHeight,
            )
        }
    }

    /**
     * The result goes to the manager that showed this dialog, which is where the launcher
     * registered its listener under the same key. Posting before dismissing makes sure the index
     * is delivered even as the sheet closes.
     */
    private fun onItemClicked(index: Int) {
        parentFragmentManager.setFragmentResult(
            REQUEST_KEY,
            bundleOf(ITEM_CLICK_KEY to index),
        )
        dismissAllowingStateLoss()
    }

    /**
     * These values must stay equal to the HOME_PAGE_BOTTOM_SHEET_* constants, because the launcher
     * writes arguments and reads results under those names.
     */
    companion object {
        // Argument keys
        private const val TITLE_KEY = "TITLE_KEY"
        private const val SERVICE_BEAN_KEY = "SERVICE_BEAN_KEY"

        // Result keys
        const val REQUEST_KEY = "REQUEST_KEY"
        const val ITEM_CLICK_KEY = "ITEM_CLICK_KEY"
    }
}
