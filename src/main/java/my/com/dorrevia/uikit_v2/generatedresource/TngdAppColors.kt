/*
 * Holds the kit's 79 colour tokens, each as its own Compose snapshot state, with setters only this
 * module can call. tngdLightColors builds the light palette, and TngdLocalColors falls back to it
 * when no provider is present. copy makes a separate instance with new state holders, while
 * updateColorsFrom writes another palette's values into this instance's existing holders. Code
 * holding this object therefore sees new colours without being handed a new instance.
 */
package my.com.dorrevia.uikit_v2.generatedresource

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color

/**
 * The design tokens' colours (the same values as the tngd_default_* colour resources). Each is
 * held as state, so a theme that updates a remembered copy recomposes only the readers of a changed
 * colour.
 */
class TngdAppColors(
    tngdActionDecorativeDefault: Color,
    tngdActionDecorativePressed: Color,
    tngdActionPrimaryDefault: Color,
    tngdActionPrimaryDisabled: Color,
    tngdActionPrimaryPressed: Color,
    tngdActionSecondaryDefault: Color,
    tngdActionSecondaryPressed: Color,
    tngdActionSecondaryPressedDark: Color,
    tngdAlertDark: Color,
    tngdAlertDefault: Color,
    tngdAlertLight: Color,
    tngdBackgroundDarkGrey: Color,
    tngdBackgroundDefault: Color,
    tngdBackgroundDefaultLight: Color,
    tngdBackgroundDisabled: Color,
    tngdBackgroundInputColor: Color,
    tngdBackgroundLight: Color,
    tngdBackgroundLightAlert: Color,
    tngdBackgroundLightBlue: Color,
    tngdBackgroundLightDisabled: Color,
    tngdBackgroundLightYellow: Color,
    tngdBackgroundMediumBlue: Color,
    tngdBackgroundSemiBlue: Color,
    tngdBackgroundSemiStrongBlue: Color,
    tngdBackgroundStrongBlue: Color,
    tngdBackgroundStrongYellow: Color,
    tngdBackgroundTngdBlue: Color,
    tngdBackgroundTngdYellow: Color,
    tngdBackgroundVeryStrongBlue: Color,
    tngdBorderActive: Color,
    tngdBorderAlert: Color,
    tngdBorderAlertDark: Color,
    tngdBorderDark: Color,
    tngdBorderLight: Color,
    tngdBorderLightBlue: Color,
    tngdBorderMedium: Color,
    tngdBorderStrong: Color,
    tngdBrandTngdBlue: Color,
    tngdBrandTngdYellow: Color,
    tngdDividerDefault: Color,
    tngdIconActive: Color,
    tngdIconAlert: Color,
    tngdIconAlertDark: Color,
    tngdIconAlertLight: Color,
    tngdIconBlueGrey: Color,
    tngdIconDark: Color,
    tngdIconDarkBlue: Color,
    tngdIconDisabled: Color,
    tngdIconLight: Color,
    tngdIconLightBlue: Color,
    tngdIconMedium: Color,
    tngdIconMediumLight: Color,
    tngdIconTngdBlue: Color,
    tngdIconTngdYellow: Color,
    tngdInteractiveDisabled: Color,
    tngdOverlayGreyoutForPopup: Color,
    tngdPendingMedium: Color,
    tngdPendingStrong: Color,
    tngdSuccessLight: Color,
    tngdSuccessMedium: Color,
    tngdSuccessStrong: Color,
    tngdSuccessVeryStrong: Color,
    tngdTextActive: Color,
    tngdTextActiveDark: Color,
    tngdTextAlert: Color,
    tngdTextAlertDark: Color,
    tngdTextDark: Color,
    tngdTextDisabled: Color,
    tngdTextDisabledLight: Color,
    tngdTextIcon50: Color,
    tngdTextInactiveOnDark: Color,
    tngdTextLight: Color,
    tngdTextLightBlue: Color,
    tngdTextMedium: Color,
    tngdTextPromoPrimary: Color,
    tngdTextSemiStrong: Color,
    tngdTextStrong: Color,
    tngdTextVeryLight: Color,
    tngdUtilityTransparent: Color,
) {
    // Action tokens, eight in all. In the light palette, the primary default shares its value with
    // the blue brand, background, border, icon and text tokens, and the decorative default matches
    // the yellow ones. Editing one of these changes only that token, not its twins.
    var tngdActionDecorativeDefault by mutableStateOf(tngdActionDecorativeDefault, structuralEqualityPolicy())
        // internal set limits writes to this module. Other modules can change colours only by
        // handing a whole palette to updateColorsFrom. The structural equality policy makes a
        // write of an equal Color count as no change, so readers are not recomposed.
        internal set
    var tngdActionDecorativePressed by mutableStateOf(tngdActionDecorativePressed, structuralEqualityPolicy())
        internal set
    var tngdActionPrimaryDefault by mutableStateOf(tngdActionPrimaryDefault, structuralEqualityPolicy())
        internal set
    var tngdActionPrimaryDisabled by mutableStateOf(tngdActionPrimaryDisabled, structuralEqualityPolicy())
        internal set
    var tngdActionPrimaryPressed by mutableStateOf(tngdActionPrimaryPressed, structuralEqualityPolicy())
        internal set
    var tngdActionSecondaryDefault by mutableStateOf(tngdActionSecondaryDefault, structuralEqualityPolicy())
        internal set
    var tngdActionSecondaryPressed by mutableStateOf(tngdActionSecondaryPressed, structuralEqualityPolicy())
        internal set
    var tngdActionSecondaryPressedDark by mutableStateOf(tngdActionSecondaryPressedDark, structuralEqualityPolicy())
        internal set
    // Alert tokens. In the light palette, the default alert colour is also the alert border, icon
    // and text, and the dark alert colour matches the dark alert border, icon and text. The light
    // alert colour equals tngdBackgroundLightAlert and tngdIconAlertLight.
    var tngdAlertDark by mutableStateOf(tngdAlertDark, structuralEqualityPolicy())
        internal set
    var tngdAlertDefault by mutableStateOf(tngdAlertDefault, structuralEqualityPolicy())
        internal set
    var tngdAlertLight by mutableStateOf(tngdAlertLight, structuralEqualityPolicy())
        internal set
    // Eighteen background tokens. Several equal tokens from other groups in the light palette: the
    // default background matches tngdActionSecondaryDefault and tngdIconLight, and
    // tngdBackgroundDisabled matches tngdBorderLight and tngdDividerDefault.
    // tngdBackgroundInputColor and tngdBackgroundLight are two names with one light value.
    var tngdBackgroundDarkGrey by mutableStateOf(tngdBackgroundDarkGrey, structuralEqualityPolicy())
        internal set
    var tngdBackgroundDefault by mutableStateOf(tngdBackgroundDefault, structuralEqualityPolicy())
        internal set
    var tngdBackgroundDefaultLight by mutableStateOf(tngdBackgroundDefaultLight, structuralEqualityPolicy())
        internal set
    var tngdBackgroundDisabled by mutableStateOf(tngdBackgroundDisabled, structuralEqualityPolicy())
        internal set
    var tngdBackgroundInputColor by mutableStateOf(tngdBackgroundInputColor, structuralEqualityPolicy())
        internal set
    var tngdBackgroundLight by mutableStateOf(tngdBackgroundLight, structuralEqualityPolicy())
        internal set
    var tngdBackgroundLightAlert by mutableStateOf(tngdBackgroundLightAlert, structuralEqualityPolicy())
        internal set
    var tngdBackgroundLightBlue by mutableStateOf(tngdBackgroundLightBlue, structuralEqualityPolicy())
        internal set
    var tngdBackgroundLightDisabled by mutableStateOf(tngdBackgroundLightDisabled, structuralEqualityPolicy())
        internal set
    var tngdBackgroundLightYellow by mutableStateOf(tngdBackgroundLightYellow, structuralEqualityPolicy())
        internal set
    var tngdBackgroundMediumBlue by mutableStateOf(tngdBackgroundMediumBlue, structuralEqualityPolicy())
        internal set
    var tngdBackgroundSemiBlue by mutableStateOf(tngdBackgroundSemiBlue, structuralEqualityPolicy())
        internal set
    var tngdBackgroundSemiStrongBlue by mutableStateOf(tngdBackgroundSemiStrongBlue, structuralEqualityPolicy())
        internal set
    var tngdBackgroundStrongBlue by mutableStateOf(tngdBackgroundStrongBlue, structuralEqualityPolicy())
        internal set
    var tngdBackgroundStrongYellow by mutableStateOf(tngdBackgroundStrongYellow, structuralEqualityPolicy())
        internal set
    var tngdBackgroundTngdBlue by mutableStateOf(tngdBackgroundTngdBlue, structuralEqualityPolicy())
        internal set
    var tngdBackgroundTngdYellow by mutableStateOf(tngdBackgroundTngdYellow, structuralEqualityPolicy())
        internal set
    var tngdBackgroundVeryStrongBlue by mutableStateOf(tngdBackgroundVeryStrongBlue, structuralEqualityPolicy())
        internal set
    // Eight border tokens. tngdBorderActive equals the blue brand colour in the light palette, and
    // tngdBorderDark equals tngdTextSemiStrong.
    var tngdBorderActive by mutableStateOf(tngdBorderActive, structuralEqualityPolicy())
        internal set
    var tngdBorderAlert by mutableStateOf(tngdBorderAlert, structuralEqualityPolicy())
        internal set
    var tngdBorderAlertDark by mutableStateOf(tngdBorderAlertDark, structuralEqualityPolicy())
        internal set
    var tngdBorderDark by mutableStateOf(tngdBorderDark, structuralEqualityPolicy())
        internal set
    // Read by the bottom-sheet drawer handle as its fill.
    var tngdBorderLight by mutableStateOf(tngdBorderLight, structuralEqualityPolicy())
        internal set
    var tngdBorderLightBlue by mutableStateOf(tngdBorderLightBlue, structuralEqualityPolicy())
        internal set
    var tngdBorderMedium by mutableStateOf(tngdBorderMedium, structuralEqualityPolicy())
        internal set
    var tngdBorderStrong by mutableStateOf(tngdBorderStrong, structuralEqualityPolicy())
        internal set
    // The two brand tokens. Their light values recur as the blue and yellow background, icon, text
    // and action tokens, but each of those is a separate state holder.
    var tngdBrandTngdBlue by mutableStateOf(tngdBrandTngdBlue, structuralEqualityPolicy())
        internal set
    var tngdBrandTngdYellow by mutableStateOf(tngdBrandTngdYellow, structuralEqualityPolicy())
        internal set
    // One divider token; its light value is the same as tngdBorderLight.
    var tngdDividerDefault by mutableStateOf(tngdDividerDefault, structuralEqualityPolicy())
        internal set
    // Fourteen icon tokens. In the light palette, tngdIconActive and tngdIconTngdBlue equal the
    // blue brand colour, tngdIconDark equals tngdTextStrong, and tngdIconDisabled equals
    // tngdInteractiveDisabled and tngdTextDisabled.
    var tngdIconActive by mutableStateOf(tngdIconActive, structuralEqualityPolicy())
        internal set
    var tngdIconAlert by mutableStateOf(tngdIconAlert, structuralEqualityPolicy())
        internal set
    var tngdIconAlertDark by mutableStateOf(tngdIconAlertDark, structuralEqualityPolicy())
        internal set
    var tngdIconAlertLight by mutableStateOf(tngdIconAlertLight, structuralEqualityPolicy())
        internal set
    var tngdIconBlueGrey by mutableStateOf(tngdIconBlueGrey, structuralEqualityPolicy())
        internal set
    // The bottom-sheet header's back icon is tinted with this token.
    var tngdIconDark by mutableStateOf(tngdIconDark, structuralEqualityPolicy())
        internal set
    var tngdIconDarkBlue by mutableStateOf(tngdIconDarkBlue, structuralEqualityPolicy())
        internal set
    var tngdIconDisabled by mutableStateOf(tngdIconDisabled, structuralEqualityPolicy())
        internal set
    var tngdIconLight by mutableStateOf(tngdIconLight, structuralEqualityPolicy())
        internal set
    var tngdIconLightBlue by mutableStateOf(tngdIconLightBlue, structuralEqualityPolicy())
        internal set
    var tngdIconMedium by mutableStateOf(tngdIconMedium, structuralEqualityPolicy())
        internal set
    var tngdIconMediumLight by mutableStateOf(tngdIconMediumLight, structuralEqualityPolicy())
        internal set
    var tngdIconTngdBlue by mutableStateOf(tngdIconTngdBlue, structuralEqualityPolicy())
        internal set
    var tngdIconTngdYellow by mutableStateOf(tngdIconTngdYellow, structuralEqualityPolicy())
        internal set
    // The single interactive token; in the light palette it shares its value with the disabled
    // icon and text tokens.
    var tngdInteractiveDisabled by mutableStateOf(tngdInteractiveDisabled, structuralEqualityPolicy())
        internal set
    // One of four light tokens, with tngdTextIcon50, tngdTextInactiveOnDark and
    // tngdUtilityTransparent, whose ARGB alpha byte is below FF, so it lets the content beneath
    // show through.
    var tngdOverlayGreyoutForPopup by mutableStateOf(tngdOverlayGreyoutForPopup, structuralEqualityPolicy())
        internal set
    // Two pending tokens, medium then strong.
    var tngdPendingMedium by mutableStateOf(tngdPendingMedium, structuralEqualityPolicy())
        internal set
    var tngdPendingStrong by mutableStateOf(tngdPendingStrong, structuralEqualityPolicy())
        internal set
    // Four success tokens, from light to very strong.
    var tngdSuccessLight by mutableStateOf(tngdSuccessLight, structuralEqualityPolicy())
        internal set
    var tngdSuccessMedium by mutableStateOf(tngdSuccessMedium, structuralEqualityPolicy())
        internal set
    var tngdSuccessStrong by mutableStateOf(tngdSuccessStrong, structuralEqualityPolicy())
        internal set
    var tngdSuccessVeryStrong by mutableStateOf(tngdSuccessVeryStrong, structuralEqualityPolicy())
        internal set
    // Sixteen text tokens. In the light palette, tngdTextActive equals the blue brand colour,
    // tngdTextAlert and tngdTextAlertDark equal the alert colours, and tngdTextActiveDark equals
    // tngdBackgroundSemiBlue and tngdIconLightBlue.
    var tngdTextActive by mutableStateOf(tngdTextActive, structuralEqualityPolicy())
        internal set
    var tngdTextActiveDark by mutableStateOf(tngdTextActiveDark, structuralEqualityPolicy())
        internal set
    var tngdTextAlert by mutableStateOf(tngdTextAlert, structuralEqualityPolicy())
        internal set
    var tngdTextAlertDark by mutableStateOf(tngdTextAlertDark, structuralEqualityPolicy())
        internal set
    var tngdTextDark by mutableStateOf(tngdTextDark, structuralEqualityPolicy())
        internal set
    var tngdTextDisabled by mutableStateOf(tngdTextDisabled, structuralEqualityPolicy())
        internal set
    var tngdTextDisabledLight by mutableStateOf(tngdTextDisabledLight, structuralEqualityPolicy())
        internal set
    var tngdTextIcon50 by mutableStateOf(tngdTextIcon50, structuralEqualityPolicy())
        internal set
    var tngdTextInactiveOnDark by mutableStateOf(tngdTextInactiveOnDark, structuralEqualityPolicy())
        internal set
    var tngdTextLight by mutableStateOf(tngdTextLight, structuralEqualityPolicy())
        internal set
    var tngdTextLightBlue by mutableStateOf(tngdTextLightBlue, structuralEqualityPolicy())
        internal set
    var tngdTextMedium by mutableStateOf(tngdTextMedium, structuralEqualityPolicy())
        internal set
    var tngdTextPromoPrimary by mutableStateOf(tngdTextPromoPrimary, structuralEqualityPolicy())
        internal set
    var tngdTextSemiStrong by mutableStateOf(tngdTextSemiStrong, structuralEqualityPolicy())
        internal set
    // The bottom-sheet header's title uses this token; in the light palette it equals
    // tngdIconDark.
    var tngdTextStrong by mutableStateOf(tngdTextStrong, structuralEqualityPolicy())
        internal set
    var tngdTextVeryLight by mutableStateOf(tngdTextVeryLight, structuralEqualityPolicy())
        internal set
    // Its light value has an alpha of zero, so anything drawn with it is invisible.
    var tngdUtilityTransparent by mutableStateOf(tngdUtilityTransparent, structuralEqualityPolicy())
        internal set

    // Each parameter defaults to this instance's current value, so only the named tokens differ in
    // the result. The result gets its own state holders, and later writes to either instance do
    // not reach the other. Because the defaults read every property, a call made during
    // composition reads all 79 of this instance's states.
    fun copy(
        tngdActionDecorativeDefault: Color = this.tngdActionDecorativeDefault,
        tngdActionDecorativePressed: Color = this.tngdActionDecorativePressed,
        tngdActionPrimaryDefault: Color = this.tngdActionPrimaryDefault,
        tngdActionPrimaryDisabled: Color = this.tngdActionPrimaryDisabled,
        tngdActionPrimaryPressed: Color = this.tngdActionPrimaryPressed,
        tngdActionSecondaryDefault: Color = this.tngdActionSecondaryDefault,
        tngdActionSecondaryPressed: Color = this.tngdActionSecondaryPressed,
        tngdActionSecondaryPressedDark: Color = this.tngdActionSecondaryPressedDark,
        tngdAlertDark: Color = this.tngdAlertDark,
        tngdAlertDefault: Color = this.tngdAlertDefault,
        tngdAlertLight: Color = this.tngdAlertLight,
        tngdBackgroundDarkGrey: Color = this.tngdBackgroundDarkGrey,
        tngdBackgroundDefault: Color = this.tngdBackgroundDefault,
        tngdBackgroundDefaultLight: Color = this.tngdBackgroundDefaultLight,
        tngdBackgroundDisabled: Color = this.tngdBackgroundDisabled,
        tngdBackgroundInputColor: Color = this.tngdBackgroundInputColor,
        tngdBackgroundLight: Color = this.tngdBackgroundLight,
        tngdBackgroundLightAlert: Color = this.tngdBackgroundLightAlert,
        tngdBackgroundLightBlue: Color = this.tngdBackgroundLightBlue,
        tngdBackgroundLightDisabled: Color = this.tngdBackgroundLightDisabled,
        tngdBackgroundLightYellow: Color = this.tngdBackgroundLightYellow,
        tngdBackgroundMediumBlue: Color = this.tngdBackgroundMediumBlue,
        tngdBackgroundSemiBlue: Color = this.tngdBackgroundSemiBlue,
        tngdBackgroundSemiStrongBlue: Color = this.tngdBackgroundSemiStrongBlue,
        tngdBackgroundStrongBlue: Color = this.tngdBackgroundStrongBlue,
        tngdBackgroundStrongYellow: Color = this.tngdBackgroundStrongYellow,
        tngdBackgroundTngdBlue: Color = this.tngdBackgroundTngdBlue,
        tngdBackgroundTngdYellow: Color = this.tngdBackgroundTngdYellow,
        tngdBackgroundVeryStrongBlue: Color = this.tngdBackgroundVeryStrongBlue,
        tngdBorderActive: Color = this.tngdBorderActive,
        tngdBorderAlert: Color = this.tngdBorderAlert,
        tngdBorderAlertDark: Color = this.tngdBorderAlertDark,
        tngdBorderDark: Color = this.tngdBorderDark,
        tngdBorderLight: Color = this.tngdBorderLight,
        tngdBorderLightBlue: Color = this.tngdBorderLightBlue,
        tngdBorderMedium: Color = this.tngdBorderMedium,
        tngdBorderStrong: Color = this.tngdBorderStrong,
        tngdBrandTngdBlue: Color = this.tngdBrandTngdBlue,
        tngdBrandTngdYellow: Color = this.tngdBrandTngdYellow,
        tngdDividerDefault: Color = this.tngdDividerDefault,
        tngdIconActive: Color = this.tngdIconActive,
        tngdIconAlert: Color = this.tngdIconAlert,
        tngdIconAlertDark: Color = this.tngdIconAlertDark,
        tngdIconAlertLight: Color = this.tngdIconAlertLight,
        tngdIconBlueGrey: Color = this.tngdIconBlueGrey,
        tngdIconDark: Color = this.tngdIconDark,
        tngdIconDarkBlue: Color = this.tngdIconDarkBlue,
        tngdIconDisabled: Color = this.tngdIconDisabled,
        tngdIconLight: Color = this.tngdIconLight,
        tngdIconLightBlue: Color = this.tngdIconLightBlue,
        tngdIconMedium: Color = this.tngdIconMedium,
        tngdIconMediumLight: Color = this.tngdIconMediumLight,
        tngdIconTngdBlue: Color = this.tngdIconTngdBlue,
        tngdIconTngdYellow: Color = this.tngdIconTngdYellow,
        tngdInteractiveDisabled: Color = this.tngdInteractiveDisabled,
        tngdOverlayGreyoutForPopup: Color = this.tngdOverlayGreyoutForPopup,
        tngdPendingMedium: Color = this.tngdPendingMedium,
        tngdPendingStrong: Color = this.tngdPendingStrong,
        tngdSuccessLight: Color = this.tngdSuccessLight,
        tngdSuccessMedium: Color = this.tngdSuccessMedium,
        tngdSuccessStrong: Color = this.tngdSuccessStrong,
        tngdSuccessVeryStrong: Color = this.tngdSuccessVeryStrong,
        tngdTextActive: Color = this.tngdTextActive,
        tngdTextActiveDark: Color = this.tngdTextActiveDark,
        tngdTextAlert: Color = this.tngdTextAlert,
        tngdTextAlertDark: Color = this.tngdTextAlertDark,
        tngdTextDark: Color = this.tngdTextDark,
        tngdTextDisabled: Color = this.tngdTextDisabled,
        tngdTextDisabledLight: Color = this.tngdTextDisabledLight,
        tngdTextIcon50: Color = this.tngdTextIcon50,
        tngdTextInactiveOnDark: Color = this.tngdTextInactiveOnDark,
        tngdTextLight: Color = this.tngdTextLight,
        tngdTextLightBlue: Color = this.tngdTextLightBlue,
        tngdTextMedium: Color = this.tngdTextMedium,
        tngdTextPromoPrimary: Color = this.tngdTextPromoPrimary,
        tngdTextSemiStrong: Color = this.tngdTextSemiStrong,
        tngdTextStrong: Color = this.tngdTextStrong,
        tngdTextVeryLight: Color = this.tngdTextVeryLight,
        tngdUtilityTransparent: Color = this.tngdUtilityTransparent,
    ): TngdAppColors = TngdAppColors(
        tngdActionDecorativeDefault = tngdActionDecorativeDefault,
        tngdActionDecorativePressed = tngdActionDecorativePressed,
        tngdActionPrimaryDefault = tngdActionPrimaryDefault,
        tngdActionPrimaryDisabled = tngdActionPrimaryDisabled,
        tngdActionPrimaryPressed = tngdActionPrimaryPressed,
        tngdActionSecondaryDefault = tngdActionSecondaryDefault,
        tngdActionSecondaryPressed = tngdActionSecondaryPressed,
        tngdActionSecondaryPressedDark = tngdActionSecondaryPressedDark,
        tngdAlertDark = tngdAlertDark,
        tngdAlertDefault = tngdAlertDefault,
        tngdAlertLight = tngdAlertLight,
        tngdBackgroundDarkGrey = tngdBackgroundDarkGrey,
        tngdBackgroundDefault = tngdBackgroundDefault,
        tngdBackgroundDefaultLight = tngdBackgroundDefaultLight,
        tngdBackgroundDisabled = tngdBackgroundDisabled,
        tngdBackgroundInputColor = tngdBackgroundInputColor,
        tngdBackgroundLight = tngdBackgroundLight,
        tngdBackgroundLightAlert = tngdBackgroundLightAlert,
        tngdBackgroundLightBlue = tngdBackgroundLightBlue,
        tngdBackgroundLightDisabled = tngdBackgroundLightDisabled,
        tngdBackgroundLightYellow = tngdBackgroundLightYellow,
        tngdBackgroundMediumBlue = tngdBackgroundMediumBlue,
        tngdBackgroundSemiBlue = tngdBackgroundSemiBlue,
        tngdBackgroundSemiStrongBlue = tngdBackgroundSemiStrongBlue,
        tngdBackgroundStrongBlue = tngdBackgroundStrongBlue,
        tngdBackgroundStrongYellow = tngdBackgroundStrongYellow,
        tngdBackgroundTngdBlue = tngdBackgroundTngdBlue,
        tngdBackgroundTngdYellow = tngdBackgroundTngdYellow,
        tngdBackgroundVeryStrongBlue = tngdBackgroundVeryStrongBlue,
        tngdBorderActive = tngdBorderActive,
        tngdBorderAlert = tngdBorderAlert,
        tngdBorderAlertDark = tngdBorderAlertDark,
        tngdBorderDark = tngdBorderDark,
        tngdBorderLight = tngdBorderLight,
        tngdBorderLightBlue = tngdBorderLightBlue,
        tngdBorderMedium = tngdBorderMedium,
        tngdBorderStrong = tngdBorderStrong,
        tngdBrandTngdBlue = tngdBrandTngdBlue,
        tngdBrandTngdYellow = tngdBrandTngdYellow,
        tngdDividerDefault = tngdDividerDefault,
        tngdIconActive = tngdIconActive,
        tngdIconAlert = tngdIconAlert,
        tngdIconAlertDark = tngdIconAlertDark,
        tngdIconAlertLight = tngdIconAlertLight,
        tngdIconBlueGrey = tngdIconBlueGrey,
        tngdIconDark = tngdIconDark,
        tngdIconDarkBlue = tngdIconDarkBlue,
        tngdIconDisabled = tngdIconDisabled,
        tngdIconLight = tngdIconLight,
        tngdIconLightBlue = tngdIconLightBlue,
        tngdIconMedium = tngdIconMedium,
        tngdIconMediumLight = tngdIconMediumLight,
        tngdIconTngdBlue = tngdIconTngdBlue,
        tngdIconTngdYellow = tngdIconTngdYellow,
        tngdInteractiveDisabled = tngdInteractiveDisabled,
        tngdOverlayGreyoutForPopup = tngdOverlayGreyoutForPopup,
        tngdPendingMedium = tngdPendingMedium,
        tngdPendingStrong = tngdPendingStrong,
        tngdSuccessLight = tngdSuccessLight,
        tngdSuccessMedium = tngdSuccessMedium,
        tngdSuccessStrong = tngdSuccessStrong,
        tngdSuccessVeryStrong = tngdSuccessVeryStrong,
        tngdTextActive = tngdTextActive,
        tngdTextActiveDark = tngdTextActiveDark,
        tngdTextAlert = tngdTextAlert,
        tngdTextAlertDark = tngdTextAlertDark,
        tngdTextDark = tngdTextDark,
        tngdTextDisabled = tngdTextDisabled,
        tngdTextDisabledLight = tngdTextDisabledLight,
        tngdTextIcon50 = tngdTextIcon50,
        tngdTextInactiveOnDark = tngdTextInactiveOnDark,
        tngdTextLight = tngdTextLight,
        tngdTextLightBlue = tngdTextLightBlue,
        tngdTextMedium = tngdTextMedium,
        tngdTextPromoPrimary = tngdTextPromoPrimary,
        tngdTextSemiStrong = tngdTextSemiStrong,
        tngdTextStrong = tngdTextStrong,
        tngdTextVeryLight = tngdTextVeryLight,
        tngdUtilityTransparent = tngdUtilityTransparent,
    )

    // Copies each of the 79 tokens from other into this instance's existing state, one write per
    // token, in declaration order. With structural equality, a token whose value does not change
    // triggers no recomposition, so passing an identical palette changes nothing visible. other is
    // only read, never changed.
    fun updateColorsFrom(other: TngdAppColors) {
        // Each assignment is independent of the others, so the order of these lines has no effect
        // on the outcome.
        tngdActionDecorativeDefault = other.tngdActionDecorativeDefault
        tngdActionDecorativePressed = other.tngdActionDecorativePressed
        tngdActionPrimaryDefault = other.tngdActionPrimaryDefault
        tngdActionPrimaryDisabled = other.tngdActionPrimaryDisabled
        tngdActionPrimaryPressed = other.tngdActionPrimaryPressed
        tngdActionSecondaryDefault = other.tngdActionSecondaryDefault
        tngdActionSecondaryPressed = other.tngdActionSecondaryPressed
        tngdActionSecondaryPressedDark = other.tngdActionSecondaryPressedDark
        tngdAlertDark = other.tngdAlertDark
        tngdAlertDefault = other.tngdAlertDefault
        tngdAlertLight = other.tngdAlertLight
        tngdBackgroundDarkGrey = other.tngdBackgroundDarkGrey
        tngdBackgroundDefault = other.tngdBackgroundDefault
        tngdBackgroundDefaultLight = other.tngdBackgroundDefaultLight
        tngdBackgroundDisabled = other.tngdBackgroundDisabled
        tngdBackgroundInputColor = other.tngdBackgroundInputColor
        tngdBackgroundLight = other.tngdBackgroundLight
        tngdBackgroundLightAlert = other.tngdBackgroundLightAlert
        tngdBackgroundLightBlue = other.tngdBackgroundLightBlue
        tngdBackgroundLightDisabled = other.tngdBackgroundLightDisabled
        tngdBackgroundLightYellow = other.tngdBackgroundLightYellow
        tngdBackgroundMediumBlue = other.tngdBackgroundMediumBlue
        tngdBackgroundSemiBlue = other.tngdBackgroundSemiBlue
        tngdBackgroundSemiStrongBlue = other.tngdBackgroundSemiStrongBlue
        tngdBackgroundStrongBlue = other.tngdBackgroundStrongBlue
        tngdBackgroundStrongYellow = other.tngdBackgroundStrongYellow
        tngdBackgroundTngdBlue = other.tngdBackgroundTngdBlue
        tngdBackgroundTngdYellow = other.tngdBackgroundTngdYellow
        tngdBackgroundVeryStrongBlue = other.tngdBackgroundVeryStrongBlue
        tngdBorderActive = other.tngdBorderActive
        tngdBorderAlert = other.tngdBorderAlert
        tngdBorderAlertDark = other.tngdBorderAlertDark
        tngdBorderDark = other.tngdBorderDark
        tngdBorderLight = other.tngdBorderLight
        tngdBorderLightBlue = other.tngdBorderLightBlue
        tngdBorderMedium = other.tngdBorderMedium
        tngdBorderStrong = other.tngdBorderStrong
        tngdBrandTngdBlue = other.tngdBrandTngdBlue
        tngdBrandTngdYellow = other.tngdBrandTngdYellow
        tngdDividerDefault = other.tngdDividerDefault
        tngdIconActive = other.tngdIconActive
        tngdIconAlert = other.tngdIconAlert
        tngdIconAlertDark = other.tngdIconAlertDark
        tngdIconAlertLight = other.tngdIconAlertLight
        tngdIconBlueGrey = other.tngdIconBlueGrey
        tngdIconDark = other.tngdIconDark
        tngdIconDarkBlue = other.tngdIconDarkBlue
        tngdIconDisabled = other.tngdIconDisabled
        tngdIconLight = other.tngdIconLight
        tngdIconLightBlue = other.tngdIconLightBlue
        tngdIconMedium = other.tngdIconMedium
        tngdIconMediumLight = other.tngdIconMediumLight
        tngdIconTngdBlue = other.tngdIconTngdBlue
        tngdIconTngdYellow = other.tngdIconTngdYellow
        tngdInteractiveDisabled = other.tngdInteractiveDisabled
        tngdOverlayGreyoutForPopup = other.tngdOverlayGreyoutForPopup
        tngdPendingMedium = other.tngdPendingMedium
        tngdPendingStrong = other.tngdPendingStrong
        tngdSuccessLight = other.tngdSuccessLight
        tngdSuccessMedium = other.tngdSuccessMedium
        tngdSuccessStrong = other.tngdSuccessStrong
        tngdSuccessVeryStrong = other.tngdSuccessVeryStrong
        tngdTextActive = other.tngdTextActive
        tngdTextActiveDark = other.tngdTextActiveDark
        tngdTextAlert = other.tngdTextAlert
        tngdTextAlertDark = other.tngdTextAlertDark
        tngdTextDark = other.tngdTextDark
        tngdTextDisabled = other.tngdTextDisabled
        tngdTextDisabledLight = other.tngdTextDisabledLight
        tngdTextIcon50 = other.tngdTextIcon50
        tngdTextInactiveOnDark = other.tngdTextInactiveOnDark
        tngdTextLight = other.tngdTextLight
        tngdTextLightBlue = other.tngdTextLightBlue
        tngdTextMedium = other.tngdTextMedium
        tngdTextPromoPrimary = other.tngdTextPromoPrimary
        tngdTextSemiStrong = other.tngdTextSemiStrong
        tngdTextStrong = other.tngdTextStrong
        tngdTextVeryLight = other.tngdTextVeryLight
        // The last of the 79 writes; a token added to the class needs its own line here, as well
        // as in copy and the constructor.
        tngdUtilityTransparent = other.tngdUtilityTransparent
    }
}

