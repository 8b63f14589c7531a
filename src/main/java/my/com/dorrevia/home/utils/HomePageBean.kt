/*
 * Declares the home page's fixed catalogue of service entries as top-level ServiceBean values.
 * Each is built from positional arguments: a readable name, two identifier strings, a boolean, a
 * show flag, a drawable resource and a multilingual key. Many show flags are computed just above
 * their bean by a lookup (isShowToUser, MysHomeUtils.isServiceShowToUser, LinkAppStoreHelper,
 * visaCardEnable, the emergency handler or a nationality check), while many other entries pass a
 * literal true. All these properties belong to one Kotlin file class and are initialized once, in
 * textual order, the first time any of them is read, so every lookup runs at that moment. The
 * GOinvest and parking entries read values declared earlier in the file, so their order must be
 * kept.
 */
package my.com.dorrevia.home.utils

import my.com.dorrevia.common.aliservice.amcs.AMCSConfig
import my.com.dorrevia.common.aliservice.amcs.isESubsidyServiceEnabled
import my.com.dorrevia.common.aliservice.amcs.isShowConsolidateParking
import my.com.dorrevia.common.aliservice.amcs.isShowLprParking
import my.com.dorrevia.common.aliservice.amcs.isShowQrParking
import my.com.dorrevia.common.aliservice.amcs.isShowToUser
import my.com.dorrevia.common.aliservice.amcs.visaCardEnable
import my.com.dorrevia.home.R
import my.com.dorrevia.home.services.model.LinkAppStoreHelper
import my.com.dorrevia.home.services.model.ServiceCacheHelper
import my.com.dorrevia.home.bean.ServiceBean

//Scan
val SCANBean = ServiceBean(
    "Scan",
    "Scan",
    "SCAN",
    false,
    true,
    R.drawable.home_icon_scan,
    "homepage.icon.scan"
)
//Pay
val PAYBean = ServiceBean(
    "Pay",
    "Pay",
    "PAY",
    false,
    true,
    R.drawable.home_icon_pay,
    "homepage.icon.pay"
)
//Transfer
val TRANSFERBean = ServiceBean(
    "Transfer",
    "Transfer",
    "TRANSFER",
    false,
    true,
    R.drawable.home_icon_transfer,
    "homepage.icon.transfer"
)

/**
 * Shares the multilingual key "homepage.icon.transfer" with TRANSFERBean but has its own
 * identifiers and the home_icon_transfer2 drawable, so editing that key touches both entries.
 */
val TRANSFER_V2_Bean = ServiceBean(
    "TransferV2",
    "TransferV2",
    "TRANSFERV2",
    false,
    true,
    R.drawable.home_icon_transfer2,
    "homepage.icon.transfer"
)
//rfid
val RFIDBean = ServiceBean(
    "RFID",
    "RFID",
    "RFID",
    false,
    true,
    R.drawable.home_icon_rfid,
    "homepage.service.RFID"
)

//go pinjam
val Micro_LendingBean = ServiceBean(
    "GOpinjam",
    "MICROLENDING",
    "MICROLENDING",
    false,
    true,
    R.drawable.ic_go_pinjam,
    "homepage.service.microFinancing"
)

//go invest
var ConsolidatedGOinvest_isShow = isShowToUser("in-app-services-consolidated-invest")
/**
 * Takes ConsolidatedGOinvest_isShow as it stands at file initialization. The flag is a var, but
 * assigning it later changes neither this bean nor GOINVEST_DRAWER_SHOW, which already captured
 * the same value.
 */
val ConsolidatedGOinvestBean = ServiceBean(
    "GOinvest",
    "Consolidated_GOinvest",
    "CONSOLIDATED_GOINVEST",
    false,
    ConsolidatedGOinvest_isShow,
    R.drawable.home_goinvest,
    "homepage.service.consolidatedGoinvest"
)
/**
 * True only when the consolidated GOinvest flag is true and the emergency handler does not report
 * ConsolidatedGOinvestBean as disabled; because && short-circuits, the handler is not asked when
 * the flag is false. It must stay below both of those declarations, since top-level initializers
 * run in textual order.
 */
val GOINVEST_DRAWER_SHOW =
    (ConsolidatedGOinvest_isShow && !TNGHomePageModuleEmergencyHandler.getHomePageModuleEmergencyMode(ConsolidatedGOinvestBean).isDisable())

/**
 * All three visible attributes switch on GOINVEST_DRAWER_SHOW. Example: flag true and emergency
 * mode not disabled gives "Principal", home_icon_principal and "homepage.service.principal". Flag
 * true but emergency mode disabled makes GOINVEST_DRAWER_SHOW false and gives "GOinvest",
 * home_goinvest and "homepage.service.goinvest". The identifiers "GOinvest"/"GOINVEST" stay the
 * same in both cases.
 */
val GoInvestBean = ServiceBean(
    if (GOINVEST_DRAWER_SHOW) "Principal" else "GOinvest",
    "GOinvest",
    "GOINVEST",
    false,
    true,
    if (GOINVEST_DRAWER_SHOW) R.drawable.home_icon_principal else R.drawable.home_goinvest,
    if (GOINVEST_DRAWER_SHOW) "homepage.service.principal" else "homepage.service.goinvest"
)

//CONSOLIDATED_PARKING
val isShowConsolidateParking = isShowConsolidateParking
/**
 * Receives the consolidated-parking flag captured once at initialization. ParkingBean further down
 * branches on the same name, so when this value is true, ParkingBean takes its street-parking
 * label, icon and key.
 */
