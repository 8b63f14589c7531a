/*
 * Holds the string keys that the Visa card screens use to fetch translated titles, messages and
 * button labels from a multi-language lookup. Every declaration is a top-level const val String,
 * so the file has no state, no methods and no call order. The compiler inlines each value where it
 * is used, and Java callers see the values as static fields of VisaMultiLanguageKeyKt. Only the
 * quoted value exists at run time, so a screen's text follows the value and not the constant's
 * name. The values are dotted paths that do not all share one prefix.
 */
package my.com.dorrevia.funding.visa.multilanguage

/**
 * visa多语言配置key常量
 * */

//use 1
const val CARD_ACTIVATION_SCAN_TITTLE = "cardactivation.scan.tittle"
/**
 * The value sits under the popup path, not the scan path its neighbours use. Renaming the constant
 * changes nothing at run time, while editing the string makes a different key.
 */
const val CARD_ACTIVATION_SCAN_CONTENT = "cardactivation.popup.message"
const val CARD_ACTIVATION_SCAN_ACTION = "cardactivation.scan.action"

//use 2
const val CARD_ACTIVATION_DIGIT_TITLE = "cardactivation.digit.title"
const val CARD_ACTIVATION_DIGIT_MESSAGE = "cardactivation.digit.message"
const val CARD_ACTIVATION_DIGIT_ACTION = "cardactivation.digit.action"

//use 3
const val CARD_ON_BOARDING_PROCESS_TITLE = "cardonboarding.process.title"
const val CARD_ON_BOARDING_PROCESS_MESSAGE = "cardonboarding.process.message"
const val CARD_ON_BOARDING_PROCESS_ACTION = "cardonboarding.process.action"

//use 4
const val CARD_ACTIVATION_INVALID_TITLE = "cardactivation.invalid.title"
const val CARD_ACTIVATION_INVALID_MESSAGE = "cardactivation.invalid.message"
const val CARD_ACTIVATION_INVALID_ACTION = "cardactivation.invalid.action"

//use 5
const val CARD_ACTIVATION_OOPS_TITLE = "cardactivation.oops.title"
const val CARD_ACTIVATION_OOPS_MESSAGE = "cardactivation.oops.message"
const val CARD_ACTIVATION_OOPS_ACTION = "cardactivation.oops.action"
/**
 * The use 5 group is the only one in this numbered run with a fourth key: an unlock label next to
 * its title, message and action.
 */
const val CARD_ACTIVATION_OOPS_UNLOCK = "cardactivation.oops.unlock"

//use 6
const val CARD_ACTIVATION_CONFIRM_PIN_TITLE = "cardactivation.confirmpin.title"
const val CARD_ACTIVATION_CONFIRM_PIN_MESSAGE = "cardactivation.confirmpin.message"
/**
 * This error key belongs to the confirm-PIN group and is separate from
 * VISA_PIN_ENTER_ERROR_MESSAGE further down, which lives under visa.pin.
 */
const val CARD_ACTIVATION_CONFIRM_PIN_ERROR = "cardactivation.confirmpin.error"

//use 7
const val CARD_ACTIVATION_OH_NO_TITLE = "cardactivation.ohno.title"
const val CARD_ACTIVATION_OH_NO_MESSAGE = "cardactivation.ohno.message"

//use 8
const val CARD_ACTIVATION_SCAN_TITLE = "cardactivation.popup.title"
const val CARD_ACTIVATION_SCAN_MESSAGE = "cardactivation.scan.message"

//use 9
const val CARD_ACTIVATION_COMPLETE_TITLE = "cardactivation.complete.title"
const val CARD_ACTIVATION_COMPLETE_MESSAGE = "cardactivation.complete.message"

//use 10
const val CARDACTIVATION_DELIVERED_BTN_RTS = "cardactivation.delivered.btn.rts"
const val CARDACTIVATION_DELIVERED_BTN_CANCEL = "cardactivation.delivered.btn.cancel"

