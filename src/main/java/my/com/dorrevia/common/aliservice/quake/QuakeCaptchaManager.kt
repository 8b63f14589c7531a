/*
 * Decides per RPC operation type whether captcha protection applies, then builds signing headers
 * or checks a response for a challenge. An operation qualifies only if it is in the local allow
 * set and the contingency switch from CaptchaConfigCenter is off. That switch is read once and
 * cached until clearConfig resets it.
 */
package my.com.dorrevia.common.aliservice.quake

import androidx.annotation.VisibleForTesting

import my.com.dorrevia.captcha.TigerTallyApiWrapper
import my.com.dorrevia.common.aliservice.amcs.CaptchaConfigCenter

/**
 * Quake Captcha Manager
 *
 */
object QuakeCaptchaManager {

   /**
    * Only operation types in this set can ever be captcha-enabled.
    */
   private var localEnabledSet = setOf("com.abl.wallet.phoneCheck")

   @Volatile
   private var contingencySwitch: Boolean? = null

   @VisibleForTesting
   fun clearConfig() {
      contingencySwitch = null
   }

   /**
    * @return Captcha required request headers, null means not required
    */
   fun getCaptchaHeaders(body: ByteArray, operationType: String?): Map<String, String>? {
      if (!isCaptchaEnabled(operationType)) {
         return null
      }
      return doGetHeaders(body)
   }

   private fun doGetHeaders(body: ByteArray): HashMap<String, String> {
      // The body hash is sent as ali_sign_whash, and its bytes are signed to give wToken.
      val hash = TigerTallyApiWrapper.hash(body)
      val wToken = TigerTallyApiWrapper.sign(hash.toByteArray())
      return hashMapOf("wToken" to wToken, "ali_sign_whash" to hash)
   }

   /**
    * @return true if captcha enabled for the operationType
    */
   fun isCaptchaEnabled(operationType: String?): Boolean {
      return operationType != null &&
              localEnabledSet.contains(operationType) &&
              !isContingencySwitchEnabled()
   }

   /**
    * Check if need verify captcha for the operationType
    */
   fun needVerifyCaptcha(
      operationType: String, cookieHeader: String, responseBody: String
   ): Boolean {
      return if (!isCaptchaEnabled(operationType)) {
         false
      } else {
         // Any nonzero captchaCheck result means verification is needed.
         TigerTallyApiWrapper.captchaCheck(cookieHeader, responseBody) != 0
      }
   }

   private fun isContingencySwitchEnabled(): Boolean {
      val currentSwitch = contingencySwitch
      if (currentSwitch != null) {
         return currentSwitch
      }

      // The second read under the lock stops two threads from both loading the config; @Volatile
      // makes the cached value visible across threads.
      synchronized(this@QuakeCaptchaManager) {
         val lockedSwitch = contingencySwitch
         if (lockedSwitch != null) {
            return lockedSwitch
         }
         val state = CaptchaConfigCenter.captchaContingencyState
         contingencySwitch = state
         return state
      }
   }
}
