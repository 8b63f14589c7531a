/*
 * Builds the transportation card dialogs (edit name, consent, three error variants, remove card,
 * and a timed success message). Every function except the success one inflates a view binding and
 * hands its root to DialogHelper's show with a transparent background and a margin dimension. It
 * then lets the caller fill the binding through a callback and wires the buttons so each click
 * invokes a caller callback and dismisses the dialog. Nothing is stored between calls: each dialog
 * lives only in a local variable and the listener closures that capture it.
 */
package my.com.dorrevia.transportation.card.util

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.runtime.internal.StabilityInferred
import com.torlador.uikitsdk.view.TNGDInput
import app.dialog.DialogHandle
import app.dialog.DialogHelper
import my.com.dorrevia.ewallet.commonui.toast.ToastLifecycleObserver
import my.com.dorrevia.ewallet.commonui.toast.ToastRunnable
import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.transportation.card.ui.list.ConsentDialogFlow
import my.com.dorrevia.transportation.databinding.TransportationDialogCardEv2ConsentBinding
import my.com.dorrevia.transportation.databinding.TransportationDialogCardEv2ErrorBinding
import my.com.dorrevia.transportation.databinding.TransportationDialogCardEv2PendingErrorBinding
import my.com.dorrevia.transportation.databinding.TransportationDialogCardEv2RemoveBinding
import my.com.dorrevia.transportation.databinding.TransportationDialogCardEv2SuccessBinding
import my.com.dorrevia.transportation.databinding.TransportationDialogCardTravelpassErrorBinding
import my.com.dorrevia.transportation.databinding.TransportationItemCardDetailEditNameDialogBinding

@StabilityInferred(parameters = 0)
class CardDialogHelper : DialogHelper() {

