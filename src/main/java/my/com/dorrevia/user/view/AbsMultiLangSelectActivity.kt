/*
 * Shows a language menu and applies the chosen language. initMultiSelect binds the title view,
 * prepares the menu controller with the bottom menu manager, and opens the menu on a throttled tap
 * of the layout root. A selection queries the executor, and the returned LiveData result string
 * sets the controller's changed state. On failure it also shows a limit dialog or a toast.
 */
package my.com.dorrevia.user.view

import androidx.lifecycle.LiveData
import com.torlador.uikitsdk.view.FontTextView
import org.greenrobot.eventbus.EventBus
import my.com.dorrevia.common.dialogs.LimitDialogProvider
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.model.weakNetworkStatus
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.multilingual.TNGLanguageEnumType
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.common.widget.BottomMenuManager
import my.com.dorrevia.common.widget.MultiLangMenuController
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton
import my.com.dorrevia.user.databinding.UserLayoutMultiLangSelectBinding
import my.com.dorrevia.user.model.MultiLangExecutor
import my.com.dorrevia.user.multilang.SelectLanguageMultiLangProvider

abstract class AbsMultiLangSelectActivity : BaseActivity() {

    protected val multiLangExecutor: MultiLangExecutor by lazy { MultiLangExecutor() }

    private val languageProvider = SelectLanguageMultiLangProvider()
    private lateinit var ftvMultiLangTitle: FontTextView
    /**
     * These three are not assigned here, so reading any of them before a subclass sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var btnBottom: CommentBottomButton
    lateinit var ftvBottomMsg: FontTextView
    lateinit var ftvBottomClickText: FontTextView

    /**
     * It is built during construction and added as an observer of this activity's lifecycle, so it
     * follows that lifecycle from the start.
     */
    val bottomManager = BottomMenuManager(supportFragmentManager).apply {
        lifecycle.addObserver(this)
    }

    /**
     * It is created on first use, which is the init call in initMultiSelect, and its title
     * callback writes ftvMultiLangTitle.
     */
    private val multiLangController by lazy {
        MultiLangMenuController().apply {
            observeLanguageTitle(this@AbsMultiLangSelectActivity) {
                ftvMultiLangTitle.text = it
            }
        }
    }

    /**
     * 初始化多语言
     */
    fun initMultiSelect(view: UserLayoutMultiLangSelectBinding) {
        // This must come before the next line, because that first access of multiLangController
        // registers the callback that writes this field.
        ftvMultiLangTitle = view.ftvMultiLangTitle
        multiLangController.init(this, bottomManager)
        view.root.onThrottleClick {
            multiLangController.show()
            onShowMultiLangSelectMenu()
        }
        multiLangController.observeMultiLangSelected(this, ::onMultiLangSelected)
    }

    protected open fun onShowMultiLangSelectMenu() {
        LogUtils.i("onShowMultiLangSelectMenu")
    }

    /**
     * 更新多语言状态
     */
    protected fun updateMultiLangState() {
        multiLangController.updateLanguageState()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Holds the LiveData from the first query; the observer is attached only while this is still
     * null, so only once.
     */
    private var multiRequestData: LiveData<String>? = null

    private fun onMultiLangSelected(languageType: TNGLanguageEnumType) {
        val localeId = languageType.language
        // The version stored for this language goes into the query together with the language
        // type.
        val version = TNGLanguageStoreManager.getLanguageVersion(languageType.language)
        LogUtils.d("BottomSheet localeId=${localeId},version=${version}")

        val multiLangData = multiLangExecutor.queryLanguage(languageType, version)

        if (multiRequestData == null) {
            multiRequestData = multiLangData
            multiRequestData?.observe(this) { result ->
                onMultiLangRequested(result)
            }
        }
    }

    private fun onMultiLangRequested(result: String) {
        LogUtils.d("BottomSheet result=$result")
        // "00" is the success result code
        val success = "00" == result
        // The controller learns the outcome on every result, before any failure message is shown.
        multiLangController.onLanguageChanged(success)

        if (!success) {
            // "1002" means the request limit was hit
            if (result == "1002"){
                LimitDialogProvider.showLimit(this)
                return
            }
            // This check runs after the limit code, so a code in weakNetworkStatus gets the
            // weak-connection toast. Every other failure code falls through to the query-failed
            // toast with a got-it label.
            if (weakNetworkStatus.contains(result)){
                showToast(CommonMultiLangProvider().connectionWeakMsg)
                return
            }
            val gotIt = SelectLanguageMultiLangProvider().gotIt
            showToast(languageProvider.queryFailMsg, gotIt)
        }
    }
}
