/*
 * Connects MyBuySellDetailsActivityActivity to its layout. The constructor looks up each view by
 * ID in the given source, casts it into the matching activity field, and wires the tvUsername,
 * ivCall and ivBack views to the activity's methods of the same names through debouncing click
 * listeners. unbind reverses this: it nulls the activity's fields and detaches those three
 * listeners, and it may be called only once. The one-argument constructor uses the window's decor
 * view as the source, so setContentView must already have run.
 */
package com.daldalix.buysell.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class MyBuySellDetailsActivityActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private MyBuySellDetailsActivityActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View tvUsernameView;

  private View ivCallView;

  private View ivBackView;

  @UiThread
  public MyBuySellDetailsActivityActivity_ViewBinding(MyBuySellDetailsActivityActivity target) {
    // Using the decor view as the root lets every ID in the content layout be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBuySellDetailsActivityActivity_ViewBinding(final MyBuySellDetailsActivityActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the ID is missing or the view
    // is not of the given class, rather than leaving the field null.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvClassifiedTitle = Utils.findRequiredViewAsType(source, R.id.tvClassifiedTitle, "field 'tvClassifiedTitle'", TextView.class);
    // tvUsername is both a field and a click target, so the view is found once, cast for the
    // field, and kept for its listener.
    view = Utils.findRequiredView(source, R.id.tvUsername, "field 'tvUsername' and method 'tvUsername'");
    target.tvUsername = Utils.castView(view, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    tvUsernameView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap calls tvUsername once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvUsername();
      }
    });
    target.tvUserMobile = Utils.findRequiredViewAsType(source, R.id.tvUserMobile, "field 'tvUserMobile'", TextView.class);
    target.tvdescription = Utils.findRequiredViewAsType(source, R.id.tvdescription, "field 'tvdescription'", TextView.class);
    target.tvbrandname = Utils.findRequiredViewAsType(source, R.id.tvbrandname, "field 'tvbrandname'", TextView.class);
    target.tvfeatures = Utils.findRequiredViewAsType(source, R.id.tvfeatures, "field 'tvfeatures'", TextView.class);
    target.tvpurchaseyear = Utils.findRequiredViewAsType(source, R.id.tvpurchaseyear, "field 'tvpurchaseyear'", TextView.class);
    target.pager_dots = Utils.findRequiredViewAsType(source, R.id.pager_dots, "field 'pager_dots'", LinearLayout.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tvTotalCount, "field 'tvTotalCount'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.tvForeSale = Utils.findRequiredViewAsType(source, R.id.tvForeSale, "field 'tvForeSale'", TextView.class);
    target.tvFeature = Utils.findRequiredViewAsType(source, R.id.tvFeature, "field 'tvFeature'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", TextView.class);
    target.tvPurchaseYear = Utils.findRequiredViewAsType(source, R.id.tvPurchaseYear, "field 'tvPurchaseYear'", TextView.class);
    target.tvLocationTitle = Utils.findRequiredViewAsType(source, R.id.tvLocationTitle, "field 'tvLocationTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvCundition = Utils.findRequiredViewAsType(source, R.id.tvCundition, "field 'tvCundition'", TextView.class);
    target.tvSpeci = Utils.findRequiredViewAsType(source, R.id.tvSpeci, "field 'tvSpeci'", TextView.class);
    target.tvspecification = Utils.findRequiredViewAsType(source, R.id.tvspecification, "field 'tvspecification'", TextView.class);
    target.tvcundition = Utils.findRequiredViewAsType(source, R.id.tvcundition, "field 'tvcundition'", TextView.class);
    target.cardCundition = Utils.findRequiredViewAsType(source, R.id.cardCundition, "field 'cardCundition'", CardView.class);
    target.user_default = Utils.findRequiredViewAsType(source, R.id.user_default, "field 'user_default'", CircularImageView.class);
    target.rlt_char = Utils.findRequiredViewAsType(source, R.id.rlt_char, "field 'rlt_char'", RelativeLayout.class);
    target.txtChar = Utils.findRequiredViewAsType(source, R.id.txtChar, "field 'txtChar'", FincasysTextView.class);
    // ivCall and ivBack are bound only for their clicks; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.ivCall, "method 'ivCall'");
    ivCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'ivBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBuySellDetailsActivityActivity target = this.target;
    // A second unbind throws here instead of failing later on cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvClassifiedTitle = null;
    target.tvUsername = null;
    target.tvUserMobile = null;
    target.tvdescription = null;
    target.tvbrandname = null;
    target.tvfeatures = null;
    target.tvpurchaseyear = null;
    target.pager_dots = null;
    target.tvTotalCount = null;
    target.tvCount = null;
    target.tvLocation = null;
    target.tvForeSale = null;
    target.tvFeature = null;
    target.tvBrand = null;
    target.tvPurchaseYear = null;
    target.tvLocationTitle = null;
    target.tvDesc = null;
    target.tvCundition = null;
    target.tvSpeci = null;
    target.tvspecification = null;
    target.tvcundition = null;
    target.cardCundition = null;
    target.user_default = null;
    target.rlt_char = null;
    target.txtChar = null;

    // The listeners are detached so these views no longer call back into the released activity.
    tvUsernameView.setOnClickListener(null);
    tvUsernameView = null;
    ivCallView.setOnClickListener(null);
    ivCallView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
