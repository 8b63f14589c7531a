/*
 * Shows a vehicle enrollment screen: a scrollable list of the given vehicles above a footer with a
 * consent checkbox and two buttons. LprRfidScreen passes the vehicles and i18n texts to
 * RfidContent, which draws a header and then one row per vehicle, and passes the callbacks to
 * BottomStickyContent. The footer keeps the consent state itself and enables the add button only
 * while the box is ticked. Tapping a link in the consent text goes through openTnc, which opens
 * the link in WebViewMicroApp. Either callback may be null, and then its button does nothing when
 * tapped.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.landing

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.internal.findActivity
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.transportation.common.data.model.LprVehicle
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.button.model.CButtonState
import my.com.dorrevia.uikit_v2.checkbox.model.CCheckbox
import my.com.dorrevia.uikit_v2.checkbox.model.CheckboxTestTags
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * Test tags that UI tests use to find the footer's buttons, the checkbox and its text.
 */
const val RFID_ADD_BUTTON_TAG = "RfidAddButton"
const val RFID_CLOSE_BUTTON_TAG = "RfidCloseButton"
const val RFID_CONSENT_CHECKBOX_TAG = "RfidConsentCheckbox"
const val RFID_CONSENT_TEXT_TAG = "RfidConsentText"

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview
private fun Preview() {
    // The three sample vehicles cover a row with a make and model and two rows where
    // vehicleMakeModel is empty; colour is set here but the list never shows it.
    val list = arrayListOf<LprVehicle>()
    list.add(LprVehicle(vehicleRegNo = "VE123" , colour = "Black" , vehicleMakeModel = "Myvi"))
    list.add(LprVehicle(vehicleRegNo = "WWW123" , vehicleMakeModel = ""))
    list.add(LprVehicle(vehicleRegNo = "PNG321" , colour = "" , vehicleMakeModel = ""))
    Column(
        modifier = Modifier.fillMaxSize().background(color = Color.White),
        verticalArrangement = Arrangement.Top ,
        horizontalAlignment = Alignment.Start
    ) {
        LprRfidScreen(
            {},
            LprRfidEnrollmentI18nMock(LocalContext.current), list
        )
    }
}

/**
 * Stateless about consent: callers get only the add and close taps and never the checkbox value,
 * so a tap on add is the only sign that consent was given.
 */
@Composable
fun LprRfidScreen(
    onAddClick: (() -> Unit)?,
    i18n: ILprRfidEnrollmentI18n,
    rfidEnrollVehicles: List<LprVehicle>,
    onCloseClick: (() -> Unit)? = null,
) {
    Column(
        verticalArrangement = Arrangement.Top ,
        horizontalAlignment = Alignment.Start
    ) {

        // weight(1f, false) lets the list take only the height it needs, up to the space the
        // footer leaves. A short list then sits directly above the footer, and a long list scrolls
        // while the footer stays fixed at the bottom.
        Box(
            modifier = Modifier.weight(1f,false),
            contentAlignment = Alignment.TopStart
        ) {

            RfidContent(rfidEnrollVehicles,i18n)
        }
        BottomStickyContent(i18n,onAddClick,onCloseClick)
    }
}