//use 11
const val CARD_DASHBOARD_SECURITY_TITLE = "carddashboard.security.title"
/**
 * Each security item has a label key and a matching key that is the label value plus ".message".
 * An item added here needs both.
 */
const val CARD_DASHBOARD_SECURITY_ITEM_ONLINE = "carddashboard.security.item.online"
const val CARD_DASHBOARD_SECURITY_ITEM_ATM = "carddashboard.security.item.atm"
const val CARD_DASHBOARD_SECURITY_ITEM_OVERSEAS = "carddashboard.security.item.overseas"
const val CARD_DASHBOARD_SECURITY_ITEM_LIMIT = "carddashboard.security.item.limit"
const val CARD_DASHBOARD_SECURITY_ITEM_ONLINE_MESSAGE = "carddashboard.security.item.online.message"
const val CARD_DASHBOARD_SECURITY_ITEM_ATM_MESSAGE = "carddashboard.security.item.atm.message"
const val CARD_DASHBOARD_SECURITY_ITEM_OVERSEAS_MESSAGE = "carddashboard.security.item.overseas.message"
const val CARD_DASHBOARD_SECURITY_ITEM_LIMIT_MESSAGE = "carddashboard.security.item.limit.message"
const val CARD_DASHBOARD_SECURITY_ITEM_CONTACTLESS = "carddashboard.security.item.contactless"
const val CARD_DASHBOARD_SECURITY_ITEM_CONTACTLESS_MESSAGE = "carddashboard.security.item.contactless.message"
const val CARD_DASHBOARD_SECURITY_ITEM_AUTO = "carddashboard.security.item.auto"
const val CARD_DASHBOARD_SECURITY_ITEM_AUTO_MESSAGE = "carddashboard.security.item.auto.message"


//use 12
const val CARD_DASHBOARD_LIMIT_TITLE = "carddashboard.limit.title"
const val CARD_DASHBOARD_LIMIT_PURCHASES_ABOVE = "carddashboard.limit.purchases_above"
const val CARD_DASHBOARD_LIMIT_DRAG_SLIDER = "carddashboard.limit.drag_slider"
const val CARD_DASHBOARD_LIMIT_ACTION_SAVE = "carddashboard.limit.action.save"
const val CARD_DASHBOARD_LIMIT_SUCCESS = "carddashboard.limit.success"
/**
 * The limit screen has its own oh-no title and message under carddashboard.limit, apart from the
 * CARD_ACTIVATION_OH_NO_* pair.
 */
const val CARD_DASHBOARD_LIMIT_OH_NO_TITLE = "carddashboard.limit.ohno.title"
const val CARD_DASHBOARD_LIMIT_OH_NO_MESSAGE = "carddashboard.limit.ohno.message"

//use 13
const val CARD_DASHBOARD_SET_PIN_TITLE = "carddashboard.setpin.title"
const val CARD_DASHBOARD_SET_PIN_MESSAGE = "carddashboard.setpin.message"
const val CARD_DASHBOARD_SET_PIN_ACTION = "carddashboard.setpin.action"
/**
 * Names here mix SET_PIN and SETPIN, but every value in this group uses the single segment setpin.
 */
const val CARD_DASHBOARD_SETPIN_SUCCESS_MESSAGE = "carddashboard.setpin.success.message"
const val CARD_DASHBOARD_UNABLE_SET_PIN_TITLE = "carddashboard.unable.setpin.title"
const val CARD_DASHBOARD_UNABLE_SET_PIN_MESSAGE = "carddashboard.unable.setpin.message"
const val CARD_DASHBOARD_NEW_PIN_TITLE = "carddashboard.newpin.title"

//VISA multiLanguage key
const val CARD_DASHBOARD_SECURITY_ITEM_FEE = "security.settings.overseas_banner"
const val VISA_LIMIT_CONTINGENCY_TITLE = "visa.error.contingency.landing.title"
const val VISA_LIMIT_CONTINGENCY_MSG = "visa.error.contingency.landing.description"

