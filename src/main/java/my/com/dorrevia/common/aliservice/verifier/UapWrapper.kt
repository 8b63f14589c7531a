/*
 * Declares the entry points the app uses for identity verification: fetching extra info and
 * environment data, opening a management page, starting verification, and sending verify requests.
 * The companion holds shared result-type and tracking-id strings, a factory for the
 * implementation, and one-time setup. Setup registers four product assemblies with
 * ProductAssemblyManager, each keyed by a string and holding one product class name. It also
 * registers a language delegate with VIEngine that turns the app's current language into a locale
 * tag.
 */
package my.com.dorrevia.common.aliservice.verifier

import android.app.Activity
import android.content.Context
import androidx.collection.ArrayMap
import com.alipay.mobile.verifyidentity.base.product.ProductAssembly
import com.alipay.mobile.verifyidentity.base.product.ProductAssemblyManager
import com.alipay.mobile.verifyidentity.framework.engine.VIEngine
import com.alipay.mobile.verifyidentity.framework.engine.VerifyResponseCallBack
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.product.DeviceBiometricProduct
import my.com.dorrevia.common.aliservice.verifier.product.eotp.EotpProduct
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.product.InHouseFaceProduct
import my.com.dorrevia.common.aliservice.verifier.product.totp.product.TotpProduct
import my.com.dorrevia.common.multilingual.TNGLanguageEnumType
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.LogUtils

interface UapWrapper {
    fun getExtendInfo(context: Context, type: String, faceStatus: String? = null): ArrayMap<String, String>

    fun getEnvData(context: Context, options: Int = 0, params: Map<String, String>? = null): String

    /**
     * Starts the management page.
     *
     * @param context       host activity
     * @param clientCfg     client config
     * @param transactionId operation id
     * @param callback      user operation result callback here
     */
    fun startManage(context: Activity, clientCfg: String, transactionId: String, callback: UapVerifyCallback)

    /**
     * Starts the verification.
     *
     * @param securityId security id
     * @param listener   user result listener here
     */
    fun startVerify(context: Activity, securityId: String, listener: VerifyListener)
    /**
     * Overload of startVerify that reports through a UapVerifyCallback instead of a
     * VerifyListener, with the same activity and securityId inputs.
     */
    fun startVerify(context: Activity, securityId: String, callback: UapVerifyCallback)

    companion object {
        const val RESULT_TYPE_ACTION = "action"
        const val RESULT_TYPE_RESULT = "result"
        const val DRABELIO_UI_CONFIG = "DrabelioUIConfig"
        // Tracking ids come in start and end pairs, one pair for the management flow and one for
        // the verify flow.
        const val SPM_ID_START_MANAGER = "TNGAPP.Uap.UapWrapper.StartManager"
        const val SPM_ID_END_MANAGER = "TNGAPP.Uap.UapWrapper.EndManager"
        const val SPM_ID_START_VERIFY = "TNGAPP.Uap.UapWrapper.StartVerify"
        const val SPM_ID_END_VERIFY = "TNGAPP.Uap.UapWrapper.EndVerify"
        const val BIO_AUTH_PRODUCTS_FACE2D = "FACE_ID_2D"
        const val OPTIONS_FACE = 0x04
        // Builds a new UapWrapperImpl on every call instead of returning a shared instance, so any
        // state an instance keeps is not seen by other callers.
        fun getInstance(): UapWrapper {
            return UapWrapperImpl()
        }

        // Each assembly is given the product's fully qualified class name, not an instance, and is
        // stored under its key: secureTap, deviceBio, emailOtp and inHouseFace.
        private fun initUapProducts() {
            // for TOTP product assembly
            val secureTapProductAssembly = ProductAssembly()
            secureTapProductAssembly.addProduct(TotpProduct::class.java.name)
            ProductAssemblyManager.addProductAssembly("secureTap", secureTapProductAssembly)

            // for DeviceBio product assembly
            val deviceBioProductAssembly = ProductAssembly()
            deviceBioProductAssembly.addProduct(DeviceBiometricProduct::class.java.name)
            ProductAssemblyManager.addProductAssembly("deviceBio", deviceBioProductAssembly)

            // for Emailotp product assembly
            val emailotpProductAssembly = ProductAssembly()
            emailotpProductAssembly.addProduct(EotpProduct::class.java.name)
            ProductAssemblyManager.addProductAssembly("emailOtp", emailotpProductAssembly)

            val inHouseFaceProductAssembly = ProductAssembly()
            inHouseFaceProductAssembly.addProduct(InHouseFaceProduct::class.java.name)
            ProductAssemblyManager.addProductAssembly("inHouseFace", inHouseFaceProductAssembly)
        }

        private fun registerLanguageDelegate() {
            // The lambda reads the stored language each time the engine calls it, so a language
            // change made after registration still takes effect.
            VIEngine.registerLanguageDelegate {
                val currentLanguage = TNGLanguageStoreManager.getCurrentLanguage()
                // For example, MY gives "ms-MY" and CN gives "zh-CN". Any other value, including
                // one that matches no enum entry, falls back to "en-US".
                val language = if (currentLanguage == TNGLanguageEnumType.MY.language) {
                    "ms-MY"
                } else if (currentLanguage == TNGLanguageEnumType.CN.language) {
                    "zh-CN"
                } else {
                    "en-US"
                }
                // Logs on every call of the delegate, not only once at registration.
                LogUtils.i("registerLanguageDelegate $language")
                language
            }
        }

        // Registers the products first and then the language delegate. Nothing guards against a
        // second call, which would run both registrations again.
        fun initUap() {
            initUapProducts()
            registerLanguageDelegate()
        }
    }

    fun init(context: Context)

    /**
     * The verify id, next step and data may all be null. The engine's outcome is passed back
     * through the VerifyResponseCallBack.
     */
    fun verifyRequest(activity: Activity, intentVerifyId: String?, intentNextStep: String?, data: String?, callback: VerifyResponseCallBack)
}
