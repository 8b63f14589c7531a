package my.com.dorrevia.transportation.common.ui.order.review

import android.app.Activity
import android.view.LayoutInflater
import app.dialog.DialogHelper
import my.com.dorrevia.payment.api.common.ITopupPayI18n
import my.com.dorrevia.transportation.databinding.TransportationDialogInsufficientBinding

/**
 * The dialog a payment shows when the eWallet balance is short of it (the card check-out's, the
 * order review's and the card reload's): the balance, cancel, and reload and pay, which dismisses
 * it and runs [onReload].
 */
fun showInsufficientBalanceDialog(
    activity: Activity,
    i18n: ITopupPayI18n,
    balance: String,
    isEBelia: Boolean,
    onReload: () -> Unit
) {
    val binding = TransportationDialogInsufficientBinding.inflate(LayoutInflater.from(activity))
    i18n.setInsufficientBalanceTitle(binding.tvInsufficientTitle, isEBelia)
    i18n.setInsufficientBalanceContent(binding.tvInsufficientContent, isEBelia)
    i18n.setInsufficientBalanceBtnCancel(binding.tvCancelAction, isEBelia)
    i18n.setInsufficientBalanceBtnReload(binding.btnReloadAction, isEBelia)
    i18n.setInsufficientBalanceLabelEWallet(binding.tvEwalletTitle)
    binding.tvEwalletAccount.text = activity.getString(my.com.dorrevia.common.R.string.rm_space_param, balance)
    val dialog = DialogHelper.show(
        activity,
        binding.root,
        my.com.dorrevia.ewallet.library.ui.R.drawable.bg_transparent,
        true,
        null,
        my.com.dorrevia.transportation.R.dimen.transportation_rfid_fuel_dialog_margin
    )
    binding.tvCancelAction.setOnClickListener { dialog.dismiss() }
    binding.btnReloadAction.setOnClickListener {
        dialog.dismiss()
        onReload()
    }
}
