/*
 * Binds a list of Base entries to base_item rows and filters them by title. items holds everything
 * given to addData, and shown holds what is drawn. The filter always searches items and replaces
 * shown, so an empty query brings back the full list. Row taps go back to onItemClick with a
 * ClickEvent naming the control that was pressed, except downloads, which call the download
 * controller directly.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.app.module.domain.model.Base
import com.app.module.domain.model.EntryItem
import com.belbelio.edu.toeiclistening.R
import com.belbelio.edu.toeiclistening.databinding.BaseItemBinding
import com.belbelio.edu.toeiclistening.helper.ClickEvent
import com.library.media.controller.DowloadController

/**
 * Rows of entries (base_item): title, text and favourite, filtered by title as the search is typed.
 * The items screen passes its download controller and its rows also speak, translate and download
 * their audio; the category screen passes none, so its rows only open and keep favourites.
 */
class BaseAdapter(
    private val downloadHandler: DowloadController?,
    private val onItemClick: (Base, ClickEvent) -> Unit
) : RecyclerView.Adapter<BaseAdapter.ViewHolder>(), Filterable {

    class ViewHolder(val binding: BaseItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The full list from the last addData; every filter pass searches this list.
     */
    private var items = listOf<Base>()
    /**
     * The rows drawn now; RecyclerView positions index into this list, not into items.
     */
    private var shown = listOf<Base>()

    /**
     * True once addData has delivered at least one entry, even when the current filter shows none.
     */
    fun searchAvailable() = items.isNotEmpty()

    @SuppressLint("NotifyDataSetChanged")
    fun addData(list: List<Base>) {
        items = list
        /**
         * A new list drops any active filter, because shown resets to the whole list.
         */
        shown = list
        notifyDataSetChanged()
    }

    /** Redraws the item's row; FAVORITE first flips its flag as the database update just did. */
    fun updateItem(item: Base, type: ClickEvent) {
        // Favourite flags are the strings "0" and "1". "0" becomes "1", and any other value
        // becomes "0".
        if (type == ClickEvent.FAVORITE) item.favorite = if (item.favorite == "0") "1" else "0"
        // The row is looked up in shown, because that is the list that RecyclerView positions
        // refer to.
        notifyItemChanged(shown.indexOf(item))
    }

    override fun getItemCount() = shown.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(BaseItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = shown[position]
        holder.binding.apply {
            titleTextView.text = item.title
            // Only an EntryItem has a desc; any other Base gets null, and the next line then hides
            // the view.
            descriptionTextView.text = (item as? EntryItem)?.desc
            descriptionTextView.isVisible = !descriptionTextView.text.isNullOrEmpty()
            // A null favourite hides the button. "1" draws the filled icon and any other value
            // draws the outline.
            favoriteButton.isVisible = item.favorite != null
            favoriteButton.setImageResource(
                if (item.favorite == "1") R.drawable.ic_favorited_normal else R.drawable.ic_favorite_normal
            )
            // Speak, translate and download need a download controller, so with null they are
            // hidden; download also needs a non-null audio.
            buttonSpeak.isVisible = downloadHandler != null
            translateButton.isVisible = downloadHandler != null
            downloadButton.isVisible = downloadHandler != null && item.audio != null
            root.setOnClickListener { onItemClick(item, ClickEvent.ITEM) }
            favoriteButton.setOnClickListener { onItemClick(item, ClickEvent.FAVORITE) }
            buttonSpeak.setOnClickListener { onItemClick(item, ClickEvent.TEXT_TO_SPEECH) }
            translateButton.setOnClickListener { onItemClick(item, ClickEvent.TRANSLATE) }
            // Download bypasses onItemClick and passes the entry's audio to the controller itself.
            downloadButton.setOnClickListener { item.audio?.let { downloadHandler?.download(it) } }
        }
    }

    override fun getFilter() = object : Filter() {
        // performFiltering runs on the Filter's worker thread and only reads items; publishResults
        // then swaps shown on the main thread.
        override fun performFiltering(constraint: CharSequence?) = FilterResults().apply {
            // A null query becomes "", which every title contains, so every item matches.
            values = items.filter { it.title.contains(constraint ?: "", ignoreCase = true) }
        }

        @Suppress("UNCHECKED_CAST")
        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            shown = results.values as List<Base>
            notifyDataSetChanged()
        }
    }
}
