/*
 * Pairs a use case with its remote model name and asset path.
 */
package com.miridex.utility.manager.ml

data class ModelConfig(
    val remoteModelName: String,
    val localModelPath: String,
    val useCase: ModelUseCase,
)
