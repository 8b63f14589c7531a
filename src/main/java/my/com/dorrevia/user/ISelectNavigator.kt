/*
 * Pairs navigation to the two question pickers and the country picker with handlers built from a
 * result Intent. Callers open a picker with a string, then give the Intent they get back, which
 * may be null, to the matching getter to obtain its handler.
 */
package my.com.dorrevia.user

import android.content.Context
import android.content.Intent
import my.com.dorrevia.common.component.INavigator
import my.com.dorrevia.user.model.CountrySelectResultHandler
import my.com.dorrevia.user.model.QuestionSelectResultHandler

interface ISelectNavigator:INavigator {

    fun getQuestionSelectHandler(intent: Intent?): QuestionSelectResultHandler

    fun navigateToSelectQuestionOne(context: Context, select: String)

    fun navigateToSelectQuestionTwo(context: Context, select:String)

    fun getCountrySelectHandler(intent: Intent?): CountrySelectResultHandler

    fun navigateToSelectCountry(context: Context, country:String)
}
