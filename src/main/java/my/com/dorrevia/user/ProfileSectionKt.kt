/*
 * Holds the key for the selected profile tab. JvmName fixes the Java facade class name as
 * ProfileSectionKt.
 */
@file:JvmName("ProfileSectionKt")

package my.com.dorrevia.user

const val PROFILE_SELECTED_TAB = "profile_select_tab"