//VISA Contingency key
const val VISA_CONTINGENCY_OPOS_TITLE = "visa.contingency.opps.title"
const val VISA_CONTINGENCY_OPOS_MESSAGE = "visa.contingency.opps.message"

//VISA OPOS key
const val VISA_OPOS_DIALOG_TITLE = "visa.opps.dialog.title"
const val VISA_OPOS_DIALOG_MESSAGE = "visa.opps.dialog.message"
const val VISA_OPOS_DIALOG_TRY = "visa.opps.dialog.try"

//visa lock card key
const val CARDDASHBOARD_CARDLOCK_TIP_UNLOCKED = "carddashboard.cardlock.tip.unlocked"
const val CARDDASHBOARD_LOCKCARD_STATUS = "carddashboard.lockcard.status"
const val CARDDASHBOARD_LOCKCARD_PROMPT_TITLE = "carddashboard.lockcard.prompt.title"
const val CARDDASHBOARD_LOCKCARD_PROMPT_CANCEL = "carddashboard.lockcard.prompt.cancel"
const val CARDDASHBOARD_LOCKCARD_PROMPT_YES = "carddashboard.lockcard.prompt.yes"
const val CARDDASHBOARD_LOCKCARD_ACTION_UNLOCK = "carddashboard.lockcard.action.unlock"

//VISA Security key
const val CARDDASHBOARD_SECURITY_ITEM_AUTO_DIALOG_TITLE = "carddashboard.security.item.auto.dialog.title"
const val CARDDASHBOARD_SECURITY_ITEM_AUTO_DIALOG_MESSAGE = "carddashboard.security.item.auto.dialog.message"
const val CARDDASHBOARD_SECURITY_ITEM_AUTO_DIALOG_DISABLE = "carddashboard.security.item.auto.dialog.disable"
const val CARDDASHBOARD_SECURITY_ITEM_AUTO_DIALOG_NOTNOW = "carddashboard.security.item.auto.dialog.notnow"


//visa card disable key
const val DRAWER_RECURRING_PAYMENTS_CLOSECTA = "drawer.recurring.payments_closecta"
const val DRAWER_RECURRING_PAYMENTS_DESC = "drawer.recurring.payments_desc"
const val DRAWER_RECURRING_PAYMENTS_ENABLECTA = "drawer.recurring.payments_enablecta"
const val DRAWER_RECURRING_PAYMENTS_TITLE = "drawer.recurring.payments_title"
const val DASHBOARD_RECURRING_ENABLED = "toast.recurring.payments_enabled"

/**
 * These overseas-spending keys follow the same cta, desc and title shape as the recurring-payment
 * banner keys below, and have their own toast key.
 */
const val BANNER_OVERSEAS_SPENDING_CTA = "banner.overseas.spending_cta"
const val BANNER_OVERSEAS_SPENDING_DESC = "banner.overseas.spending_desc"
const val BANNER_OVERSEAS_SPENDING_TITLE = "banner.overseas.spending_title"
const val DASHBOARD_OVERSEAS_ENABLED = "toast.overseas.spending_enabled"

const val BANNER_RECURRING_PAYMENTS_CTA = "banner.recurring.payments_cta"
const val BANNER_RECURRING_PAYMENTS_DESC = "banner.recurring.payments_desc"
const val BANNER_RECURRING_PAYMENTS_TITLE = "banner.recurring.payments_title"


//tapandgo 相关多语言
const val HOMEPAGE_SERVICE_VISACARD = "homepage.service.visacard"
/**
 * Despite UNDELIVERED in the names, both values are under cardactivation.delivered.body.
 */
const val CARDACTIVATION_UNDELIVERED_CANCEL = "cardactivation.delivered.body.cancel"
const val CARDACTIVATION_UNDELIVERED_RTS = "cardactivation.delivered.body.rts"
/**
 * The name spells BOTTON; the value uses button.
 */
