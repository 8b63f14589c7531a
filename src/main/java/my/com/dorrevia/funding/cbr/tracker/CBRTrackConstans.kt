/*
 * Holds string constants for tracking the cross-border transfer screens, in four groups:
 * dot-separated event keys, click names, page view ids, and a few plain names. Nothing here
 * computes anything; each value is a compile-time literal that callers inline, so editing a value
 * changes what gets reported from then on. The event keys form a tree in which a child key is its
 * parent key plus one more dot segment. Click names and view ids are standalone words with no
 * shared prefix.
 */
package my.com.dorrevia.funding.cbr.tracker

//DNCB跨境交易
const val TNGAPP_TRANSFER_DNCB_DUITNOWCBSG = "TNGAPP.TRANSFER.DNCB.DuitNowCBSG"
/**
 * Event key values sit under two roots, TNGAPP.TRANSFER.DNCB and TNGAPP.DNCB. A constant's name
 * mostly follows its value's segments, but go by the value.
 */
const val TNGAPP_TRANSFER_DNCB_TRANSFER_TO = "TNGAPP.TRANSFER.DNCB.TransferTo"
/**
 * This key and the next each extend TNGAPP_DNCB_SUMMARYPAGE by one segment:
 * "TNGAPP.DNCB.SummaryPage" plus ".TransactionSuccessful". They are separate literals, so changing
 * the parent value does not update them.
 */
const val TNGAPP_DNCB_TRANSFER_SUCCESS = "TNGAPP.DNCB.SummaryPage.TransactionSuccessful"
const val TNGAPP_DNCB_TRANSFER_PENDING = "TNGAPP.DNCB.SummaryPage.TransactionProcessing"
const val TNGAPP_DNCB_BANK_NOT_MATCH = "TNGAPP.DNCB.NameAndBankInfoMismatch"
/**
 * Equals TNGAPP_DNCB_BANK_NOT_MATCH plus ".Try_Again". Suffix spelling and case differ between
 * keys (Try_Again here, TryAgain_Unsuccesful_Transaction under TransactionFailed), so copy each
 * one exactly as written.
 */
const val TNGAPP_DNCB_BANK_NOT_MATCH_TRYAGAIN = "TNGAPP.DNCB.NameAndBankInfoMismatch.Try_Again"
const val TNGAPP_DNCB_COUNTRY_OFFLINE_ERROR = "TNGAPP.DNCB.RecipientCountryOffline"
/**
 * The GORemitEntryPoint keys are numbered 1 to 6 across parent keys: 1 and 2 under
 * TNGAPP.TRANSFER.DNCB, 3 under ForeignerIneligible, 4 under NameAndBankInfoMismatch, 5 under
 * SanctionFail and 6 under RecipientCountryOffline. The click names further down carry the same
 * numbers.
 */
const val TNGAPP_DNCB_FOREIGNERINELIGIBLE_GOREMIT_ENTRYPOINT3_CB = "TNGAPP.DNCB.ForeignerIneligible.GORemitEntryPoint3CB"
const val TNGAPP_DNCB_COUNTRY_OFFLINE_ENTRYPOINT6_CB = "TNGAPP.DNCB.RecipientCountryOffline.GORemitEntryPoint6CB"
const val TNGAPP_DNCB_TRANSACTION_FAILED = "TNGAPP.DNCB.TransactionFailed"
const val TNGAPP_DNCB_TRASNFERLEAVECONFIRMATION = "TNGAPP.DNCB.TrasnferLeaveConfirmation"
const val TNGAPP_DNCB_TRASNFERLEAVECONFIRMATION_NO = "TNGAPP.DNCB.TrasnferLeaveConfirmation.No"
const val TNGAPP_DNCB_TRASNFERLEAVECONFIRMATION_YES = "TNGAPP.DNCB.TrasnferLeaveConfirmation.Yes"
const val TNGAPP_DNCB_TRANSACTION_FAILED_TRYAGAIN = "TNGAPP.DNCB.TransactionFailed.TryAgain_Unsuccesful_Transaction"
const val TNGAPP_DNCB_RPP_DOWN = "TNGAPP.DNCB.RPPServiceUnavailable"
const val TNGAPP_DNCB_BANK_NOT_MATCH_GOREMIT_ENTRYPOINT4_CB = "TNGAPP.DNCB.NameAndBankInfoMismatch.GORemitEntryPoint4CB"
const val TNGAPP_TRANSFER_FOREIGNER_INELLIGIBLE = "TNGAPP.TRANSFER.ForeignerInelligible"
const val TNGAPP_DNCB_SANCTIONFAIL_ERROR = "TNGAPP.DNCB.SanctionFail"
const val TNGAPP_DNCB_SANCTIONFAIL_ENTRYPOINT5_CB = "TNGAPP.DNCB.SanctionFail.GORemitEntryPoint5CB"
/**
 * This value and the next are the same string, so anything sent under either name is reported
 * identically.
 */
