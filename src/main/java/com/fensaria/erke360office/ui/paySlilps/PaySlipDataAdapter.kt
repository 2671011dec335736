/*
 * Adapts a list of payslip items to RecyclerView rows. Each row shows the month name, the year the
 * adapter was built with, and the formatted net amount. setItems swaps in a new backing list. Taps
 * on rows holding a non-null item go to onClickListener.
 */
package com.fensaria.erke360office.ui.paySlilps

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.fensaria.erke360office.api.response.PayslipDataItem
import com.fensaria.erke360office.databinding.RowPaySlipItemBinding
import com.fensaria.erke360office.util.formatDouble
import com.fensaria.erke360office.util.getMonthNames

class PaySlipDataAdapter(val year: String): RecyclerView.Adapter<PaySlipDataAdapter.ViewHolder>() {
    /**
     * May hold null entries; such rows are still drawn but ignore taps.
     */
    private var itemList: MutableList<PayslipDataItem?> = mutableListOf()
    /**
     * When this is null, taps are ignored.
     */
    var onClickListener:((PayslipDataItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaySlipDataAdapter.ViewHolder {
        return ViewHolder(
            RowPaySlipItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: PaySlipDataAdapter.ViewHolder, position: Int) {
        val item = itemList[position]
        holder.bind(item)
        // The listener is set on each bind, so a recycled view always reports the item it now
        // shows.
        holder.itemView.setOnClickListener {
            if (item != null) {
                onClickListener?.invoke(item)
            }
        }
    }

    inner class ViewHolder(val binding: RowPaySlipItemBinding ): RecyclerView.ViewHolder(binding.root) {
        fun bind(data: PayslipDataItem?){
            // A null item or null payMonth passes 0 to getMonthNames.
            val paySlipMonth  = "${getMonthNames(data?.payMonth ?: 0)} Salary Pay Slip"
            val payMonth = "${getMonthNames(data?.payMonth ?: 0)} , $year"
            binding.tvPayMonth.text = payMonth
            binding.paySlipMonth.text = paySlipMonth
            if (data?.netAmount.toString().split(".").isNotEmpty()){
                // formatDouble formats the amount, and "Ks" is appended.
                val amount = "${data?.netAmount?.formatDouble()} Ks"
                binding.tvNetAmount.text = amount
            }
        }
    }

    fun setItems(items: List<PayslipDataItem?>?){
        itemList.clear()
        // toMutableList copies the given list, so later changes to the caller's list do not reach
        // the adapter. A null argument gives an empty list.
        itemList = items?.toMutableList() ?: mutableListOf()
    }
}