const val CARDACTIVATION_DELIVERED_BOTTON = "cardactivation.delivered.button"
const val CARDACTIVATION_ITEM_CARD_REPLACEMENT = "cardactivation.item.card_replacement"
const val CARDACTIVATION_ITEM_CARD_SECURITY = "cardactivation.item.card_security"
const val CARDACTIVATION_ITEM_UPDATE_CARD_PIN = "cardactivation.item.update_card_pin"

/**
 * These are the five delivery status labels. The three keys after them cover the tracking action,
 * the body text and the day text.
 */
const val CARDACTIVATION_DELIVERED_STATUS_CANCEL = "cardactivation.delivered.status.cancel"
const val CARDACTIVATION_DELIVERED_STATUS_RTS = "cardactivation.delivered.status.rts"
const val CARDACTIVATION_DELIVERED_STATUS_PRINTING = "cardactivation.delivered.status.printing"
const val CARDACTIVATION_DELIVERED_STATUS_IN_TRANSIT = "cardactivation.delivered.status.in_transit"
const val CARDACTIVATION_DELIVERED_STATUS_DELIVERED = "cardactivation.delivered.status.delivered"
const val CARDACTIVATION_DELIVERED_TRACK_NOW = "cardactivation.delivered.track_now"
const val CARDACTIVATION_DELIVERED_BODY = "cardactivation.delivered.body"
const val CARDACTIVATION_DELIVERED_DAY = "cardactivation.delivered.day"

//cardactivation allow replace
const val CARDACTIVATION_DELIVERED_STATUS_DELIVERED_ALLOW_REPLACE = "delivery.status.activate.card_title"
const val CARDACTIVATION_DELIVERED_ALLOW_REPLACE_BODY = "delivery.status.activate.card_desc"


const val CARDDASHBOARD_DETAIL_CARD_COPY = "carddashboard.detail.card.copy"

/**
 * The name says UPDATEPIN, while the value is visa.dashboard.setup. The content key beneath it
 * extends the update_card_pin security item path.
 */
const val CARDDASHBOARD_UPDATEPIN_SETUP = "visa.dashboard.setup"
const val CARDDASHBOARD_UPDATEPIN_CONTENT = "carddashboard.security.item.update_card_pin.message"


/**
 * The spelling informiation is part of the values as well as the names, so changing it in a value
 * gives a different key rather than the same key renamed.
 */
const val CARDACTIVATION_INFORMIATION_SECURE = "cardactivation.informiation.secure"
const val CARDACTIVATION_INFORMIATION_CARD_DETAILs = "cardactivation.informiation.card_details"
const val CARDACTIVATION_BTN_ACTIVATE = "cardactivation.btn_activate"
const val CARDACTIVATION_INFORMIATION_LOCK_CARD = "cardactivation.informiation.lock_card"
/**
 * The name says WELCOME, while the value ends in card_guide.
 */
const val CARDACTIVATION_ITEM_CARD_WELCOME = "cardactivation.item.card_guide"

//update fxbanner key
const val CARDDASHBOARD_FXBANNER_INDICATIVE_HINT = "carddashboard.fxbanner.indicative.hint"
const val CARDDASHBOARD_FXBANNER_LOCAL_TITLE = "carddashboard.fxbanner.local.title"
const val CARDDASHBOARD_FXBANNER_OVERSEA_TITLE = "carddashboard.fxbanner.oversea.title"

//deals banner key
const val CARDDASHBOARD_DEALSBANNER_BADGE = "carddashboard.dealsbanner.badge"
const val CARDDASHBOARD_DEALSBANNER_BODY = "carddashboard.dealsbanner.body"
const val CARDDASHBOARD_DEALSBANNER_TITLE = "carddashboard.dealsbanner.title"