@Composable
private fun BottomStickyContent(
    i18n: ILprRfidEnrollmentI18n,
    onAddClick: (() -> Unit)?,
    onCloseClick: (() -> Unit)?,
) {
    // Both states live only inside this composable, so consent starts unticked each time the
    // footer enters composition.
    val isConsentSelect = remember { mutableStateOf(false) }
    // Starts Disabled to match the unticked checkbox; the add button is never enabled before the
    // user ticks it.
    val btnState = remember { mutableStateOf<CButtonState.Primary>(CButtonState.Primary.Disabled) }
    val localContext = LocalContext.current
    // Sets the checkbox and button state together so they stay in step: ticked gives Active,
    // unticked gives Disabled.
    val onCheckedChange = { isSelect: Boolean ->
        isConsentSelect.value = isSelect
        btnState.value = if (isSelect) {
            CButtonState.Primary.Active
        } else CButtonState.Primary.Disabled
    }
    // Keyed on the context, so the lambda is rebuilt only when the context changes; the link id is
    // ignored and the lambda always returns true to the checkbox.
    val onLinkClick: (linkUrl: String, linkId: Int) -> Boolean = remember(localContext) {  { linkUrl: String, _: Int ->
        openTnc(localContext.findActivity(),  linkUrl)
        true
    } }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CCheckbox.Acceptance(
            checked = isConsentSelect.value,
            text = i18n.consent,
            errorText = "",
            onCheckChanged = onCheckedChange,
            onLinkPressed = onLinkClick,
            tags = CheckboxTestTags(
                checkboxTestTag = RFID_CONSENT_CHECKBOX_TAG,
                textTestTag = RFID_CONSENT_TEXT_TAG
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
        Row (modifier = Modifier.fillMaxWidth() , horizontalArrangement = Arrangement.Start , verticalAlignment = Alignment.Top ){

            // The close button is always Active, whatever the consent state.
            CButton.Secondary.Large(
                componentAttr = ComponentAttr(Modifier.testTag(RFID_CLOSE_BUTTON_TAG).weight(1f), size = ComponentSize.MatchParent),
                state = CButtonState.Secondary.Active,
                content = i18n.closeCta,
                onClick = {
                    onCloseClick?.invoke()
                },
            )
            Spacer(modifier = Modifier.width(16.dp))
            // Follows btnState, so a tap only reaches onAddClick while consent is ticked.
            CButton.Primary.Large(
                componentAttr = ComponentAttr(Modifier.testTag(RFID_ADD_BUTTON_TAG).weight(1f), size = ComponentSize.MatchParent),
                state = btnState.value,
                content = i18n.cta,
                onClick = {
                    onAddClick?.invoke()
                },
            )
        }

    }
}

@Composable
private fun RfidContent(rfidEnrollVehicles: List<LprVehicle>, i18n: ILprRfidEnrollmentI18n) {
    // The nested scroll interop connection lets this list work with a View-based nested scrolling
    // parent.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .nestedScroll(rememberNestedScrollInteropConnection())
            . padding(start = 16.dp , end = 16.dp)
    ) {
        // The header is a list item, so it scrolls away with the vehicles instead of staying
        // pinned.
        item {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top ,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = i18n.title,
                    color = TngdAppTheme.colors.tngdTextStrong,
                    style = TngdAppTheme.typography.title,
                )
                Text(
                    text = i18n.description,
                    color = TngdAppTheme.colors.tngdTextMedium,
                    style = TngdAppTheme.typography.caption,
                )
                Spacer(modifier = Modifier.height(16.dp))


            }
        }
        // Rows are built by index into the list; if the list is empty, only the header is shown.
        items(rfidEnrollVehicles.size) {
            val item = rfidEnrollVehicles[it]
            Column(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = item.vehicleRegNo,
                    color = TngdAppTheme.colors.tngdTextStrong,
                    style = TngdAppTheme.typography.subTitle,
                )
                // The model line and its 4dp spacer appear only when the text is non-empty; for
                // example, "WWW123" with an empty model shows just the registration number, the
                // 16dp gap and the divider.
                if (item.vehicleMakeModel.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = item.vehicleMakeModel,
                        color = TngdAppTheme.colors.tngdTextStrong,
                        style = TngdAppTheme.typography.xSmall,
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.dp,
                    color = TngdAppTheme.colors.tngdDividerDefault
                )
            }
        }
    }
}

/**
 * Passes the tapped link through StringUtils.generatePdfUrl and opens the result in
 * WebViewMicroApp on the given activity.
 */
private fun openTnc(activity: Activity, termUrl: String) {
    val url = StringUtils.generatePdfUrl(termUrl)
    WebViewMicroApp.start(activity, url)
}
