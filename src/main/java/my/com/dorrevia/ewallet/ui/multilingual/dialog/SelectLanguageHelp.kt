/*
 * Shows a language prompt dialog that cannot be cancelled and routes both of its buttons through
 * one shared click listener. showSelectLanguageDialog must run first: it stores the Activity, the
 * dialog and the callback in companion fields that the listener later reads and clears. Continue
 * dismisses the dialog and then calls onClickContinue. Change language calls onClickChangeLanguage
 * and opens UserSelectLanguageListActivity for a result.
 */
package my.com.dorrevia.ewallet.ui.multilingual.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.torlador.uikitsdk.view.FontTextView
import com.torlador.uikitsdk.view.TButton
import my.com.dorrevia.ewallet.R
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog
import my.com.dorrevia.user.view.UserSelectLanguageListActivity

/**
 * This Helper is use to show TNGDialog for change language
 */
class SelectLanguageHelp {

  interface ChangeLanguageListener {
    fun onClickChangeLanguage()

    fun onClickContinue()

    fun onDialogDismiss()
  }

  companion object {

    /**
     * Request code passed to startActivityForResult when the language list is opened, so the
     * caller's onActivityResult can match it.
     */
    const val CHANGE_LANGUAGE_REQUEST_CODE = 1

    const val CONTINUE_REQUEST_CODE = 2

    /**
     * These statics hold the latest Activity and dialog until the next call replaces them; they
     * are cleared when a button dismisses the dialog.
     */
    @SuppressLint("StaticFieldLeak")
    var consentDialog: TNGDialog? = null

    @SuppressLint("StaticFieldLeak")
    var activity: Activity? = null

    var mChanLanguageListener: ChangeLanguageListener? = null

    fun showSelectLanguageDialog(ac: Activity,chanLanguageListener : ChangeLanguageListener) {
      activity = ac
      consentDialog = TNGDialog.Builder(activity)
          .customView(R.layout.dialog_select_language, false)
          .backgroundDrawable(R.drawable.toast_bg)
          .cancelable(false)
          .build()

      mChanLanguageListener = chanLanguageListener

      // The views come from the dialog's custom layout; both buttons share consentDialogListener,
      // which tells them apart by view id.
      val consentDialogDialogTitleTextView = consentDialog!!.findViewById<FontTextView>(R.id.tv_choose_language_text) as FontTextView
      val consentDialogDialogProceedButton = consentDialog!!.findViewById<TButton>(R.id.bt_choose_yes) as Button
      val consentDialogDialogCancelButton = consentDialog!!.findViewById<FontTextView>(R.id.tv_change_language) as TextView
      consentDialogDialogProceedButton.setOnClickListener(consentDialogListener)
      consentDialogDialogCancelButton.setOnClickListener(consentDialogListener)
      consentDialog!!.show()
    }

    private var consentDialogListener: View.OnClickListener = View.OnClickListener { view ->
      val id = view.id
      when (id) {
        R.id.bt_choose_yes -> {
          if (consentDialog != null) {
            consentDialog!!.dismiss()
            // The callback is copied before the fields are cleared and invoked afterwards, so a
            // callback that opens a new dialog is not wiped by this cleanup.
            val listener = mChanLanguageListener
            consentDialog = null
            activity = null
            mChanLanguageListener = null

            listener?.onClickContinue()

          }
        }

        R.id.tv_change_language -> {
          if (activity != null) {

            // The callback runs before the Activity starts; then the dialog is dismissed and every
            // stored reference is released.
            mChanLanguageListener?.onClickChangeLanguage()

            activity!!.startActivityForResult(Intent(activity, UserSelectLanguageListActivity::class.java), CHANGE_LANGUAGE_REQUEST_CODE)
            consentDialog!!.dismiss()
            consentDialog = null
            activity = null
            mChanLanguageListener = null

          }
        }
      }
    }

  }
}
