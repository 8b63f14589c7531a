/*
 * Binds a RecyclerView list of profile rows of several kinds. Each numeric item type is registered
 * to a row layout, and convert switches on the same number to fill that layout. Display text is
 * resolved through a per-adapter cache, which notifyI18nChanged empties before rebinding every
 * row. Taps on switches and right-hand text go to an optional listener. Items marked invisible
 * stay in the list but their rows collapse to zero height.
 */
package my.com.dorrevia.user.adapter

import android.text.method.LinkMovementMethod
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torlador.uikitsdk.view.FontTextView

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.refreshFonts
import my.com.dorrevia.user.R
import my.com.dorrevia.user.model.Certificate
import my.com.dorrevia.user.model.ProfileItem
import my.com.dorrevia.user.model.ProfileRightTextItem
import my.com.dorrevia.user.model.ProfileSwitchItem
import my.com.dorrevia.user.model.SecurityScoreItem
import my.com.dorrevia.user.model.SimpleItem
import my.com.dorrevia.user.secure.ScoreLevel

@StabilityInferred(parameters = 0)
class UserProfileGroupAdapter : BaseMultiItemQuickAdapter<ProfileItem, BaseViewHolder>() {

    /**
     * onRightTextClicked returns true when it has handled the tap. Otherwise the tap is passed on
     * as a click on the whole row.
     */
    interface ProfileItemAdapterListener {
        fun onSwitchClicked(key: ProfileItem.Key)
        fun onRightTextClicked(key: ProfileItem.Key): Boolean
    }

    /**
     * convert dispatches on these same numbers, so a new row kind needs both a layout entry here
     * and a branch there. Separator rows (type 3) need no binding and fall to the empty else
     * branch.
     */
    init {
        addItemType(2, R.layout.user_profile_title_item_layout)
        addItemType(3, R.layout.user_profile_separator_item)
        addItemType(0, R.layout.user_profile_normal_item_layout)
        addItemType(1, R.layout.user_profile_right_text_layout)
        addItemType(4, R.layout.user_profile_switch_item_layout)
        addItemType(5, R.layout.user_security_banner_layout)
        addItemType(6, R.layout.user_profile_banner_simple)

    }

    /**
     * Entries are keyed only by the local string resource id, so two I18n values with the same id
     * but different keys share one cached string.
     */
    private val i18nSparseArray = SparseArray<String>()

    /**
     * Checks the cache first. On a miss it asks TNGLanguageStoreManager for the copy-writing text
     * of the key, passing the bundled resource string, and stores the result. Later binds of any
     * row then skip the lookup until the cache is cleared.
     */
    private fun getI18nText(i18n: I18n): String {
        val stringId = i18n.localId
        val key = i18n.key
        var value = i18nSparseArray.get(stringId)
        if (value == null){
            value = TNGLanguageStoreManager.getCopyWritingString(
                key,
                context.getString(stringId),
            )
            i18nSparseArray.put(stringId, value)
        }

        return value
    }

    /**
     * Clearing before the full rebind makes every row resolve its text again instead of reading
     * strings cached for the previous language or copy.
     */
    fun notifyI18nChanged() {
        i18nSparseArray.clear()
        notifyDataSetChanged()
    }

    /**
     * With no listener, switch taps are dropped and right-text taps fall through to a row click.
     */
    var listener : ProfileItemAdapterListener? = null

