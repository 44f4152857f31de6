package com.belbelio.edu.toeiclistening.ui

import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.app.module.domain.model.EntryItem
import com.belbelio.edu.toeiclistening.MainActivity
import com.belbelio.edu.toeiclistening.R
import com.belbelio.edu.toeiclistening.closeApp
import com.belbelio.edu.toeiclistening.idle
import com.belbelio.edu.toeiclistening.launchMain
import com.belbelio.edu.toeiclistening.online
import com.belbelio.edu.toeiclistening.service
import org.junit.rules.ExternalResource
import org.robolectric.android.controller.ActivityController

/**
 * MainActivity as the app starts (Host.kt), on a network with internet (the build's test settings
 * send requests to any host but this machine to a closed local port: sounds and photos on their
 * hosts fail to load); closed after the test.
 */
class MainHost : ExternalResource() {
    private lateinit var main: ActivityController<MainActivity>
    val activity get() = main.get()
    val player get() = service!!.get().exoPlayer
    val nav get() = activity.findNavController(R.id.nav_host_fragment_activity_main)
    val screen get() = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

    override fun before() {
        online()
        main = launchMain()
    }

    override fun after() = closeApp()

    fun open(destination: Int, item: EntryItem? = null) {
        nav.navigate(destination, item?.let { bundleOf("item" to it) })
        idle()
    }
}
