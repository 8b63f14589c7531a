package my.com.dorrevia.user.multilang

/**
 * These keys are file-private and nothing in this file reads them, so any lookup through them has
 * to be added in this same file.
 */
private const val PASSKEY_LINK_TITLE = "passkey.link.title"
private const val PASSKEY_LINK_CONTENT = "passkey.link.content"
private const val SET_UP_BTN = "passkey.link.setup.btn"

private const val TITLE = "passkey.link.title.passkey"
private const val FAQ = "passkey.link.title.faq"
private const val PASSKEY_BIND_TITLE = "passkey.link.bind.title"
private const val PASSKEY_BIND_SUB_TITLE = "passkey.link.bind.subtitle"
private const val PASSKEY_NOT_BIND_TITLE = "passkey.link.not.bind.title"
private const val PASSKEY_NOT_BIND_SUB_TITLE = "passkey.link.not.bind.subtitle"
private const val PASSKEY_REMOVE_PASSKEY_CTA = "passkey.link.opt.out.remove_cta"
private const val PASSKEY_REMOVE_PASSKEY_HINT = "passkey.link.opt.out.remove_hint"
private const val PASSKEY_REMOVE_PASSKEY_SUCCESS = "passkey.link.opt.out.remove.success"
