package my.com.dorrevia.transportation.card.ui.list.faq

import android.os.Bundle

import dagger.hilt.android.EntryPointAccessors

import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.transportation.card.ui.list.Ev2CardListI18n
import my.com.dorrevia.transportation.databinding.TransportationActivityCardEv2FaqBinding
import my.com.dorrevia.transportation.erefund.ERefundNavigatorEntryPoint

/**
 * The TNG card FAQ page, opened by CardNavigator.navigateToFaq while e-refund is on (with e-refund
 * off the navigator opens the web FAQ instead). Two rows: the card FAQ (FaqFlow.FaqMain, in the web
 * container) and the e-refund page for TNG cards.
 */
class Ev2CardFaqActivity : BaseActivity() {

    private lateinit var binding: TransportationActivityCardEv2FaqBinding

    private val i18n by lazy { Ev2CardListI18n() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransportationActivityCardEv2FaqBinding.inflate(layoutInflater)
        setContentView(binding.root)
        lifecycle.addObserver(i18n)

        binding.titleBar.setTitleVisibleDefault("")
        i18n.setFaqText(binding.titleBar.titleText)
        binding.titleBar.setOnLeftClick { finish() }

        binding.tvEv2Title.text = i18n.ev2FaqTitle
        binding.tvERefundTitle.text = i18n.eRefundFaqTitle

        binding.clEv2.setOnClickListener {
            WebViewMicroApp.splicingContainerTitleColorParameters(this, FaqFlow.FaqMain.faqUrl)
        }
        binding.clERefund.setOnClickListener {
            EntryPointAccessors.fromApplication(this, ERefundNavigatorEntryPoint::class.java)
                .eRefundNavigator()
                .navigateToERefundTngCardPage(this)
        }
    }
}
