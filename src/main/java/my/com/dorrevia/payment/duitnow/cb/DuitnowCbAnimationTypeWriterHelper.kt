/*
 * Shows a Lottie transfer animation with rotating type-written loading messages until the caller
 * reports that the pay query has answered, then fires a callback. Callers first fill the messages
 * with setLoadingTextArray, register a callback, then call startAnimation. That launches a
 * coroutine in the owner's lifecycle scope which types one message, waits five seconds and moves
 * on to the next, cycling through the list. Once payQueryResponded is true, the loop stops at its
 * next check, which can be up to one full wait later. isLoadingAnimation is then cleared and the
 * callback runs.
 */
package my.com.dorrevia.payment.duitnow.cb

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.torlador.uikitsdk.view.FontTextView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.internal.typeWrite
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.ResourceHelper
import my.com.dorrevia.payment.R

class DuitnowCbAnimationTypeWriterHelper(
    private val lottieAnimationView: LottieAnimationView,
    private val fontTextView: FontTextView,
    private val lifecycleOwner: LifecycleOwner,
) {

    /**
     * Counts the messages shown so far. It is never reset, so a later startAnimation continues the
     * rotation from where the last one stopped.
     */
    private var index = 0
    var isLoadingAnimation = false

    /**
     * Read before each message, and so only after the current five-second wait ends. Setting it
     * does not cut the current message short.
     */
    var payQueryResponded: Boolean = false

    interface AnimationTypeWriteCallBack {
        fun callBack()
    }

    private val animationDuration: Long = 5000
    private val textInterval: Long = 50

    /**
     * Needs at least one entry before startAnimation, or the modulo by its size throws. Each
     * setLoadingTextArray call appends three more entries and does not clear earlier ones.
     */
    private var loadingTextArray = arrayListOf<String>()

    private var animationCallback: AnimationTypeWriteCallBack? = null

    private fun startLottieAnimation() {
        lottieAnimationView.setAnimation("lottie/duitnow_cb_transfer.json")
        lottieAnimationView.playAnimation()
        lottieAnimationView.visibility = View.VISIBLE
    }

    private fun startTypeWriter(text: String) {
        with(ViewUtils) {
            fontTextView.typeWrite(
                lifecycleOwner,
                text,
                textInterval,
            )
        }
    }

    private fun startTypeWriterAndCallback() {
        lifecycleOwner.lifecycleScope.launch {
            while (!payQueryResponded) {
                // loop loading text array until payQueryResponded = true
                startTypeWriter(loadingTextArray[index % loadingTextArray.size])
                delay(animationDuration)
                ++index
            }
            isLoadingAnimation = false
            animationCallback?.callBack()
        }
    }

    fun hideLottieAnimationView() {
        lottieAnimationView.visibility = View.GONE
        fontTextView.visibility = View.GONE
    }

    fun setLoadingTextArray(merchantName: String) {
        val loadingText1 =
            TNGLanguageStoreManager.getCopyWritingString(
                "duitnow.cb.loading.text1",
                ResourceHelper.getString2(R.string.duitnow_cb_loading_text1),
            )
        val loadingText2 =
            TNGLanguageStoreManager.getCopyWritingString(
                "duitnow.cb.loading.text2",
                ResourceHelper.getString2(R.string.duitnow_cb_loading_text2),
            )
        val loadingText3 =
            TNGLanguageStoreManager.getCopyWritingString(
                "duitnow.cb.loading.text3",
                ResourceHelper.getString2(R.string.duitnow_cb_loading_text3),
            )

        // Only the first message carries the merchant name, joined to the copy by a single space.
        loadingTextArray.add("$loadingText1 $merchantName")
        loadingTextArray.add(loadingText2)
        loadingTextArray.add(loadingText3)
    }

    fun setOnAnimationCallback(callback: AnimationTypeWriteCallBack) {
        animationCallback = callback
    }

    fun startAnimation() {
        isLoadingAnimation = true

        startLottieAnimation()
        startTypeWriterAndCallback()
    }
}
