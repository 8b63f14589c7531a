/*
 * Presenter contract for switching the app language. Both calls take a language and a position,
 * and queryLanguage also takes a version.
 */
package my.com.dorrevia.user.contract

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.common.multilingual.TNGLanguageEnumType

interface IMultiLanguagePresenter : IBase.Presenter<IMultiLanguageView> {

    fun updateLanguage(language: TNGLanguageEnumType, position: Int)

    fun queryLanguage(language: TNGLanguageEnumType, version: String, position: Int)
}
