/*
 * Shows a bottom-sheet prompt when the app's chosen language differs from the device language,
 * letting the user either keep the app language or switch to the device language. The companion
 * decides whether to show it, from the stored app language, the device locale and a saved "keep"
 * flag. After onViewCreated binds the text views, initView sets the sheet's texts in the device
 * language and wires the two choices. Switching first queries the language pack; a logged-in user
 * then also has the choice saved through LanguagePresenter before switchLanguageSuccess stores it
 * locally, posts a SwitchLanguageEvent and closes the sheet.
 */
package my.com.dorrevia.common.multilingual

import my.com.dorrevia.common.aliservice.storage.KeyValueStore
import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.R
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.dialogs.LimitDialogProvider
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.internal.NetWorkCodeStatus
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.model.weakNetworkStatus
import my.com.dorrevia.common.multilingual.listener.LanguageSettingListener
import my.com.dorrevia.common.multilingual.listener.QueryLanguageListener
import my.com.dorrevia.common.multilingual.model.LanguageBean
import my.com.dorrevia.common.util.ChangeWidgetLanguageUtils
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.StandardizeDialogHelper
import my.com.dorrevia.common.view.BaseMvpBottomSheetDialogFragment
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenTypes
import org.greenrobot.eventbus.EventBus
import java.util.Locale

class AskSwitchLanguagePopup : BaseMvpBottomSheetDialogFragment() {

    private lateinit var welcomeTv: FontTextView
    private lateinit var preferTv: FontTextView
    private lateinit var continueTv: FontTextView
    private lateinit var systemLangTv: FontTextView
    private lateinit var appLangTv: FontTextView

    /**
     * Must run after the views are bound in onViewCreated, since all five fields are lateinit and
     * would throw if read earlier.
     */
    private fun initView() {
        appLangTv.paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
        appLangTv.paint.isAntiAlias = true //抗锯齿
        // Keeping the app language saves SETTING_PREFERENCE_LANG as true, which makes
        // isShowAskSwitchLangPopup skip the prompt from then on.
        appLangTv.setOnClickListener {
            KeyValueStore.putBoolean(SETTING_PREFERENCE_LANG, true)
            var context = appLangTv.context ?: TopActivityProvider.getInstance().getContext()
            ChangeWidgetLanguageUtils.changeLanguage(context!!)
            dismissAllowingStateLoss()
        }
        // Texts are picked by device language, not app language, so the prompt reads in the
        // language the user would switch to; for any device language other than these three,
        // nothing matches and the layout's own texts stay.
        when (getSystemLang()) {
            "en" -> setENLanPopUp()
            "ms" -> setMSLangPopUp()
            "zh" -> setZHLangPopUp()
        }
        // Switches the app to the device language; for a device language outside en, ms and zh,
        // the click does nothing.
        systemLangTv.setOnClickListener {
            when (getSystemLang()) {
                "en" -> setLanguage(LanguageBean("English", false, TNGLanguageEnumType.EN))
                "ms" -> setLanguage(LanguageBean("Bahasa Melayu", false, TNGLanguageEnumType.MY))
                "zh" -> setLanguage(LanguageBean("中文", false, TNGLanguageEnumType.CN))
            }
        }
    }

    private fun setENLanPopUp() {
        setStrInMultilingual(welcomeTv, "base.multilingual.prompt.welcome.en", R.string.prompt_welcome_en)
        setStrInMultilingual(preferTv, "base.multilingual.prompt.title.en", R.string.prompt_title_en)
        setStrInMultilingual(continueTv, "base.multilingual.prompt.message.en", R.string.prompt_message_en)
        setStrInMultilingual(systemLangTv, "base.multilingual.prompt.keep.en", R.string.prompt_keep_en)
        // The offered "change" text names the current app language: MY gives the English-device,
        // Malay-app text, and any other app language gives the English-device, Chinese-app text,
        // because with an English device the app can only be MY or CN when the prompt shows.
        setStrInMultilingual(
            appLangTv,
            "base.multilingual.prompt.change.en",
            if (TNGLanguageStoreManager.getCurrentLanguage() == TNGLanguageEnumType.MY.language) R.string.system_en_app_ms else R.string.system_en_app_zh
        )
    }

    /**
     * Does nothing once the fragment is detached; logged-in users take the path that also saves
     * the choice through LanguagePresenter.
     */
    private fun setLanguage(language: LanguageBean) {
        if (context != null) {
            if (provider(ILoginStorage::class.java).isLogin()) {
                setLanguageLoginIn(language)
            } else {
                setLanguageLoginOut(language)
            }
        }
    }

