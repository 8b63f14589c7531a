/*
 * Launches the question and country picker screens for a result and wraps the returned intents in
 * result handlers. Each navigation builds a fresh Intent through getIntent, sets the target
 * activity, puts the current selection in an extra and starts it with request code 1817. The
 * caller then passes the returned Intent, which may be null, to the matching get…SelectHandler.
 */
package my.com.dorrevia.user.router

import android.content.Context
import android.content.Intent
import my.com.dorrevia.ewallet.ui.newprofile.sq.SelectQuestionActivity
import my.com.dorrevia.common.internal.navigateToForResult
import my.com.dorrevia.user.ISelectNavigator
import my.com.dorrevia.user.model.CountrySelectResultHandler
import my.com.dorrevia.user.model.QuestionSelectResultHandler
import my.com.dorrevia.user.view.UserCountrySelectActivity

class UserSelectNavigator : ISelectNavigator {

    /**
     * Both question screens share request code 1817, so the result receiver tells them apart only
     * by the "Questiontype" extra (1 or 2), not by the request code.
     */
    private fun navigateToSelectQuestion(context: Context,select:String,selectType:Int)  {
        val intent = getIntent()
        intent.setClass(context, SelectQuestionActivity::class.java)
        intent.putExtra("Questiontype",selectType)
        intent.putExtra("result",select)
        context.navigateToForResult(intent, 1817)
    }

    /**
     * Question one passes type 1 and question two passes type 2 to the shared helper, so this
     * number is the only thing that separates the two screens.
     */
    override fun navigateToSelectQuestionOne(context: Context,select:String){
        navigateToSelectQuestion(context,select, 1)
    }

    override fun navigateToSelectQuestionTwo(context: Context,select:String){
        navigateToSelectQuestion(context,select, 2)
    }

    override fun getQuestionSelectHandler(intent: Intent?): QuestionSelectResultHandler{
        return QuestionSelectResultHandler(intent)
    }

    override fun navigateToSelectCountry(context: Context,country:String) {
        val intent = getIntent()
        intent.setClass(context, UserCountrySelectActivity::class.java)
        intent.putExtra("select_key",country)
        // This reuses 1817, the request code of the question screens, so the request code alone
        // can't show which picker returned.
        context.navigateToForResult(intent, 1817)
    }

    override fun getCountrySelectHandler(intent: Intent?): CountrySelectResultHandler{
        return CountrySelectResultHandler(intent)
    }

    fun getIntent(): Intent{
        return Intent()
    }

}
