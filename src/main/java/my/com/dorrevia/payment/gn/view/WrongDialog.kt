/*
 * A message dialog with a title, a body, an OK button and an optional contact button. Constructor
 * text is only stored; onCreate inflates wrong_dialog and applies the text to the views. It then
 * forwards OK and contact taps to the listeners, without dismissing. A contact value equal to END
 * hides the contact button.
 */
package my.com.dorrevia.payment.gn.view

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import com.torlador.uikitsdk.view.FontTextView

import my.com.dorrevia.payment.R

class WrongDialog : Dialog {
    /**
     * END marks "no contact button" and is stored by the four-argument constructor. The check is
     * by value, so passing "END" as contact text to the five-argument constructor also hides the
     * button.
     */
    private val END = "END"
    private var title: String? = null
    private var body: String? = null
    private var ok: String? = null
    private var contact: String? = null
    private var tvWrongTitle: FontTextView? = null
    private var tvWrongBody: FontTextView? = null
    private var tvWrongOk: FontTextView? = null
    private var tvWrongContact: FontTextView? = null
    private var onOkClickListener: OnOKClickListener? = null
    private var onContactListener: OnContactListener? = null

    /**
     * The first two constructors leave all four texts null. A null contact is not END, so the
     * contact view is shown with empty text and gets a handler. These constructors also skip
     * AlertDialogStyle.
     */
    constructor(context: Context) : super(context) {}
    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener) {
    }

    constructor(context: Context, title: String?, body: String?, ok: String?, contact: String?) : super(
        context,
        my.com.dorrevia.ewallet.library.ui.R.style.AlertDialogStyle
    ) {
        this.title = title
        this.body = body
        this.ok = ok
        this.contact = contact
    }

    constructor(context: Context, title: String?, body: String?, ok: String?) : super(
        context,
        my.com.dorrevia.ewallet.library.ui.R.style.AlertDialogStyle
    ) {
        this.title = title
        this.body = body
        this.ok = ok
        contact = END
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wrong_dialog)
        setCanceledOnTouchOutside(false)
        // initView must come first, since initData and initEvent use the views it looks up.
        initView()
        initData()
        initEvent()
    }

    private fun initView() {
        tvWrongTitle = findViewById(R.id.tv_wrong_title)
        tvWrongBody = findViewById(R.id.tv_wrong_body)
        tvWrongOk = findViewById(R.id.tv_wrong_ok)
        tvWrongContact = findViewById(R.id.tv_wrong_contact)
    }

    private fun initData() {
        tvWrongTitle?.text = title
        tvWrongBody?.text = body
        tvWrongOk?.text = ok
        // For example, new WrongDialog(ctx, t, b, ok) stores END, so this takes the else branch
        // and the contact view is GONE. Passing "Call us" as the fifth argument shows that text
        // instead.
        if (END != contact) {
            tvWrongContact?.text = contact
            tvWrongContact?.visibility = View.VISIBLE
        } else {
            tvWrongContact?.visibility = View.GONE
        }
    }

    private fun initEvent() {
        tvWrongOk?.setOnClickListener {
            if (onOkClickListener != null) {
                onOkClickListener!!.onOKClick()
            }
        }

        // The contact handler is only attached when the button is visible; when contact is END,
        // the view keeps no click handler.
        if (END != contact) {
            tvWrongContact?.setOnClickListener {
                if (onContactListener != null) {
                    onContactListener!!.onContact()
                }
            }
        }
    }

    fun setonOKClickListener(onOkClickListener: OnOKClickListener?) {
        this.onOkClickListener = onOkClickListener
    }

    fun setonContactListener(onContactListener: OnContactListener?) {
        this.onContactListener = onContactListener
    }

    interface OnOKClickListener {
        fun onOKClick()
    }

    interface OnContactListener {
        fun onContact()
    }
}
