/*
 * Defines fixed strings that name entries, mostly in sets of three: an _ID key, mostly in upper
 * case, a _TAG value, and an unsuffixed display string. The strings in a set are separate
 * literals, so no one of them can be derived from another by changing case or trimming. Some sets
 * are partial: they have only an ID, only an ID and a TAG, or a _NAME in place of the display
 * string. Every value is a top-level const val, so each is a compile-time String usable as a
 * when-branch label or annotation argument, and the file holds no state and needs no call order.
 */
package my.com.dorrevia.home.utils

/**
 * GO_ID is not built from its tag or display value; it is a separate key, so matching code has to
 * use the constant and not a string made from the label. GO_TAG and GO hold the same text, so the
 * two cannot be told apart once compared as plain strings.
 */
const val GO_ID = "MMF"
const val GO_TAG = "GO+"
const val GO = "GO+"
const val GOINVEST_ID = "GOINVEST"
const val GOINVEST_TAG = "GOinvest"
const val GOINVEST = "GOinvest"

const val Prepaid_ID = "PREPAID"
const val Prepaid_TAG = "Prepaid"
const val Prepaid = "Prepaid"
const val GOAMA_ID = "GOAMA"
const val GOAMA_TAG = "Goama Games"
const val GOAMA = "Goama Games"
const val Game_Credit_ID = "GAMECREDIT"
const val Game_Credit_TAG = "Playcentre"
const val Game_Credit = "Playcentre"
/**
 * APPLY holds the same value as APPLY_ID and APPLY_TAG further down, so all three compare equal;
 * editing one without the others would make them stop matching.
 */
const val APPLY = "APPLY"
const val TNB_ID = "TNB"
const val TNB_TAG = "TNB"
const val TNB = "TNB"
/**
 * Reload_ID has no display string, and its tag is set apart further down as Reload_TAG, next to
 * the PAY and SCAN values.
 */
const val Reload_ID = "RELOAD"
const val MORE_ID = "MORE"
const val TRANSFER_ID = "TRANSFER"
const val TRANSFER_TAG = "Transfer"
const val MORE_TAG = "More"
const val MORE = "More"
const val TRANSFER = "Transfer"

const val Postpaid_ID = "POSTPAID"
const val Postpaid_TAG = "Postpaid"
const val Postpaid = "Postpaid"

const val TRANSFER_V2_ID = "TRANSFERV2"
const val TRANSFER_V2_TAG = "TransferV2"
const val TRANSFER_V2 = "TransferV2"

const val NEEDASSISTANCE_ID = "NEEDASSISTANCE"
const val NEEDASSISTANCE_TAG = "Need Assistance"

const val Maxis_ID = "MAXIS"
const val Maxis_TAG = "Maxis"
const val Maxis = "Maxis/Hotlink"

const val TRAPO_ID = "TRAPO"
const val TRAPO_TAG = "TRAPO"
const val TRAPO = "TRAPO"

const val EASI_ID = "EASI"
const val EASI_TAG = "EASI"
/**
 * The display value here shares no text with its ID or TAG, so the shown label cannot be turned
 * back into the ID by changing case.
 */
const val EASI = "BAIJIA Delivery"

/**
 * This set has no display string, and its ID and TAG hold the same value.
 */
const val LinkAppStore_ID = "APPSTORE"
const val LinkAppStore_TAG = "APPSTORE"

const val Reload_TAG = "Reload"
/**
 * PAY holds the same text as PAY_TAG, declared with PAY_ID further down, and SCAN equals SCAN_TAG.
 * Wherever only the values are compared, these names can stand for each other.
 */
const val PAY = "Pay"
const val SCAN = "Scan"
const val SCAN_ID = "SCAN"
const val SCAN_TAG = "Scan"

