/*
 * @Keep protects it from code shrinking. It defaults to SPEND_TRACKER with no redirect URLs.
 */
package my.com.dorrevia.home.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class GoFinanceTransactionConfig : Serializable {
  var redirectDefault: RedirectType = RedirectType.SPEND_TRACKER
  var redirectUrls: List<RedirectUrl> = emptyList()
}
