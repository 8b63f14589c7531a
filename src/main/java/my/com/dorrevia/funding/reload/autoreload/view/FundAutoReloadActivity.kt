package my.com.dorrevia.funding.reload.autoreload.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.common.dialogs.LimitDialogProvider
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundActivityAutoReloadBinding
import my.com.dorrevia.funding.reload.autoreload.presenter.AutoReloadState
import my.com.dorrevia.funding.reload.autoreload.presenter.AutoReloadViewModel
import my.com.dorrevia.funding.reload.autoreload.tracker.AutoReloadEventTrack
import my.com.dorrevia.funding.reload.autoreload.tracker.AutoReloadMultiLanguageProvider

/**
 * Auto-reload screen; ReloadMicroApp opens it through [startAutoReloadActivity]. It loads the
 * user's auto reload through the shared [AutoReloadViewModel] and shows [AutoReloadInfoFragment]
 * when one is set up (LoadInfo) or [AutoReloadSettingFragment] to set it up or edit it
 * (LoadSetting); back from the edit form returns to the info page.
 */
@AndroidEntryPoint
class FundAutoReloadActivity : Hilt_FundAutoReloadActivity(), IAutoReloadFragmentListener {

    companion object {
        fun startAutoReloadActivity(context: Context) {
            context.startActivity(Intent(context, FundAutoReloadActivity::class.java).apply {
                // A non-Activity context has no task of its own.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            })
        }
    }

    private val binding by lazy { FundActivityAutoReloadBinding.inflate(layoutInflater) }
    private val viewModel: AutoReloadViewModel by viewModels()
    private val multiLangProvider = AutoReloadMultiLanguageProvider()
    private val eventTrack = AutoReloadEventTrack(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.pageTitle.setOnLeftClick { onBackPressed() }
        viewModel.getAutoReloadState().observe(this) { state ->
            if (state is AutoReloadState.Loading) showLoading() else hideLoading()
            when (state) {
                is AutoReloadState.LoadInfo -> {
                    binding.pageTitle.setTitleVisibleDefault(multiLangProvider.getReloadPageTitle())
                    show(AutoReloadInfoFragment())
                }
                is AutoReloadState.LoadSetting -> {
                    binding.pageTitle.setTitleVisibleDefault(multiLangProvider.getSettingPageTitle())
                    show(AutoReloadSettingFragment())
                }
                is AutoReloadState.Error ->
                    if (state.isRateLimit) onLimit(true) else showToast(state.msg)
                else -> {}
            }
        }
    }

    /** A fragment restored with the activity stays, so the state redelivered after recreation keeps it. */
    private fun show(fragment: Fragment) {
        if (supportFragmentManager.findFragmentById(R.id.frame_layout)?.javaClass == fragment.javaClass) return
        supportFragmentManager.beginTransaction()
            .replace(R.id.frame_layout, fragment)
            .commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        if (viewModel.isEdit) eventTrack.autoReloadSettingPageBack() else eventTrack.autoReloadInfoPageBack()
        if (!viewModel.onBackToInfo()) super.onBackPressed()
    }

    override fun onLimit(isClosePage: Boolean) {
        LimitDialogProvider.showLimit(this, cancelable = !isClosePage, listener = {
            if (isClosePage) finish()
        })
    }
}
