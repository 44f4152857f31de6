/*
 * Hosts a LessonFragment in R.id.container and adds a "Translate" item to every action mode the
 * activity starts. On first creation the fragment gets the launching intent's extras and is
 * committed synchronously; after recreation the restored fragment is looked up instead. Back press
 * removes a fragment tagged "QUIZ_FRAGMENT" if one exists, otherwise it finishes the activity.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.lesson

import android.os.Bundle
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.belbelio.edu.toeiclistening.R
import com.belbelio.edu.toeiclistening.databinding.ActivityLessonBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask

@AndroidEntryPoint(AppCompatActivity::class)
class LessonActivity : Hilt_LessonActivity() {
    lateinit var binding: ActivityLessonBinding

    /**
     * Set in both branches of onCreate; the menu listener still checks isInitialized before
     * calling it.
     */
    private lateinit var lessonFragment: LessonFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLessonBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        if (savedInstanceState == null) {
            lessonFragment = LessonFragment.newInstance().apply {
                arguments = this@LessonActivity.intent.extras
            }
            // commitNow attaches the fragment before onCreate returns, unlike commit.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, lessonFragment)
                .commitNow()
        } else {
            // The fragment manager restores the fragment itself, so building a new one here would
            // stack a second copy.
            lessonFragment = supportFragmentManager.findFragmentById(R.id.container) as LessonFragment
        }
    }

    override fun onActionModeStarted(mode: ActionMode) {
        mode.menu.add(Menu.NONE, 110101, Menu.NONE, "Translate").apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            // Translation runs at once; the action mode stays open for about one second before it
            // closes.
            setOnMenuItemClickListener {
                if (::lessonFragment.isInitialized) {
                    lessonFragment.translate()
                }

                // Close the action mode on the UI thread after a short delay
                val timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        // TimerTask.run executes on the timer's own thread, so finishing the mode
                        // is posted to the view's thread; the timer then ends its thread.
                        binding.root.post {
                            mode.finish()
                        }
                        timer.cancel()
                    }

                }, 1000)
                // Returning true marks the click as handled.
                true
            }
        }
        // Makes the mode recompute its position after the menu changed.
        mode.invalidateContentRect()
        super.onActionModeStarted(mode)
    }

    override fun onBackPressed() {
        (supportFragmentManager.findFragmentByTag("QUIZ_FRAGMENT"))?.let {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left
                )
                .remove(it)
                .commit()
        } ?: finish()
    }

    override fun onDestroy() {
        super.onDestroy()

    }
}
