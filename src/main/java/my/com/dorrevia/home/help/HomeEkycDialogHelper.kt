/*
 * Builds two custom home-screen dialogs about account verification. Each takes its texts from
 * TNGLanguageStoreManager by key, with a local string resource passed as the default.
 * showEKYCCDDDialog asks for CDD fields, bolds "100%" in its second description, and opens the
 * additional-info page from its button. showEKYCDialog shows either a pending layout with a single
 * OK button, or a verify-now and later pair. Both dialogs use DialogHelper.show with a transparent
 * background and the shared dialog margin. Each button dismisses its own dialog after acting.
 */
package my.com.dorrevia.home.help

import android.app.Activity
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.dialog.DialogHelper
import com.torlador.uikitsdk.view.FontTextView
import app.urls.CdpActionType
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.ResourceHelper
import my.com.dorrevia.home.R
import my.com.dorrevia.member.CddCheckAble

object HomeEkycDialogHelper {
    fun showEKYCCDDDialog(mContext: Activity) {
        // Inflated with a null parent, so the layout's root layout params are not applied until
        // DialogHelper attaches the view.
        val rootView = LayoutInflater.from(mContext).inflate(R.layout.home_ekyc_add_fields_dialog, null)
        val img_secure =
                rootView.findViewById<ImageView>(R.id.img_secure)
        img_secure.setImageResource(R.drawable.ic_cdd_secure)
        val btn_right =
                rootView.findViewById<FontTextView>(R.id.home_kyc_btn_right)
        //自定义弹窗
        TNGLanguageStoreManager.setStrInMultilingual("cdd.home_complete_dailog.btn", ResourceHelper.getString2(my.com.dorrevia.common.R.string.profile_ekyc_complete_now), btn_right)

        val KycContext = rootView.findViewById<FontTextView>(R.id.home_kyc_context)
        KycContext.setText(TNGLanguageStoreManager.getCopyWritingString("cdd.home_complete_dailog.text1.desc", ResourceHelper.getString2(R.string.home_ekyc_text2_desc)))

        val home_kyc_accordance = rootView.findViewById<FontTextView>(R.id.home_kyc_accordance)
        val text2Desc = TNGLanguageStoreManager.getCopyWritingString("cdd.home_complete_dailog.text2.desc", ResourceHelper.getString2(R.string.home_ekyc_text2_desc))
        //设置部分加粗 不含有艺术字体
        val builder = SpannableStringBuilder()
        val bss: StyleSpan = StyleSpan(Typeface.BOLD) //加粗

        builder.clear()
        builder.append(text2Desc)
        // Finds the first "100%" by splitting. For "Get 100% access" the first piece is "Get ", so
        // the span covers 4 to 8, exactly "100%". Text with no "100%" splits into one piece and
        // stays unbolded.
        val splitStr = text2Desc.split("100%").toTypedArray()
        if (splitStr.size > 1) {
            // EXCLUSIVE_INCLUSIVE means text later inserted right after "100%" would also be bold.
            builder.setSpan(bss, splitStr[0].length, splitStr[0].length + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE) // 加粗
        }
        home_kyc_accordance.setText(builder)
        // The dialog is created after all texts are set, and the click listener below captures it
        // to dismiss it.
        val dialog = DialogHelper.show(mContext,
                rootView, my.com.dorrevia.ewallet.library.ui.R.drawable.bg_transparent, false, null, my.com.dorrevia.common.R.dimen.gn_dialog_margin)
        btn_right.setOnClickListener {
            // Opens the additional-info page first, then closes the dialog.
            WebViewMicroApp.splicingContainerTitleColorParameters(mContext, CdpActionType.additionInfoUrl)
            dialog.dismiss()
        }
    }

