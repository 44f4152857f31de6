/*
 * Shows lessons by title in a bottom sheet; tapping a row hands that lesson to a callback and
 * closes the sheet. newInstance stores the list and the callback on an existing fragment and
 * returns it. onCreateView then builds a RecyclerView whose inline adapter reads that stored list.
 */
package com.belbelio.edu.toeiclistening.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.module.domain.model.Base
import com.belbelio.edu.toeiclistening.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The lessons of the player's playlist; a tap hands the lesson to onItemClick and closes the sheet. */
class PlaylistListDialogFragment : BottomSheetDialogFragment() {
    /**
     * Starts empty, so the sheet shows no rows unless newInstance has set a list.
     */
    private var items: List<Base> = emptyList()
    private var onItemClick: (Base) -> Unit = {}

    /**
     * Sets the fields and returns the same fragment rather than creating one, so it can be chained
     * straight into showing the sheet.
     */
    fun newInstance(items: List<Base>, onItemClick: (Base) -> Unit): PlaylistListDialogFragment {
        this.items = items
        this.onItemClick = onItemClick
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.bottom_sheet_playlist, container, false)
        view.findViewById<RecyclerView>(R.id.playlistRecycleView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = items.size

                // Each row is the platform's simple_list_item_1, whose root is a TextView; that is
                // why onBindViewHolder casts itemView.
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
                ) {}

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    (holder.itemView as TextView).text = items[position].title
                    // The listener uses the position from the bind, hands that lesson to the
                    // callback first, and only then dismisses the sheet.
                    holder.itemView.setOnClickListener {
                        onItemClick(items[position])
                        dismiss()
                    }
                }
            }
        }
        return view
    }
}
