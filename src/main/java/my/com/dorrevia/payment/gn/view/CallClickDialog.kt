/*
 * A two-button dialog for placing a call. onCreate inflates dialog_call_phone, looks up the cancel
 * and dial views, then wires their taps to the listeners. The click lambdas read the listener
 * fields at tap time, so listeners may be set before or after show(). Neither tap dismisses the
 * dialog, so the listener must do that.
 */
package my.com.dorrevia.payment.gn.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import com.torlador.uikitsdk.view.FontTextView

import my.com.dorrevia.ewallet.library.ui.R

/**
 * @describe: 电话弹框
 */
class CallClickDialog : Dialog {
    private var tvCallCancel: FontTextView? = null
    private var tvCallDial: FontTextView? = null
    private var onDialListener: OnDialListener? = null
    private var onCancelListener: OnCancelListener? = null

    /**
     * Uses the shared AlertDialogStyle theme from the ui library.
     */
    constructor(context: Context) : super(context, R.style.AlertDialogStyle) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(my.com.dorrevia.payment.R.layout.dialog_call_phone)
        // Outside taps no longer cancel the dialog, but cancelable is left as is, so the back key
        // still can.
        setCanceledOnTouchOutside(false)
        // initView must run before initEvent, because initEvent attaches handlers to the views it
        // finds. If a view id is missing from the layout, the safe call skips that handler and the
        // button does nothing.
        initView()
        initEvent()
    }

    private fun initView() {
        tvCallCancel = findViewById(my.com.dorrevia.payment.R.id.tv_call_cancel)
        tvCallDial = findViewById(my.com.dorrevia.payment.R.id.tv_call_dial)
    }

    private fun initEvent() {
        tvCallCancel?.setOnClickListener{
            // With no listener set, a tap does nothing, and the dialog stays open.
            if (onCancelListener != null) {
                onCancelListener!!.onCancel()
            }
        }
        tvCallDial?.setOnClickListener{
            if (onDialListener != null) {
                onDialListener!!.onDial()
            }
        }
    }

    /**
     * 设置拨打电话时回调
     */
    fun setonDialListener(onDialListener: OnDialListener?) {
        this.onDialListener = onDialListener
    }

    /**
     * 设置取消拨打时回调
     */
    fun setonCancelListener(onCancelListener: OnCancelListener?) {
        this.onCancelListener = onCancelListener
    }

    interface OnDialListener {
        fun onDial()
    }

    interface OnCancelListener {
        fun onCancel()
    }
}
