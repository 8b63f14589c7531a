/*
 * Builds the adapter over a fixed three-language list, marked against the stored current language,
 * and maps each click position back into that list. A new pick shows loading and asks the
 * presenter for the pack, whose callbacks arrive on this view. Query success chains straight into
 * updateLanguage, and only the final success or either failure clears the loading.
 */
package my.com.dorrevia.user.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import my.com.dorrevia.common.multilingual.TNGLanguageEnumType
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.model.LanguageBean
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.common.widget.OnItemClickListener
import my.com.dorrevia.user.adapter.SelectLanguageAdapter
import my.com.dorrevia.user.config.SelectLanguageTracker
import my.com.dorrevia.user.contract.IMultiLanguageView
import my.com.dorrevia.user.databinding.UserActivitySelectLanguageListBinding
import my.com.dorrevia.user.multilang.SelectLanguageMultiLangProvider
import my.com.dorrevia.user.presenter.MultiLanguagePresenter

/**
 * The language list page (the profile's language item): the app's languages with the current one
 * checked; picking another fetches its copy pack (MultiLanguagePresenter.queryLanguage), then
 * saves it to the user's profile, which switches the app to it (updateLanguage).
 */
class UserSelectLanguageListActivity : BaseActivity(), IMultiLanguageView {

    private val binding by lazy { UserActivitySelectLanguageListBinding.inflate(layoutInflater) }
    private val presenter by lazy { providePresenter(MultiLanguagePresenter()) }
    private val i18n = SelectLanguageMultiLangProvider()
    private val tracker = SelectLanguageTracker(this)
    /**
     * The order here is the row order: the adapter is built from this same list, so in
     * onLanguagePicked position 0 is English, 1 Malay and 2 Chinese.
     */
    private val languages = listOf(
        LanguageBean("English", false, TNGLanguageEnumType.EN),
        LanguageBean("Bahasa Melayu", false, TNGLanguageEnumType.MY),
        LanguageBean("中文", false, TNGLanguageEnumType.CN)
    )
    private lateinit var adapter: SelectLanguageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        pageTrackerObserver.add(tracker)
        tracker.selectLanguagePageExposure()
        binding.commonTitleView.setTitleVisible(i18n.title)
        adapter = SelectLanguageAdapter(this, markCurrent())
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) = onLanguagePicked(position)
        })
        binding.recyclerviewLanguageList.layoutManager = LinearLayoutManager(this)
        binding.recyclerviewLanguageList.adapter = adapter
    }

    /**
     * Sets the flag on the shared LanguageBean objects in place and returns the same list, so only
     * the bean whose type equals the stored language is checked and all others are cleared.
     */
    private fun markCurrent(): List<LanguageBean> {
        val current = TNGLanguageStoreManager.getCurrentLanguageType()
        languages.forEach { it.isSelectLanguage = it.languageType == current }
        return languages
    }

    private fun onLanguagePicked(position: Int) {
        val language = languages[position].languageType
        when (language) {
            TNGLanguageEnumType.EN -> tracker.selectEnClick()
            TNGLanguageEnumType.MY -> tracker.selectMyClick()
            TNGLanguageEnumType.CN -> tracker.selectCnClick()
        }
        // Tapping the language already in use is still tracked, but it sends no request and shows
        // no loading.
        if (language == TNGLanguageStoreManager.getCurrentLanguageType()) return
        showLoading()
        // Passes the version stored for that language's code and the row position, which both
        // success callbacks hand back.
        presenter.queryLanguage(language, TNGLanguageStoreManager.getLanguageVersion(language.language), position)
    }

    // The pack is stored off the main thread, and its answer comes from there.
    override fun queryLanguageSuccess(language: TNGLanguageEnumType, position: Int) = runOnUiThread {
        tracker.behaviorQueryLangSuccess()
        // Loading stays on; it is cleared in setLanguageSuccessful or setLanguageFailed.
        presenter.updateLanguage(language, position)
    }

    override fun queryLanguageFail(code: String?, msg: String?) = runOnUiThread {
        hideLoading()
        tracker.behaviorQueryLangFailed()
        showToast(i18n.queryFailMsg, i18n.gotIt)
    }

    override fun setLanguageSuccessful(language: TNGLanguageEnumType, position: Int) {
        hideLoading()
        tracker.behaviorUpdateLangSuccess()
        // The title is set again after the switch, and markCurrent re-reads the stored language so
        // the check moves to the new row.
        binding.commonTitleView.setTitleVisible(i18n.title)
        adapter.updateItemsData(markCurrent())
        showToast(i18n.languageChanged)
    }

    override fun setLanguageFailed(statusCode: String, errorMsg: String) {
        hideLoading()
        tracker.behaviorUpdateLangFailed()
        showToast(i18n.updateFailMsg, i18n.gotIt)
    }
}