val ConsolidatedParkingBean = ServiceBean(
    "Parking",
    "CONSOLIDATED_PARKING",
    "CONSOLIDATED_PARKING",
    false,
    isShowConsolidateParking,
    R.drawable.home_icon_parking,
    "homepage.service.consolidatedParking"
)

/**
 * A separate Int holding the TNG card drawable id, which TNG_CardBean below passes in its drawable
 * position.
 */
val TNG_Card_ICON: Int = R.drawable.home_tng_card
//TNGCARD
val TNG_CardBean = ServiceBean(
    "TNG Card",
    "TNG Card",
    "TNGCARD",
    false,
    true,
    TNG_Card_ICON,
    "homepage.service.tngcard"
)

//APPLY
val ApplyBean = ServiceBean(
    "APPLY",
    "APPLY",
    "APPLY",
    false,
    true,
    R.drawable.home_icon_apply,
    "homepage.icon.apply"
)

//CASHFLOW
val CashFlowBean = ServiceBean(
    "CASH FLOW",
    "CASHFLOW",
    "CASHFLOW",
    false,
    true,
    R.drawable.home_icon_cash_flow,
    "homepage.icon.cashFlow"
)

//CARD
val CardsBean = ServiceBean(
    "CARD",
    "CARD",
    "CARD",
    false,
    true,
    R.drawable.home_icon_cards,
    "homepage.icon.card"
)

//Parking
val ParkingMBean = ServiceBean(
    "ParkingM",
    "ParkingM",
    "PARKINGM",
    false,
    true,
    R.drawable.home_icon_parking,
    "homepage.service.parkingM"
)

/**
 * Captures isShowLprParking once, when the file initializes; ParkingLprBean below passes this
 * value as its show flag.
 */
val isShowLprParking = isShowLprParking
/**
 * One of only two entries here built with nine arguments. After the multilingual key it adds an
 * English description and that description's multilingual key.
 */
val ParkingLprBean = ServiceBean(
    "LPR Parking",
    "LPR_PARKING",
    "PARKINGLPR",
    false,
    isShowLprParking,
    R.drawable.home_icon_lpr,
    "homepage.service.LPRParking",
    "Powered by license plate recognition.",
    "homepage.service.LPRParking.description"
)

/**
 * Captures isShowQrParking once at file initialization for ParkingQrBean.
 */
val isShowQrParking = isShowQrParking
/**
 * Same nine-argument form as ParkingLprBean, with its own description text and description key.
 */
val ParkingQrBean = ServiceBean(
    "QR Parking",
    "QR_PARKING",
    "PARKINGQR",
    false,
    isShowQrParking,
    R.drawable.home_icon_qr_parking,
    "homepage.service.QRParking",
    "Pay for parking via QR code.",
    "homepage.service.QRParking.description"
)

//PayDirect
val PayDirectBean = ServiceBean(
    "PayDirect",
    "PayDirect",
    "PAYDIRECT",
    false,
    true,
    R.drawable.home_icon_paydirect,
    "homepage.service.paydirect"
)

/**
 * Comes from the emergency handler rather than a per-service lookup and is evaluated once here.
 * ParkingBean's show flag depends only on this value, while its label, icon and key depend on
 * isShowConsolidateParking.
 */
val Parking_isShow = TNGHomePageModuleEmergencyHandler.grayScaleParkingForSg()
/**
 * Example: consolidated parking true gives "Street Parking", home_icon_street_parking and
 * "homepage.service.streetParking"; false gives "Parking", home_icon_parking and
 * "homepage.service.parking". The identifiers "Parking"/"PARKING" do not change.
 */
val ParkingBean = ServiceBean(
    if (isShowConsolidateParking) "Street Parking" else "Parking",
    "Parking",
    "PARKING",
    false,
    Parking_isShow,
    if (isShowConsolidateParking) R.drawable.home_icon_street_parking else R.drawable.home_icon_parking,
    if (isShowConsolidateParking) "homepage.service.streetParking" else "homepage.service.parking"

)

/**
 * Shares its name, drawable and multilingual key with ConsolidatedPrepaidBean further down. Only
 * the identifiers and the show flag differ: this one always passes true.
 */
val PrepaidBean = ServiceBean(
    "Prepaid",
    "Prepaid",
    "PREPAID",
    false,
    true,
    R.drawable.home_icon_prepaid,
    "homepage.service.prepaid"
)

val PostpaidBean = ServiceBean(
    "Postpaid",
    "Postpaid",
    "POSTPAID",
    false,
    true,
    R.drawable.home_icon_postpaid,
    "homepage.service.postpaid"
)

val MoviesBean = ServiceBean(
    "Movies",
    "Movies",
    "MOVIES",
    false,
    true,
    R.drawable.home_icon_movies,
    "homepage.service.movies"
)

/**
 * Looked up under "Mini_LZD", the only isShowToUser key in this file without the
 * "in-app-services-" prefix.
 */
val Lazada_isShow = isShowToUser("Mini_LZD")
val LazadaBean = ServiceBean(
    "Lazada",
    "Lazada",
    "LAZADA",
    false,
    Lazada_isShow,
    R.drawable.home_icon_lazada,
    "homepage.service.lazada"
)

/**
 * The third argument is "PAYBILLS", not "BILLS". ConsolidatedBillsBean reuses the name "Bills" and
 * the same drawable, with different identifiers and key.
 */
val BillsBean = ServiceBean(
    "Bills",
    "Bills",
    "PAYBILLS",
    false,
    true,
    R.drawable.home_icon_bills,
    "homepage.service.bills"
)

val FlightBean = ServiceBean(
    "Flight",
    "Flight",
    "FLIGHT",
    false,
    true,
    R.drawable.home_icon_flight,
    "homepage.service.flight"
)

