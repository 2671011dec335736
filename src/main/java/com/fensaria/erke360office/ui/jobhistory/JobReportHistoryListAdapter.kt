/*
 * Shows job report rows in a RecyclerView. setItems and clearList replace the backing list and
 * redraw every row. Each row shows the description, a reformatted date and a status label that
 * appears only for finished jobs. A tap passes the row's item to onClickListener.
 */
package com.fensaria.erke360office.ui.jobhistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fensaria.erke360office.databinding.RowJobDescriptionItemBinding
import com.fensaria.erke360office.model.InfoJobDescription
import com.fensaria.erke360office.util.toDate
import com.fensaria.erke360office.util.toString

class JobReportHistoryListAdapter : RecyclerView.Adapter<JobReportHistoryListAdapter.ViewHolder>() {

    /**
     * Read when the tap happens, not when the row is bound, so it may be set after rows exist.
     * While null, taps do nothing.
     */
    var onClickListener: ((InfoJobDescription) -> Unit)? = null

    private var items: MutableList<InfoJobDescription> = mutableListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): JobReportHistoryListAdapter.ViewHolder {
        val itemView = RowJobDescriptionItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: JobReportHistoryListAdapter.ViewHolder,
        position: Int
    ) {
        holder.bind(items[position])
    }

    /**
     * toMutableList copies the list, so later clearList calls change only the adapter's copy and
     * not the caller's list.
     */
    fun setItems(items: List<InfoJobDescription>) {
        this.items = items.toMutableList()
        notifyDataSetChanged()
    }

    fun clearList() {
        this.items.clear()
        notifyDataSetChanged()
    }

    inner class ViewHolder(private val binding: RowJobDescriptionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: InfoJobDescription) {
            itemView.setOnClickListener { onClickListener?.invoke(item) }
            // Both branches set visibility because views are recycled, so a row reused from a
            // finished job must hide the label again.
            if (item.isFinished){
                binding.tvJobStatus.visibility = View.VISIBLE
            }else{
                binding.tvJobStatus.visibility = View.GONE
            }
            binding.tvJobDesc.text = item.jobDescription
            // A null date or a failed toDate leaves the text null, so the date view shows blank.
            // Otherwise the stored date is shown as dd/MM/yyyy.
            binding.tvdate.text = item.date?.toDate()?.toString("dd/MM/yyyy")
        }
    }
}
