/*
 * Returns the ASAP business component when the inherited ComponentManager state reports a finished
 * init, and otherwise returns a new FallbackBusinessComponent.
 */
package com.alipay.plus.android.asap

import com.alipay.plus.android.asap.base.ASAPBusinessComponentProtocol
import com.alipay.plus.android.asap.base.common.config.Business
import com.alipay.plus.android.asap.fallback.FallbackBusinessComponent

class ASAPComponentManager(business: Business): ComponentManager(business) {

    /**ASAPBusinessComponentProtocol：the business component, or a fallback when the SDK is not initialized*/
    fun getBusinessComponent(): ASAPBusinessComponentProtocol {
        // isInit and asapProxy come from ComponentManager, and its init sets them; a null lookup
        // also leads to the fallback.
        return if (isInit && asapProxy.get(ASAPBusinessComponentProtocol::class.java) != null) {
            asapProxy.get(ASAPBusinessComponentProtocol::class.java) as ASAPBusinessComponentProtocol
        } else {
            FallbackBusinessComponent()
        }
    }
}
