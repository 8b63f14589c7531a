/*
 * Lists countries and returns the one tapped. onCreate wires the adapter, registers the view
 * model's success and failure callbacks, and only then asks for the list. Each list delivered
 * replaces the adapter's data wholesale, and each error shows as a short toast. The adapter keeps
 * no selection state beyond the name passed in, and a tap sets the result and closes the page.
 */
package my.com.dorrevia.user.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.databinding.UserActivitySelectCountryBinding
import my.com.dorrevia.user.databinding.UserItemReloadSelectCountryBinding
import my.com.dorrevia.user.model.SELECT_COUNTRY_CODE
import my.com.dorrevia.user.model.SELECT_COUNTRY_NAME
import my.com.dorrevia.user.multilang.UserSearchPageI18n
import my.com.dorrevia.user.presenter.UserSelectCountryViewModel
import my.com.dorrevia.user.rpc.CountryItem

/**
 * The country picker that UserSelectNavigator opens for a result (request 1817, with the current
 * country's name under "select_key"): it lists [UserSelectCountryViewModel]'s countries, grouped
 * under their first letters, the current one marked, and answers the one tapped by name and code
 * under the extras CountrySelectResultHandler reads.
 */
class UserCountrySelectActivity : BaseActivity() {

    private val binding by lazy { UserActivitySelectCountryBinding.inflate(layoutInflater) }
    private val viewModel: UserSelectCountryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.commontitleview.setTitleVisibleDefault(UserSearchPageI18n().searchHeader)
        binding.commontitleview.setOnLeftClick { finish() }
        // The mark is matched by exact country name, not by code, so the row shown as current is
        // the one whose countryName equals this extra.
        val adapter = CountryAdapter(intent.getStringExtra("select_key")) { item ->
            setResult(
                RESULT_OK,
                Intent().putExtra(SELECT_COUNTRY_NAME, item.countryName)
                    .putExtra(SELECT_COUNTRY_CODE, item.countryCode)
            )
            // Finishing right after setResult hands the name and code straight back to the opener.
            finish()
        }
        binding.recycleviewCountry.layoutManager = LinearLayoutManager(this)
        binding.recycleviewCountry.adapter = adapter
        viewModel.observer(this, { adapter.submit(it) }, {
            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
        })
        viewModel.getList()
    }

    private class CountryAdapter(
        private val selectedName: String?,
        private val onPick: (CountryItem) -> Unit
    ) : RecyclerView.Adapter<CountryAdapter.Holder>() {

        private var countries: List<CountryItem> = emptyList()

        class Holder(val binding: UserItemReloadSelectCountryBinding) : RecyclerView.ViewHolder(binding.root)

        fun submit(list: List<CountryItem>) {
            countries = list
            // Every row is rebound, since the whole list is swapped at once.
            notifyDataSetChanged()
        }

        override fun getItemCount() = countries.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(UserItemReloadSelectCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = countries[position]
            holder.binding.tvLetter.text = item.title
            // Only rows whose title is non-empty show the letter header; the other rows show the
            // name alone.
            holder.binding.tvLetter.visibility = if (item.title.isNullOrEmpty()) View.GONE else View.VISIBLE
            holder.binding.tvCountryName.text = item.countryName
            holder.binding.ivSelectedIndicator.visibility =
                if (item.countryName == selectedName) View.VISIBLE else View.INVISIBLE
            // Set on every bind because holders are recycled, so the listener always carries the
            // item at the current position.
            holder.binding.root.setOnClickListener { onPick(item) }
        }
    }
}
