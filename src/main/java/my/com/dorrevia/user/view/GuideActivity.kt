/*
 * Shows five intro pages in a ViewPager2, each filled by one text provider, with a dot indicator
 * and tracking kept in step with the selected page. The bottom views are assigned to btnBottom,
 * ftvBottomMsg and ftvBottomClickText before setBottomTexts and the click handlers read them.
 * Sign-up and log-in go to navigators obtained from Hummingbird. Every resume refreshes the
 * language state, the bottom texts and all pages.
 */
package my.com.dorrevia.user.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.user.ILoginNavigator
import my.com.dorrevia.user.IRegistrationMobileNavigator
import my.com.dorrevia.user.config.UserGuidePageTracker
import my.com.dorrevia.user.databinding.UserActivityGuideBinding
import my.com.dorrevia.user.databinding.UserLayoutGuideContentBinding
import my.com.dorrevia.user.multilang.AbsGuideContentMultiLangProvider
import my.com.dorrevia.user.multilang.GuideCashProvider
import my.com.dorrevia.user.multilang.GuideMoneyBackProvider
import my.com.dorrevia.user.multilang.GuideMultiLangProvider
import my.com.dorrevia.user.multilang.GuidePaymentProvider
import my.com.dorrevia.user.multilang.GuideSavingsProvider
import my.com.dorrevia.user.multilang.GuideStartProvider

/**
 * The intro slides a new install sees before it has an account: five pages with dots, the
 * language picker, sign up (registration) and log in.
 */
class GuideActivity : AbsMultiLangSelectActivity() {

    private val binding by lazy { UserActivityGuideBinding.inflate(layoutInflater) }
    private val provider = GuideMultiLangProvider()
    private val tracker = UserGuidePageTracker(this)

    /**
     * Order here is slide order. The adapter's item count and the dot count both come from
     * pages.size, so adding a provider adds both a slide and a dot.
     */
    private val pages: List<AbsGuideContentMultiLangProvider> = listOf(
        GuideStartProvider(),
        GuidePaymentProvider(),
        GuideCashProvider(),
        GuideSavingsProvider(),
        GuideMoneyBackProvider()
    )

    /**
     * Indexed by the same position as pages. getOrNull means a page with no matching entry simply
     * sends no image event instead of throwing; for example, a sixth page at position 5 would get
     * null.
     */
    private val imageExposures: List<() -> Unit> = listOf(
        tracker::onImage1Visible,
        tracker::onImage2Visible,
        tracker::onImage3Visible,
        tracker::onImage4Visible,
        tracker::onImage5Visible
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        pageTrackerObserver.add(tracker)

        // Must be assigned before setBottomTexts and the click listeners below, which read these
        // fields.
        btnBottom = binding.layoutBottom.cbbBotton
        btnBottom.visibility = View.VISIBLE
        ftvBottomMsg = binding.layoutBottom.ftvBottomMsg
        ftvBottomClickText = binding.layoutBottom.ftvBottomClickText
        initMultiSelect(binding.layoutMultiLangSelect)

        binding.guideViewPage.adapter = GuideAdapter()
        binding.guidePdl.setDotCount(pages.size)
        binding.guideViewPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // For example, position 2 selects the third dot, reports intro index 2 and calls
            // onImage3Visible.
            override fun onPageSelected(position: Int) {
                binding.guidePdl.setSelectedDot(position)
                tracker.onIntroShow(position)
                imageExposures.getOrNull(position)?.invoke()
            }
        })

        setBottomTexts()
        btnBottom.onThrottleClick {
            tracker.onSignUpClick()
            Hummingbird.provide(IRegistrationMobileNavigator::class.java).navigateToRegisterFromGuide(this)
        }
        ftvBottomClickText.onThrottleClick {
            tracker.onLogInClick()
            Hummingbird.provide(ILoginNavigator::class.java).navigateToLogin(this)
        }
    }

    override fun onShowMultiLangSelectMenu() {
        tracker.onMultiLangClick()
    }

    override fun onResume() {
        super.onResume()
        // A language picked here (or elsewhere) shows at once on the slides and the buttons.
        updateMultiLangState()
        setBottomTexts()
        // Rebinds every page, so onBindViewHolder reads the titles and contents from the providers
        // again.
        binding.guideViewPage.adapter?.notifyDataSetChanged()
    }

    private fun setBottomTexts() {
        provider.setSignUp(btnBottom)
        provider.setBottomMsg(ftvBottomMsg)
        provider.setLogIn(ftvBottomClickText)
    }

    private inner class GuideAdapter : RecyclerView.Adapter<GuideHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideHolder =
            GuideHolder(UserLayoutGuideContentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        /**
         * Every bind rewrites both texts from the page's provider, which is what lets the refresh
         * in onResume show a newly picked language.
         */
        override fun onBindViewHolder(holder: GuideHolder, position: Int) {
            pages[position].setTitle(holder.binding.ftvGuideTitle)
            pages[position].setContent(holder.binding.ftvGuideContent)
        }

        override fun getItemCount(): Int = pages.size
    }

    /**
     * Keeps only the binding, so onBindViewHolder can reach the title and content views.
     */
    private class GuideHolder(val binding: UserLayoutGuideContentBinding) : RecyclerView.ViewHolder(binding.root)
}