    /**
     * Rows are recycled, so each branch sets every view it shows. A hidden item returns early
     * after collapsing its row. The last line restores rows that an earlier hidden item collapsed.
     */
    override fun convert(helper: BaseViewHolder, item: ProfileItem) {
        if (!item.visible) {
            setItemVisibility(helper.itemView, View.GONE)
            return
        }
        when (item.itemType) {
            2 /*title*/ -> {
                helper.getView<FontTextView>(R.id.tvTitle).apply {
                    // Title rows require titleI18n; a null value throws here.
                    text = getI18nText(item.titleI18n!!)
                    refreshFonts()
                }
            }

            6 /*simple*/ -> {
                item as SimpleItem
                // Both texts are optional. A null I18n passes null to setText, which clears
                // whatever a recycled row last showed.
                helper.setText(R.id.tvTitle, item.titleI18n?.let{getI18nText(it)})
                helper.setText(R.id.tvRightText, item.rightTextI18n?.let { getI18nText(it) })
                // If the listener returns true, the tap is consumed. Otherwise, including when
                // there is no listener, it becomes a click on the whole row, so the row's item
                // click handling runs.
                helper.getView<FontTextView>(R.id.tvRightText).setOnClickListener {
                    listener?.let {
                        if(it.onRightTextClicked(item.key)) {
                            return@setOnClickListener
                        }
                    }
                    helper.itemView.performClick()
                }
            }

            5 /*security score*/ -> {
                item as SecurityScoreItem
                securityScoreBanner(helper, item)
            }

            4 /*switch*/ -> {
                item as ProfileSwitchItem
                // The title and description each hide their view when absent, so a recycled switch
                // row never keeps another item's text.
                item.titleI18n?.let {
                    helper.setText(R.id.profileSwitchTitle, getI18nText(it))
                        .setGone(R.id.profileSwitchTitle, false)
                } ?: run {
                    helper.setGone(R.id.profileSwitchTitle, true)
                }

                item.descriptionI18n?.let {
                    helper.setText(R.id.profileSwitchDesc, getI18nText(it))
                        .setGone(R.id.profileSwitchDesc, false)
                } ?: run {
                    helper.setGone(R.id.profileSwitchDesc, true)
                }
                helper.getView<TextView>(R.id.profileSwitchDesc).refreshFonts()
                // The shown state comes from item.isChecked on every bind, and the listener
                // receives only the key. Whoever handles the tap must update the item and rebind,
                // or recycling restores the old state.
                helper.getView<SwitchCompat>(R.id.profileSwitchToggle).apply {
                    isChecked = item.isChecked
                    setOnClickListener{
                        listener?.onSwitchClicked(item.key)
                    }
                }
                helper.setImageResource(R.id.profileSwitchIcon, item.iconRes)

                val paidServicesLink = helper.getView<FontTextView>(R.id.profileSwitchLink)
                val itemLink = item.link

                // A null or blank link hides the view. Otherwise LinkMovementMethod lets link
                // spans in the text respond to taps.
                if (itemLink == null || itemLink.isBlank()) {
                    paidServicesLink.visibility = View.GONE
                } else {
                    paidServicesLink.visibility = View.VISIBLE
                    paidServicesLink.text = item.link
                    paidServicesLink.movementMethod = LinkMovementMethod.getInstance()
                }
            }

            1 /*right text*/ -> {
                // The shared icon, title and marker setup runs before the cast because it needs
                // only ProfileItem fields.
                setContentView(helper, item)

                item as ProfileRightTextItem

                // The spinner shows only while isLoading is true.
                helper.setGone(R.id.progressBarRight, !item.isLoading)

                item.rightTextI18n?.let {
                    // Falls back to the common tngd_787878 colour resource when the item gives
                    // none.
                    @ColorRes val textColor = item.rightTextColorId ?: my.com.dorrevia.common.R.color.tngd_787878
                    helper.setText(R.id.tvRightText, getI18nText(it))
                        .setTextColor(R.id.tvRightText, ContextCompat.getColor(context, textColor))
                        .setGone(R.id.tvRightText, false)
                    helper.getView<TextView>(R.id.tvRightText).refreshFonts()
                } ?: run {
                    helper.setGone(R.id.tvRightText, true)
                }

                // Uses the same consume-or-forward rule as the simple row.
                helper.getView<FontTextView>(R.id.tvRightText).setOnClickListener {
                    listener?.let {
                        if (it.onRightTextClicked(item.key)) {
                            return@setOnClickListener
                        }
                    }
                    helper.itemView.performClick()
                }
                setCertificate(helper, item)
            }
            0 /*normal*/ -> {
                setContentView(helper, item)
                setCertificate(helper, item)
            }
            else -> {}
        }
        setItemVisibility(helper.itemView, View.VISIBLE)
    }

    /**
     * Sets the progress bar to the score, showing a null score as 0. The level string then picks
     * the icon, title, background and progress drawable.
     */
    private fun securityScoreBanner(helper: BaseViewHolder, item: SecurityScoreItem) {
        val progressSecurity = helper.getView<ProgressBar>(R.id.progress_security)
        progressSecurity.progress = item.score ?: 0

        val context = helper.itemView.context
        // A null level is replaced before matching. Any level that equals none of the three
        // ScoreLevel strings takes the last branch.
        val securityLevel = item.securityLevel ?: ""

        when {
            // Levels are compared with the enum constants' toString text, so the incoming value
            // must equal that text exactly, including case.
            securityLevel == ScoreLevel.LOW.toString() -> {
                helper.setImageResource(R.id.ivRightArrow, R.drawable.user_outlined_shield_alert)
                    .setText(
                        R.id.tvTitle,
                        getI18nText(
                            I18n(
                                "profile.security.score.header.low",
                                R.string.user_profile_security_score_low_title,
                            ),
                        ),
                    )
                    .setBackgroundResource(
                        R.id.cl_bg_security,
                        my.com.dorrevia.common.R.drawable.bg_ffe2e0_corner_5,
                    )
                helper.getView<ProgressBar>(R.id.progress_security)
                    .progressDrawable =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.user_curved_progress_bar_low,
                    )
            }

            securityLevel == ScoreLevel.MID.toString() -> {
                helper.setImageResource(
                    R.id.ivRightArrow,
                    R.drawable.user_security_middle_score,
                )
                    .setText(
                        R.id.tvTitle,
                        getI18nText(
                            I18n(
                                "profile.security.score.header.mid",
                                R.string.user_profile_security_score_mid_title,
                            ),
                        ),
                    )
                    .setBackgroundResource(
                        R.id.cl_bg_security,
                        my.com.dorrevia.common.R.drawable.bg_fbead4_corner_5,
                    )
                helper.getView<ProgressBar>(R.id.progress_security)
                    .progressDrawable =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.user_curved_progress_bar_middle,
                    )
            }

