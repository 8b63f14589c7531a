/*
 * Holds the enquiry response fields; kyc stays private behind its accessors, and isCompleteKyc
 * hands it to isKycCompleted for the completion check.
 */
package my.com.dorrevia.common.customer

import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.member.isKycCompleted

/**
 * 查询用户信息结果<br/>
 *
 *
 */
class NameEnquiryResult : MpResult() {

    /**
     * 真实姓名
     */
    var name: String? = null

    /**
     * 头像
     */
    var avatar_image: String? = null

    var avatar_oss_object_path: String? = null

    /**
     * 加密的手机号
     */
    var mobileNumber: String? = null

    /**
     * 账户编号
     */
    var accountNumber: String? = null

    /**
     * NameEnquiryModel.saveResult stores this raw value under the key kyc.
     */
    private var kyc: String? = null
    fun getKyc(): String? {
        return kyc
    }

    fun setKyc(kyc: String?) {
        this.kyc = kyc
    }

    /**
     * 是否完成kyc
     */
    fun isCompleteKyc(): Boolean {
        return isKycCompleted(kyc)
    }

    /**
     * 国籍
     */
    var nationality: String? = null
    var firstReloadCampaign: Boolean = false
    var hasRfid: Boolean = false
}
