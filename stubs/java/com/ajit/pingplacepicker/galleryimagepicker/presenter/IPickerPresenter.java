// Stand-in for the gallery image picker of com.ajit.pingplacepicker (no public coordinate; no registry
// serves it): what the app lets the picker show it: tips to the user.
package com.ajit.pingplacepicker.galleryimagepicker.presenter;

import android.content.Context;

import java.io.Serializable;

public interface IPickerPresenter extends Serializable {
    void tip(Context context, String msg);
}
