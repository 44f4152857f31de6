/*
 * Builds the home tab's menu as a fixed list of section headers and entries, shows it in a
 * RecyclerView through MoreAdapter, and routes each tapped entry by its table value. onCreateView
 * inflates the binding, fills the adapter from programs() and hands it onItemClick as the click
 * callback; onDestroyView drops the binding again. Depending on the table, a tapped entry either
 * navigates away from the tabs screen or calls StoreHelper or recentToListen with the current
 * context.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.tabs.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration

import com.app.module.domain.model.EntryItem
import com.app.module.domain.model.Item
import com.app.module.domain.model.SectionItem
import com.app.module.domain.model.TABLE
import com.belbelio.edu.toeiclistening.databinding.FragmentNavigationHomeBinding
import com.belbelio.edu.toeiclistening.helper.StoreHelper
import com.belbelio.edu.toeiclistening.helper.recentToListen
import com.belbelio.edu.toeiclistening.ui.presenter.adapter.MoreAdapter
import com.belbelio.edu.toeiclistening.ui.presenter.tabs.TabsFragmentDirections

import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class HomeFragment : Hilt_HomeFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, and read through the binding getter
     * below.
     */
    private var _binding: FragmentNavigationHomeBinding? = null
    /**
     * Throws NullPointerException if read outside that window, for example from a callback that
     * fires after the view is destroyed.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentNavigationHomeBinding.inflate(inflater, container, false)
        val view: View = binding.root

        // Bound method reference, so each click runs onItemClick on this fragment instance.
        val listAdapter: MoreAdapter = MoreAdapter(this::onItemClick)
        // The list is rebuilt on every view creation, and its order, headers included, is the
        // display order.
        listAdapter.submitList(programs())
        binding.recyclerView.adapter=listAdapter
        // The RecyclerView is freshly inflated each time, so one divider decoration is added per
        // view and they do not pile up across recreations.
        binding.recyclerView.addItemDecoration(DividerItemDecoration(binding.recyclerView.context, DividerItemDecoration.VERTICAL))

        return view
    }

    private fun onItemClick(item: Item) {
        // Assumes the adapter reports taps only on entries; a SectionItem arriving here would
        // throw ClassCastException.
        val entryItem= item as EntryItem
        when (entryItem.table) {
            TABLE.PRONUNCIATION -> {
                // Pronunciation has its own destination that takes no argument, unlike the
                // category route in the else branch.
                findNavController().navigate(TabsFragmentDirections.actionFragmentTabsToPronunciationFragment())
            }
            // The three about entries do not navigate and hand off to StoreHelper instead;
            // requireContext throws IllegalStateException if the fragment is not attached.
            TABLE.RATE -> {
                StoreHelper.rateApp(requireContext())
            }
            TABLE.MORE -> {
                StoreHelper.moreApp(requireContext())
            }
            TABLE.FEEDBACK -> {
                StoreHelper.sendEmail(requireContext())
            }
            TABLE.RECENT -> {
                // recentToListen is an extension on Context, called here with the fragment's
                // context.
                requireContext().recentToListen()
            }
            else -> {
                // Every table not matched above opens the category screen with the whole entry as
                // its argument; from programs() that is the ten listening and reading entries. An
                // exception thrown by navigate is caught and ignored, so the tap then does
                // nothing.
                try {
                    //open like main to see each category
                    findNavController().navigate(
                        TabsFragmentDirections.actionFragmentTabsToCateFragment(entryItem)
                    )
                } catch (e: Exception) {

                }
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy while the fragment itself may stay alive on the back stack;
        // the next onCreateView sets the binding again.
        _binding = null
    }

    /**
     * Returns 18 items: four SectionItem headers and fourteen EntryItem rows. Only the table value
     * of each entry decides its branch in onItemClick, while the title and subtitle are display
     * text.
     */
    private fun programs(): List<Item> {
        val items = mutableListOf<Item>()
        items.add(SectionItem("Section I: Listening"))
        items.add(
            EntryItem(
                title ="Photographs",
                subTitle = "You will listen to a short audio then choose correct answer.",
                table = TABLE.PHOTOGRAPHS
            )
        )
        items.add(
            EntryItem(
                title ="Question-Response",
                subTitle = "You will listen to a question then choose correct answer.",
                table = TABLE.QUESTION_RESPONSE
            )
        )
        items.add(
            EntryItem(
                title ="Conversations",
                subTitle = "You will listen to a short conversation then choose correct answer.",
                table = TABLE.CONVERSATIONS
            )
        )
        items.add(
            EntryItem(
                title ="Short Talks",
                subTitle = "You listen to a short talk then choose correct answer.",
                table = TABLE.SHORT_TALKS
            )
        )
        items.add(
            EntryItem(
                title ="Listening",
                subTitle = "You will listen to a lesson then choose correct answer",
                table = TABLE.LISTENING
            )
        )
        items.add(SectionItem("Section II: Reading"))
        items.add(
            EntryItem(
                title ="Incomplete Sentences",
                subTitle = "Practice grammar and vocabulary.",
                table = TABLE.INCOMPLETE
            )
        )
        items.add(
            EntryItem(
                title ="Text Completion",
                subTitle = "Practice grammar and vocabulary.",
                table = TABLE.COMPLETION
            )
        )
        items.add(
            EntryItem(
                title ="Reading Comprehension",
                subTitle = "Read paragraphs then choose correct answer.",
                table = TABLE.COMPREHENSION
            )
        )
        items.add(
            EntryItem(
                title ="TOEIC Test",
                subTitle = "Over 400+ level & 3000+ questions.",
                table = TABLE.TOEIC_TEST
            )
        )
        items.add(
            EntryItem(
                title ="TOEIC Words",
                subTitle = "Over 600 toeic words",
                table = TABLE.TOEIC_WORDS
            )
        )
        items.add(SectionItem("IV: Pronunciation"))
        items.add(
            EntryItem(
                title ="Pronunciation",
                subTitle = "It'll help you become a better listener and a more fluent speaker.",
                table = TABLE.PRONUNCIATION
            )
        )
        // The three entries below are the ones that call StoreHelper instead of navigating.
        items.add(SectionItem("Abouts"))
        items.add(
            EntryItem(
                title = "Rate app",
                subTitle = "Please rate my app if you like.",
                table = TABLE.RATE
            )
        )
        items.add(EntryItem(title = "More app", subTitle = "More app from Sample Studio. Enjoy!", table = TABLE.MORE))
        items.add(
            EntryItem(
                title = "Feedback",
                subTitle = "Send feedback to Sample Studio.",
                table = TABLE.FEEDBACK
            )
        )
        return items
    }
}