/**
 * Returns a new instance with fresh state on every call. Instances from separate calls never share
 * state, so updating one leaves the others as built. TngdLocalColors' default calls this when read
 * without a provider.
 */
fun tngdLightColors(): TngdAppColors = TngdAppColors(
    tngdActionDecorativeDefault = Color(0xFFFFD100),
    tngdActionDecorativePressed = Color(0xFFE6BC00),
    tngdActionPrimaryDefault = Color(0xFF005ABE),
    tngdActionPrimaryDisabled = Color(0xFFB3CDEB),
    tngdActionPrimaryPressed = Color(0xFF00449A),
    tngdActionSecondaryDefault = Color(0xFFFFFFFF),
    tngdActionSecondaryPressed = Color(0xFFE6EFF9),
    tngdActionSecondaryPressedDark = Color(0xFF1A2B4A),
    tngdAlertDark = Color(0xFFB3261E),
    tngdAlertDefault = Color(0xFFE53935),
    tngdAlertLight = Color(0xFFFDECEA),
    tngdBackgroundDarkGrey = Color(0xFF3C3C3C),
    tngdBackgroundDefault = Color(0xFFFFFFFF),
    tngdBackgroundDefaultLight = Color(0xFFFAFAFA),
    tngdBackgroundDisabled = Color(0xFFEEEEEE),
    tngdBackgroundInputColor = Color(0xFFF5F6F8),
    tngdBackgroundLight = Color(0xFFF5F6F8),
    tngdBackgroundLightAlert = Color(0xFFFDECEA),
    tngdBackgroundLightBlue = Color(0xFFE6F0FB),
    tngdBackgroundLightDisabled = Color(0xFFF5F5F5),
    tngdBackgroundLightYellow = Color(0xFFFFF8DB),
    tngdBackgroundMediumBlue = Color(0xFFB3D1F2),
    tngdBackgroundSemiBlue = Color(0xFF80B2EB),
    tngdBackgroundSemiStrongBlue = Color(0xFF4D8FDB),
    tngdBackgroundStrongBlue = Color(0xFF0048A0),
    tngdBackgroundStrongYellow = Color(0xFFFFC600),
    tngdBackgroundTngdBlue = Color(0xFF005ABE),
    tngdBackgroundTngdYellow = Color(0xFFFFD100),
    tngdBackgroundVeryStrongBlue = Color(0xFF002E61),
    tngdBorderActive = Color(0xFF005ABE),
    tngdBorderAlert = Color(0xFFE53935),
    tngdBorderAlertDark = Color(0xFFB3261E),
    tngdBorderDark = Color(0xFF444444),
    tngdBorderLight = Color(0xFFEEEEEE),
    tngdBorderLightBlue = Color(0xFFB3D1F2),
    tngdBorderMedium = Color(0xFFD2D3D5),
    tngdBorderStrong = Color(0xFF9E9E9E),
    tngdBrandTngdBlue = Color(0xFF005ABE),
    tngdBrandTngdYellow = Color(0xFFFFD100),
    tngdDividerDefault = Color(0xFFEEEEEE),
    tngdIconActive = Color(0xFF005ABE),
    tngdIconAlert = Color(0xFFE53935),
    tngdIconAlertDark = Color(0xFFB3261E),
    tngdIconAlertLight = Color(0xFFFDECEA),
    tngdIconBlueGrey = Color(0xFF7A8CA5),
    tngdIconDark = Color(0xFF222222),
    tngdIconDarkBlue = Color(0xFF002E61),
    tngdIconDisabled = Color(0xFFBDBDBD),
    tngdIconLight = Color(0xFFFFFFFF),
    tngdIconLightBlue = Color(0xFF80B2EB),
    tngdIconMedium = Color(0xFF777777),
    tngdIconMediumLight = Color(0xFFAAAAAA),
    tngdIconTngdBlue = Color(0xFF005ABE),
    tngdIconTngdYellow = Color(0xFFFFD100),
    tngdInteractiveDisabled = Color(0xFFBDBDBD),
    tngdOverlayGreyoutForPopup = Color(0x99000000),
    tngdPendingMedium = Color(0xFFFFA726),
    tngdPendingStrong = Color(0xFFEF6C00),
    tngdSuccessLight = Color(0xFFE8F5E9),
    tngdSuccessMedium = Color(0xFF66BB6A),
    tngdSuccessStrong = Color(0xFF2E7D32),
    tngdSuccessVeryStrong = Color(0xFF1B5E20),
    tngdTextActive = Color(0xFF005ABE),
    tngdTextActiveDark = Color(0xFF80B2EB),
    tngdTextAlert = Color(0xFFE53935),
    tngdTextAlertDark = Color(0xFFB3261E),
    tngdTextDark = Color(0xFF000000),
    tngdTextDisabled = Color(0xFFBDBDBD),
    tngdTextDisabledLight = Color(0xFFE0E0E0),
    tngdTextIcon50 = Color(0x80222222),
    tngdTextInactiveOnDark = Color(0xB3FFFFFF),
    tngdTextLight = Color(0xFF999999),
    tngdTextLightBlue = Color(0xFFE6F0FB),
    tngdTextMedium = Color(0xFF666666),
    tngdTextPromoPrimary = Color(0xFFE4007F),
    tngdTextSemiStrong = Color(0xFF444444),
    tngdTextStrong = Color(0xFF222222),
    tngdTextVeryLight = Color(0xFFBBBBBB),
    tngdUtilityTransparent = Color(0x00000000),
)

/**
 * Read without a provider, this local gives the light colours.
 */
val TngdLocalColors = staticCompositionLocalOf { tngdLightColors() }