//CrossGoK key (welcome)
const val VISA_CROSS_GOK_TITLE = "homepage.service.gokredit"
const val VISA_CROSS_GOK_FINANCING = "visa.dashboard.gokredit.title"
const val VISA_CROSS_GOK_NAVIGATE_TO_GOK = "visa.dashboard.gokredit.cta"

/**
 * These banner keys nest one level deeper than the keys above, under
 * visa.dashboard.gokredit.banner, with the activate title and action one level further down.
 */
const val VISA_DASHBOARD_GOK_POWERED = "visa.dashboard.gokredit.banner.powered"
const val VISA_DASHBOARD_GOK_ACTIVE_TITLE = "visa.dashboard.gokredit.banner.activate.title"
const val VISA_DASHBOARD_GOK_ACTIVE_CTA = "visa.dashboard.gokredit.banner.activate.cta"

/**
 * The value spells hilight, and lookups depend on that exact spelling.
 */
const val VISA_DASHBOARD_HIGHLIGHT = "visa.dashboard.hilight.title"
const val VISA_DASHBOARD_HIDE_DETAILS = "visa.dashboard.hide_details"
const val VISA_DASHBOARD_CARD_COPY = "visa.dashboard.card_copy"


//VISA invalid pin key
const val VISA_PIN_ENTER_ERROR_MESSAGE = "visa.pin.enter.error.message"
const val VISA_SET_PIN_NEED_HELP = "visa.setpin.need_help"

/**
 * These three help keys share the visa.help prefix.
 */
const val VISA_HELP_PRODUCT = "visa.help.product"
const val VISA_HELP_FAQ = "visa.help.faq"
const val VISA_HELP_TERMS = "visa.help.terms"

//VISA TRAVEL KEY

//guide on For online shopping banner 引导页
const val VISA_TRAVEL_SWIPE_ON_YOU = "visacard.dashboard.userguidance.swipeonyour"
const val VISA_TRAVEL_UPGRADE_BTN = "visacard.popup.button.upgrade"

/**
 * The next and got-it button keys are declared once, apart from the title and message pairs for
 * each tutorial step that follow.
 */
const val VISA_TUTORIAL_NEXT ="visa.tutorial.next"
const val VISA_TUTORIAL_GOT_IT ="visa.tutorial.gotit"

const val VISA_TUTORIAL_CARD_DETAILS_TITLE ="visa.tutorial.card.details.title"
const val VISA_TUTORIAL_CARD_DETAILS_MESSAGE ="visa.tutorial.card.details.message"

const val VISA_TUTORIAL_CARD_REPLACE_TITLE ="visa.tutorial.card.replace.title"
const val VISA_TUTORIAL_CARD_REPLACE_MESSAGE ="visa.tutorial.card.replace.message"

const val VISA_TUTORIAL_CARD_PIN_TITLE ="visa.tutorial.card.pin.title"
const val VISA_TUTORIAL_CARD_PIN_MESSAGE ="visa.tutorial.card.pin.message"

/**
 * This title value ends in titile, unlike the other tutorial titles, which end in title.
 */
const val VISA_TUTORIAL_LOCK_CARD_TITLE ="visa.tutorial.lock.card.titile"
const val VISA_TUTORIAL_LOCK_CARD_MESSAGE ="visa.tutorial.lock.card.message"

const val VISA_TUTORIAL_CARD_SECURITY_TITLE ="visa.tutorial.card.security.title"
const val VISA_TUTORIAL_CARD_SECURITY_MESSAGE ="visa.tutorial.card.security.message"

/**
 * The names say ENHANCE, but the values use the update_card_pin segment, which also appears in
 * CARDDASHBOARD_UPDATEPIN_CONTENT.
 */
const val VISA_TUTORIAL_CARD_SECURITY_ENHANCE_TITLE ="visa.tutorial.card.security.update_card_pin.title"
const val VISA_TUTORIAL_CARD_SECURITY_ENHANCE_MESSAGE ="visa.tutorial.card.security.update_card_pin.message"


