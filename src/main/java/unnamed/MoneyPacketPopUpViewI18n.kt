/*
 * Holds the text keys for the three money packet popup variants: progress, standard and
 * completion. All three variants share one call-to-action key, and each has its own description
 * and title keys.
 */
package unnamed

private const val MP_POPUP_CTA = "mp.popup.cta.viewcollection"
private const val MP_PROGRESS_POPUP_DESC = "mp.popup.body.completeyourset"
private const val MP_PROGRESS_POPUP_TITLE = "mp.popup.title.newdesignunlocked"
private const val MP_STANDARD_POPUP_DESC = "mp.popup.body.viewcollectionandcompletetheset"
private const val MP_STANDARD_POPUP_TITLE = "mp.popup.title.gongxifacailetshuattogether"
private const val MP_COMPLETION_POPUP_DESC = "mp.popup.body.viewcollectionredeemreward"
private const val MP_COMPLETION_POPUP_TITLE = "mp.popup.title.alldesignsunlocked"
