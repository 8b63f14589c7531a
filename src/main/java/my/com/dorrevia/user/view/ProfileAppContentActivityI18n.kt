/*
 * Supplies the text for the app protection screen's banners, tips, call-to-action and success
 * messages. Each property is a getter that passes translate a dotted key together with an R.string
 * id. Because of this, the lookup runs again on every read and is not fixed when the object is
 * built. The class holds no state of its own.
 */
package my.com.dorrevia.user.view

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

class ProfileAppContentActivityI18n {

    /**
     * The off and on variants share a key shape that differs only in the .off or .on segment, and
     * each is paired with its own resource.
     */
    val appProtectionOffBannerContent: String
        get() = translate(
            "app.protection.off.banner.content",
            R.string.app_protection_off_banner_content
        )

    val appProtectionOffBannerTitle: String
        get() = translate(
            "app.protection.off.banner.title",
            R.string.app_protection_off_banner_title
        )

    val appProtectionOffCta: String
        get() = translate(
            "app.protection.off.cta",
            R.string.app_protection_off_cta
        )

    val appProtectionOnBannerContent: String
        get() = translate(
            "app.protection.on.banner.content",
            R.string.app_protection_on_banner_content
        )

    val appProtectionOnBannerTitle: String
        get() = translate(
            "app.protection.on.banner.title",
            R.string.app_protection_on_banner_title
        )

    val appProtectionOnCta: String
        get() = translate(
            "app.protection.on.cta",
            R.string.app_protection_on_cta
        )

    val appProtectionShieldContent: String
        get() = translate(
            "app.protection.shield.content",
            R.string.app_protection_shield_content
        )

    /**
     * Tip keys end in item1 to item3, while the resource names end in content_1 to content_3, so
     * keep each pair in step when renumbering.
     */
    val appProtectionTipsItem1: String
        get() = translate(
            "app.protection.tips.item1",
            R.string.app_protection_tips_content_1
        )

    val appProtectionTipsItem2: String
        get() = translate(
            "app.protection.tips.item2",
            R.string.app_protection_tips_content_2
        )

    val appProtectionTipsItem3: String
        get() = translate(
            "app.protection.tips.item3",
            R.string.app_protection_tips_content_3
        )

    val appProtectionTipsTitle: String
        get() = translate(
            "app.protection.tips.title",
            R.string.app_protection_tips_title
        )

    val appProtectionTitle: String
        get() = translate(
            "app.protection.title",
            R.string.app_protection_title
        )

    /**
     * The key ends in .alert and does not follow the property name, so the lookup depends on this
     * literal, not on the property.
     */
    val appProtectionTurnOffSuccess: String
        get() = translate(
            "app.protection.off.alert",
            R.string.app_protection_turn_off_success
        )

    val appProtectionTurnOnSuccess: String
        get() = translate(
            "app.protection.on.alert",
            R.string.app_protection_turn_on_success
        )
}
