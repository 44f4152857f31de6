/*
 * Starts the app as the launcher does through launchMain, walks the visible view tree to collect
 * every non-blank text, prints those texts, draws the decor view into a bitmap saved as
 * target/start.png, and asserts that the home screen's main titles are present. NATIVE graphics
 * mode with fixed width, height and density makes the drawing produce real pixels at one known
 * size.
 */
package com.belbelio.edu.toeiclistening

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app as the launcher starts it (TOEICApp, then MainActivity): prints the texts on the screen
 * and saves the screen as target/start.png. README: "Start".
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartTest {
    @After
    fun stop() = closeApp()

    @Test
    fun start() {
        val activity = launchMain().get()
        val screen = activity.window.decorView

        val texts = mutableListOf<String>()
        // Skips a view that is not VISIBLE together with its whole subtree.
        fun collect(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(screen)
        println("Texts on the screen:\n" + texts.joinToString("\n") { "  $it" })

        val png = File("target/start.png")
        // Uses the size given by the layout done in setup; a zero width or height would make
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // PNG is lossless, so the quality value of 100 has no effect.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${png.absolutePath}")

        assertTrue(texts.containsAll(listOf("TOEIC Listening", "Home", "More", "Section I: Listening", "Photographs")))
    }
}
