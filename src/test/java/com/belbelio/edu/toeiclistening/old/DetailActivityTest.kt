/*
 * Tests DetailActivity together with PlayerService, using Robolectric shadows for the media
 * player, network, download manager, dialogs and notifications. setUp makes the device online,
 * runs AsyncTasks inline, registers 60-second media for both lesson audios, records every
 * MediaPlayer created so player is the newest, and answers binding to PlayerService with this
 * test's service. Tests start the activity with a lesson's JSON under "EXTRAS", or without extras,
 * act through its buttons, receivers or notification, and read results from the shadows, the
 * default SharedPreferences and the lesson table. The service is destroyed after each test.
 */
package com.belbelio.edu.toeiclistening.old

import android.app.AlertDialog
import android.app.DownloadManager
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.belbelio.edu.toeiclistening.DetailActivity
import com.belbelio.edu.toeiclistening.R
import com.belbelio.edu.toeiclistening.TestActivity
import com.belbelio.edu.toeiclistening.database.DatabaseIO
import com.belbelio.edu.toeiclistening.download.DownloadReceiver
import com.belbelio.edu.toeiclistening.notification.BluetoothReceiver
import com.belbelio.edu.toeiclistening.notification.NotificationReceiver
import com.belbelio.edu.toeiclistening.player.PlayerService
import com.belbelio.edu.toeiclistening.util.FileUtils
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File

