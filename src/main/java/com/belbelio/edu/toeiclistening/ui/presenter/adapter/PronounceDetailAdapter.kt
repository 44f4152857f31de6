/*
 * Lists a sound's detail as a header at position 0 followed by one chip per example word, so each
 * position is one ahead of its index in words. The header binds from the item given to the
 * constructor, and the words arrive later through submitData. The listen button and every word
 * chip play through onSpeak. The video button starts an ACTION_VIEW intent on the item's video
 * link.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.module.domain.model.EntryItem
import com.app.module.domain.model.Item
import com.belbelio.edu.toeiclistening.R
import com.google.android.material.chip.Chip

/**
 * View types: 0 is the header row and 1 is a word chip.
 */
private const val HEADER = 0
private const val WORD = 1

/**
 * A sound's detail: the header (the mouth illustration named by the sound's image, its
 * description, video and listen buttons), then its example words. Listen and a word's tap play
 * through onSpeak; the video button opens the sound's video link.
 */
class PronounceDetailAdapter(
    private val item: EntryItem,
    private val onSpeak: (EntryItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var words = listOf<Item>()

    @SuppressLint("NotifyDataSetChanged")
    fun submitData(data: List<Item>) {
        words = data
        notifyDataSetChanged()
    }

    /**
     * One extra row for the header, so an empty word list still shows it: 0 words give a count of
     * 1.
     */
    override fun getItemCount() = words.size + 1

    override fun getItemViewType(position: Int) = if (position == 0) HEADER else WORD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == HEADER) {
            HeaderViewHolder(inflater.inflate(R.layout.pronunciation_detail_header, parent, false))
        } else {
            // Word rows keep no fields, so an anonymous holder just wraps the inflated chip.
            object : RecyclerView.ViewHolder(inflater.inflate(R.layout.pronunciation_predicate_item, parent, false)) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            holder.bind()
        } else {
            // Position 1 maps to words[0]. Each word must be an EntryItem, or the cast throws.
            val word = words[position - 1] as EntryItem
            (holder.itemView as Chip).apply {
                text = word.title
                setOnClickListener { onSpeak(word) }
                // A tap on the chip and a tap on its close icon both speak the word.
                setOnCloseIconClickListener { onSpeak(word) }
            }
        }
    }

    /**
     * Declared inner so that bind can read the adapter's item and onSpeak.
     */
    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val illustrationImageView: ImageView = view.findViewById(R.id.illustrationImageView)
        private val titleTextView: TextView = view.findViewById(R.id.titleTextView)
        private val descriptionTextView: TextView = view.findViewById(R.id.descriptionTextView)
        private val buttonOpenVideo: View = view.findViewById(R.id.buttonOpenVideo)
        private val buttonSpeak: View = view.findViewById(R.id.buttonSpeak)

        @SuppressLint("DiscouragedApi")
        fun bind() {
            val context = itemView.context
            illustrationImageView.setImageResource(
                context.resources.getIdentifier(item.image, "drawable", context.packageName)
            )
            titleTextView.text = item.content
            descriptionTextView.text = item.desc
            buttonOpenVideo.setOnClickListener {
                // The system chooses the app that opens the parsed video link.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.video)))
            }
            buttonSpeak.setOnClickListener { onSpeak(item) }
        }
    }
}
