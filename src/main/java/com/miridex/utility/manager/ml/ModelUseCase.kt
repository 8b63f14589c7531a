/*
 * Keys that registerModel and the interpreter cache use to pick a model.
 */
package com.miridex.utility.manager.ml

enum class ModelUseCase {
    BLINK_DETECTION,
    FACE_DETECTION
}
