package my.com.dorrevia.merchant.near_me.shop_details.ui.operating_hours

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopBusinessHour
import my.com.dorrevia.merchant.near_me.shop_details.ui.i18n.ShopDetailPageI18ns
import my.com.dorrevia.uikit_v2.bottomsheet.xml.BaseReusableBottomSheetDialogFragment
import my.com.dorrevia.uikit_v2.bottomsheet.xml.data.XmlBottomSheetHeaderTypes
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.stickybutton.CStickyBtn

class OperatingHoursDrawer : BaseReusableBottomSheetDialogFragment() {
    companion object {
        fun newInstance() = OperatingHoursDrawer()

        /**
         * Arguments key under which an OperatingHoursData parcel is expected.
         */
        const val BUSINESS_HOURS = "business_hours"
    }

    private val i18n by lazy { ShopDetailPageI18ns() }
    /**
     * Assigned in onCreate only when the arguments hold a non-empty list; reading it before that
     * throws.
     */
    private lateinit var businessHours: List<ShopBusinessHour>

    override val header: XmlBottomSheetHeaderTypes.DrawerHandleWithTitle by lazy {
        XmlBottomSheetHeaderTypes.DrawerHandleWithTitle(
            drawerTitle = i18n.detailsI18n.operatingHoursSubTitle
        )
    }

    override val footer: @Composable () -> Unit = {
        CStickyBtn.CStickyFooter(
            showShadow = false,
            showDivider = false,
            customButton = {
                CButton.Primary.Large(
                    attr = ComponentAttr(Modifier.fillMaxWidth(), ComponentSize.MatchParent),
                    text = i18n.detailsI18n.operatingHoursDrawerCta,
                    onClick = { dismissAllowingStateLoss() }
                )
            }
        )
    }

    @Composable
    override fun RenderContent(bundle: Bundle?, listState: LazyListState) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            businessHours.forEachIndexed { index, businessHour ->
                OperatingHourItemContent(
                    i18n = i18n,
                    businessHour = businessHour,
                    isTodayWeek = businessHour.isCurrentDay(),
                    closeAllHours = businessHour.isCloseAllHoursFlag(),
                    openAllDay = businessHour.isOpenAllHoursFlag()
                )
                // A spacer goes only between rows, so the last row gets none; with one entry no
                // spacer is drawn.
                if (index != businessHours.size - 1) {
                    Spacer(Modifier.height(8.dp))
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments?.run {
            // From Tiramisu on, the typed getParcelable overload is used; older releases need the
            // deprecated untyped call and a safe cast, which yields null on a type mismatch.
            if (isAtLeastTiramisu()) {
                getParcelable(BUSINESS_HOURS, OperatingHoursData::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable<Parcelable>(BUSINESS_HOURS) as? OperatingHoursData
            }
        }
        val hours = bundle?.businessHours
        // A missing or empty list closes the drawer here, so businessHours stays unassigned and
        // must not be read if content still renders after this.
        if (hours.isNullOrEmpty()) {
            dismissAllowingStateLoss()
        } else {
            businessHours = hours
        }
    }

}
