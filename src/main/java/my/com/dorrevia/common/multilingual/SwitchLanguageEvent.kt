/*
 * Wraps a single TNGLanguageEnumType value, fixed at construction, so it can be passed around as
 * an event.
 */
package my.com.dorrevia.common.multilingual

class SwitchLanguageEvent(val language: TNGLanguageEnumType)
