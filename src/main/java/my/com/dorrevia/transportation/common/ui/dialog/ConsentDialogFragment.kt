/*
 * Shows a consent dialog whose body is drawn in Compose. newInstance stores the dialog type and
 * EV2 flag in the arguments, and onCreateView reads them back and hosts TngConsentDialogContent,
 * which shows the TNG text, the PLUS checkbox or both. Every outcome goes out as a fragment result
 * under CONSENT_DIALOG_REQUEST_KEY: CHECK_STATE_RESULT_KEY carries the checkbox state on Proceed,
 * OPEN_URL_RESULT_KEY carries a tapped link, and CANCEL_RESULT_KEY marks any other dismissal.
 * Proceed only records a flag and posts its result; nothing here dismisses the dialog after it.
 */
package my.com.dorrevia.transportation.common.ui.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.transportation.R as TransportationR
import my.com.dorrevia.transportation.card.ui.list.ConsentDialogFlow
import my.com.dorrevia.transportation.card.ui.list.ConsentDialogFlow.ConsentDialogType
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.checkbox.model.CCheckbox
import my.com.dorrevia.uikit_v2.checkbox.model.CCheckboxColorType
import my.com.dorrevia.uikit_v2.checkbox.model.CheckboxTestTags
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

class ConsentDialogFragment : DialogFragment() {

    companion object {
        const val ARG_DIALOG_TYPE = "ARG_DIALOG_TYPE"
        const val ARG_IS_EV2 = "ARG_IS_EV2"

        /**
         * Both values go into the arguments Bundle so they survive fragment recreation. The enum
         * is stored as a Serializable and must be read back the same way.
         */
        fun newInstance(consentDialogType: ConsentDialogFlow.ConsentDialogType, isEV2: Boolean) =
            ConsentDialogFragment().apply {
                arguments = bundleOf(
                    ARG_DIALOG_TYPE to consentDialogType,
                    ARG_IS_EV2 to isEV2
                )
            }

        /**
         * All three results share this request key, and each result Bundle holds exactly one of
         * the keys below, so a listener tells them apart by which key is present.
         */
        const val CONSENT_DIALOG_REQUEST_KEY = "CONSENT_DIALOG_REQUEST_KEY"
        const val CANCEL_RESULT_KEY = "CANCEL_RESULT_KEY"
        const val OPEN_URL_RESULT_KEY = "OPEN_URL_RESULT_KEY"
        const val CHECK_STATE_RESULT_KEY = "CHECK_STATE_RESULT_KEY"

        /**
         * The composables below use these same strings as literals rather than the constants, so a
         * rename has to change both.
         */
        const val PLUS_CONSENT_CHECKBOX_TAG = "PlusConsentCheckbox"
        const val PLUS_CONSENT_BUTTON_TAG = "PlusConsentProceedButton"
        const val PLUS_CONSENT_TEXT_TAG = "PlusConsentText"
    }

    /**
     * Set on Proceed so that the later dismissal is not also reported as a cancel.
     */
    private var isProceedClicked = false
    private val i18n = ConsentDialogI18n()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME together with the transparent window background set in onStart leaves
        // only the rounded Compose card visible.
        setStyle(STYLE_NO_FRAME, R.style.NormalDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val consentType = arguments?.let {
            // The class-typed getSerializable overload exists only from API 33. Older versions use
            // the untyped call and a safe cast, so a wrong type yields null instead of throwing.
            if (isAtLeastTiramisu()) {
                it.getSerializable(
                    ARG_DIALOG_TYPE,
                    ConsentDialogFlow.ConsentDialogType::class.java
                )
            } else {
                it.getSerializable(ARG_DIALOG_TYPE) as? ConsentDialogFlow.ConsentDialogType
            }
        }
        // The default of true applies only when arguments is null; getBoolean returns false when
        // the key is absent from existing arguments.
        val isEv2 = arguments?.getBoolean(ARG_IS_EV2) ?: true
        return ComposeView(requireContext()).apply {
            setContent {
                // With no readable dialog type nothing is composed, so the dialog has no visible
                // content.
                consentType?.let {
                    TngConsentDialogContent(
                        i18n = i18n,
                        noClass = isEv2,
                        dialogType = consentType,
                        onProceed = { isPlusChecked ->
                            isProceedClicked = true
                            setFragmentResult(CONSENT_DIALOG_REQUEST_KEY, bundleOf(CHECK_STATE_RESULT_KEY to isPlusChecked))
                        },
                        onUrlClick = { link -> setFragmentResult(CONSENT_DIALOG_REQUEST_KEY, bundleOf(OPEN_URL_RESULT_KEY to link)) }
                    )
                }
            }
        }
    }

