/*
 * Builds and shows the payment screen's dialogs for the activity passed in: a Singapore-user
 * notice, a QR settings bottom sheet and an account-verification sheet. Each dialog is held in a
 * nullable field that its create method fills, and the show and dismiss methods act through safe
 * calls, so calling them before the matching create does nothing. The settings sheet reports item
 * clicks to the listener given to the constructor, and onDestroyDialog clears it, so
 * createSettingDialog must run again before it can be shown.
 */
package my.com.dorrevia.payment.tpa.old

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import app.dialog.DialogHandle

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.torlador.uikitsdk.view.FontTextView

import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsBottomSheetDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton
import my.com.dorrevia.payment.R

class TPADialogFactory(val activity: AppCompatActivity, private val itemClick: IQRClickItemListener?) {

    /**
     * The settings sheet and the verify sheet are both added to the activity's fragment manager
     * under this one tag.
     */
    private val tpaDialogTag = "TpaDialogTag"

    private var sgUserDialog: DialogHandle? = null

    /**
     * Called when the clickable span in the Singapore-user notice's content text is tapped; it
     * opens the support article inside the app's web view with the activity as context.
     */
    private val spListener: SpanStringUtils.Listener = object : SpanStringUtils.Listener() {
        override fun onSpanClick(v: View) {

            val url =
                "https://support.ewallet.example/hc/en-my/articles/1500002871081-Why-am-I-not-able-to-select-Singapore-Cross-Border-Payment-Service-"
            LogUtils.i("spListener  onSpanClick")
            WebViewMicroApp.splicingContainerTitleColorParameters(activity, url)
        }
    }

    private var tpaQrDialogFragment: QRListBottomSheetDialog? = null

    private var verifyDialog: VerifyAccountDialog? = null

    /**
     * Builds a new cancelable dialog from the custom layout on each call and replaces any earlier
     * one, which is not dismissed here; the dialog is only shown later by showSgUserDialog. Each
     * view lookup is null-safe, so a view missing from the layout is skipped.
     */
    fun createSgUserDialog() {
        sgUserDialog = DialogHandle.Builder(activity)
            .customView(R.layout.dialog_cross_abrod_sguser, false)
            .cancelable(true)
            .build()

        // A transparent window background lets the custom layout's own background show instead of
        // the window's default one.
        sgUserDialog?.window?.setBackgroundDrawableResource(my.com.dorrevia.common.R.color.tngd_transparent)
        val tvTitle: FontTextView? = sgUserDialog?.findViewById(R.id.dialog_sg_user_tv_title)
        val tvContent: FontTextView? = sgUserDialog?.findViewById(R.id.dialog_sg_user_tv_content)
        val btnOk: CommentBottomButton? = sgUserDialog?.findViewById(R.id.dialog_sg_user_btn_ok)

        tvTitle?.text = TNGLanguageStoreManager.getCopyWritingString(
            "dialog.sg.user.tv.title",
            R.string.dialog_sg_user_title
        )
        val learnMore =
            TNGLanguageStoreManager.getCopyWritingString(
                "dialog.sg.user.tv.content",
                R.string.dialog_sg_user_content
            )

        // The content string is turned into spanned text wired to spListener, which is how the
        // "learn more" part becomes tappable.
        val sp = TNGLanguageStoreManager.setLanguageSpanString(activity, learnMore, spListener)
        tvContent?.text = sp
        // Without LinkMovementMethod the TextView would not pass taps to the clickable span, so
        // spListener would never fire.
        tvContent?.movementMethod = LinkMovementMethod.getInstance()
        btnOk?.text = TNGLanguageStoreManager.getCopyWritingString(
            "dialog.sg.user.btn.ok",
            R.string.dialog_sg_user_ok
        )
        btnOk?.setOnClickListener { dismissSgUserDialog() }
    }

    /**
     * Creates a fresh sheet on each call; the field keeps only the newest instance.
     */
    fun createVerifyDialogAndShow() {
        verifyDialog = VerifyAccountDialog()
        verifyDialog?.show(activity.supportFragmentManager, tpaDialogTag, true)
    }

    private fun dismissSgUserDialog() {
        sgUserDialog?.dismiss()
    }

    /**
     * Only creates the sheet and attaches the click listener; showing is a separate step through
     * showSettingDialog.
     */
    fun createSettingDialog() {
        tpaQrDialogFragment = QRListBottomSheetDialog.newInstance(false)
        tpaQrDialogFragment?.setDialogClick(itemClick)
    }

    fun dismissSettingDialog() {
        tpaQrDialogFragment?.dismissSheetDialogFragment()
    }

    /**
     * After this the field is null, so showSettingDialog does nothing until createSettingDialog is
     * called again.
     */
    fun onDestroyDialog() {
        tpaQrDialogFragment?.dismissSheetDialogFragment()
        tpaQrDialogFragment = null
    }

    fun showSettingDialog() {
        // Shows only when the sheet is not already active, so repeated calls while it is open do
        // not add it twice; when the field is null the check passes but the safe call below shows
        // nothing.
        if (tpaQrDialogFragment == null || !(tpaQrDialogFragment!!.isActive)) {
            LogUtils.i("TPADialogFactory $tpaQrDialogFragment switchSupportAc")
            tpaQrDialogFragment?.showSheetDialogFragment(
                activity.supportFragmentManager,
                tpaDialogTag,
                true
            )
        }
    }

    fun showSgUserDialog() {
        sgUserDialog?.show()
    }

    /**
     * Tips sheet asking the user to verify their account; image, texts and primary action come
     * from the overrides below, and no tracker is set.
     */
    class VerifyAccountDialog : BaseImageTipsBottomSheetDialog() {
        override val imageRes: Int get() {
            return my.com.dorrevia.common.R.drawable.common_ic_ekyc_complete
        }

        /**
         * Opens the eKYC flow first, then closes the sheet.
         */
        override fun onPrimaryBtnClick() {
            DeepLinkHelper.navigateToEkyc(activity)
            dismiss()
        }

        override val i18n: ICommonImageTipsDialogI18n = VerifyAccountI18n()

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            dialog?.let { sheetDialog ->
                // Expand the bottom sheet fully once the dialog is shown
                sheetDialog.setOnShowListener {
                    try {
                        val bottomSheet =
                            sheetDialog.findViewById<View>(com.alibaba.pelnevan.map.R.id.design_bottom_sheet)
                        val behavior =
                            BottomSheetBehavior.from(bottomSheet)
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    } catch (e: Exception) {
                        LogUtils.e(e, true)
                    }
                }
            }
        }

        override val tracker: AbsImageTipsDialogTracker? = null
    }

    /**
     * Each getter looks up its string again on every access, using a copy-writing key together
     * with a string resource.
     */
    class VerifyAccountI18n : ICommonImageTipsDialogI18n {

        override val title: CharSequence get() {
            return TNGLanguageStoreManager.getCopyWritingString(
                "dialog.verify.account.title",
                R.string.dialog_verify_account_title
            )
        }

        override val content: CharSequence get() {
            return TNGLanguageStoreManager.getCopyWritingString(
                "dialog.verify.account.content",
                R.string.dialog_verify_account_content
            )
        }

        override val primaryBtnText: CharSequence get() {
            return TNGLanguageStoreManager.getCopyWritingString(
                "dialog.verify.account.btn.complete.now",
                R.string.dialog_verify_account_btn_complete_now
            )
        }

        override val secondaryBtnText: CharSequence get() {
            return TNGLanguageStoreManager.getCopyWritingString(
                "dialog.verify.account.btn.maybe.later",
                R.string.dialog_verify_account_btn_maybe_later
            )
        }
    }
}
