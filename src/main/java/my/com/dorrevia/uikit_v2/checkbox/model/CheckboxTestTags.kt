package my.com.dorrevia.uikit_v2.checkbox.model

/**
 * Test tags for the checkbox
 * @param checkboxTestTag Test tag for the checkbox
 * @param textTestTag Test tag for the text
 * @param errorTextTag Test tag for the error text
 */
data class CheckboxTestTags(
    val checkboxTestTag: String = "checkBoxTestTag",
    val textTestTag: String = "textTestTag",
    val errorTextTag: String = "errorTextTag",
)
