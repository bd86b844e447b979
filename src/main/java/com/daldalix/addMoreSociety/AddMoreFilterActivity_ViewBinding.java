/*
 * Connects AddMoreFilterActivity to its layout by assigning each view field by id, and routes taps
 * on the country, state and city rows and the Next button to the activity's methods. Those four
 * clickable views are also kept here so that unbind can detach their listeners after nulling the
 * activity's fields. Construction must come after the activity's content is set, and unbind may be
 * called only once.
 */
package com.daldalix.addMoreSociety;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AddMoreFilterActivity_ViewBinding implements Unbinder {
  private AddMoreFilterActivity target;

  /**
   * Holds the country row so its listener can be removed in unbind. The other three view fields do
   * the same for the state row, city row and Next button.
   */
  private View view7f0a06bb;

  private View view7f0a06bc;

  private View view7f0a06ba;

  private View view7f0a06b6;

  @UiThread
  public AddMoreFilterActivity_ViewBinding(AddMoreFilterActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMoreFilterActivity_ViewBinding(final AddMoreFilterActivity target, View source) {
    this.target = target;

    target.filterActivityTvCountry = Utils.findRequiredViewAsType(source, R.id.filterActivityTvCountry, "field 'filterActivityTvCountry'", TextView.class);
    View view;
    // The view is fetched without a type first so that it can be both cast into the field and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.filterActivityLinCountry, "field 'filterActivityLinCountry' and method 'lin_country'");
    target.filterActivityLinCountry = Utils.castView(view, R.id.filterActivityLinCountry, "field 'filterActivityLinCountry'", LinearLayout.class);
    view7f0a06bb = view;
    // ButterKnife's debouncing listener filters out repeated clicks that come very close together
    // before calling lin_country.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_country();
      }
    });
    target.filterActivityTvState = Utils.findRequiredViewAsType(source, R.id.filterActivityTvState, "field 'filterActivityTvState'", TextView.class);
    // The state row follows the same pattern: it is stored, cast, and wired to lin_state.
    view = Utils.findRequiredView(source, R.id.filterActivityLinState, "field 'filterActivityLinState' and method 'lin_state'");
    target.filterActivityLinState = Utils.castView(view, R.id.filterActivityLinState, "field 'filterActivityLinState'", LinearLayout.class);
    view7f0a06bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_state();
      }
    });
    target.filterActivityTvCity = Utils.findRequiredViewAsType(source, R.id.filterActivityTvCity, "field 'filterActivityTvCity'", TextView.class);
    // The city row is wired the same way, to lin_city.
    view = Utils.findRequiredView(source, R.id.filterActivityLinCity, "field 'filterActivityLinCity' and method 'lin_city'");
    target.filterActivityLinCity = Utils.castView(view, R.id.filterActivityLinCity, "field 'filterActivityLinCity'", LinearLayout.class);
    view7f0a06ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lin_city();
      }
    });
    target.filterActivityPsBar = Utils.findRequiredViewAsType(source, R.id.filterActivityPsBar, "field 'filterActivityPsBar'", ProgressBar.class);
    target.filterActivityCardLocation = Utils.findRequiredViewAsType(source, R.id.filterActivityCardLocation, "field 'filterActivityCardLocation'", LinearLayout.class);
    target.filterActivityIvBack = Utils.findRequiredViewAsType(source, R.id.filterActivityIvBack, "field 'filterActivityIvBack'", ImageView.class);
    target.filterActivityCirImageLogo = Utils.findRequiredViewAsType(source, R.id.filterActivityCirImageLogo, "field 'filterActivityCirImageLogo'", CircleImageView.class);
    // The Next button forwards its taps to the activity's click method.
    view = Utils.findRequiredView(source, R.id.filterActivityBtnNext, "field 'filterActivityBtnNext' and method 'click'");
    target.filterActivityBtnNext = Utils.castView(view, R.id.filterActivityBtnNext, "field 'filterActivityBtnNext'", Button.class);
    view7f0a06b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMoreFilterActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.filterActivityTvCountry = null;
    target.filterActivityLinCountry = null;
    target.filterActivityTvState = null;
    target.filterActivityLinState = null;
    target.filterActivityTvCity = null;
    target.filterActivityLinCity = null;
    target.filterActivityPsBar = null;
    target.filterActivityCardLocation = null;
    target.filterActivityIvBack = null;
    target.filterActivityCirImageLogo = null;
    target.filterActivityBtnNext = null;

    // Clearing the listeners drops the views' references to the anonymous listeners, each of which
    // holds the activity.
    view7f0a06bb.setOnClickListener(null);
    view7f0a06bb = null;
    view7f0a06bc.setOnClickListener(null);
    view7f0a06bc = null;
    view7f0a06ba.setOnClickListener(null);
    view7f0a06ba = null;
    view7f0a06b6.setOnClickListener(null);
    view7f0a06b6 = null;
  }
}
