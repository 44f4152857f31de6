/*
 * Shows one entry, passed in as a JSON string under the intent extra "EXTRAS", with the rows that
 * belong to it and an audio player bar. onCreate adds a header view and an empty DetailAdapter.
 * onPostCreate parses the extra, fills the header with content, HTML desc and image, and then
 * starts GetDataAsyncTask. That task sets the title and banner, builds the ProPlayer and loads the
 * rows by the entry's id. It then adds the rows to the adapter, placing the entry itself first
 * when it has its own audio. Row taps and adapter callbacks play a row's "audio", and a menu
 * dialog sets playback speed on Android 6.0 and later. playerViewListener mirrors player state on
 * the seek bar and button, and onCache starts a download through PlayerService.
 */
package com.belbelio.edu.toeiclistening;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbelio.edu.toeiclistening.adapter.DetailAdapter;
import com.belbelio.edu.toeiclistening.database.DatabaseIO;
import com.belbelio.edu.toeiclistening.database.KEYConstants;
import com.belbelio.edu.toeiclistening.listener.CallbackListener;
import com.belbelio.edu.toeiclistening.parent.BASEActivity;
import com.belbelio.edu.toeiclistening.player.PlayerService;
import com.belbelio.edu.toeiclistening.player.ProPlayer;
import com.belbelio.edu.toeiclistening.util.Connectivity;
import com.belbelio.edu.toeiclistening.util.DialogUtil;
import com.belbelio.edu.toeiclistening.util.MUtil;
import com.belbelio.edu.toeiclistening.util.UIUtil;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;

import java.util.ArrayList;

import org.json.JSONObject;

public class PronDeActivity extends BASEActivity implements KEYConstants {
	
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
	
