/*
 * Contract for an input field view. It exposes its hints, edit text, side and bottom texts,
 * trailing image, container and inline message area.
 */
package com.torlador.uikitsdk.view

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import my.com.dorrevia.ewallet.commonui.edittext.PlaceHolderEditText

interface InputView {
    val topLeftHint: TextView

    val centerRightImageView: ImageView

    val containerInput: ConstraintLayout

    val centerEditText: PlaceHolderEditText

    val centerHint: TextView

    val centerLeftTextView: TextView
    val centerRightTextView: TextView
    val bottomLeftTextView: TextView
    val bottomRightTextView: TextView

    val inlineMessageView: RelativeLayout
}