val MiniProgramBean = ServiceBean(
    "Mini Demo",
    "Mini Demo",
    "MPMOCK",
    false,
    true,
    R.drawable.home_icon_mini_demo,
    "homepage.service.miniprogram"
)

/**
 * Compares the nationality with "SGP" using !=, so the result is false only for exactly "SGP"; any
 * other value, including null, gives true. It is a val, so the result is fixed once the file
 * initializes.
 */
val Game_Credit_isShow = ("SGP" != AMCSConfig.getNationality())
val Game_Credit_Bean = ServiceBean(
    "Playcentre",
    "Playcentre",
    "GAMECREDIT",
    false,
    Game_Credit_isShow,
    R.drawable.home_icon_playcentre,
    "homepage.service.playcentre"
)

val MOREBean = ServiceBean(
    "More",
    "More",
    "MORE",
    false,
    true,
    R.drawable.more,
    "homepage.service.more"
)

val GOBean = ServiceBean(
    "GO+",
    "GO+",
    "MMF",
    false,
    true,
    R.drawable.home_goplus,
    "homepage.icon.goPlus"
)

////////////////////////////////////////go service /////////////////////
val HelloGold_ISSHOW = isShowToUser("in-app-services-hellogold")
/**
 * From here on, most entries take a show flag held in its own public var just above them.
 * Assigning one of those vars later leaves the already-built bean with the value it received at
 * initialization.
 */
val HelloGoldBean = ServiceBean(
    "HelloGold",
    "HelloGold",
    "HELLOGOLD",
    false,
    HelloGold_ISSHOW,
    R.drawable.home_icon_hello_gold,
    "homepage.service.hellogold"
)

val DeliverEat_isShow = isShowToUser("in-app-services-delivereat")
val DeliverEatBean = ServiceBean(
    "DeliverEat",
    "DeliverEat",
    "DELIVEREAT",
    false,
    DeliverEat_isShow,
    R.drawable.home_icon_deliver_eat,
    "homepage.service.delivereat"
)

val AplusRewardBean = ServiceBean(
    "A+ Rewards",
    "A+ Rewards",
    "APLUSREWARDS",
    false,
    true,
    R.drawable.logo_aplus,
    "homepage.service.aplusreward"
)

val Klook_isShow = isShowToUser("in-app-services-klook")
val klookBean = ServiceBean(
    "Klook",
    "Klook",
    "KLOOK",
    false,
    Klook_isShow,
    R.drawable.home_icon_klook,
    "homepage.service.klook"
)

val TEALIVE_ISSHOW = isShowToUser("in-app-services-tealive")
val TEALIVEBean = ServiceBean(
    "Tealive",
    "Tealive",
    "TEALIVE",
    false,
    TEALIVE_ISSHOW,
    R.drawable.home_icon_tealive,
    "homepage.service.tealive"
)

val ConsolidatedMerchant_isShow = isShowToUser("in-app-services-consolidated-merchant")
/**
 * Draws its icon from the common module's R class rather than this module's R. MerchantBean does
 * the same and shares the name "My Business".
 */
val ConsolidatedMerchantBean = ServiceBean(
    "My Business",
    "Consolidated_Merchant",
    "CONSOLIDATED_MERCHANT",
    false,
    ConsolidatedMerchant_isShow,
    my.com.dorrevia.common.R.drawable.home_icon_merchant,
    "homepage.service.consolidatedMerchant"
)

/**
 * The first flag in this file taken from MysHomeUtils.isServiceShowToUser with a plain service
 * name, rather than from isShowToUser with a prefixed key. Many later entries use this form.
 */
val PacketHunt_isShow = MysHomeUtils.isServiceShowToUser("PacketHunt")
val PacketHuntBean = ServiceBean(
    "PacketHunt",
    "PacketHunt",
    "PACKETHUNT",
    false,
    PacketHunt_isShow,
    R.drawable.home_icon_hunt_mmp,
    "homepage.service.packethunt"
)

/**
 * Always passes true. ConsolidatedMerchantBean, which has the same name and drawable, is instead
 * gated by its own flag.
 */
val MerchantBean = ServiceBean(
    "My Business",
    "Merchant",
    "MERCHANT",
    false,
    true,
    my.com.dorrevia.common.R.drawable.home_icon_merchant,
    "homepage.service.merchantDashboard"
)
/**
 * Computed once and shared by both store entries below, so Play Store and AppGallery receive the
 * same show value.
 */
val LinkAppStore_isShow = LinkAppStoreHelper.canShow()
/**
 * The second and third arguments are both "APPSTORE", the same as in LinkAppGalleryBean; the two
 * entries differ only in name, drawable and multilingual key.
 */
val LinkPlayStoreBean = ServiceBean(
    "Play Store",
    "APPSTORE",
    "APPSTORE",
    false,
    LinkAppStore_isShow,
    R.drawable.home_icon_google,
    "homepage.service.linkPlayStore"
)

val LinkAppGalleryBean = ServiceBean(
    "AppGallery",
    "APPSTORE",
    "APPSTORE",
    false,
    LinkAppStore_isShow,
    R.drawable.home_icon_huawei,
    "homepage.service.linkAppGallery"
)

/**
 * Unlike LinkPlayStoreBean, this entry calls LinkAppStoreHelper.canShow with its own third
 * argument, "APPSTORE_ANDROID". It does so inline, so there is no var to read or reassign for it.
 */
val LinkPlayStoreMpcBean = ServiceBean(
    "Play Store",
    "APPSTORE",
    "APPSTORE_ANDROID",
    false,
    LinkAppStoreHelper.canShow("APPSTORE_ANDROID"),
    R.drawable.home_icon_google,
    "homepage.service.linkPlayStore"
)

