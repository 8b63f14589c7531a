/*
 * A vertical loading view. It inflates a layout holding a label, styles that label from the
 * RefreshLoading attributes, and appends an 80×30 dp image that spins around its centre.
 * Construction and startAnim share one RotateAnimation instance. startAnim restarts it only when
 * the image has no animation or the last one has ended.
 */
package com.torlador.uikitsdk.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import stringpool.StringPool

class RefreshLoading : LinearLayout {

    val c: Context
    val attrs: AttributeSet?
    val defStyleAttr: Int
    /**
     * One full 0–360° turn every 1000 ms around the image's centre, at linear speed, repeated
     * without end (repeatCount -1), keeping its final state.
     */
    private val rotateAnimation:RotateAnimation
    var loadingImg: ImageView
    private var textView: TextView

    constructor(context: Context):this(context,null)

    constructor(context: Context, attrs: AttributeSet?):this(context,attrs,-1)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr:Int):super(context,attrs,defStyleAttr){
        c = context
        this.attrs = attrs
        this.defStyleAttr = defStyleAttr

        rotateAnimation = RotateAnimation(0f,360f,
            Animation.RELATIVE_TO_SELF,0.5f,
            Animation.RELATIVE_TO_SELF,0.5f).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            repeatCount = -1
            fillAfter = true
        }

        LayoutInflater.from(context).inflate(R.layout.view_loading,this,true)
        // The view with id iv_loading is cast to TextView, so the cast throws if the inflated
        // layout gives that id to another view type.
        textView = findViewById<View>(R.id.iv_loading) as TextView
        loadingImg = ImageView(context)
        // Vertical orientation places the image, added last, below the inflated content.
        orientation = VERTICAL

        // Values come first from the XML set, then from the theme style named by defStyleAttr,
        // then from kit_RefreshLoading; the literal fallbacks below apply only when none of these
        // sets the attribute.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.RefreshLoading,defStyleAttr,R.style.kit_RefreshLoading)
        textView.apply {
            setTextColor(typedArray.getColor(R.styleable.RefreshLoading_kit_text_color,
                Color.parseColor(StringPool.get(243))))
            // This is null when kit_text is unset, which leaves the label empty.
            text = typedArray.getString(R.styleable.RefreshLoading_kit_text)
            // getDimension already returns pixels, hence COMPLEX_UNIT_PX; the 12.0f fallback is
            // therefore 12 px, not 12 sp.
            setTextSize(TypedValue.COMPLEX_UNIT_PX,typedArray.getDimension(R.styleable.RefreshLoading_kit_text_size,
                12.0f))
            gravity = typedArray.getInt(R.styleable.RefreshLoading_kit_gravity, 17)
        }
        // All reads happen before recycle, because the TypedArray must not be touched after it.
        typedArray.recycle()

        loadingImg.apply {
            setImageResource(R.drawable.kit_ic_loading_1)
            startAnimation(rotateAnimation)
            layoutParams = LinearLayout.LayoutParams(TngDensityUtil.dp2px(80),TngDensityUtil.dp2px(30))
        }

        addView(loadingImg)
    }

    fun setText(title:String){
        textView.text = title
    }

    fun startAnim(){
        // This guard keeps a spin that is already running from being reset to 0°.
        if(loadingImg.animation == null || loadingImg.animation.hasEnded()){
            loadingImg.startAnimation(rotateAnimation)
        }
    }


    companion object {
        init {
            StringPool.load(RefreshLoading::class.java, 3)
        }
    }
}
