/*
 * Shows a two-column grid of products that loads page by page from ProductViewModel. refresh
 * resets the paging state and empties the adapter, then getProductList asks for the current page.
 * The first non-empty page appends its items and binds Paginate to the RecyclerView. From then on,
 * Paginate calls onLoadMore as the user nears the end of the grid, first checking isLoading and
 * hasLoadedAllItems. The fields page, isFirst, loading and loadedAllItem are shared between these
 * Paginate callbacks and the result handlers, which the view model delivers on the main thread.
 * Pulling to refresh restarts the whole sequence.
 */
package com.fensaria.erke360office.ui.product

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensaria.erke360office.R
import com.fensaria.erke360office.api.response.ProductListResponse
import com.fensaria.erke360office.databinding.ActivityProductBinding
import com.fensaria.erke360office.model.InfoProduct
import com.fensaria.erke360office.util.SpaceItemDecoration
import com.fensaria.erke360office.util.showToastMessage
import com.paginate.Paginate
import com.paginate.recycler.LoadingListItemCreator

class ProductActivity : AppCompatActivity(), Paginate.Callbacks {
    private val adapter by lazy { ProductListAdapter() }
    private lateinit var viewModel: ProductViewModel
    /**
     * Next page number to request. It starts at 1 and grows only after a non-empty page arrives,
     * so a failed or empty response leaves it on the same number.
     */
    private var page = 1
    /**
     * Stays true until the first non-empty page after a refresh arrives; it decides whether
     * Paginate still has to be built.
     */
    private var isFirst = true

    /**
     * Reported to Paginate through isLoading. onLoadMore sets it and every response or error
     * clears it, so Paginate does not start a second request while one is pending.
     */
    private var loading = false
    private var loadedAllItem = false
    private lateinit var lLayout: GridLayoutManager
    private var addLoadingRow = true
    /**
     * Paginate calls onLoadMore when the user scrolls within this many items of the end. With 10
     * items in a two-column grid, that is five rows before the bottom.
     */
    private var threshold = 10
    private var paginate: Paginate? = null


    companion object {
        private var USERNAME: String? = null
        fun getLauncherIntent(
            context: Context,
            name: String,
        ): Intent {
            val intent = Intent(context, ProductActivity::class.java)
            USERNAME = name
            return intent
        }

    }

    private val binding: ActivityProductBinding by lazy {
        ActivityProductBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        supportActionBar?.title = "Retail Member"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        viewModel = ViewModelProvider(this).get(ProductViewModel::class.java)
        initialize(binding)
    }

    // below method is use to go back to
    // the previous activity when clicked.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initialize(binding: ActivityProductBinding) {
        lLayout = GridLayoutManager(this, 2)
        binding.recView.layoutManager = lLayout
        binding.recView.isNestedScrollingEnabled = false
        binding.recView.setHasFixedSize(true)
        binding.recView.clipToPadding = false
        val itemDecoration = SpaceItemDecoration(8)
        binding.recView.addItemDecoration(itemDecoration)
        binding.recView.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener {
            refresh()
            // The spinner is hidden at once because refresh only starts the request; progressBar
            // shows the load instead.
            binding.swipeRefreshLayout.isRefreshing = false
        }
        refresh()
    }

    private fun refresh() {
        binding.progressBar.visibility = View.VISIBLE
        // The old Paginate is unbound from the RecyclerView and told more data exists, undoing a
        // false set when the list ran out. Because isFirst becomes true, a new Paginate is built
        // once the first page of the new list arrives.
        if (paginate != null) {
            paginate!!.unbind()
            paginate!!.setHasMoreDataToLoad(true)
        }
        adapter.clearList()
        page = 1
        isFirst = true
        loading = false
        loadedAllItem = false

        getProductList()
    }

    private fun getProductList() {
        // Passes the page number and a fixed 1 as id; the view model forwards them to the API in
        // the order (id, page).
        viewModel.getProductList(page, 1, onSuccess = {
            binding.progressBar.visibility = View.GONE
            if (it.infoProductList!!.isNotEmpty()) {
                page++
                if (isFirst) {
                    adapter.setItems(it.infoProductList)
                    // Built at most once per refresh, after the first page is already in the
                    // adapter; until then paginate is null and no load-more calls happen.
                    paginate = Paginate.with(binding.recView, this)
                        .setLoadingTriggerThreshold(threshold)
                        .addLoadingListItem(addLoadingRow)
                        .setLoadingListItemCreator(CustomLoadingListItemCreator())
                        .build()
                    isFirst = false
                } else {
                    adapter.setItems(it.infoProductList)
                }
            } else {
                // An empty list shows the server message and marks everything loaded, so Paginate
                // drops its loading row and stops asking until the next refresh.
                showToastMessage(it.message)
                loadedAllItem = true
                paginate?.setHasMoreDataToLoad(false)
            }
            loading = false

        }, onFailed = {
            binding.progressBar.visibility = View.GONE
            loading = false
            showToastMessage(it.localizedMessage)
        })

    }

    /**
     * For example, once page 1 has loaded, page is 2, so this call fetches page 2. loading is set
     * before the request so isLoading reports true until the result comes back.
     */
    override fun onLoadMore() {
        loading = true
        getProductList()
    }

    override fun isLoading(): Boolean {
        return loading
    }

    override fun hasLoadedAllItems(): Boolean {
        return loadedAllItem
    }

    // ---------------------------------------------------------------------------------------------
    // Custom LoadingListItemCreator.
    // ---------------------------------------------------------------------------------------------

    private class CustomLoadingListItemCreator : LoadingListItemCreator {
        /**
         * Inflates the row that Paginate appends to the end of the grid while a page loads;
         * addLoadingRow turns it on.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val v =
                LayoutInflater.from(parent.context).inflate(R.layout.custom_loading_list_item, parent, false)
            return ViewHolder(v)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Nothing to bind.
        }

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }
}