const val Beep_ID = "BEEP"
const val Beep_TAG = "Beep"
const val Beep = "Beep"
const val HelloGold_ID = "HELLOGOLD"
const val HelloGold_TAG = "HelloGold"
const val HelloGold = "HelloGold"
const val PacketHunt_ID = "PACKETHUNT"
const val PacketHunt_TAG = "PacketHunt"
const val PacketHunt = "PacketHunt"
const val KFC_ID = "KFC"
const val KFC_TAG = "KFC"
const val KFC = "KFC"
/**
 * The CB_ entries here and below come as ID and TAG pairs with no display string. The ID and TAG
 * values differ from each other and are longer than the identifiers, and exact comparisons rely on
 * each value keeping the spelling written here.
 */
const val CB_FOREX_ID = "CBFOREXDISPLAID"
const val CB_FOREX_TAG = "CBFOREXDISPLATAG"

const val SOS_BALANCE_ID = "SOSBALANCE"
const val SOS_BALANCE_TAG = "SOSBALANCE"
const val SosBalance = "SOS Balance"
const val SOSTopUp_ID = "SOSTOPUP"
const val SOSTopUp_TAG = "SOSTopUp"
const val SOSTopUp = "SOS Top Up"
const val MyCashback_ID = "MYCASHBACK"
const val MyCashback_TAG = "myCashback"
const val MyCashback = "myCashback"
const val MrDIY_ID = "MRDIY"
const val MrDIY_TAG = "MR DIY"
const val MrDIY = "MR DIY"
const val BubbleBuddy_ID = "BUBBLEBUDDY"
const val BubbleBuddy_TAG = "BUBBLEBUDDY"
const val BubbleBuddy = "BubbleBuddy"
const val BurgerKing_ID = "BURGERKING"
const val BurgerKing_TAG = "BurgerKing"
const val BurgerKing = "Burger King"
const val ESubsidy_ID = "ESUBSIDY"
const val ESubsidy_TAG = "ESubsidy"
const val ESubsidy = "eSubsidy"
/**
 * The fuel subsidy key is a base value plus four numbered values, each with no tag or display
 * text. Under an exact comparison a numbered key never equals the base key; all five start with
 * the base, so only a prefix check would group them.
 */
const val FUEL_SUBSIDY_ID = "FUELSUBSIDY"
const val FUEL_SUBSIDY_ID1 = "FUELSUBSIDY1"
const val FUEL_SUBSIDY_ID2 = "FUELSUBSIDY2"
const val FUEL_SUBSIDY_ID3 = "FUELSUBSIDY3"
const val FUEL_SUBSIDY_ID4 = "FUELSUBSIDY4"

const val JustPay_ID = "JUSTPAY"
const val JustPay_TAG = "JustPay"
const val JustPay = "JustPay"

const val CB_TIPS_ID = "CBTIPSID"
const val CB_TIPS_TAG = "CBTIPSATAG"
/**
 * The banner tags mix styles: DYNAMICBANNER_TAG and DISMISSIBLE_BANNER_TAG are spaced words, while
 * CB_VOUCHERS_BANNER_TAG is an upper-case key with an underscore.
 */
const val DYNAMICBANNER_ID = "DYNAMICBANNER"
const val DYNAMICBANNER_TAG = "Dynamic Banner"

const val CB_VOUCHERS_BANNER_ID = "CBVOUCHERSBANNERID"
const val CB_VOUCHERS_BANNER_TAG = "CBVOUCHERS_BANNERTAG"
const val DISMISSIBLE_BANNER_ID = "DISMISSIBLEBANNER"
const val DISMISSIBLE_BANNER_TAG = "Dismissible Banner"

const val CB_SERVICES_ID = "CBSERVICESID"
const val CB_SERVICES_TAG = "CBSERVICESTAG"

