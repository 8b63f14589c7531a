/*
 * Shows the text of a scanned extended QR code and lets the user copy it. The activity reads the
 * text from its launch intent, with a missing value becoming an empty string, and passes it to a
 * Compose screen together with a copy callback. The preview on screen is cut to a length read from
 * the config center. The full text is always what gets copied. The callback returns a Boolean, and
 * the screen uses it to choose a success or an error toast, shown by a toast host that sits over
 * the content.
 */
package my.com.dorrevia.payment.extendqr

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.common.aliservice.amcs.ExtendQRConfigCenter
import my.com.dorrevia.common.util.copyToClipboard
import my.com.dorrevia.payment.R
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.toast.controller.CToastHost
import my.com.dorrevia.uikit_v2.toast.controller.rememberToastHost
import my.com.dorrevia.uikit_v2.toast.model.CToastState

@Composable
internal fun ScanCopyContentScreen(
    modifier: Modifier = Modifier,
    extendContent: String,
    extendQRI18n: ScanCopyContentI18n,
    copyContent: () -> Boolean,
) {
    // This toast state is remembered across recompositions. The copy button's click handler writes
    // to it, and the CToastHost at the bottom reads it, so the two must share this one instance.
    val toastState = rememberToastHost()
    Box(
        modifier = modifier.background(color = cColor().tngdBackgroundDefault),
        contentAlignment = Alignment.TopStart,
    ) {
        // Vertical scrolling keeps the header, the copy row and a tall preview reachable on short
        // screens.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = extendQRI18n.extendQRCodeScanned,
                        color = cColor().tngdTextStrong,
                        style = cTextStyle().title
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = extendQRI18n.extendQRCodeHint,
                        color = cColor().tngdTextMedium,
                        style = cTextStyle().small
                    )
                }
                Image(
                    painter = painterResource(id = R.drawable.extend_qr_right_image),
                    contentDescription = "Extended QR Code"
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = extendQRI18n.extendQRCodePreview,
                    color = cColor().tngdTextStrong,
                    style = cTextStyle().smallTitle
                )
                // The toast depends only on the Boolean the callback returns. This screen does no
                // copying itself, so any clipboard failure has to show up as a false return.
                CButton.Secondary.Small(
                    text = extendQRI18n.extendQRCodeCopy,
                    leadingIconId = R.drawable.copy_blue_icon,
                    onClick = {
                        if(copyContent.invoke()){
                            toastState.showToast(extendQRI18n.extendQRCodeCopied, CToastState.Success)
                        } else {
                            toastState.showToast(extendQRI18n.extendQRCodeCopyError, CToastState.Error)
                        }
                    }
                )
            }
            // The minimum height of 150dp keeps the bordered preview box visible even when the
            // content is empty. Padding comes before the border, so the border is drawn inside the
            // 16dp side and top margins.
            Column(
                modifier = Modifier
                    .heightIn(min = 150.dp)
                    .fillMaxSize()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .border(1.dp, color = cColor().tngdBorderMedium, RoundedCornerShape(8.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val extendContentDisplay = ExtendQRConfigCenter.qrCodeDisplayLength
                // Only text longer than the configured length gets an ellipsis. For example, with
                // a limit of 4, "abcdefghij" becomes "abcd...", while "abcd" stays as it is,
                // because take returns the whole string when it is no longer than the limit.
                val displayContent = if(extendContent.length > extendContentDisplay) {
                    "${extendContent.take(extendContentDisplay)}..."
                } else {
                    extendContent.take(extendContentDisplay)
                }
                // TextOverflow.Ellipsis only applies if the text runs past the layout's bounds.
                // The length-based truncation above is what usually shortens long content.
                Text(
                    modifier = Modifier
                        .padding(16.dp),
                    text = displayContent,
                    color = cColor().tngdTextSemiStrong,
                    overflow = TextOverflow.Ellipsis,
                    style = cTextStyle().small
                )
            }
        }

        // The host is declared after the Column inside the Box, so it draws on top of the
        // scrolling content, pinned to the bottom centre.
        CToastHost(
            hostState = toastState,
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }
}

/**
 * Shows a scanned extended-QR content that no app can open, with a button copying it; opened by
 * HandleBarcodeHelper.
 */
@AndroidEntryPoint
class ScanCopyContentActivity : Hilt_ScanCopyContentActivity() {

    companion object {
        private const val EXTRA_CONTENT = "content"

        /**
         * The content may be null. It is stored under EXTRA_CONTENT, which is the same key
         * onCreate reads back.
         */
        fun startScanCopyContentActivity(context: Context, content: String?) {
            context.startActivity(
                Intent(context, ScanCopyContentActivity::class.java).putExtra(EXTRA_CONTENT, content)
            )
        }
    }

    /**
     * One i18n instance per activity supplies both the window title and every string on the
     * screen.
     */
    private val i18n = ScanCopyContentI18n()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or null extra becomes an empty string, so the screen and the copy callback
        // never receive null. In that case the preview is blank and an empty string is copied.
        val content = intent.getStringExtra(EXTRA_CONTENT).orEmpty()
        title = i18n.scanCopyContentTitle
        setContent {
            ScanCopyContentScreen(
                modifier = Modifier.fillMaxSize(),
                extendContent = content,
                extendQRI18n = i18n,
                copyContent = { copyToClipboard(this, "text", content) },
            )
        }
    }
}
