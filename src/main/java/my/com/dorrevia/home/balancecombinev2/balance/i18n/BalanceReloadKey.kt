/*
 * Holds translation keys as compile-time string constants, grouped by drawer section, for
 * BalanceDrawerI18n to pass to translate alongside a string resource. Every key begins with
 * gofinance. and continues with a drawer namespace, a section and an item, separated by dots.
 * Because each key is a plain string, changing any character makes it a different key.
 */
package my.com.dorrevia.home.balancecombinev2.balance.i18n

/**
 * BalanceDrawerI18n's duitNowToast properties read these two keys; their namespace is
 * balance_add_money_drawer, not a separate DuitNow one.
 */
const val DUITNOW_TOAST_COPIED_SUCCESSFULLY = "gofinance.balance_add_money_drawer.duitnow.toast.copy.copied_successfully"
const val DUITNOW_TOAST_UNABLE_TO_COPY = "gofinance.balance_add_money_drawer.duitnow.toast.copy.unable_to_copy"

//balance
const val BALANCE_DRAWER_SECTION_TITLE_TOTAL_BALANCE = "gofinance.balance_drawer.section.title.total_balance"
const val BALANCE_DRAWER_LABEL_UPGRADE_PROTECTION = "gofinance.balance_drawer.label.upgrade_protection"
const val BALANCE_DRAWER_LABEL_UPGRADED_PROTECTION = "gofinance.balance_drawer.label.upgraded_protection"
//balance.spend
const val BALANCE_ADD_MONEY_DRAWER_SECTION_TITLE_SPEND = "gofinance.balance_add_money_drawer.section.title.spend"
const val BALANCE_ADD_MONEY_DRAWER_SECTION_SPEND_AMT_EWALLET = "gofinance.balance_add_money_drawer.section.spend.amt.ewallet"
const val BALANCE_ADD_MONEY_DRAWER_SECTION_SPEND_AMT_GOPLUS = "gofinance.balance_add_money_drawer.section.spend.amt.goplus"
const val BALANCE_ADD_MONEY_DRAWER_CTA_INLINE_UPGRADE = "gofinance.balance_add_money_drawer.cta.inline.upgrade"
//balance.save
const val BALANCE_ADD_MONEY_DRAWER_SECTION_TITLE_SAVE = "gofinance.balance_add_money_drawer.section.title.save"
const val BALANCE_ADD_MONEY_DRAWER_SAVE_USP_LABEL_UNLIMITED_BALANCE = "gofinance.balance_add_money_drawer.save.usp_label.unlimited_balance"
/**
 * The GO+ daily returns key is grouped with save but uses the goplus segment; its text is a
 * template filled by dailyReturnsUspLabel.
 */
const val BALANCE_ADD_MONEY_DRAWER_GOPLUS_USP_LABEL_DAILY_RETURNS = "gofinance.balance_add_money_drawer.goplus.usp_label.daily_returns"
const val BALANCE_ADD_MONEY_DRAWER_CTA_INLINE_SAVE_NOW = "gofinance.balance_add_money_drawer.cta.inline.save_now"
//balance.invest
const val BALANCE_ADD_MONEY_DRAWER_SECTION_TITLE_INVEST = "gofinance.balance_add_money_drawer.section.title.invest"
const val BALANCE_DRAWER_CTA_INLINE_GROW_YOUR_MONEY = "gofinance.balance_drawer.cta.inline.grow_your_money"
const val BALANCE_DRAWER_INVEST_USP_LABEL_UP_TO_RETURNS = "gofinance.balance_drawer.invest.usp_label.up_to_returns"
//balance error
const val ERROR_TITLE_PRINCIPAL_UNDER_MAINTENANCE = "gofinance.balance_add_money_drawer.error.title.principal.under_maintenance"
/**
 * This key and the Principal title above share one body key,
 * ERROR_BODY_PRINCIPAL_GOPLUS_UNDER_MAINTENANCE.
 */
const val ERROR_TITLE_GOPLUS_UNDER_MAINTENANCE = "gofinance.balance_add_money_drawer.error.title.goplus.under_maintenance"
const val ERROR_BODY_PRINCIPAL_GOPLUS_UNDER_MAINTENANCE = "gofinance.balance_add_money_drawer.error.body.principal.goplus.under_maintenance"
const val ERROR_CTA_CLOSE = "gofinance.balance_add_money_drawer.error.cta.close"

const val BALANCE_ADD_MONEY_DRAWER_INVEST_BALANCE_INFO = "gofinance.balance_add_money_drawer.invest_balance_info"

/**
 * These are the template keys for ratePaUspLabel and drawerBalanceUpdatedOnDateTime. This one
 * spells usp.label with a dot, so it cannot be built from the usp_label keys above by pattern.
 */
const val BALANCE_ADD_MONEY_DRAWER_SAVE_USP_LABEL_RATE_PA = "gofinance.balance_add_money_drawer.save.usp.label.rate_pa"
const val BALANCE_ADD_MONEY_DRAWER_BALANCES_UPDATED_ON = "gofinance.balance_add_money_drawer.balances_updated_on"



//reload drawer
const val ADD_MONEY_DRAWER_TITLE = "gofinance.add_money_drawer.title"
/**
 * Reload drawer keys, starting with the title above, drop the balance_ prefix and begin at
 * add_money_drawer. Names such as account_no and flexible_withdrawal match members of
 * IReloadDrawerI18n.
 */
const val ADD_MONEY_DRAWER_SECTION_ACCOUNT_NO = "gofinance.add_money_drawer.section.account_no"
const val ADD_MONEY_DRAWER_GOPLUS_USP_LABEL_FLEXIBLE_WITHDRAWAL = "gofinance.add_money_drawer.goplus.usp_label.flexible_withdrawal"
const val ADD_MONEY_DRAWER_CTA_INLINE_INVEST_WITH_GOFINANCE = "gofinance.add_money_drawer.cta.inline.invest_with_gofinance"
