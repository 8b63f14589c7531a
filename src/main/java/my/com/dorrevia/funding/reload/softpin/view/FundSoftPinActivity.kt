package my.com.dorrevia.funding.reload.softpin.view

/**
 * Web page for reload PIN merchants. It is private to this file, so other screens cannot reference
 * it.
 */
private const val RELOAD_PIN_MERCHANT_URL = "https://www.reload-pin.example/component/sppagebuilder/?view=page&id=779"
