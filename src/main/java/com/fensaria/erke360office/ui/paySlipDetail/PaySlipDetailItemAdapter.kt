/*
 * Shows the label/value rows of one pay slip section in a RecyclerView. setItems stores a copy of
 * the given rows, and onBindViewHolder binds the row at each position. A value that parses as a
 * Double is shown through formatDouble; any other value, such as the text "null", is shown as it
 * is. For example, "1500" becomes formatDouble(1500.0).
 */
package com.fensaria.erke360office.ui.paySlipDetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensaria.erke360office.databinding.RowPaySlipDetailItemBinding
import com.fensaria.erke360office.util.formatDouble

class PaySlipDetailItemAdapter : RecyclerView.Adapter<PaySlipDetailItemAdapter.ViewHolder>() {

    private var itemList: MutableList<PaySlipItemUIData> = mutableListOf()

    inner class ViewHolder (val binding: RowPaySlipDetailItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PaySlipItemUIData?){
            with(binding){
                tvKey.text = item?.name
                // Parsing fails for non-numeric text, and a null item or value also gives null,
                // which leads to the raw-text branch.
                val doubleValue: Double? = item?.value?.toDoubleOrNull()

                if (doubleValue != null) {
                    println("123.45 is a Double: $doubleValue")
                    binding.tvValue.text = formatDouble(doubleValue)
                } else {
                    println("123.45" + " is a String")
                    binding.tvValue.text = item?.value
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaySlipDetailItemAdapter.ViewHolder {
        val binding = RowPaySlipDetailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(itemList[position])
    }

    fun setItems(items: List<PaySlipItemUIData>){
        itemList.clear()
        // toMutableList makes a new list, so later changes to the caller's list do not reach this
        // adapter.
        itemList = items.toMutableList()
    }

    var onClickListener: ((PaySlipItemUIData) -> Unit)? = null

}
