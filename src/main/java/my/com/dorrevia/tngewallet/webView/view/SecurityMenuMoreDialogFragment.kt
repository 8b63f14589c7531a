/*
 * Shows a web page's "more" menu as a bottom sheet with a four-column grid of actions, and passes
 * each tap to whatever IMenuClickListener the host has set. Previous and next rows are always
 * listed, and the other rows come from the enabled entries of SecurityWebviewConfigCenter's menu
 * configuration, in configuration order. ItemAdapter watches the activity-scoped
 * SecurityContainerViewModel's back and forward flags to enable or disable those two rows. The
 * steps run in order: onCreate sets the style, onCreateView inflates mBinding, and onViewCreated
 * calls initView, which must build mItemAdapter before loadItems fills it.
 */
package my.com.dorrevia.tngewallet.webView.view

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import my.com.dorrevia.common.R
import my.com.dorrevia.common.databinding.LayoutDialogWebviewMoreBinding
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.common.view.BaseMvpBottomSheetDialogFragment
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.webView.security.SecurityContainerViewModel
import my.com.dorrevia.webView.security.SecurityWebviewConfigCenter

@StabilityInferred(parameters = 0)
class SecurityMenuMoreDialogFragment : BaseMvpBottomSheetDialogFragment() {

    /**
     * Each action maps to exactly one IMenuClickListener method in initView's when block.
     */
    enum class Action(val id: Int) {
        PREVIOUS(0),
        NEXT(1),
        REFRESH(2),
        COPY_LINK(3),
        SHARE(4),
        BROWSER(5),
    }

    interface IMenuClickListener {
        fun onBackClick()

        fun onForwardClick()

        fun onRefreshClick()

        fun onCopyLinkClick()

        fun onShareClick()

        fun onOpenInBrowserClick()
    }

    /**
     * Stays null until setMenuClickListener is called, and taps made before that are dropped by
     * the safe calls in initView.
     */
    private var mMenuClickListener: IMenuClickListener? = null

    fun setMenuClickListener(listener: IMenuClickListener) {
        mMenuClickListener = listener
    }

    /** 视图绑定 */
    lateinit var mBinding: LayoutDialogWebviewMoreBinding

    /** 视图基本元素 */
    private lateinit var mItemAdapter: ItemAdapter
    /**
     * Rebuilt from scratch on each loadItems run; setData copies it into the adapter's own list,
     * so the two lists are not shared.
     */
    private val mItemList = arrayListOf<Item>()

    /**
     * Scoped to the host activity, so it is the same instance that other users of that activity's
     * SecurityContainerViewModel see; the host must be a BaseActivity or the cast throws on first
     * access.
     */
    private val mViewModel: SecurityContainerViewModel by lazy {
        ViewModelProvider(activity as BaseActivity)[SecurityContainerViewModel::class.java]
    }

