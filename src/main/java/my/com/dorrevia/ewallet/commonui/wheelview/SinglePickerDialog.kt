/*
 * Bottom-anchored dialog showing a wheel of strings that reports the chosen index and text when
 * done is tapped. Callers set items and the listener before showing. Items sit in LiveData so they
 * reach the wheel only once the view exists, always starting at position 0.
 */
package my.com.dorrevia.ewallet.commonui.wheelview

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import my.com.dorrevia.ewallet.library.ui.R

class SinglePickerDialog : DialogFragment() {
    private lateinit var wheelView: WheelView
    /**
     * Buffers items set before the view is inflated; the observer in onViewCreated later pushes
     * them into the wheel.
     */
    private val _items = MutableLiveData<List<String>>()

    var onItemSelectedListener: ((Int, String) -> Unit)? = null

    fun setItems(items: List<String>) {
        _items.value = items
    }

    private fun initView(view: View) {
        wheelView = view.findViewById(R.id.wheel_view)

        view.findViewById<TextView>(R.id.tv_done).setOnClickListener {
            // Passes the wheel's current position and item, then closes whether or not a listener
            // is set.
            onItemSelectedListener?.let { listener -> listener(wheelView.selectedPosition, wheelView.selectedItem) }
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_single_picker, container)
    }

    override fun onStart() {
        super.onStart()
        val window: Window? = dialog?.window
        if (null != window) {
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = layoutParams
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation neither the listener nor the items are restored, since both are plain
        // fields, so the dialog closes itself instead of showing an empty picker.
        if (savedInstanceState != null) {
            dismiss()
            return
        }

        initView(view)
        _items.observe(this) { items -> wheelView.setItems(items, 0) }
    }
}
