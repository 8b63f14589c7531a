/*
 * Holds dialog display data; title and positive text are required, and the other fields stay null
 * unless set. The companion build runs a configuration block on a Builder, then copies its fields
 * into the dialog.
 */
package my.com.dorrevia.common.model

class DataDialog(
    val title: String,
    val subTitle: String?,
    val viewId: Int?,
    val positiveText: String?,
    val negativeText: String?,
    val headImage: Int?
) {

    /**
     * Copies the builder's current values, so changing the builder after build does not alter this
     * dialog.
     */
    private constructor(builder: Builder) : this(
        builder.title,
        builder.subTitle,
        builder.viewId,
        builder.positiveText,
        builder.negativeText,
        builder.headImage
    )

    class Builder(val title: String, var positiveText: String) {
        var subTitle: String? = null
        var viewId: Int? = null
        var negativeText: String? = null
        var headImage: Int? = null

        fun build() = DataDialog(this)
    }

    companion object {

        fun build(title: String, positiveText: String, block: Builder.() -> Unit): DataDialog {
            val builder = Builder(title, positiveText)
            block(builder)
            return builder.build()
        }
    }
}
