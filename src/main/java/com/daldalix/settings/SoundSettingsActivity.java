/*
 * Shows the user's chosen sounds for four alert kinds (notification, SOS, visitor, child) and lets
 * each be replaced or reset. Labels come from preferenceManager's JSON strings, and the chosen
 * sound URI and name are stored through preferenceManager. setData redraws the screen from those
 * stored values. It runs once on start, after each saved pick and after a reset. Tapping a row
 * calls openSettings, which asks for storage permission and then opens a ringtone picker. The
 * picker passes the result to saveNewRingtone, which stores it and redraws.
 */
package com.daldalix.settings;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.daldalix.R;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.ringtonepicker.RingtonePickerDialog;
import com.daldalix.ringtonepicker.RingtonePickerListener;
import com.daldalix.utils.FincasysButton;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.Objects;

public class SoundSettingsActivity extends BaseActivityClass {

    /**
     * Tappable rows; each opens the picker for its own alert kind.
     */
    @BindView(R.id.soundSettingLinNotificationSound)
    LinearLayout soundSettingLinNotificationSound;

    @BindView(R.id.soundSettingLinSOSSound)
    LinearLayout soundSettingLinSOSSound;

    @BindView(R.id.soundSettingLinVisitorSound)
    LinearLayout soundSettingLinVisitorSound;

    @BindView(R.id.soundSettingLinChildSound)
    LinearLayout soundSettingLinChildSound;

    /**
     * Prompt labels for the rows, filled with JSON strings by setData.
     */
    @BindView(R.id.soundSettingTxtNotificationSound)
    TextView soundSettingTxtNotificationSound;

    @BindView(R.id.soundSettingTxtSOSSound)
    TextView soundSettingTxtSOSSound;

    @BindView(R.id.soundSettingTxtVisitorSound)
    TextView soundSettingTxtVisitorSound;

    @BindView(R.id.soundSettingTxtChildSound)
    TextView soundSettingTxtChildSound;

    /**
     * Show the saved sound name for each row, or the app-default label when none is stored.
     */
    @BindView(R.id.soundSettingTxtNotificationSoundName)
    TextView soundSettingTxtNotificationSoundName;

    @BindView(R.id.soundSettingTxtSOSSoundName)
    TextView soundSettingTxtSOSSoundName;

    @BindView(R.id.soundSettingTxtVisitorSoundName)
    TextView soundSettingTxtVisitorSoundName;

    @BindView(R.id.soundSettingTxtChildSoundName)
    TextView soundSettingTxtChildSoundName;

    @BindView(R.id.soundSettingBtnReset)
    FincasysButton soundSettingBtnReset;

    @BindView(R.id.toolBar)
    Toolbar toolBar;

