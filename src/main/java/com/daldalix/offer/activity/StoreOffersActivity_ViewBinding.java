/*
 * Binds StoreOffersActivity's annotated fields to views in its layout and wires the three click
 * handlers, as ButterKnife.bind expects. The constructor looks up each id under the source view,
 * assigns the activity's fields, and attaches a debounced listener class to imgClose, imgTop and
 * ivBack that calls back into the activity. unbind reverses this by nulling the fields and
 * detaching the listeners, and it can run only once.
 */
package com.daldalix.offer.activity;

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

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class StoreOffersActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as released.
   */
  private StoreOffersActivity target;

  /**
   * The click views are kept so that unbind can remove their listeners.
   */
  private View imgCloseView;

  private View imgTopView;

  private View ivBackView;

  @UiThread
  public StoreOffersActivity_ViewBinding(StoreOffersActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreOffersActivity_ViewBinding(final StoreOffersActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the given class; the string names the field in that message.
    target.relativeSearchCart = Utils.findRequiredViewAsType(source, R.id.relativeSearchCart, "field 'relativeSearchCart'", RelativeLayout.class);
    target.relLayData = Utils.findRequiredViewAsType(source, R.id.relLayData, "field 'relLayData'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
    // Looked up as a plain View first because it serves both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'imgClose'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new StoreOffersImgCloseListener(target));
    target.ivStoreImage = Utils.findRequiredViewAsType(source, R.id.ivStoreImage, "field 'ivStoreImage'", ImageView.class);
    target.progressStoreOffer = Utils.findRequiredViewAsType(source, R.id.progressStoreOffer, "field 'progressStoreOffer'", ProgressBar.class);
    target.progressLoadMore = Utils.findRequiredViewAsType(source, R.id.progressLoadMore, "field 'progressLoadMore'", ProgressBar.class);
    target.rvStoreOffer = Utils.findRequiredViewAsType(source, R.id.rvStoreOffer, "field 'rvStoreOffer'", RecyclerView.class);
    target.linLayNoData = Utils.findRequiredViewAsType(source, R.id.linLayNoData, "field 'linLayNoData'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgTop, "field 'imgTop' and method 'imgTop'");
    target.imgTop = Utils.castView(view, R.id.imgTop, "field 'imgTop'", ImageView.class);
    imgTopView = view;
    view.setOnClickListener(new StoreOffersImgTopListener(target));
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    // ivBack has a click handler but no field.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'ivBack'");
    ivBackView = view;
    view.setOnClickListener(new StoreOffersIvBackListener(target));
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreOffersActivity target = this.target;
    // A second unbind fails at once instead of detaching listeners from views that are already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeSearchCart = null;
    target.relLayData = null;
    target.etSearch = null;
    target.tvCategoryName = null;
    target.imgClose = null;
    target.ivStoreImage = null;
    target.progressStoreOffer = null;
    target.progressLoadMore = null;
    target.rvStoreOffer = null;
    target.linLayNoData = null;
    target.tvNoData = null;
    target.imgTop = null;
    target.imgIcon = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    imgTopView.setOnClickListener(null);
    imgTopView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