const val TNGAPP_DNCB_TRANSFETLIMITEXCEEDED = "TNGAPP.DNCB.TransfetLimitExceeded"
const val TNGAPP_DNCB_TRANSFETLIMIT_EXCEEDED = "TNGAPP.DNCB.TransfetLimitExceeded"
const val TNGAPP_DNCB_TRANSFERADDITIONALDETAILSERROR = "TNGAPP.DNCB.TransferAdditionalDetailsError"
const val TNGAPP_DNCB_TRANSFERADDITIONALDETAILSERROR_NEXTTRANSFER = "TNGAPP.DNCB.TransferAdditionalDetailsError.Next_transfer"
const val TNGAPP_DNCB_TRANSFERADDITIONALDETAILSERROR_RELOADNOW = "TNGAPP.DNCB.TransferAdditionalDetailsError.Reload_Now"
const val TNGAPP_DNCB_TRANSFERADDITIONALDETAILSERROR_EDITAMOUNT = "TNGAPP.DNCB.TransferAdditionalDetailsError.Edit_Amount"
const val TNGAPP_DNCB_FXRATEEXPIRED_ERROR_TRYAGAIN = "TNGAPP.DNCB.FxRateExpired.Try_Again"
const val TNGAPP_DNCB_FXRATE_ERROR_TRYAGAIN = "TNGAPP.DNCB.FXRateError.Try_Again"
const val TNGAPP_DNCB_FXRATEEXPIRED_ERROR = "TNGAPP.DNCB.FxRateExpired"
const val TNGAPP_DNCB_FXRATE_ERROR = "TNGAPP.DNCB.FXRateError"
const val TNGAPP_DNCB_DNCB_FPVNEXTDNCB = "TNGAPP.DNCB.DNCB.FPVNextDNCB"
const val TNGAPP_DNCB_SUMMARYPAGE = "TNGAPP.DNCB.SummaryPage"
const val TNGAPP_DNCB_SUMMARYLEAVECONFIRMATION = "TNGAPP.DNCB.SummaryLeaveConfirmation"
const val TNGAPP_DNCB_SUMMARYPAGE_CONFIRMTRANSFER = "TNGAPP.DNCB.SummaryPage.Confirm_Transfer"
const val TNGAPP_DNCB_SUMMARYLEAVECONFIRMATION_YES = "TNGAPP.DNCB.SummaryLeaveConfirmation.Yes"
const val TNGAPP_DNCB_SUMMARYLEAVECONFIRMATION_NO = "TNGAPP.DNCB.SummaryLeaveConfirmation.No"
const val TNGAPP_TRANSFER_DNCB_GOREMIT_ENTRYPOINT1_CB = "TNGAPP.TRANSFER.DNCB.GORemitEntryPoint1CB"
const val TNGAPP_TRANSFER_DNCB_GOREMIT_ENTRYPOINT2_CB = "TNGAPP.TRANSFER.DNCB.GORemitEntryPoint2CB"
const val TNGAPP_TRANSFER_DNCB_RECIPIENTCOUNTRY = "TNGAPP.TRANSFER.DNCB.RecipientCountry"
const val TNGAPP_TRANSFER_DNCB_TRANSFERPAGENEXTDNCB = "TNGAPP.TRANSFER.DNCB.TransferPageNextDNCB"
const val TNGAPP_TRANSFER_DNCB_INVALID_MOBILENUMBER_OK = "TNGAPP.TRANSFER.DNCB.InvalidMobileNumberOk"
/**
 * The name lacks TRANSFER, but the value sits under the TNGAPP.TRANSFER.DNCB root.
 */
const val TNGAPP_DNCB_FIRSTPARTY_VERIFICATION_DNCB = "TNGAPP.TRANSFER.DNCB.FirstPartyVerificationDNCB"

//dncb event id
const val CT_CLICK_NAME_NO = "no"
/**
 * Click names are bare words without the event-key prefix. The yes and no values are generic, so
 * their text alone does not tie them to one dialog.
 */
