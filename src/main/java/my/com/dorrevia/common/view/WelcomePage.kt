package my.com.dorrevia.common.view

import androidx.annotation.DrawableRes
import java.io.Serializable

/** One page of a WelcomeActivity guide: its picture, title and tip. */
data class WelcomePage(
    @DrawableRes val image: Int,
    val title: String,
    val tip: String,
) : Serializable
