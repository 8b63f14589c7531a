/*
 * Renders a cardholder details form: a top bar with a back action, a fixed banner, a scrolling
 * list of fields built from form.inputs, and a sticky submit button in the footer. Text fields
 * write straight into each input's text state, and each recomposition re-checks that value against
 * the input's regex to show an inline error. Dropdown fields are not edited here; tapping one
 * calls the country callback or the date-of-birth callback, chosen by the field id. The submit
 * button is active only while form.isInputValid() returns true.
 */
package my.com.dorrevia.funding.reload.cardholder.form

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import my.com.dorrevia.common.multilingual.translator.MockTranslateEngine
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.R
import my.com.dorrevia.uikit_v2.button.model.CButton
import my.com.dorrevia.uikit_v2.button.model.CButtonState
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentAttr
import my.com.dorrevia.uikit_v2.common.domain.modal.ComponentSize
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.stickybutton.CStickyBtn
import my.com.dorrevia.uikit_v2.textfield.model.CTextFieldState
import my.com.dorrevia.uikit_v2.textfield.model.TextFieldValidation
import my.com.dorrevia.uikit_v2.textfield.ui.CTextField
import my.com.dorrevia.uikit_v2.topnavi.model.CTopNaviBar
import my.com.dorrevia.uikit_v2.topnavi.model.TopNaviTestTags

@Composable
internal fun CardholderFormScreen(
    form: CardholderInputForm,
    onBackClick: () -> Unit,
    onSelectDobClick: () -> Unit,
    onSelectCountryClick: () -> Unit,
    bottomInsets: FloatState,
    onSubmitClick: () -> Unit = {},
    i18n: CardholderFormI18n
) {
    // Reading bottomInsets.floatValue during composition means the Scaffold recomposes whenever
    // the inset changes, and the float is used directly as a dp bottom padding.
    Scaffold(modifier = Modifier
        .background(cColor().tngdBackgroundDefault)
        .padding(bottom = bottomInsets.floatValue.dp),
        topBar = {
            CTopNaviBar.General(
                title = i18n.title,
                tags = TopNaviTestTags("backButton"),
                onNavigationClick = { onBackClick() })
        },
        bottomBar = {
            val canSubmit by remember {
                // derivedStateOf tracks the snapshot state that isInputValid reads and notifies
                // readers only when the resulting boolean flips. The footer therefore recomposes
                // when validity changes, not on every keystroke.
                derivedStateOf { form.isInputValid() }
            }
            CStickyBtn.CStickyFooter(
                primaryButton = {
                    CButton.Primary.Large(
                        attr = ComponentAttr(
                            componentSize = ComponentSize.MatchParent
                        ),
                        state = if (canSubmit) CButtonState.Primary.Active else CButtonState.Primary.Disabled,
                        text = i18n.ctaUpdate,
                        onClick = onSubmitClick,
                    )
                },
            )
        }) {
        // Applying the Scaffold's content padding keeps the form from being drawn under the top
        // bar and the sticky footer.
        Column(
            modifier = Modifier
                .background(cColor().tngdBackgroundDefault)
                .padding(it),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The banner sits outside the scrolling column, so it stays in place while the fields
            // scroll.
            TopBanner(i18n.banner)
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = i18n.subTitle,
                    color = cColor().tngdTextStrong,
                    style = cTextStyle().subTitle,
                )
                Spacer(Modifier.height(14.dp))
                // Each input is followed by a 12dp spacer, and spacedBy(2.dp) adds spacing around
                // every child. The gap between two fields is therefore 2 + 12 + 2 = 16dp.
                form.inputs.forEach { input ->
                    when (input) {
                        is CardholderInput.NormalInputField -> {
                            // The state is computed from the stored value on every recomposition,
                            // so a prefilled value that fails its regex shows its error
                            // immediately. onValueToState runs the same check on values the text
                            // field reports.
                            val stateInvalid  = validateAndEmitState(
                                input,
                                input.text.value
                            )
                            CTextField.Standard.Default(
                                value = input.text.value,
                                state = stateInvalid,
                                label = input.label,
                                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                                validation = TextFieldValidation.noValidation(),
                                onValueToState = remember(input) {
                                    { validateAndEmitState(input, it) }
                                },
                                onValueChange = remember(input) {
                                    { input.text.value = it }
                                }
                            )
                        }

                        is CardholderInput.DropDownInputField -> {
                            CTextField.Standard.DropDown(
                                value = input.text.value,
                                label = input.label,
                                trailingIconRes = input.trailingIconRes,
                                validation = TextFieldValidation.noValidation(),
                                onClicked = remember(input, onSelectCountryClick, onSelectDobClick) {
                                    {
                                        // Only the country id goes to the country picker. Every
                                        // other id, DROP_DOWN_ID_DOB (1) or any other value, opens
                                        // the date-of-birth picker.
                                        if (input.id == DROP_DOWN_ID_COUNTRY) {
                                            onSelectCountryClick()
                                        } else {
                                            onSelectDobClick()
                                        }
                                    }
                                },
                            )
                        }
                    }
                    Spacer(Modifier.height(12.dp))
                }
            }
        }
    }
}

/**
 * These ids are compared with DropDownInputField.id to decide which picker a tapped dropdown
 * opens.
 */
private const val DROP_DOWN_ID_DOB = 1
private const val DROP_DOWN_ID_COUNTRY = 2

@Composable
private fun TopBanner(text: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(cColor().tngdBackgroundLightBlue)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(R.drawable.fund_cardholder_small_white),
            contentDescription = null,
            modifier = Modifier.size(46.dp)
        )
        Spacer(Modifier.width(16.dp))
        Text(
            text = text,
            color = cColor().tngdTextStrong,
            style = cTextStyle().xSmall,
        )
    }
}

/**
 * An empty value always yields Default, so a blank field shows no error before the user types. A
 * non-empty value uses matches(), so the whole string must fit the pattern; a find() call would
 * accept a match anywhere inside it. With the pattern [A-Z]+, "AB" gives Default and "AB1" gives
 * Error.
 */
private fun validateAndEmitState(
    inputField: CardholderInput.NormalInputField,
    content: String
): CTextFieldState {
    if (content.isEmpty()) {
        return CTextFieldState.Default
    }
    val pattern = inputField.regex
    // Pattern.matcher(...).matches() is the java.util.regex API, so inputField.regex is a compiled
    // Pattern and not a Kotlin Regex.
    return if (!pattern.matcher(content).matches()) {
        // The error text is read from inlineError at the time of the check, so it reflects
        // whatever message the input holds at that moment.
        CTextFieldState.Error(inputField.inlineError.value, false)
    } else {
        CTextFieldState.Default
    }
}

private const val KEY_FORM_DATA = "FORM_DATA"

@ExcludeFromGeneratedJacocoReport
@Preview
@Composable
private fun PreviewCardholderFormScreen() {
    // The preview builds the text from a mock translate engine and uses no-op callbacks, a zero
    // inset and the default onSubmitClick. It needs no navigation or real translations to render.
    val i18n = CardholderFormI18n(MockTranslateEngine(LocalContext.current))
    val form = CardholderInputForm(i18n)
    val bottomInsets = remember { mutableFloatStateOf(0F) }
    CardholderFormScreen(form, {}, {}, {}, bottomInsets, i18n = i18n)
}
