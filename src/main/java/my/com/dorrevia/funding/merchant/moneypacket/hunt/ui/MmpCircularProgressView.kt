/*
 * Circular progress widget that inflates its own layout holding the ring, the center image and the
 * claimed-amount text. setMmpProgress is the only public entry: it turns the two amount strings
 * into one percentage, and that percentage drives the ring color, the ring fill, the center image
 * and the text.
 */
package my.com.dorrevia.funding.merchant.moneypacket.hunt.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.funding.R

class MmpCircularProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val centerImageView: ImageView
    private val progressBar: ProgressBar
    private val claimedTextView: FontTextView


    init {
        LayoutInflater.from(context).inflate(R.layout.fund_mmp_hunt_circular_view, this, true)
        this.centerImageView = findViewById(R.id.iv_mp_center)
        this.progressBar = findViewById(R.id.pb_mmp_hunt_progress)
        this.claimedTextView = findViewById(R.id.ftv_claimed_amount)

    }

    /**
     * 根据进度设置图片drawable
     */
    private fun getDrawable(progress: Int, isFinished: Boolean): Drawable? {
        // Finished always gives grey. Otherwise 81 to 99 is orange, 100 and above is grey, and
        // everything else, including exactly 80 and negatives, is green. For example, 45 of 50
        // gives 90, which is orange.
        val drawableId = when {
            isFinished -> R.drawable.fund_mmp_hunt_circular_progress_grey
            progress > 80 && progress < 100 -> R.drawable.fund_mmp_hunt_circular_progress_orange
            progress >= 100 ->  R.drawable.fund_mmp_hunt_circular_progress_grey
            else -> R.drawable.fund_mmp_hunt_circular_progress_green
        }
        return ContextCompat.getDrawable(context, drawableId)
    }

    /**
     * 中间图片drawable
     */
    private fun setDrawable(progress: Int, isFinished: Boolean) {
        // Shows the full image when finished or at 100 or more, and the available image below 100.
        val drawableId: Int = when {
            isFinished -> R.drawable.fund_mmp_mp_full
            progress < 100 -> R.drawable.fund_mmp_mp_available
            else -> {
                R.drawable.fund_mmp_mp_full
            }
        }

        Glide.with(context).load(drawableId).into(centerImageView)

    }

    /**
     * 设置进度条颜色
     */
    private fun setProgressBarColor(progress: Int, isFinished: Boolean = false) {
        val drawable = getDrawable(progress, isFinished)
        progressBar.progressDrawable = drawable
    }

    /**
     * 设置进度条，claimed数字, 中间图片
     */
    @SuppressLint("SetTextI18n")
    fun setMmpProgress(claimedAmount: String?, totalAmount: String?, isFinished: Boolean = false) {
        val claimedAmountNum = claimedAmount?.toDoubleOrNull()
        val totalAmountNum = totalAmount?.toDoubleOrNull()

        // If either amount is null or not a number, the whole update is skipped and the view keeps
        // its previous state.
        if (claimedAmountNum != null && totalAmountNum != null) {
            progressBar.progress =  -1
            // Truncates toward zero, so 2.99 of 3 gives 99, not 100. A zero total gives Infinity,
            // which toInt turns into Int.MAX_VALUE, or NaN when claimed is also zero, which
            // becomes 0.
            val progress = (claimedAmountNum / totalAmountNum * 100).toInt()

            setProgressBarColor(progress, isFinished == true)

            // mutate() stops this drawable's state from being shared with other drawables loaded
            // from the same resource.
            progressBar.progressDrawable.mutate()
            progressBar.progress = progress

            // 设置其他 UI 组件的更新，比如图片、文本等
            setDrawable(progress, isFinished == true)

            // The assertions hold because both strings parsed to non-null numbers, so neither
            // string is null.
            adjustClaimAmountText(claimedTextView, claimedAmount!!, totalAmount!!) // 调整 claimedTextView 的文本颜色

            progressBar.invalidate()

        }
    }


}
