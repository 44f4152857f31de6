/*
 * Shows a mixed list of Item as section headers or entry rows, choosing the layout for each
 * position from isSection. The layout resource id doubles as the view type, so onCreateViewHolder
 * inflates viewType directly. ListAdapter diffs each submitted list with DIFF.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.module.domain.model.EntryItem
import com.app.module.domain.model.Item
import com.belbelio.edu.toeiclistening.R

/** The rows of Home and More: section headers (section_item) and entries with their subtitle (base_item). */
class MoreAdapter(private val onItemClick: (Item) -> Unit) : ListAdapter<Item, MoreAdapter.ViewHolder>(DIFF) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemViewType(position: Int): Int =
        if (getItem(position).isSection) R.layout.section_item else R.layout.base_item

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val view = holder.itemView
        // Entry rows fill in the title and subtitle and take clicks. Header rows get only their
        // title and no click listener.
        if (item is EntryItem) {
            view.findViewById<TextView>(R.id.titleTextView).text = item.title
            view.findViewById<TextView>(R.id.descriptionTextView).text = item.subTitle
            view.setOnClickListener { onItemClick(item) }
            // The word-list buttons of base_item have no use on these rows.
            listOf(R.id.buttonSpeak, R.id.translateButton, R.id.downloadButton, R.id.favoriteButton)
                .forEach { view.findViewById<View>(it).isVisible = false }
        } else {
            view.findViewById<TextView>(R.id.sectionTextView).text = item.title
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Item>() {
            // Both checks use the same equality. A pair is therefore either unchanged or treated
            // as a different item that is removed and inserted; it is never rebound in place as
            // changed content.
            override fun areItemsTheSame(oldItem: Item, newItem: Item) = oldItem == newItem
            override fun areContentsTheSame(oldItem: Item, newItem: Item) = oldItem == newItem
        }
    }
}
