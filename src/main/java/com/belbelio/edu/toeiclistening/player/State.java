/*
 * Names the seven states of the player service.
 */
package com.belbelio.edu.toeiclistening.player;

/**
 * PlayerService's playback state.
 */
public enum State {
    NO, PREPARE, PLAYING, PAUSE, LOSS_PAUSE, WAITING, STOP
}
