package my.com.dorrevia.user.view.dialog

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import my.com.dorrevia.common.R
import my.com.dorrevia.common.databinding.CommomComposeBottomsheetBinding
import my.com.dorrevia.common.view.BaseBottomSheetDialogFragment
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.user.multilang.PreferenceSettingI18n
import my.com.dorrevia.user.view.model.NotificationListEvent
import my.com.dorrevia.user.view.model.NotificationListOneTimeEvent
import my.com.dorrevia.user.viewmodel.PreferenceSettingViewModel

class NotificationSaveAlertDialog : BaseBottomSheetDialogFragment(R.layout.commom_compose_bottomsheet) {
    private val binding by viewBinding(CommomComposeBottomsheetBinding::bind)
    /**
     * Scoped to the activity so the save or close event reaches the same view model the
     * notification list screen observes, not a copy owned by this dialog.
     */
    private val viewModel by activityViewModels<PreferenceSettingViewModel>()
    private val i18n = PreferenceSettingI18n()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, my.com.dorrevia.ewallet.library.ui.R.style.MDTheme_Light_BottomSheetDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        binding.composeView.apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed rather than
            // when the view detaches, so the content survives detach and reattach but does not
            // outlive the view it belongs to.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Both buttons send their event before dismissing, and use state-loss dismissal so
                // a tap after state is saved does not throw.
                BottomSheetDialogContent(i18n = i18n, onSaveButtonClick = {
                    viewModel.sendEvent(NotificationListEvent.SaveData)
                    dismissAllowingStateLoss()
                }, onDiscardButtonClick = {

                    viewModel.sendEvent(NotificationListOneTimeEvent.Close)
                    dismissAllowingStateLoss()

                })
            }
        }
    }
}