const val CB_SLIDESHOW_ID = "CBSLIDESHOWID"
const val CB_SLIDESHOW_TAG = "CBSLIDESHOWTAG"
const val GoLoan_ID = "GOLOAN"
const val GoLoan_TAG = "GOloan"
const val GoLoan = "CashLoan"
const val Profile_ID = "PROFILE"
const val Profile_TAG = "Profile"
const val PAY_ID = "PAY"
const val PAY_TAG = "Pay"
const val PAYDIRECT_ID = "PAYDIRECT"
const val PAYDIRECT_TAG = "PayDirect"
const val PayDirect = "PayDirect"
const val History_ID = "HISTORY"
const val History_TAG = "Transaction History"
const val Rewards_ID = "REWARDS"
const val Rewards_TAG = "Rewards"
const val CashOut_ID = "CASHOUT"
const val CashOut_TAG = "Cash Out"
const val CashOut = "Cash Out"
const val Santa_ID = "SANTA"
const val Santa_TAG = "Santa"
const val Promotion_ID = "PROMOTION"
const val Promotion_TAG = "Promotions"
const val Highlights_ID = "HIGHLIGHTS"
const val Highlights_TAG = "highlights"
const val APPSTORE_HUAWEI_ID="APPSTORE_HUAWEI"
/**
 * ESHOP holds the same text as ESHOP_TAG below, but ESHOP_ID is a different word, so searching by
 * the display text will not find the ID.
 */
const val ESHOP = "eShop"
const val AIA_INSURANCE_ID = "AIA_INSURANCE"
const val AIA_INSURANCE = "WalletSafe"
const val AIA_INSURANCE_TAG = "AIA_Insurance"
const val ConsolidatedCARD_MATCH_ID = "CARDMATCH"
const val CyberShield_ID = "CYBERSHIELD"
const val CyberShield_TAG = "CyberShield"
const val CyberShield = "MyCyberShield"
const val MedInsure_ID = "MEDINSURE"
const val MedInsure_TAG = "MEDINSURE"
const val MedInsure = "Med Insure"
const val EMADANI = "EMADANI"
/**
 * PLAY_STORE and APP_GALLERY are display labels with no key, while APPSTORE_ANDROID, APPSTORE_IOS
 * and APPSTORE_HUAWEI_ID are keys with no label.
 */
const val PLAY_STORE = "Play Store"
const val APP_GALLERY = "AppGallery"
const val BusinessWallet_ID = "BUSINESSWALLET"
const val BusinessWallet_TAG = "BUSINESSWALLET"
const val BusinessWallet = "Business Account"
const val APPSTORE_ANDROID = "APPSTORE_ANDROID"
const val APPSTORE_IOS = "APPSTORE_IOS"

/**
 * CARDS_ID, CARDS_TAG and CARDS hold one value, so any of the three matches the others.
 */
const val CARDS_ID = "CARD"
const val CARDS_TAG = "CARD"
const val CARDS = "CARD"
const val CAROUSEL_BANNER_ID = "CAROUSEL_BANNER"
const val APPLY_ID = "APPLY"
const val APPLY_TAG = "APPLY"
/**
 * This set uses a _NAME suffix for its display text instead of a bare name.
 */
const val ADBANNER_ID = "ADBANNER"
const val ADBANNER_NAME = "Ad Banner"

const val ESHOP_ID = "ESTORE"
const val ESHOP_TAG = "eShop"
const val ESIM_ID = "ESIM"
const val PayHub_ID = "PAYHUB"
const val PayHub_TAG = "PayHub"
const val PayHub = "PayHub"

const val Firefly_ID = "FIREFLY"
const val Firefly_TAG = "Firefly"
const val Firefly = "Firefly"

const val FamilyMart_ID = "FAMILYMART"
const val FamilyMart_TAG = "FamilyMart"
const val FamilyMart = "FamiDelivery"

const val TNG_CARD_ID = "TNGCARD"
const val TNG_CARD_TAG = "TNG Card"
const val TNG_Card = "TNG Card"

const val Redbus_ID = "REDBUS"
const val Redbus_TAG = "Redbus"
const val Redbus = "Redbus"

const val RoadTax_ID = "ROADTAX"
const val RoadTax_TAG = "RoadTax"
const val RoadTax = "Road Tax"

const val Merchant_ID = "MERCHANT"
const val Merchant_TAG = "Merchant"
const val Merchant = "My Business"
const val MiniProgram_TAG = "Mini Demo"
const val MiniProgram = "Mini Demo"
/**
 * MiniProgram_ID is a key unlike its tag and display value, and those two are equal to each other.
 */
