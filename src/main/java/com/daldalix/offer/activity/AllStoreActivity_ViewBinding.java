/*
 * Binds AllStoreActivity's view fields by id under a root view and routes the close icon's clicks
 * to the activity's imgClose through AllStoreImgCloseListener. The one-argument constructor uses
 * the activity's decor view as that root. Required lookups fail at once, naming the field, when an
 * id is missing or the view has the wrong type. unbind clears every bound field and the icon's
 * listener, and throws if called twice.
 */
package com.daldalix.offer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class AllStoreActivity_ViewBinding implements Unbinder {
  private AllStoreActivity target;

  private View view7f0a076d;

  @UiThread
  public AllStoreActivity_ViewBinding(AllStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllStoreActivity_ViewBinding(final AllStoreActivity target, View source) {
    this.target = target;

    View view;
    target.rvStores = Utils.findRequiredViewAsType(source, R.id.rvStores, "field 'rvStores'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    // Fetched as a plain View first because the same view is both a field and the click source;
    // castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'imgClose'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    view7f0a076d = view;
    view.setOnClickListener(new AllStoreImgCloseListener(target));
    target.lin_root = Utils.findRequiredViewAsType(source, R.id.lin_root, "field 'lin_root'", LinearLayout.class);
    target.linLayNoData = Utils.findRequiredViewAsType(source, R.id.linLayNoData, "field 'linLayNoData'", LinearLayout.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStores = null;
    target.etSearch = null;
    target.imgClose = null;
    target.lin_root = null;
    target.linLayNoData = null;
    target.imgIcon = null;

    // Detaching the listener stops it from holding on to the activity.
    view7f0a076d.setOnClickListener(null);
    view7f0a076d = null;
  }
}
