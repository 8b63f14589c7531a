package my.com.dorrevia.funding.cbr.common.rpc.bean

class CBRProxyItem : CBRAmcsItem(), ICbrSelectItem {
    var code = ""

    /**
     * Must run once after code and the name fields are set. A second call appends the code again,
     * because displayName is then already suffixed.
     */
    fun init() {
        val i18n = i18n
        // Without a code only the translated name is shown
        displayName = i18n.takeIf { code.isBlank() } ?: "$i18n - $code"
    }

    override fun valueCode() = code

    override fun showAbleName() = displayName

    override fun enable() = true

}
