package my.com.dorrevia.uikit_v2.unittest

/**
 * Test tags of one error screen's parts, each the screen's testTag (when given) followed by the
 * part's name, so two error screens on one page stay apart.
 */
class ErrorScreenTags(testTag: String?) {
    private val prefix = if (testTag.isNullOrEmpty()) "errorScreen" else testTag

    val screen = prefix
    val icon = "${prefix}_icon"
    val title = "${prefix}_title"
    val body = "${prefix}_body"
    val caution = "${prefix}_caution"
    val buttonPositive = "${prefix}_buttonPositive"
    val buttonNegativeDismiss = "${prefix}_buttonNegativeDismiss"
}