const val CT_CLICK_NAME_YES = "yes"
const val CT_CLICK_NAME_GOREMIT_ENTRY_1 = "goRemitEntryPoint1CrossBorder"
const val CT_CLICK_NAME_GOREMIT_ENTRY_2 = "goRemitEntryPoint2CrossBorder"
const val CT_CLICK_NAME_GOREMIT_ENTRY_4 = "goRemitEntryPoint4CrossBorder"
const val CT_CLICK_NAME_GOREMIT_ENTRY_5 = "goRemitEntryPoint5CrossBorder"
const val CT_CLICK_NAME_GOREMIT_ENTRY_6 = "goRemitEntryPoint6CrossBorder"
const val CT_CLICK_NAME_CONFIRM_TRANSFER = "confirmTransfer"
/**
 * The value is just "next" despite EDIT in the name. "EditAmount" below is the only click name
 * that starts with a capital letter.
 */
const val CT_CLICK_NAME_EDIT_NEXT = "next"
const val CT_CLICK_NAME_GOREMIT_ENTRY_3 = "goRemitEntryPoint3CrossBorder"
const val CT_CLICK_NAME_COUNTRY_SELECT = "countrySelectionCrossBorder"
const val CT_CLICK_NAME_TRY_AGAIN = "tryAgain"
const val CT_CLICK_NAME_TRANSFER_METHOD = "transferMethod"
const val CT_CLICK_NAME_EDIT_RELOADNOW = "reloadNow"
const val CT_CLICK_NAME_EDIT_AMOUNT = "EditAmount"

//dncb page id
const val CT_VIEW_CONFIRM = "DuitNowCrossBorderSummaryView"
/**
 * View ids differ in the case of their first letter. This one and most others begin with lowercase
 * duitNow, while CT_VIEW_CONFIRM and CT_VIEW_INVALID_NUMBER begin with DuitNow, and string
 * equality treats these as different.
 */
const val CT_VIEW_EDIT = "duitNowCrossBorderTransferDetailsView"
const val CT_VIEW_EDIT_ERROR = "duitNowCrossBorderTransferDetailsErrorView"
const val CT_VIEW_LEAVE_CONFIRM = "duitNowCrossBorderSummaryLeaveConfirmationView"
const val CT_VIEW_LEAVE_EDIT = "duitNowCrossBorderTransferLeaveConfirmationView"
const val CT_VIEW_BANK_VERIFY = "duitNowCrossBorderFirstPartyVerificationView"
const val CT_VIEW_BANK_NOT_MATCH_ERROR = "duitNowCrossBorderInfoMismatchErrorView"
const val CT_VIEW_INVALID_NUMBER = "DuitNowCrossBorderInvalidNumberErrorView"
const val CT_VIEW_FXRATE_EXPIRED_ERROR = "duitNowCrossBorderFXRateExpiredErrorView"
const val CT_VIEW_COUNTRY_OFFLINE_ERROR = "duitNowCrossBorderRecipientCountryOfflineErrorView"
const val CT_VIEW_FX_RATE_ERROR = "duitNowCrossBorderFXRateErrorView"
const val CT_VIEW_INELLIGIBLE_ERROR = "duitNowCrossBorderForeignerInelligibleErrorView"
/**
 * Unlike the other view ids, this one starts with p2pduitnow rather than duitNowCrossBorder.
 */
const val CT_VIEW_COUNTRY_SELECT = "p2pduitnowCountrySelection"
const val CT_VIEW_LIMIT_ERROR = "duitNowCrossBorderTransferLimitErrorView"
const val CT_VIEW_TRANSFER_PENDING = "duitNowCrossBorderProcessingTransaction"
const val CT_VIEW_TRANSFER_SUCCESS = "duitNowCrossBorderSuccessfulTransaction"
const val CT_VIEW_TRANSFER_FAIL_ERROR = "duitNowCrossBorderTransactionFailedErrorView"
const val CT_VIEW_RPP_ERROR = "duitNowCrossBorderRPPErrorView"
const val CT_VIEW_SANCTIONFAIL_ERROR = "duitNowCrossBorderSanctionFailErrorView"
/**
 * Same value as CT_VIEW_LIMIT_ERROR, so both names report one view id.
 */
const val CT_VIEW_TRANSFERLIMIT_ERROR = "duitNowCrossBorderTransferLimitErrorView"

//dncb name tracking
const val TRANSFER_TO = "TransferTo"
/**
 * This value and the previous one equal the last segment of TNGAPP_TRANSFER_DNCB_RECIPIENTCOUNTRY
 * and TNGAPP_TRANSFER_DNCB_TRANSFER_TO. They are kept as separate literals, so each must be edited
 * on its own.
 */
const val RECIPIENT_COUNTRY = "RecipientCountry"

/**
 * A standalone lower camel case name, with no prefix from either the event keys or the view ids.
 */
const val RECIPIENT_SELECT_BOTTOMSHEET = "recipientSelectBottomSheet"