/**
 * Follows the same pattern with "APPSTORE_HUAWEI"; the second argument stays "APPSTORE" for both
 * variants.
 */
val LinkAppGalleryMpcBean = ServiceBean(
    "AppGallery",
    "APPSTORE",
    "APPSTORE_HUAWEI",
    false,
    LinkAppStoreHelper.canShow("APPSTORE_HUAWEI"),
    R.drawable.home_icon_huawei,
    "homepage.service.linkAppGallery"
)

/**
 * EASI and the five entries after it (Easybook, GOAMA, MrDIY, Setel, Redbus) are the only beans in
 * this file that pass true as the fourth argument.
 */
var EASI_isShow = isShowToUser("in-app-services-easi")
/**
 * The name "BAIJIA Delivery" differs from both identifiers, which are "EASI".
 */
val EASIBean = ServiceBean(
    "BAIJIA Delivery",
    "EASI",
    "EASI",
    true,
    EASI_isShow,
    R.drawable.logo_easi,
    "homepage.service.easi"
)

var Easybook_isShow = isShowToUser("in-app-services-easybook")
val EasybookBean = ServiceBean(
    "Easybook",
    "Easybook",
    "EASYBOOK",
    true,
    Easybook_isShow,
    R.drawable.logo_easybook,
    "homepage.service.easybook"
)

var GOAMA_isShow = isShowToUser("in-app-services-goama")
val GOAMABean = ServiceBean(
    "Goama Games",
    "Goama Games",
    "GOAMA",
    true,
    GOAMA_isShow,
    R.drawable.logo_goama,
    "homepage.service.goama"
)

var MrDIY_isShow = isShowToUser("in-app-services-mrdiy")
val MrDIYBean = ServiceBean(
    "MR DIY",
    "MR DIY",
    "MRDIY",
    true,
    MrDIY_isShow,
    R.drawable.logo_mrdiy,
    "homepage.service.mrdiy"
)

var Setel_isShow = isShowToUser("in-app-services-setel")
val SetelBean = ServiceBean(
    "Setel",
    "Setel",
    "SETEL",
    true,
    Setel_isShow,
    R.drawable.logo_setel,
    "homepage.service.setel"
)

var Redbus_isShow = isShowToUser("in-app-services-redbus")
val RedbusBean = ServiceBean(
    "Redbus",
    "Redbus",
    "REDBUS",
    true,
    Redbus_isShow,
    R.drawable.logo_redbus,
    "homepage.service.redbus"
)

val ShellBean = ServiceBean(
    "Shell",
    "Shell",
    "SHELL",
    false,
    true,
    R.drawable.home_icon_shell,
    "homepage.service.shell"
)

var Sohoj_ISSHOW = MysHomeUtils.isServiceShowToUser("Sohoj")
val SohojBean = ServiceBean(
    "Sohoj",
    "Sohoj",
    "SOHOJ",
    false,
    Sohoj_ISSHOW,
    R.drawable.home_icon_sohoj,
    "homepage.service.sohoj"
)

//CONSOLIDATED_TOLL
val ConsolidatedTollBean = ServiceBean(
    "Toll",
    "Consolidated_Toll",
    "CONSOLIDATED_TOLL",
    false,
    true,
    R.drawable.home_icon_toll,
    "homepage.service.consolidatedToll"
)

//CONSOLIDATED_BILLS
val ConsolidatedBillsBean = ServiceBean(
    "Bills",
    "Consolidated_Bills",
    "CONSOLIDATED_BILLS",
    false,
    true,
    R.drawable.home_icon_bills,
    "homepage.service.consolidatedBills"
)

/**
 * The name "WalletSafe" does not match its identifiers "AIA_Insurance"/"AIA_INSURANCE".
 */
val AIA_Insurance_Bean = ServiceBean(
    "WalletSafe",
    "AIA_Insurance",
    "AIA_INSURANCE",
    false,
    true,
    R.drawable.home_icon_walletsafe,
    "homepage.service.aiainsurance"
)

//CONSOLIDATED_INSURANCES
val ConsolidatedInsurancesBean = ServiceBean(
    "GOprotect",
    "Consolidated_Insurances",
    "CONSOLIDATED_INSURANCES",
    false,
    true,
    R.drawable.home_icon_insurance,
    "homepage.service.consolidatedInsurances"
)

var CONSOLIDATED_PREPAID_ISSHOW = isShowToUser("in-app-services-consolidated-prepaid")
/**
 * Shares its name, drawable and key with PrepaidBean. Its show flag comes from the
 * consolidated-prepaid lookup, while PrepaidBean always passes true.
 */
val ConsolidatedPrepaidBean = ServiceBean(
    "Prepaid",
    "Consolidated_Prepaid",
    "CONSOLIDATED_PREPAID",
    false,
    CONSOLIDATED_PREPAID_ISSHOW,
    R.drawable.home_icon_prepaid,
    "homepage.service.prepaid"
)

val Auto_Insurance_Bean = ServiceBean(
    "CarInsure",
    "Insurance",
    "AUTO_INSURANCE",
    false,
    true,//show by default
    R.drawable.home_icon_auto_insurance,
    "homepage.service.autoinsurance"
)

var Trevo_ISSHOW = isShowToUser("in-app-services-trevo")
val TrevoBean = ServiceBean(
        "Trevo",
        "Trevo",
        "TREVO",
        false,
        Trevo_ISSHOW,
        R.drawable.logo_trevo,
        "homepage.service.trevo"
)

