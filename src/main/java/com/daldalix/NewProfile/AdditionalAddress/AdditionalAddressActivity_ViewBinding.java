/*
 * Looks up the views of the additional-address screen by id and stores them in the activity's
 * fields, then clears those fields again on unbind. The constructor fills every field at once.
 * unbind sets each field back to null and drops the link to the activity, so the two run in that
 * order and unbind runs only once. The one-argument constructor searches the whole window, while
 * the two-argument one searches under whatever view it is given.
 */
package com.daldalix.NewProfile.AdditionalAddress;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysButton;

public class AdditionalAddressActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private AdditionalAddressActivity target;

  @UiThread
  public AdditionalAddressActivity_ViewBinding(AdditionalAddressActivity target) {
    // The window's decor view is the root of the whole window, so this form finds the views only
    // once the activity's content has been set; called earlier, each lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdditionalAddressActivity_ViewBinding(AdditionalAddressActivity target, View source) {
    // Stored first so unbind can later reach the same activity.
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. It throws
    // IllegalStateException if the id is absent or the view has another type, and the quoted text
    // names the field in that message. One failing lookup stops the constructor, leaving the later
    // fields unset.
    target.relLayToolBar = Utils.findRequiredViewAsType(source, R.id.relLayToolBar, "field 'relLayToolBar'", RelativeLayout.class);
    target.imgBackArrow = Utils.findRequiredViewAsType(source, R.id.imgBackArrow, "field 'imgBackArrow'", ImageView.class);
    target.browsecall = Utils.findRequiredViewAsType(source, R.id.browsecall, "field 'browsecall'", ImageView.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
    target.iv_map = Utils.findRequiredViewAsType(source, R.id.iv_map, "field 'iv_map'", ImageView.class);
    target.tvAdditionalAddressActivityTitle = Utils.findRequiredViewAsType(source, R.id.tvAdditionalAddressActivityTitle, "field 'tvAdditionalAddressActivityTitle'", TextView.class);
    target.AdditionalAddressActivityTvCompnNameTitle = Utils.findRequiredViewAsType(source, R.id.AdditionalAddressActivityTvCompnNameTitle, "field 'AdditionalAddressActivityTvCompnNameTitle'", TextView.class);
    // Fields whose names contain Et are still bound as TextView, so their declared type in the
    // activity must accept a TextView.
    target.AdditionalAddressActivityEt_company_name = Utils.findRequiredViewAsType(source, R.id.AdditionalAddressActivityEt_company_name, "field 'AdditionalAddressActivityEt_company_name'", TextView.class);
    target.AdditionalAddressActivityTvAddress = Utils.findRequiredViewAsType(source, R.id.AdditionalAddressActivityTvAddress, "field 'AdditionalAddressActivityTvAddress'", TextView.class);
    target.AdditionalAddressActivityEt_Category = Utils.findRequiredViewAsType(source, R.id.AdditionalAddressActivityEt_Category, "field 'AdditionalAddressActivityEt_Category'", TextView.class);
    target.AdditionalAddressActivityTvContNumTitle = Utils.findRequiredViewAsType(source, R.id.AdditionalAddressActivityTvContNumTitle, "field 'AdditionalAddressActivityTvContNumTitle'", TextView.class);
    target.AdditionalAddressActivityEt_company_contact = Utils.findRequiredViewAsType(source, R.id.AdditionalAddressActivityEt_company_contact, "field 'AdditionalAddressActivityEt_company_contact'", TextView.class);
    target.tv_add_marker = Utils.findRequiredViewAsType(source, R.id.tv_add_marker, "field 'tv_add_marker'", TextView.class);
    target.AdditionalAddressActivityNestedScroll = Utils.findRequiredViewAsType(source, R.id.AdditionalAddressActivityNestedScroll, "field 'AdditionalAddressActivityNestedScroll'", NestedScrollView.class);
    target.AdditionalAddressActivityLin_company_info = Utils.findRequiredViewAsType(source, R.id.AdditionalAddressActivityLin_company_info, "field 'AdditionalAddressActivityLin_company_info'", LinearLayout.class);
    target.AdditionalAddressActivityLin_company_name = Utils.findRequiredViewAsType(source, R.id.AdditionalAddressActivityLin_company_name, "field 'AdditionalAddressActivityLin_company_name'", LinearLayout.class);
    target.AdditionalAddressActivityLin_company_contact = Utils.findRequiredViewAsType(source, R.id.AdditionalAddressActivityLin_company_contact, "field 'AdditionalAddressActivityLin_company_contact'", LinearLayout.class);
    target.AdditionalAddressActivityLin_company_website = Utils.findRequiredViewAsType(source, R.id.AdditionalAddressActivityLin_company_website, "field 'AdditionalAddressActivityLin_company_website'", LinearLayout.class);
    target.lin_add_marker = Utils.findRequiredViewAsType(source, R.id.lin_add_marker, "field 'lin_add_marker'", LinearLayout.class);
    target.lin_lat_long = Utils.findRequiredViewAsType(source, R.id.lin_lat_long, "field 'lin_lat_long'", LinearLayout.class);
    // The save control must be a FincasysButton in the layout, or this lookup throws.
    target.AdditionalAddressActivityBtn_save = Utils.findRequiredViewAsType(source, R.id.AdditionalAddressActivityBtn_save, "field 'AdditionalAddressActivityBtn_save'", FincasysButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdditionalAddressActivity target = this.target;
    // A second unbind throws here rather than passing silently, because the first one already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches any later call.
    this.target = null;

    // From here on the activity's view fields are null, so activity code that touches them after
    // unbind gets a NullPointerException.
    target.relLayToolBar = null;
    target.imgBackArrow = null;
    target.browsecall = null;
    target.iv_add = null;
    target.iv_map = null;
    target.tvAdditionalAddressActivityTitle = null;
    target.AdditionalAddressActivityTvCompnNameTitle = null;
    target.AdditionalAddressActivityEt_company_name = null;
    target.AdditionalAddressActivityTvAddress = null;
    target.AdditionalAddressActivityEt_Category = null;
    target.AdditionalAddressActivityTvContNumTitle = null;
    target.AdditionalAddressActivityEt_company_contact = null;
    target.tv_add_marker = null;
    target.AdditionalAddressActivityNestedScroll = null;
    target.AdditionalAddressActivityLin_company_info = null;
    target.AdditionalAddressActivityLin_company_name = null;
    target.AdditionalAddressActivityLin_company_contact = null;
    target.AdditionalAddressActivityLin_company_website = null;
    target.lin_add_marker = null;
    target.lin_lat_long = null;
    target.AdditionalAddressActivityBtn_save = null;
  }
}
