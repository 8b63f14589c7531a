package my.com.dorrevia.funding.transfers.pages.main.duitnow

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.funding.DEEPLINK_DUITNOW_PTA_STEPS
import my.com.dorrevia.funding.amcs.FundingAmcsCenter
import my.com.dorrevia.funding.databinding.FundDuitNowGuidActivityBinding
import my.com.dorrevia.funding.databinding.FundGuideItemBinding
import my.com.dorrevia.funding.transfers.i18n.DuitGuideI18n
import my.com.dorrevia.funding.transfers.pages.transfer.tracker.DuitnowGuideTracker

/**
 * DuitNow guide screen (the minimum-reload education page): the reload link
 * tngdwallet://client/dl/reload/minimum_reload_education opens it through ReloadMicroApp and
 * [navigateToDestination]; it reports its page view with [DuitnowGuideTracker].
 *
 * It shows [DuitGuideI18n]'s title, subtitle and six points (what a DuitNow transfer to the
 * wallet's account number does); its CTA ("viewptasteps") opens the DuitNow account-transfer steps
 * (dl/duitnow/ptaSteps), and its help block ("watchdnstep") the DuitNow how-to video, as the
 * DuitNow reload tab's guide does.
 */
class DuitnowGuidActivity : BaseActivity() {

    private val i18n = DuitGuideI18n()
    private val tracker = DuitnowGuideTracker()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = FundDuitNowGuidActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        tracker.guidPageExposure()

        binding.duitGuideTitle.setTitleVisibleDefault(i18n.getDuitGuideTitle())
        binding.duitGuideTitle.setOnLeftClick { finish() }
        binding.duitGuideSubTitle.text = i18n.getDuitGuideSubTitle()
        binding.duitGuideRecycler.layoutManager = LinearLayoutManager(this)
        binding.duitGuideRecycler.adapter = GuideAdapter().apply {
            submitList(
                listOf(
                    i18n.getDuitGUideDesc1(), i18n.getDuitGUideDesc2(), i18n.getDuitGUideDesc3(),
                    i18n.getDuitGUideDesc4(), i18n.getDuitGUideDesc5(), i18n.getDuitGUideDesc6()
                )
            )
        }

        binding.fundGuideTitle.text = i18n.getDuitGuideHelpTitle()
        binding.fundGuidSubTitle.text = i18n.getDuitGuideHelpContent()
        binding.fundGuidHelp.onThrottleClick {
            tracker.trackYoutube()
            WebViewMicroApp.splicingContainerTitleColorParameters(this, FundingAmcsCenter.youtubeUrl)
        }

        binding.guideCta.text = i18n.getDuitGuideCTA()
        binding.guideCta.onThrottleClick {
            tracker.trackCta()
            URIDispatcherImp.dispatchURI(this, DEEPLINK_DUITNOW_PTA_STEPS)
        }
    }

    /** The guide's points, one text each (fund_guide_item). */
    private class GuideAdapter : ListAdapter<String, GuideAdapter.Holder>(PointDiff) {

        class Holder(val binding: FundGuideItemBinding) : RecyclerView.ViewHolder(binding.root)

        private object PointDiff : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(FundGuideItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.binding.fundGuideItemTitle.text = getItem(position)
        }
    }

    companion object {
        fun navigateToDestination(context: Context) {
            context.startActivity(Intent(context, DuitnowGuidActivity::class.java).apply {
                // A non-Activity context has no task of its own.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            })
        }
    }
}