    @Override
    public int getContentView() {
        // The base class inflates this layout; the @BindView fields are only usable after that.
        return R.layout.activity_sound_settings;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes the screen after hiding the keyboard; every item still
        // reaches the superclass.
        if (id == android.R.id.home) {
            Tools.hideSoftKeyboard(this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        // Run the base setup first, since preferenceManager and the bound views are used below.
        super.onViewReady(savedInstanceState, intent);

        // The toolbar must be installed as the action bar first, otherwise getSupportActionBar()
        // returns null and requireNonNull throws.
        setSupportActionBar(toolBar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setTitle(Tools.toCamelCase(preferenceManager.getJSONKeyStringObject("sound_settings")));

        // Fill the labels before any row can be tapped.
        setData();

        // Each row reads its current URI at tap time, so the picker preselects whatever was last
        // saved for that kind.
        soundSettingLinNotificationSound.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                openSettings(preferenceManager.getJSONKeyStringObject("select_notification_sound"),
                        preferenceManager.getRingtoneNotification(),
                        VariableBag.RINGTONE_NOTIFICATION
                );
            }
        });

        soundSettingLinSOSSound.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                openSettings(preferenceManager.getJSONKeyStringObject("select_sos_sound"),
                        preferenceManager.getRingtoneSOS(),
                        VariableBag.RINGTONE_SOS
                );
            }
        });

        soundSettingLinVisitorSound.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                openSettings(preferenceManager.getJSONKeyStringObject("select_visitor_sound"),
                        preferenceManager.getRingtoneVisitor(),
                        VariableBag.RINGTONE_VISITOR
                );
            }
        });

        soundSettingLinChildSound.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                openSettings(preferenceManager.getJSONKeyStringObject("select_child_sound"),
                        preferenceManager.getRingtoneChild(),
                        VariableBag.RINGTONE_CHILD
                );
            }
        });

    }

    /**
     * Bound by SoundSettingsActivity_ViewBinding, which routes the reset button's clicks here.
     */
    @OnClick(R.id.soundSettingBtnReset)
    public void soundSettingBtnReset() {
        resetSound();
    }

    /**
     * Clears the URI and name of every sound kind, including courier, which no row here shows. A
     * blank name then makes setData show the app-default label.
     */
    private void resetSound() {
        preferenceManager.removePref(this, VariableBag.RINGTONE_NOTIFICATION);
        preferenceManager.removePref(this, VariableBag.RINGTONE_SOS);
        preferenceManager.removePref(this, VariableBag.RINGTONE_VISITOR);
        preferenceManager.removePref(this, VariableBag.RINGTONE_COURIER);
        preferenceManager.removePref(this, VariableBag.RINGTONE_CHILD);
        // Names are set to an empty string rather than removed; setData treats blank and null
        // names the same way.
        preferenceManager.setRingtoneNotificationName("");
        preferenceManager.setRingtoneSOSName("");
        preferenceManager.setRingtoneVisitorName("");
        preferenceManager.setRingtoneCourierName("");
        preferenceManager.setRingtoneChildName("");
        // Redraw so all four rows show the default label at once.
        setData();
    }

    private void saveNewRingtone(String type, Uri uri, String name) {
        if (uri != null && uri.toString().length() > 2) {
            // Type strings are matched against the VariableBag keys. An unknown type stores
            // nothing but still redraws.
            if (VariableBag.RINGTONE_NOTIFICATION.equals(type)) {
                preferenceManager.setRingtoneNotification(uri);
                preferenceManager.setRingtoneNotificationName(name);
            } else if (VariableBag.RINGTONE_SOS.equals(type)) {
                preferenceManager.setRingtoneSOS(uri);
                preferenceManager.setRingtoneSOSName(name);
            } else if (VariableBag.RINGTONE_VISITOR.equals(type)) {
                preferenceManager.setRingtoneVisitor(uri);
                preferenceManager.setRingtoneVisitorName(name);
            } else if (VariableBag.RINGTONE_COURIER.equals(type)) {
                preferenceManager.setRingtoneCourier(uri);
                preferenceManager.setRingtoneCourierName(name);
            } else if (VariableBag.RINGTONE_CHILD.equals(type)) {
                preferenceManager.setRingtoneChild(uri);
                preferenceManager.setRingtoneChildName(name);
            }

            setData();
        }
    }

    @SuppressLint("NonConstantResourceId")
    private void setData() {
        // The "" + prefix turns a null JSON string into the text "null" instead of passing null to
        // setText.
        soundSettingTxtNotificationSound.setText("" + preferenceManager.getJSONKeyStringObject("select_notification_sound"));
        soundSettingTxtSOSSound.setText("" + preferenceManager.getJSONKeyStringObject("select_sos_sound"));
        soundSettingTxtVisitorSound.setText("" + preferenceManager.getJSONKeyStringObject("select_visitor_sound"));
        soundSettingTxtChildSound.setText("" + preferenceManager.getJSONKeyStringObject("select_child_sound"));

        soundSettingBtnReset.setText("" + preferenceManager.getJSONKeyStringObject("reset_to_app_default_sound"));

        // A name counts as unset when it is null or its trimmed length is 0 or 1. So "" after a
        // reset, or "  x ", shows "app_default", while "Chime" is shown as is.
        if (preferenceManager.getRingtoneNotificationName() == null || preferenceManager.getRingtoneNotificationName().trim().length() <= 1) {
            soundSettingTxtNotificationSoundName.setText("" + preferenceManager.getJSONKeyStringObject("app_default"));
        } else soundSettingTxtNotificationSoundName.setText("" + preferenceManager.getRingtoneNotificationName());

        if (preferenceManager.getRingtoneSOSName() == null || preferenceManager.getRingtoneSOSName().trim().length() <= 1) {
            soundSettingTxtSOSSoundName.setText("" + preferenceManager.getJSONKeyStringObject("app_default"));
        } else soundSettingTxtSOSSoundName.setText("" + preferenceManager.getRingtoneSOSName());

        if (preferenceManager.getRingtoneVisitorName() == null || preferenceManager.getRingtoneVisitorName().trim().length() <= 1) {
            soundSettingTxtVisitorSoundName.setText("" + preferenceManager.getJSONKeyStringObject("app_default"));
        } else soundSettingTxtVisitorSoundName.setText("" + preferenceManager.getRingtoneVisitorName());

        if (preferenceManager.getRingtoneChildName() == null || preferenceManager.getRingtoneChildName().trim().length() <= 1) {
            soundSettingTxtChildSoundName.setText("" + preferenceManager.getJSONKeyStringObject("app_default"));
        } else soundSettingTxtChildSoundName.setText("" + preferenceManager.getRingtoneChildName());
    }

    /**
     * title labels the dialog, lastUri preselects the current sound and type is the storage key
     * handed back to saveNewRingtone.
     */
    public void openSettings(String title, Uri lastUri, String type) {
        // The picker is built only inside onGranted, so nothing opens until both storage
        // permissions are granted.
        Permissions.check(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, null, null, new PermissionHandler() {
            @Override
            public void onGranted() {
                // Default and silent entries are hidden, so any pick is a concrete sound that goes
                // through the URI length check in saveNewRingtone.
                RingtonePickerDialog.Builder builder = new RingtonePickerDialog.Builder(SoundSettingsActivity.this, getSupportFragmentManager())
                        .setTitle(title)
                        .setCurrentRingtoneUri(lastUri)
                        .displayDefaultRingtone(false)
                        .displaySilentRingtone(false)
                        .setPositiveButtonText("SET SOUND")
                        .setCancelButtonText("CANCEL")
                        .setPlaySampleWhileSelection(true)
                        .setListener(new RingtonePickerListener() {
                            @Override
                            public void OnRingtoneSelected(@NonNull String ringtoneName, Uri ringtoneUri) {
                                // The listener keeps the type captured from the tapped row, so
                                // each dialog saves into its own preference pair.
                                saveNewRingtone(type, ringtoneUri, ringtoneName);
                            }

                        });

                // Ringtone types shown to the user.
                builder.addRingtoneType(2);
                builder.addRingtoneType(1);
                builder.addRingtoneType(4);
                // Show the dialog after all types are added; types added later would not apply to
                // this dialog.
                builder.show();

            }
        });
    }


}