    /**初始化视图*/
    private fun initView() {
        // 布局管理器
        mBinding.rcvMore.layoutManager = GridLayoutManager(context, 4)
        mBinding.rcvMore.addItemDecoration(
            ItemAdapter.SecGridSpaceItemDecoration(
                4,
                TngDensityUtil.dp2px(16),
                TngDensityUtil.dp2px(8),
                true
            )
        )

        // 列表
        mItemAdapter = ItemAdapter(mViewModel, this)
        mBinding.rcvMore.adapter = mItemAdapter
        // Safe to assign after the adapter is attached, because each row reads listener only at
        // click time.
        mItemAdapter.listener = object : ItemAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, id: Action) {
                when (id) {
                    Action.PREVIOUS -> {
                        mMenuClickListener?.onBackClick()
                    }
                    Action.NEXT -> {
                        mMenuClickListener?.onForwardClick()
                    }
                    Action.REFRESH -> {
                        mMenuClickListener?.onRefreshClick()
                    }
                    Action.COPY_LINK -> {
                        mMenuClickListener?.onCopyLinkClick()
                    }
                    Action.SHARE -> {
                        mMenuClickListener?.onShareClick()
                    }
                    Action.BROWSER -> {
                        mMenuClickListener?.onOpenInBrowserClick()
                    }
                }
            }
        }

        // Must follow the mItemAdapter assignment, since loadItems ends by calling setData on it
        // and the lateinit field would throw if unset.
        loadItems()
    }

    private fun loadItems() {
        // lifecycleScope runs this on the main thread and cancels it once the fragment is
        // destroyed; clearing first keeps repeated calls from duplicating rows.
        lifecycleScope.launch {
            mItemList.clear()

            mItemList.add(
                Item(
                    Action.PREVIOUS,
                    translate(
                        "scan.sec.drawer.cta.previouspage",
                        R.string.menu_previous_page
                    ),
                    R.drawable.sele_webview_menu_back_button
                )
            )
            mItemList.add(
                Item(
                    Action.NEXT,
                    translate(
                        "scan.sec.drawer.cta.nextpage",
                        R.string.menu_next_page
                    ),
                    R.drawable.sele_webview_menu_next_button
                )
            )

            // With menuItems null or empty, only the back and next rows appear. Disabled entries
            // and unknown ids are skipped, and duplicate ids give duplicate rows; for example,
            // enabled SHARE_LINK, disabled REFRESH_PAGE and enabled FOO give PREVIOUS, NEXT,
            // SHARE.
            val webviewConfig = SecurityWebviewConfigCenter.getConfig()
            webviewConfig.menuItems?.takeIf { it.isNotEmpty() }?.let { dataList ->
                dataList.forEach {
                    if (it.enabled) {
                        when (it.id) {
                            "REFRESH_PAGE" -> {
                                mItemList.add(
                                    Item(
                                        Action.REFRESH,
                                        translate(
                                            "scan.sec.drawer.cta.refresh",
                                            R.string.menu_refresh
                                        ),
                                        R.drawable.button_menu_refresh
                                    )
                                )
                            }
                            "SHARE_LINK" -> {
                                mItemList.add(
                                    Item(
                                        Action.SHARE,
                                        translate(
                                            "scan.sec.drawer.cta.share",
                                            R.string.menu_share
                                        ),
                                        R.drawable.button_menu_share
                                    )
                                )
                            }
                            "COPY_LINK" -> {
                                mItemList.add(
                                    Item(
                                        Action.COPY_LINK,
                                        translate(
                                            "scan.sec.drawer.cta.copylink",
                                            R.string.menu_copy_link
                                        ),
                                        R.drawable.button_menu_copy_link
                                    )
                                )
                            }
                            "OPEN_IN_EXTERNAL_BROWSER" -> {
                                mItemList.add(
                                    Item(
                                        Action.BROWSER,
                                        translate(
                                            "scan.sec.drawer.cta.openinbrowser",
                                            R.string.menu_open_in_browser
                                        ),
                                        R.drawable.button_menu_browser
                                    )
                                )
                            }
                            else -> {
                            }
                        }
                    }
                }
            }

            // Copies the finished list into the adapter and redraws every row.
            mItemAdapter.setData(mItemList)
        }
    }

    /**生命周期*/
    override fun onCreate(savedInstanceState: Bundle?) {
        // The style has to be set here, before the dialog is built, for the transparent
        // bottom-sheet theme to apply.
        super.onCreate(savedInstanceState)

        /*Set the style for this dialog.*/
        setStyle(
            STYLE_NORMAL,
            my.com.dorrevia.ewallet.library.ui.R.style.MDTheme_Light_Transparent_BottomSheetDialog
        )

        // These observers only log; the enabled state shown on screen comes from ItemAdapter's own
        // observers.
        mViewModel.canGoBackLiveData.observe(this) { canGoBack ->
            LogUtils.i("canGoBack: $canGoBack")
        }

        mViewModel.canGoForwardLiveData.observe(this) { canGoForward ->
            LogUtils.i("canGoForward: $canGoForward")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 使用原有布局文件，创建当前对话框的视图
        mBinding = LayoutDialogWebviewMoreBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化控件和数据
        initView()
    }

    /** 一个固定item的实体模型 */
    @StabilityInferred(parameters = 1)
    data class Item(
        val id: Action,
        val name: String,
        val imageUrl: Int
    )

    /** 适配器，用于绑定数据到视图控件 */
    @StabilityInferred(parameters = 0)
    class ItemAdapter(
        viewModel: SecurityContainerViewModel,
        lifecycleOwner: LifecycleOwner,
    ) :
        RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {

        /**
         * Both flags start false, so the back and next rows look disabled until the LiveData
         * delivers a value.
         */
        private var canBack = false
        private var canForward = false
        /**
         * Set by the fragment after construction and read at each tap, so it can be replaced at
         * any time.
         */
        var listener: OnItemClickListener? = null

        /**
         * The back and forward flags are copied here, and every change requests a rebind so the
         * rows show the current value.
         */
        init {
            // The observers fire only while lifecycleOwner is at least started, and then with the
            // latest value, so a change made while stopped still reaches the rows on return.
            viewModel.canGoBackLiveData.observe(lifecycleOwner) { can ->
                canBack = can
                notifyDataSetChanged()
            }
            viewModel.canGoForwardLiveData.observe(lifecycleOwner) { can ->
                canForward = can
                notifyDataSetChanged()
            }
        }

        // 数据列表
        private var itemList = arrayListOf<Item>()

        override fun getItemCount(): Int {
            return itemList.size
        }

        /**
         * Takes a copy, so the caller can change its list later without affecting the rows until
         * the next setData.
         */
        fun setData(items: List<Item>) {
            this.itemList.clear()
            this.itemList.addAll(items)
            notifyDataSetChanged() // 通知数据变化
        }

        // Bind data to views in ViewHolder
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = itemList[position]
            holder.bind(item)
        }

        // Inflate layout for ViewHolder
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_webview_more_action, parent, false)
            return ItemViewHolder(view)
        }

        /** 列表项点击事件 */
        interface OnItemClickListener {
            fun onItemClick(view: View?, actionId: Action)
        }

        // ViewHolder class to hold views for each data item
        inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            // Get the ImageView, TextView and clickable root from the itemView layout
            private val imageView: ImageView = itemView.findViewById(R.id.iv_icon)
            private val textView: TextView = itemView.findViewById(R.id.tv_desc)
            private val rootView: View = itemView.findViewById(R.id.ll_item)

            // Bind data to the views
            fun bind(item: Item) {
                textView.text = item.name
                // imageUrl holds a drawable resource id and is set as the background, not as the
                // image source.
                imageView.setBackgroundResource(item.imageUrl)
                // Only the previous and next rows change their enabled state; the click listener
                // below is still attached when they are disabled, so a disabled row still reports
                // taps.
                if (item.id == Action.PREVIOUS) {
                    imageView.isEnabled = canBack
                    textView.isEnabled = canBack
                } else if (item.id == Action.NEXT) {
                    imageView.isEnabled = canForward
                    textView.isEnabled = canForward
                }

                // A new listener is set on every bind, so a recycled view always reports the
                // action of the row it now shows.
                rootView.setOnClickListener {
                    listener?.onItemClick(this.itemView, item.id)
                }
            }
        }

        /**对齐修饰器*/
        @StabilityInferred(parameters = 0)
        class SecGridSpaceItemDecoration
        /**
         * @param spanCount       列数
         * @param horizontalSpace item横向间隙
         * @param verticalSpace   item纵向间隙
         * @param includeEdge     是否包含边缘
         */(
            private val spanCount: Int,
            private val horizontalSpace: Int,
            private val verticalSpace: Int,
            private val includeEdge: Boolean
        ) : RecyclerView.ItemDecoration() {

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                //获取当前item在列表中的位置
                val pos = parent.getChildAdapterPosition(view)
                //获取当前item在一行中的位置
                val column = pos % spanCount

                if (includeEdge) {
                    // Each column takes a share of horizontalSpace on both sides. With spanCount 4
                    // and space 16, the left and right pairs are 16/4, 12/8, 8/12 and 4/16, so the
                    // outer edges get 16 and each gap between neighbours gets 4+12=16.
                    outRect.left =
                        horizontalSpace - column * horizontalSpace / spanCount
                    outRect.right =
                        (column + 1) * horizontalSpace / spanCount
                    // The first row gets no top offset, and every later row gets verticalSpace as
                    // the gap above it.
                    if (pos < spanCount) {
                        outRect.top = 0
                    } else {
                        outRect.top = verticalSpace
                    }
                } else {
                    // Without edges, the same sums leave the outer sides bare: with spanCount 4
                    // and space 16, the pairs are 0/12, 4/8, 8/4 and 12/0, still 16 between
                    // neighbours.
                    outRect.left =
                        column * horizontalSpace / spanCount
                    outRect.right =
                        horizontalSpace - (column + 1) * horizontalSpace / spanCount
                    if (pos >= spanCount) outRect.top = verticalSpace
                }
            }
        }
    }
}
