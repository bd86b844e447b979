// Stand-in for the gallery image picker of com.ajit.pingplacepicker (no public coordinate; no registry
// serves it): starts an activity for a result from any FragmentActivity and gives the result to a callback,
// through a view-less fragment added to that activity.
package com.ajit.pingplacepicker.galleryimagepicker.helper.launcher;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class PLauncher {
    private static final String TAG = "PLauncher";
    private static final int REQUEST_CODE = 0x1e1;

    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    private final ResultFragment fragment;

    private PLauncher(ResultFragment fragment) {
        this.fragment = fragment;
    }

    public static PLauncher init(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        ResultFragment fragment = (ResultFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return new PLauncher(fragment);
    }

    public void startActivityForResult(Intent intent, Callback callback) {
        fragment.callback = callback;
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    public static class ResultFragment extends Fragment {
        Callback callback;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_CODE && callback != null) {
                Callback target = callback;
                callback = null;
                target.onActivityResult(resultCode, data);
            }
        }
    }
}
