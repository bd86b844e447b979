/*
 * Fills the result activity's view fields by looking up ids under a root view, and attaches two
 * click listeners that route taps to the activity's ivBack and lin_share methods. The one-argument
 * constructor searches the whole window, and the two-argument constructor searches any given root.
 * unbind reverses the work: it clears every field, detaches both listeners, and may run only once,
 * because it uses the target reference as its "still bound" flag. The two listener views are kept
 * only so unbind can reach them.
 */
package com.daldalix.KBG;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;

public class KBGResultActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here means the bindings are already
   * cleared.
   */
  private KBGResultActivity target;

  /**
   * Kept only so unbind can remove its click listener; the activity field ivBack holds the same
   * view.
   */
  private View ivBackView;

  private View linShareView;

  @UiThread
  public KBGResultActivity_ViewBinding(KBGResultActivity target) {
    // The decor view is the root of the activity's window, so every id in its content can be
    // found; the layout must already be set, or each required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KBGResultActivity_ViewBinding(final KBGResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is absent, so
    // a layout without ivBack fails here at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'ivBack'");
    // castView checks that the found view really is an ImageView before storing it.
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Each tap goes through the debouncing listener, which calls target.ivBack().
    view.setOnClickListener(new KBGResultActivity_ViewBinding$1(target));
    // findRequiredViewAsType combines lookup and type check; for example ivSponsorImage must be a
    // CircularImageView or binding fails.
    target.tvSponsorName = Utils.findRequiredViewAsType(source, R.id.tvSponsorName, "field 'tvSponsorName'", TextView.class);
    target.ivSponsorImage = Utils.findRequiredViewAsType(source, R.id.ivSponsorImage, "field 'ivSponsorImage'", CircularImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tvGameName, "field 'tvGameName'", TextView.class);
    target.tvGameCategory = Utils.findRequiredViewAsType(source, R.id.tvGameCategory, "field 'tvGameCategory'", TextView.class);
    target.rvGameResultList = Utils.findRequiredViewAsType(source, R.id.rvGameResultList, "field 'rvGameResultList'", RecyclerView.class);
    target.progressResultList = Utils.findRequiredViewAsType(source, R.id.progressResultList, "field 'progressResultList'", ProgressBar.class);
    target.linLayNoData = Utils.findRequiredViewAsType(source, R.id.linLayNoData, "field 'linLayNoData'", LinearLayout.class);
    target.tv_no_Event = Utils.findRequiredViewAsType(source, R.id.tv_no_Event, "field 'tv_no_Event'", TextView.class);
    target.tvShareTimeline = Utils.findRequiredViewAsType(source, R.id.tvShareTimeline, "field 'tvShareTimeline'", TextView.class);
    target.tvResultTitle = Utils.findRequiredViewAsType(source, R.id.tvResultTitle, "field 'tvResultTitle'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.tvSponsorBy = Utils.findRequiredViewAsType(source, R.id.tvSponsorBy, "field 'tvSponsorBy'", TextView.class);
    // Same pattern as ivBack: one view serves both as a field and as the source of lin_share
    // clicks.
    view = Utils.findRequiredView(source, R.id.lin_share, "field 'lin_share' and method 'lin_share'");
    target.lin_share = Utils.castView(view, R.id.lin_share, "field 'lin_share'", LinearLayout.class);
    linShareView = view;
    view.setOnClickListener(new KBGResultActivity_ViewBinding$2(target));
    target.lin_sponsor = Utils.findRequiredViewAsType(source, R.id.lin_sponsor, "field 'lin_sponsor'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KBGResultActivity target = this.target;
    // A second call throws, because the first call nulls target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views once they are unbound.
    target.ivBack = null;
    target.tvSponsorName = null;
    target.ivSponsorImage = null;
    target.tvGameName = null;
    target.tvGameCategory = null;
    target.rvGameResultList = null;
    target.progressResultList = null;
    target.linLayNoData = null;
    target.tv_no_Event = null;
    target.tvShareTimeline = null;
    target.tvResultTitle = null;
    target.tvCategory = null;
    target.tvSponsorBy = null;
    target.lin_share = null;
    target.lin_sponsor = null;

    // Each listener holds the activity as its target, so removing it breaks the view-to-activity
    // reference.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    linShareView.setOnClickListener(null);
    linShareView = null;
  }
}
