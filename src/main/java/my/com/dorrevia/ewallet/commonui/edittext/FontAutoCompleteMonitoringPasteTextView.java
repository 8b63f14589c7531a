/*
 * An auto-complete text field that calls a registered callback when the user picks paste from its
 * text context menu. The callback runs before the superclass handles the menu item, so the return
 * value and any other menu ids are left to the superclass.
 */
package my.com.dorrevia.ewallet.commonui.edittext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import my.com.dorrevia.ewallet.commonui.view.FontAutoCompleteTextView;

@SuppressLint("AppCompatCustomView")
public class FontAutoCompleteMonitoringPasteTextView extends FontAutoCompleteTextView {
    private OnPasteCallback pasteCallback;

    public FontAutoCompleteMonitoringPasteTextView(Context context) {
        super(context);
    }

    public FontAutoCompleteMonitoringPasteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // android.R.id.paste is the platform id for the paste action; without a callback set,
        // paste goes straight through.
        if (id == android.R.id.paste) {
            if (pasteCallback != null) {
                pasteCallback.onPaste();
            }
        }
        return super.onTextContextMenuItem(id);
    }

    public void setOnPasteCallback(OnPasteCallback pasteCallback) {
        this.pasteCallback = pasteCallback;
    }

    public interface OnPasteCallback {
        void onPaste();
    }
}