    /**
     * eKYC验证
     */
    fun showEKYCDialog(mContext: Activity?, checkAble: CddCheckAble) {
        // A null, finishing or destroyed activity shows nothing, since attaching a dialog window
        // to it can fail.
        if (mContext != null && !mContext.isFinishing && !mContext.isDestroyed) {
            val rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_home_service_ekyc, null)
            val ekyc_icon =
                    rootView.findViewById<ImageView>(R.id.dailog_ekyc_icon)
            val dialog_title =
                    rootView.findViewById<FontTextView>(R.id.dialog_ekyc_title)
            val dialog_desc =
                    rootView.findViewById<FontTextView>(R.id.dialog_ekyc_content)
            val home_dialog_choose_view =
                    rootView.findViewById<LinearLayout>(R.id.dialog_ll_choose_view)
            val dialog_btn_down =
                    rootView.findViewById<FontTextView>(R.id.dailog_btn_ekyc_account_not)
            val dialog_btn_ekyc =
                    rootView.findViewById<FontTextView>(R.id.dialog_btn_ekyc_account_upgrade)
            val dialog_ekyc_ok =
                    rootView.findViewById<FontTextView>(R.id.dialog_btn_ekyc_ok)

            // 定制化弹窗
            val dialog_title_data = TNGLanguageStoreManager.getCopyWritingString("goinvest.ekyc.none.dialog.title", ResourceHelper.getString2(R.string.goinvest_ekyc_none_dialog_title))
            val dialog_desc_data = TNGLanguageStoreManager.getCopyWritingString("goinvest.ekyc.none.dialog.message", ResourceHelper.getString2(R.string.goinvest_ekyc_none_dialog_message))
            val btn_data_ekyc = TNGLanguageStoreManager.getCopyWritingString("goinvest.ekyc.none.dialog.verifynow", ResourceHelper.getString2(R.string.goinvest_ekyc_none_dialog_verifynow))
            val btn_data_down = TNGLanguageStoreManager.getCopyWritingString("goinvest.ekyc.none.dialog.notnow", ResourceHelper.getString2(R.string.goinvest_ekyc_none_dialog_later))
            val dialog_title_pending = TNGLanguageStoreManager.getCopyWritingString("goinvest.ekyc.pending.dialog.title", ResourceHelper.getString2(R.string.goinvest_ekyc_pending_dialog_title))
            val dialog_desc_pending = TNGLanguageStoreManager.getCopyWritingString("goinvest.ekyc.pending.dialog.message", ResourceHelper.getString2(R.string.goinvest_ekyc_pending_dialog_message))
            val btn_data_pending = TNGLanguageStoreManager.getCopyWritingString("goinvest.ekyc.pending.dialog.ok", ResourceHelper.getString2(R.string.goinvest_ekyc_pending_dialog_ok))
            // Pending hides the two-button row and shows the single OK button. Any other state
            // does the reverse and uses the verification icon.
            if (checkAble.isEkycPending()) {
                home_dialog_choose_view.setVisibility(View.GONE)
                dialog_ekyc_ok.setVisibility(View.VISIBLE)
                dialog_title.text = dialog_title_pending
                dialog_desc.text = dialog_desc_pending
                ekyc_icon.setImageResource(R.drawable.ekyc_verification_pending)
            } else {
                home_dialog_choose_view.setVisibility(View.VISIBLE)
                dialog_ekyc_ok.setVisibility(View.GONE)
                dialog_title.text = dialog_title_data
                dialog_desc.text = dialog_desc_data
                ekyc_icon.setImageResource(R.drawable.ekyc_account_verification)
            }
            // Button texts are set in both states, including buttons that are currently hidden.
            dialog_btn_ekyc.text = btn_data_ekyc
            dialog_btn_down.text = btn_data_down
            dialog_ekyc_ok.text = btn_data_pending
            val dialog = DialogHelper.show(mContext,
                    rootView, my.com.dorrevia.ewallet.library.ui.R.drawable.bg_transparent, true, null, my.com.dorrevia.common.R.dimen.gn_dialog_margin)
            dialog_btn_ekyc.setOnClickListener(View.OnClickListener {
                // Starts the eKYC flow with the fixed "globalNetwork" argument, then dismisses.
                DeepLinkHelper.navigateToEkyc(mContext, "globalNetwork")
                dialog.dismiss()
            })
            // The later button only closes the dialog.
            dialog_btn_down.setOnClickListener(View.OnClickListener {
                dialog.dismiss()
            })
            dialog_ekyc_ok.setOnClickListener(View.OnClickListener { dialog.dismiss() })
        }
    }
}
