/*
 * Plays one listening track through the shared PlayerService singleton and shows the track's text
 * as HTML in a web view. Once the base class reports the service connected, GetDataAsyncTask
 * registers playerViewListener, takes the track from the "EXTRAS" intent extra or from the
 * service's current track, and asks the service to play it. When the service calls updateData,
 * that listener stores the track and runs FillDataAsyncTask, which reads the track's text from the
 * database, wraps it in a page and loads it. Button handlers send commands to the service and save
 * the repeat, shuffle, speed and text-size choices in StorageUtil preferences. trackObject is
 * shared by the handlers, both tasks and the listener, and is written from a background task as
 * well as from the listener.
 */
package com.belbelio.edu.toeiclistening;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbelio.edu.toeiclistening.database.DatabaseIO;
import com.belbelio.edu.toeiclistening.database.KEYConstants;
import com.belbelio.edu.toeiclistening.listener.CallbackListener;
import com.belbelio.edu.toeiclistening.parent.BASEActivity;
import com.belbelio.edu.toeiclistening.player.PlayerService;
import com.belbelio.edu.toeiclistening.util.Connectivity;
import com.belbelio.edu.toeiclistening.util.DialogUtil;
import com.belbelio.edu.toeiclistening.util.FileUtils;
import com.belbelio.edu.toeiclistening.util.MUtil;
import com.belbelio.edu.toeiclistening.util.StorageUtil;
import com.belbelio.edu.toeiclistening.util.UIUtil;
import com.belbelio.edu.toeiclistening.views.ObsWebView;

import org.json.JSONObject;

/**
 * Handlers that need the service fetch it with PlayerService.getInstance() and skip the call when
 * that returns null, so taps made before the service exists do nothing.
 */
public class DetailActivity extends BASEActivity implements KEYConstants {


