/*
 * Feeds a ViewPager2 with one page per Photograph, and builds each page with
 * PhotographsFragment.newInstance from the photograph at that position. submitData replaces the
 * list and refreshes every page.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.app.module.domain.model.Photograph
import com.belbelio.edu.toeiclistening.ui.presenter.photographs.PhotographsFragment

/**
 * One PhotographsFragment page per photograph of the level.
 */
class PhotographsAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private var photographs = listOf<Photograph>()

    @SuppressLint("NotifyDataSetChanged")
    fun submitData(data: List<Photograph>) {
        photographs = data
        notifyDataSetChanged()
    }

    override fun getItemCount() = photographs.size

    /**
     * The position indexes photographs directly. Until submitData runs, the count is zero and no
     * page is created.
     */
    override fun createFragment(position: Int): Fragment =
        PhotographsFragment.newInstance(photographs[position])
}