            securityLevel == ScoreLevel.HIGH.toString() -> {
                helper.setImageResource(
                    R.id.ivRightArrow,
                    R.drawable.user_security_high_score,
                )
                    .setText(
                        R.id.tvTitle,
                        getI18nText(
                            I18n(
                                "profile.security.score.header.high",
                                R.string.user_profile_security_score_high_title,
                            ),
                        ),
                    )
                    .setBackgroundResource(
                        R.id.cl_bg_security,
                        my.com.dorrevia.common.R.drawable.bg_dfffe2_corner_5,
                    )
                helper.getView<ProgressBar>(R.id.progress_security)
                    .progressDrawable =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.user_curved_progress_bar_high,
                    )
            }

            else -> {
                // An unmatched level gets the high-level title and progress drawable on the white
                // background.
                helper.setText(
                    R.id.tvTitle,
                    getI18nText(
                        I18n(
                            "profile.security.score.header.high",
                            R.string.user_profile_security_score_high_title,
                        ),
                    ),
                )
                    .setBackgroundResource(
                        R.id.cl_bg_security,
                        my.com.dorrevia.common.R.drawable.bg_white_corner_5,
                    )
                helper.getView<ProgressBar>(R.id.progress_security)
                    .progressDrawable =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.user_curved_progress_bar_high,
                    )
            }
        }
    }

    /**
     * Only Certified and UnCertify show the check icon, each with its own drawable. Any other
     * state hides it with setVisible rather than setGone, so the icon keeps its space and the row
     * does not shift.
     */
    private fun setCertificate(helper: BaseViewHolder, item: ProfileItem) {
        when (item.certificateState) {
            Certificate.Certified -> helper.setImageResource(
                R.id.iv_complete_check,
                my.com.dorrevia.ewallet.library.ui.R.drawable.kit_ic_success_green_24dp,
            )
                .setVisible(R.id.iv_complete_check, true)

            Certificate.UnCertify -> helper.setImageResource(
                R.id.iv_complete_check,
                my.com.dorrevia.uikit_v2.R.drawable.tngd_icon_pending_check,
            )
                .setVisible(R.id.iv_complete_check, true)

            else -> helper.setVisible(R.id.iv_complete_check, false)
        }
    }

    /**
     * Binds the fields shared by normal and right-text rows; titleI18n must be non-null. The
     * corner mark is hidden only when both flags are false. For example, hasCornerMark false with
     * localCornerMark true still shows the mark, with the local text.
     */
    private fun setContentView(helper: BaseViewHolder, item: ProfileItem) {
        helper.setImageResource(R.id.ivIcon, item.iconRes)
            .setText(R.id.tvTitle, getI18nText(item.titleI18n!!))
            .setGone(R.id.ivRedDot, !item.hasRedPoint)
            .setGone(R.id.tvCornerMark, !item.hasCornerMark && !item.localCornerMark)
            .setGone(R.id.ivRightArrow, !item.rightArrowVisible)
        helper.getView<TextView>(R.id.tvTitle).refreshFonts()

        // The local mark text takes priority; otherwise the server text is used, even when empty.
        if (item.localCornerMark) {
            // When the local I18n is null, no text is set and the view keeps what it held before.
            item.localCornerMarkI18n?.let {
                helper.setText(R.id.tvCornerMark, getI18nText(it))
            }
        } else if (item.hasCornerMark) {
            helper.setText(R.id.tvCornerMark, item.cornerMarkText)
        }
    }

    /**
     * Hidden rows get zero height as well as GONE, so they take no space; shown rows go back to
     * WRAP_CONTENT. Returning when the visibility already matches leaves the layout params alone
     * on most binds.
     */
    private fun setItemVisibility(itemView: View, visibility: Int) {
        if (itemView.visibility == visibility) {
            return
        }
        val layoutParams = itemView.layoutParams
        if (visibility == View.VISIBLE) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            itemView.visibility = View.VISIBLE
        } else {
            layoutParams.height = 0
            itemView.visibility = View.GONE
        }
    }
}
