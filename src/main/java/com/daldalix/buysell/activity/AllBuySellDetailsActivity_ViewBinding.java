/*
 * Connects AllBuySellDetailsActivity to its layout. The constructor looks up each required view in
 * the source view, casts it and assigns it to the matching activity field. It also attaches
 * debouncing click listeners that forward taps on the name, back icon and call icon to tvUsername,
 * ivBack and ivCall. unbind undoes this: it nulls the target and each assigned field and detaches
 * the three listeners, and calling it a second time throws IllegalStateException.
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

public class AllBuySellDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value afterwards marks the binding as cleared.
   */
  private AllBuySellDetailsActivity target;

  /**
   * The clickable views are kept in fields so that unbind can detach their listeners.
   */
  private View view7f0a12a4;

  private View view7f0a07e5;

  private View view7f0a07ec;

  @UiThread
  public AllBuySellDetailsActivity_ViewBinding(AllBuySellDetailsActivity target) {
    // The one-argument form searches for every id in the window's decor view, which covers the
    // whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllBuySellDetailsActivity_ViewBinding(final AllBuySellDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has a different type.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvClassifiedTitle = Utils.findRequiredViewAsType(source, R.id.tvClassifiedTitle, "field 'tvClassifiedTitle'", TextView.class);
    // The name view is both a field and a click target, so it is fetched once as a plain View,
    // then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tvUsername, "field 'tvUsername' and method 'tvUsername'");
    target.tvUsername = Utils.castView(view, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    view7f0a12a4 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them, so a
    // rapid double tap makes one call.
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
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.pager_dots = Utils.findRequiredViewAsType(source, R.id.pager_dots, "field 'pager_dots'", LinearLayout.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tvTotalCount, "field 'tvTotalCount'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvForeSale = Utils.findRequiredViewAsType(source, R.id.tvForeSale, "field 'tvForeSale'", TextView.class);
    target.tvFeature = Utils.findRequiredViewAsType(source, R.id.tvFeature, "field 'tvFeature'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", TextView.class);
    target.tvPurchaseYear = Utils.findRequiredViewAsType(source, R.id.tvPurchaseYear, "field 'tvPurchaseYear'", TextView.class);
    target.tvLocationTitle = Utils.findRequiredViewAsType(source, R.id.tvLocationTitle, "field 'tvLocationTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvCundition = Utils.findRequiredViewAsType(source, R.id.tvCundition, "field 'tvCundition'", TextView.class);
    target.tvcundition = Utils.findRequiredViewAsType(source, R.id.tvcundition, "field 'tvcundition'", TextView.class);
    target.tvSpeci = Utils.findRequiredViewAsType(source, R.id.tvSpeci, "field 'tvSpeci'", TextView.class);
    target.tvspecification = Utils.findRequiredViewAsType(source, R.id.tvspecification, "field 'tvspecification'", TextView.class);
    target.cardCundition = Utils.findRequiredViewAsType(source, R.id.cardCundition, "field 'cardCundition'", CardView.class);
    target.user_default = Utils.findRequiredViewAsType(source, R.id.user_default, "field 'user_default'", CircularImageView.class);
    target.rlt_char = Utils.findRequiredViewAsType(source, R.id.rlt_char, "field 'rlt_char'", RelativeLayout.class);
    target.txtChar = Utils.findRequiredViewAsType(source, R.id.txtChar, "field 'txtChar'", FincasysTextView.class);
    // The back and call icons have no field in the activity; only their click listeners are bound.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'ivBack'");
    view7f0a07e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCall, "method 'ivCall'");
    view7f0a07ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivCall();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllBuySellDetailsActivity target = this.target;
    // Clearing the target before anything else makes a repeated unbind fail here rather than touch
    // views that were already released.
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
    target.tvLocation = null;
    target.pager_dots = null;
    target.tvTotalCount = null;
    target.tvCount = null;
    target.tvForeSale = null;
    target.tvFeature = null;
    target.tvBrand = null;
    target.tvPurchaseYear = null;
    target.tvLocationTitle = null;
    target.tvDesc = null;
    target.tvCundition = null;
    target.tvcundition = null;
    target.tvSpeci = null;
    target.tvspecification = null;
    target.cardCundition = null;
    target.user_default = null;
    target.rlt_char = null;
    target.txtChar = null;

    // Detaching the listeners stops these views from holding references back to the activity.
    view7f0a12a4.setOnClickListener(null);
    view7f0a12a4 = null;
    view7f0a07e5.setOnClickListener(null);
    view7f0a07e5 = null;
    view7f0a07ec.setOnClickListener(null);
    view7f0a07ec = null;
  }
}
