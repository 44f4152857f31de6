/*
 * Shows a list of category items read from the local database, with a shared audio player bar
 * underneath. onCreate binds the views and starts GetDataAsyncTask. That task builds the ProPlayer
 * in the background and loads the items, then wires them into a SpeakAdapter. Taps in the adapter
 * come back through adapterCallback, which plays the item's "audio". The player reports state
 * through playerViewListener, which keeps the seek bar and the play/pause icon current. Dragging
 * the seek bar seeks the player, and onDestroy stops it.
 */
package com.belbelio.edu.toeiclistening;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbelio.edu.toeiclistening.adapter.SpeakAdapter;
import com.belbelio.edu.toeiclistening.common.Item;
import com.belbelio.edu.toeiclistening.database.DatabaseIO;
import com.belbelio.edu.toeiclistening.database.KEYConstants;
import com.belbelio.edu.toeiclistening.listener.CallbackListener;
import com.belbelio.edu.toeiclistening.parent.BASEActivity;
import com.belbelio.edu.toeiclistening.player.ProPlayer;
import com.belbelio.edu.toeiclistening.util.UIUtil;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;

import java.util.ArrayList;

import org.json.JSONObject;

public class PronActivity extends BASEActivity implements KEYConstants {
	
	/**
	 * The list's empty view is the progressBar below, so a spinner shows until an adapter with
	 * rows is set.
	 */
	@BindView(android.R.id.list)
    ObservableListView mListView;	
	@BindView(android.R.id.empty)
	ProgressBar progressBar;
	@BindView(R.id.adsView)
	LinearLayout adsView;
    @BindView(R.id.btn_player_play)
    ImageButton btnPlay;
    @BindView(R.id.seekbar)
	SeekBar seekBar;
    @BindView(R.id.progressBar)
	ProgressBar progressPlay;
    @BindView(R.id.player)
	RelativeLayout playerGroup;
	