	private ProPlayer player;
	/**
	 * The parsed entry from "EXTRAS"; GetDataAsyncTask reads its "title", "id" and "audio", which
	 * works because onPostCreate sets it before starting the task.
	 */
	private JSONObject jsonObject; 
	private View headerView;
	private DetailAdapter detailAdapter; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pronunciation);
		ButterKnife.bind(this);

		mListView.setOnItemClickListener(onItemClickListener);
		mListView.setScrollViewCallbacks(this);
		mListView.setEmptyView(progressBar);
		
		// Inflated with no parent and added before setAdapter, as ListView requires on older
		// Android versions; it occupies list position 0, so adapter indexes are list positions
		// minus one.
		headerView = getLayoutInflater().inflate(R.layout.pron_detail_list_header, null);
		mListView.addHeaderView(headerView);
        // The adapter starts with an empty list and is filled only in
        // GetDataAsyncTask.onPostExecute.
        mListView.setAdapter(detailAdapter = new DetailAdapter(getApplicationContext(), R.layout.pron_detail_list_item, new ArrayList<JSONObject>(), adapterCallback));
		
		seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
	}

	@Override
	protected void onPostCreate(@Nullable Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		try {
			Bundle bundle = getIntent().getExtras();
            // A missing extras bundle, a missing key or malformed JSON all fall to the catch
            // below, and the task never starts, so the list keeps showing its spinner.
            jsonObject = new JSONObject(bundle.getString("EXTRAS"));
			if(jsonObject != null) {
				if(headerView != null) {
					TextView tvTitle = headerView.findViewById(R.id.title);
					tvTitle.setText(jsonObject.getString("content"));
					TextView tvStitle = headerView.findViewById(R.id.stitle);
					// desc is rendered as HTML markup, so tags in it style the subtitle.
					tvStitle.setText(Html.fromHtml(jsonObject.getString("desc")));
					ImageView imImage = headerView.findViewById(R.id.illustration);
					int res = UIUtil.getDrawable(getApplicationContext(), jsonObject.getString("image"));
					// A result of 0 leaves the header image as it is in the layout.
					if(res != 0) {
						imImage.setImageResource(res);
					}
				}
				new GetDataAsyncTask().execute();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.pronun, menu);
		// The speed item is hidden below API 23, so the speed dialog is only reachable on Android
		// 6.0 and later.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			MenuItem item = menu.findItem(R.id.menu_speed_player);
			item.setVisible(false);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_speed_player) {
			try {
				Dialog dialog = DialogUtil.speedDialogPron(this, new CallbackListener.DialogListener() {
					@Override
					public void onCallback(String data) {
						// The dialog returns the speed as text, for example "1.5" becomes 1.5f;
						// the player must already exist for it to apply.
						if(player != null) player.setSpeed(Float.parseFloat(data));
					}
				});
                if(dialog != null) dialog.show();
			} catch (Exception ignored) {
				
			}
		}
		// The base class result is returned even after the speed item is handled, so it still sees
		// every selection.
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onDestroy() {
		if(player != null) {
			player.stop();
			player = null;
		}
		super.onDestroy();
	}
	
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
			// position 0 is the list header
			if(position ==  0) return;
			try {
                // Maps the list position back to the adapter; tapping list position 3 plays
                // adapter item 2.
                JSONObject jsonObject = detailAdapter.getItem(position - 1);
				if(jsonObject != null) {
                    if(jsonObject == null) return;
                    play(jsonObject);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * showAds does nothing here, so rows on this screen never trigger an interstitial; onCallback
	 * ignores taps that arrive before the background task has built the player.
	 */
	private CallbackListener.AdapterCallback adapterCallback = new CallbackListener.AdapterCallback() {
		@Override
		public void showAds() {
		}
		@Override
		public void onCallback(JSONObject obj) {
			if(obj == null || player == null) return;
			play(obj);
		}
	};
	
	/**
	 * Plays the row's "audio" value; rows without that key do nothing, and JSON or player errors
	 * are printed and swallowed.
	 */
	private void play(JSONObject object) {
		try {
			if(object.has("audio")) {
				player.play(object.getString("audio"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
		public void onStopTrackingTouch(SeekBar seekBar) {}
		public void onStartTrackingTouch(SeekBar seekBar) {}
		// Only user drags seek; progress set by onTimeChanged has fromUser false and is not sent
		// back to the player.
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			if(fromUser) {
				if(player != null) {
					player.seekTo(progress);
				}
			}
		}
	};

    /**
     * Toggles on isPlaying alone; the icon follows later through onPaused and onPlaying.
     */
    public void btnPlayOnClick(View v) {
    	if(player.isPlaying()) {
        	player.pauseAudio();
    	} else {
    		player.continueAudio();
    	}
    }

    private CallbackListener.PlayerViewListener playerViewListener = new CallbackListener.PlayerViewListener() {
		@Override
		public void onPreparedAudio(int duration) {
			dismissProgressBar();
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
		
		// Only asks for a download when the device is online and storage permission is granted,
		// and only if a PlayerService instance exists.
		@Override
		public void onCache() {
			if(!Connectivity.isConnected(getApplicationContext())) return;
			if(!MUtil.isStoragePermissionGranted(PronDeActivity.this)) return;
			PlayerService playerService = PlayerService.getInstance();
			if(playerService != null) {
				playerService.download(false);
			}
		}
		
		@Override
		public void onTimeChanged(final long currentPosition) {
			// Posting keeps setProgress on the main thread; the long position is narrowed to int
			// for the seek bar.
			playerGroup.post(new Runnable() {
				@Override
				public void run() {
					seekBar.setProgress((int) currentPosition);
				}
			});
		}
		@Override
		public void onPreparing(boolean isPreparing) {
			if(isPreparing) {
				showProgressBar();
			} else {
				dismissProgressBar();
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
     * The button is disabled together with posting the spinner so playback cannot be toggled while
     * preparing; dismissProgressBar reverses both.
     */
    private void showProgressBar() {
		try {
			playerGroup.post(new Runnable() {
				@Override
				public void run() {
	    			progressPlay.setVisibility(View.VISIBLE);
				}
			});
			btnPlay.setClickable(false);
		} catch (Exception e) {
		}
    }
	
    private void dismissProgressBar() {
		try {
			playerGroup.post(new Runnable() {
				@Override
				public void run() {
					progressPlay.setVisibility(View.GONE);
				}
			});
			btnPlay.setClickable(true);
		} catch (Exception e) {
		}
    }
    
	private class GetDataAsyncTask extends AsyncTask<Context, Void, ArrayList<JSONObject>> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				// The title comes from the entry's "title"; if that lookup throws, the banner call
				// in the same try is skipped too.
				setTitle(jsonObject.getString("title"));
				facebookBanner(getApplicationContext(), adsView);
			} catch (Exception ignored) {
			}
		}
		@Override
		protected ArrayList<JSONObject> doInBackground(Context... params) {
			ArrayList<JSONObject> jsonObjects = null;
			try {
				// The player is created on the background thread before the rows load, so it
				// exists by the time onPostExecute shows the player bar.
				player = new ProPlayer(getApplicationContext(), playerViewListener);
                // Rows are fetched by the entry's "id"; a failure leaves jsonObjects null.
                jsonObjects = DatabaseIO.database(getApplicationContext()).getItems(12, jsonObject.getString("id"), false);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return jsonObjects;
		}
		@Override
		protected void onPostExecute(ArrayList<JSONObject> jsonObjects) {
			super.onPostExecute(jsonObjects);
			// With a null result nothing is added and the player bar stays hidden, leaving the
			// spinner as the list's empty view.
			if(jsonObjects != null) {
				try {
					for(JSONObject jsonObject : jsonObjects) {
						detailAdapter.add(jsonObject);
					}
					// Here jsonObject is the activity's field again, not the loop variable. If the
					// entry has its own audio, it is inserted first, at adapter index 0 (list
					// position 1 after the header), by writing to the adapter's jsonObjects list
					// directly.
					if(jsonObject != null && !TextUtils.isEmpty(jsonObject.getString("audio"))) {
                        detailAdapter.jsonObjects.add(0, jsonObject);
					}
					playerGroup.setVisibility(View.VISIBLE);

					// One notify covers both the adds and the direct insert into jsonObjects at
					// index 0.
					detailAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
