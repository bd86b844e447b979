/*
 * Handles a reminder broadcast by posting a notification and possibly playing a sound. On Oreo and
 * later it first registers a shared high-importance channel, then builds a notification showing
 * the reminderTitle extra. Tapping the notification opens ReminderNotificationClick, which
 * receives the title, date and time extras copied from the incoming intent. When the ringer is in
 * normal mode, a bundled asset sound is played once and its player is released afterwards.
 */
package com.daldalix.reminder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.daldalix.R;

import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver {
    NotificationManager notificationManager;

    /**
     * Returns a value from min to max-1; for example, (1, 10000) gives 1 to 9999. If max is not
     * greater than min, Random.nextInt throws IllegalArgumentException.
     */
    public int getRandomNumber(int min, int max) {
        return (new Random()).nextInt((max - min)) + min;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int color = context.getResources().getColor(R.color.colorPrimary);
        long pattern[] = {0, 500};
        // Stays 0 below N, but that value is only used when creating the channel, which happens on
        // O and later, where importance is always HIGH.
        int importance = 0;
        // Every broadcast uses the same channel id, so alarms on O and later share one channel.
        String NOTIFICATION_CHANNEL_ID = "Channel ID - Reminder";
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            importance = NotificationManager.IMPORTANCE_HIGH;
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels are required on Oreo and above
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Reminder_Notification", importance);
            notificationChannel.setDescription("Reminder_Notification");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(color);
            notificationChannel.setVibrationPattern(pattern);
            notificationChannel.enableVibration(true);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        PendingIntent pendingIntent;
        Intent i = new Intent(context, ReminderNotificationClick.class);
        i.putExtra("reminderTitle", intent.getStringExtra("reminderTitle"));
        i.putExtra("reminderDate", intent.getStringExtra("reminderDate"));
        i.putExtra("reminderTime", intent.getStringExtra("reminderTime"));
        // Android 12 and later require every PendingIntent to declare its mutability, so
        // FLAG_IMMUTABLE is used there, with FLAG_ONE_SHOT on older versions. A random request
        // code makes it unlikely that two reminders end up sharing one PendingIntent and its
        // extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, getRandomNumber(1, 10000), i, PendingIntent.FLAG_IMMUTABLE);
        } else
            pendingIntent = PendingIntent.getActivity(context, getRandomNumber(1, 10000), i, PendingIntent.FLAG_ONE_SHOT);
        // On versions below O the channel id is ignored, and the builder's own lights and
        // vibration settings take effect.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_finca));
        builder.setSmallIcon(R.drawable.ic_fcm_icon);
        builder.setContentTitle("Reminder");
        builder.setTicker(intent.getStringExtra("reminderTitle"));
        builder.setContentText(intent.getStringExtra("reminderTitle"));
        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
        bigStyle.bigText(intent.getStringExtra("reminderTitle"));
        builder.setStyle(bigStyle);
        builder.setLights(Color.RED, 1000, 1000);
        builder.setVibrate(new long[]{0, 400, 250, 400});
        builder.setAutoCancel(true);
        builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
        builder.setContentIntent(pendingIntent);
        if (notificationManager != null) {
            // A random id means a new reminder usually adds a notification instead of replacing an
            // earlier one; only matching ids overwrite.
            notificationManager.notify(getRandomNumber(1, 10000), builder.build());
        }

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Silent and vibrate modes skip the sound, though the notification above is still posted.
        if (audioManager != null && audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            {
                //Play sound
                MediaPlayer player = new MediaPlayer();
                try {
                    // openFd works only on assets stored uncompressed in the package, and
                    // otherwise throws, which is handled in the catch block below.
                    AssetFileDescriptor descriptor = context.getAssets().openFd("just_saying.mp3");

                    player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                    // The descriptor can be closed once setDataSource returns, because the player
                    // keeps its own reference to the data.
                    descriptor.close();

                    player.prepare();
                    player.setVolume(1f, 1f);
                    player.setLooping(false);
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Releasing on completion frees the player, because nothing else keeps
                            // a reference to it after this method returns.
                            mp.release();
                        }
                    });
                    player.start();

                } catch (Exception e) {
                    e.printStackTrace();
                    // On any setup failure the player is released right away so it is not left
                    // allocated.
                    player.release();
                }
            }
        }
    }
}
