/*
 * Builds and shows a modal prompt asking the user to complete additional eKYC details. It has a
 * text line whose "100%" is made bold and a button that opens the details page. showEKYCCDDDialog
 * is the entry point: it skips when the update dialog activity is on top or the activity is
 * finishing or destroyed. Otherwise it builds the dialog on the first call and shows it if it is
 * not already showing. The built dialog stays in ekycCDDDialog and is reused on later calls.
 */
package my.com.dorrevia.home.dialogs.ekyc

import my.com.dorrevia.common.aliservice.storage.StorageHelper
import android.app.Activity
import android.app.Dialog
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.widget.ImageView
import app.dialog.DialogHandle
import app.dialog.DialogHelper
import com.torlador.uikitsdk.view.FontTextView
import app.urls.CdpActionType
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.ResourceHelper
import my.com.dorrevia.common.version.VersionDialigActivity
import my.com.dorrevia.home.R

class HomeUserEkycStatusDialog(var context: Activity?) {
    /**
     * Created lazily on the first show and never cleared, so the dismiss in the button handler
     * leaves it ready to be shown again.
     */
    private var ekycCDDDialog: DialogHandle? = null

    private fun dialogDismiss(dialog: Dialog?) {
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /**
     * Each text is fetched from the multilingual store by its key, with the matching resource
     * string passed in alongside.
     */
    private fun initEKYCCDDDialog() {
        if (context == null) {
            context = TopActivityProvider.getInstance().getTopActivity()
        }
        val rootView = LayoutInflater.from(context!!).inflate(R.layout.home_ekyc_add_fields_dialog, null)
        val imgSecure = rootView.findViewById<ImageView>(R.id.img_secure)
        imgSecure.setImageResource(R.drawable.ic_cdd_secure)
        //taking action
        val btnStartCdd = rootView.findViewById<FontTextView>(R.id.home_kyc_btn_right)
        val key3 = ResourceHelper.getString2(my.com.dorrevia.common.R.string.profile_ekyc_complete_now)
        TNGLanguageStoreManager.setStrInMultilingual("cdd.home_complete_dailog.btn", key3, btnStartCdd)
        // The dialog is closed and the EKYC_CDD flag is stored as false before navigating to the
        // CDD page.
        btnStartCdd.setOnClickListener {
            ekycCDDDialog?.dismiss()
            StorageHelper.putBoolean("EKYC_CDD", false)
            //跳转CDD页面
            WebViewMicroApp.splicingContainerTitleColorParameters(context, CdpActionType.additionInfoUrl)
        }

        //info
        val tvContext = rootView.findViewById<FontTextView>(R.id.home_kyc_context)
        val key1 = ResourceHelper.getString2(R.string.home_ekyc_text1_desc)
        val messageText1 = TNGLanguageStoreManager.getCopyWritingString("cdd.home_complete_dailog.text1.desc", key1)
        tvContext.text = messageText1

        //emphasis
        val tvAccordance = rootView.findViewById<FontTextView>(R.id.home_kyc_accordance)
        val key2 = ResourceHelper.getString2(R.string.home_ekyc_text2_desc)
        val messageText2 = TNGLanguageStoreManager.getCopyWritingString("cdd.home_complete_dailog.text2.desc", key2)
        val spannyBuilder = SpannableStringBuilder()
        val boldSpan = StyleSpan(Typeface.BOLD)
        spannyBuilder.clear()
        spannyBuilder.append(messageText2)
        // Trailing empty pieces are dropped, so text ending in "100%" yields one piece and nothing
        // is bolded. For example, "Protected 100% today" splits into "Protected " and " today", so
        // the bold span runs from 10 to 14 and covers the first "100%".
        val rs = Regex(REGEX).split(messageText2).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (rs.size > 1) {
            spannyBuilder.setSpan(boldSpan, rs[0].length, rs[0].length + REGEX.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        tvAccordance.text = spannyBuilder

        //final
        ekycCDDDialog = DialogHelper.createCustomDialog(context,
                rootView,
                my.com.dorrevia.ewallet.library.ui.R.drawable.bg_transparent,
                false,
                null,
                my.com.dorrevia.common.R.dimen.gn_dialog_margin)
        // Closes the new dialog if creation left it showing; showEKYCCDDDialog shows it right
        // after.
        dialogDismiss(ekycCDDDialog)
    }

    fun showEKYCCDDDialog() {
        //还在升级弹窗不弹出此弹窗
        if (TopActivityProvider.getInstance().getTopActivity() is VersionDialigActivity) {
            return
        }
        if (context == null || context!!.isFinishing || context!!.isDestroyed) {
            return
        }
        run {
            if (ekycCDDDialog == null) {
                initEKYCCDDDialog()
            }
            ekycCDDDialog?.apply {
                if (!isShowing) {
                    show()
                }
            }
        }
    }

    fun dismissEKYCCddDialog() {
        if (ekycCDDDialog?.isShowing == true) {
            ekycCDDDialog?.dismiss()
        }
    }

    /**
     * Used both as a regex and for its length of 4. "%" has no special meaning in a pattern, so it
     * matches the literal text.
     */
    private val REGEX = "100%"
}
