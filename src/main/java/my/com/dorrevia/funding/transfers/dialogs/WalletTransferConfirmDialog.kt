/*
 * Shows a bottom sheet that asks the user to confirm a wallet transfer. newInstance packs name,
 * phone, amount and remark into the arguments. onViewCreated binds the view, wires clicks, fills
 * in those values and sets localized labels, in that order. Confirm calls the registered listener
 * and then dismisses, while cancel only dismisses. The listener is kept in a field, not the
 * arguments, so it is lost after onDestroyView or recreation and must be set again for confirm to
 * reach the caller.
 */
package my.com.dorrevia.funding.transfers.dialogs

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import my.com.dorrevia.common.view.BaseBottomSheetDialogFragment
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.WalletTransferConfirmBinding
import my.com.dorrevia.funding.transfers.p2p.input.TransferWalletInputAmountI18n

class WalletTransferConfirmDialog : BaseBottomSheetDialogFragment(R.layout.wallet_transfer_confirm) {
    private var _binding: WalletTransferConfirmBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!
    /**
     * Read lazily on first access in setupTransferInfo; a missing argument shows as an empty
     * string.
     */
    private val name by lazy { requireArguments().getString(ARG_NAME) ?: "" }
    private val tel by lazy { requireArguments().getString(ARG_TEL) ?: "" }
    private val amount by lazy { requireArguments().getString(ARG_AMOUNT) ?: "" }
    private val remark by lazy { requireArguments().getString(ARG_REMARK) ?: "" }
    /**
     * Created with the fragment, so labels are available as soon as the view is bound.
     */
    private val i18n = TransferWalletInputAmountI18n()
    private var onConfirmTransferListener: OnConfirmTransferListener? = null

    companion object {
        private const val ARG_NAME = "arg_name"
        private const val ARG_TEL = "arg_tel"
        private const val ARG_AMOUNT = "arg_amount"
        private const val ARG_REMARK = "arg_remark"

        fun newInstance(name: String, tel: String, amount: String, remark: String): WalletTransferConfirmDialog {
            return WalletTransferConfirmDialog().apply {
                arguments = bundleOf(
                    ARG_NAME to name,
                    ARG_TEL to tel,
                    ARG_AMOUNT to amount,
                    ARG_REMARK to remark
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so a destroyed view is not kept alive by the fragment.
        _binding = null
        // Clearing the listener means a recreated view does nothing on confirm until
        // setOnConfirmTransferListener is called again.
        onConfirmTransferListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = WalletTransferConfirmBinding.bind(view)
        initView()
    }

    private fun initView() {
        setupClickListeners(binding)
        setupTransferInfo(binding)
        setupI18nTexts(binding)
    }

    private fun setupClickListeners(binding: WalletTransferConfirmBinding) {
        binding.ftvCancel.setOnClickListener {
            // Allowing state loss lets the sheet close even if the host has already saved its
            // state.
            dismissAllowingStateLoss()
        }
        binding.btnConfirmTransfer.setOnClickListener {
            // The listener runs before the dismiss; if none is set, confirm behaves exactly like
            // cancel.
            onConfirmTransferListener?.onConfirmTransfer()
            dismissAllowingStateLoss()
        }
    }

    private fun setupI18nTexts(binding: WalletTransferConfirmBinding) {
        binding.ftvTransferTo.text = i18n.confirmTransferTo
        binding.ftvTransferToAmountText.text = i18n.confirmAmount
        binding.ftvTransferToRemarkText.text = i18n.confirmRemark
        binding.btnConfirmTransfer.text = i18n.confirmCta
        binding.ftvCancel.text = i18n.cancelCta
    }

    private fun setupTransferInfo(binding: WalletTransferConfirmBinding) {
        binding.ftvTransferToName.text = name
        binding.ftvTransferToTel.text = tel
        binding.ftvTransferToAmountValue.text = amount
        binding.ftvTransferToRemarkContent.text = remark
    }

    /**
     * The listener only matters if it is set before the user taps confirm.
     */
    fun setOnConfirmTransferListener(listener: OnConfirmTransferListener) {
        this.onConfirmTransferListener = listener
    }

    interface OnConfirmTransferListener {
        fun onConfirmTransfer()
    }
}