/** DetailActivity started with a lesson (EXTRAS) or on the bound PlayerService's current track. */
@RunWith(RobolectricTestRunner::class)
class DetailActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    /**
     * JUnit makes a new instance for each test, so every test gets its own created service.
     */
    private val service = Robolectric.buildService(PlayerService::class.java).create()
    private val players = mutableListOf<MediaPlayer>()
    /**
     * The MediaPlayer created last; last() throws if none has been created yet.
     */
    private val player get() = players.last()

    /**
     * One address per lesson; the same string keys the fake media info and the checks on data
     * source and download URI.
     */
    private fun audio(id: Int) = "https://raw.githubusercontent.com/sample-dev/toeic/master/audios/lesson$id.mp3"

    /**
     * Lesson JSON for ids 1 and 2 only; lesson 1 is a favourite with two questions, lesson 2 is
     * not.
     */
    private fun lesson(id: Int) = listOf(
        """{"id":1,"title":"At the Airport","audio":"${audio(1)}","favorite":"1","question":"[1,2]"}""",
        """{"id":2,"title":"A Job Interview","audio":"${audio(2)}","favorite":"0","question":"[3]"}"""
    )[id - 1]

    /** The active network has internet (the one set last: mobile, or Wi-Fi). */
    private fun online(type: Int = ConnectivityManager.TYPE_MOBILE) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Sets both the legacy NetworkInfo and the capabilities of the active network, so a check
        // through either API sees a connection of the given type.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, true))
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NET_CAPABILITY_INTERNET) })
    }

    @Before fun setUp() {
        online()
        // AsyncTasks run on the calling thread at once, so their results exist without waiting.
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        // Each audio gets 60 000 ms duration and no preparation delay, so players prepare at once.
        for (id in 1..2) ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio(id)), ShadowMediaPlayer.MediaInfo(60000, 0))
        ShadowMediaPlayer.setCreateListener { p, _ -> players.add(p) }
        // Binding to PlayerService is answered with the binder of the service created for this
        // test.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PlayerService::class.java), service.get().onBind(null))
    }

    @After fun stopService() {
        service.destroy()
    }

    /**
     * Runs the main looper's queued tasks only; work on other threads is not awaited here.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun start(extras: String?): ActivityController<DetailActivity> {
        val intent = Intent(app, DetailActivity::class.java)
        if (extras != null) intent.putExtra("EXTRAS", extras)
        // setup moves the activity through create, start, resume and visible before the looper is
        // idled.
        return Robolectric.buildActivity(DetailActivity::class.java, intent).setup().also { idle() }
    }

    private fun open(extras: String? = lesson(1)) = start(extras).get()

    /**
     * Clicks the view by id, then idles so the click's effects are done.
     */
    private fun DetailActivity.tap(id: Int) = findViewById<View>(id).performClick().also { idle() }

    private fun DetailActivity.page() = shadowOf(findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data

    /**
     * The resource id the background was created from, used to tell selector states apart.
     */
    private fun View.backgroundRes() = shadowOf(background).createdFromResId

    /** Waits for the receivers PlayerService registers from a worker thread. */
    private fun awaitReceiver(action: String) {
        // Polls every 10 ms, since sending the broadcast before the receiver exists would lose it.
        while (!shadowOf(app).hasReceiverForIntent(Intent(action))) Thread.sleep(10)
    }

    @Test fun opensTheLessonAndPlaysIt() {
        val activity = open()
        assertEquals("At the Airport", activity.title)
        assertTrue(activity.page().contains("Where is gate 5?</p><br><p><b>B:</b>"))
        assertEquals(DataSource.toDataSource(audio(1)), shadowOf(player).dataSource)
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).state)
        assertSame(service.get(), shadowOf(app.getSystemService(AudioManager::class.java)).lastAudioFocusRequest.listener)
        // The recent list is a JSON array in preferences, and audioIndex points into it: lesson 1
        // at index 0.
        assertEquals(1, JSONArray(prefs.getString("recent", null)).getJSONObject(0).getInt("id"))
        assertEquals(0, prefs.getInt("audioIndex", -1))
    }

    @Test fun reopenedOrWithoutExtrasGoesOnWithTheCurrentTrack() {
        open()
        // Opening the same lesson again and then without extras keeps one player and one recent
        // entry.
        open()
        val activity = open(null)
        assertEquals("At the Airport", activity.title)
        assertEquals(1, players.size)
        assertEquals(1, JSONArray(prefs.getString("recent", null)).length())
    }

    @Test fun textSizeAndNightColours() {
        prefs.edit().putBoolean("NIGHT_MODE", true).putString("WEB_TEXT_SIZE", "LARGER").commit()
        val activity = open()
        val webView = activity.findViewById<WebView>(R.id.webView)
        // LARGER maps to a zoom of 150, and row 1 of the dialog to SMALLER, a zoom of 75.
        assertEquals(150, webView.settings.textZoom)
        assertEquals(app.getColor(R.color.colorBackgroundNight), shadowOf(webView).backgroundColor)
        // Night mode wraps the transcript in a white font tag on the night background colour.
        assertTrue(activity.page().contains("<font color=\"#ffffff\"><p>"))
        assertTrue(activity.page().contains("</p></font></p>"))
        activity.btnTextSizeOnClick(null)
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        assertEquals(75, webView.settings.textZoom)
        assertEquals("SMALLER", prefs.getString("WEB_TEXT_SIZE", null))
    }

    @Test fun playPauseAndSeek() {
        val activity = open()
        activity.tap(R.id.btn_player_play)
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).state)
        Thread.sleep(250) // the service's position polling ends with playback
        // Each skip moves 5 seconds: 0 + 5 + 5 − 5 = 5, as the position check below expects.
        activity.tap(R.id.btn_player_forward)
        activity.tap(R.id.btn_player_forward)
        activity.tap(R.id.btn_player_backward)
        assertEquals("Back 5 seconds", ShadowToast.getTextOfLatestToast())
        assertEquals(5, player.currentPosition / 1000)
        val seekBar = activity.findViewById<SeekBar>(R.id.player_seekbar)
        assertEquals(60000, seekBar.max)
        // Calls the listener as a user drag to 30 000 ms, which seeks the player to 30 seconds.
        shadowOf(seekBar).onSeekBarChangeListener.onProgressChanged(seekBar, 30000, true)
        idle()
        assertEquals(30, player.currentPosition / 1000)
        activity.tap(R.id.btn_player_play)
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).state)
    }

    @Test fun previousAndNextInTheRecentPlaylist() {
        open(lesson(1))
        val activity = open(lesson(2))
        // Previous from lesson 2 goes to lesson 1 at recent index 0; next returns to lesson 2 and
        // plays it.
        activity.tap(R.id.btn_player_prev)
        assertEquals("At the Airport", activity.title)
        assertEquals(DataSource.toDataSource(audio(1)), shadowOf(player).dataSource)
        assertEquals(0, prefs.getInt("audioIndex", -1))
        activity.tap(R.id.btn_player_next)
        assertEquals("A Job Interview", activity.title)
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).state)
    }

    @Test fun previousWhileTheTrackStillPrepares() {
        open(lesson(1))
        // A 1000 ms preparation delay keeps lesson 2's player preparing, so the test sees it
        // released when previous is tapped.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio(2)), ShadowMediaPlayer.MediaInfo(60000, 1000))
        val activity = open(lesson(2))
        val preparing = player
        activity.tap(R.id.btn_player_prev)
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(preparing).state)
    }

    @Test fun repeatShuffleAndSpeed() {
        open(lesson(2))
        val activity = open(lesson(1))
        // The first completion keeps lesson 1; after repeat is turned off and shuffle on, the next
        // completion is expected to move to lesson 2.
        shadowOf(player).invokeCompletionListener()
        assertEquals("At the Airport", activity.title)
        activity.tap(R.id.btn_player_repeat)
        activity.tap(R.id.btn_player_shuffle)
        assertEquals(false, prefs.getBoolean("REPEAT", true))
        assertEquals(true, prefs.getBoolean("PREFS_SHUFFLE", false))
        assertEquals(R.drawable.btn_shuffle_selector, activity.findViewById<View>(R.id.btn_player_shuffle).backgroundRes())
        shadowOf(player).invokeCompletionListener()
        idle()
        assertEquals("A Job Interview", activity.title)
        activity.btnSpeedOnClick(null)
        // Row 4 of the speed dialog is expected to store "1.5" and label the button "1.5x".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4)
        assertEquals("1.5", prefs.getString("SPEED", null))
        assertEquals("1.5x", activity.findViewById<TextView>(R.id.btn_player_speed).text.toString())
    }

    @Test fun favouriteToggleAndBack() {
        val activity = open()
        // Reads the favourite column of lesson 1 straight from the database.
        fun stored() = DatabaseIO.database(app).use { db ->
            db.readableDatabase.rawQuery("SELECT favorite FROM lesson WHERE id = 1", null).use { it.moveToFirst(); it.getString(0) }
        }
        activity.tap(R.id.btn_player_favorite)
        assertEquals("0", stored())
        assertEquals(R.drawable.btn_favorite_selector, activity.findViewById<View>(R.id.btn_player_favorite).backgroundRes())
        assertEquals("0", JSONArray(prefs.getString("recent", null)).getJSONObject(0).getString("favorite"))
        activity.tap(R.id.btn_player_favorite)
        assertEquals("1", stored())
        assertEquals(R.drawable.btn_favorited_selector, activity.findViewById<View>(R.id.btn_player_favorite).backgroundRes())
    }

    @Test fun downloadOfTheLessonsAudio() {
        // With caching off and Wi-Fi only, the first tap on a mobile network queues no request;
        // after switching to Wi-Fi the request targets the lesson's file over Wi-Fi only.
        prefs.edit().putBoolean("CACHE_KEY", false).putBoolean("WIFI_ONLY", true).commit()
        val activity = open()
        val manager = app.getSystemService(DownloadManager::class.java)
        activity.tap(R.id.btn_player_download)
        assertEquals(0, shadowOf(manager).requestCount)
        online(ConnectivityManager.TYPE_WIFI)
        activity.tap(R.id.btn_player_download)
        val id = manager.query(DownloadManager.Query()).use { it.moveToFirst(); it.getLong(it.getColumnIndex(DownloadManager.COLUMN_ID)) }
        val request = shadowOf(shadowOf(manager).getRequest(id))
        val file = File(FileUtils.filePath(app, audio(1)))
        assertEquals(Uri.parse(audio(1)), request.uri)
        assertEquals(Uri.fromFile(file), request.destination)
        assertEquals(DownloadManager.Request.NETWORK_WIFI, request.allowedNetworkTypes)
        // The file is written and the request marked successful before the complete broadcast, so
        // the button turns to done.
        file.writeText("audio")
        request.status = DownloadManager.STATUS_SUCCESSFUL
        awaitReceiver(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        idle()
        assertEquals(R.drawable.ic_download_done_normal, activity.findViewById<View>(R.id.btn_player_download).backgroundRes())
    }

    @Test fun failedDownloadIsDroppedAndItsButtonBack() {
        prefs.edit().putBoolean("CACHE_KEY", false).commit()
        val activity = open()
        val manager = app.getSystemService(DownloadManager::class.java)
        activity.tap(R.id.btn_player_download)
        // The button hides while a download is queued and shows again after the failure, with the
        // request removed.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_player_download).visibility)
        val id = manager.query(DownloadManager.Query()).use { it.moveToFirst(); it.getLong(it.getColumnIndex(DownloadManager.COLUMN_ID)) }
        shadowOf(shadowOf(manager).getRequest(id)).status = DownloadManager.STATUS_FAILED // reason 0: no listed error, as an HTTP status
        awaitReceiver(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btn_player_download).visibility)
        assertEquals(0, shadowOf(manager).requestCount)
    }

    @Test fun quizButtonOpensTheLessonsQuizThatScores() {
        val activity = open()
        val fab = activity.findViewById<View>(R.id.fab)
        // The quiz button's listener is set later from another thread, so this polls until it
        // exists.
        while (!fab.hasOnClickListeners()) Thread.sleep(10)
        fab.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(TestActivity::class.java.name, intent.component!!.className)
        val quiz = Robolectric.buildActivity(TestActivity::class.java, intent).setup().get()
        val list = quiz.findViewById<ExpandableListView>(android.R.id.list)
        val adapter = list.expandableListAdapter
        assertEquals(listOf("1. Which gate is it?", "2. Where is the gate?"), (0..1).map { adapter.getGroup(it) })
        fun choice(question: Int, choice: Int) = adapter.getChildView(question, choice, false, null, list)
        fun text(question: Int, choice: Int) = choice(question, choice).findViewById<TextView>(R.id.quiz_item_text)
        assertEquals("C. Gate 2", text(0, 2).text.toString())
        // Question 0 gets its right answer and question 1 a wrong one, so after compare the right
        // answers show the compare colour and the wrong choice shows red.
        choice(0, 0).performClick()
        choice(1, 2).performClick()
        quiz.findViewById<View>(R.id.fab).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("1 right answers of 2 questions.", shadowOf(dialog).message)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(app.getColor(R.color.textColorCompare), text(0, 0).currentTextColor)
        assertEquals(app.getColor(R.color.textColorCompare), text(1, 1).currentTextColor)
        assertEquals(app.getColor(android.R.color.holo_red_dark), text(1, 2).currentTextColor)
    }

    @Test fun upLeavesTheScreen() {
        val activity = open()
        // The up item finishes the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home)
        assertTrue(activity.isFinishing)
    }

    @Config(qualifiers = "w411dp-h891dp-560dpi")
    @Test fun everyControlOfThePlayerBarLiesWithinTheScreen() {
        prefs.edit().putBoolean("CACHE_KEY", false).commit()
        val activity = open()
        val bar = activity.findViewById<View>(R.id.btn_player_favorite).parent as ViewGroup
        val shown = (0 until bar.childCount).map { bar.getChildAt(it) }.filter { it.visibility == View.VISIBLE }
        // On this screen size 11 player bar controls are visible, each with a positive width
        // inside the screen width.
        assertEquals(11, shown.size)
        for (control in shown) {
            val at = IntArray(2).also { control.getLocationOnScreen(it) }
            assertTrue(at[0] >= 0 && control.width > 0 && at[0] + control.width <= activity.resources.displayMetrics.widthPixels)
        }
    }

    @Test fun notificationPlayerWhenTheScreenPauses() {
        val controller = start(lesson(1))
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Pausing the activity posts the player notification.
        controller.pause()
        val notification = manager.allNotifications.single()
        assertEquals("At the Airport", notification.extras.getString(Notification.EXTRA_TITLE))
        fun press(action: Int) = shadowOf(manager.allNotifications.single().actions[action].actionIntent).savedIntent.let {
            assertEquals(NotificationReceiver::class.java.name, it.component!!.className)
            // Runs the receiver directly with the action's saved intent, after checking it targets
            // NotificationReceiver.
            NotificationReceiver().onReceive(app, it)
        }
        // Action 1 toggles pause and play; action 3 removes the notification, releases the player
        // and finishes the activity.
        press(1)
        assertTrue(service.get().isPause())
        assertEquals("Play", manager.allNotifications.single().actions[1].title)
        press(1)
        assertTrue(service.get().isPlaying())
        press(3)
        assertEquals(0, manager.size())
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.single()).state)
        assertTrue(controller.get().isFinishing)
    }

    @Test fun mediaButtonsAndBecomingNoisy() {
        open()
        fun key(code: Int) = BluetoothReceiver().onReceive(app, Intent(Intent.ACTION_MEDIA_BUTTON)
            .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, code))).also { idle() }
        // Skip forward moves 5 seconds, play-pause pauses, the headset hook resumes, and becoming
        // noisy pauses again.
        key(KeyEvent.KEYCODE_MEDIA_SKIP_FORWARD)
        assertEquals(5, player.currentPosition / 1000)
        key(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        assertTrue(service.get().isPause())
        key(KeyEvent.KEYCODE_HEADSETHOOK)
        assertTrue(service.get().isPlaying())
        awaitReceiver(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        app.sendBroadcast(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        idle()
        assertTrue(service.get().isPause())
    }

    @Test fun adMobBannerPlace() {
        val ads = open().findViewById<LinearLayout>(R.id.adsView)
        assertEquals(View.VISIBLE, ads.visibility)
        assertEquals(com.facebook.ads.AdView::class.java, ads.getChildAt(0).javaClass)
    }
}
