/*
 * Gives web view code a launcher for starting intents for a result.
 */
package my.com.dorrevia.common.verify3ds.view

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

interface WebContainerDelegate {
    fun getLauncher(): ActivityResultLauncher<Intent>
}
