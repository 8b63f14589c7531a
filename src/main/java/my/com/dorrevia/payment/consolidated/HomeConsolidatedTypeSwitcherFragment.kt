package my.com.dorrevia.payment.consolidated

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.payment.databinding.FragmentConsolidatePayTypeSwitchBinding

/**
 * The middle page when the blue tap switch is on (HomeConsolidatedScanFragmentFactory puts it where
 * the pay page would stand): tabs over the QR pay page and the BlueTap page. The screen opened for
 * a tag (BlueTapNavigator's "payType" BLUETAP) starts on the BlueTap page; the BlueTap page's
 * cancel rolls back to the QR pay page.
 */
@AndroidEntryPoint
class HomeConsolidatedTypeSwitcherFragment : AbsHomeConsolidatedFragment(), OnRollBackListener {

    private lateinit var binding: FragmentConsolidatePayTypeSwitchBinding

    private val i18n = ConsolidateBlueTapI18n()

    override fun getType(): String = "PAY"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentConsolidatePayTypeSwitchBinding.inflate(inflater, container, false)
        binding.viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2

            override fun createFragment(position: Int): Fragment =
                if (position == PAGE_QR) HomeConsolidatedPayFragment() else HomeBlueTapFragment()
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
            tab.text = if (position == PAGE_QR) i18n.scanPayTabTitleQr() else i18n.scanPayTabTitleBlueTap()
        }.attach()
        if (requireActivity().intent.getSerializableExtra("payType") == LocalPayType.BLUETAP) {
            binding.viewPager2.setCurrentItem(PAGE_BLUE_TAP, false)
        }
        return binding.root
    }

    override fun onRollBack() {
        binding.viewPager2.currentItem = PAGE_QR
    }

    private companion object {
        const val PAGE_QR = 0
        const val PAGE_BLUE_TAP = 1
    }
}
