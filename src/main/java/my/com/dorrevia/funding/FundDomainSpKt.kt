/*
 * Key fragments and the preferences file name that FundDomainSp joins with ids to build its keys.
 */
package my.com.dorrevia.funding

internal const val KEY_COUNT = "count"

internal const val SP_NAME = "fund_module_sp"

internal const val FILE_SUFFIX = "file"

internal const val TIME_SUFFIX = "time"

internal const val REFERENCE_ID = "referenceId"

internal const val KEY_SCRATCH = "visa_scratch"
