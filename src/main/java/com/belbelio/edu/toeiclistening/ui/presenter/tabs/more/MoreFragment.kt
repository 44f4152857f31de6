/*
 * Builds the second tab's menu of word, phrase, idiom and grammar lists and shows it in a
 * RecyclerView through MoreAdapter, the same adapter the home tab uses. onCreateView inflates the
 * binding, submits the list from mores() and passes onItemClick as the click callback;
 * onDestroyView clears the binding. Each tapped entry navigates away from the tabs screen with the
 * entry itself as its argument, and its table value only chooses between two destinations.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.tabs.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration

import com.app.module.domain.model.EntryItem
import com.app.module.domain.model.Item
import com.app.module.domain.model.SectionItem
import com.app.module.domain.model.TABLE
import com.belbelio.edu.toeiclistening.databinding.FragmentNavigationMoreBinding
import com.belbelio.edu.toeiclistening.ui.presenter.adapter.MoreAdapter
import com.belbelio.edu.toeiclistening.ui.presenter.tabs.TabsFragmentDirections

import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class MoreFragment : Hilt_MoreFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; outside that span the binding getter
     * throws NullPointerException.
     */
    private var _binding: FragmentNavigationMoreBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentNavigationMoreBinding.inflate(inflater, container, false)
        val view: View = binding.root

        // Each view creation gets a new adapter and a freshly built list, so no adapter state
        // survives the view being destroyed.
        val listAdapter: MoreAdapter = MoreAdapter(this::onItemClick)
        listAdapter.submitList(mores())
        binding.recyclerView.adapter=listAdapter
        // Added once per inflated RecyclerView, so dividers do not stack when the view is
        // recreated.
        binding.recyclerView.addItemDecoration(DividerItemDecoration(binding.recyclerView.context, DividerItemDecoration.VERTICAL))

        return view
    }

    private fun onItemClick(item: Item) {
        // Every branch of the when below assigns a value, so the let at the end navigates for
        // every entry that reaches it.
        var direction: NavDirections? = null
        // A bare cast used as a statement: it throws ClassCastException for a SectionItem, and
        // otherwise smart-casts item to EntryItem for the rest of the method, which is why
        // item.table compiles.
        item as EntryItem
        when(item.table){
            // Only the two flat lists go to the items screen; MOST_PHRASE_CATEGORIES and
            // MOST_WORD_CATEGORIES fall to the else branch and open the category screen.
            TABLE.MOST_PHRASE->{
                direction= TabsFragmentDirections.actionFragmentTabsToItemsFragment(item)
            }
            TABLE.MOST_WORD->{
                direction= TabsFragmentDirections.actionFragmentTabsToItemsFragment(item)
            }
            else->{
                // Takes the remaining sixteen entries from mores(), for example IDIOMS or
                // VOCAB_3000.
                direction= TabsFragmentDirections.actionFragmentTabsToCateFragment(item)
            }
        }
        // There is no try/catch here, unlike the home tab, so an exception from navigate
        // propagates out of the click handler.
        direction?.let { findNavController().navigate(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the view hierarchy be collected while the fragment stays on the back stack.
        _binding = null
    }
    /**
     * Returns a new list on each call with 20 items: two SectionItem headers, followed by four and
     * then fourteen EntryItem rows. Unlike the home tab's builder it is public and typed
     * MutableList, so a caller can change the list it gets back.
     */
    fun mores():MutableList<Item>{
        val items= mutableListOf<Item>()
        items.add(SectionItem("Common Words & Phrases"))
        items.add(
            EntryItem(
                title = "Most Common Phrases",
                subTitle = "1000 most commonly used phrases.",
                table = TABLE.MOST_PHRASE
            )
        )
        items.add(
            EntryItem(
                title = "Common Phrases by Categories",
                subTitle = "List of common phrases sorting alphabetically.",
                table = TABLE.MOST_PHRASE_CATEGORIES
            )
        )
        items.add(
            EntryItem(
                title = "Most Common Words",
                subTitle = "1200 most commonly used words.",
                table = TABLE.MOST_WORD
            )
        )
        items.add(
            EntryItem(
                title = "Common Words by Categories",
                subTitle = "List of common words sorting alphabetically.",
                table = TABLE.MOST_WORD_CATEGORIES
            )
        )
        // Every entry from here on opens the category screen, because none of these tables is
        // MOST_PHRASE or MOST_WORD.
        items.add(SectionItem("More"))
        items.add(
            EntryItem(
                title = "English Idioms & Phrases",
                subTitle = "Over 500 idioms.",
                table = TABLE.IDIOMS
            )
        )
        items.add(
            EntryItem(
                title = "English Idioms by Categories",
                subTitle = "List of idioms grouped by categories.",
                table = TABLE.TOPIC_IDIOMS
            )
        )
        items.add(
            EntryItem(
                title = "English Useful Expressions",
                subTitle = "119 topics & 1100 useful expressions.",
                table = TABLE.TOPIC
            )
        )
        items.add(
            EntryItem(
                title = "Irregular verbs.",
                subTitle = "600+ irregular verbs.",
                table = TABLE.IVERB
            )
        )
        items.add(
            EntryItem(
                title = "English Proverbs.",
                subTitle = "List of 750+ english proverbs.",
                table = TABLE.PROVERB
            )
        )
        items.add(
            EntryItem(
                title = "American Slang.",
                subTitle = "List of 200+ most common American Slangs.",
                table = TABLE.SLANG
            )
        )
        items.add(
            EntryItem(
                title = "Common Phrasal Verbs",
                subTitle = "Over 1700+ common phrasal verbs.",
                table = TABLE.PHRASAL_VERB
            )
        )
        items.add(
            EntryItem(
                title = "SAT Words",
                subTitle = "Over 3000+ common SAT words.",
                table = TABLE.SAT
            )
        )
        items.add(
            EntryItem(
                title = "GRE Words",
                subTitle = "Over 3500+ common GRE words.",
                table = TABLE.GRE
            )
        )
        items.add(
            EntryItem(
                title = "GMAT Words",
                subTitle = "Over 1000+ common GMAT words.",
                table = TABLE.GMAT
            )
        )
        items.add(
            EntryItem(
                title = "English Tenses",
                subTitle = "Verb tenses to learn english grammar.",
                table = TABLE.TENSES
            )
        )
        items.add(
            EntryItem(
                title = "Grammar Rules",
                subTitle = "Quick basic grammar for many rules.",
                table = TABLE.GRAMMAR
            )
        )
        items.add(
            EntryItem(
                title = "Grammar in Use",
                subTitle = "English common grammar in use.",
                table = TABLE.GRAMMAR_USE
            )
        )
        items.add(
            EntryItem(
                title = "3000 Words",
                subTitle = "3000 words most of common.",
                table = TABLE.VOCAB_3000
            )
        )
        return items
    }
}
