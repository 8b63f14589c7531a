/*
 * Renders the receive page as one centred column: the name, then the QR image once the view model
 * has produced it, then two full-width buttons. Neither button does any work itself, and each only
 * hands a HomeConsolidateReceiveClick to onClick.
 */
package my.com.dorrevia.payment.consolidated

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.transfer.FundReceiveI18n
import my.com.dorrevia.funding.transfers.i18n.ReceiveKey
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.consolidated.viewmodel.ConsolidateReceiveViewModel
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme

/**
 * The receive page: the user's name over the receive QR code the view model loads, with buttons to
 * download the code and to ask for a set amount.
 */
@Composable
fun HomeConsolidateReceive(
    model: ConsolidateReceiveViewModel,
    i18n: FundReceiveI18n,
    onClick: (HomeConsolidateReceiveClick) -> Unit,
) {
    // With no initial value, qr stays null until the LiveData emits, and each new bitmap
    // recomposes the image.
    val qr by model.getQrData().observeAsState()

    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Top),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The name is read as a plain property, not as state, so a later change to it alone does
        // not recompose the page.
        Text(text = model.name, style = TngdAppTheme.typography.smallTitle)
        // While qr is null the image is left out, and the buttons sit directly under the name.
        qr?.let {
            // The Android bitmap is wrapped for Compose and drawn as a fixed 240dp square.
            Image(
                modifier = Modifier.size(240.dp),
                bitmap = it.asImageBitmap(),
                contentDescription = "receive qr code",
            )
        }
        // This label comes from the multilingual translate call with a receive key, while the
        // enter-amount label below is a plain string resource.
        CButton.Secondary.Large(
            modifier = ComponentAttr(modifier = Modifier.fillMaxWidth()),
            text = translate(ReceiveKey.P2P_QR_DOWNLOAD_AS_IMAGE_BTN, R.string.p2p_qr_download_as_image),
        ) {
            // Saving the image is left to the caller.
            onClick(HomeConsolidateReceiveClick.DownloadQR)
        }
        CButton.Primary.Large(
            modifier = ComponentAttr(modifier = Modifier.fillMaxWidth()),
            text = stringResource(R.string.consolidate_receive_enter_amount),
        ) {
            // Moving to amount entry is left to the caller as well.
            onClick(HomeConsolidateReceiveClick.EnterAmount)
        }
    }
}
