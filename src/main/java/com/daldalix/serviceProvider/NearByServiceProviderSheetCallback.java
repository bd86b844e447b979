/*
 * Bottom sheet callback registered in onGranted. Both methods are empty, so dragging and state
 * changes trigger nothing, and the sheet moves only through setState calls in the other classes.
 */
package com.daldalix.serviceProvider;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

class NearByServiceProviderSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public NearByServiceProviderSheetCallback() {
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }

    @SuppressLint("SwitchIntDef")
    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
    }


}
