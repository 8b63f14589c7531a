/*
 * Shows the screen reached after a card is activated. Setup records an exposure, switches to a
 * single bottom button, sets the background and has the provider fill the title, tips and button
 * texts. Tapping that button records a click, opens the dashboard and closes this screen.
 */
package my.com.dorrevia.funding.visa.activation

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.visa.createVisaActiveTracker
import my.com.dorrevia.funding.visa.multilanguage.VisaCardSuccessProvider
import my.com.dorrevia.funding.visa.navigator.VisaCardNavigator

/**  激活visa信用卡成功*/
@AndroidEntryPoint
class VisaCardActiveSuccessActivity : Hilt_VisaCardActiveSuccessActivity() {

    @Inject
    lateinit var navigator: VisaCardNavigator

    @Inject
    lateinit var provider: VisaCardSuccessProvider

    private lateinit var tracker: VisaCardActiveTracker

    override fun initData() {
        // The click listener set up in initListener reads tracker, so initData must have run
        // before any tap or the lateinit access throws.
        tracker = createVisaActiveTracker()
        tracker.activationSuccessExpose()
        setBottomSingleButton(true)
        binding.ivBg.setImageResource(R.drawable.fund_ic_visa_active_success)
        provider.setActivateI18n(binding.ftvCardTitle, binding.ftvCardTips, binding.ftvCardAgain)
    }

    override fun initListener() {
        binding.ftvCardAgain.setOnClickListener {
            tracker.activationSuccessBtn()
            navigator.navigateToDashBoardOnActiveSuccess(this, true)
            finish()
        }
    }

}