    /**
     * Any dismissal without Proceed, such as back or an outside tap, reports CANCEL_RESULT_KEY to
     * the same request key, except when the dialog is recreated for a configuration change.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // When activity is null the comparison null != true is true, so a cancel is still
        // reported.
        if (!isProceedClicked && activity?.isChangingConfigurations != true) {
            setFragmentResult(CONSENT_DIALOG_REQUEST_KEY, bundleOf(CANCEL_RESULT_KEY to true))
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists only once the dialog is built, so it is set up here rather than
        // in onCreateView. WRAP_CONTENT on both sides and CENTER gravity keep the card centered at
        // its own size.
        dialog?.window?.apply {
            val width = WindowManager.LayoutParams.WRAP_CONTENT
            val height = WindowManager.LayoutParams.WRAP_CONTENT
            setLayout(width, height)
            setGravity(Gravity.CENTER)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        }
    }
}

/**
 * Stateless: the caller owns the checked value and gets each change through onCheckedChange, while
 * links inside plusConsentContent go to onUrlClick.
 */
@Composable
fun PlusConsentContainer(
    i18n: IConsentDialogI18n,
    plusConsentIsChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onUrlClick: (String) -> Unit,
) {
    Column {
        Text(text = i18n.plusConsentTitle, style = cTextStyle().textLink)
        Spacer(modifier = Modifier.height(4.dp))
        CCheckbox.Acceptance(
            checked = plusConsentIsChecked,
            text = i18n.plusConsentContent,
            errorText = "",
            onCheckChanged = onCheckedChange,
            onLinkPressed = { url, _ ->
                onUrlClick(url); true
            },
            colorType = CCheckboxColorType.DARK,
            tags = CheckboxTestTags("PlusConsentCheckbox", "PlusConsentText"),
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = i18n.plusConsentContentNote,
            color = cColor().tngdTextSemiStrong,
            style = cTextStyle().xxSmall
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * The two PLUS previews differ only in noClass, so together they show both icons.
 */
@Composable
@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = false)
private fun PlusConsentDialogPreview() {
    val i18n = ConsentDialogI18nMockText()
    val dialogType = ConsentDialogType.PLUS
    TngConsentDialogContent(i18n, true, dialogType, {}, {})
}

@Composable
@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = false)
private fun RFIDPlusConsentDialogPreview() {
    val i18n = ConsentDialogI18nMockText()
    val dialogType = ConsentDialogType.PLUS
    TngConsentDialogContent(i18n, false, dialogType, {}, {})
}

@Composable
fun TngConsentContainer(
    i18n: IConsentDialogI18n,
) {
    Column {
        Text(
            text = i18n.tngConsentTitle,
            style = cTextStyle().title.copy(textAlign = TextAlign.Center)
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(text = i18n.tngConsentContent, style = cTextStyle().xSmall)
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Owns the checkbox state for the whole dialog and passes it to whichever container is shown;
 * Proceed reports its current value.
 */
@Composable
fun TngConsentDialogContent(
    i18n: IConsentDialogI18n,
    noClass: Boolean,
    dialogType: ConsentDialogType,
    onProceed: (plusConsentIsChecked: Boolean) -> Unit,
    onUrlClick: (url: String) -> Unit,
) {
    // remember, unlike rememberSaveable, does not survive recreation, so after a rotation the box
    // starts unchecked again. For TNG the checkbox is never shown, so Proceed always reports
    // false.
    var plusConsentIsChecked by remember { mutableStateOf(false) }
    TngdTheme {
        Box(modifier = Modifier.padding(horizontal = 16.dp)) {
            // The background is drawn before the padding so the rounded fill covers the padded
            // area, and verticalScroll comes last so long consent texts scroll inside the padded
            // card.
            Column(
                modifier = Modifier
                    .background(
                        color = cColor().tngdBackgroundDefault,
                        shape = RoundedCornerShape(size = 8.dp),
                    )
                    .padding(16.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                Image(
                    painter = painterResource(
                        id = if (noClass) {
                            // noClass receives the fragment's EV2 flag: true picks the EV2
                            // artwork, false the general consent icon.
                            TransportationR.drawable.transportation_ev2_consent_icon_visual
                        } else {
                            TransportationR.drawable.transportation_icon_consent
                        }
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(200.dp)
                        .align(Alignment.CenterHorizontally)
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Example: TNG_PLUS stacks the TNG text above the PLUS checkbox, and both share
                // the one plusConsentIsChecked state.
                when (dialogType) {
                    ConsentDialogType.TNG -> {
                        TngConsentContainer(i18n)
                    }

                    ConsentDialogType.PLUS -> {
                        PlusConsentContainer(
                            i18n,
                            plusConsentIsChecked,
                            { plusConsentIsChecked = it },
                            onUrlClick,
                        )
                    }

                    ConsentDialogType.TNG_PLUS -> {
                        TngConsentContainer(i18n)
                        PlusConsentContainer(
                            i18n,
                            plusConsentIsChecked,
                            { plusConsentIsChecked = it },
                            onUrlClick,
                        )
                    }
                }
                // The button has no enabled check, so Proceed is accepted with the box unticked
                // and then reports false.
                CButton.Primary.Large(
                    ComponentAttr(
                        Modifier.testTag("PlusConsentProceedButton"),
                        size = ComponentSize.MatchParent
                    ),
                    text = i18n.consentProceedButton,
                    onClick = { onProceed(plusConsentIsChecked) },
                )
            }
        }
    }
}

/**
 * Previews for the TNG and TNG_PLUS layouts, both with the EV2 icon.
 */
@Composable
@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = false)
private fun TngConsentDialogPreview() {
    val i18n = ConsentDialogI18nMockText()
    val dialogType = ConsentDialogType.TNG
    TngConsentDialogContent(i18n, true, dialogType, {}, {})
}

@Composable
@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = false)
private fun TngPlusConsentDialogPreview() {
    val i18n = ConsentDialogI18nMockText()
    val dialogType = ConsentDialogType.TNG_PLUS
    TngConsentDialogContent(i18n, true, dialogType, {}, {})
}