var CTOS_ISSHOW = isShowToUser("in-app-services-ctos")
val CTOSBean = ServiceBean(
        "CTOS Report",
        "CTOS",
        "CTOS",
        false,
        CTOS_ISSHOW,
        R.drawable.logo_ctos,
        "homepage.service.ctos"
)

var TheLorry_ISSHOW = isShowToUser("in-app-services-thelorry")
val TheLorryBean = ServiceBean(
        "TheLorry",
        "TheLorry",
        "THELORRY",
        false,
        TheLorry_ISSHOW,
        R.drawable.logo_thelorry,
        "homepage.service.thelorry"
)

var GoCar_ISSHOW = isShowToUser("in-app-services-gocar")
val GoCarBean = ServiceBean(
        "GoCar",
        "GoCar",
        "GOCAR",
        false,
        GoCar_ISSHOW,
        R.drawable.logo_gocar,
        "homepage.service.gocar"
)

val CashOutBean = ServiceBean(
    "Cash Out",
    "Cash Out",
    "CASHOUT",
    false,
    true,
    R.drawable.home_icon_cashout,
    "homepage.icon.cashOut"
)
var Matchroom_ISSHOW = isShowToUser("in-app-services-matchroom")
val MatchroomBean = ServiceBean(
        "Matchroom",
        "Matchroom",
        "MATCHROOM",
        false,
        Matchroom_ISSHOW,
        R.drawable.home_icon_matchroom,
        "homepage.icon.matchRoom"
)

var Beep_ISSHOW = isShowToUser("in-app-services-beep")
val BeepBean = ServiceBean(
        "Beep",
        "Beep",
        "BEEP",
        false,
        Beep_ISSHOW,
        R.drawable.home_icon_beep,
        "homepage.icon.beep"
)

var Maxis_ISSHOW = isShowToUser("in-app-services-maxis")
val MaxisBean = ServiceBean(
        "Maxis/Hotlink",
        "Maxis",
        "MAXIS",
        false,
        Maxis_ISSHOW,
        R.drawable.home_icon_maxis,
        "homepage.service.maxis"
)

var FamilyMart_ISSHOW = isShowToUser("in-app-services-familymart")
val FamilyMartBean = ServiceBean(
        "FamiDelivery",
        "FamilyMart",
        "FAMILYMART",
        false,
        FamilyMart_ISSHOW,
        R.drawable.home_icon_familymart,
        "homepage.service.familymart"
)

var Firefly_ISSHOW = isShowToUser("in-app-services-firefly")
val FireflyBean = ServiceBean(
        "Firefly",
        "Firefly",
        "FIREFLY",
        false,
        Firefly_ISSHOW,
        R.drawable.home_icon_firefly,
        "homepage.service.firefly"
)

var KLIAEkspres_ISSHOW = isShowToUser("in-app-services-kliaekspres")
val KLIAEkspresBean = ServiceBean(
        "KLIA Ekspres",
        "KLIA Ekspres",
        "KLIAEKSPRES",
        false,
        KLIAEkspres_ISSHOW,
        R.drawable.home_icon_kliaekspres,
        "homepage.service.kliaekspres"
)

var MyTukar_ISSHOW = isShowToUser("in-app-services-mytukar")
val MyTukarBean = ServiceBean(
        "myTukar",
        "myTukar",
        "MYTUKAR",
        false,
        MyTukar_ISSHOW,
        R.drawable.home_icon_mytukar,
        "homepage.service.mytukar"
)

var TNB_ISSHOW = isShowToUser("in-app-services-tnb")
val TNBBean = ServiceBean(
        "TNB",
        "TNB",
        "TNB",
        false,
        TNB_ISSHOW,
        R.drawable.home_icon_tnb,
        "homepage.service.tnb"
)

var BPHealthcare_ISSHOW = isShowToUser("in-app-services-bphealthcare")
val BPHealthcareBean = ServiceBean(
        "BP Healthcare",
        "BPHealthcare",
        "BPHEALTHCARE",
        false,
        BPHealthcare_ISSHOW,
        R.drawable.home_icon_bp,
        "homepage.service.bphealthcare"
)

var Donation_ISSHOW = isShowToUser("in-app-services-donation")
val DonationBean = ServiceBean(
        "Donation",
        "Donation",
        "DONATION",
        false,
        Donation_ISSHOW,
        R.drawable.home_icon_donation,
        "homepage.service.donation"
)

var Bateriku_ISSHOW = isShowToUser("in-app-services-bateriku")
val BaterikuBean = ServiceBean(
        "BateriKu",
        "Bateriku",
        "BATERIKU",
        false,
        Bateriku_ISSHOW,
        R.drawable.home_icon_bateriku,
        "homepage.service.bateriku"
)

var Carsome_ISSHOW = MysHomeUtils.isServiceShowToUser("Carsome")
/**
 * The first entry whose multilingual key comes from MysHomeUtils.getServiceMultilingualKey rather
 * than a literal "homepage.service." string. The same name, "Carsome", feeds both the show check
 * and the key lookup.
 */
val CarsomeBean = ServiceBean(
        "Carsome",
        "Carsome",
        "CARSOME",
        false,
        Carsome_ISSHOW,
        R.drawable.home_icon_carsome,
        MysHomeUtils.getServiceMultilingualKey("Carsome")
)

var MyCashback_ISSHOW = isShowToUser("in-app-services-mycashback")
val MyCashbackBean = ServiceBean(
        "myCashback",
        "myCashback",
        "MYCASHBACK",
        false,
        MyCashback_ISSHOW,
        R.drawable.home_icon_mycashback,
        "homepage.service.mycashback"
)

