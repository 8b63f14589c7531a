/*
 * Supplies the strings for turning device biometrics on and off. These are a shared success toast
 * title, three toast descriptions that differ by scope, and the title, body and two buttons of a
 * disable alert. Each getter pairs one copy key with a bundled string resource and passes both to
 * translate. Nothing is cached, so every call repeats the lookup. The class holds no state and has
 * no injected constructor, so callers create it directly.
 */
package my.com.dorrevia.user.multilang

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

class DeviceBioMultiLangProvider {
    fun getDeviceBioEnabledToastTitle(): String {
        return translate(
            "sec_auth.device_bio.toast.deviceBio_enabled.title",
            R.string.user_devicebio_enabled_toast_title
        )
    }

    /**
     * The three description getters share one key prefix and differ only in the last segment
     * (payment, app_launch, app_launch_and_payment). The caller must pick the one that matches the
     * scope that was just enabled.
     */
    fun getDeviceBioEnabledToastDescForPayment(): String {
        return translate(
            "sec_auth.device_bio.toast.deviceBio_enabled.desc.payment",
            R.string.user_devicebio_success_toast_desc_for_payment
        )
    }

    fun getDeviceBioEnabledToastDescForAppLaunch(): String {
        return translate(
            "sec_auth.device_bio.toast.deviceBio_enabled.desc.app_launch",
            R.string.user_devicebio_success_toast_desc_for_app_launch
        )
    }

    fun getDeviceBioEnabledToastDescForAppLaunchAndPayment(): String {
        return translate(
            "sec_auth.device_bio.toast.deviceBio_enabled.desc.app_launch_and_payment",
            R.string.user_devicebio_success_toast_desc_for_app_launch_and_payment
        )
    }

    fun getDisableDeviceBioTitleForAppLaunch(): String {
        return translate(
            "sec_auth.device_bio.alert.disable.title",
            R.string.user_devicebio_disable_app_launch_title
        )
    }

    fun getDisableDeviceBioDescForAppLaunch(): String {
        return translate(
            "sec_auth.device_bio.alert.disable.desc",
            R.string.user_devicebio_disable_app_launch_desc
        )
    }

    fun getDisableDeviceBioPrimaryBtnForAppLaunch(): String {
        return translate(
            "sec_auth.device_bio.alert.disable.btn.disable_now",
            R.string.user_devicebio_disable_app_launch_btn_disablenow
        )
    }

    /**
     * The cancel text comes from the common module's R, written out in full because the imported R
     * names the user module's resources.
     */
    fun getDisableDeviceBioSecondaryBtnForAppLaunch(): String {
        return translate(
            "sec_auth.device_bio.alert.disable.btn.cancel",
            my.com.dorrevia.common.R.string.common_btn_cancel
        )
    }
}
