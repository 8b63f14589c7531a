/*
 * Translates text for picking a security question, both the fixed page title and caller-supplied
 * batches of keys.
 */
package my.com.dorrevia.user.multilang

import my.com.dorrevia.common.multilingual.translate

class SelectQuestionMultiLangProvider {
    val sQATitle: String
        get() = translate(
            "sqa.title.select_question",
            my.com.dorrevia.user.R.string.SelectQuestion
        )

    /**
     * Pairs keys with defaults by position, so keys [a, b] with defaults [x, y] give translate(a,
     * x) then translate(b, y); a defaults array shorter than keys throws when the index runs past
     * its end.
     */
    fun getStrings(keys: Array<String>, defaults: Array<String>): List<String> {
        var index = 0
        return keys.map {
            translate(it, defaults[index++])
        }
    }
}
