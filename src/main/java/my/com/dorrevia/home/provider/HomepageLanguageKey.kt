/*
 * Gathers the string keys for the home screen's multilingual texts as compile-time constants in
 * one companion object, so callers use them as HomepageLanguageKey.NAME without making an
 * instance. Each value is a dotted key of the same form that LinkAppGalleryI18nProvider passes to
 * translate and setStrInMultilingual. The class has no state and needs no call order. Because
 * const values are inlined where they are used, a change to a key's text reaches a caller only
 * once that caller is recompiled.
 */
package my.com.dorrevia.home.provider

class HomepageLanguageKey {
    companion object {
        /**
         * Icon keys share the prefix "homepage.icon."; the constant names are not built
         * mechanically from the keys, so trace a key by its string value.
         */
        const val HOMEPAGE_ICON_SCAN = "homepage.icon.scan"
        const val HOMEPAGE_ICON_TRANSFER = "homepage.icon.transfer"
        const val HOMEPAGE_ICON_PAY = "homepage.icon.pay"
        /**
         * The name says CARDS but the key ends in the singular "card"; lookups go by the string,
         * not the name.
         */
        const val HOMEPAGE_ICON_CARDS = "homepage.icon.card"
        const val HOMEPAGE_ICON_BEEP = "homepage.icon.beep"
        const val HOMEPAGE_ICON_MATCH_ROOM = "homepage.icon.matchRoom"
        const val HOMEPAGE_ICON_APPLY = "homepage.icon.apply"
        const val HOMEPAGE_ICON_CASHFLOW = "homepage.icon.cashFlow"
        const val HOMEPAGE_ICON_GO_PLUS = "homepage.icon.goPlus"
        const val HOMEPAGE_ICON_CASH_OUT = "homepage.icon.cashOut"

        const val HOMEPAGE_TITLE_PROMOTIONS = "homepage.title.promotions"
        const val HOMEPAGE_TITLE_HIGHLIGHTS = "homepage.title.highlights"

        /**
         * These titles sit under "homepage.service.title." rather than "homepage.title.", unlike
         * the two title keys above.
         */
        const val HOMEPAGE_TITLE_FAVORITE = "homepage.service.title.myfavorites"
        const val HOMEPAGE_TITLE_RECOMMENDED = "homepage.service.title.recommend"
        /**
         * The favourites title key plus one more segment, ".edit"; both keys stand on their own,
         * so changing one leaves the other as it is.
         */
        const val HOMEPAGE_FAVOURITES_EDIT = "homepage.service.title.myfavorites.edit"

        /**
         * Unlike its neighbours, this value does not start with "homepage.", and the constant name
         * gives no hint of the real prefix.
         */
        const val HOMEPAGE_NATIONAL_NAME = "cbh.regionname.my"

        const val HOMEPAGE_SERVICE_TNGCARD = "homepage.service.tngcard"
        const val HOMEPAGE_SERVICE_MYTUKAR = "homepage.service.mytukar"
        const val HOMEPAGE_SERVICE_ESIM = "homepage.service.esim"
        const val HOMEPAGE_SERVICE_TNB = "homepage.service.tnb"
        const val HOMEPAGE_SERVICE_MAXIS = "homepage.service.maxis"
        const val HOMEPAGE_SERVICE_TEALIVE = "homepage.service.tealive"

        /**
         * Named with HOME_, yet the value starts with "homepage." and ends in the plural "shares".
         */
        const val HOME_SERVICE_SHARE = "homepage.service.shares"
        const val HOMEPAGE_SERVICE_HELLOGOLD = "homepage.service.hellogold"

        const val HOMEPAGE_SERVICE_MORE = "homepage.service.more"

        /**
         * Several services have both a single key and a "consolidated" key, as with bills and
         * consolidatedBills here or parking and consolidatedParking below; each is a separate
         * entry.
         */
        const val HOMEPAGE_SERVICE_BILLS = "homepage.service.bills"
        const val HOMEPAGE_SERVICE_CONSOLIDATED_BILLS = "homepage.service.consolidatedBills"
        const val HOMEPAGE_SERVICE_PREPAID = "homepage.service.prepaid"
        const val HOMEPAGE_SERVICE_POSTPAID = "homepage.service.postpaid"
        /**
         * The PREPDID constants map to keys under "home.service.consolidatedprepaid.", not
         * "homepage."; TITLE points at the local entry and SUBTITLE at the international one.
         */
        const val HOMEPAGE_PREPDID_TITLE = "home.service.consolidatedprepaid.local"
        const val HOMEPAGE_PREPDID_SUBTITLE = "home.service.consolidatedprepaid.international"
        /**
         * The message and action text keys each add one segment to the international key.
         */
        const val HOMEPAGE_PREPDID_INTERNATIONAL_MESSAGE = "home.service.consolidatedprepaid.international.message"
        const val HOMEPAGE_PREPDID_INTERNATIONAL_ACTIONTEXT = "home.service.consolidatedprepaid.international.actiontext"

        const val HOMEPAGE_SERVICE_PARKING = "homepage.service.parking"
        const val HOMEPAGE_SERVICE_CONSOLIDATED_PARKING = "homepage.service.consolidatedParking"
        const val HOMEPAGE_SERVICE_PARKING_QR = "homepage.service.QRParking"
        /**
         * Each description key is its service key plus ".description", e.g.
         * "homepage.service.QRParking" becomes "homepage.service.QRParking.description".
         */
        const val HOMEPAGE_SERVICE_PARKING_QR_DESC = "homepage.service.QRParking.description"
        const val HOMEPAGE_SERVICE_PARKING_LPR = "homepage.service.LPRParking"
        const val HOMEPAGE_SERVICE_PARKING_LPR_DESC = "homepage.service.LPRParking.description"

        const val HOMEPAGE_SERVICE_PARKING_STREET_PARKING = "homepage.service.streetParking"
        const val HOMEPAGE_SERVICE_PARKLINDUNG = "homepage.service.parklindung"
        /**
         * The constant name uses mixed case while its key is all lower case, and the next key
         * keeps camel case, so a key's casing cannot be read from its name.
         */
        const val HOMEPAGE_SERVICE_MyPolicies = "homepage.service.mypolicies"
        const val HOMEPAGE_SERVICE_CONSOLIDATEDINSURANCES = "homepage.service.consolidatedInsurances"
        const val HOMEPAGE_SERVICE_GOLOAN = "homepage.service.goLoan"
        const val HOMEPAGE_SERVICE_CTOS = "homepage.service.ctos"
        const val HOMEPAGE_SERVICE_DONATION = "homepage.service.donation"

        /**
         * These service keys are "homepage.service." plus one segment with no fixed casing: most
         * are lower case, a few camel case, and "RFID" upper case.
         */
        const val HOMEPAGE_SERVICE_THELORRY = "homepage.service.thelorry"
        const val HOMEPAGE_SERVICE_RFID = "homepage.service.RFID"
        const val HOMEPAGE_SERVICE_EASI = "homepage.service.easi"
        const val HOMEPAGE_SERVICE_EASYBOOK = "homepage.service.easybook"
        const val HOMEPAGE_SERVICE_GOAMA = "homepage.service.goama"
        const val HOMEPAGE_SERVICE_GOCAR = "homepage.service.gocar"
        const val HOMEPAGE_SERVICE_CONSOLIDATED_TOLL = "homepage.service.consolidatedToll"
        const val HOMEPAGE_SERVICE_FIREFLY = "homepage.service.firefly"
        const val HOMEPAGE_SERVICE_PLAYCENTRE = "homepage.service.playcentre"
        const val HOMEPAGE_SERVICE_SOHOJ = "homepage.service.sohoj"
        const val HOMEPAGE_SERVICE_ESTORE = "homepage.service.estore"
        const val HOMEPAGE_SERVICE_CONSOLIDATED_GOINVEST = "homepage.service.consolidatedGoinvest"
        const val HOMEPAGE_SERVICE_MERCHANT_DASHBOARD = "homepage.service.merchantDashboard"
        const val HOMEPAGE_SERVICE_CONSOLIDATED_MERCHANT = "homepage.service.consolidatedMerchant"
        const val HOMEPAGE_SERVICE_FLIGHT = "homepage.service.flight"
        const val HOMEPAGE_SERVICE_REDBUS = "homepage.service.redbus"
        const val HOMEPAGE_SERVICE_MRDIY = "homepage.service.mrdiy"
        const val HOMEPAGE_SERVICE_FAMILYMART = "homepage.service.familymart"
        const val HOMEPAGE_SERVICE_SHELL = "homepage.service.shell"
        const val HOMEPAGE_SERVICE_PARKINGM = "homepage.service.parkingM"
        const val HOMEPAGE_SERVICE_KLIAEKSPRES = "homepage.service.kliaekspres"
        const val HOMEPAGE_SERVICE_MYCASHBACK = "homepage.service.mycashback"
        const val HOMEPAGE_SERVICE_GOINVEST = "homepage.service.goinvest"
        const val HOMEPAGE_SERVICE_PRINCIPAL = "homepage.service.principal"
        const val HOMEPAGE_SERVICE_AIA_INSURANCE = "homepage.service.aiainsurance"
        const val HOMEPAGE_SERVICE_MERCHANT = "homepage.service.merchant"
        const val HOMEPAGE_SERVICE_KLOOK = "homepage.service.klook"
        const val HOMEPAGE_SERVICE_SOS_BALANCE = "homepage.service.sosbalance"
        const val HOMEPAGE_SERVICE_MINIPROGRAM = "homepage.service.miniprogram"
        const val HOMEPAGE_SERVICE_DEVICECARE = "homepage.service.devicecare"
        const val HOMEPAGE_SERVICE_BPHEALTHCARE = "homepage.service.bphealthcare"
        const val HOMEPAGE_SERVICE_PAYDIRECT = "homepage.service.paydirect"
        const val HOMEPAGE_SERVICE_LAZADA = "homepage.service.lazada"
        const val HOMEPAGE_SERVICE_APLUSREWARDS = "homepage.service.aplusreward"
        const val HOMEPAGE_SERVICE_AUTO_INSURANCE = "homepage.service.autoinsurance"
        const val HOMEPAGE_SERVICE_SETEL = "homepage.service.setel"
        const val HOMEPAGE_SERVICE_PACKET_HUNT = "homepage.service.packethunt"
        const val HOMEPAGE_SERVICE_DELIVEREAT = "homepage.service.delivereat"
        const val HOMEPAGE_SERVICE_TRADING = "homepage.service.trading"
        const val HOMEPAGE_SERVICE_MICRO_LENDING = "homepage.service.microFinancing"
        const val HOMEPAGE_SERVICE_BATERIKU = "homepage.service.bateriku"
        const val HOMEPAGE_SERVICE_TREVO = "homepage.service.trevo"
        const val HOMEPAGE_SERVICE_MOVIES = "homepage.service.movies"
        const val HOMEPAGE_SERVICE_SAFETRIP = "homepage.service.safetrip"
        const val HOMEPAGE_SERVICE_VISA_CARD = "homepage.service.visacard"
        /**
         * The key just above plus a ".rate" segment.
         */
        const val HOMEPAGE_SERVICE_VISA_CARD_RATE = "homepage.service.visacard.rate"
        /**
         * Both store-link keys start with "link"; LinkAppGalleryI18nProvider looks up its landing
         * texts under "homepage.service.landing." keys instead.
         */
        const val HOMEPAGE_SERVICE_APPGALLERY = "homepage.service.linkAppGallery"
        const val HOMEPAGE_SERVICE_PLAYSTORE = "homepage.service.linkPlayStore"

        /**
         * The value sits under "asset.", not "homepage.", despite the HOMEPAGE_LABEL name.
         */
        const val HOMEPAGE_LABEL_GO_CREDIT_BALANCE = "asset.gokredit.title"
        /**
         * Segments after "homepage.mmf.label." use snake case and "GO_plus" mixes upper and lower
         * case, so copy the key exactly rather than rebuild it from the name.
         */
        const val HOMEPAGE_MMF_LABEL_GO_PLUS_BALANCE = "homepage.mmf.label.GO_plus_balance"
        const val HOMEPAGE_MMF_LABEL_EWALLET_BALANCE = "homepage.mmf.label.ewallet_balance"
        const val HOMEPAGE_MMF_LABEL_USED_ALL_PAYMENT_TRANSACTIONS = "homepage.mmf.label.used_all_payment_transactions"

        const val HOMEPAGE_SHEET_LABEL_DAILY_EARNING = "homepage.sheet.label.daily_earning"
        const val HOMEPAGE_SHEET_LABEL_NO_RETURN = "homepage.sheet.label.no_return"

        /**
         * The value is "homepage.button.transactions", shorter than the TRANSACTION_HISTORY name
         * suggests.
         */
        const val HOMEPAGE_BUTTON_RELOAD_BALANCE = "homepage.button.reload_balance"
        const val HOMEPAGE_BUTTON_TRANSACTION_HISTORY = "homepage.button.transactions"

        /**
         * Despite the HOME_ prefix, the value begins with "homepage.reload.".
         */
        const val HOME_BALANCE_REFRESH_TIME = "homepage.reload.balance.update.date"

        const val HOMEPAGE_TITLE_AVAILABLE_BALANCE = "homepage.title.available_balance"

        /**
         * These three share the stem "home.service.consolidatedGoinvest." and end in unitTrust,
         * title and gold, while the service key above uses "homepage.service." instead.
         */
        const val HOME_SERVICE_CONSOLIDATEDGOINVEST_UNITTRUST = "home.service.consolidatedGoinvest.unitTrust"
        const val HOME_SERVICE_CONSOLIDATED_GOINVEST_TITLE = "home.service.consolidatedGoinvest.title"
        const val HOME_SERVICE_CONSOLIDATED_GOINVEST_GOLD = "home.service.consolidatedGoinvest.gold"
        /**
         * Popup keys use "home.popup."; protect.balance adds a dotted segment where
         * enable_auto_payment uses underscores.
         */
        const val HOME_POPUP_ENABLE_AUTO_PAYMENT = "home.popup.enable_auto_payment"
        const val HOME_POPUP_PROTECT_BALANCE = "home.popup.protect.balance"
        /**
         * The value is "homepage.header.tap.viewbalance", with no "drawer" in it despite the
         * constant name.
         */
        const val HOME_HEADER_CLICK_DRAWER_TIP = "homepage.header.tap.viewbalance"

        /**
         * A plain service key, apart from the consolidatedGoinvest gold key above.
         */
        const val HOMEPAGE_SERVICE_GOEMAS = "homepage.service.goEmas"

        const val HOME_HIDE_BALANCE_ERROR = "homepage.hide.balance.error"

        // GOINVEST_EKYC
        const val GOINVEST_EKYC_NONE_DIALOG_TITLE = "goinvest.ekyc.none.dialog.title"
        /**
         * Each state has its own title and message keys; the none state has two button keys,
         * notnow and verifynow, and the pending state one, ok.
         */
        const val GOINVEST_EKYC_NONE_DIALOG_MESSAGE = "goinvest.ekyc.none.dialog.message"
        const val GOINVEST_EKYC_NONE_DIALOG_NOTNOW = "goinvest.ekyc.none.dialog.notnow"
        const val GOINVEST_EKYC_NONE_DIALOG_VERIFYNOW = "goinvest.ekyc.none.dialog.verifynow"
        const val GOINVEST_EKYC_PENDING_DIALOG_TITLE = "goinvest.ekyc.pending.dialog.title"
        const val GOINVEST_EKYC_PENDING_DIALOG_MESSAGE = "goinvest.ekyc.pending.dialog.message"
        const val GOINVEST_EKYC_PENDING_DIALOG_OK = "goinvest.ekyc.pending.dialog.ok"

        // balance coach mark
        const val HOMEPAGE_BALANCE_COACHMARK_TITLE = "homepage.balance.coachMark.title"
        /**
         * Each coach mark is a title key and a content key that share a stem ending in
         * ".coachMark."; only the last segment differs.
         */
        const val HOMEPAGE_BALANCE_COACHMARK_CONTENT = "homepage.balance.coachMark.content"

        // TNGD card guide
        const val TNGD_CARD_GUIDE_TITLE = "homepage.tngcard.coachMark.title"
        /**
         * These constant names drop the HOMEPAGE_ prefix, but the values still begin with
         * "homepage.".
         */
        const val TNGD_CARD_GUIDE_CONTENT = "homepage.tngcard.coachMark.content"

        // Reload coach mark
        const val HOMEPAGE_RELOAD_COACHMARK_TITLE = "homepage.reload.coachMark.title"
        const val HOMEPAGE_RELOAD_COACHMARK_CONTENT = "homepage.reload.coachMark.content"

        // GoPlus coach mark
        const val HOMEPAGE_GOPLUS_COACHMARK_TITLE = "homepage.goplus.coachMark.title"
        const val HOMEPAGE_GOPLUS_COACHMARK_CONTENT = "homepage.goplus.coachMark.content"

        // function coach mark
        const val HOMEPAGE_FUNCTION_COACHMARK_TITLE = "homepage.function.coachMark.title"
        const val HOMEPAGE_FUNCTION_COACHMARK_CONTENT = "homepage.function.coachMark.content"

        // cb coach marks
        const val HOMEPAGE_CB_HEADER_COACHMARK_TITLE = "homepage.cb.header.coachMark.title"
        /**
         * Two coach marks share the cb segment, one for the header and one for the dialog, each
         * with its own title and content keys.
         */
        const val HOMEPAGE_CB_HEADER_COACHMARK_CONTENT = "homepage.cb.header.coachMark.content"
        const val HOMEPAGE_CB_DIALOG_COACHMARK_TITLE = "homepage.cb.dialog.coachMark.title"
        const val HOMEPAGE_CB_DIALOG_COACHMARK_CONTENT = "homepage.cb.dialog.coachMark.content"

        // GOEMAS coach mark
        const val HOMEPAGE_GOEMAS_COACHMARK_TITLE = "homepage.goEmas.coachMark.title"
        const val HOMEPAGE_GOEMAS_COACHMARK_CONTENT = "homepage.goEmas.coachMark.content"
        /**
         * The only coach mark here with a third key, for a button label.
         */
        const val HOMEPAGE_GOEMAS_COACHMARK_BTN = "homepage.goEmas.coachMark.btn"

        /**
         * Separate from "homepage.service.more" above; this key sits under "homepage.cta.".
         */
        const val HOMEPAGE_CTA_MORE = "homepage.cta.more"

        // notification
        const val HOMEPAGE_NOTIFICATION_LOW_BALANCE_GOPLUS_TITLE = "homepage.notification.low_balance.goPlus.title"
        const val HOMEPAGE_NOTIFICATION_LOW_BALANCE_GOPLUS_CONTENT = "homepage.notification.low_balance.goPlus.content"

        /**
         * Its value belongs with the other "homepage.mmf.label." keys, though it is declared apart
         * from them.
         */
        const val HOMEPAGE_MMF_LABEL_GOPLUS_NEW_TAG = "homepage.mmf.label.goplus_new_tag"

        // go rewards
        const val HOMEPAGE_GO_REWARDS_GOREWARDS_LABEL = "homepage.go_rewards.gorewards_label"

        // need assistance / need help
        const val HOMEPAGE_NEED_ASSISTANCE_TITLE = "homepage.need_assistance.title"
        /**
         * Assistance and help have separate title keys; chat and faq extend only the need_help
         * stem.
         */
        const val HOMEPAGE_NEED_HELP_TITLE = "homepage.need_help.title"
        const val HOMEPAGE_NEED_HELP_CHAT = "homepage.need_help.chat"
        const val HOMEPAGE_NEED_HELP_FAQ = "homepage.need_help.faq"

        // PARTNER CREDIT
        const val PARTNER_CREDIT_FOODPANDA = "partner.credit.foodpanda"
        /**
         * The values end in "title" and "description" where the names say TITLE and DESC, and they
         * start with "partner.credit.", not "homepage.".
         */
        const val PARTNER_CREDIT_SECTION_TITLE = "partner.credit.section.title"
        const val PARTNER_CREDIT_SECTION_DESC = "partner.credit.section.description"

        // my rewards
        const val HOMEPAGE_MY_REWARDS_POINTS = "homepage.my_rewards.points"
        /**
         * All reward keys start with "homepage.my_rewards."; expiring and empty add a segment
         * before "pts", giving "homepage.my_rewards.expiring.pts" beside plain
         * "homepage.my_rewards.pts".
         */
        const val HOMEPAGE_MY_REWARDS_VOUCHERS = "homepage.my_rewards.vouchers"
        const val HOMEPAGE_MY_REWARDS_EXPIRING_PTS = "homepage.my_rewards.expiring.pts"
        const val HOMEPAGE_MY_REWARDS_PTS = "homepage.my_rewards.pts"
        const val HOMEPAGE_MY_REWARDS_REWARDS = "homepage.my_rewards.rewards"
        const val HOMEPAGE_MY_REWARDS_EMPTY_PTS = "homepage.my_rewards.empty.pts"
        const val HOMEPAGE_MY_REWARDS_BIG3_ESHOP_GET_VOUCHERS = "homepage.my_rewards.big3.eshop_get_vouchers"

        // my rewards card coach mark
        const val HOMEPAGE_MY_REWARDS_COACHMARK_TITLE = "homepage.my_rewards.coachMark.title"
        const val HOMEPAGE_MY_REWARDS_COACHMARK_CONTENT = "homepage.my_rewards.coachMark.content"

        // my rewards card language key
        const val HOMEPAGE_MY_REWARDS_DESC = "homepage.my_rewards.desc"
        /**
         * Two call-to-action variants share the "cta." stem: default and not_enroll.
         */
        const val HOMEPAGE_MY_REWARDS_CTA_DEFAULT = "homepage.my_rewards.cta.default"
        const val HOMEPAGE_MY_REWARDS_CTA_NOT_ENROLL = "homepage.my_rewards.cta.not_enroll"

        // Ron95 card key
        const val HOMEPAGE_BUDI95_TITLE = "homepage.budi95.title"
        /**
         * The DESC_RON95_PRICE name maps to a value ending in "desc.price"; the desc and content
         * groups each pair a default key with a specific one.
         */
        const val HOMEPAGE_BUDI95_DESC_RON95_PRICE = "homepage.budi95.desc.price"
        const val HOMEPAGE_BUDI95_DESC_DEFAULT = "homepage.budi95.desc.default"
        const val HOMEPAGE_BUDI95_CONTENT_QUOTA_AVAILABLE = "homepage.budi95.content.quota_available"
        const val HOMEPAGE_BUDI95_CONTENT_DEFAULT = "homepage.budi95.content.default"

        // home TOTP_Banner key
        const val HOME_TOTP_BANNER_PENDING_APPROVAL = "home.totp.banner.pending.approval"
    }
}
