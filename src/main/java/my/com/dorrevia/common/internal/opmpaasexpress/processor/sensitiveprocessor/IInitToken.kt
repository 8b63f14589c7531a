package my.com.dorrevia.common.internal.opmpaasexpress.processor.sensitiveprocessor

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExecutor
import my.com.dorrevia.common.model.PublicKeyBean

/**
 * @组件：申请token
 *
 */
interface IInitToken {

    /**
     * 申请token接口
     */
    fun initToken(userId: String, mobileCountryCode: String, mobileNumber: String): OpMpExecutor<TokenRequest, PublicKeyBean>

}
