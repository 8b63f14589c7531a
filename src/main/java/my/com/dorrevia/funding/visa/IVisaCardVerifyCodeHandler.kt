/*
 * Prototype-scoped contract that handles a card code given a url and a source, then calls
 * onComplete.
 */
package my.com.dorrevia.funding.visa

import android.app.Activity
import my.com.dorrevia.common.component.IPrototype

interface IVisaCardVerifyCodeHandler : IPrototype {

    fun verifyCode(url: String?, from: String?, act: Activity, onComplete:(() -> Unit))

}
