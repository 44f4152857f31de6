/*
 * Builds the start screen: a toolbar menu over a two-page ViewPager2 joined to the tab bar. The
 * menu opens recent listening, the quiz or settings, starts the purchase flow, or toggles day and
 * night mode. Page 0 is HomeFragment and page 1 is MoreFragment, and the tab mediator chooses each
 * tab's text and icon with the same position test. The binding is local to onCreateView and not
 * kept, so nothing needs clearing when the view is destroyed.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.app.module.preferences.Pref
import com.belbelio.edu.toeiclistening.MainActivity
import com.belbelio.edu.toeiclistening.R
import com.belbelio.edu.toeiclistening.databinding.FragmentTabsBinding
import com.belbelio.edu.toeiclistening.helper.SearchHelper
import com.belbelio.edu.toeiclistening.helper.ThemeHelper
import com.belbelio.edu.toeiclistening.helper.recentToListen
import com.belbelio.edu.toeiclistening.ui.presenter.tabs.home.HomeFragment
import com.belbelio.edu.toeiclistening.ui.presenter.tabs.more.MoreFragment
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** The start screen: the toolbar with home_menu over the tabs Home and More. */
@AndroidEntryPoint(Fragment::class)
class TabsFragment : Hilt_TabsFragment() {

    @Inject
    lateinit var search: SearchHelper

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTabsBinding.inflate(inflater, container, false)
        // Every click returns true, including ids not listed, so none is passed on to other
        // handlers.
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menu_recent -> requireContext().recentToListen()
                // No entry is passed, so the quiz receives a null item.
                R.id.menu_renew -> findNavController().navigate(TabsFragmentDirections.actionFragmentTabsToQuizFragment())
                // Casts the host activity, so this screen must be hosted by MainActivity or the
                // click throws ClassCastException.
                R.id.menu_purchase -> (requireActivity() as MainActivity).launchPurchaseFlow()
                // Sets night mode to the opposite of the stored preference.
                R.id.menu_day_night_node -> ThemeHelper.setNightMode(requireContext(), !Pref.isNightMode(requireContext()))
                R.id.menu_settings -> findNavController().navigate(TabsFragmentDirections.actionFragmentTabsToSettingsFragment())
            }
            true
        }
        // Passing the fragment ties the pages to this fragment's child fragment manager and
        // lifecycle.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2
            // A new instance is created whenever the adapter asks; FragmentStateAdapter restores
            // each page's saved state by its position.
            override fun createFragment(position: Int): Fragment =
                if (position == 0) HomeFragment() else MoreFragment()
        }
        // Position 0 gets tab_programs and the home icon; every other position gets tab_more and
        // the more icon, which covers the 2 pages.
        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
            tab.setText(if (position == 0) R.string.tab_programs else R.string.tab_more)
            tab.setIcon(if (position == 0) R.drawable.ic_bottom_home_24dp else R.drawable.ic_bottom_more_24dp)
        }.attach()
        return binding.root
    }
}
