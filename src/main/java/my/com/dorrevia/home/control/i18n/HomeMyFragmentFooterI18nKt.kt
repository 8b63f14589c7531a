/*
 * Holds the footer licence translation key under a fixed JVM class name.
 */
@file:JvmName("HomeMyFragmentFooterI18nKt")

package my.com.dorrevia.home.control.i18n

const val HOME_MY_FOOTER_LICENSE = "home.my.footer.license"
