/*
 * Shows MO plan approval entries in a RecyclerView, one row per InfoApprovalMoPlan, and passes
 * Approve and Reject taps to listeners that the owner assigns. setItems swaps in a new list
 * together with the isHistory flag and redraws every row, so the flag applies to all rows at once.
 * While the flag is true, rows hide both buttons.
 */
package com.fensaria.erke360office.ui.moform.approvemoplan

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensaria.erke360office.databinding.RowApprovalMoPlanItemBinding
import com.fensaria.erke360office.model.InfoApprovalMoPlan

class ApprovalMoPlanListAdapter() :
    RecyclerView.Adapter<ApprovalMoPlanListAdapter.ViewHolder>() {

    /**
     * Replaced by a copy in setItems, so clearList empties only this adapter's own list and never
     * the caller's.
     */
    private var items = mutableListOf<InfoApprovalMoPlan>()

    var isHistory = false
    var onApproveClickListener: ((InfoApprovalMoPlan) -> Unit)? = null
    var onRejectClickListener: ((InfoApprovalMoPlan) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding =
            RowApprovalMoPlanItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position])

    fun setItems(items: List<InfoApprovalMoPlan>,isHistory:Boolean) {
        this.items = items.toMutableList()
        this.isHistory = isHistory
        this.notifyDataSetChanged()
    }

    fun clearList(){
        items.clear()
        this.notifyDataSetChanged()
    }

    /**
     * Inner so that bind can read isHistory and the adapter's two listener properties.
     */
    inner class ViewHolder(val binding: RowApprovalMoPlanItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: InfoApprovalMoPlan) = with(binding) {

            // For example, branch "Main" and department "Sales" give "Main ( Sales )".
            tvBranchName.text = item.branchName.plus(" ( ").plus(item.departmentName).plus(" )")
            tvRemark.text = " - ".plus(item.remark)
            tvFromDate.text = item.fromDate
            tvToDate.text = item.toDate
            tvName.text = item.reportName
            // "Approved" and "Cancel" each get their own colour, and any other status, including a
            // differently cased one, gets the third.
            val stateColor = when (item.status) {
                "Approved" -> "#1fac23"
                "Cancel" -> "#D81B60"
                else -> "#0053ab"
            }


            tvStatus.setTextColor(
                Color.parseColor(stateColor))
            tvStatus.text = item.status
            tvDate.text = "Report Date : " + item.reportDate
            // The listener property is read when the tap happens, so a listener assigned after
            // binding still receives it; a null listener makes the tap do nothing.
            btnApprove.setOnClickListener {
                onApproveClickListener?.invoke(
                    item
                )
            }
            btnReject.setOnClickListener {
                onRejectClickListener?.invoke(
                    item
                )
            }
            // Both branches set visibility because a recycled holder keeps whatever the previous
            // bind left.
            if(!isHistory){
                btnApprove.visibility = View.VISIBLE
                btnReject.visibility = View.VISIBLE
            } else {
                btnApprove.visibility = View.GONE
                btnReject.visibility = View.GONE
            }
        }
    }


}
