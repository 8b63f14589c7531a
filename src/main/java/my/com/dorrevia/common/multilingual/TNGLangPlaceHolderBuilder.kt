/*
 * Fills numbered placeholders in a text with values in the order they were added.
 */
package my.com.dorrevia.common.multilingual

class TNGLangPlaceHolderBuilder {

    /**
     * Index of the next placeholder. The first value fills $$$0$$$, the second fills $$$1$$$, and
     * so on.
     */
    private var count = 0
    private var map: HashMap<String, String> = hashMapOf()

    //要用空构造函数，在使用的时候尽可能的使用apply函数
    constructor()

    constructor(msg: String?) {
        addPlaceHolderText(msg)
    }

    private fun replaceLanguagePlaceHolder(
        origin: String,
        placeHolderList: Map<String, String>
    ): String {
        var temp = origin
        for (item in placeHolderList) {
            // Every occurrence of each key is replaced, matching case. A key that does not appear
            // in origin leaves it unchanged.
            temp = temp.replace(item.key, item.value, false)
        }
        return temp
    }


    fun addPlaceHolderText(msg: String?): TNGLangPlaceHolderBuilder {
        val key = "$\$\$$count$\$\$"
        // A null message still takes a slot and becomes empty text, so later values keep their
        // indices.
        val value = msg ?: ""
        map[key] = value
        count++
        return this
    }


    fun build(origin: String): String {
        return replaceLanguagePlaceHolder(origin, map)
    }


}
