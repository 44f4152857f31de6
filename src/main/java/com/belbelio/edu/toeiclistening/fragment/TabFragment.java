/*
 * Shows one tab of menu entries, chosen by the section number argument, and opens an activity or a
 * store action for each clicked position. Section 0 lists Config.items, and any other section
 * lists Config.mores. Scrolling up hides the host's action bar and scrolling down shows it again.
 * The section number must be supplied through newInstance, since initViews and the click listener
 * both read it from the arguments.
 */
package com.belbelio.edu.toeiclistening.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbelio.edu.toeiclistening.DetailActivity;
import com.belbelio.edu.toeiclistening.ItemActivity;
import com.belbelio.edu.toeiclistening.MainActivity;
import com.belbelio.edu.toeiclistening.PronActivity;
import com.belbelio.edu.toeiclistening.R;
import com.belbelio.edu.toeiclistening.adapter.MenuAdapter;
import com.belbelio.edu.toeiclistening.common.Config;
import com.belbelio.edu.toeiclistening.parent.ADSFragment;
import com.belbelio.edu.toeiclistening.player.PlayerService;
import com.belbelio.edu.toeiclistening.util.StorageUtil;
import com.belbelio.edu.toeiclistening.util.StoreUtil;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

import java.util.ArrayList;

import org.json.JSONObject;

public class TabFragment extends ADSFragment implements ObservableScrollViewCallbacks {
    private static final String ARG_SECTION_NUMBER = "section_number";
    private static final String TAG = TabFragment.class.getSimpleName();
    @BindView(android.R.id.list) ObservableListView mListView;
    @BindView(android.R.id.empty) ProgressBar emptyView;
    private MenuAdapter menuAdapter;

    public static TabFragment newInstance(int sectionNumber) {
        TabFragment fragment = new TabFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This makes onCreateOptionsMenu get called, but that method only delegates to super.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment, container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // The host activity must be an AppCompatActivity, or this cast throws.
        ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // Only the UP and DOWN states change the bar. Any other scroll state leaves it as it is.
        if (scrollState == ScrollState.UP) {
            if (ab.isShowing()) {
                ab.hide();
            }
        } else if (scrollState == ScrollState.DOWN) {
            if (!ab.isShowing()) {
                ab.show();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

    }

    private void initViews() {
        int index = getArguments().getInt(ARG_SECTION_NUMBER);
        mListView.setEmptyView(emptyView);
        // Section 0 uses Config.items, and every other section number uses Config.mores.
        menuAdapter = new MenuAdapter(getContext(), index == 0 ? Config.items : Config.mores);
        // The adapter is told which tab it serves, so it can present the same entries per section.
        menuAdapter.setTabIndex(index);
        mListView.setAdapter(menuAdapter);
        menuAdapter.notifyDataSetChanged();

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                configViews();
            }
        });
        thread.start();
    }

    private void configViews() {
        // Click handling and scroll callbacks are attached only here, after the adapter is set in
        // initViews.
        mListView.setOnItemClickListener(onItemClickListener);
        mListView.setScrollViewCallbacks(this);
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            try {
                // Section 1 positions are offset by 12 when passed as TABLE_INDEX, so that they
                // map to tables after those of section 0.
                if (getArguments().getInt(ARG_SECTION_NUMBER) == 1) {
                    try {
                        // Positions 1 and 3 hit the empty statement and fall through to the
                        // ItemActivity launch below.
                        if (position == 1 || position == 3)
                            ; else {
                            // Positions 21, 22 and 23 trigger store or email actions instead of
                            // opening a table.
                            switch (position) {
                                case 21:
                                    StoreUtil.rateApp(getContext());
                                    break;
                                case 22:
                                    StoreUtil.moreApp(getContext());
                                    break;
                                case 23:
                                    StoreUtil.sendEmail(getContext());
                                    break;
                                default:
                                    // Any other position opens MainActivity with TABLE_INDEX position+12,
                                    // so position 0 opens table 12.
                                    Intent intentTOEIC = new Intent(getContext(), MainActivity.class);
                                    intentTOEIC.putExtra("TABLE_INDEX", position+12);
                                    startActivity(intentTOEIC);
                                    return;
                            }
                            // Returning here stops a store action from also reaching the
                            // ItemActivity launch.
                            return;
                        }
                        // For position 1 this sends TABLE_INDEX 13, and for position 3 it sends
                        // 15.
                        Intent intentIntro = new Intent(getContext(), ItemActivity.class);
                        intentIntro.putExtra("TABLE_INDEX", position+12);
                        startActivity(intentIntro);
                    }catch (Exception e) { e.printStackTrace();}
                } else {
                    // Other sections use the position itself as the table index, except for
                    // positions 13 and 14.
                    switch (position) {
                        case 13:
                            try {
                                Intent intentTTS = new Intent(getContext(), PronActivity.class);
                                startActivity(intentTTS);
                            }catch (Exception e) {}
                            break;
                        case 14: // RECENT
                            try {
                                // Reopens the last played audio from the stored "recent" list at
                                // the saved "audioIndex".
                                ArrayList<JSONObject> recentAudios = StorageUtil.loadAudio(getContext(), "recent");
                                if (recentAudios != null && recentAudios.size() != 0) {
                                    int index = StorageUtil.loadInt(getContext(), "audioIndex");
                                    // -1 marks that no index is saved.
                                    if (index != -1) {
                                        JSONObject extras = recentAudios.get(index);
                                        // DetailActivity is opened only while a PlayerService
                                        // instance exists. Otherwise the click does nothing.
                                        if (extras != null && PlayerService.getInstance() != null) {
                                            Intent intentRecent = new Intent(getContext(), DetailActivity.class);
                                            intentRecent.putExtra("EXTRAS", extras.toString());
                                            startActivity(intentRecent);
                                        }
                                    }
                                }
                            }catch (Exception e) {}
                            break;
                        default:
                            try {
                                // For example, position 5 opens MainActivity with TABLE_INDEX 5.
                                Intent intentTOEIC = new Intent(getContext(), MainActivity.class);
                                intentTOEIC.putExtra("TABLE_INDEX", position);
                                startActivity(intentTOEIC);
                            }catch (Exception e) {}
                            break;
                    }
                }
            }catch (Exception e) { e.printStackTrace();}
        }
    };
}
