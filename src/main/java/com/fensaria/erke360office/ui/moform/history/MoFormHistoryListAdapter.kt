/*
 * Shows a user's MO form history as RecyclerView rows, one per InfoMoFormHistory, with no click
 * handling. setItems replaces the whole list with a copy and redraws every row, and clearList
 * empties it.
 */
package com.fensaria.erke360office.ui.moform.history

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensaria.erke360office.databinding.RowMoFormHistoryItemBinding
import com.fensaria.erke360office.model.InfoMoFormHistory

class MoFormHistoryListAdapter() : RecyclerView.Adapter<MoFormHistoryListAdapter.ViewHolder>() {
    private var items = mutableListOf<InfoMoFormHistory>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            RowMoFormHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<InfoMoFormHistory>) {
        // A copy, so clearList never touches the list the caller passed.
        this.items = items.toMutableList()
        this.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearList() {
        this.items.clear()
        this.notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: RowMoFormHistoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: InfoMoFormHistory) = with(binding) {
            tvBranchName.text = item.branch
            tvRemark.text = " - " + item.remark
            tvFromDate.text = item.fromDate
            tvToDate.text = item.toDate
            // Same colours as ApprovalMoPlanListAdapter: "Cancel" and "Approved" each have their
            // own, and any other value, including a differently cased one, falls to the third.
            tvStatus.setTextColor(
                Color.parseColor(when(item.status){
                    "Cancel" -> "#D81B60"
                    "Approved" -> "#1fac23"
                    else -> "#0053ab"
                })
            )
            tvStatus.text = item.status
            tvdate.text = "MO Date : " + item.reportDate

        }
    }


}