    /**
     * Fetches the language pack for the target language at its stored version, then saves the
     * choice through updateLang; loading stays shown until updateLang ends.
     */
    private fun setLanguageLoginIn(language: LanguageBean) {
        showLoading()
        LanguagePresenter.queryLanguage(language.languageType.language, TNGLanguageStoreManager.getLanguageVersion(
            language.languageType.language), object : QueryLanguageListener {
            override fun queryLanguageFail(cause: RpcApiException) {
                hideLoading()
                val ctx = context
                // Status "1002" gets the limit dialog, but only while a context exists; every
                // other failure, or "1002" without a context, goes to the fail dialog.
                if (ctx != null && cause.status == "1002")
                    LimitDialogProvider.showLimit(ctx)
                else
                    showSwitchLanguageFailToast(cause.status)
            }

            override fun queryLanguageSuccess() {
                updateLang(language)
            }
        })
    }


    /**
     * Same pack query as the logged-in path, but on success the language is applied locally at
     * once, with no server update.
     */
    private fun setLanguageLoginOut(language: LanguageBean) {
        showLoading()
        LanguagePresenter.queryLanguage(language.languageType.language, TNGLanguageStoreManager.getLanguageVersion(
            language.languageType.language), object : QueryLanguageListener {
            override fun queryLanguageFail(cause: RpcApiException) {
                hideLoading()
                val ctx = context
                if (ctx != null && cause.status == "1002")
                    LimitDialogProvider.showLimit(ctx)
                else
                    showSwitchLanguageFailToast(cause.status)
            }

            override fun queryLanguageSuccess() {
                switchLanguageSuccess(language)
            }
        })
    }

    private fun setMSLangPopUp() {
        setStrInMultilingual(welcomeTv, "base.multilingual.prompt.welcome.ms", R.string.prompt_welcome_ms)
        setStrInMultilingual(preferTv, "base.multilingual.prompt.title.ms", R.string.prompt_title_ms)
        setStrInMultilingual(continueTv, "base.multilingual.prompt.message.ms", R.string.prompt_message_ms)
        setStrInMultilingual(systemLangTv, "base.multilingual.prompt.keep.ms", R.string.prompt_keep_ms)
        // With a Malay device the app language is CN or EN here, so CN selects the Chinese-app
        // text and anything else the English-app text.
        setStrInMultilingual(
            appLangTv,
            "base.multilingual.prompt.change.ms",
            if (TNGLanguageStoreManager.getCurrentLanguage() == TNGLanguageEnumType.CN.language) R.string.system_ms_app_zh else R.string.system_ms_app_en
        )
    }

    private fun setZHLangPopUp() {
        setStrInMultilingual(welcomeTv, "base.multilingual.prompt.welcome.zh", R.string.prompt_welcome_zh)
        setStrInMultilingual(preferTv, "base.multilingual.prompt.title.zh", R.string.prompt_title_zh)
        setStrInMultilingual(continueTv, "base.multilingual.prompt.message.zh", R.string.prompt_message_zh)
        setStrInMultilingual(systemLangTv, "base.multilingual.prompt.keep.zh", R.string.prompt_keep_zh)
        // With a Chinese device the app language is MY or EN here, so MY selects the Malay-app
        // text and anything else the English-app text.
        setStrInMultilingual(
            appLangTv,
            "base.multilingual.prompt.change.zh",
            if (TNGLanguageStoreManager.getCurrentLanguage() == TNGLanguageEnumType.MY.language) R.string.system_zh_app_ms else R.string.system_zh_app_en
        )
    }

    /**
     * Despite its name, this shows a standard dialog rather than a toast.
     */
    @SuppressLint("ShowToast")
    private fun showSwitchLanguageFailToast(status: String) {
        try {
            // requireActivity throws once the fragment is detached; the catch below logs that case
            // instead of crashing.
            val act: FragmentActivity = requireActivity()
            if (!act.isFinishing && !act.isDestroyed) {
                val translation: String?
                var button: String
                // Statuses listed in weakNetworkStatus get the weak-connection message and its
                // positive button; any other status gets the generic "language change failed" text
                // with a "got it" button.
                if (weakNetworkStatus.contains(status)) {
                    translation = CommonMultiLangProvider().connectionWeakMsg
                    button = StandardizeDialogHelper.getPositive(
                        null,
                        ErrorScreenTypes.CONNECTION_WEAK
                    );
                } else {
                    translation =
                        translate("profile.language_list.toast.language_changed_fail", R.string.switch_language_failed)
                    button =
                        translate("profile.language_list.toast.language_changed_fail.button.got_it", R.string.got_it)
                }
                StandardizeDialogHelper.showStandardizeDialog(act, null,
                    translation,
                    button,
                    null,
                    {
                        it.dismiss()
                    },
                    null
                )
            }
        } catch (e: Exception) {
            LogUtils.e(e, true)
        }
    }

