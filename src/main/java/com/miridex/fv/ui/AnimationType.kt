/*
 * Declares six animation kinds as constants that UI code can refer to by name.
 */
package com.miridex.fv.ui

enum class AnimationType {
    SWEEP,
    LEFT_ARC,
    RIGHT_ARC,
    EYE_BLINK,
    FLASH,
    COMPLETED
}
