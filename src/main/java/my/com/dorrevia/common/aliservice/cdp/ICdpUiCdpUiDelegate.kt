package my.com.dorrevia.common.aliservice.cdp

import com.alipay.plus.android.cdp.ui.delegate.ClickService
import com.alipay.plus.android.cdp.ui.delegate.ImageService

/**
 * Holds the image and click services. Both are non-null and can be replaced.
 */
interface ICdpUiCdpUiDelegate {


    /**
     * Get or set ImageService
     */
    var imageService: ImageService

    /**
     * Get or set ClickService
     */
    var clickService: ClickService

}
