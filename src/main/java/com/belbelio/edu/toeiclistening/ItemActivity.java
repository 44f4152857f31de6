/*
 * Lists the rows of one database table chosen by the caller's TABLE_INDEX extra, loading them off
 * the main thread through DatabaseIO into an ItemAdapter. onPostCreate reads the extras and starts
 * the first load. The floating button flips the favorite flag and reloads, and the search box
 * filters the adapter as the text changes. Tapping a row either speaks its title or streams its
 * audio URL through a MediaPlayer that the activity owns and releases on destroy. tableIndex,
 * jsonObject and favorite are shared between the UI callbacks and the background query.
 */
package com.belbelio.edu.toeiclistening;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbelio.edu.toeiclistening.adapter.ItemAdapter;
import com.belbelio.edu.toeiclistening.database.DatabaseIO;
import com.belbelio.edu.toeiclistening.database.KEYConstants;
import com.belbelio.edu.toeiclistening.listener.LVScrollListener;
import com.belbelio.edu.toeiclistening.parent.BASEActivity;
import com.belbelio.edu.toeiclistening.util.Connectivity;
import com.belbelio.edu.toeiclistening.util.MUtil;
import com.belbelio.edu.toeiclistening.util.SpeechUtil;
import com.belbelio.edu.toeiclistening.util.UIUtil;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;

import java.util.ArrayList;

import org.json.JSONObject;

public class ItemActivity extends BASEActivity implements KEYConstants {

    @BindView(android.R.id.list)
    ObservableListView mListView;

    @BindView(R.id.adsView)
    LinearLayout adsView;

    @BindView(android.R.id.empty)
    ProgressBar progressBar;

    @BindView(R.id.fab)
    FloatingActionButton floatingActionButton;

