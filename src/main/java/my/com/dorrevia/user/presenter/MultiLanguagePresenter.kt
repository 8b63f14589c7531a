/*
 * Relays language queries and language changes from the view to an ILanguage service, which is
 * LanguageService unless one is injected. Each result is reported back to the attached view
 * through success or failure callbacks. On success the view gets the original language and list
 * position back, so it can update the chosen item.
 */
package my.com.dorrevia.user.presenter

import my.com.dorrevia.common.multilingual.TNGLanguageEnumType
import my.com.dorrevia.common.multilingual.rpc.ILanguage
import my.com.dorrevia.common.multilingual.rpc.LanguageQueryRequest
import my.com.dorrevia.common.multilingual.rpc.LanguageService
import my.com.dorrevia.common.presenter.BasePresenter
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.user.contract.IMultiLanguagePresenter
import my.com.dorrevia.user.contract.IMultiLanguageView

class MultiLanguagePresenter( private var model: ILanguage = LanguageService()) : BasePresenter<IMultiLanguageView>() , IMultiLanguagePresenter {
    /**
     * 查询当前语言的国际化资源文件版本
     * @param language 当前语言类型
     * @param version 当前语言资源文件版本号
     * @param position 语言列表中的索引
     * */
    override fun queryLanguage(language: TNGLanguageEnumType, version: String, position: Int) {
        var data : LanguageQueryRequest = LanguageQueryRequest()
        data.localeId = language.language
        data.version = version
        // The success callback ignores any service result and only echoes back the requested
        // language and position.
        model.queryLanguage(data,{
            mView?.queryLanguageSuccess(language, position)
        },
        { statusCode, msg ->
            mView?.queryLanguageFail(statusCode, msg)
        })
    }

    /**
     * 更新语言设置
     * @param language 新语言类型
     * @param position 语言索引
     * */
    override fun updateLanguage(language: TNGLanguageEnumType, position: Int) {
        // Unlike queryLanguage, the failure message passes through toValidString before it reaches
        // the view.
        model.updateLanguage(language,{
            mView?.setLanguageSuccessful(language, position)
        },
        { statusCode, msg ->
            mView?.setLanguageFailed(statusCode, toValidString(msg))
        })
    }
}