    @BindView(R.id.adsView)
    LinearLayout adsView;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.player_seekbar)
    SeekBar seekBar;
    @BindView(R.id.txt_player_progress)
    TextView txtProgress;
    @BindView(R.id.txt_player_duration)
    TextView txtDuration;
    @BindView(R.id.btn_player_prev)
    ImageButton btnPrev;
    @BindView(R.id.btn_player_next)
    ImageButton btnNext;
    @BindView(R.id.btn_player_play)
    ImageButton btnPlay;
    @BindView(R.id.btn_player_favorite)
    ImageButton btnFavor;
    @BindView(R.id.btn_player_download)
    ImageButton btnDown;
    @BindView(R.id.btn_player_backward)
    ImageButton btnBackward;
    @BindView(R.id.btn_player_forward)
    ImageButton btnForward;
    @BindView(R.id.btn_player_repeat)
    ImageButton btnRepeat;
    @BindView(R.id.btn_player_shuffle)
    ImageButton btnShuffle;
    @BindView(R.id.btn_player_speed)
    TextView btnSpeed;
    @BindView(R.id.btn_player_textsize)
    ImageButton btnTextSize;
    /**
     * Shows the page built by processHtmlWithObject; its scroll listener in initViews hides or
     * shows fab.
     */
    @BindView(R.id.webView)
    ObsWebView webView;
    @BindView(R.id.player)
    RelativeLayout playerGroup;
    /**
     * Page-loading spinner: GetDataAsyncTask.onPreExecute shows it and the web view client's
     * onPageFinished hides it.
     */
    @BindView(android.R.id.empty)
    ProgressBar progressBar;
    /**
     * Takes btnDown's place while a track is preparing or downloading; showProgressBar,
     * dismissProgressBar and onDownloading swap the two.
     */
    @BindView(R.id.player_progress)
    ProgressBar progressPlay;

    /**
     * JSON of the track on screen; the keys read here are id, title, favorite ("1" means favored),
     * audio and question. It stays null until GetDataAsyncTask or updateData sets it, and readers
     * either check for null or let the exception fall into an empty catch.
     */
    private JSONObject trackObject;
    /**
     * Mirrors the "PREFS_SHUFFLE" preference; configPlayer loads it and btnShuffleOnClick flips
     * and saves it.
     */
    private boolean shuffle;
    /**
     * Mirrors the "REPEAT" preference, default true; true draws the repeat-one icon, false the
     * repeat-all icon.
     */
    private boolean repeatTrack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Binding must come before initViews, because initViews and configPlayer use the bound
        // fields.
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Loading starts here, not in onCreate, because GetDataAsyncTask does nothing when
     * PlayerService.getInstance() returns null.
     */
    @Override
    protected void onPlayerServiceConnected() {
        (new GetDataAsyncTask()).execute();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The service builds its notification player only while audio is actually playing; a
        // paused or missing service gets none when this screen goes to the background.
        PlayerService pService = PlayerService.getInstance();
        if (pService != null && pService.isPlaying()) {
            pService.createNotificationPlayer();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Screens up to 1080 wide get text size and speed as menu items; wider ones get
        // btnTextSize and btnSpeed in the player bar, which configPlayer shows using the same
        // test. For example, 1080 gives the menu and 1440 gives the buttons.
        int width = UIUtil.getWidth(getApplicationContext());
        if (width <= 1080) {
            getMenuInflater().inflate(R.menu.detail, menu);
            // Speed is hidden below Android 6.0 (API 23), matching configPlayer, which only shows
            // btnSpeed from that level on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                MenuItem speedItem = menu.findItem(R.id.menu_speed_player);
                speedItem.setVisible(false);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Passing null as the View is enough, since neither handler reads its argument.
        try {
            switch (item.getItemId()) {
                case R.id.menu_text_size:
                    btnTextSizeOnClick(null);
                    break;
                case R.id.menu_speed_player:
                    btnSpeedOnClick(null);
                    break;
            }
        } catch (Exception ignored) {
        }
        // Every item, handled or not, is still passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
    }

    //... Initial views
    private void initViews() {

        //... scroll listener
        webView.setScrollViewCallbacks(this);
        
        //... Config web view
        webView.setBackgroundColor(getResources().getColor(StorageUtil.loadBool(getApplicationContext(), "NIGHT_MODE", false) ? R.color.colorBackgroundNight : R.color.colorBackground));
        // The spinner shown by GetDataAsyncTask disappears once the page has loaded.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });
        //..scroll view on change listener
        webView.setOnScrollChangeListener(new ObsWebView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(WebView v, int l, int t, int oldl, int oldt) {
                // t is the new vertical scroll offset: scrolling down past the top hides fab,
                // scrolling up shows it, and an unchanged offset leaves it as it is. For example,
                // oldt 100 and t 140 hide it, while oldt 100 and t 60 show it.
                if (t > oldt && t > 0) {
                    fab.hide();
                } else if (oldt > t) {
                    fab.show();
                }
            }
        });
        //... Setup text size
        String textSize = StorageUtil.loadString(getApplicationContext(), "WEB_TEXT_SIZE", "NORMAL");
        // valueOf throws IllegalArgumentException for any string that is not a
        // WebSettings.TextSize constant name, so only such names, "NORMAL" by default, may be
        // stored under "WEB_TEXT_SIZE".
        webView.getSettings().setTextSize(WebSettings.TextSize.valueOf(textSize));

        new Thread(new Runnable() {
            @Override
            public void run() {
                configListener();
            }
        }).start();

        //... Config player
        configPlayer();
    }

    //... Initial playback
    private void configPlayer() {
        // Clears the time labels and locks the playback buttons until the service reports
        // onPreparing(false).
        resetPlayerInfo();
        showProgressBar();
        //... Repeat
        repeatTrack = StorageUtil.loadBool(getApplicationContext(), "REPEAT", true);
        int resId = repeatTrack ? R.drawable.btn_repeat_one_selector : R.drawable.btn_repeat_all_selector;
        UIUtil.setBackgroundResource(btnRepeat, resId);
        //... Shuffle
        shuffle = StorageUtil.loadBool(getApplicationContext(), "PREFS_SHUFFLE", false);
        int resIdShuffle = shuffle ? R.drawable.btn_shuffle_selector : R.drawable.btn_shuffle_off_selector;
        UIUtil.setBackgroundResource(btnShuffle, resIdShuffle);
        // Same width test as onCreateOptionsMenu, so text size and speed appear either here or in
        // the menu, not in both places.
        if (UIUtil.getWidth(getApplicationContext()) > 1080) {
            btnTextSize.setVisibility(View.VISIBLE);
            //... With higher 6.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                btnSpeed.setVisibility(View.VISIBLE);
                String speed = StorageUtil.loadString(getApplicationContext(), "SPEED", "1.0");
                // The label is the stored speed followed by "x", for example "1.25" gives "1.25x",
                // and "1.0x" when nothing is stored.
                btnSpeed.setText(speed + "x");
            }
        }
    }

    //... Config listener
    private void configListener() {
        // Only user drags reach the service; see onSeekBarChangeListener.
        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);//onSeekbarChange
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens TestActivity with the track's raw "question" string; before a track is
                    // loaded the tap does nothing, and a missing key lands in the empty catch.
                    if (trackObject != null) {
                        Intent intent = new Intent(getApplicationContext(), TestActivity.class);
                        intent.putExtra("question", trackObject.getString("question"));
                        startActivity(intent);
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    //..Rewind
    public void btnRewindOnClick(View v) {
        try {
            PlayerService service = PlayerService.getInstance();
            // The flag chooses direction: true here to rewind, false in btnForwardOnClick; the
            // step size is up to the service.
            if (service != null)
                service.seekTime(true);
        } catch (Exception ignored) {
        }
    }

    //.. Forward
    public void btnForwardOnClick(View v) {
        try {
            PlayerService service = PlayerService.getInstance();
            if (service != null)
                service.seekTime(false);
        } catch (Exception ignored) {
        }
    }

    //... Favorite
    public void btnFavoriteOnClick(View v) {
        try {
            if (trackObject != null) {
                // updateFavorite gets the current state and returns -1 on failure, in which case
                // nothing here changes. Example: favorite "1" gives isFav true, the track is saved
                // with "0" and the icon becomes btn_favorite_selector.
                String fav = trackObject.getString("favorite");
                boolean isFav = fav.equals("1");
                int res = DatabaseIO.database(getApplicationContext()).updateFavorite(trackObject.getInt("id"), isFav, 0);
                if (res != -1) {
                    //... Update favorite
                    // The new state goes to the track on screen and to the stored "recent"
                    // playlist (the service reloads it), so the next tap toggles back.
                    trackObject.put("favorite", isFav ? "0" : "1");
                    StorageUtil.storeRecent(getApplicationContext(), trackObject);
                    PlayerService service = PlayerService.getInstance();
                    if (service != null) {
                        service.loadPlayList();

                        // The icon shows the new state, the opposite of isFav, and is only redrawn
                        // when the service is present.
                        int resId = isFav ? R.drawable.btn_favorite_selector : R.drawable.btn_favorited_selector;
                        UIUtil.setBackgroundResource(btnFavor, resId);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    //..Shuffle
    public void btnShuffleOnClick(View v) {
        try {
            shuffle = !shuffle;
            // Only saves the preference and redraws the icon; nothing here tells the service.
            StorageUtil.storeBool(DetailActivity.this, "PREFS_SHUFFLE", shuffle);
            int resId = shuffle ? R.drawable.btn_shuffle_selector : R.drawable.btn_shuffle_off_selector;
            UIUtil.setBackgroundResource(btnShuffle, resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //.. Prev
    public void btnPrevOnClick(View v) {
        PlayerService service = PlayerService.getInstance();
        if (service == null)
            return;
        // Labels are cleared and buttons locked before the service call; if the call throws they
        // are unlocked here, otherwise they wait for onPreparing(false).
        resetPlayerInfo();
        showProgressBar();
        try {
            service.previousAudio();
        } catch (Exception e) {
            dismissProgressBar();
            e.printStackTrace();
        }
    }

    //..Next
    public void btnNextOnClick(View v) {
        PlayerService service = PlayerService.getInstance();
        if (service == null)
            return;
        // Same order as btnPrevOnClick: reset and lock, then ask the service, then unlock on
        // failure.
        resetPlayerInfo();
        showProgressBar();
        try {
            service.nextAudio();
        } catch (Exception e) {
            dismissProgressBar();
            e.printStackTrace();
        }
    }

    //..Play/Pause
    public void btnPlayOnClick(View v) {
        try {
            PlayerService service = PlayerService.getInstance();
            if (service == null)
                return;
            // Three cases: playing pauses, paused resumes, and anything else, such as nothing
            // prepared yet, starts trackObject through playTrack.
            if (service.isPlaying()) {
                service.pauseMedia(true);
            } else if (service.isPause()) {
                service.playMedia();
            } else {
                service.playTrack(trackObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //... Repeat
    public void btnRepeatOnClick(View v) {
        try {
            repeatTrack = !repeatTrack;
            // The flipped state is saved under "REPEAT", which configPlayer reads on the next
            // start.
            StorageUtil.storeBool(getApplicationContext(), "REPEAT", repeatTrack);
            int resId = repeatTrack ? R.drawable.btn_repeat_one_selector : R.drawable.btn_repeat_all_selector;
            UIUtil.setBackgroundResource(btnRepeat, resId);
        } catch (Exception ignored) {
        }
    }

    //.. Download
    public void btnDownloadOnClick(View v) {
        // A download needs a connection first, then storage permission; when the permission check
        // fails nothing downloads here, and onRequestPermissionsResult calls download(false) once
        // a grant arrives.
        if (Connectivity.isConnected(getApplicationContext())) {
            if (MUtil.isStoragePermissionGranted(DetailActivity.this)) {
                PlayerService service = PlayerService.getInstance();
                if (service != null)
                    service.download(true);
            }
        } else {
            MUtil.toastMessage(getApplicationContext(), getString(R.string.no_connection_message));
        }
    }

    //.. Speed
    public void btnSpeedOnClick(View v) {
        try {
            // The callback acts only when the chosen speed differs from the stored one. Example:
            // stored "1.0" and chosen "1.5" set the label to "1.5x", call setSpeed(1.5f) and save
            // "1.5".
            Dialog dialog = DialogUtil.speedDialog(DetailActivity.this, new CallbackListener.DialogListener() {
                @Override
                public void onCallback(String speed) {
                    String previousSpeed = StorageUtil.loadString(getApplicationContext(), "SPEED", "1.0");
                    if (!previousSpeed.equals(speed)) {
                        btnSpeed.setText(speed + "x");
                        PlayerService service = PlayerService.getInstance();
                        if (service != null)
                            service.setSpeed(Float.parseFloat(speed));
                        StorageUtil.storeString(getApplicationContext(), "SPEED", speed);
                    }
                }
            });
            // DialogUtil may return null, and then no dialog appears.
            if (dialog != null) {
                dialog.show();
            }
        } catch (Exception ignored) {
        }
    }

    //... Text size
    public void btnTextSizeOnClick(View v) {
        try {
            // On a new size the web view setting changes and FillDataAsyncTask re-runs to reload
            // the page; the preference is saved even when webView is null.
            Dialog dialog = DialogUtil.textSizeDialog(DetailActivity.this, new CallbackListener.DialogListener() {
                @Override
                public void onCallback(String textSize) {
                    String previousTextSize = StorageUtil.loadString(getApplicationContext(), "WEB_TEXT_SIZE", "NORMAL");
                    if (!previousTextSize.equals(textSize)) {
                        if (webView != null) {
                            webView.getSettings().setTextSize(WebSettings.TextSize.valueOf(textSize));
                            //.. refresh content
                            (new FillDataAsyncTask()).execute();
                        }
                        StorageUtil.storeString(getApplicationContext(), "WEB_TEXT_SIZE", textSize);
                    }
                }
            });
            if (dialog != null) {
                dialog.show();
            }
        } catch (Exception ignored) {
        }
    }

    //... Destroy
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the labels and then detaches playerViewListener, which GetDataAsyncTask
        // registered, from the service.
        resetPlayerInfo();

        try {
            PlayerService pService = PlayerService.getInstance();
            if (pService != null) {
                pService.unRegisterServicePlayerListener();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        // Returns RESULT_OK with the intent this activity was started with, whichever way the
        // screen is closed.
        setResult(RESULT_OK, getIntent());
        super.finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked; a grant starts download(false), and a refusal or empty
        // array does nothing.
        if (grantResults != null && grantResults.length != 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            PlayerService service = PlayerService.getInstance();
            if (service != null)
                service.download(false);
        }
    }

    //.. Show player progressbar
    private void showProgressBar() {
        // The visibility swap is posted to playerGroup and runs later on the UI thread, while the
        // six buttons lose clickability at once.
        try {
            playerGroup.post(new Runnable() {
                @Override
                public void run() {
                    progressPlay.setVisibility(View.VISIBLE);
                    btnDown.setVisibility(View.GONE);
                }
            });
        } catch (Exception ignored) {
        }
        btnPlay.setClickable(false);
        btnDown.setClickable(false);
        btnNext.setClickable(false);
        btnPrev.setClickable(false);
        btnBackward.setClickable(false);
        btnForward.setClickable(false);
    }

    //.. Dismiss player progressbar
    private void dismissProgressBar() {
        // Reverses showProgressBar: the spinner is hidden, btnDown comes back and the same six
        // buttons become clickable again.
        try {
            playerGroup.post(new Runnable() {
                @Override
                public void run() {
                    progressPlay.setVisibility(View.GONE);
                    btnDown.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception ignored) {
        }
        btnPlay.setClickable(true);
        btnDown.setClickable(true);
        btnNext.setClickable(true);
        btnPrev.setClickable(true);
        btnForward.setClickable(true);
        btnBackward.setClickable(true);
    }

    //... Reset player information
    private void resetPlayerInfo() {
        try {
            // The seek bar goes to 0 at once; both time labels get the zero_progress string
            // through a post.
            seekBar.setProgress(0);
            playerGroup.post(new Runnable() {
                @Override
                public void run() {
                    txtProgress.setText(getString(R.string.zero_progress));
                    txtDuration.setText(getString(R.string.zero_progress));
                }
            });
        } catch (Exception ignored) {
        }
    }

    //... Asynctask get player data
    private class GetDataAsyncTask extends AsyncTask<Context, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Context... params) {
            // The listener is registered before playTrack so callbacks from starting the track
            // reach this screen.
            PlayerService pService = PlayerService.getInstance();
            if (pService != null) {
                pService.registerServicePlayerListener(playerViewListener);
                try {
                    Intent intent = getIntent();
                    Bundle bundle = intent.getExtras();

                    // Any extras bundle goes through "EXTRAS" as a JSON string, which is also
                    // saved as recent; a bad string throws into the empty catch and nothing plays.
                    // Without extras the service's current track is reused.
                    if (bundle != null) {
                        String extras = bundle.getString("EXTRAS");
                        trackObject = new JSONObject(extras);
                        StorageUtil.storeRecent(getApplicationContext(), trackObject);
                    } else {
                        trackObject = pService.getCurrentTrack();
                    }
                    //.. Play track
                    if (trackObject != null)
                        pService.playTrack(trackObject);
                } catch (Exception ignored) {
                }
            }
            // The result is always null and onPostExecute does not read it.
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            //...AdMob
            admobBanner(getApplicationContext(), adsView);
            //.. Load playlist
            final PlayerService pService = PlayerService.getInstance();
            // The playlist is loaded after the background call to playTrack has returned.
            if (pService != null) {
                pService.loadPlayList();
            }
        }
    }

    private class FillDataAsyncTask extends AsyncTask<Context, Void, String> {

        @Override
        protected String doInBackground(Context... params) {
            String strContent = null;
            try {
                if (trackObject != null) {
                    // The text is read by the track's id; with no track or on an error null is
                    // returned, and onPostExecute then leaves the page as it was.
                    strContent = DatabaseIO.database(getApplicationContext()).getContentWithId(trackObject.getInt("id"), 0);
                    return processHtmlWithObject(strContent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread: sets the title, the favorite icon, and the download icon from
            // whether the "audio" file already exists locally. If trackObject is null the
            // exception is swallowed and nothing changes.
            try {
                //.. Change title
                setTitle(trackObject.getString("title"));
                String fav = trackObject.getString("favorite");
                boolean isFav = fav.equals("1");
                int resId = isFav ? R.drawable.btn_favorited_selector : R.drawable.btn_favorite_selector;
                UIUtil.setBackgroundResource(btnFavor, resId);

                String fileName = trackObject.getString("audio");
                boolean isExists = FileUtils.fileExists(getApplicationContext(), fileName);
                if (isExists) {
                    UIUtil.setBackgroundResource(btnDown, R.drawable.ic_download_done_normal);
                } else {
                    UIUtil.setBackgroundResource(btnDown, R.drawable.btn_download_selector);
                }
            } catch (Exception ignored) {
            }
        }

        @Override
        protected void onPostExecute(String strContent) {
            super.onPostExecute(strContent);
            // An empty result loads nothing and leaves the quiz button alone.
            if (!TextUtils.isEmpty(strContent)) {
                webView.loadDataWithBaseURL(null, strContent, "text/html", "UTF-8", null);
                //.. hide quiz button
                fab.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String question = trackObject.getString("question");
                            // The quiz button is hidden when the question field is the string "[]"
                            // or "null".
                            if (question.equals("[]") || question.equals("null")) {
                                fab.setVisibility(View.GONE);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                });
            }
        }

        /**
         * Wraps the stored text, without escaping it, in a minimal page. Images are capped at the
         * screen width, the refresh meta reloads the page after 1800 seconds, and the text color
         * is white in night mode and black otherwise, following "NIGHT_MODE".
         */
        private String processHtmlWithObject(String content) {
            StringBuilder html = new StringBuilder("<!DOCTYPE html>");
            try {
                html.append("<html>");
                html.append("<head>");
                html.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">");
                html.append("<style type='text/css'>img { max-width: 100%; width: auto; height: auto; }</style>");
                html.append("<meta http-equiv=\"REFRESH\" content=\"1800\" />");
                html.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=yes\" />");
                html.append("</head>");
                html.append("<body>");
                boolean nightMode = StorageUtil.loadBool(getApplicationContext(), "NIGHT_MODE", false);
                String hexColor = nightMode ? "#ffffff" : "#000000";
                html.append("<p>" + "<font color=\"" + hexColor + "\">" + content + "</font>" + "</p>");
                html.append("</body>");
                html.append("</html>");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return html.toString();
        }
    }

    CallbackListener.PlayerViewListener playerViewListener = new CallbackListener.PlayerViewListener() {
        @Override
        public void updateData(JSONObject object) {
            trackObject = object;
            // The task is started from runOnUiThread, since AsyncTask.execute has to be called on
            // the main thread.
            if (trackObject != null)
                runOnUiThread(() -> new FillDataAsyncTask().execute());
        }

        @Override
        public void onPreparedAudio(int duration) {
            // The seek bar's max becomes the duration, so the positions from onTimeChanged map
            // straight onto progress; onDuration does the same.
            seekBar.setMax(duration);
            try {
                playerGroup.post(new Runnable() {
                    @Override
                    public void run() {
                        txtDuration.setText(UIUtil.toTimeAudio(duration));
                    }
                });
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onDuration(int duration) {
            seekBar.setMax(duration);
            try {
                playerGroup.post(new Runnable() {
                    @Override
                    public void run() {
                        txtDuration.setText(UIUtil.toTimeAudio(duration));
                    }
                });
            } catch (Exception ignored) {
            }
        }

        // At the end of a track the seek bar and both labels go back to zero.
        @Override
        public void onCompletedAudio() {
            //... Reset player information
            resetPlayerInfo();
        }

        @Override
        public void onPaused() {
            // Shows the play icon while paused; the tag keeps the drawable id, and nothing in this
            // class reads it.
            UIUtil.setBackgroundResource(btnPlay, R.drawable.btn_play_selector);
            playerGroup.post(new Runnable() {
                @Override
                public void run() {
                    btnPlay.setTag(R.drawable.ic_play_normal);
                }
            });
        }

        @Override
        public void onPlaying() {
            // Shows the pause icon while playing, and the tag records ic_pause_normal.
            UIUtil.setBackgroundResource(btnPlay, R.drawable.btn_pause_selector);
            playerGroup.post(new Runnable() {
                @Override
                public void run() {
                    btnPlay.setTag(R.drawable.ic_pause_normal);
                }
            });
        }

        @Override
        public void onTimeChanged(final long currentPosition) {
            // Progress and the time label are set through posts, so this callback may come from
            // any thread.
            seekBar.post(new Runnable() {
                @Override
                public void run() {
                    seekBar.setProgress((int) currentPosition);
                }
            });
            try {
                playerGroup.post(new Runnable() {
                    @Override
                    public void run() {
                        txtProgress.setText(UIUtil.toTimeAudio(currentPosition));
                    }
                });
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onPreparing(boolean isLoading) {
            // true locks the controls and shows the spinner, false releases them.
            try {
                if (isLoading) {
                    showProgressBar();
                } else {
                    dismissProgressBar();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCache() {
            //... Settings
            boolean isPreload = StorageUtil.loadBool(getApplicationContext(), "CACHE_KEY", true);
            // Preloading needs all three: the "CACHE_KEY" setting (default true), a connection and
            // storage permission; when any is missing nothing is cached.
            if (isPreload &&
                    Connectivity.isConnected(getApplicationContext()) &&
                    MUtil.isStoragePermissionGranted(DetailActivity.this)) {
                PlayerService pService = PlayerService.getInstance();
                if (pService != null) {
                    pService.download(false);
                }
            }
        }

        //.. Download process change
        @Override
        public void onDownloading(final boolean isStarted) {
            playerGroup.post(new Runnable() {
                @Override
                public void run() {
                    // While a download runs, the spinner takes btnDown's place; when it stops,
                    // they swap back.
                    progressPlay.setVisibility(isStarted ? View.VISIBLE : View.GONE);
                    btnDown.setVisibility(isStarted ? View.GONE : View.VISIBLE);
                }
            });
        }

        @Override
        public void onDownloadSuccess() {
            // Once downloaded, the button shows the done icon and stops taking taps.
            UIUtil.setBackgroundResource(btnDown, R.drawable.ic_download_done_normal);
            playerGroup.post(new Runnable() {
                @Override
                public void run() {
                    btnDown.setClickable(false);
                }
            });
        }

        @Override
        public void onKill() {
            // The service can close this screen, which goes through finish and so still returns
            // RESULT_OK.
            DetailActivity.this.finish();
        }
    };

    //.. OnSeekbar change listener
    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only drags by the user seek; the setProgress calls from onTimeChanged report
            // fromUser false, so they never send the position back to the service.
            PlayerService pService = PlayerService.getInstance();
            if (fromUser && pService != null) {
                pService.seekTo(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };
}
