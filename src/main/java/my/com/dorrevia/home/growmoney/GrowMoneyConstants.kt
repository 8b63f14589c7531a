/*
 * Text for the home page grow-money section and its four product entries: money market, invested
 * funds, ASNB and e-Mas.
 */
package my.com.dorrevia.home.growmoney

/**
 * The GROW_MONEY_ values are translation keys, and the TEXT_GM_ values are the English text passed
 * next to them to translate, as GrowMoneyRepository pairs them in its default list.
 */
const val GROW_MONEY_TITLE = "homepage.growthMoney.title"
const val GROW_MONEY_DESC = "homepage.growthMoney.subtitle"

const val TEXT_GM_MMF_TITLE = "GO+"
const val TEXT_GM_MMF_DESC = "Your money works harder for you with daily returns."
const val GROW_MONEY_MMF_TITLE = "homepage.growthMoney.title.mmf"
const val GROW_MONEY_MMF_DESC = "homepage.growthMoney.desc.mmf"

const val TEXT_GM_GOINVEST_TITLE = "Principal®"
const val TEXT_GM_GOINVEST_DESC = "Expand investments from RM10 in regional and global funds."
const val GROW_MONEY_GOINVEST_TITLE = "homepage.growthMoney.title.goinvest"
const val GROW_MONEY_GOINVEST_DESC = "homepage.growthMoney.desc.goinvest"

const val TEXT_GM_ASNB_TITLE = "ASNB"
const val TEXT_GM_ASNB_DESC = "Invest in low-risk funds for your future."
const val GROW_MONEY_ASNB_TITLE = "homepage.growthMoney.title.asnb"
const val GROW_MONEY_ASNB_DESC = "homepage.growthMoney.desc.asnb"

const val TEXT_GM_EMAS_TITLE = "e-Mas"
/**
 * The trailing space is part of the shown description text.
 */
const val TEXT_GM_EMAS_DESC = "Simple, secure way to buy or sell gold. "
const val GROW_MONEY_EMAS_TITLE = "homepage.growthMoney.title.emas"
const val GROW_MONEY_EMAS_DESC = "homepage.growthMoney.desc.emas"