val SafeTripBean = ServiceBean(
    "SafeTrip",
    "SafeTrip",
    "SAFE_TRIP",
    false,
    true,
    R.drawable.home_icon_safetrip,
    "homepage.service.safetrip"
)

var VisaCard_ISSHOW = visaCardEnable()
/**
 * Its show flag comes from the imported visaCardEnable() rather than from a per-service lookup
 * keyed by name.
 */
val VisaCardBean = ServiceBean(
        "Visa Card",
        "VisaCard",
        "VISACARD",
        false,
        VisaCard_ISSHOW,
        R.drawable.ic_go_visa,
        "homepage.service.visacard"
)

/**
 * Calls MysHomeUtils.isServiceShowToUser inline, so the result is fixed in the bean with no
 * companion var. DeviceCareBean and GOEMASBean use the same form.
 */
val ParkLindungBean = ServiceBean(
        "ParkInsure",
        "ParkLindung",
        "PARKLINDUNG",
        false,
        MysHomeUtils.isServiceShowToUser("ParkLindung"),
        R.drawable.home_icon_parklindung,
        "homepage.service.parklindung"
)

val DeviceCareBean = ServiceBean(
        "DeviceCare",
        "DeviceCare",
        "DEVICECARE",
        false,
        MysHomeUtils.isServiceShowToUser("DeviceCare"),
        R.drawable.home_icon_device_care,
        "homepage.service.devicecare"
)

val MyPoliciesBean = ServiceBean(
        "My Policies",
        "MyPolicies",
        "MY_POLICIES",
        false,
        true,
        R.drawable.home_icon_mypolicies,
        "homepage.service.mypolicies"
)

var FunNow_ISSHOW = MysHomeUtils.isServiceShowToUser("FunNow")
val FunNowBean = ServiceBean(
        "FunNow",
        "FunNow",
        "FUNNOW",
        false,
        FunNow_ISSHOW,
        R.drawable.home_icon_funnow,
        MysHomeUtils.getServiceMultilingualKey("FunNow")
)

var Tenang_ISSHOW = true
val TenangBean = ServiceBean(
        "Tenang",
        "Tenang",
        "TENANG",
        false,
        true,
        R.drawable.home_icon_tenang,
        MysHomeUtils.getServiceMultilingualKey("Tenang")
)

//eShop
val EShopBean = ServiceBean(
        "eShop",
        "eShop",
        "ESTORE",
        false,
        true,
        R.drawable.ic_eshop_icon,
        "homepage.service.estore"
)

var Prestomall_ISSHOW = MysHomeUtils.isServiceShowToUser("Prestomall")
/**
 * The name "Presto" differs from "Prestomall", which is passed to both lookups and used as the
 * second identifier.
 */
val PrestomallBean = ServiceBean(
        "Presto",
        "Prestomall",
        "PRESTOMALL",
        false,
        Prestomall_ISSHOW,
        R.drawable.home_icon_prestomall,
        MysHomeUtils.getServiceMultilingualKey("Prestomall")
)

var PayHub_ISSHOW = MysHomeUtils.isServiceShowToUser("PayHub")
val PayHubBean = ServiceBean(
        "PayHub",
        "PayHub",
        "PAYHUB",
        false,
        PayHub_ISSHOW,
        R.drawable.home_icon_payhub,
        MysHomeUtils.getServiceMultilingualKey("PayHub")
)

var KFC_ISSHOW = MysHomeUtils.isServiceShowToUser("KFC")
val KFCBean = ServiceBean(
        "KFC",
        "KFC",
        "KFC",
        false,
        KFC_ISSHOW,
        R.drawable.home_icon_kfc,
        MysHomeUtils.getServiceMultilingualKey("KFC")
)

var KKMart_ISSHOW = MysHomeUtils.isServiceShowToUser("KKMart")
val KKMartBean = ServiceBean(
        "KK Mart",
        "KKMart",
        "KKMART",
        false,
        KKMart_ISSHOW,
        R.drawable.home_icon_kkmart,
        MysHomeUtils.getServiceMultilingualKey("KKMart")
)

/**
 * Either source is enough. The cached whitelist is read first, and because || short-circuits,
 * isESubsidyServiceEnabled is read only when the whitelist result is false. Example: whitelist
 * false and service enabled gives true; both false gives false.
 */
var ESubsidy_ISSHOW = ServiceCacheHelper.getESubsidyWhiteList() || isESubsidyServiceEnabled
val ESubsidyBean = ServiceBean(
        "eSubsidy",
        "ESubsidy",
        "ESUBSIDY",
        false,
        ESubsidy_ISSHOW,
        R.drawable.home_icon_esubsidy,
        MysHomeUtils.getServiceMultilingualKey("ESubsidy")
)

var Senheng_ISSHOW = MysHomeUtils.isServiceShowToUser("Senheng")
val SenhengBean = ServiceBean(
        "Senheng",
        "Senheng",
        "SENHENG",
        false,
        Senheng_ISSHOW,
        R.drawable.home_icon_senheng,
        MysHomeUtils.getServiceMultilingualKey("Senheng")
)

var SafeHome_ISSHOW = MysHomeUtils.isServiceShowToUser("SafeHome")
val SafeHomeBean = ServiceBean(
        "SafeHome",
        "SafeHome",
        "SAFEHOME",
        false,
        SafeHome_ISSHOW,
        R.drawable.home_icon_safehome,
        MysHomeUtils.getServiceMultilingualKey("SafeHome")
)

var BurgerKing_ISSHOW = MysHomeUtils.isServiceShowToUser("BurgerKing")
val BurgerKingBean = ServiceBean(
        "Burger King",
        "BurgerKing",
        "BURGERKING",
        false,
        BurgerKing_ISSHOW,
        R.drawable.home_icon_burgerking,
        MysHomeUtils.getServiceMultilingualKey("BurgerKing")
)

