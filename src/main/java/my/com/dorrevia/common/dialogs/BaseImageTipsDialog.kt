/*
 * Base for a tips screen with an image, title, content and one or two buttons, shown either as a
 * framed dialog or as a full-screen page. The mode is resolved once, from the arguments or else
 * from the subclass. It then drives the window style in onCreate, the system-bar insets and the
 * secondary button's look. Subclasses supply the texts, the image, the mode and the primary click,
 * and each button click reports to the optional tracker before the subclass handler runs.
 */
package my.com.dorrevia.common.dialogs

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import my.com.dorrevia.common.R
import my.com.dorrevia.common.databinding.CommonDialogImageTipsBinding
import my.com.dorrevia.common.view.BaseDialogFragment
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

abstract class BaseImageTipsDialog : BaseDialogFragment(R.layout.common_dialog_image_tips),
    IImageTipsDialogView {
    companion object {
        /** Layout mode */
        const val EXTRA_LAYOUT_MODE = "layoutMode"

        /** Dialog layout */
        const val LAYOUT_MODE_DIALOG = 1

        /** Flat page layout */
        const val LAYOUT_MODE_FULL_SCREEN = 2
    }

    protected open val binding: CommonDialogImageTipsBinding by viewBinding(
        CommonDialogImageTipsBinding::bind
    )

    protected val currentLayoutMode: Int by lazy(LazyThreadSafetyMode.NONE) {
        // A missing argument (getInt then returns -1) or an explicit -1 falls back to the subclass
        // value; e.g. arguments with layoutMode=2 give full screen whatever layoutMode says. Being
        // lazy, the first read in onCreate fixes the value.
        arguments?.getInt(EXTRA_LAYOUT_MODE, -1)?.takeIf { it != -1 } ?: layoutMode
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tracker?.let { pageTrackerObserver.add(it) }
        // setStyle only takes effect before the dialog is created, so it must stay in onCreate.
        setDialogStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageTipsView.updateLayoutMode(currentLayoutMode)
        if (currentLayoutMode == LAYOUT_MODE_FULL_SCREEN) {
            compatInsets()
        }
        // initView must run before setOnClick, which attaches the secondary listener only if
        // initView has made that button visible.
        initView()
        setOnClick()
    }

    private fun compatInsets() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog?.window?.apply {
                //状态栏文字颜色
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                statusBarColor = this@BaseImageTipsDialog.getStatusBarColor()
            }
        }
        // Pads the root by the system bar heights at top and bottom, keeping side padding, so
        // content clears the bars under layout-fullscreen; returning CONSUMED stops children
        // applying the same insets again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                v.paddingLeft,
                systemBars.top,
                v.paddingRight,
                systemBars.bottom
            )
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Used only in full-screen mode on API 23 and above; override to match the page background.
     */
    @ColorInt
    open fun getStatusBarColor(): Int = Color.WHITE

    private fun initView() {
        binding.imageTipsView.setUp(i18n.title, i18n.content, imageRes)
        binding.btnPrimary.text = i18n.primaryBtnText
        // A null secondary text hides the button; otherwise the mode styling runs first and the
        // no-style colours come last, so they override the dialog-mode grey text.
        i18n.secondaryBtnText?.let {
            binding.btnSecondary.apply {
                updateSecondaryBtn()
                text = it
                visibility = View.VISIBLE
                 if (secondaryBtnNoStyle()) {
                     setBorderColor(ContextCompat.getColor(context, R.color.tngd_FFFFFF))
                     setTextColor(ContextCompat.getColor(context, R.color.tngd_787878))
                 }
            }
        } ?: {
            binding.btnSecondary.visibility = View.GONE
        }()
    }

    protected open fun updateSecondaryBtn() = binding.btnSecondary.run {
        val isBorderless = isSecondaryButtonBorderless
        // Borderless by default only in dialog mode, so full-screen pages get a border width of 1.
        setBorderWidth(if (isBorderless) 0 else 1)

        // In dialog mode the button shrinks to its text with 16dp side padding and a 12dp bottom
        // margin and padding; reassigning layoutParams applies the change.
        if (currentLayoutMode == LAYOUT_MODE_DIALOG) {
            setTextColor(ContextCompat.getColor(requireContext(), R.color.tngd_969696))
            val lp = layoutParams
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
            if (lp is ViewGroup.MarginLayoutParams) {
                val bottomMargin = TngDensityUtil.dp2px(12)
                val sidePadding = TngDensityUtil.dp2px(16)
                lp.bottomMargin = bottomMargin
                setPadding(sidePadding, paddingTop, sidePadding, bottomMargin)
            }
            layoutParams = lp
        }
    }

    /**
     * Append your own click event behavior after tracking
     */
    open fun onSecondaryBtnClick() {
        this.dismiss()
    }

    open fun secondaryBtnNoStyle(): Boolean = false

    override val isSecondaryButtonBorderless: Boolean
        get() = currentLayoutMode == LAYOUT_MODE_DIALOG

    /**
     * Append your own click event behavior after tracking
     */
    abstract fun onPrimaryBtnClick()

    abstract val layoutMode: Int

     private fun setDialogStyle() {
        // A mode other than the two constants leaves the style unset.
        when (currentLayoutMode) {
            LAYOUT_MODE_DIALOG -> setStyle(STYLE_NO_FRAME, R.style.Common_Dialog_Normal)
            LAYOUT_MODE_FULL_SCREEN -> setStyle(STYLE_NO_FRAME, R.style.Common_Dialog_FullScreen)
        }
    }

    private fun setOnClick() {
        binding.btnPrimary.setOnClickListener {
            tracker?.onPrimaryBtnClick()
            onPrimaryBtnClick()
        }
        if (binding.btnSecondary.visibility == View.VISIBLE) {
            binding.btnSecondary.setOnClickListener {
                tracker?.onSecondaryBtnClick()
                onSecondaryBtnClick()
            }
        }
    }
}
