/*
 * Connects EventDetailsActivity to its layout. The constructor finds each required view by ID in
 * source and stores it in a field of the activity. For five views it also sets a
 * DebouncingOnClickListener, which passes a click on to an activity method while filtering out
 * rapid repeats. unbind clears the fields and removes those listeners, so the views keep no
 * reference back to the activity. It may run only once.
 */
package com.daldalix.events;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.SeeMoreTextView;

public class EventDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null makes a second unbind throw.
   */
  private EventDetailsActivity target;

  /**
   * Each of these fields keeps one view that received a click listener, so unbind can detach it
   * later.
   */
  private View view7f0a0098;

  private View view7f0a0097;

  private View view7f0a0099;

  private View view7f0a0093;

  private View view7f0a009e;

  /**
   * Uses the window's decor view as source, so lookups search the whole window. The activity's
   * content must already be set, or the required lookups fail.
   */
  @UiThread
  public EventDetailsActivity_ViewBinding(EventDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventDetailsActivity_ViewBinding(final EventDetailsActivity target, View source) {
    this.target = target;

    // Temporary holder for views that need both a field and a listener. It is reused for each of
    // them in turn.
    View view;
    target.TvNameOfEvent = Utils.findRequiredViewAsType(source, R.id.EventDetailsActivity_TvNameOfEvent, "field 'TvNameOfEvent'", FincasysTextView.class);
    target.TvEventDate = Utils.findRequiredViewAsType(source, R.id.EventDetailsActivity_TvEventDate, "field 'TvEventDate'", TextView.class);
    target.TvEventDescription = Utils.findRequiredViewAsType(source, R.id.EventDetailsActivity_TvEventDescription, "field 'TvEventDescription'", SeeMoreTextView.class);
    target.llEntreeFee = Utils.findRequiredViewAsType(source, R.id.EventDetailsActivity_llEntreeFee, "field 'llEntreeFee'", LinearLayout.class);
    target.BtnEVentYes = Utils.findRequiredViewAsType(source, R.id.EventDetailsActivity_BtnEVentYes, "field 'BtnEVentYes'", Button.class);
    // Lookup and cast are separate steps so the same view object can be stored, cast into the
    // field and given a listener. The message names both the field and the method, to help when
    // the ID is missing.
    view = Utils.findRequiredView(source, R.id.EventDetailsActivity_downloadEventRecept, "field 'downloadEventRecept' and method 'downloadEventRecept'");
    target.downloadEventRecept = Utils.castView(view, R.id.EventDetailsActivity_downloadEventRecept, "field 'downloadEventRecept'", TextView.class);
    view7f0a0098 = view;
    // Calls downloadEventRecept on the activity for each click that gets past the debounce.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadEventRecept();
      }
    });
    view = Utils.findRequiredView(source, R.id.EventDetailsActivity_downloadPass, "field 'downloadPass' and method 'downloadPass'");
    target.downloadPass = Utils.castView(view, R.id.EventDetailsActivity_downloadPass, "field 'downloadPass'", TextView.class);
    view7f0a0099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadPass();
      }
    });
    target.BtnEVentEdit = Utils.findRequiredViewAsType(source, R.id.EventDetailsActivity_BtnEVentEdit, "field 'BtnEVentEdit'", Button.class);
    target.linLayReceipt = Utils.findRequiredViewAsType(source, R.id.EventDetailsActivity_linLayReceipt, "field 'linLayReceipt'", LinearLayout.class);
    target.imgEventImage = Utils.findRequiredViewAsType(source, R.id.EventDetailsActivity_imgEventImage, "field 'imgEventImage'", ImageView.class);
    target.rvEventDate = Utils.findRequiredViewAsType(source, R.id.EventDetailsActivity_rvEventDate, "field 'rvEventDate'", RecyclerView.class);
    target.linLayBottom = Utils.findRequiredViewAsType(source, R.id.EventDetailsActivity_linLayBottom, "field 'linLayBottom'", LinearLayout.class);
    // The gallery button is bound as a FloatingActionButton. Its clicks go to Gallerry on the
    // activity.
    view = Utils.findRequiredView(source, R.id.EventDetailsActivity_btn_gallery, "field 'EventDetailsActivity_btn_gallery' and method 'Gallerry'");
    target.EventDetailsActivity_btn_gallery = Utils.castView(view, R.id.EventDetailsActivity_btn_gallery, "field 'EventDetailsActivity_btn_gallery'", FloatingActionButton.class);
    view7f0a0097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Gallerry();
      }
    });
    // The address view is both a field and a click target. Clicks go to TvEventAddress on the
    // activity.
    view = Utils.findRequiredView(source, R.id.EventDetailsActivity_TvEventAddress, "field 'TvEventAddress' and method 'TvEventAddress'");
    target.TvEventAddress = Utils.castView(view, R.id.EventDetailsActivity_TvEventAddress, "field 'TvEventAddress'", TextView.class);
    view7f0a0093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.TvEventAddress();
      }
    });
    target.ps_bar = Utils.findRequiredViewAsType(source, R.id.EventDetailsActivity_ps_bar, "field 'ps_bar'", LinearLayout.class);
    target.card_event_description = Utils.findRequiredViewAsType(source, R.id.card_event_description, "field 'card_event_description'", CardView.class);
    target.card_event_address = Utils.findRequiredViewAsType(source, R.id.card_event_address, "field 'card_event_address'", CardView.class);
    // The back view gets only a listener and no field. It is stored solely so unbind can detach
    // it.
    view = Utils.findRequiredView(source, R.id.EventDetailsActivity_ivBack, "method 'ivBack'");
    view7f0a009e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBack();
      }
    });
  }

  /**
   * Must be called after the constructor and only once. Subclasses that override it must call this
   * version.
   */
  @Override
  @CallSuper
  public void unbind() {
    EventDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the seventeen view fields set in the constructor.
    target.TvNameOfEvent = null;
    target.TvEventDate = null;
    target.TvEventDescription = null;
    target.llEntreeFee = null;
    target.BtnEVentYes = null;
    target.downloadEventRecept = null;
    target.downloadPass = null;
    target.BtnEVentEdit = null;
    target.linLayReceipt = null;
    target.imgEventImage = null;
    target.rvEventDate = null;
    target.linLayBottom = null;
    target.EventDetailsActivity_btn_gallery = null;
    target.TvEventAddress = null;
    target.ps_bar = null;
    target.card_event_description = null;
    target.card_event_address = null;

    // All five stored views are non-null here because the constructor always sets them. Removing
    // each listener breaks the link from the view back to the activity before the reference is
    // dropped.
    view7f0a0098.setOnClickListener(null);
    view7f0a0098 = null;
    view7f0a0099.setOnClickListener(null);
    view7f0a0099 = null;
    view7f0a0097.setOnClickListener(null);
    view7f0a0097 = null;
    view7f0a0093.setOnClickListener(null);
    view7f0a0093 = null;
    view7f0a009e.setOnClickListener(null);
    view7f0a009e = null;
  }
}