var ZUSCoffee_ISSHOW = MysHomeUtils.isServiceShowToUser("ZUSCoffee")
val ZUSCoffeeBean = ServiceBean(
        "ZUS Coffee",
        "ZUSCoffee",
        "ZUSCOFFEE",
        false,
        ZUSCoffee_ISSHOW,
        R.drawable.home_icon_zuscoffee,
        MysHomeUtils.getServiceMultilingualKey("ZUSCoffee")
)

var Marrybrown_ISSHOW = MysHomeUtils.isServiceShowToUser("Marrybrown")
val MarrybrownBean = ServiceBean(
    "Marrybrown",
    "Marrybrown",
    "MARRYBROWN",
        false,
        Marrybrown_ISSHOW,
        R.drawable.home_icon_marrybrown,
        MysHomeUtils.getServiceMultilingualKey("Marrybrown")
)

var GOremit_ISSHOW = MysHomeUtils.isServiceShowToUser("GOremit")
val GOremitBean = ServiceBean(
    "GOremit",
    "GOremit",
    "GOREMIT",
    false,
    GOremit_ISSHOW,
    R.drawable.home_icon_goremit,
    MysHomeUtils.getServiceMultilingualKey("GOremit")
)

var Fave_ISSHOW = MysHomeUtils.isServiceShowToUser("Fave")
val FaveBean = ServiceBean(
    "Fave",
    "Fave",
    "FAVE",
    false,
    Fave_ISSHOW,
    R.drawable.home_icon_fave,
    MysHomeUtils.getServiceMultilingualKey("Fave")
)

var MotoInsure_ISSHOW = MysHomeUtils.isServiceShowToUser("MotoInsure")
val MotoInsureBean = ServiceBean(
    "MotoInsure",
    "MotoInsure",
    "MOTOINSURE",
    false,
    MotoInsure_ISSHOW,
    R.drawable.home_icon_motoinsure,
    MysHomeUtils.getServiceMultilingualKey("MotoInsure")
)

var CIInsure_ISSHOW = MysHomeUtils.isServiceShowToUser("CIInsure")
val CIInsureBean = ServiceBean(
        "Insure360",
        "CIInsure",
        "CIINSURE",
        false,
        CIInsure_ISSHOW,
        R.drawable.home_icon_ciinsure,
        MysHomeUtils.getServiceMultilingualKey("CIInsure")
)

var JustPay_ISSHOW = MysHomeUtils.isServiceShowToUser("JustPay")
val JustPayBean = ServiceBean(
    "JustPay",
    "JustPay",
    "JUSTPAY",
    false,
    JustPay_ISSHOW,
    R.drawable.home_icon_justpay,
    MysHomeUtils.getServiceMultilingualKey("JustPay")
)

var Coolblog_ISSHOW = MysHomeUtils.isServiceShowToUser("Coolblog")
val CoolblogBean = ServiceBean(
    "Coolblog",
    "Coolblog",
    "COOLBLOG",
    false,
    Coolblog_ISSHOW,
    R.drawable.home_icon_coolblog,
    MysHomeUtils.getServiceMultilingualKey("Coolblog")
)

var BonusLink_ISSHOW = MysHomeUtils.isServiceShowToUser("BonusLink")
val BonusLinkBean = ServiceBean(
    "BonusLink",
    "BonusLink",
    "BONUSLINK",
    false,
    BonusLink_ISSHOW,
    R.drawable.home_icon_bonuslink,
    MysHomeUtils.getServiceMultilingualKey("BonusLink")
)

var Kyochon_ISSHOW = MysHomeUtils.isServiceShowToUser("Kyochon")
val KyochonBean = ServiceBean(
    "Kyochon",
    "Kyochon",
    "KYOCHON",
    false,
    Kyochon_ISSHOW,
    R.drawable.home_icon_kyochon,
    MysHomeUtils.getServiceMultilingualKey("Kyochon")
)

var JomBeli_ISSHOW = MysHomeUtils.isServiceShowToUser("JomBeli")
val JomBeliBean = ServiceBean(
    "JomBeli",
    "JomBeli",
    "JOMBELI",
    false,
    JomBeli_ISSHOW,
    R.drawable.home_icon_jombeli,
    MysHomeUtils.getServiceMultilingualKey("JomBeli")
)

var RoadTax_ISSHOW = MysHomeUtils.isServiceShowToUser("RoadTax")
val RoadTaxBean = ServiceBean(
    "Road Tax",
    "RoadTax",
    "ROADTAX",
    false,
    RoadTax_ISSHOW,
    R.drawable.home_icon_reload_tax,
    MysHomeUtils.getServiceMultilingualKey("RoadTax")
)

var Watsons_ISSHOW = MysHomeUtils.isServiceShowToUser("Watsons")
val WatsonsBean = ServiceBean(
    "Watsons",
    "Watsons",
    "WATSONS",
    false,
    Watsons_ISSHOW,
    R.drawable.home_icon_watsons,
    MysHomeUtils.getServiceMultilingualKey("Watsons")
)


var TRAPO_ISSHOW = MysHomeUtils.isServiceShowToUser("TRAPO")
val TRAPOBean = ServiceBean(
    "TRAPO",
    "TRAPO",
    "TRAPO",
    false,
    TRAPO_ISSHOW,
    R.drawable.home_icon_trapo,
    MysHomeUtils.getServiceMultilingualKey("TRAPO")
)

