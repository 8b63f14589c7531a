package my.com.dorrevia.ewallet.library.utils

// The TngScreenUtil class is the multifile facade generated for getRealScreenSize in _Screen.kt.
