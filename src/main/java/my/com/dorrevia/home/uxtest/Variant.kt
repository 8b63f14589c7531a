/*
 * A named option whose section ids are shown to the audiences assigned to it.
 */
package my.com.dorrevia.home.uxtest

class Variant {
    var id: String = ""

    /**
     * 释义：该变量所对应的试验变量需要展示的元素
     */
    var components: List<String> = listOf()
}
