/*
 * Shows a bottom sheet explaining how to enter the card PIN and the e-wallet PIN, with pictures
 * chosen for the app's current language. onViewCreated hands the bound view to initView, which
 * sets both images, the localized title and OK text, and makes OK close the sheet. Callers open it
 * through show, which tags the fragment with the class's simple name.
 */
package my.com.dorrevia.funding.visa.pin.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import my.com.dorrevia.common.multilingual.TNGLanguageEnumType
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.view.BaseBottomSheetDialogFragment
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundFragmentVisaPinEducationUpdateBinding
import my.com.dorrevia.funding.visa.pin.VisaCardPinEducationI18nProvider

class VisaCardPinEducationUpdateFragment :
    BaseBottomSheetDialogFragment(R.layout.fund_fragment_visa_pin_education_update) {

    /**
     * The when is used as an expression with no else branch, so a new entry in the language enum
     * will not compile until it gets an image here and in getVisaPinImg.
     */
    private fun getEwalletPinImg(lan: TNGLanguageEnumType): Int {
        return when (lan) {
            TNGLanguageEnumType.EN -> R.drawable.fund_img_visa_enter_ewallet_pin_en
            TNGLanguageEnumType.CN -> R.drawable.fund_img_visa_enter_ewallet_pin_cn
            TNGLanguageEnumType.MY -> R.drawable.fund_img_visa_enter_ewallet_pin_my
        }
    }

    private fun getVisaPinImg(lan: TNGLanguageEnumType): Int {
        return when (lan) {
            TNGLanguageEnumType.EN -> R.drawable.fund_img_visa_enter_visa_pin_en
            TNGLanguageEnumType.CN -> R.drawable.fund_img_visa_enter_visa_pin_cn
            TNGLanguageEnumType.MY -> R.drawable.fund_img_visa_enter_visa_pin_my
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView(view)
    }

    private fun initView(view: View) {
        val binding = FundFragmentVisaPinEducationUpdateBinding.bind(view)
        val i18nProvider = VisaCardPinEducationI18nProvider()

        val lan = TNGLanguageStoreManager.getCurrentLanguageType()

        binding.ivEnterVisaPin.setImageResource(getVisaPinImg(lan));
        binding.ivEnterEwalletPin.setImageResource(getEwalletPinImg(lan));
        // dismissAllowingStateLoss closes the sheet even after the host has saved its state,
        // instead of throwing.
        binding.btnOk.setOnClickListener { dismissAllowingStateLoss() }

        i18nProvider.setUpdateTitle(binding.ftvTitle)
        i18nProvider.setOk(binding.btnOk)
    }

    fun show(manager: FragmentManager) {
        show(manager, VisaCardPinEducationUpdateFragment::class.java.simpleName, true)
    }
}
