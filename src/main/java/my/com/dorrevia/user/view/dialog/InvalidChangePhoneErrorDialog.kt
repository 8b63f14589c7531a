package my.com.dorrevia.user.view.dialog

/**
 * Keys used to look up translations; each is paired with a bundled string resource that acts as
 * fallback.
 */
internal const val LOCAL_CHANGE_INTERNAL_TITLE = "international.mobilenotsupported.my.title"
internal const val LOCAL_CHANGE_INTERNAL_CONTENT = "international.mobilenotsupported.my.body"
internal const val INTERNAL_CHANGE_LOCAL_TITLE = "international.mobilenotsupported.international.title"
internal const val INTERNAL_CHANGE_LOCAL_CONTENT = "international.mobilenotsupported.international.body"

/**
 * Both directions map to the same item, title and CTA keys, so changing one key's value changes
 * both dialogs.
 */
internal const val LOCAL_CHANGE_INTERNAL_SUB_BODY_ITEM1 = "international.mobilenotsupported.banner_body.accMYorSG"
internal const val LOCAL_CHANGE_INTERNAL_SUB_BODY_ITEM2 = "international.mobilenotsupported.accInternational"
internal const val INTERNAL_CHANGE_LOCAL_SUB_BODY_ITEM1 = "international.mobilenotsupported.banner_body.accMYorSG"
internal const val INTERNAL_CHANGE_LOCAL_SUB_BODY_ITEM2 = "international.mobilenotsupported.accInternational"
internal const val LOCAL_CHANGE_INTERNAL_SUB_BODY_TITLE = "international.mobilenotsupported.banner_title.howitworks"
internal const val INTERNAL_CHANGE_LOCAL_SUB_BODY_TITLE = "international.mobilenotsupported.banner_title.howitworks"
internal const val LOCAL_CHANGE_INTERNAL_SUB_BODY_CTA = "international.mobilenotsupported.banner_cta.viewcountrytypes"
internal const val INTERNAL_CHANGE_LOCAL_SUB_BODY_CTA = "international.mobilenotsupported.banner_cta.viewcountrytypes"
/**
 * LOCAL_CHANGE_INTERNAL_OK has the same value as the literal key that both I18n classes pass for
 * the OK button.
 */
internal const val LOCAL_CHANGE_INTERNAL_OK = "international.mobilenotsupported.cta.ok"
