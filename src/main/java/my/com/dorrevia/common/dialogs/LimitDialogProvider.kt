/*
 * Inflates the limit dialog layout, shows it through DialogHelper with a transparent background
 * and dialog margin, and fills the title, content and close texts from CommonMultiLangProvider.
 * showLimit uses the given message as content. showLimitV2 instead reads title, message and icon
 * from a JSON message, falling back to defaults for empty or unreadable parts. In both, the close
 * button runs the listener and dismisses the dialog, and the returned handle lets callers dismiss
 * it themselves.
 */
package my.com.dorrevia.common.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import app.dialog.DialogHandle
import app.dialog.ToastActionListener
import app.dialog.DialogHelper
import com.alibaba.fastjson.JSON
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.R
import my.com.dorrevia.common.internal.imageloader.ImageLoader
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.optString
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton

@StabilityInferred(parameters = 1)
class LimitDialogProvider {
    companion object {
        @JvmOverloads
        fun showLimit(
                context: Context,
                message: String? = null,
                cancelable: Boolean = true,
                listener: ToastActionListener? = null
        ): DialogHandle {
            val view = LayoutInflater.from(context).inflate(R.layout.common_dialog_limit, null)
            val dlg: DialogHandle =
                    DialogHelper.show(context, view, my.com.dorrevia.ewallet.library.ui.R.drawable.bg_transparent, cancelable, null, R.dimen.dialog_margin)
            val multiProvider = CommonMultiLangProvider()

            view.findViewById<FontTextView>(R.id.tv_dialog_title).text = multiProvider.heaveTraffic
            // A null message falls back to the default content; an empty string is shown as is.
            view.findViewById<FontTextView>(R.id.tv_dialog_content).text =
                    message ?: multiProvider.rateLimitMsgContent

            val button = view.findViewById<CommentBottomButton>(R.id.btn_dialog_limit)
            button.text = multiProvider.commonClose
            button.setOnClickListener {
                // Once dismissed, the dialog is no longer showing, so further taps neither run the
                // listener nor dismiss it again.
                if (dlg.isShowing) {
                    listener?.onAction()
                    dlg.dismiss()
                }
            }
            return dlg
        }

        @JvmOverloads
        fun showLimitV2(
                context: Context,
                message: String? = null,
                cancelable: Boolean = true,
                listener: ToastActionListener? = null
        ): DialogHandle {
            val multiProvider = CommonMultiLangProvider()
            val defTitle = multiProvider.heaveTraffic
            val defMsg = multiProvider.rateLimitMsgContent
            // Title and content start from the defaults, so a failure while reading the JSON keeps
            // them.
            var title: String = defTitle
            var content: String = defMsg
            var icon = ""
            // For example, a plain-text message such as Too many requests fails to parse, which
            // clears the title and leaves the content default and the icon empty. The dialog then
            // shows both defaults and the layout's own image; unlike showLimit, that text is never
            // displayed.
            try{
                val jsonObject = JSON.parseObject(message)
                title = jsonObject.optString("title").translate(defTitle)
                // The try is nested so that a failure reading the message or icon keeps the title
                // already read.
                try {
                    content = jsonObject.optString("message").translate(defMsg)
                    icon = jsonObject.optString("icon").translate("")
                }  catch (e: Exception) {
                    //do nothing
                }
            }catch (e: Exception) {
                title = ""
            }

            val view = LayoutInflater.from(context).inflate(R.layout.common_dialog_limit, null)
            val imageView = view.findViewById<ImageView>(R.id.img_limit_dlg)
            val dlg: DialogHandle =
                    DialogHelper.show(context, view, my.com.dorrevia.ewallet.library.ui.R.drawable.bg_transparent, cancelable, null, R.dimen.dialog_margin)
            // Only a non-empty icon is loaded, with ic_rate_limit as the placeholder.
            if (icon.length > 0) {
                ImageLoader.load(context, icon).placeholder(my.com.dorrevia.uikit_v2.R.drawable.ic_rate_limit).into(imageView)
            }
            // An empty title or content, including the title cleared after a parse failure, falls
            // back to the defaults.
            view.findViewById<FontTextView>(R.id.tv_dialog_title).text = if (title.length == 0) defTitle else title
            view.findViewById<FontTextView>(R.id.tv_dialog_content).text = if (content.length == 0) defMsg else content
            val button = view.findViewById<CommentBottomButton>(R.id.btn_dialog_limit)
            button.text = multiProvider.commonClose
            button.setOnClickListener {
                if (dlg.isShowing) {
                    listener?.onAction()
                    dlg.dismiss()
                }
            }
            return dlg
        }
    }
}
