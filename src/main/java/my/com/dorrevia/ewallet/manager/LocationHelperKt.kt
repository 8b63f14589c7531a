/*
 * Business-type identifiers; LocationHelper matches BIZ_GO_YANG to choose GoYang dialog texts.
 */
@file:JvmName("LocationHelperKt")

package my.com.dorrevia.ewallet.manager

public const val BIZ_GO_YANG = "go-yang"
public const val TAG_BIZ_GO_YANG = "tag_goyang"
