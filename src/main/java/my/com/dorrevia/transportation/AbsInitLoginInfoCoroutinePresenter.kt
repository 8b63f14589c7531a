/*
 * Base presenter with a coroutine scope that copies the user's login id, program code, session id
 * and account id out of the ILoginStorage from Hummingbird.provide, so subclasses can read them as
 * plain properties.
 */
package my.com.dorrevia.transportation

import kotlinx.coroutines.CoroutineScope

import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.common.presenter.BaseCoroutinePresenter
import my.com.dorrevia.member.ILoginStorage

/**
 * note 同 {@link AbsInitLoginInfoPresenter} 读取登录信息, 包含协程环境;
 * */
abstract class AbsInitLoginInfoCoroutinePresenter<V : IBase.View>(testScope: CoroutineScope? = null) : BaseCoroutinePresenter<V>(testScope) {
    protected val userId: String
    protected val sessionId: String
    protected val loginId: String
    protected val programCode: String

    /**
     * Runs once at construction, so the values are a snapshot and do not follow later changes in
     * the stored login.
     */
    init {
        val storage = Hummingbird.provide(ILoginStorage::class.java)
        loginId = storage.getLoginId()
        programCode = storage.getProgramCode()
        sessionId = storage.getSessionId()
        userId = storage.getAccountId()
    }
}
