/*
 * Runs a paged guide on ViewPager2. The page list from the "data" extra feeds PageAdapter, a
 * page-change callback moves the selected dot, and the left and right buttons step currentItem
 * within 0 to pages.size - 1. A missing or wrongly typed extra yields an empty list, so no page is
 * shown and every dot is hidden.
 */
package my.com.dorrevia.common.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import my.com.dorrevia.common.databinding.ActivityVisaWelcomeBinding
import my.com.dorrevia.common.databinding.AdapterVisaWelcomeBinding

/**
 * A paged guide (e.g. VisaCardNavigator.navigateToWelcome): the pages come as a list of
 * WelcomePage under "data"; left and right step back and forth, the dots (page1 to page4) mark the
 * page shown, close leaves.
 */
class WelcomeActivity : BaseActivity() {

    private lateinit var binding: ActivityVisaWelcomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVisaWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        @Suppress("UNCHECKED_CAST")
        val pages = (intent.getSerializableExtra("data") as? List<WelcomePage>).orEmpty()
        val dots = listOf(binding.page1, binding.page2, binding.page3, binding.page4)
        // Dots for pages that do not exist are removed from the layout; for example, 2 pages leave
        // only page1 and page2 visible.
        dots.forEachIndexed { index, dot -> dot.visibility = if (index < pages.size) View.VISIBLE else View.GONE }
        binding.viewpage.adapter = PageAdapter(pages)
        binding.viewpage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Only the dot at the new position is marked selected; all the others are cleared.
                dots.forEachIndexed { index, dot -> dot.isSelected = index == position }
            }
        })
        binding.left.setOnClickListener {
            // Left does nothing on the first page. Changing currentItem scrolls the pager and
            // fires onPageSelected, which moves the dot.
            if (binding.viewpage.currentItem > 0) binding.viewpage.currentItem -= 1
        }
        binding.right.setOnClickListener {
            // With 3 pages, right stops at index 2. With an empty list, pages.size - 1 is -1, so
            // it never moves.
            if (binding.viewpage.currentItem < pages.size - 1) binding.viewpage.currentItem += 1
        }
        binding.close.setOnClickListener { finish() }
    }

    private class PageAdapter(private val pages: List<WelcomePage>) :
        RecyclerView.Adapter<PageAdapter.Holder>() {

        class Holder(val binding: AdapterVisaWelcomeBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(AdapterVisaWelcomeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = pages.size

        /**
         * position is always below pages.size because getItemCount returns that size.
         */
        override fun onBindViewHolder(holder: Holder, position: Int) {
            val page = pages[position]
            holder.binding.image.setImageResource(page.image)
            holder.binding.title.text = page.title
            holder.binding.txtPageTip.text = page.tip
        }
    }
}
