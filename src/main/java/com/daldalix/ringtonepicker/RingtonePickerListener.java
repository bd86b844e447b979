package com.daldalix.ringtonepicker;

import android.net.Uri;

import androidx.annotation.NonNull;

/** Told which sound was picked when the picker's positive button is pressed. */
public interface RingtonePickerListener {
    void OnRingtoneSelected(@NonNull String ringtoneName, Uri ringtoneUri);
}
