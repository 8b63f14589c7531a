/*
 * Defines what a container page provides: enter, hide, pause and resume callbacks, plus access to
 * its activity, URIs and start parameters.
 */
package my.com.dorrevia.webView

import android.app.Activity
import android.os.Bundle

interface ContainerPage {

    fun enter()
    fun hide()
    fun pause()
    fun resume()

    fun getActivity(): Activity?
    fun getPageURI(): String?
    fun getStartParams(): Bundle?
    fun getOriginalURI(): String?
}
