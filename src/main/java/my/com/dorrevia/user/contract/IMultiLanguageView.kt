/*
 * View contract with success and failure callbacks for both setting and querying a language; only
 * the query failure accepts a null code and message.
 */
package my.com.dorrevia.user.contract

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.common.multilingual.TNGLanguageEnumType

interface IMultiLanguageView:IBase.View {

    fun setLanguageFailed(statusCode: String, errorMsg:String)

    fun setLanguageSuccessful(language: TNGLanguageEnumType, position: Int)

    /**
     * 获取多语言切换信息失败
     */
    fun queryLanguageFail(code: String?, msg: String?)

    /**
     * 获取多语言切换信息成功后切换应用的语言
     */
    fun queryLanguageSuccess(language: TNGLanguageEnumType, position: Int)
}
