/*
 * Builds and launches Android share sheets for text and images. Bitmaps are saved as PNG files in
 * app storage and turned into content URIs, either through FileProvider or BitmapUtils, before
 * being attached to a ShareCompat chooser. Remote images are first loaded through ImageLoadUtils
 * into a Glide target, then saved and shared. getShareIntent builds a chooser that hides
 * activities whose package name contains a given string, using the platform exclusion extra on
 * Android 7.0+ and per-activity labeled intents on older versions.
 */
package my.com.dorrevia.common.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.LabeledIntent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.ewallet.library.utils.FileUtils
import java.io.File

object ShareUtils {

    fun getIntntBuilder(context: Context): ShareCompat.IntentBuilder {
        return ShareCompat.IntentBuilder(context)
    }

    /**
     * Writes the bitmap as a timestamped PNG in the app's external Pictures directory and returns
     * a FileProvider URI whose authority is applicationId plus ".fileprovider". Any failure,
     * including missing storage, is logged and yields null.
     */
    fun getLocalBitmapUri(context: Context, bmp: Bitmap?): Uri? {
        var bmpUri: Uri? = null
        try {
            // Use methods on Context to access package-specific directories on external storage.
            val file = File(
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "share_panel_" + System.currentTimeMillis() + ".png"
            )
            // A null bitmap throws here; the catch below turns that into a null result.
            FileUtils.saveImageFile(bmp!!, file)
            bmpUri = FileProvider.getUriForFile(
                context,
                ClientHelper.getTngBuildConfig().applicationId + ".fileprovider", file
            )
        } catch (e: Exception) {
            LogUtils.e(e, true)
        }
        return bmpUri
    }

    /**
     * filter component whose package contains filterComponent and get the share intent
     */
    fun getShareIntent(
        context: Context,
        intent: Intent,
        filterComponent: String,
        chooserTitle: CharSequence? = null
    ): Intent? {
        // Matching below is a substring test on the package name: filter "com.example" excludes
        // activities of both "com.example" and "com.example.lite", and an empty filter excludes
        // every package.
        val resInfo = context.packageManager.queryIntentActivities(intent, 0)
        var activityInfo: ActivityInfo
        val components: MutableSet<ComponentName> = HashSet()
        for (ri in resInfo) {
            activityInfo = ri.activityInfo
            LogUtils.i("activityInfo  packageName = " + activityInfo.packageName)
            val name = ComponentName(
                activityInfo.packageName, activityInfo.name
            )
            if (activityInfo.packageName.contains(filterComponent)) {
                components.add(name)
            }
        }
        //android 7.0及以上可直接用自带的方法来剔除组件
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On Android 7.0+ the chooser wraps the original intent and the system omits the
            // collected components.
            Intent.createChooser(intent, chooserTitle).putExtra(
                Intent.EXTRA_EXCLUDE_COMPONENTS,
                components.toTypedArray()
            )
        } else { //6.0及以下手动剔除
            if (resInfo.isNotEmpty()) {
                val labeledIntents = mutableListOf<LabeledIntent>()
                // Below 7.0, each remaining activity gets its own copy of the intent pinned to its
                // package and component, labeled with the resolver's label resource and icon.
                for (ri in resInfo) {
                    activityInfo = ri.activityInfo
                    if (components.contains(
                            ComponentName(
                                activityInfo.packageName, activityInfo.name
                            )
                        )
                    ) {
                        continue
                    }

                    val targetedIntent = Intent(intent)
                    targetedIntent.setPackage(activityInfo.packageName)
                    targetedIntent.component =
                        ComponentName(activityInfo.packageName, activityInfo.name)
                    labeledIntents.add(
                        LabeledIntent(
                            targetedIntent,
                            activityInfo.packageName,
                            ri.labelRes,
                            ri.icon
                        )
                    )
                }
                // On API 23 the chooser wraps an empty Intent and every labeled intent goes into
                // EXTRA_INITIAL_INTENTS. On API 22 and below the first labeled intent becomes the
                // chooser target and the rest become initial intents, so an empty list returns
                // null.
                val shareIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    Intent.createChooser(Intent(), chooserTitle)
                else if (labeledIntents.isEmpty())
                    return null
                else
                    Intent.createChooser(labeledIntents.removeAt(0), chooserTitle) // API 22-

                if (null == shareIntent) return null

                shareIntent.putExtra(
                    Intent.EXTRA_INITIAL_INTENTS,
                    labeledIntents.toTypedArray()
                )
                return shareIntent
            }

            // Reached when no activity resolves the intent.
            return null
        }
    }

    /**
     * Saves into internal filesDir under a timestamped name with a png extension; BitmapUtils
     * decides how the URI is produced.
     */
    fun saveBitmapLocally(context: Context, resource: Bitmap): Uri? {
        return BitmapUtils.saveBitmapLocally(
            context,
            resource,
            context.filesDir,
            "share_image_" + System.currentTimeMillis(),
            "png"
        )
    }

    fun shareImage(context: Context, resource: Bitmap, text: String = "") {
        // If saving fails, the chooser still opens with a null stream.
        return shareImageWithUri(context, saveBitmapLocally(context, resource), text)
    }

    fun shareImageWithUri(context: Context, uri: Uri?, text: String) {
        getIntntBuilder(context).setType("image/png")
            .setStream(uri)
            .setText(text)
            .startChooser()
    }

    fun shareText(context: Context, text: String, title: String = "") {
        try {
            val builder = getIntntBuilder(context).setType("text/plain").setText(text)
            if (title.isNotEmpty()) {
                builder.setChooserTitle(title)
            }
            val shareIntent = builder.createChooserIntent()
                .addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            context.startActivity(shareIntent)
        } catch (ex: Exception) {
            LogUtils.e(ex)
        }
    }

    fun shareImage(context: Context, imageUrl: String, text: String) {

        // Glide's disk cache is not used for this load, so each share fetches the image anew.
        ImageLoadUtils.intoTarget(
            context,
            imageUrl,
            DiskCacheStrategy.NONE,
            object : CustomTarget<Bitmap?>() {

                override fun onLoadCleared(placeholder: Drawable?) {
                    LogUtils.i("onLoadCleared")
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    val uri = saveBitmapLocally(context, resource)
                    // A failed save shares nothing here, unlike shareImage with a Bitmap.
                    if (uri != null) {
                        shareImageWithUri(context, uri, text)
                    }
                }

            })

    }
}