const val MiniProgram_ID = "MPMOCK"

const val ETrade_ID = "SHARETRADING"
const val ETrade_TAG = "SHARETRADING"
const val ETrade = "e-Trade"
const val ParkLindung_ID = "PARKLINDUNG"
const val ParkLindung_TAG = "ParkLindung"
const val ParkLindung = "ParkInsure"
const val iBook_ID = "IBOOK"
const val iBook_TAG = "iBook"
const val iBook = "iBook"

const val Fave_TAG = "Fave"
const val Fave = "Fave"
const val Fave_ID = "FAVE"

const val Bateriku_ID = "BATERIKU"
const val Bateriku = "BateriKu"
const val Bateriku_TAG = "Bateriku"
const val Matchroom = "Matchroom"
const val Matchroom_ID = "MATCHROOM"
const val Matchroom_TAG = "Matchroom"
const val Flight = "Flight"
const val Flight_TAG = "Flight"
const val Flight_ID = "FLIGHT"
const val Coolblog_ID = "COOLBLOG"
const val Coolblog = "Coolblog"
const val Coolblog_TAG = "Coolblog"

const val Auto_Insurance_ID = "AUTO_INSURANCE"
const val Auto_Insurance_TAG = "Insurance"
const val Auto_Insurance = "CarInsure"

const val Bills_ID = "PAYBILLS"
const val Bills_TAG = "Bills"
const val Bills = "Bills"

const val Easybook_ID = "EASYBOOK"
const val Easybook_TAG = "Easybook"
const val Easybook = "Easybook"
const val JomBeli_ID = "JOMBELI"
const val JomBeli_TAG = "JomBeli"
const val JomBeli = "JomBeli"

const val ZUSCoffee = "ZUS Coffee"
const val ZUSCoffee_ID = "ZUSCOFFEE"
const val ZUSCoffee_TAG = "ZUSCoffee"
const val KLIAEkspres_ID = "KLIAEKSPRES"
const val KLIAEkspres_TAG = "KLIA Ekspres"
const val KLIAEkspres = "KLIA Ekspres"
const val Klook_ID = "KLOOK"
const val Klook_TAG = "Klook"
const val Klook = "Klook"

/**
 * GoCredit_TAG and GoCredit differ only in letter case, so equals treats them as different unless
 * ignoreCase is passed. The ID spells the word a third way.
 */
const val GoCredit_ID = "GOKREDIT"
const val GoCredit_TAG = "GoKredit"
const val GoCredit = "GOKredit"
/**
 * Among the consolidated sets, the Toll and Insurances display texts are new.
 * CONSOLIDATED_PREPAID, ConsolidatedGOinvest and ConsolidatedMerchant each equal an earlier
 * display value, so only their _ID or _TAG tells a consolidated entry apart from the standalone
 * one.
 */
const val ConsolidatedToll_ID = "CONSOLIDATED_TOLL"
const val ConsolidatedToll = "Toll"
const val ConsolidatedToll_TAG = "Consolidated_Toll"

const val ConsolidatedParking = "Parking"
const val ConsolidatedParking_ID = "CONSOLIDATED_PARKING"
/**
 * ConsolidatedParking_TAG equals its ID. The other consolidated tags are mixed-case words joined
 * by an underscore. ConsolidatedParking itself holds the same text as Parking and PARKING_TAG
 * below.
 */
const val ConsolidatedParking_TAG = "CONSOLIDATED_PARKING"

const val CONSOLIDATED_INSURANCES_ID = "CONSOLIDATED_INSURANCES"
const val CONSOLIDATED_INSURANCES_TAG = "Consolidated_Insurances"
const val CONSOLIDATED_INSURANCES = "GOprotect"

const val CONSOLIDATED_PREPAID_ID = "CONSOLIDATED_PREPAID"
const val CONSOLIDATED_PREPAID_TAG = "Consolidated_Prepaid"
const val CONSOLIDATED_PREPAID = "Prepaid"

