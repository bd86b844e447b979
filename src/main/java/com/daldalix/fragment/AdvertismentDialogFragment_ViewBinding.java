/*
 * Binds the fragment's annotated view fields to views in the inflated layout, and routes the close
 * icon's clicks to tvClose. The constructor does all lookups; each lookup throws if its id is
 * missing or has the wrong view type. unbind then clears every field and the click listener.
 */
package com.daldalix.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.R;

public class AdvertismentDialogFragment_ViewBinding implements Unbinder {
  private AdvertismentDialogFragment target;

  /**
   * Kept only so unbind can detach the click listener that was set on the close icon.
   */
  private View ivCloseView;

  @UiThread
  public AdvertismentDialogFragment_ViewBinding(AdvertismentDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.lin_web = Utils.findRequiredViewAsType(source, R.id.lin_web, "field 'lin_web'", LinearLayout.class);
    target.lin_call = Utils.findRequiredViewAsType(source, R.id.lin_call, "field 'lin_call'", LinearLayout.class);
    target.lin_video = Utils.findRequiredViewAsType(source, R.id.lin_video, "field 'lin_video'", LinearLayout.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tvCall, "field 'tvCall'", TextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tvVideo, "field 'tvVideo'", TextView.class);
    target.tvWeb = Utils.findRequiredViewAsType(source, R.id.tvWeb, "field 'tvWeb'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'ivBanner'", ImageView.class);
    // The close icon is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'tvClose'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so tvClose is not called twice for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.tvClose();
      }
    });
    target.lin_share = Utils.findRequiredViewAsType(source, R.id.lin_share, "field 'lin_share'", LinearLayout.class);
    target.lin_Brochure = Utils.findRequiredViewAsType(source, R.id.lin_Brochure, "field 'lin_Brochure'", LinearLayout.class);
    target.tvBrochure = Utils.findRequiredViewAsType(source, R.id.tvBrochure, "field 'tvBrochure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertismentDialogFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_web = null;
    target.lin_call = null;
    target.lin_video = null;
    target.tv_desc = null;
    target.tvCall = null;
    target.tvVideo = null;
    target.tvWeb = null;
    target.tvShare = null;
    target.ivBanner = null;
    target.iv_close = null;
    target.lin_share = null;
    target.lin_Brochure = null;
    target.tvBrochure = null;

    // Removing the listener stops the view from holding a reference to the fragment after
    // unbinding.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
