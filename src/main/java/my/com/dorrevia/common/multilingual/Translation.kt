package my.com.dorrevia.common.multilingual

import android.view.View
import androidx.annotation.StringRes

/**
 * Copy of the key in the current language, or the default text when the store has none.
 */
fun translate(key: String, default: String?): String =
    TNGLanguageStoreManager.getCopyWritingString(key, default)

/**
 * Copy of the key in the current language, or the default string resource.
 */
fun translate(key: String, @StringRes default: Int): String =
    TNGLanguageStoreManager.getCopyWritingString(key, default)

/**
 * Puts the copy of the key (or the default) on the view and refreshes its font; a null view is
 * skipped.
 */
fun setStrInMultilingual(view: View?, key: String, value: String?) {
    TNGLanguageStoreManager.setStrInMultilingual(key, value, view)
}

fun setStrInMultilingual(view: View?, key: String, @StringRes valueId: Int) {
    TNGLanguageStoreManager.setStrInMultilingual(key, valueId, view)
}
