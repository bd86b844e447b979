package com.daldalix.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;

import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

/**
 * Plays the SOS alarm in a loop until the service is stopped: the sound chosen in the sound settings,
 * or the device's alarm sound when none was chosen. The player is VariableBag.mediaPlayer, so a new
 * push can stop it before starting another.
 */
public class SosSoundService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Uri sound = new PreferenceManager(this).getRingtoneSOS();
        if (sound == null) {
            sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        }
        try {
            if (VariableBag.mediaPlayer != null) {
                VariableBag.mediaPlayer.release();
            }
            MediaPlayer player = new MediaPlayer();
            player.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build());
            player.setDataSource(this, sound);
            player.setLooping(true);
            player.prepare();
            player.start();
            VariableBag.mediaPlayer = player;
        } catch (Exception e) {
            Tools.log("SosSoundService", "alarm not played: " + e.getLocalizedMessage());
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (VariableBag.mediaPlayer != null) {
            try {
                VariableBag.mediaPlayer.stop();
            } catch (IllegalStateException e) {
                Tools.log("SosSoundService", "alarm already stopped");
            }
            VariableBag.mediaPlayer.release();
            VariableBag.mediaPlayer = null;
        }
        super.onDestroy();
    }
}