	/**
	 * Stays null until GetDataAsyncTask's doInBackground runs; cleared again in onDestroy, which
	 * is why the seek listener checks for null.
	 */
	private ProPlayer player;
	private SpeakAdapter speakAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pronunciation);
		ButterKnife.bind(this);

		mListView.setScrollViewCallbacks(this);
		// If the query yields null or no rows, no adapter is ever set, so this spinner stays
		// visible for the life of the screen.
		mListView.setEmptyView(progressBar);
		
		seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
		
		// Executed with no arguments; doInBackground ignores its Context parameters and uses
		// getApplicationContext instead.
		new GetDataAsyncTask().execute();
	}
	
	@Override
	protected void onDestroy() {
		// The player is stopped before super.onDestroy while the activity is still intact; nulling
		// it makes later seek-bar events skip the player.
		if(player != null) {
			player.stop();
			player = null;
		}
		super.onDestroy();
	}
	
	/**
	 * Handed to SpeakAdapter; showAds forwards to the base class interstitial, and onCallback
	 * plays the tapped item's "audio" value, ignoring items without that key and printing any JSON
	 * or player exception.
	 */
	private CallbackListener.AdapterCallback adapterCallback = new CallbackListener.AdapterCallback() {
		@Override
		public void showAds() {
			showAdmobInterstitialAd();
		}
		@Override
		public void onCallback(JSONObject object) {
			try {
				if(object.has("audio")) {
					player.play(object.getString("audio"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
		public void onStopTrackingTouch(SeekBar seekBar) {}
		public void onStartTrackingTouch(SeekBar seekBar) {}
		// Only user drags reach seekTo; the setProgress calls made from onTimeChanged arrive with
		// fromUser false, so position updates never loop back into a seek.
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			if(fromUser) {
				if(player != null) {
					player.seekTo(progress);
				}
			}
		}
	};

    /**
     * Only toggles playback by asking isPlaying; the button icon is not changed here but later,
     * when the player reports onPaused or onPlaying.
     */
    public void btnPlayOnClick(View v) {
    	if(player.isPlaying()) {
        	player.pauseAudio();
    	} else {
    		player.continueAudio();
    	}
    }

    /**
     * UI changes for the icon and the download spinner are posted to playerGroup or seekBar so
     * they run on the main thread, while setMax and setProgress(0) are called directly on the
     * calling thread.
     */
    private CallbackListener.PlayerViewListener playerViewListener = new CallbackListener.PlayerViewListener() {
		@Override
		public void onPreparedAudio(int duration) {
			dismissProgressBar();
			// The seek bar's range becomes the reported duration, in the same unit as the
			// positions from onTimeChanged; for example a duration of 90000 puts position 45000 at
			// the middle.
			seekBar.setMax(duration);
		}
		@Override
		public void onDuration(int duration) {
			seekBar.setMax(duration);
		}
		@Override
		public void onCompletedAudio() {
			seekBar.setProgress(0);
			playerGroup.post(new Runnable() {
				@Override
				public void run() {
					UIUtil.setBackgroundResource(btnPlay, R.drawable.btn_play_selector);
					// The tag records which icon is showing, play here and pause in onPlaying.
					btnPlay.setTag(R.drawable.ic_play_normal);
				}
			});
		}
		@Override
		public void onPaused() {
			playerGroup.post(new Runnable() {
				@Override
				public void run() {
					UIUtil.setBackgroundResource(btnPlay, R.drawable.btn_play_selector);
					btnPlay.setTag(R.drawable.ic_play_normal);
				}
			});
		}
		@Override
		public void onPlaying() {
			playerGroup.post(new Runnable() {
				@Override
				public void run() {
					UIUtil.setBackgroundResource(btnPlay, R.drawable.btn_pause_selector);
					btnPlay.setTag(R.drawable.ic_pause_normal);
				}
			});
		}
		@Override
		public void onCache() {
		}
		@Override
		public void onTimeChanged(final long currentPosition) {
			seekBar.post(new Runnable() {
				@Override
				public void run() {
					// The long position is narrowed to int to fit SeekBar.setProgress.
					seekBar.setProgress((int) currentPosition);
				}
			});
		}
		@Override
		public void onPreparing(boolean isPreparing) {
			try {
				if(isPreparing) {
					showProgressBar();
				} else {
					dismissProgressBar();
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		@Override
		public void onDownloading(final boolean isDownloading) {
			playerGroup.post(new Runnable() {
				@Override
				public void run() {
					progressPlay.setVisibility(isDownloading?View.VISIBLE:View.GONE);
				}
			});
		}

		@Override
		public void onDownloadSuccess() {
		}

		@Override
		public void onKill() {
		}

		@Override
		public void updateData(JSONObject jsonObject) {
		}
	};
    
    /**
     * The spinner change is posted, but the button is disabled at once on the calling thread, so
     * the user cannot toggle playback while audio is preparing; dismissProgressBar re-enables it.
     */
    private void showProgressBar() {
		try {
			playerGroup.post(new Runnable() {
				@Override
				public void run() {
	    			progressPlay.setVisibility(View.VISIBLE);
				}
			});
		} catch (Exception e) {
		}
		btnPlay.setClickable(false);
    }
	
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
    }
    
	private class GetDataAsyncTask extends AsyncTask<Context, Void, ArrayList<Item>> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected ArrayList<Item> doInBackground(Context... params) {
			ArrayList<Item> items = null;
			try {
				// The player is built here, off the main thread, so it exists before any list row
				// can be tapped.
				player = new ProPlayer(getApplicationContext(), playerViewListener);
				items = DatabaseIO.database(getApplicationContext()).getPCategory();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return items;
		}
		@Override
		protected void onPostExecute(ArrayList<Item> items) {
			super.onPostExecute(items);
			try {
				// A null list (from a caught exception) or an empty one leaves the adapter unset
				// and the player bar hidden; the ad calls below still run either way.
				if(items != null && items.size() != 0) {
					speakAdapter = new SpeakAdapter(PronActivity.this, items, adapterCallback);
					mListView.setAdapter(speakAdapter);
					// The player bar is revealed only once rows exist to play from.
					playerGroup.setVisibility(View.VISIBLE);
					speakAdapter.notifyDataSetChanged();
				}
				admobBanner(getApplicationContext(), adsView);
				loadADS(getApplicationContext());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