const val ConsolidatedGOinvest_ID = "CONSOLIDATED_GOINVEST"
const val ConsolidatedGOinvest_TAG = "Consolidated_GOinvest"
const val ConsolidatedGOinvest = "GOinvest"


const val ConsolidatedMerchant_ID = "CONSOLIDATED_MERCHANT"
const val ConsolidatedMerchant_TAG = "Consolidated_Merchant"
const val ConsolidatedMerchant = "My Business"

const val Balance_ID = "BALANCE"
const val Balance_TAG = "Balance"
const val GOEMAS_ID = "GOEMAS"
const val GOEMAS_TAG = "GOEMAS"
const val GOEMAS = "e-Mas"
const val KKMart_ID = "KKMART"
const val KKMart_TAG = "KKMart"
const val KKMart = "KK Mart"

const val Senheng = "Senheng"
const val Senheng_ID = "SENHENG"
const val Senheng_TAG = "Senheng"

const val Donation = "Donation"
const val Donation_ID = "DONATION"
const val Donation_TAG = "Donation"

const val Marrybrown = "Marrybrown"
const val Marrybrown_ID = "MARRYBROWN"
const val Marrybrown_TAG = "Marrybrown"

/**
 * Converter_ID is a lone key with no tag or display string.
 */
const val Converter_ID = "CONVERTER"

const val Lazada_ID = "LAZADA"
const val Lazada_TAG = "Lazada"
const val Lazada = "Lazada"


const val VisaCard_ID = "VISACARD"
const val VisaCard_TAG = "VisaCard"
const val VisaCard = "Visa Card"

/**
 * ConsolidatedBills holds the same text as Bills and Bills_TAG, so only ConsolidatedBills_ID and
 * its tag separate it from the plain bills entry.
 */
const val ConsolidatedBills = "Bills"
const val ConsolidatedBills_ID = "CONSOLIDATED_BILLS"
const val ConsolidatedBills_TAG = "Consolidated_Bills"
const val GoCar_ID = "GOCAR"
const val GoCar_TAG = "GoCar"
const val GoCar = "GoCar"
const val Trevo_ID = "TREVO"
const val Trevo_TAG = "Trevo"
const val Trevo = "Trevo"
const val Sohoj_ID = "SOHOJ"
const val Sohoj_TAG = "Sohoj"
const val Sohoj = "Sohoj"

const val TEALIVE_ID = "TEALIVE"
const val TEALIVE_TAG = "Tealive"
const val TEALIVE = "Tealive"

const val SHELL_ID = "SHELL"
const val SHELL_TAG = "Shell"
const val SHELL = "Shell"
const val Watsons_ID = "WATSONS"
const val Watsons_TAG = "Watsons"
const val Watsons = "Watsons"

const val ParkingM_ID = "PARKINGM"
const val ParkingM_TAG = "ParkingM"
const val ParkingM = "ParkingM"
const val Tenang_ID = "TENANG"
const val Tenang_TAG = "Tenang"
const val Tenang = "Tenang"
const val RFID_ID = "RFID"
const val RFID_TAG = "RFID"
const val RFID = "RFID"
const val DeviceCare_ID = "DEVICECARE"
const val DeviceCare_TAG = "DeviceCare"
const val DeviceCare = "DeviceCare"
/**
 * The parking family shares the display word Parking with PARKING_TAG and ConsolidatedParking. The
 * QR and LPR variants put their words in a different order in the ID than in the TAG, for example
 * PARKINGQR against QR_PARKING. StreetParking is a display string with no key.
 */
