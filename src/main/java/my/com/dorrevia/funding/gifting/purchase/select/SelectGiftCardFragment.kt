/*
 * Shows one page of gift-card themes for the category at the index given to newInstance, and lets
 * the user pick a theme and write a message of up to 80 characters. Data comes from the
 * activity-scoped SelectGiftCardViewModel. Each non-empty state update takes categories[position],
 * loads the first theme's large image, builds the three-column grid and sets up the input. The
 * host activity is cast in onAttach and supplies the texts, the arguments, the tracker and the
 * shared bottom button. A click checks the message, then opens contact selection when no receiver
 * is known, or the confirm screen otherwise.
 */
package my.com.dorrevia.funding.gifting.purchase.select

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.torlador.uikitsdk.view.TNGDInput
import my.com.dorrevia.common.internal.imageloader.ImageLoader
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.BaseFragment
import my.com.dorrevia.common.viewbinding.FragmentViewBinding
import my.com.dorrevia.ewallet.ui.transfer.input.GridSpaceItemDecoration
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundFragmentSelectGiftCardBinding
import my.com.dorrevia.funding.gifting.data.GiftTheme
import my.com.dorrevia.funding.gifting.data.GiftThemeCategory
import my.com.dorrevia.funding.gifting.purchase.ConfirmAndPayGiftArgument
import my.com.dorrevia.funding.gifting.purchase.SelectGiftCardArgs
import my.com.dorrevia.funding.gifting.purchase.startConfirmGiftActivity
import my.com.dorrevia.funding.gifting.purchase.tracker.SelectGiftCardPageTracker
import my.com.dorrevia.funding.gifting.startGiftSelectContactActivity

class SelectGiftCardFragment : BaseFragment(R.layout.fund_fragment_select_gift_card) {

    /**
     * The hosting activity must implement this contract, because onAttach casts to it with `as`
     * and throws ClassCastException if it does not.
     */
    interface IHostActivity {
        val i18n: SelectGiftCardI18n
        val selectGiftCardArgs: SelectGiftCardArgs
        val tracker: SelectGiftCardPageTracker
        fun setBottomButtonClickListener(onClick: View.OnClickListener)
        fun setBottomButtonEnabled(enabled: Boolean)
    }

    private val binding by FragmentViewBinding(FundFragmentSelectGiftCardBinding::class.java, this)

    /**
     * Assigned in onAttach, so i18n and the bottom-button calls work only after the fragment is
     * attached.
     */
    private lateinit var hostActivity: IHostActivity

    private lateinit var giftCardAdapter: SelectGiftCardAdapter

    private val i18n get() = hostActivity.i18n

    /**
     * Stays null until the view model first delivers non-empty categories, so a resume before that
     * point sets no default message.
     */
    private var category: GiftThemeCategory? = null

    private val viewModel by activityViewModels<SelectGiftCardViewModel>()

    /**
     * Runs through scrollToBottomRunnable when the keyboard inset becomes positive.
     */
    private val scrollToBottomAction = {
        binding.scrollView.smoothScrollTo(0, binding.scrollView.bottom)
    }

    // 同一个 Runnable 实例，保证 removeCallbacks 能移除已 post 的任务
    private val scrollToBottomRunnable = Runnable { scrollToBottomAction() }

    /**
     * Lets the default message be written only on the first resume, so the user's edits survive
     * later pause and resume cycles.
     */
    private var isFirstResume = true

    companion object {
        private const val POSITION = "position"

        fun newInstance(position: Int): SelectGiftCardFragment {
            return SelectGiftCardFragment().apply {
                arguments = Bundle().apply {
                    putInt(POSITION, position)
                }
            }
        }
    }

