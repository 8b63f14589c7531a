/*
 * Adapts CdpContentLoader's no-argument image callbacks to the CDP ImageService callback, passing
 * the stored spaceCode back and doing nothing when no callback was given.
 */
package my.com.dorrevia.common.aliservice.cdp;

import com.alipay.plus.android.cdp.ui.delegate.ImageService;

class ImageCallbackAdapter implements CdpContentLoader.ImageLoadCallback {
  final ImageService.CallBack callback;
  final String spaceCode;

  ImageCallbackAdapter(ImageService.CallBack callBack, String spaceCode) {
    this.callback = callBack;
    this.spaceCode = spaceCode;
  }

  @Override
  public void onSuccess() {
    if (callback != null) {
      callback.onSuccess(spaceCode);
    }
  }

  @Override
  public void onFail() {
    if (callback != null) {
      callback.onFail(spaceCode);
    }
  }
}