const val PARKING_ID = "PARKING"
const val Parking = "Parking"
const val PARKING_QR_ID = "PARKINGQR"
const val PARKING_QR_TAG = "QR_PARKING"
const val ParkingQr = "QR Parking"
const val PARKING_LPR_ID = "PARKINGLPR"
const val PARKING_LPR_TAG = "LPR_PARKING"
const val ParkingLpr = "LPR Parking"
const val PARKING_TAG = "Parking"
const val StreetParking = "Street Parking"
const val ASNB_ID = "ASNB"
const val ASNB_TAG = "ASNB"
const val ASNB = "ASNB"
const val MotoInsure_ID = "MOTOINSURE"
const val MotoInsure_TAG = "MotoInsure"
const val MotoInsure = "MotoInsure"
const val CIInsure_ID = "CIINSURE"
const val CIInsure_TAG = "CIInsure"
const val CIInsure = "Insure360"

/**
 * SafeTrip_ID keeps an underscore inside its value, as MyPolicies_ID does below, while most IDs
 * run their words together; both must be matched exactly as written.
 */
const val SafeTrip_ID = "SAFE_TRIP"
const val SafeTrip_TAG = "SafeTrip"
const val SafeTrip = "SafeTrip"
const val Prestomall_ID = "PRESTOMALL"
const val Prestomall_TAG = "Prestomall"
const val Prestomall ="Presto"

const val AplusRewards_ID = "APLUSREWARDS"
const val AplusRewards_TAG = "A+ Rewards"
const val AplusRewards = "A+ Rewards"

const val BPHealthcare_ID = "BPHEALTHCARE"
const val BPHealthcare_TAG = "BPHealthcare"
const val BPHealthcare = "BP Healthcare"

const val BonusLink_ID = "BONUSLINK"
const val BonusLink_TAG = "BonusLink"
const val BonusLink = "BonusLink"

const val CASH_FLOW_ID = "CASHFLOW"
const val CASH_FLOW_TAG = "CASHFLOW"
const val CASH_FLOW = "CASH FLOW"

const val CTOS_ID = "CTOS"
const val CTOS_TAG = "CTOS"
const val CTOS = "CTOS Report"

const val Carsome_ID = "CARSOME"
const val Carsome_TAG = "Carsome"
const val Carsome = "Carsome"

const val DeliverEat_ID = "DELIVEREAT"
const val DeliverEat_TAG = "DeliverEat"
const val DeliverEat = "DeliverEat"

const val FunNow_ID = "FUNNOW"
const val FunNow_TAG = "FunNow"
const val FunNow = "FunNow"

const val GOremit_ID = "GOREMIT"
const val GOremit_TAG = "GOremit"
const val GOremit = "GOremit"

const val KKDay_ID = "KKDAY"
const val KKDay_TAG = "KKDAY"
const val KKDay = "kkday"

const val Kyochon_ID = "KYOCHON"
const val Kyochon_TAG = "Kyochon"
const val Kyochon = "Kyochon"

const val MICRO_LENDING_ID = "MICROLENDING"
const val MICRO_LENDING_TAG = "MICROLENDING"
/**
 * The display text of Micro_Lending shares no word with its ID or TAG, which are equal to each
 * other.
 */
const val Micro_Lending = "GOpinjam"

const val Movies_ID = "MOVIES"
const val Movies_TAG = "Movies"
const val Movies = "Movies"

const val MyPolicies_ID = "MY_POLICIES"
const val MyPolicies_TAG = "MyPolicies"
const val MyPolicies = "My Policies"

const val MyTukar_ID = "MYTUKAR"
const val MyTukar_TAG = "myTukar"
const val MyTukar = "myTukar"

const val SafeHome_ID = "SAFEHOME"
const val SafeHome_TAG = "SafeHome"
const val SafeHome = "SafeHome"

const val Setel_ID = "SETEL"
const val Setel_TAG = "Setel"
const val Setel = "Setel"

/**
 * TAPSECURE has only an ID and a TAG, which hold the same value, and no display string.
 */
const val TAPSECURE_ID = "TAPSECURE"
const val TAPSECURE_TAG = "TAPSECURE"

/**
 * The last set follows the usual pattern: an upper-case ID, and a tag and display string that are
 * equal to each other.
 */
const val TheLorry_ID = "THELORRY"
const val TheLorry_TAG = "TheLorry"
const val TheLorry = "TheLorry"
