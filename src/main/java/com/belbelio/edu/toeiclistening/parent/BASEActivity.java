package com.belbelio.edu.toeiclistening.parent;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.belbelio.edu.toeiclistening.player.PlayerService;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

/**
 * Base of the older screens: an action bar with the up button that hides while scrolling up and
 * shows again on scrolling down, and a binding to PlayerService for as long as the screen lives
 * (binding publishes the instance that PlayerService.getInstance() returns).
 */
public class BASEActivity extends ADSActivity implements ObservableScrollViewCallbacks {

    private final ServiceConnection playerConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service instanceof PlayerService.PlayerServiceBinder)
                ((PlayerService.PlayerServiceBinder) service).getService();
            onPlayerServiceConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        bindService(new Intent(this, PlayerService.class), playerConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        unbindService(playerConnection);
        super.onDestroy();
    }

    /**
     * The up button leaves the screen as the back key does; screens that handle it themselves
     * override this without calling it for android.R.id.home.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called once PlayerService.getInstance() returns the bound service.
     */
    protected void onPlayerServiceConnected() {
    }

    /**
     * Shows the action bar again.
     */
    protected void restoreActionBar() {
        getSupportActionBar().show();
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        ActionBar ab = getSupportActionBar();
        if (scrollState == ScrollState.UP && ab.isShowing()) {
            ab.hide();
        } else if (scrollState == ScrollState.DOWN && !ab.isShowing()) {
            ab.show();
        }
    }
}
