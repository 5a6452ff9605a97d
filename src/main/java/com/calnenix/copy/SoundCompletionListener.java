package com.calnenix.copy;

import android.media.MediaPlayer;

/**
 * Frees the player once its sound has played.
 */
class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.release();
    }
}
