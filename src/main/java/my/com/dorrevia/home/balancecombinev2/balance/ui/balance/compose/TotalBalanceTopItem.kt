/*
 * Builds the top block of a balance drawer from three stacked rows: a title with a
 * wallet-protection label, the total balance with an eye icon or spinner, and a DuitNow account id
 * row with a copy icon. TotalBalanceTopItem keeps no state of its own apart from the remembered
 * text-size state. Every value arrives as a parameter, and every tap goes straight back through a
 * callback, so the caller owns all changes. DuitNowAccountIdContainer renders the last row. Three
 * previews cover a blank id, a very long balance, and a protected wallet whose eye status is
 * loading.
 */
package my.com.dorrevia.home.balancecombinev2.balance.ui.balance.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.clevertap.android.sdk.isNotNullAndBlank

import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.amcs.EyeStatus
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.home.R as HomeR
import my.com.dorrevia.home.balancecombinev2.balance.i18n.BalanceDrawerI18nMockText
import my.com.dorrevia.home.balancecombinev2.balance.i18n.IBalanceDrawerI18n
import my.com.dorrevia.home.balancecombinev2.balance.ui.AutoShrinkGroupedText
import my.com.dorrevia.home.balancecombinev2.balance.ui.rememberAutoTextSizeState
import my.com.dorrevia.library_compose_ui.ui.loading.ui.LoadingCircular
import my.com.dorrevia.uikit_v2.common.domain.addTestTag
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle
import my.com.dorrevia.uikit_v2.label.model.CLabel
import my.com.dorrevia.uikit_v2.label.model.CLabelState
import my.com.dorrevia.uikit_v2.label.model.CLabelTestTag
import my.com.dorrevia.uikit_v2.label.model.LabelDrawable
import my.com.dorrevia.uikit_v2.R as UikitR

/**
 * Renders the DuitNow row. The click handler sits on the whole Row, so a tap on the logo, the id,
 * the skeleton or the copy icon calls onClickTextCopy with accountId exactly as received. That
 * value may be null or blank, and the callback must cope with it.
 */
@Composable
fun DuitNowAccountIdContainer(accountId: String?, onClickTextCopy: (String?) -> Unit) {
    Row(
        modifier = Modifier
            .padding(horizontal = 0.dp, vertical = 4.dp)
            .addTestTag("DuitNow_Row_Container")
            .clickableWithoutRipple(onClick = { onClickTextCopy(accountId) }),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.common_ic_duitnow),
            contentDescription = "",
            modifier = Modifier.size(16.dp)
        )
        // The id appears as text only when isNotNullAndBlank accepts it. Otherwise a fixed 92 by
        // 18 dp block in the disabled background colour takes its place, as in the blank preview,
        // which passes "".
        if (accountId.isNotNullAndBlank()) {
            Text(
                text = accountId,
                color = cColor().tngdTextActive,
                style = cTextStyle().textLink
            )
        } else {
            // Placeholder shown while the account id is not available
            Box(
                modifier = Modifier
                    .addTestTag("duitNowAccountId_skeleton")
                    .width(92.dp)
                    .height(18.dp)
                    .background(cColor().tngdBackgroundDisabled)
            )
        }
        // The copy icon is drawn in both branches, even beside the skeleton. It is decoration, and
        // its click comes from the enclosing Row.
        Image(
            painter = painterResource(R.drawable.common_ic_outlined_copy),
            contentDescription = "",
            modifier = Modifier.size(12.dp)
        )
    }
}

/**
 * Lays out the drawer header. displayedTotalBalance is shown exactly as given, with no formatting
 * here. isProtected picks one of two labels, and eyeStatus picks the icon or the spinner. Each of
 * the three callbacks is bound to one tap area.
 */
