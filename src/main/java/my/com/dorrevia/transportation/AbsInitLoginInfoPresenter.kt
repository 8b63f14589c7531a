/*
 * Non-coroutine base presenter that reads session id, login id and program code from the
 * ILoginStorage returned by provider at construction. Subclasses read them through protected
 * properties or the matching get functions. Unlike the coroutine variant, it does not read the
 * account id.
 */
package my.com.dorrevia.transportation

import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.common.presenter.BasePresenter
import my.com.dorrevia.member.ILoginStorage

abstract class AbsInitLoginInfoPresenter<V : IBase.View> : BasePresenter<V>() {
    /**
     * The getter needs its own JVM name because it would otherwise compile to the same
     * getSessionId signature as the explicit function below, a clash the compiler rejects; the
     * other two properties work the same way.
     */
    protected val sessionId: String
        @JvmName("sessionIdValue") get
    protected val loginId: String
        @JvmName("loginIdValue") get
    protected val programCode: String
        @JvmName("programCodeValue") get
    protected fun getLoginId(): String {
        return loginId
    }

    protected fun getProgramCode(): String {
        return programCode
    }

    protected fun getSessionId(): String {
        return sessionId
    }

    init {
        val storage: ILoginStorage = provider(ILoginStorage::class.java)
        sessionId = storage.getSessionId()
        loginId = storage.getLoginId()
        programCode = storage.getProgramCode()
    }
}
