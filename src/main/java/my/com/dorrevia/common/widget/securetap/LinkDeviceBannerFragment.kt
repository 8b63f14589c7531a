/*
 * Shows a single link-device banner's title and description. Callers build it through newInstance,
 * which stores the model in the arguments Bundle. onCreate reads the model back into mData, and
 * onViewCreated copies its fields into the bound views. mData must therefore be set before the
 * view is created.
 */
package my.com.dorrevia.common.widget.securetap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.common.viewbinding.FragmentViewBinding
import my.com.dorrevia.user.databinding.UserFragmentLinkDeviceBinding
import my.com.dorrevia.user.model.LinkDeviceBannerModel

class LinkDeviceBannerFragment : Fragment() {
    companion object {
        private const val ARGS_BANNER_DATA = "banner_data"
        
        /**
         * Use this instead of the constructor so the model lives in the arguments and is restored
         * when the fragment is recreated.
         */
        fun newInstance(data: LinkDeviceBannerModel) = LinkDeviceBannerFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARGS_BANNER_DATA, data)
            }
        }
    }
    
    private val binding by FragmentViewBinding(UserFragmentLinkDeviceBinding::class.java, this)
    private lateinit var mData: LinkDeviceBannerModel
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 33 the typed getSerializable is used, and older versions use the deprecated
        // call with a safe cast. The !! throws if the argument is missing or of another type, and
        // requireArguments throws if there are no arguments at all.
        mData = (
                if (isAtLeastTiramisu())
                    requireArguments().getSerializable(ARGS_BANNER_DATA, LinkDeviceBannerModel::class.java)
                else
                    @Suppress("DEPRECATION")
                    requireArguments().getSerializable(ARGS_BANNER_DATA) as? LinkDeviceBannerModel
                )!!
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleTextView.text = mData.title
        binding.descTextView.text = mData.desc
    }
}
