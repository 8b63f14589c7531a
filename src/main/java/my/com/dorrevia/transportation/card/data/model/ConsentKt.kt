/*
 * Classifies consent combinations; mixed Boolean values match none of the three, nor do both true
 * with a non-empty tngPlusConsent.
 */
@file:JvmName("ConsentKt")

package my.com.dorrevia.transportation.card.data.model

fun Consent.noAllConsent(): Boolean =
    !tollAutoDeductConsent &&
        !tngCardDataSharingConsent &&
        tngPlusConsent.isNullOrEmpty()

/**
 * Differs from noAllConsent only on tngPlusConsent, so the two never both hold.
 */
fun Consent.noPayDirectConsent(): Boolean =
    !tollAutoDeductConsent &&
        !tngCardDataSharingConsent &&
        !tngPlusConsent.isNullOrEmpty()

fun Consent.noTngPlusConsent(): Boolean =
    tollAutoDeductConsent &&
        tngCardDataSharingConsent &&
        tngPlusConsent.isNullOrEmpty()
