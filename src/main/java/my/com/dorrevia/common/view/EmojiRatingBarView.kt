/*
 * Draws five emoji images as a rating bar and keeps the chosen RateStatus in rating. Construction
 * inflates the layout, reads the EmojiRatingBar attributes, then pairs each image with its status,
 * wires the image clicks and paints the starting rating. Every change, whether from
 * setCurrentRating, a click or a touch drag, goes through setCurrentRateStatus. That method does
 * nothing while read-only; otherwise it stores the status, notifies the listener and switches each
 * image between its active and inactive drawable.
 */
package my.com.dorrevia.common.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import my.com.dorrevia.common.databinding.RateViewLayoutBinding
import my.com.dorrevia.ewallet.library.ui.R

/**
 * Emojicon
 */

class EmojiRatingBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * After construction only setCurrentRateStatus writes this value, and getCurrentCount returns
     * it.
     */
    private var rating: RateStatus = RateStatus.EMPTY
    /**
     * Called on every accepted change, even when the new status equals the current one.
     */
    private var ratingChangeListener: OnRateChangeListener? = null
    private var binding: RateViewLayoutBinding
    var showText: Boolean = true
        set(value) {
            field = value
            // smileyList 在 initType 之前尚未初始化
            if (::smileyList.isInitialized) {
                smileyList.forEach { smiley -> smiley.status }
            }
        }
    /**
     * Filled by binding() during init, before the first call to setCurrentRateStatus walks it.
     */
    private lateinit var smileyList: List<Smiley>
    /**
     * While true, setCurrentRateStatus ignores every change, whether it comes from code, a click
     * or a touch.
     */
    private var readOnly = false
    private var color = 0
    private var fontFamilyId = 0
    var showAllText = false

    init {
        binding = RateViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        // Reads without a default style; the finally block recycles the array even if a lookup
        // throws.
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.EmojiRatingBar, 0, 0)
        try {
            showText = typeArray.getBoolean(R.styleable.EmojiRatingBar_showText, true)
            color = typeArray.getColor(R.styleable.EmojiRatingBar_titleColor, 0)
            showAllText = typeArray.getBoolean(R.styleable.EmojiRatingBar_showAllText, false)
            // The integer is an index in RateStatus declaration order, so the default 0 picks the
            // first constant, and an index past the last constant throws.
            rating = RateStatus.values()[typeArray.getInt(R.styleable.EmojiRatingBar_defaultValue, 0)]
            fontFamilyId = typeArray.getResourceId(R.styleable.EmojiRatingBar_android_fontFamily, 0)
        } finally {
            typeArray.recycle()
        }
        // Runs after the attributes are read so that the starting rating comes from defaultValue.
        initType()
    }

    /**
     * Maps 0 through 5 onto EMPTY through GREAT; any other number leaves the rating unchanged, and
     * readOnly still blocks the change.
     */
    fun setCurrentRating(number: Int) {
        when (number) {
            0 -> {
                setCurrentRateStatus(RateStatus.EMPTY)
            }
            1 -> {
                setCurrentRateStatus(RateStatus.AWFUL)
            }
            2 -> {
                setCurrentRateStatus(RateStatus.BAD)
            }
            3 -> {
                setCurrentRateStatus(RateStatus.OKAY)
            }
            4 -> {
                setCurrentRateStatus(RateStatus.GOOD)
            }
            5 -> {
                setCurrentRateStatus(RateStatus.GREAT)
            }
        }
    }

    fun getCurrentCount(): RateStatus {
        return rating
    }

    fun setReadOnly(readOnly: Boolean) {
        this.readOnly = readOnly
    }

    private fun binding() {

        smileyList = listOf(
            Smiley(binding.ivAwful, RateStatus.AWFUL),
            Smiley(binding.ivBad, RateStatus.BAD),
            Smiley(binding.ivOkay, RateStatus.OKAY),
            Smiley(binding.ivGood, RateStatus.GOOD),
            Smiley(binding.ivGreat, RateStatus.GREAT)
        )
    }

    /**
     * smileyList must exist before setCurrentRateStatus walks it, and the last step clears
     * readOnly, so a new view always starts out editable.
     */
    private fun initType() {
        binding()
        handleRatingClick()
        setCurrentRateStatus(rating)
        setReadOnly(false)
    }

    private fun handleRatingClick() {
        binding.ivAwful.setOnClickListener {
            scaleEmoji(binding.ivAwful, binding.ivAwful)
            setCurrentRateStatus(RateStatus.AWFUL)
        }
        binding.ivBad.setOnClickListener {
            scaleEmoji(binding.ivBad, binding.ivBad)
            setCurrentRateStatus(RateStatus.BAD)
        }

        binding.ivOkay.setOnClickListener {
            scaleEmoji(binding.ivOkay, binding.ivOkay)
            setCurrentRateStatus(RateStatus.OKAY)
        }

        binding.ivGood.setOnClickListener {
            scaleEmoji(binding.ivGood, binding.ivGood)
            setCurrentRateStatus(RateStatus.GOOD)
        }

        binding.ivGreat.setOnClickListener {
            scaleEmoji(binding.ivGreat, binding.ivGreat)
            setCurrentRateStatus(RateStatus.GREAT)
        }
    }

    // 当前不执行缩放动画
    private fun scaleEmoji(targetView: View, disableView: View) {
    }

    /**
     * Statuses compare by enum declaration order: each smiley whose status is declared no later
     * than the chosen one gets its active drawable and the rest get inactive ones, so the bar
     * fills from the first image up to the chosen one.
     */
    private fun setCurrentRateStatus(rateStatus: RateStatus) {
        if (!readOnly) {
            rating = rateStatus
            ratingChangeListener?.onRateChanged(rateStatus)
            smileyList.forEach { smiley ->
                if (smiley.status <= rateStatus) {
                    val imageResource = getRatingImageResource(smiley.status, true)
                    imageResource?.let { smiley.image.setImageResource(it) }

                } else {
                    val imageResource = getRatingImageResource(smiley.status, false)
                    imageResource?.let { smiley.image.setImageResource(it) }
                }
            }
        }
    }

    /**
     * EMPTY has no drawable and returns null, so callers skip setImageResource for it.
     */
    private fun getRatingImageResource(rateStatus: RateStatus, active: Boolean = true): Int? {
        return when (rateStatus) {
            RateStatus.EMPTY -> null
            RateStatus.AWFUL -> if (active) R.drawable.rating_auful_emoj_active else R.drawable.rating_auful_emoj_inactive
            RateStatus.BAD -> if (active) R.drawable.rating_bad_emoj_active else R.drawable.rating_bad_emoj_inactive
            RateStatus.OKAY -> if (active) R.drawable.rating_ok_emoj_active else R.drawable.rating_ok_emoj_inactive
            RateStatus.GOOD -> if (active) R.drawable.rating_good_emoj_active else R.drawable.rating_good_emoj_inactive
            RateStatus.GREAT -> if (active) R.drawable.rating_great_emoj_active else R.drawable.rating_great_emoj_inactive
        }
    }

    private fun ValueAnimator.disableViewDuringAnimation(view: View) {
        addListener(
            object : AnimatorListenerAdapter() {

                override fun onAnimationStart(animation: Animator) {
                    view.isEnabled = false
                }

                override fun onAnimationEnd(animation: Animator) {
                    view.isEnabled = true
                }
            }
        )
    }

    /**
     * Only DOWN and MOVE are handled and consumed here; every other action goes to the default
     * dispatch. While the finger is inside the view's bounds the parent is asked not to intercept,
     * so a drag across the bar stays with this view; outside the bounds, interception is allowed
     * again.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_DOWN -> {
                if (event.x < 0 || event.x > width || event.y < 0 || event.y > height) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            else -> return super.dispatchTouchEvent(event)
        }

        // Example: a 500 px emoji row gives 100 px slices, so x = 250 selects OKAY. x = 100
        // selects AWFUL because when takes the first matching range. A negative x, or one past
        // five slices, changes nothing.
        val oneWidth: Float = binding.llEmoji.measuredWidth / 5f
        when (event.x) {
            in 0f..oneWidth -> {
                setCurrentRateStatus(RateStatus.AWFUL)
            }
            in oneWidth..oneWidth * 2 -> {
                setCurrentRateStatus(RateStatus.BAD)
            }
            in (oneWidth * 2)..(oneWidth * 3) -> {
                setCurrentRateStatus(RateStatus.OKAY)
            }
            in (oneWidth * 3)..(oneWidth * 4) -> {
                setCurrentRateStatus(RateStatus.GOOD)
            }
            in (oneWidth * 4)..(oneWidth * 5) -> {
                setCurrentRateStatus(RateStatus.GREAT)
            }
            else -> {
            }
        }
        return true
    }

    fun setRateChangeListener(listener: OnRateChangeListener) {
        this.ratingChangeListener = listener
    }

    private class Smiley(var image: ImageView, var status: RateStatus)

    interface OnRateChangeListener {
        fun onRateChanged(rateStatus: RateStatus)
    }
}
