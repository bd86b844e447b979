/*
 * Fills FeedCommentSheetFragment's view fields from a root view and routes taps on three views to
 * its methods, using ButterKnife. The constructor looks up each id, checks the view's type and
 * assigns it to the fragment. It also keeps the three clickable views here so unbind can remove
 * their listeners later. unbind clears the fragment reference, every bound field and those
 * listeners, and may run only once per binding.
 */
package com.daldalix.timeline;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.daldalix.R;

@SuppressWarnings("deprecation")
public class FeedCommentSheetFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to detect a second call.
   */
  private FeedCommentSheetFragment target;

  /**
   * Kept only so unbind can detach this view's listener; the fragment's own btnAdd field is
   * cleared separately.
   */
  private View btnAddView;

  private View imgBackView;

  private View ivDeleteCharView;

  @UiThread
  public FeedCommentSheetFragment_ViewBinding(final FeedCommentSheetFragment target, View view) {
    this.target = target;

    // If the id is absent or the view has another type, findRequiredViewAsType throws with the
    // quoted field text in its message, so a layout mismatch surfaces at bind time.
    target.recy_comment = Utils.findRequiredViewAsType(view, R.id.recy_comment, "field 'recy_comment'", RecyclerView.class);
    target.et_comment = Utils.findRequiredViewAsType(view, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.lin_com = Utils.findRequiredViewAsType(view, R.id.lin_com, "field 'lin_com'", LinearLayout.class);
    target.tv_nodata = Utils.findRequiredViewAsType(view, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    target.ps_bar = Utils.findRequiredViewAsType(view, R.id.ps_bar, "field 'ps_bar'", ProgressBar.class);
    // btn_add is both stored in a field and wired to a method, so it is found once as a plain View
    // and then cast, with one lookup serving both.
    View clickView = Utils.findRequiredView(view, R.id.btn_add, "field 'btnAdd' and method 'btn_add'");
    target.btnAdd = Utils.castView(clickView, R.id.btn_add, "field 'btnAdd'", ImageView.class);
    btnAddView = clickView;
    // The debouncing listener ignores taps that arrive while an earlier debounced tap is still
    // pending, so near-simultaneous taps call btn_add once.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_add();
      }
    });
    target.iv_keyboard_icon = Utils.findRequiredViewAsType(view, R.id.iv_keyboard_icon, "field 'iv_keyboard_icon'", ImageView.class);
    target.rel_emojikey = Utils.findRequiredViewAsType(view, R.id.rel_emojikey, "field 'rel_emojikey'", RelativeLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(view, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
    target.tabLayoutSticker = Utils.findRequiredViewAsType(view, R.id.tabLayoutSticker, "field 'tabLayoutSticker'", TabLayout.class);
    target.viewPagerSticker = Utils.findRequiredViewAsType(view, R.id.viewPagerSticker, "field 'viewPagerSticker'", ViewPager.class);
    target.swipeComment = Utils.findRequiredViewAsType(view, R.id.swipeComment, "field 'swipeComment'", SwipeRefreshLayout.class);
    target.TvComment = Utils.findRequiredViewAsType(view, R.id.TvComment, "field 'TvComment'", TextView.class);
    // imgBack and iv_delete_char map only to methods, not fields, so these stored views are the
    // only handles unbind has on them.
    clickView = Utils.findRequiredView(view, R.id.imgBack, "method 'imgBack'");
    imgBackView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBack();
      }
    });
    clickView = Utils.findRequiredView(view, R.id.iv_delete_char, "method 'iv_delete_char'");
    ivDeleteCharView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_delete_char();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedCommentSheetFragment target = this.target;
    // A second unbind fails here instead of running against an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy_comment = null;
    target.et_comment = null;
    target.lin_com = null;
    target.tv_nodata = null;
    target.ps_bar = null;
    target.btnAdd = null;
    target.iv_keyboard_icon = null;
    target.rel_emojikey = null;
    target.mainLayout = null;
    target.tabLayoutSticker = null;
    target.viewPagerSticker = null;
    target.swipeComment = null;
    target.TvComment = null;

    // Detaching the listeners releases the anonymous classes that captured target, so the views
    // stop referencing the fragment.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    ivDeleteCharView.setOnClickListener(null);
    ivDeleteCharView = null;
  }
}
