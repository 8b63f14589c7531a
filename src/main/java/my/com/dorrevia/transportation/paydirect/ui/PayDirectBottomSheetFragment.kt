/*
 * Shows a bottom sheet that tells the user the PayDirect status and what changing it means, with
 * one full-width button that closes the sheet. A caller builds it through newInstance, which
 * stores the enabled flag in the fragment arguments, and then supplies the text source via setI18n
 * before the content is drawn. RenderContent reads both: the flag picks the title and message
 * wording, and the text source supplies all three strings.
 */
package my.com.dorrevia.transportation.paydirect.ui

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import my.com.dorrevia.transportation.paydirect.i18n.IPayDirectI18n
import my.com.dorrevia.uikit_v2.bottomsheet.xml.BaseReusableBottomSheetDialogFragment
import my.com.dorrevia.uikit_v2.bottomsheet.xml.data.XmlBottomSheetHeaderTypes
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.stickybutton.CStickyBtn

class PayDirectBottomSheetFragment : BaseReusableBottomSheetDialogFragment() {

    /**
     * Held only in this field, not in the arguments. While it is null, every displayed string
     * falls back to empty, so setI18n must run before RenderContent.
     */
    private var i18n: IPayDirectI18n? = null

    /**
     * Read from the arguments on first access and fixed from then on. A missing Bundle and a
     * missing key both give false, which selects the disabled wording.
     */
    private val isEnabled: Boolean by lazy {
        arguments?.getBoolean(ARG_IS_ENABLED, false) ?: false
    }

    /**
     * The header is only a drag handle with no title row, since the title is drawn inside the
     * content.
     */
    override val header: XmlBottomSheetHeaderTypes.DrawerHandleOnly by lazy {
        XmlBottomSheetHeaderTypes.DrawerHandleOnly
    }

    @Composable
    override fun RenderContent(bundle: Bundle?, state: LazyListState) {
        // The title and message vary with isEnabled, but the button label does not.
        val title = i18n?.getPayDirectStatus(isEnabled) ?: ""
        val message = i18n?.getPayDirectChangeMessage(isEnabled) ?: ""
        val ctaText = i18n?.payDirectChangeCta ?: ""

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The 16dp horizontal padding applies only to the texts. The footer sits outside this
            // column, so its divider and button span the full sheet width.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = title,
                    color = cColor().tngdTextStrong,
                    style = cTextStyle().title
                )
                
                Spacer(modifier = Modifier.height(8.dp))
                
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = message,
                    color = cColor().tngdTextMedium,
                    style = cTextStyle().caption
                )
                
                Spacer(modifier = Modifier.height(16.dp))
            }

            // The button's click only dismisses the sheet; no status change happens here.
            CStickyBtn.CStickyFooter(
                showDivider = true,
                primaryButton = {
                    CButton.Primary.Large(
                        attr = ComponentAttr(
                            modifier = Modifier.fillMaxWidth(),
                            size = ComponentSize.MatchParent
                        ),
                        text = ctaText,
                        onClick = { dismiss() }
                    )
                }
            )
        }
    }

    fun setI18n(i18n: IPayDirectI18n) {
        this.i18n = i18n
    }

    companion object {
        const val TAG = "PayDirectBottomSheetFragment"
        private const val ARG_IS_ENABLED = "ARG_IS_ENABLED"

        /**
         * The arguments are set before the fragment is attached, so the lazy isEnabled finds the
         * flag later.
         */
        fun newInstance(isEnabled: Boolean): PayDirectBottomSheetFragment {
            return PayDirectBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IS_ENABLED, isEnabled)
                }
            }
        }
    }
}
