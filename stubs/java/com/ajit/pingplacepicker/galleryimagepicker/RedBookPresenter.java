// Stand-in for the gallery image picker of com.ajit.pingplacepicker (no public coordinate; no registry
// serves it): the presenter the app uses: tips are shown as toasts.
package com.ajit.pingplacepicker.galleryimagepicker;

import android.content.Context;
import android.widget.Toast;

import com.ajit.pingplacepicker.galleryimagepicker.presenter.IPickerPresenter;

public class RedBookPresenter implements IPickerPresenter {

    @Override
    public void tip(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
