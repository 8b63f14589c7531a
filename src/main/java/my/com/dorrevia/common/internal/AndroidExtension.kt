/*
 * Extensions that attach one click or long-click listener to several views, and read intent string
 * extras.
 */
package my.com.dorrevia.common.internal

import android.content.Intent
import android.view.View

import my.com.dorrevia.common.util.toValidString

fun View.OnClickListener.batchClick(vararg views: View) {
    for (v in views){
        v.setOnClickListener(this)
    }
}

fun View.OnLongClickListener.batchLongClick(vararg views: View) {
    for (v in views){
        v.setOnLongClickListener(this)
    }
}

/**
 * Passes the nullable extra through toValidString, so callers always get a non-null String.
 */
fun Intent.getValidString(key:String):String{
    return getStringExtra(key).toValidString()
}
