/*
 * Binds a growing list of products to grid rows that show the sale price, the English name and the
 * first product image, loaded with Glide. Each row click passes its product to onClickListener
 * when one is set. ProductActivity appends each fetched page and clears the list before a refresh.
 */
package com.fensaria.erke360office.ui.product

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.fensaria.erke360office.R
import com.fensaria.erke360office.base.ErkeRetailApp
import com.fensaria.erke360office.databinding.RowProductListItemBinding
import com.fensaria.erke360office.model.InfoProduct

/**
 * setItems appends a page; clearList empties the grid before a refresh.
 */
class ProductListAdapter : RecyclerView.Adapter<ProductListAdapter.ViewHolder>() {
    private var itemList: MutableList<InfoProduct> = mutableListOf()
    var onClickListener: ((InfoProduct)->Unit)? = null
    var defaultIcon = R.drawable.icon_default

    /**
     * Built once, when the adapter is created, from the default icon; every row uses it as the
     * thumbnail shown while the real image loads. Changing defaultIcon later does not change this
     * request.
     */
    private val thumbnailRequest: RequestBuilder<Drawable> = Glide
             .with(ErkeRetailApp.context)
            .load(defaultIcon)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            RowProductListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = itemList.size


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(itemList[position])
    }

    inner class ViewHolder(val binding: RowProductListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: InfoProduct) {
           binding.apply {
               priceSale.text=item.salesPrice
               productName.text=item.productNameEng

               root.setOnClickListener {
                   // The listener is read at click time, so it can be set after rows are bound; a
                   // click does nothing while it is null.
                   onClickListener?.invoke(item)
               }

               // firstOrNull gives null when imageList is null or empty; Glide treats a null model
               // as a failed load, so no_image is shown.
               Glide.with(ErkeRetailApp.context)
                   .load(item.imageList?.firstOrNull())
                   .thumbnail(thumbnailRequest)
                   .priority(Priority.HIGH)
                   .error(R.drawable.no_image)
                   .into(productImg)
           }
        }
    }

    fun setItems(items: List<InfoProduct>) {
        val beforeSize = itemList.size
        itemList.addAll(items.toMutableList())
        // Only the new range is announced. For example, with 20 items present and 10 added,
        // positions 20 to 29 are inserted and existing rows are not rebound.
        notifyItemRangeInserted(beforeSize, items.size)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearList() {
        itemList.clear()
        // Every row is removed, so the whole data set is reported as changed.
        notifyDataSetChanged()
    }
}
