/*
 * Shows a map from each category Item to its sounds, one row per category with a header and a
 * ChipGroup of chips. submitData flattens the map into pairs in the map's iteration order, and
 * that order sets the row order. Each bind rebuilds the chips from scratch. Taps hand the sound,
 * cast to EntryItem, back to the caller.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.module.domain.model.Base
import com.app.module.domain.model.EntryItem
import com.app.module.domain.model.Item
import com.belbelio.edu.toeiclistening.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * The sounds screen: one row per category with its sounds as chips. A chip's text opens the
 * sound (onItemClick), its speaker plays it (onSpeak).
 */
class PronounceAdapter(
    private val onSpeak: (EntryItem) -> Unit,
    private val onItemClick: (EntryItem) -> Unit
) : RecyclerView.Adapter<PronounceAdapter.ViewHolder>() {

    private var sections = listOf<Pair<Item, List<Base>>>()

    @SuppressLint("NotifyDataSetChanged")
    fun submitData(data: Map<Item, List<Base>>) {
        sections = data.toList()
        notifyDataSetChanged()
    }

    override fun getItemCount() = sections.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.pronunciation_item, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val (section, sounds) = sections[position]
        holder.sectionTextView.text = section.title
        // Rows are recycled, so the old chips are removed first. Without this step, a reused row
        // would keep the previous category's chips and add the new ones after them.
        holder.predicateLayout.removeAllViews()
        val inflater = LayoutInflater.from(holder.predicateLayout.context)
        sounds.forEach { sound ->
            val chip = inflater.inflate(R.layout.pronunciation_predicate_item, holder.predicateLayout, false) as Chip
            chip.text = sound.title
            // The sounds must be EntryItem. The cast happens only when the chip is tapped, and any
            // other Base throws ClassCastException at that point.
            chip.setOnClickListener { onItemClick(sound as EntryItem) }
            // The chip's close icon works as the speaker button.
            chip.setOnCloseIconClickListener { onSpeak(sound as EntryItem) }
            holder.predicateLayout.addView(chip)
        }
    }

    /**
     * Looks up the header text and the chip group once for each created holder, not on every bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val sectionTextView: TextView = view.findViewById(R.id.sectionTextView)
        val predicateLayout: ChipGroup = view.findViewById(R.id.predicate_layout)
    }
}
