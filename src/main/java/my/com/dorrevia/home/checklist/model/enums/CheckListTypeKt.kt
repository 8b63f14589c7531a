/*
 * Gates checklist types by region: MFA only in MALAYSIA, every other type everywhere.
 */
package my.com.dorrevia.home.checklist.model.enums

fun CheckListType.isAvailableInRegion(region: Region): Boolean {
    return when(this) {
        CheckListType.MFA -> region == Region.MALAYSIA
        else -> true
    }
}
