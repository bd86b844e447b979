/*
 * Assigns ChatImagesPrevFragment's pager, counter text and message field from the inflated view.
 * Clicks on the back and post views go to its ivBack() and tv_post() methods through debouncing
 * listeners, so rapid repeated taps do not each fire. unbind clears the fields and listeners, and
 * it can run only once.
 */
package com.daldalix.fireChat.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.R;

public class ChatImagesPrevFragment_ViewBinding implements Unbinder {
  private ChatImagesPrevFragment target;

  /**
   * The back and post views are never stored in the fragment. The binding keeps them in these two
   * fields only so unbind can later remove their listeners.
   */
  private View view7f0a07e5;

  private View view7f0a139c;

  @UiThread
  public ChatImagesPrevFragment_ViewBinding(final ChatImagesPrevFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.et_msg_chat = Utils.findRequiredViewAsType(source, R.id.et_msg_chat, "field 'et_msg_chat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'ivBack'");
    view7f0a07e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_post, "method 'tv_post'");
    view7f0a139c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_post();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatImagesPrevFragment target = this.target;
    // target is nulled on the first call, so any later call fails with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tv_count = null;
    target.et_msg_chat = null;

    // Removing the listeners means the back and post views no longer call into the fragment after
    // unbinding.
    view7f0a07e5.setOnClickListener(null);
    view7f0a07e5 = null;
    view7f0a139c.setOnClickListener(null);
    view7f0a139c = null;
  }
}
