/*
 * Lets the user pick one label from a long list and returns where that label sat in the caller's
 * list. The caller's strings are wrapped with their original positions. The search box narrows
 * them into a shown subset. A tap on a row is mapped back through that subset to the original
 * position. The items list stays fixed after onCreate, while shown is replaced on every search and
 * must keep the adapter's order so onItemClick reads the row the user saw. The caller's type
 * string is echoed back unchanged so the caller can tell which drop-down answered.
 */
package my.com.dorrevia.common.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import my.com.dorrevia.common.R
import my.com.dorrevia.common.databinding.CommonActivityDropDownBinding
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.widget.CommonStringFilteredAdapter
import my.com.dorrevia.common.widget.OnItemClickListener

/**
 * Full-screen form of the drop-down list, for long lists: a search box filters the labels and a
 * tap returns the chosen label's position in the full list ("type", "selectedPosition").
 */
class CommonDropDownActivity : BaseActivity(), OnItemClickListener {

    /** One label and its position in the list the caller passed. */
    data class Item(val index: Int, val value: String)

    /**
     * Extra keys used by both the start intent and the result intent; type and selectedPosition
     * travel in both directions.
     */
    companion object {
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_DATA = "data"
        private const val EXTRA_SELECTED_POSITION = "selectedPosition"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_INPUT_HINT = "inputHint"
        private const val EXTRA_USE_TITLE_PLACE_HOLDER = "useTitlePlaceHolder"

        /**
         * selectedPosition indexes data, and an out-of-range value such as -1 leaves nothing
         * preselected, because onCreate looks it up with getOrNull.
         */
        fun getStartIntent(
            context: Context,
            type: String,
            data: ArrayList<String>,
            selectedPosition: Int,
            title: String?,
            inputHint: String?,
            useTitlePlaceHolder: Boolean = true
        ): Intent = Intent(context, CommonDropDownActivity::class.java)
            .putExtra(EXTRA_TYPE, type)
            .putStringArrayListExtra(EXTRA_DATA, data)
            .putExtra(EXTRA_SELECTED_POSITION, selectedPosition)
            .putExtra(EXTRA_TITLE, title)
            .putExtra(EXTRA_INPUT_HINT, inputHint)
            .putExtra(EXTRA_USE_TITLE_PLACE_HOLDER, useTitlePlaceHolder)
    }

    private val binding by lazy { CommonActivityDropDownBinding.inflate(layoutInflater) }

    private lateinit var type: String
    /**
     * The full, never-filtered list, so each Item.index equals its position in the caller's data.
     */
    private lateinit var items: List<Item>
    /**
     * The current filtered subset; onItemClick resolves tapped positions against it, not against
     * items.
     */
    private var shown: List<Item> = emptyList()
    private lateinit var adapter: CommonStringFilteredAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        type = intent.getStringExtra(EXTRA_TYPE).orEmpty()
        items = intent.getStringArrayListExtra(EXTRA_DATA).orEmpty().mapIndexed { index, value -> Item(index, value) }
        // With data [A, B, C], selectedPosition 2 gives Item(2, C), while -1 or 5 gives null.
        val selected = items.getOrNull(intent.getIntExtra(EXTRA_SELECTED_POSITION, -1))

        val title = intent.getStringExtra(EXTRA_TITLE)
        // An empty title falls back to the generic select text; otherwise the placeholder flag
        // decides whether the title is put into the select template or shown as it is.
        val titleText = if (title.isNullOrEmpty()) {
            TNGLanguageStoreManager.getCopyWritingString("rtranasaction_history.button.select", getString(R.string.common_select))
        } else if (intent.getBooleanExtra(EXTRA_USE_TITLE_PLACE_HOLDER, true)) {
            TNGLangPlaceHolderBuilder(title).addPlaceHolderText(title).build(
                TNGLanguageStoreManager.getCopyWritingString("rfid.activation.form.select.text", getString(R.string.common_select_param))
            )
        } else {
            title
        }
        binding.commonTitleView.setTitleVisibleDefault(titleText)
        binding.commonTitleView.setOnLeftClick { finish() }
        binding.etSearch.hint = intent.getStringExtra(EXTRA_INPUT_HINT)

        // Before any search, adapter positions equal original indexes.
        shown = items
        adapter = CommonStringFilteredAdapter(this, CommonStringFilteredAdapter.TYPE_DROP_DOWN, shown, selected)
        adapter.setOnItemClickListener(this)
        binding.recycleviewData.layoutManager = LinearLayoutManager(this)
        binding.recycleviewData.adapter = adapter

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Trimming makes a blank query restore the full list. Matching is a
                // case-insensitive substring test, so "ban" keeps "Bank" and "Urban", each with
                // its original index.
                val query = s?.toString()?.trim().orEmpty()
                shown = if (query.isEmpty()) items else items.filter { it.value.contains(query, ignoreCase = true) }
                // shown is assigned before the adapter refresh, so later taps look up the same
                // list the adapter displays.
                adapter.updateData(ArrayList(shown))
            }
        })
    }

    override fun onItemClick(view: View, position: Int) {
        // Example: after filtering to [Item(3, "Urban")], tapping row 0 returns 3. A position
        // outside shown is ignored and the screen stays open.
        val item = shown.getOrNull(position) ?: return
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra(EXTRA_TYPE, type).putExtra(EXTRA_SELECTED_POSITION, item.index)
        )
        finish()
    }
}
