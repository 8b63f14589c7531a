/*
 * Requests a language pack for a locale and version through an ILanguage service, and reports the
 * outcome as a string on LiveData.
 */
package my.com.dorrevia.user.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import my.com.dorrevia.common.multilingual.TNGLanguageEnumType
import my.com.dorrevia.common.multilingual.rpc.ILanguage
import my.com.dorrevia.common.multilingual.rpc.LanguageQueryRequest
import my.com.dorrevia.common.multilingual.rpc.LanguageService
import my.com.dorrevia.common.util.LogUtils

class MultiLangExecutor(val service: ILanguage = LanguageService()) {

    /**
     * The same object is shared by every queryLanguage call, so observers of one call also see the
     * results of later calls.
     */
    var data = MutableLiveData<String>()
    var updateData = MutableLiveData<String>()

    /**
     * 调用多语言查询版本号
     */
    fun queryLanguage(localeId:TNGLanguageEnumType, version: String): LiveData<String> {
        LogUtils.d("BottomSheet localeId=${localeId},version=${version}")
        val request = LanguageQueryRequest()
        request.localeId = localeId.language
        request.version = version
        // On success, onLangChanged runs before "00" is posted. On failure, only the code is
        // posted and msg is dropped.
        service.queryLanguage(request, {
            //对于新的语言包更新完成需要通知到全局
            service.onLangChanged(localeId)
            data.postValue("00")
        }, { code, msg ->
            data.postValue(code)
        })
        return data
    }

    /**
     * 更新语言的操作
     */
    fun updateLanguage(language: TNGLanguageEnumType) {
        service.updateLanguage(language)
    }
}