    private String TAG = "IAP";
    private ItemAdapter itemAdapter;
    private JSONObject jsonObject;
    /**
     * Used until onPostCreate reads TABLE_INDEX. A bundle without that key yields 0, which falls
     * into the query's default branch.
     */
    private int tableIndex = 14;
    private MediaPlayer mediaPlayer;
    /**
     * Passed to getItems on every load and toggled only by the floating button, so the first load
     * passes false.
     */
    private boolean favorite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item);
        ButterKnife.bind(this);

        itemAdapter = new ItemAdapter(this, R.layout.main_list_item, new ArrayList<JSONObject>());
        mListView.setAdapter(itemAdapter);
        mListView.setOnItemClickListener(onItemClickListener);
        mListView.setScrollViewCallbacks(this);
        mListView.setEmptyView(progressBar);
        // Scroll direction drives the floating button: scrolling up hides it, and scrolling down
        // shows it except for table 19. This matches onPostExecute, which never shows it for that
        // table.
        mListView.setOnScrollListener(new LVScrollListener(new LVScrollListener.OnScrollListener() {
            @Override
            public void onScrollUp() {
                floatingActionButton.hide();
            }

            @Override
            public void onScrollDown() {
                if (tableIndex != 19)
                    floatingActionButton.show();
            }
        }));

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon is ic_fab_favorite while the flag is false and ic_fab_list while it is
                // true. The Context handed to execute is not read, because doInBackground fetches
                // the application context itself.
                favorite = !favorite;
                UIUtil.setImageResource(floatingActionButton, !favorite ? R.drawable.ic_fab_favorite : R.drawable.ic_fab_list);
                new GetDataAsyncTask().execute(getApplicationContext());
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                tableIndex = bundle.getInt("TABLE_INDEX");

                // Tables 13 and 15 carry no EXTRAS JSON, so jsonObject stays null and the title is
                // unchanged. That works because their queries take the default branch, which never
                // reads jsonObject. If parsing fails for another table, the exception is logged
                // and no load starts.
                if (tableIndex != 13 && tableIndex != 15) {
                    String extras = bundle.getString("EXTRAS");
                    jsonObject = new JSONObject(extras);
                    setTitle(jsonObject.getString("title"));
                }
                // Without extras no load starts, and the list keeps showing the progress bar as
                // its empty view.
                new GetDataAsyncTask().execute();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);

        MenuItem item = menu.findItem(R.id.menu_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        if (searchView != null)
            searchView.setOnQueryTextListener(onQueryTextListener);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        // Reports RESULT_CANCELED with the incoming intent however the activity closes, including
        // through the home button.
        setResult(RESULT_CANCELED, getIntent());
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the last player created by a tap, if there is one.
        if (mediaPlayer != null) mediaPlayer.release();
        super.onDestroy();
    }

    //auto load data
    private class GetDataAsyncTask extends AsyncTask<Context, Void, ArrayList<JSONObject>> {
        /**
         * Returns null on any exception after logging it, which onPostExecute treats as "keep what
         * is shown".
         */
        @Override
        protected ArrayList<JSONObject> doInBackground(Context... contexts) {

            try {
                // Tables 14, 16 and 19 query by the row's id, 23 by its title, and every other
                // table by the fixed key "999".
                switch (tableIndex) {
                    case 14:
                    case 16:
                    case 19:
                        return DatabaseIO.database(getApplicationContext()).getItems(tableIndex, jsonObject.getString("id"), favorite);

                    case 23:
                        return DatabaseIO.database(getApplicationContext()).getItems(tableIndex, jsonObject.getString("title"), favorite);

                    default:
                        return DatabaseIO.database(getApplicationContext()).getItems(tableIndex, "999", favorite);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The button stays hidden until a non-null result arrives. The banner loads again on
            // every reload, including each favorite toggle.
            floatingActionButton.setVisibility(View.GONE);

            //load Facebook banner
            facebookBanner(getApplicationContext(), adsView);
        }

        @Override
        protected void onPostExecute(final ArrayList<JSONObject> list) {
            super.onPostExecute(list);

            // A null result leaves the previous rows in place and the button hidden.
            if (list == null) return;

            try {
                // The adapter's own items and its filterList are cleared and refilled with the
                // same rows, so both hold the same rows before any search narrows them.
                itemAdapter.clear();
                itemAdapter.filterList.clear();
                itemAdapter.addAll(list);
                itemAdapter.filterList.addAll(list);
                itemAdapter.setTableIndex(tableIndex);
                itemAdapter.notifyDataSetChanged();

                if (tableIndex == 19)
                    floatingActionButton.setVisibility(View.GONE);

                if (tableIndex != 19)
                    floatingActionButton.setVisibility(View.VISIBLE);

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
            try {
                // Tables 19 and 22 speak the tapped row's title through SpeechUtil instead of
                // playing audio. Nothing is said if getInstance returns null.
                switch (tableIndex) {
                    case 19:
                    case 22:
                        JSONObject itemJsonObject = itemAdapter.getItem(index);
                        SpeechUtil speech = SpeechUtil.getInstance(getApplicationContext());
                        if (speech != null)
                            speech.say(itemJsonObject.getString("title"));
                        break;

                    default:
                        // Other tables stream the row's audio value only when connected. Otherwise
                        // a toast shows and the current player is left as it was.
                        if (Connectivity.isConnected(getApplicationContext())) {
                            JSONObject jsonObject = itemAdapter.getItem(index);
                            // Each tap releases the previous player and prepares a new one off the
                            // main thread; it starts once ready. Any failure is logged in the
                            // catch and nothing plays.
                            if (mediaPlayer != null) mediaPlayer.release();
                            mediaPlayer = new MediaPlayer();
                            mediaPlayer.setDataSource(jsonObject.getString("audio"));
                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
                            mediaPlayer.prepareAsync();
                        } else {
                            MUtil.toastMessage(getApplicationContext(), getString(R.string.no_connection_message));
                        }
                        break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    // search query filter
    private SearchView.OnQueryTextListener onQueryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String s) {
            // Returning false lets the SearchView do its default handling on submit, since
            // filtering already ran on each change.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String s) {
            // Runs on every keystroke, so clearing the box passes an empty query through the same
            // filter call.
            itemAdapter.filter(s);
            return false;
        }
    };

}
