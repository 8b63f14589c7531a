package my.com.dorrevia.payment.tpa.old

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.consolidated.HomeConsolidatePayMenuI18n
import my.com.dorrevia.payment.databinding.DialogBottomSheetListTipsBinding

/**
 * The pay-code page's settings sheet (refresh the code, about, suspend the service, cancel) over
 * its binding `DialogBottomSheetListTipsBinding`. In no file: written from `TPADialogFactory` and
 * `GnDialogFactory`, with the members they call; each row goes to the page's [IQRClickItemListener].
 * The texts are the pay menu's (`HomeConsolidatePayMenuI18n`, the same keys).
 */
class QRListBottomSheetDialog : BottomSheetDialogFragment() {

    companion object {
        private const val KEY_GN = "isGn"

        /** [isGn]: opened from the Global Network pay-code page. */
        fun newInstance(isGn: Boolean): QRListBottomSheetDialog =
            QRListBottomSheetDialog().apply { arguments = bundleOf(KEY_GN to isGn) }
    }

    private var itemClick: IQRClickItemListener? = null

    /** True from the show until the sheet is dismissed. */
    var isActive: Boolean = false
        private set

    fun setDialogClick(listener: IQRClickItemListener?) {
        itemClick = listener
    }

    fun showSheetDialogFragment(manager: FragmentManager, tag: String, allowingStateLoss: Boolean) {
        isActive = true
        if (allowingStateLoss) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        } else {
            show(manager, tag)
        }
    }

    fun dismissSheetDialogFragment() {
        if (isAdded) {
            dismissAllowingStateLoss()
        }
        isActive = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogBottomSheetListTipsBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogBottomSheetListTipsBinding.bind(view)
        val i18n = HomeConsolidatePayMenuI18n()
        binding.listTipsTvTitle.text = i18n.payMenuTitle()
        binding.listTipsTvRefreshCode.text = i18n.payMenuRefresh()
        binding.listTipsTvSuspendPayService.text = i18n.payMenuSuspendPay()
        binding.listTipsTvAlipay.text = translate("tpa_ppu_.help_dialog.about", R.string.gn_about)
        binding.listTipsBtnCancel.text = i18n.payMenuCancel()
        binding.listTipsTvRefreshCode.setOnClickListener {
            dismissSheetDialogFragment()
            itemClick?.onClickRefreshQRCode()
        }
        binding.llAboutAlipay.setOnClickListener {
            dismissSheetDialogFragment()
            itemClick?.onClickAboutAlipay()
        }
        binding.listTipsTvSuspendPayService.setOnClickListener {
            dismissSheetDialogFragment()
            itemClick?.onClickSuspendPayService()
        }
        binding.listTipsBtnCancel.setOnClickListener { dismissSheetDialogFragment() }
    }

    override fun onDestroyView() {
        isActive = false
        super.onDestroyView()
    }
}
