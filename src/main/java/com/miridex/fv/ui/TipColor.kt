package com.miridex.fv.ui

/**
 * Colour class of a detection tip: FaceAuthScreen maps it to the hint colour and the oval's border.
 * ERROR and DEFAULT reset the capture progress; NORMAL and SUCCESS keep it.
 */
enum class TipColor {
    ERROR,
    DEFAULT,
    NORMAL,
    SUCCESS
}
