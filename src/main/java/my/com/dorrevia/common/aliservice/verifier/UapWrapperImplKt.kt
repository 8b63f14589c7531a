/*
 * Names the bundled UI config archive, used as both asset and filesDir file name.
 */
@file:JvmName("UapWrapperImplKt")

package my.com.dorrevia.common.aliservice.verifier

const val uiConfigName: String = "DrabelioUIConfig20230130.zip"
