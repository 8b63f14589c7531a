package my.com.dorrevia.funding.reload.softpin.view

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.funding.databinding.FundActivitySoftPinBinding

/**
 * Web page for reload PIN merchants. It is private to this file, so other screens cannot reference
 * it.
 */
private const val RELOAD_PIN_MERCHANT_URL = "https://www.reload-pin.example/component/sppagebuilder/?view=page&id=779"

/**
 * Reload-PIN page ReloadNavigator.navigateToSoftPin opens.
 */
@AndroidEntryPoint
class FundSoftPinActivity : Hilt_FundSoftPinActivity() {

    private lateinit var binding: FundActivitySoftPinBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FundActivitySoftPinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleLayout.setOnLeftClick { finish() }
    }
}
