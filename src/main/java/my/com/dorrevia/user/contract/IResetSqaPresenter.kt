/*
 * Presenter contract for security questions: reset takes a security ID and an event-link ID, and
 * change takes a verification token.
 */
package my.com.dorrevia.user.contract

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.user.model.SqInfoBean

interface IResetSqaPresenter : IBase.Presenter<IResetSqaView> {
    fun resetSqa(info: SqInfoBean, securityId: String, eventLinkId: String)
    fun changeSqa(info: SqInfoBean, verificationToken: String)
}
