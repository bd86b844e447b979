/*
 * Wires a SurveyFragment's fields to views in its inflated layout and attaches a click listener to
 * the imgClose view, then undoes both in unbind. The constructor fails fast through Utils when a
 * view id is missing or has the wrong type, and the description string names the field in that
 * error. unbind may run only once, and it nulls the fields so the fragment no longer holds the
 * views.
 */
package com.daldalix.survey;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class SurveyFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind call throw.
   */
  private SurveyFragment target;

  /**
   * Kept so unbind can remove the listener even after target.imgClose has been nulled.
   */
  private View imgCloseView;

  @UiThread
  public SurveyFragment_ViewBinding(final SurveyFragment target, View source) {
    this.target = target;

    View view;
    target.ReVoting = Utils.findRequiredViewAsType(source, R.id.Re_Voting, "field 'ReVoting'", RecyclerView.class);
    target.lin_ps_load = Utils.findRequiredViewAsType(source, R.id.lin_ps_load, "field 'lin_ps_load'", LinearLayout.class);
    target.fragmentSurvey_noData = Utils.findRequiredViewAsType(source, R.id.fragmentSurvey_noData, "field 'fragmentSurvey_noData'", TextView.class);
    target.linLayNoData = Utils.findRequiredViewAsType(source, R.id.linLayNoData, "field 'linLayNoData'", LinearLayout.class);
    target.relativeSearchCart = Utils.findRequiredViewAsType(source, R.id.relativeSearchCart, "field 'relativeSearchCart'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    // Fetched as a plain View first because it serves both the field and the click method; the
    // description names both in any missing-view error.
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'imgClose'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    // Each click goes to SurveyFragment.imgClose through the debouncing listener.
    view.setOnClickListener(new SurveyFragment_ViewBinding$1(target));
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rel_root = Utils.findRequiredViewAsType(source, R.id.rel_root, "field 'rel_root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat unbind is caught by the check above.
    this.target = null;

    target.ReVoting = null;
    target.lin_ps_load = null;
    target.fragmentSurvey_noData = null;
    target.linLayNoData = null;
    target.relativeSearchCart = null;
    target.etSearch = null;
    target.imgClose = null;
    target.imgIcon = null;
    target.swipeRefreshLayout = null;
    target.rel_root = null;

    // Removing the listener drops its reference back to the fragment.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