    /**
     * Shared end of both switching paths, reached only after the pack query (and, when logged in,
     * the update) has succeeded.
     */
    private fun switchLanguageSuccess(language: LanguageBean) {
        hideLoading()
        TNGLanguageStoreManager.setCurrentLanguage(language.languageType)
        // The shared generic error message is recomputed here, after the new language is stored.
        NetWorkCodeStatus.MSG_REQUEST_UNSUCCESSFUL =
            translate("visa.opps.dialog.message", R.string.system_error_dialog_generic_content)
        // Subscribers to SwitchLanguageEvent receive the new language type.
        EventBus.getDefault().post(SwitchLanguageEvent(language.languageType))
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, my.com.dorrevia.ewallet.library.ui.R.style.MDTheme_Light_BottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.popup_ask_switch_language, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are looked up from the inflated layout; a missing id would make the later lateinit
        // reads fail.
        welcomeTv = view.findViewById<FontTextView>(R.id.welcome_tv)
        preferTv = view.findViewById<FontTextView>(R.id.prefer_tv)
        continueTv = view.findViewById<FontTextView>(R.id.continue_tv)
        systemLangTv = view.findViewById<FontTextView>(R.id.system_lang_tv)
        appLangTv = view.findViewById<FontTextView>(R.id.app_lang_tv)
        dialog?.let {
            it.setOnShowListener {
                val sheetDialog = dialog
                if (sheetDialog != null) {
                    // Open the sheet fully and keep it from being dragged away
                    val behavior = BottomSheetBehavior.from(
                        sheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                    )
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.isHideable = false
                }
            }

            // Returning true for the back key consumes it, and outside touches are ignored, so the
            // sheet closes only through one of its two choices.
            it.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
            it.setCanceledOnTouchOutside(false)
        }
        initView()
    }

    /**
     * Saves the language choice through LanguagePresenter; both outcomes hide the loading
     * indicator, the success path through switchLanguageSuccess.
     */
    fun updateLang(language: LanguageBean) {
        LanguagePresenter.updateLanguage(language, object : LanguageSettingListener {
            override fun setLanguageFailed(cause: RpcApiException) {
                hideLoading()
                val ctx = context
                if (ctx != null && cause.status == "1002")
                    LimitDialogProvider.showLimit(ctx)
                else
                    showSwitchLanguageFailToast(cause.status)
            }

            override fun setLanguageSuccessful() {
                switchLanguageSuccess(language)
            }
        })
    }

    companion object {

        /**
         * Fragment tag, used both for showing the sheet and for detecting an instance already
         * added.
         */
        private const val FLAG = "AskSwitchLanguagePopup"
        const val SETTING_PREFERENCE_LANG = "SettingPreferenceLang"

        private fun newInstance(): AskSwitchLanguagePopup {
            return AskSwitchLanguagePopup()
        }

        /**
         * Reads Resources.getSystem(), so the result is the device locale's language code (first
         * entry of the locale list on N and above), unaffected by any locale the app applies to
         * its own resources.
         */
        fun getSystemLang(): String {
            var locale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Resources.getSystem().configuration.locales[0]
            } else {
                Resources.getSystem().configuration.locale
            }
            return locale.getLanguage()
        }

        fun isShowAskSwitchLangPopup(fragmentManager: FragmentManager) {
            // An existing fragment with this tag means the prompt is already added, so no second
            // copy is created.
            if (fragmentManager.findFragmentByTag(FLAG) == null) {
                val supportLang = listOf(
                    TNGLanguageEnumType.EN.language,
                    TNGLanguageEnumType.MY.language,
                    TNGLanguageEnumType.CN.language
                )
                //多语言环境为支持语言之一
                var isSupport = supportLang.contains(TNGLanguageStoreManager.getCurrentLanguage())
                //多语言环境不为系统语言
                var isSystemLang =
                    TNGLanguageStoreManager.getCurrentLanguage().contains(getSystemLang(), ignoreCase = true)
                //未选择过其它语言
                var isKeepLang = KeyValueStore.getBoolean(SETTING_PREFERENCE_LANG, false)
                // Example: app language not containing the device code "ms", device "ms", flag
                // never saved: all three checks pass and the sheet shows; once the user keeps the
                // app language, the saved flag blocks every later call.
                if (isSupport && (!isSystemLang) && (!isKeepLang)) {
                    newInstance().show(fragmentManager, FLAG, true)
                }
            }
        }
    }
}
