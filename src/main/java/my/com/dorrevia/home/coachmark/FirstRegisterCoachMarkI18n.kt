/*
 * Builds the ordered popup texts for the home coach-mark walkthrough. The list is made on
 * Dispatchers.IO and holds four or five steps: a function step only when bottom-navigation scan is
 * disabled, then goplus, my rewards, reload and balance. Every step but the last shows the shared
 * next label. The balance step shows the got-it label, so the sequence ends there.
 */
package my.com.dorrevia.home.coachmark

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import my.com.dorrevia.common.coachmark.CoachMarkPopupView
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.home.R
import my.com.dorrevia.home.bottombar.HomeBottomBarAmcsCenter

class FirstRegisterCoachMarkI18n {
    
    /**
     * Must be called from a coroutine; each text is resolved by its key with a string resource
     * passed alongside.
     */
    suspend fun getPageI18ns(): List<CoachMarkPopupView.PopupContent> {
        return withContext(Dispatchers.IO) {
            // Resolved once and reused for every step that leads to another.
            val guideNextTitle = "guide.next.title".translate(R.string.guide_next_title)
            listOfNotNull(
                if (!HomeBottomBarAmcsCenter.bottomNaviScanEnable()) {
                    CoachMarkPopupView.PopupContent(
                        title = "homepage.function.coachMark.title".translate(R.string.homepage_function_coachMark_title),
                        desc = "homepage.function.coachMark.content".translate(R.string.homepage_function_coachMark_content),
                        nextBtn = guideNextTitle
                    )
                } else {
                    null
                },
                CoachMarkPopupView.PopupContent(
                    title = "homepage.goplus.coachMark.title".translate(R.string.homepage_goplus_coachMark_title),
                    desc = "homepage.goplus.coachMark.content".translate(R.string.homepage_goplus_coachMark_content),
                    nextBtn = guideNextTitle
                ),
                CoachMarkPopupView.PopupContent(
                    title = "homepage.my_rewards.coachMark.title".translate(R.string.homepage_my_rewards_coachMark_title),
                    desc = "homepage.my_rewards.coachMark.content".translate(R.string.homepage_my_rewards_coachMark_content),
                    nextBtn = guideNextTitle
                ),
                CoachMarkPopupView.PopupContent(
                    title = "homepage.reload.coachMark.title".translate(R.string.homepage_reload_coachMark_title),
                    desc = "homepage.reload.coachMark.content".translate(R.string.homepage_reload_coachMark_content),
                    nextBtn = guideNextTitle
                ),
                CoachMarkPopupView.PopupContent(
                    title = "homepage.balance.coachMark.title".translate(R.string.homepage_balance_coachMark_title),
                    desc = "homepage.balance.coachMark.content".translate(R.string.homepage_balance_coachMark_content),
                    nextBtn = "guide.got_it.title".translate(R.string.guide_got_it_title)
                )
            )
        }
    }
}
