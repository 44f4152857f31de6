/*
 * Shows a quiz's items as swipeable pages and drives a shared audio player for the page on screen.
 * onPostCreate reads a table index and a quiz JSON string from the intent extras. GetDataAsyncTask
 * then loads the items, adds one fragment per item and attaches the adapter. Playback lives in
 * PlayerService, reached through its static instance: playerViewListener takes its callbacks to
 * update the seek bar, time labels and play button, while the buttons and seek bar call into the
 * service. Changing page stops audio and resets the player, and leaving takes two back or up
 * presses within two seconds.
 */
package com.belbelio.edu.toeiclistening;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbelio.edu.toeiclistening.database.DatabaseIO;
import com.belbelio.edu.toeiclistening.database.KEYConstants;
import com.belbelio.edu.toeiclistening.fragment.PageFragment;
import com.belbelio.edu.toeiclistening.fragment.PageOFragment;
import com.belbelio.edu.toeiclistening.listener.CallbackListener;
import com.belbelio.edu.toeiclistening.parent.BASEActivity;
import com.belbelio.edu.toeiclistening.player.PlayerService;
import com.belbelio.edu.toeiclistening.util.Connectivity;
import com.belbelio.edu.toeiclistening.util.MUtil;
import com.belbelio.edu.toeiclistening.util.StorageUtil;
import com.belbelio.edu.toeiclistening.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PagerActivity extends BASEActivity implements KEYConstants {
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.btn_player_play)
    ImageButton btnPlay;

    @BindView(R.id.btn_player_next)
    ImageButton btnNext;
    @BindView(R.id.btn_player_backward)
    ImageButton btnBackward;
    @BindView(R.id.btn_player_forward)
    ImageButton btnForward;

    @BindView(R.id.txt_player_progress)
    TextView txtProgress;

    @BindView(R.id.txt_player_duration)
    TextView txtDuration;

    @BindView(R.id.player_seekbar)
    SeekBar seekBar;

    @BindView(R.id.player_progress)
    ProgressBar progressPlay;

    @BindView(R.id.fragment_player)
    RelativeLayout playerGroup;

    /**
     * Items loaded by GetDataAsyncTask, indexed like the pager's pages. btnPlayOnClick picks the
     * current track from this list, so it stays null until loading finishes.
     */
    private ArrayList<JSONObject> jsonObjects;

    /**
     * The first back or up press sets this flag, and a handler clears it 2000 ms later. A press
     * made while it is set exits.
     */
    private boolean doubleBackToExitPressedOnce;

    private ViewPagerAdapter adapter;

    /**
     * The quiz from the EXTRAS string: its "id" selects the items to load and its "title" becomes
     * the screen title.
     */
    private JSONObject quizObject;

    /**
     * Read from TABLE_INDEX and passed to the query. Value 1 builds PageFragment pages; any other
     * value builds PageOFragment pages and is handed to them.
     */
    private int tableIndex;

    /**
     * Binding must follow setContentView, and it must come before configViews, which uses the
     * bound views at once.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpager);
        ButterKnife.bind(this);
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        configViews();
    }

    /**
     * Loading starts here, after onCreate has bound the views and created the adapter that
     * onPostExecute fills. With no extras nothing loads and the pager stays empty. A bad EXTRAS
     * string throws before the task starts and is only logged.
     */
    @Override protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                tableIndex = bundle.getInt("TABLE_INDEX");
                quizObject = new JSONObject(bundle.getString("EXTRAS"));
                new GetDataAsyncTask().execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Covers the case where configViews ran before the service existed and so could not register
     * the listener there.
     */
    @Override protected void onPlayerServiceConnected() {
        PlayerService.getInstance().registerServicePlayerListener(playerViewListener);
    }

    /**
     * Drops the listener that configViews or onPlayerServiceConnected registered, before the
     * activity goes away.
     */
    @Override protected void onDestroy() {
        PlayerService playerService = PlayerService.getInstance();
        if (playerService != null) playerService.unRegisterServicePlayerListener();
        super.onDestroy();
    }

    /**
     * Example: presses at 0 ms and 1500 ms exit and stop playback. Presses at 0 ms and 2500 ms
     * each only show the toast, because the handler cleared the flag in between.
     */
    @Override public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            PlayerService playerService = PlayerService.getInstance();
            if (playerService != null) playerService.stopMedia();
            return;
        }
        doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * Applies the same two-press rule as back, but exits through finish(). Returns false for the
     * first up press and for every other item.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (doubleBackToExitPressedOnce) {
                PlayerService playerService = PlayerService.getInstance();
                if (playerService != null) playerService.stopMedia();
                finish();
                return true;
            }
            doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
        return false;
    }

    private void configViews() {
        // The screen opens in the idle state: zero times, play icon, and rewind and forward
        // disabled.
        resetPlayerInfo();
        showProgressBar(false);
        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Each page has its own track, so whatever was playing stops and the player returns to
            // idle before the new page is used.
            @Override public void onPageSelected(int position) {
                PlayerService playerService = PlayerService.getInstance();
                if (playerService != null) playerService.stopMedia();
                resetPlayerInfo();
                showProgressBar(false);
                // Next shows on every page but the last.
                if (position < viewPager.getAdapter().getCount() - 1) {
                    btnNext.setVisibility(View.VISIBLE);
                } else btnNext.setVisibility(View.GONE);
            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });

        // The service may be bound only later: onPlayerServiceConnected registers it then.
        PlayerService playerService = PlayerService.getInstance();
        if (playerService != null)
            playerService.registerServicePlayerListener(playerViewListener);
    }

    /**
     * Rewind passes true to seekTime and btnForwardOnClick passes false. Both swallow any
     * exception.
     */
    public void btnRewindOnClick(View view) {
        try {
            PlayerService playerService = PlayerService.getInstance();
            if (playerService != null)
                playerService.seekTime(true);
        } catch (Exception e) {

        }
    }

    public void btnForwardOnClick(View view) {
        try {
            PlayerService playerService = PlayerService.getInstance();
            if (playerService != null)
                playerService.seekTime(false);
        } catch (Exception e) {

        }
    }

    /**
     * The page change fires onPageSelected, which stops audio and resets the player. Example: with
     * 5 pages and position 3, the pager moves to 4, which is count - 1, so Next is hidden.
     */
    public void btnNextOnClick(View view) {
        try {
            int currentPosition = viewPager.getCurrentItem();
            if (currentPosition < viewPager.getAdapter().getCount())
                viewPager.setCurrentItem(currentPosition + 1, true);
            if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1)
                btnNext.setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }

    /**
     * Three cases: while playing, a tap pauses; while paused, it resumes; otherwise it starts the
     * current page's item as a new track. Before the items load, the tap does nothing.
     */
    public void btnPlayOnClick(View view) {
        try {
            PlayerService playerService = PlayerService.getInstance();
            if (playerService == null) return;
            if (playerService.isPlaying())
                playerService.pauseMedia(true);
            else if (playerService.isPause())
                playerService.playMedia();
            else {
                if (jsonObjects == null || jsonObjects.size() == 0) return;
                // Pager position equals list index because onPostExecute adds one fragment per
                // item, in list order.
                JSONObject object = jsonObjects.get(viewPager.getCurrentItem());
                if (object != null)
                    playerService.playTrack(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloading needs both a connection and storage permission. With no connection a toast
     * explains why; with no permission the method just returns. The Download button passes true,
     * while onCache passes false.
     */
    public void btnDownloadOnClick(View view) {
        if (Connectivity.isConnected(getApplicationContext())) {
            if (MUtil.isStoragePermissionGranted(PagerActivity.this)) {
                PlayerService playerService = PlayerService.getInstance();
                if (playerService != null)
                    playerService.download(true);
            }
        } else {
            MUtil.toastMessage(getApplicationContext(), getString(R.string.no_connection_message));
        }
    }

    /**
     * Callbacks from PlayerService. Most UI changes are posted to playerGroup or seekBar, so they
     * run on the UI thread in the order they were posted.
     */
    CallbackListener.PlayerViewListener playerViewListener = new CallbackListener.PlayerViewListener() {

        @Override public void updateData(JSONObject jsonObject) {
            
        }

        @Override public void onPreparing(boolean isLoading) {
            try {
                if (isLoading) showProgressBar(true);
                else dismissProgressBar();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override public void onDownloading(boolean downloading) {

        }

        // The tag records which icon is showing. It is set beside the background change and
        // mirrored in onPaused and resetPlayerInfo.
        @Override public void onPlaying() {
            UIUtil.setBackgroundResource(btnPlay, R.drawable.btn_pause_selector);
            playerGroup.post(new Runnable() {
                @Override public void run() {
                    btnPlay.setTag(R.drawable.ic_pause_normal);
                }
            });
        }

        // setMax takes effect at once, while the label update is posted. The seek bar's max and
        // progress both take the raw values the service sends.
        @Override public void onPreparedAudio(final int duration) {
            seekBar.setMax(duration);
            try {
                playerGroup.post(new Runnable() {
                    @Override public void run() {
                        txtDuration.setText(UIUtil.toTimeAudio(duration));
                    }
                });
            } catch (Exception e) {

            }

        }

        // The long position is cast to int for the seek bar, while the label is formatted from the
        // full long value.
        @Override public void onTimeChanged(final long currentPosition) {
            seekBar.post(new Runnable() {
                @Override public void run() {
                    seekBar.setProgress((int) currentPosition);
                }
            });

            try {
                playerGroup.post(new Runnable() {
                    @Override public void run() {
                        txtProgress.setText(UIUtil.toTimeAudio(currentPosition));
                    }
                });
            } catch (Exception e) {

            }
        }

        @Override public void onDuration(final int duration) {
            seekBar.setMax(duration);
            try {
                playerGroup.post(new Runnable() {
                    @Override public void run() {
                        txtDuration.setText(UIUtil.toTimeAudio(duration));
                    }
                });
            } catch (Exception e) {

            }
        }

        @Override public void onDownloadSuccess() {

        }

        // When a track ends, the UI returns to idle. The rewind and forward buttons keep their
        // clickable state.
        @Override public void onCompletedAudio() {
            resetPlayerInfo();
        }

        @Override public void onPaused() {
            UIUtil.setBackgroundResource(btnPlay, R.drawable.btn_play_selector);
            playerGroup.post(new Runnable() {
                @Override public void run() {
                    btnPlay.setTag(R.drawable.ic_play_normal);
                }
            });
        }

        // Caching is on by default, since CACHE_KEY reads as true when never stored. It also needs
        // a connection and storage permission.
        @Override public void onCache() {
            if (StorageUtil.loadBool(getApplicationContext(), "CACHE_KEY", true)
                    && Connectivity.isConnected(getApplicationContext())
                    && MUtil.isStoragePermissionGranted(PagerActivity.this)) {
                PlayerService playerService = PlayerService.getInstance();
                if (playerService != null) playerService.download(false);
            }
        }

        // Lets the service close this screen.
        @Override public void onKill() {
            finish();
        }

    };

    /**
     * Only the user's drags seek. The setProgress calls in onTimeChanged and resetPlayerInfo
     * report fromUser false, so playback updates are not sent back to the service as seeks.
     */
    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            PlayerService playerService = PlayerService.getInstance();
            if (fromUser && playerService != null)
                playerService.seekTo(progress);
        }

        @Override public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    /**
     * Keeps the fragments it is given, so getItem returns those same instances and never builds
     * new ones. addFrag appends to both lists, which keeps one title for each position.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * The spinner is shown only when showSpinner is true, and false leaves it as it is. Either way Play
     * stays clickable while seeking is disabled until dismissProgressBar.
     */
    private void showProgressBar(boolean showSpinner) {
        try {
            playerGroup.post(new Runnable() {

                @Override
                public void run() {
                    if (showSpinner) progressPlay.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {

        }

        btnPlay.setClickable(true);

        btnBackward.setClickable(false);
        btnForward.setClickable(false);
    }

    /**
     * Ends the loading state started by showProgressBar: it hides the spinner and makes Play,
     * Next, Forward and Rewind clickable again.
     */
    private void dismissProgressBar() {
        try {
            playerGroup.post(new Runnable() {

                @Override
                public void run() {
                    progressPlay.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {

        }
        btnPlay.setClickable(true);
        btnNext.setClickable(true);
        btnForward.setClickable(true);
        btnBackward.setClickable(true);
    }

    /**
     * Returns the player to idle: seek bar at 0, both time labels showing the zero text, and the
     * play icon. The seek bar and background change at once; the labels and tag are set in a
     * posted runnable.
     */
    private void resetPlayerInfo() {
        try {
            seekBar.setProgress(0);
            UIUtil.setBackgroundResource(btnPlay, R.drawable.btn_play_selector);
            playerGroup.post(new Runnable() {

                @Override
                public void run() {
                    txtProgress.setText(getString(R.string.zero_progress));
                    txtDuration.setText(getString(R.string.zero_progress));
                    btnPlay.setTag(R.drawable.ic_play_normal);
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Loads the quiz's items off the UI thread, then fills the pager on the UI thread. If the
     * query fails it returns null, and the pager is left without an adapter.
     */
    private class GetDataAsyncTask extends AsyncTask<Context, Void, ArrayList<JSONObject>> {
        @Override protected ArrayList<JSONObject> doInBackground(Context... params) {
            try {
                // The items are also stored in jsonObjects here, which is the list btnPlayOnClick
                // reads.
                jsonObjects = DatabaseIO.database(getApplicationContext()).getItems(tableIndex, quizObject.getString("id"), false);
                return jsonObjects;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * The title is set before the query runs, so it shows while the items load. A missing
         * "title" key leaves the old title in place.
         */
        @Override protected void onPreExecute() {
            super.onPreExecute();
            try {
                setTitle(quizObject.getString("title"));
            } catch (Exception e) {

            }
        }

        @Override protected void onPostExecute(ArrayList<JSONObject> objectArrayList) {
            super.onPostExecute(objectArrayList);
            if (objectArrayList != null) {
                try {
                    if (tableIndex != 1) {
                        for (JSONObject object : objectArrayList)
                            adapter.addFrag(PageOFragment.newInstance(object, tableIndex), object.getString("title"));
                    } else {
                        for (JSONObject object : objectArrayList)
                            adapter.addFrag(PageFragment.newInstance(object), object.getString("title"));
                    }
                    // The adapter is attached only after every fragment has been added, so the
                    // pager reads the final count. If an item lacks "title", the exception skips
                    // this line and the pager stays empty.
                    viewPager.setAdapter(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
