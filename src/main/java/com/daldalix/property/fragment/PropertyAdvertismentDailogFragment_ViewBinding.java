/*
 * Injects the advertisement dialog's views and its close click, then releases them on unbind. The
 * constructor finds twelve required views by id, stores them in the fragment's fields and keeps
 * the close view so that unbind can detach its listener. unbind nulls the target first, so a
 * second call throws, and then it clears each field and the close listener.
 */
package com.daldalix.property.fragment;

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

public class PropertyAdvertismentDailogFragment_ViewBinding implements Unbinder {
  private PropertyAdvertismentDailogFragment target;

  private View ivCloseView;

  @UiThread
  public PropertyAdvertismentDailogFragment_ViewBinding(final PropertyAdvertismentDailogFragment myfragment,
      View source) {
    target = myfragment;

    View view;
    myfragment.lin_web = Utils.findRequiredViewAsType(source, R.id.lin_web, "field 'lin_web'", LinearLayout.class);
    myfragment.lin_call = Utils.findRequiredViewAsType(source, R.id.lin_call, "field 'lin_call'", LinearLayout.class);
    myfragment.lin_video = Utils.findRequiredViewAsType(source, R.id.lin_video, "field 'lin_video'", LinearLayout.class);
    myfragment.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    myfragment.tvCall = Utils.findRequiredViewAsType(source, R.id.tvCall, "field 'tvCall'", TextView.class);
    myfragment.tvVideo = Utils.findRequiredViewAsType(source, R.id.tvVideo, "field 'tvVideo'", TextView.class);
    myfragment.tvWeb = Utils.findRequiredViewAsType(source, R.id.tvWeb, "field 'tvWeb'", TextView.class);
    myfragment.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
    myfragment.ivBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'ivBanner'", ImageView.class);
    myfragment.lin_share = Utils.findRequiredViewAsType(source, R.id.lin_share, "field 'lin_share'", LinearLayout.class);
    myfragment.lin_Brochure = Utils.findRequiredViewAsType(source, R.id.lin_Brochure, "field 'lin_Brochure'", LinearLayout.class);
    myfragment.tvBrochure = Utils.findRequiredViewAsType(source, R.id.tvBrochure, "field 'tvBrochure'", TextView.class);
    // The close view is looked up by id as a required view; the description names the method it
    // drives, and that name appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'tvClose'");
    ivCloseView = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable post runs on the
    // main thread, so a quick double tap normally calls tvClose only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        myfragment.tvClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyAdvertismentDailogFragment myfragment = target;
    if (myfragment == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    myfragment.lin_web = null;
    myfragment.lin_call = null;
    myfragment.lin_video = null;
    myfragment.tv_desc = null;
    myfragment.tvCall = null;
    myfragment.tvVideo = null;
    myfragment.tvWeb = null;
    myfragment.tvShare = null;
    myfragment.ivBanner = null;
    myfragment.lin_share = null;
    myfragment.lin_Brochure = null;
    myfragment.tvBrochure = null;

    // Clearing the listener removes the view's reference to the anonymous listener, which holds
    // the fragment, so the view no longer keeps the fragment alive.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
