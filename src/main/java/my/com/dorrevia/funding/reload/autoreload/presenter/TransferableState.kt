package my.com.dorrevia.funding.reload.autoreload.presenter

/**
 * Holds a text and whether it is shown.
 * @param text the text held by this state
 * @param visible whether the text is shown; defaults to true when [text] is not blank
 */
class TransferableState(text: String? = null, visible: Boolean = !text.isNullOrBlank()) {
    var text: String? = text

    /**
     * Defaults only at construction; changing text later does not update visible.
     */
    var visible: Boolean = visible
}