@Composable
fun TotalBalanceTopItem(
    i18n: IBalanceDrawerI18n,
    displayedTotalBalance: String,
    accountId: String?,
    isProtected: Boolean,
    eyeStatus: EyeStatus,
    onCopyClick: (String?) -> Unit,
    onWalletShieldClick: () -> Unit,
    onEyeToggle: () -> Unit
) {
    // Remembered across recompositions and handed to AutoShrinkGroupedText below, with candidate
    // sizes listed from 21 sp down to 14 sp.
    val autoTextSizeState =
        rememberAutoTextSizeState(sizes = listOf(21.sp, 18.sp, 16.sp, 14.sp))
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The shield is the Box's first child, so the Column drawn after it paints over it
        // wherever they overlap. It is aligned TopEnd, while the Column keeps the Box's TopStart
        // alignment.
        Image(
            painter = painterResource(HomeR.drawable.balance_drawable_shield),
            contentDescription = null,
            modifier = Modifier
                .size(width = 71.dp, height = 85.dp)
                .let { modifier -> modifier.align(Alignment.TopEnd) }
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = i18n.totalBalanceDrawerTitle,
                    color = cColor().tngdTextSemiStrong,
                    style = cTextStyle().textLink
                )
                Spacer(modifier = Modifier.width(4.dp))
                // This Box carries the click and the test tag, so the same tap area and tag cover
                // whichever label is shown.
                Box(
                    modifier = Modifier
                        .addTestTag("WalletShield_Clickable_Box")
                        .clickableWithoutRipple(onClick = { onWalletShieldClick() }),
                    contentAlignment = Alignment.TopStart
                ) {
                    // When protected, the label uses the Success state, the filled shield icon,
                    // the upgradedProtection text and a tag ending in _Active. Otherwise it uses
                    // the Active state, the outlined shield, the upgradeProtection text and a tag
                    // ending in _Inactive.
                    if (isProtected) {
                        CLabel.Primary.Medium(
                            state = CLabelState.Primary.Light.Success,
                            text = i18n.upgradedProtection,
                            drawable = LabelDrawable(UikitR.drawable.tngd_icon_mbg_shield, true, true),
                            tag = CLabelTestTag(
                                containerTestTag = "TotalBalanceTopItem_WalletSafeLabel_Active"
                            )
                        )
                    } else {
                        CLabel.Primary.Medium(
                            state = CLabelState.Primary.Light.Active,
                            text = i18n.upgradeProtection,
                            drawable = LabelDrawable(UikitR.drawable.tngd_outlined_shield, true),
                            tag = CLabelTestTag(
                                containerTestTag = "TotalBalanceTopItem_WalletSafeLabel_Inactive"
                            )
                        )
                    }
                }
            }

            Spacer(Modifier.height(4.dp))

            // The whole row, balance text included, calls onEyeToggle. The call happens whatever
            // eyeStatus is, even while the spinner is showing, so the caller must decide what a
            // toggle during loading does.
            Row(
                modifier = Modifier
                    .addTestTag("totalBalance_Row")
                    .clickableWithoutRipple(onClick = { onEyeToggle() }),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // In a Row, weighted children are measured after unweighted ones, so this text
                // gets only the width left over once the eye icon or spinner is placed. fill =
                // false lets it be narrower than that. As a result, a long value like the
                // 33-character preview balance cannot push the icon out of the row.
                AutoShrinkGroupedText(
                    text = displayedTotalBalance,
                    state = autoTextSizeState,
                    color = cColor().tngdTextStrong,
                    style = cTextStyle().title,
                    modifier = Modifier.weight(1f, fill = false)
                )
                // Only OFF and ON map to a drawable. Any other status, such as LOADING in the
                // protected preview, yields null and selects the spinner branch below.
                val eyeIcon = when (eyeStatus) {
                    EyeStatus.OFF -> HomeR.drawable.home_ic_eye_off
                    EyeStatus.ON -> HomeR.drawable.home_ic_eye_on
                    else -> null
                }

                // The tag is chosen by the same cases as eyeIcon, so the two when blocks must be
                // kept in step.
                val testTag = when (eyeStatus) {
                    EyeStatus.OFF -> "eye_icon_off"
                    EyeStatus.ON -> "eye_icon_on"
                    else -> "eye_icon_unknown"
                }

                // The icon is tinted with the medium icon colour, so the drawables' own colours
                // are replaced.
                if (eyeIcon != null) {
                    Image(
                        painter = painterResource(eyeIcon),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 8.dp, end = 16.dp)
                            .size(20.dp)
                            .let { modifier ->
                                modifier.addTestTag(testTag)
                            },
                        colorFilter = ColorFilter.tint(cColor().tngdIconMedium),
                    )
                } else {
                    // This uses the same 8 dp start and 16 dp end padding as the icon, and the
                    // spinner is also 20 dp. Both states therefore occupy 8 + 20 + 16 = 44 dp of
                    // width, and switching between them does not resize the balance text.
                    Box(
                        modifier = Modifier
                            .padding(start = 8.dp, end = 16.dp)
                            .addTestTag("eye_loading"),
                        contentAlignment = Alignment.TopStart
                    ) {
                        LoadingCircular(20.dp)
                    }
                }
            }

            Spacer(Modifier.height(6.dp))

            // Forwards whatever the row passes, which is accountId unchanged.
            DuitNowAccountIdContainer(accountId) {
                onCopyClick.invoke(it)
            }
        }
    }
}


/**
 * Blank id with eye OFF: shows the skeleton block and the home_ic_eye_off icon beside a short
 * balance.
 */
@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun TotalBalanceTopItemBlankDuitNowPreview() {
    TotalBalanceTopItem(
        i18n = BalanceDrawerI18nMockText(),
        displayedTotalBalance = "RM207,000,000.00",
        accountId = "",
        isProtected = false,
        eyeStatus = EyeStatus.OFF,
        onCopyClick = @ExcludeFromGeneratedJacocoReport {},
        onWalletShieldClick = @ExcludeFromGeneratedJacocoReport {},
        onEyeToggle = @ExcludeFromGeneratedJacocoReport {}
    )
}

/**
 * A 33-character balance, which exercises the shrinking sizes and the weighted width, shown with
 * the ON icon and a short numeric id.
 */
@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun TotalBalanceTopItemWithLongLongPreview() {
    TotalBalanceTopItem(
        i18n = BalanceDrawerI18nMockText(),
        displayedTotalBalance = "RM207,000,000,000,000,000,000,001.00",
        accountId = "121231231",
        isProtected = false,
        eyeStatus = EyeStatus.ON,
        onCopyClick = @ExcludeFromGeneratedJacocoReport {},
        onWalletShieldClick = @ExcludeFromGeneratedJacocoReport {},
        onEyeToggle = @ExcludeFromGeneratedJacocoReport {}
    )
}

/**
 * Protected label combined with LOADING status, so the eye slot shows the spinner tagged
 * eye_loading.
 */
@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun TotalBalanceTopItemWithProtectedPreview() {
    TotalBalanceTopItem(
        i18n = BalanceDrawerI18nMockText(),
        displayedTotalBalance = "RM207,000,000.00",
        accountId = "122333444455555",
        isProtected = true,
        eyeStatus = EyeStatus.LOADING,
        onCopyClick = @ExcludeFromGeneratedJacocoReport {},
        onWalletShieldClick = @ExcludeFromGeneratedJacocoReport {},
        onEyeToggle = @ExcludeFromGeneratedJacocoReport {}
    )
}
