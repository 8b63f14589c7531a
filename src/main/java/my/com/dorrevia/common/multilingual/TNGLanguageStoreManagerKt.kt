/*
 * Gives strings and views shortcuts into TNGLanguageStoreManager for looking up translated copy by
 * key, setting translated text on views, and reapplying typefaces. Each helper forwards to that
 * manager. When only a resource id is given, setMultilingualInView resolves it through the client
 * context first. A null view makes a view helper do nothing. From Java the file is called
 * TNGLanguageStoreManagerKt.
 */
@file:JvmName("TNGLanguageStoreManagerKt")

package my.com.dorrevia.common.multilingual

import android.view.View
import androidx.annotation.StringRes
import com.torlador.uikitsdk.view.FontTextView
import com.torlador.uikitsdk.view.TButton
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton

/**
 * 文案
 */
@ExcludeFromGeneratedJacocoReport
fun String.translate(defaultValue: String?) =
    TNGLanguageStoreManager.getCopyWritingString(this, defaultValue ?: "")

/**
 * 通过R文件中的strxxxId
 */
@ExcludeFromGeneratedJacocoReport
fun String.translate(@StringRes defaultValueId: Int) =
    TNGLanguageStoreManager.getCopyWritingString(
        this,
        defaultValueId
    )

/**
 * 修改view of text 多语言 & 字体
 */
@ExcludeFromGeneratedJacocoReport
fun View?.setStrInMultilingual(key: String, value: String?) {
    // A null receiver skips the call, so no lookup is done.
    this?.run {
        TNGLanguageStoreManager.setStrInMultilingual(key, value.toValidString(), this)
    }
}

/**
 * 修改view of text 多语言 & 字体
 */
@ExcludeFromGeneratedJacocoReport
fun View?.setStrInMultilingual(key: String, @StringRes valueId: Int) {
    // The resource id goes to the manager unresolved, unlike setMultilingualInView(valueId), which
    // resolves the text first.
    this?.run {
        TNGLanguageStoreManager.setStrInMultilingual(key, valueId, this)
    }
}

/**
 * 为view设置多语言文案
 * @receiver View?
 * @param str String
 */
@ExcludeFromGeneratedJacocoReport
fun View?.setMultilingualInView(str: String) {
    if (this == null) return
    TNGLanguageStoreManager.setMultilingualInView(this, str)
}

/**
 * 为view设置多语言文案
 * @receiver View?
 * @param valueId Int
 */
@ExcludeFromGeneratedJacocoReport
fun View?.setMultilingualInView(@StringRes valueId: Int) {
    if (this == null) return
    // The id is resolved with the client's context, so the manager only gets plain text.
    val value = ClientHelper.getClient().context.getString(valueId)
    TNGLanguageStoreManager.setMultilingualInView(this, value)
}

/**
 * 传入view，动态改变字体
 */
@ExcludeFromGeneratedJacocoReport
fun refreshFonts(vararg arr: View?) {
    // A null entry is skipped, so views listed after it are still refreshed.
    for (item in arr) {
        if (null == item) {
            continue
        }
        // A FontTextView is resolved again by its own typeface name. Both button types are set to
        // the fixed "Inter-Medium" face. Any other view type is left unchanged.
        when (item) {
            is FontTextView -> {
                item.setTypeface(TNGLanguageStoreManager.getTypeFace(item.typefaceName))
            }
            is CommentBottomButton -> {
                item.typeface = TNGLanguageStoreManager.getTypeFace("Inter-Medium")
            }
            is TButton -> {
                item.typeface = TNGLanguageStoreManager.getTypeFace("Inter-Medium")
            }
        }
    }
}

@ExcludeFromGeneratedJacocoReport
fun View?.refreshFonts() {
    this?.apply {
        // Calls the vararg refreshFonts with this one view; inside apply, this is the non-null
        // receiver.
        refreshFonts(this)
    }
}