    companion object {

        /**
         * The edit-name dialog sets no cancel listener, so closing it with back or an outside tap
         * calls neither cancelCallback nor saveNameCallback.
         */
        fun showEditNameDialog(
            context: Context,
            setTextCallback: (TransportationItemCardDetailEditNameDialogBinding) -> Unit,
            inputStyleCallback: ((TNGDInput) -> Unit)? = null,
            saveNameCallback: ((name: String) -> Unit)? = null,
            cancelCallback: (() -> Unit)? = null
        ) {
            val binding = TransportationItemCardDetailEditNameDialogBinding.inflate(LayoutInflater.from(context))

            val dialog = show(
                context,
                binding.root,
                R.drawable.bg_transparent,
                true,
                null,
                my.com.dorrevia.transportation.R.dimen.transportation_card_edit_name_dialog_margin
            )

            // The window is read through a safe call, so the gravity is skipped when the dialog
            // has no window yet.
            dialog.window?.setGravity(Gravity.CENTER)

            // Both style callbacks run after show has returned, so they change views the dialog
            // already holds rather than preparing them beforehand.
            setTextCallback.invoke(binding)
            inputStyleCallback?.invoke(binding.inputEditName)

            // Here the dialog is dismissed before the callback runs, the reverse of the order in
            // the Ev2 dialogs below.
            binding.tvEditNameCancel.setOnClickListener {
                dialog.dismiss()
                cancelCallback?.invoke()
            }

            binding.tvEditNameSave.setOnClickListener {
                dialog.dismiss()
                // The input is trimmed before saving, so "  Work Card " arrives as "Work Card"; a
                // blank field still calls the callback, with an empty string.
                saveNameCallback?.invoke(binding.inputEditName.inputText.trim())
            }
        }

        fun showEv2ConsentDialog(
            context: Context,
            flow: ConsentDialogFlow,
            setTextCallback: ((TransportationDialogCardEv2ConsentBinding) -> Unit)?,
            proceedBtnCallback: (Boolean) -> Unit,
            onCancelCallback: () -> Unit
        ) {
            val binding = TransportationDialogCardEv2ConsentBinding.inflate(LayoutInflater.from(context))

            val dialog = show(
                context,
                binding.root,
                R.drawable.bg_transparent,
                true,
                null,
                my.com.dorrevia.transportation.R.dimen.transportation_rfid_fuel_dialog_margin
            )

            setTextCallback?.invoke(binding)
            // The flow object receives the PayDirect and TNG Plus consent containers and decides
            // how they are set up. This function adds nothing to them.
            flow.initConsentDialogView(binding.llPaydirectConsent, binding.llTngPlusConsent)
            binding.btnProceed.setOnClickListener {
                // The checkbox is read when the button is clicked, not when the dialog opens, so
                // the callback gets whatever state the user left it in.
                proceedBtnCallback.invoke(binding.cbTngPlus.isChecked)
                dialog.dismiss()
            }
            // An Android dismiss does not fire the cancel listener, so onCancelCallback runs only
            // for back or outside taps, never after Proceed.
            dialog.setOnCancelListener { onCancelCallback.invoke() }
        }

        fun showEv2ErrorDialog(
            context: Context,
            setPropertyCallback: ((TransportationDialogCardEv2ErrorBinding) -> Unit)? = null,
            positiveBtnCallback: (() -> Unit)? = null,
            negativeBtnCallback: (() -> Unit)? = null,
            onDialogShowListener: (() -> Unit)? = null
        ) {
            val binding = TransportationDialogCardEv2ErrorBinding.inflate(LayoutInflater.from(context))

            val dialog = show(
                context,
                binding.root,
                R.drawable.bg_transparent,
                true,
                null,
                my.com.dorrevia.transportation.R.dimen.transportation_rfid_fuel_dialog_margin
            )

            setPropertyCallback?.invoke(binding)

            dialog.setOnShowListener {
                onDialogShowListener?.invoke()
            }

            // On cancel, the negative callback wins when one was given; otherwise cancel acts like
            // OK. With only positiveBtnCallback set, pressing back runs it exactly as tapping OK
            // would.
            dialog.setOnCancelListener {
                if (null != negativeBtnCallback) {
                    negativeBtnCallback.invoke()
                } else {
                    positiveBtnCallback?.invoke()
                }
            }

            // The callback runs before dismiss, so it can still read views in the binding.
            binding.btnOk.setOnClickListener {
                positiveBtnCallback?.invoke()
                dialog.dismiss()
            }
            binding.tvErrorMaybeLater.run {
                // The "maybe later" text is hidden when no negative callback exists, so its click
                // listener can only fire when that callback is non-null.
                visibility = if (null != negativeBtnCallback) View.VISIBLE else View.GONE
                setOnClickListener {
                    negativeBtnCallback?.invoke()
                    dialog.dismiss()
                }
            }
        }

        /**
         * Same wiring as showEv2ErrorDialog, including the cancel fallback and the hidden "maybe
         * later" rule, but it inflates the travel pass layout.
         */
        fun showEv2LinkedTravelPassDialog(
            context: Context,
            setPropertyCallback: ((TransportationDialogCardTravelpassErrorBinding) -> Unit)? = null,
            positiveBtnCallback: (() -> Unit)? = null,
            negativeBtnCallback: (() -> Unit)? = null,
            onDialogShowListener: (() -> Unit)? = null
        ) {
            val binding = TransportationDialogCardTravelpassErrorBinding.inflate(LayoutInflater.from(context))

            val dialog = show(
                context,
                binding.root,
                R.drawable.bg_transparent,
                true,
                null,
                my.com.dorrevia.transportation.R.dimen.transportation_rfid_fuel_dialog_margin
            )

            setPropertyCallback?.invoke(binding)

            dialog.setOnShowListener {
                onDialogShowListener?.invoke()
            }

            dialog.setOnCancelListener {
                if (null != negativeBtnCallback) {
                    negativeBtnCallback.invoke()
                } else {
                    positiveBtnCallback?.invoke()
                }
            }

            binding.btnOk.setOnClickListener {
                positiveBtnCallback?.invoke()
                dialog.dismiss()
            }
            binding.tvErrorMaybeLater.run {
                visibility = if (null != negativeBtnCallback) View.VISIBLE else View.GONE
                setOnClickListener {
                    negativeBtnCallback?.invoke()
                    dialog.dismiss()
                }
            }
        }

        /**
         * Same wiring as showEv2ErrorDialog, but it inflates the pending error layout. Changes to
         * the cancel fallback or the button order should be made in all three error functions
         * together.
         */
        fun showEv2PendingErrorDialog(
            context: Context,
            setPropertyCallback: ((TransportationDialogCardEv2PendingErrorBinding) -> Unit)? = null,
            positiveBtnCallback: (() -> Unit)? = null,
            negativeBtnCallback: (() -> Unit)? = null,
            onDialogShowListener: (() -> Unit)? = null
        ) {
            val binding = TransportationDialogCardEv2PendingErrorBinding.inflate(LayoutInflater.from(context))

            val dialog = show(
                context,
                binding.root,
                R.drawable.bg_transparent,
                true,
                null,
                my.com.dorrevia.transportation.R.dimen.transportation_rfid_fuel_dialog_margin
            )

            setPropertyCallback?.invoke(binding)

            dialog.setOnShowListener {
                onDialogShowListener?.invoke()
            }

            dialog.setOnCancelListener {
                if (null != negativeBtnCallback) {
                    negativeBtnCallback.invoke()
                } else {
                    positiveBtnCallback?.invoke()
                }
            }

            binding.btnOk.setOnClickListener {
                positiveBtnCallback?.invoke()
                dialog.dismiss()
            }
            binding.tvErrorMaybeLater.run {
                visibility = if (null != negativeBtnCallback) View.VISIBLE else View.GONE
                setOnClickListener {
                    negativeBtnCallback?.invoke()
                    dialog.dismiss()
                }
            }
        }

        /**
         * Both callbacks are required and run before dismiss. Cancelling with back or an outside
         * tap calls neither, because no cancel listener is set.
         */
        fun showEv2RemoveCardDialog(
            context: Context,
            setTextCallback: ((TransportationDialogCardEv2RemoveBinding) -> Unit)? = null,
            removeBtnCallback: () -> Unit,
            cancelBtnCallback: () -> Unit
        ) {
            val binding = TransportationDialogCardEv2RemoveBinding.inflate(LayoutInflater.from(context))

            val dialog = show(
                context,
                binding.root,
                R.drawable.bg_transparent,
                true,
                null,
                my.com.dorrevia.transportation.R.dimen.transportation_rfid_fuel_dialog_margin
            )
            setTextCallback?.invoke(binding)

            binding.btnRemove.setOnClickListener {
                removeBtnCallback.invoke()
                dialog.dismiss()
            }

            binding.tvRemoveCardCancel.setOnClickListener {
                cancelBtnCallback.invoke()
                dialog.dismiss()
            }
        }

        /**
         * This dialog is built directly with DialogHandle.Builder instead of show, so it gets no
         * margin dimension and no caller binding callback.
         */
        @Deprecated("consider to use TngToast Instead")
        fun showEv2SuccessDialog(
            activity: Activity?,
            dialogMsg: String?,
            finishCallback: (() -> Unit)? = null
        ) {
            val binding = TransportationDialogCardEv2SuccessBinding.inflate(LayoutInflater.from(activity))
            // A null message is passed straight to the TextView, which then shows no text.
            binding.tvToastMessage.text = dialogMsg
            val dialog = DialogHandle.Builder(activity).setContentView(binding.root, false)
                .backgroundRes(R.drawable.bg_transparent)
                .create()
            // finishCallback is tied to dismissal rather than to a button. It therefore runs once
            // however the dialog closes: through the delayed runnable, the lifecycle observer, or
            // the user.
            dialog.setOnDismissListener {
                finishCallback?.invoke()
            }

            dialog.show()
            // The observer is attached only when the activity is a ComponentActivity. For any
            // other Activity, the posted runnable is the only scheduled follow-up.
            if (activity is ComponentActivity) {
                activity.lifecycle.addObserver(ToastLifecycleObserver(dialog))
            }

            // ToastRunnable is queued on the root view 2000 ms after show. This function never
            // dismisses the dialog itself; any automatic close comes from that runnable or the
            // observer.
            binding.root.postDelayed(ToastRunnable(dialog), 2000)
        }
    }
}
