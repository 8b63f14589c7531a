/*
 * Supplies the user-facing texts for the app-update and OS-update prompts. Each text is looked up
 * through translate by a key, with a bundled string resource as the fallback. The methods hold no
 * state and can be called in any order. Only the OS message takes input: a minimum version that is
 * built into the translated template.
 */
package my.com.dorrevia.initialization.checker

import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.near_me.R

class VersionCheckI18n {

    fun checkAppUpdateCtaMaybeLater(): String {
        return translate(
            key = "nearme.check.app.update.cta.maybelater",
            default = R.string.check_app_update_cta_maybelater,
        )
    }

    fun checkAppUpdateCtaUpdate(): String {
        return translate(
            key = "nearme.check.app.update.cta.update",
            default = R.string.check_app_update_cta_update,
        )
    }

    fun checkAppUpdateMessage(): String {
        return translate(
            key = "nearme.check.app.update.message",
            default = R.string.check_app_update_message,
        )
    }

    fun checkAppUpdateTitle(): String {
        return translate(
            key = "nearme.check.app.update.title",
            default = R.string.check_app_update_title,
        )
    }

    /**
     * Although this serves the OS prompt, its key and resource both carry the app-update names, so
     * a rename must change both together.
     */
    fun checkOsUpdateCtaGotIt(): String {
        return translate(
            key = "nearme.check.app.update.cta.gotIt",
            default = R.string.check_app_update_cta_gotIt,
        )
    }

    fun checkOsUpdateMessage(minVersion: String): String {
        // Hands minVersion to TNGLangPlaceHolderBuilder, which builds the final text from the
        // translated template.
        return TNGLangPlaceHolderBuilder(minVersion)
            .build(
                origin = translate(
                    key = "nearme.check.os.android.update.message",
                    default = R.string.check_os_android_update_message,
                ),
            )
    }

    fun checkOsUpdateTitle(): String {
        return translate(
            key = "nearme.check.os.update.title",
            default = R.string.check_os_update_title,
        )
    }
}
