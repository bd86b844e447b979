/*
 * Binds PopUpFragment's view fields to views found by id in the inflated layout, and sends
 * close-icon clicks to the fragment's imgClose method. The constructor must run on the UI thread
 * after inflation. unbind() then clears the fields and the click listener, and it may be called
 * once per binding.
 */
package com.daldalix.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.R;

public class PopUpFragment_ViewBinding implements Unbinder {
  private PopUpFragment target;

  private View imgCloseView;

  @UiThread
  public PopUpFragment_ViewBinding(final PopUpFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, so each bound id must exist
    // in the layout.
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'imgClose'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    // The debouncing listener drops rapid repeat taps before calling dismiss through imgClose().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClose();
      }
    });
    target.lin_video = Utils.findRequiredViewAsType(source, R.id.lin_video, "field 'lin_video'", LinearLayout.class);
    target.lin_web = Utils.findRequiredViewAsType(source, R.id.lin_web, "field 'lin_web'", LinearLayout.class);
    target.imageAdvertise = Utils.findRequiredViewAsType(source, R.id.imageAdvertise, "field 'imageAdvertise'", ImageView.class);
    target.lin_call = Utils.findRequiredViewAsType(source, R.id.lin_call, "field 'lin_call'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopUpFragment target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.lin_video = null;
    target.lin_web = null;
    target.imageAdvertise = null;
    target.lin_call = null;

    // Removing the listener drops the close view's reference to the fragment once the bindings are
    // cleared.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