//guide on Card Warming banner 引导页
const val VISA_WELCOME_PAGE_TEXT1 = "visa.welcome.page.text1"
const val VISA_WELCOME_PAGE_TEXT2 = "visa.welcome.page.text2"
const val VISA_WELCOME_PAGE_TEXT3 = "visa.welcome.page.text3"
const val VISA_WELCOME_PAGE_TEXT4 = "visa.welcome.page.text4"
const val VISA_WELCOME_PAGE_TIP = "visa.welcome.page.tip"

//For online shopping banner
const val VISA_TRAVEL_BANNER_TRAVEL_CASHBACK = "visacard.dashboard.banner.tag.travelcashback"
const val VISA_TRAVEL_BANNER_NO_HIDE_FEE = "visacard.dashboard.banner.tag.nohiddenfees"
const val VISA_TRAVEL_BANNER_ZERO_MARK = "visacard.dashboard.banner.tag.zeromarkups"
const val VISA_TRAVEL_BANNER_GLOBAL_PAYMENT = "visacard.dashboard.banner.tag.globalpayment"

const val VISA_TRAVEL_BANNER_CONTENT = "visacard.dashboard.banner.content"

//For delivery card ces Tips
const val VISA_TRAVEL_DELIVERY_CES_TIPS = "visacard.dashboard.delivery.ces.tips"
const val VISA_TRAVEL_DELIVERY_TIPS = "visacard.dashboard.delivery.tips"

//CTP Visa key
const val VISA_CLICK_TO_PAY_BANNER_TITLE = "visa.clicktopay.banner.title"
const val VISA_CLICK_TO_PAY_BANNER_DESCRIPTION = "visa.clicktopay.banner.body"

/**
 * The security tip and the update-failure text are under visa.clicktopay, next to the banner keys
 * above.
 */
const val VISA_CLICK_TO_PAY_SECURITY_TIPS = "visa.clicktopay.security.tips"
const val VISA_CLICK_TO_PAY_UPDATE_FAIL = "visa.clicktopay.update.fail"

//For travel  popup For Online Shopping
const val VISA_TRAVEL_USER_GUID_ON_LINE="visacard.dashboard.userguidance.startshoppingonline"
const val VISA_TRAVEL_CLOSE="visacard.popup.button.close"

//VISA Pin Education
const val VISA_PIN_EDUCATION_UPDATE_TITLE = "visa.pin.education.update.title"
const val VISA_PIN_EDUCATION_OK = "visa.pin.education.ok"

//VISA Pin Education For Active
const val VISA_PIN_EDUCATION_ACTIVE_TITLE = "visa.pin.education.activate.title"
const val VISA_PIN_EDUCATION_ACTIVE_SUBTITLE = "visa.pin.education.activate.subtitle"
const val VISA_PIN_EDUCATION_ACTIVE_ATM = "visa.pin.education.activate.atm"
const val VISA_PIN_EDUCATION_ACTIVE_EWALLET = "visa.pin.education.activate.ewallet"
const val VISA_PIN_EDUCATION_ACTIVE_STORE = "visa.pin.education.activate.store"
const val VISA_PIN_EDUCATION_ACTIVE_VISA = "visa.pin.education.activate.visa"
const val VISA_PIN_EDUCATION_ACTIVE_ALL = "visa.pin.education.activate.all"

/**
 * ALREADY_DONE maps to visacard.action.done, which is a different key from
 * visacard.action.activation.done below.
 */
const val VISA_CARD_ACTION_ALREADY_DONE ="visacard.action.done"
const val VISA_CARD_ACTION_CLOSE ="visacard.action.close"

//VISA 卡激活 key
const val VISA_CARD_ACTION_ACTIVATION_DONE = "visacard.action.activation.done"
const val VISA_CARD_ACTION_TRY = "visacard.action.try"
