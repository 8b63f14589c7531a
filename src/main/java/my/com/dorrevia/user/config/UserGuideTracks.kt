/*
 * Defines SPM ids for the intro slider, each formed by appending a suffix to GUIDE_PAGE.
 */
package my.com.dorrevia.user.config

val GUIDE_PAGE = "TNGAPP.REGISTRATION.INTRO_SLIDER"

/**
 * For example, this resolves to TNGAPP.REGISTRATION.INTRO_SLIDER.Login.
 */
val GUIDE_LOGIN_CLICK = "$GUIDE_PAGE.Login"

val GUIDE_SIGNUP_CLICK = "$GUIDE_PAGE.Signupbtn"

val GUIDE_MULTILANG_CLICK = "$GUIDE_PAGE.MultiLangBtn"

val GUIDE_IMAGE_1 = "$GUIDE_PAGE.Image1"

val GUIDE_IMAGE_2 = "$GUIDE_PAGE.Image2"

val GUIDE_IMAGE_3 = "$GUIDE_PAGE.Image3"

val GUIDE_IMAGE_4 = "$GUIDE_PAGE.Image4"

val GUIDE_IMAGE_5 = "$GUIDE_PAGE.Image5"