    /**
     * Falls back to 0 when no arguments were set, which happens when the fragment was not created
     * through newInstance.
     */
    private val position: Int get() = arguments?.getInt(POSITION) ?: 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostActivity = requireActivity() as IHostActivity
    }

    override fun onPause() {
        super.onPause()
        // Cancels a pending keyboard scroll so it cannot run while the page is paused.
        binding.scrollView.removeCallbacks(scrollToBottomRunnable)
    }

    override fun onResume() {
        super.onResume()
        // The activity's bottom button is shared, so each page takes it over every time it
        // resumes.
        hostActivity.setBottomButtonClickListener { onBottomButtonClick(it) }
        if (isFirstResume) {
            isFirstResume = false
            // If the state has not arrived yet, category is null and nothing is set, and because
            // the flag is already false, no later resume sets the default message.
            category?.let { binding.tngdInput.setInputText(it.defaultMessage, false) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvPickCard.text = i18n.pickACard
        // Null or empty categories leave the page unchanged. Otherwise categories must have more
        // than position entries and the chosen category must have at least one theme, or the
        // indexing and first() calls throw.
        viewModel.selectGiftCardState.observe(viewLifecycleOwner) {
            if (!it.categories.isNullOrEmpty()) {
                val category = it.categories[position]
                this.category = category

                loadMainPicture(category.themes.first())
                initList(category)
                initTngdInput()
            }
        }
        compatKeyboard()
    }

    /**
     * 适配键盘
     */
    private fun compatKeyboard() {
        // Runs on every insets change. While the IME inset is positive, a scroll is posted 16 ms
        // later so that it follows the layout requested above.
        ViewCompat.setOnApplyWindowInsetsListener(binding.clRoot) { view, insets ->
            view.requestLayout()
            // 键盘高度 > 0
            val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            if (imeHeight > 0) {
                binding.scrollView.postDelayed(scrollToBottomRunnable, 16)
            }
            insets
        }
    }

    /**
     * Reverses showInputError: it hides the bottom text and the right icon, clears the error state
     * and re-enables the bottom button.
     */
    private fun hideInpuError(input: TNGDInput) {
        input.delFlag(TNGDInput.FLAG_BOTTOM_TEXT_VISIBILITY or TNGDInput.FLAG_RIGHT_ICON_VISIBILITY)
        input.hideError()
        hostActivity.setBottomButtonEnabled(true)
    }

    private fun initList(category: GiftThemeCategory) {
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        recyclerView.addItemDecoration(
            GridSpaceItemDecoration(3, TngDensityUtil.dp2px(16), TngDensityUtil.dp2px(16))
        )

        // The first theme starts out selected, which matches the large image loaded in
        // onViewCreated.
        giftCardAdapter = SelectGiftCardAdapter(category.themes.first().id).apply {
            setList(category.themes)
            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                hostActivity.tracker.onThemeClick(item.name.toValidString())
                // The large image is reloaded only when select returns true.
                if (select(item)) {
                    loadMainPicture(item)
                }
            }
        }

        recyclerView.adapter = giftCardAdapter
    }

    /**
     * 初始化输入框
     */
    private fun initTngdInput() {
        val tngdInput = binding.tngdInput
        // The counter and the LengthFilter both use 80, so typed or pasted text stops at 80
        // characters.
        tngdInput.setInputCount(80)
        tngdInput.centerEditText.filters = arrayOf(InputFilter.LengthFilter(80))
        tngdInput.setLabel(i18n.inputHint)
        tngdInput.addFlag(TNGDInput.FLAG_BOTTOM_COUNT_VISIBILITY)
        // Runs on every text change. Unsupported characters such as emoji show the error and
        // disable the button; any other text clears the error and enables the button, and that
        // includes empty text until continue is pressed.
        tngdInput.setTextWatcher { s ->
            when {
                // 检查是否有emoji表情
                StringUtils.containsUnsupportedCharacters(s) -> {
                    showInputError(tngdInput, i18n.inputErrorEmoji)
                }

                else -> {
                    hideInpuError(tngdInput)
                }
            }
        }
    }

    /**
     * 加载礼品卡大图
     */
    private fun loadMainPicture(item: GiftTheme) {
        ImageLoader
            .load(requireContext(), item.imageUrl)
            // 加载出来之前显示的图片
            .placeholder(my.com.dorrevia.common.R.drawable.common_image_holder)
            .dontAnimate()
            // 图片填充,圆角
            .transformers(
                CenterCrop(),
                RoundedCorners(TngDensityUtil.dp2px(8))
            )
            .into(binding.ivBig)
    }

    private fun onBottomButtonClick(view: View) {
        // For an empty message, the button stays disabled until the next text change passes the
        // watcher.
        if (binding.tngdInput.inputText.length == 0) {
            showInputError(binding.tngdInput, i18n.inputErrorEmpty)
            hostActivity.setBottomButtonEnabled(false)
            return
        }
        hostActivity.tracker.onContinueClick()
        val selectGiftCardArgs = hostActivity.selectGiftCardArgs
        val argument = ConfirmAndPayGiftArgument(
            selectGiftCardArgs,
            giftCardAdapter.currentSelected(),
            binding.tngdInput.inputText
        )
        // When no receiver has been chosen, the user picks a contact first, and the same argument
        // is passed along.
        if (selectGiftCardArgs.receiverInfo == null) {
            startGiftSelectContactActivity(requireActivity(), argument)
            return
        }
        startConfirmGiftActivity(requireActivity(), argument)
    }

    /**
     * Shows the message with the error icon and disables the shared button until hideInpuError
     * runs.
     */
    private fun showInputError(input: TNGDInput, message: String) {
        input.setMessage(message)
        input.addFlag(TNGDInput.FLAG_BOTTOM_TEXT_VISIBILITY or TNGDInput.FLAG_RIGHT_ICON_VISIBILITY)
        input.showError()
        hostActivity.setBottomButtonEnabled(false)
    }
}
