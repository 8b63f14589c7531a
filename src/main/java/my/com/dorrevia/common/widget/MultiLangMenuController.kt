package my.com.dorrevia.common.widget

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import my.com.dorrevia.common.multilingual.TNGLanguageEnumType
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.user.multilang.SelectPanelMultiLangProvider

/**
 * 多语言bottomSheet: lists the app's languages, publishes the current language's name as the
 * screen's language title, and marks a picked language as loading until the screen reports
 * through onLanguageChanged whether its language pack arrived.
 */
class MultiLangMenuController : BottomMenuController, OnItemClickListener {

    private val languages = listOf(TNGLanguageEnumType.EN, TNGLanguageEnumType.MY, TNGLanguageEnumType.CN)

    override val data: MutableList<BottomMenuBean> = mutableListOf(
        BottomMenuBean(text = "English"),
        BottomMenuBean(text = "Bahasa Melayu"),
        BottomMenuBean(text = "中文")
    )

    private val provider by lazy { SelectPanelMultiLangProvider() }
    private lateinit var mAdapter: BottomSelectAdapter
    private lateinit var mManager: BottomMenuManager
    private var pendingIndex = -1

    private val languageTitle = MutableLiveData<String>()
    private val multiLangSelected = MutableLiveData<TNGLanguageEnumType>()

    override fun init(context: Context, manager: BottomMenuManager) {
        mManager = manager
        mAdapter = BottomSelectAdapter(context, MULTILANGUAGE_CODE_TYPE).apply {
            setOnItemClickListener(this@MultiLangMenuController)
        }
        updateLanguageState()
    }

    override fun show() {
        mAdapter.updateItemsData(data)
        mManager.showMenu(provider.selectLanguage, mAdapter, MULTILANGUAGE_CODE_TYPE)
    }

    fun observeLanguageTitle(owner: LifecycleOwner, observer: (String) -> Unit) {
        languageTitle.observe(owner, observer)
    }

    fun observeMultiLangSelected(owner: LifecycleOwner, observer: (TNGLanguageEnumType) -> Unit) {
        multiLangSelected.observe(owner, observer)
    }

    /**
     * The current language is the selected row, and its name is the title.
     */
    fun updateLanguageState() {
        val current = TNGLanguageStoreManager.getCurrentLanguageType()
        data.forEachIndexed { i, bean -> bean.hideLoading(languages[i] == current) }
        languageTitle.value = data[languages.indexOf(current)].text
        if (::mAdapter.isInitialized) mAdapter.updateItemsData(data)
    }

    /**
     * A picked language loads while the screen fetches its pack; picking the current one only
     * closes the sheet.
     */
    override fun onItemClick(view: View, position: Int) {
        if (languages[position] == TNGLanguageStoreManager.getCurrentLanguageType()) {
            mManager.close()
            return
        }
        pendingIndex = position
        data[position].showLoading()
        mAdapter.updateItemsData(data)
        multiLangSelected.value = languages[position]
    }

    /**
     * On success the sheet closes on the new language; on failure the previous one stays selected.
     */
    fun onLanguageChanged(success: Boolean) {
        if (pendingIndex < 0) return
        pendingIndex = -1
        if (success) mManager.close()
        updateLanguageState()
    }
}
