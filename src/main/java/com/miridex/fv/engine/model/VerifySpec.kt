/*
 * Pairs a check item with required image strings; marked Java Serializable.
 */
package com.miridex.fv.engine.model

import java.io.Serializable

data class VerifySpec(
    val checkItem: String,
    val requiredImages: List<String>,
) : Serializable
