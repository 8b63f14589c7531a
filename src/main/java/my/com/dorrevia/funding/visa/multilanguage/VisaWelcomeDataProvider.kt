package my.com.dorrevia.funding.visa.multilanguage

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.view.WelcomePage
import my.com.dorrevia.funding.R

/**
 * The four pages of the Visa card guide (the card warming banner's welcome), each with its picture
 * and translated text and the shared tip; WelcomeActivity shows them.
 */
class VisaWelcomeDataProvider {
    val data: ArrayList<WelcomePage>
        get() {
            val tip = translate(VISA_WELCOME_PAGE_TIP, R.string.fund_visa_welcome_page_tip)
            return arrayListOf(
                WelcomePage(R.drawable.fund_img_visa_welcome_1, translate(VISA_WELCOME_PAGE_TEXT1, R.string.fund_visa_welcome_page_text1), tip),
                WelcomePage(R.drawable.fund_img_visa_welcome_2, translate(VISA_WELCOME_PAGE_TEXT2, R.string.fund_visa_welcome_page_text2), tip),
                WelcomePage(R.drawable.fund_img_visa_welcome_3, translate(VISA_WELCOME_PAGE_TEXT3, R.string.fund_visa_welcome_page_text3), tip),
                WelcomePage(R.drawable.fund_img_visa_welcome_4, translate(VISA_WELCOME_PAGE_TEXT4, R.string.fund_visa_welcome_page_text4), tip),
            )
        }
}
