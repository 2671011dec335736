/*
 * Shows a list of InfoMainItem entries in a RecyclerView. Each row has text, an icon and an
 * optional count badge. The caller replaces the whole list through setItems and sets
 * onClickListener to receive the tapped item.
 */
package com.fensaria.erke360office.ui.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensaria.erke360office.databinding.RowMainItemBinding
import com.fensaria.erke360office.model.InfoMainItem

class MainItemAdapter : RecyclerView.Adapter<MainItemAdapter.ViewHolder>() {

    private var itemList = mutableListOf<InfoMainItem>()

    var onClickListener: ((InfoMainItem) -> Unit)? = null

    inner class ViewHolder(val binding: RowMainItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: InfoMainItem) {
            binding.androidGridviewText.text = item.text
            binding.imgMain.setImageResource(item.icon)
            // An empty count hides the badge with GONE, so it takes no space. Any other text is
            // shown as it is.
            if (item.count != "") {
                binding.tvCount.text = item.count
                binding.tvCount.visibility = View.VISIBLE
            } else {
                binding.tvCount.visibility = View.GONE
            }
            // The listener field is read at tap time, so a handler set after binding still takes
            // effect.
            binding.root.setOnClickListener {
                onClickListener?.invoke(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(RowMainItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount() = itemList.size

    override fun onBindViewHolder(holder: MainItemAdapter.ViewHolder, position: Int) {
        holder.bind(itemList[position])
    }

    fun setItems(items:List<InfoMainItem>){
        itemList.clear()
        // The incoming list is copied, so later changes to the caller's list don't show until
        // setItems runs again. notifyDataSetChanged then redraws every row.
        itemList = items.toMutableList()
        notifyDataSetChanged()
    }
}