var iBook_ISSHOW = MysHomeUtils.isServiceShowToUser("iBook")
val iBookBean = ServiceBean(
    "iBook",
    "iBook",
    "IBOOK",
    false,
    iBook_ISSHOW,
    R.drawable.home_icon_ibook,
    MysHomeUtils.getServiceMultilingualKey("iBook")
)

/**
 * The var and bean names use "Credit", but every string passed here spells "Kredit", including the
 * "GoKredit" name given to both MysHomeUtils calls.
 */
var GoCredit_ISSHOW = MysHomeUtils.isServiceShowToUser("GoKredit")
val GoCreditBean = ServiceBean(
    "GOKredit",
    "GoKredit",
    "GOKREDIT",
    false,
    GoCredit_ISSHOW,
    R.drawable.home_icon_go_credit,
    MysHomeUtils.getServiceMultilingualKey("GoKredit")
)

var ASNB_isShow = MysHomeUtils.isServiceShowToUser("ASNB")
val ASNBBean = ServiceBean(
    "ASNB",
    "ASNB",
    "ASNB",
    false,
    ASNB_isShow,
    R.drawable.home_icon_asnb,
    MysHomeUtils.getServiceMultilingualKey("ASNB")
)

var CyberShield_isShow = MysHomeUtils.isServiceShowToUser("CyberShield")
val CyberShieldBean = ServiceBean(
    "MyCyberShield",
    "CyberShield",
    "CYBERSHIELD",
    false,
    CyberShield_isShow,
    R.drawable.home_icon_cybershield,
    MysHomeUtils.getServiceMultilingualKey("CyberShield")
)

var SOSTopUp_isShow = MysHomeUtils.isServiceShowToUser("SOSTopUp")
val SOSTopUpBean = ServiceBean(
    "SOS Top Up",
    "SOSTopUp",
    "SOSTOPUP",
    false,
    SOSTopUp_isShow,
    R.drawable.home_icon_sostopup,
    MysHomeUtils.getServiceMultilingualKey("SOSTopUp")
)

/**
 * Uses an inline show check on "GOEMAS" but a literal key, "homepage.service.goEmas", rather than
 * getServiceMultilingualKey.
 */
val GOEMASBean = ServiceBean(
    "e-Mas",
    "GOEMAS",
    "GOEMAS",
    false,
    MysHomeUtils.isServiceShowToUser("GOEMAS"),
    R.drawable.home_icon_emas,
    "homepage.service.goEmas"
)

/**
 * From this entry on, every name passed to MysHomeUtils is upper-case, unlike the mixed-case names
 * used by most earlier entries.
 */
var BubbleBuddy_isShow = MysHomeUtils.isServiceShowToUser("BUBBLEBUDDY")
val BubbleBuddyBean = ServiceBean(
        "BubbleBuddy",
        "BUBBLEBUDDY",
        "BUBBLEBUDDY",
        false,
        BubbleBuddy_isShow,
        R.drawable.home_icon_bubble_buddy,
        MysHomeUtils.getServiceMultilingualKey("BUBBLEBUDDY")
)

/**
 * The name "CashLoan" differs from the identifiers "GOloan"/"GOLOAN"; this entry always passes
 * true.
 */
val GoLoanBean = ServiceBean(
        "CashLoan",
        "GOloan",
        "GOLOAN",
        false,
        true,
        R.drawable.ic_go_loan,
        "homepage.service.goLoan"
)

//e-trade
var eTrade_isShow = MysHomeUtils.isServiceShowToUser("SHARETRADING")
/**
 * "SHARETRADING" serves as the show-check name and as both identifiers, but the key is the literal
 * "homepage.service.trading".
 */
val ETradeBean = ServiceBean(
        "e-Trade",
        "SHARETRADING",
        "SHARETRADING",
        false,
        eTrade_isShow,
        R.drawable.home_icon_etrade,
        "homepage.service.trading"
)

var MEDInsure_ISSHOW = MysHomeUtils.isServiceShowToUser("MEDINSURE")
val MedInsureBean = ServiceBean(
        "Med Insure",
        "MEDINSURE",
        "MEDINSURE",
        false,
        MEDInsure_ISSHOW,
        R.drawable.home_icon_med_insure,
        MysHomeUtils.getServiceMultilingualKey("MEDINSURE")
)

var kkDay_isShow = MysHomeUtils.isServiceShowToUser("KKDAY")
val KKDayBean = ServiceBean(
    "kkday",
    "KKDAY",
    "KKDAY",
    false,
    kkDay_isShow,
    R.drawable.home_icon_kkday,
    MysHomeUtils.getServiceMultilingualKey("KKDAY")
)

/**
 * Unlike the other flags, this name has no _ISSHOW or _isShow suffix; BusinessWalletBean below
 * receives its value.
 */
var merchantBusinessWalletSwitch = MysHomeUtils.isServiceShowToUser("BUSINESSWALLET")
val BusinessWalletBean = ServiceBean(
    "Business Account",
    "BUSINESSWALLET",
    "BUSINESSWALLET",
    false,
    merchantBusinessWalletSwitch,
    R.drawable.home_icon_med_insure,
    MysHomeUtils.getServiceMultilingualKey("BUSINESSWALLET")
)

var sosBalanceIsShow = MysHomeUtils.isServiceShowToUser("SOSBALANCE")
/**
 * Checked through MysHomeUtils under "SOSBALANCE" but given a literal multilingual key, the same
 * mix as ETradeBean.
 */
val SosBalanceBean = ServiceBean(
        "SOS Balance",
        "SOSBALANCE",
        "SOSBALANCE",
        false,
        sosBalanceIsShow,
        R.drawable.home_icon_sos_balance,
        "homepage.service.sosbalance"
)
