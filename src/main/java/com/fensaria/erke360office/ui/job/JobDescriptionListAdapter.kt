/*
 * Binds InfoJobDescription items to job rows, showing the description, the date as dd/MM/yyyy and
 * a status label only for finished jobs. The click callback is read when a row is tapped, so it
 * can be assigned after the adapter is attached.
 */
package com.fensaria.erke360office.ui.job

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensaria.erke360office.databinding.RowJobDescriptionItemBinding
import com.fensaria.erke360office.model.InfoJobDescription
import com.fensaria.erke360office.util.toDate
import com.fensaria.erke360office.util.toString

class JobDescriptionListAdapter : RecyclerView.Adapter<JobDescriptionListAdapter.ViewHolder>() {

    private var items: MutableList<InfoJobDescription> = mutableListOf()
    var onClickListener: ((InfoJobDescription) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowJobDescriptionItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The listener is set again on each bind because recycled holders move between positions,
        // and the lambda captures this position's item.
        holder.itemView.setOnClickListener {
            onClickListener?.invoke(item)
        }
        holder.bind(item)
    }

    fun setItems(items: List<InfoJobDescription>){
        // The list is copied, so later changes to the caller's list reach the rows only through
        // another setItems call.
        this.items = items.toMutableList()
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: RowJobDescriptionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: InfoJobDescription){
            // Both branches set visibility so a recycled row does not keep the label from a
            // finished job it showed before.
            if(item.isFinished){
                binding.tvJobStatus.visibility = View.VISIBLE
            }else{
                binding.tvJobStatus.visibility = View.GONE
            }
            binding.tvJobDesc.text = item.jobDescription
            // A null date, or a null from toDate, sets null text and leaves the view empty.
            binding.tvdate.text = item.date?.toDate()?.toString("dd/MM/yyyy")
        }
    }
}
