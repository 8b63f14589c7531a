/*
 * Hosts a two-page ViewPager2 whose fragments are built by position. The activity sets up the
 * pager and can jump to the second page. partnerList, the tracker and switchShowFragment are
 * public members; partnerList is read from the intent on first access.
 */
package my.com.dorrevia.funding.reload.homeentry

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import my.com.dorrevia.funding.databinding.FundActivityReloadInternationalOptionBinding
import my.com.dorrevia.funding.model.PartnerModel
import my.com.dorrevia.funding.reload.homeentry.bank.view.HowToReceiveFragment
import my.com.dorrevia.funding.reload.homeentry.bank.view.SelectOptionFragment

/**
 * International reload options: tab 0 selects an option (SelectOptionFragment, which lists
 * [partnerList]), tab 1 tells how to receive (HowToReceiveFragment). ReloadNavigator starts it with
 * the partner list or the tab to open ("howToReceive").
 */
@AndroidEntryPoint
class InternationalOptionsActivity : Hilt_InternationalOptionsActivity() {

    @Inject
    lateinit var i18n: ReloadInternationOptionI18n

    val tracker = ReloadInternationOptionTracker(this)

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    val partnerList: ArrayList<PartnerModel>? by lazy {
        intent.getSerializableExtra("extra_intent_international_partner_list") as? ArrayList<PartnerModel>
    }

    private lateinit var binding: FundActivityReloadInternationalOptionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FundActivityReloadInternationalOptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleView.setTitleVisible(i18n.getInternationalTitle())
        // FragmentStateAdapter creates the fragments by position: 0 is the option list, and any
        // other position is the how-to-receive page.
        binding.viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2

            override fun createFragment(position: Int): Fragment =
                if (position == 0) SelectOptionFragment() else HowToReceiveFragment()
        }
        // Any other or missing tab value leaves the pager on page 0.
        if ("howToReceive" == intent.getStringExtra("extra_intent_international_target_tab")) {
            switchShowFragment(1L)
        }
    }

    fun switchShowFragment(position: Long) {
        // Converts the Long index to the pager's Int item, so 1L shows page 1.
        binding.viewPager2.currentItem = position.toInt()
    }
}
