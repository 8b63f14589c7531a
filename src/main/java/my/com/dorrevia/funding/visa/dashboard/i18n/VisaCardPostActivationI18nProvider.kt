/*
 * Builds a fixed list of three coach-mark steps. Each step has a title, body text, banner image
 * and one or two buttons. Every text is an I18n built from one of the string keys below and the id
 * of a bundled Android string resource. All the data sits in the single contents property, so
 * callers read that list and walk it by index in step order.
 */
package my.com.dorrevia.funding.visa.dashboard.i18n

import javax.inject.Inject
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.funding.R

/**
 * Keys for each step's title and description. The digit in each key matches the entry's position
 * in the list, so the first entry is step 1.
 */
private const val COACH_MARK_STEP1_TITLE = "coachmark.step.1_title"

private const val COACH_MARK_STEP1_DESC = "coachmark.step.1_desc"

private const val COACH_MARK_STEP2_TITLE = "coachmark.step.2_title"

private const val COACH_MARK_STEP2_DESC = "coachmark.step.2_desc"

private const val COACH_MARK_STEP3_TITLE = "coachmark.step.3_title"

private const val COACH_MARK_STEP3_DESC = "coachmark.step.3_desc"

/**
 * Button keys. The next key is shared by the first two steps, and the activate and cancel keys
 * appear only on the last step.
 */
private const val COACH_MARK_NEXT = "cta.btn_next"

private const val COACH_MARK_ACTIVATE_NOW = "cta.btn_activatenow"

private const val COACH_MARK_CANCEL = "cta.btn_cancel"

class VisaCardPostActivationI18nProvider @Inject constructor() {

    /**
     * Built once, when the provider is constructed. Only the third entry sets button2; the first
     * two pass null, so consumers must handle a missing second button.
     */
    val contents = listOf(
        Content(
            title = I18n(
                COACH_MARK_STEP1_TITLE,
                R.string.visa_post_activation_title1
            ),
            content = I18n(
                COACH_MARK_STEP1_DESC,
                R.string.visa_post_activation_content1
            ),
            image = R.drawable.visa_post_activation_banner1,
            button1 = I18n(
                COACH_MARK_NEXT,
                R.string.fund_next
            ),
            button2 = null
        ),
        Content(
            title = I18n(
                COACH_MARK_STEP2_TITLE,
                R.string.visa_post_activation_title2
            ),
            content = I18n(
                COACH_MARK_STEP2_DESC,
                R.string.visa_post_activation_content2
            ),
            image = R.drawable.visa_post_activation_banner2,
            button1 = I18n(
                COACH_MARK_NEXT,
                R.string.fund_next
            ),
            button2 = null
        ),
        Content(
            title = I18n(
                COACH_MARK_STEP3_TITLE,
                R.string.visa_post_activation_title3
            ),
            content = I18n(
                COACH_MARK_STEP3_DESC,
                R.string.visa_post_activation_content3
            ),
            image = R.drawable.visa_post_activation_banner3,
            button1 = I18n(
                COACH_MARK_ACTIVATE_NOW,
                R.string.visa_post_activation_cta_activate
            ),
            button2 = I18n(
                COACH_MARK_CANCEL,
                R.string.fund_cancel
            )
        )
    )
}
