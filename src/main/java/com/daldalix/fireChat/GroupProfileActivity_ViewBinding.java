/*
 * Connects the group profile screen's views to GroupProfileActivity by id using Butter Knife.
 * Required lookups fill the activity's fields. btn_edit and fab_create also get debounced click
 * listeners that call the activity's methods of the same names. The binding remembers those two
 * views so unbind can remove their listeners after nulling the fields. unbind works only once and
 * throws on a repeat call.
 */
package com.daldalix.fireChat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;

public class GroupProfileActivity_ViewBinding implements Unbinder {
  private GroupProfileActivity target;

  private View editClickView;

  private View createClickView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set when
   * this runs.
   */
  @UiThread
  public GroupProfileActivity_ViewBinding(GroupProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupProfileActivity_ViewBinding(final GroupProfileActivity target, View source) {
    this.target = target;

    View view;
    target.recyclermember = Utils.findRequiredViewAsType(source, R.id.recyclermember, "field 'recyclermember'", RecyclerView.class);
    // btn_audio_call is bound here as a plain field with no click handler, so any click behaviour
    // for it has to be set up by the activity itself.
    target.btn_audio_call = Utils.findRequiredViewAsType(source, R.id.btn_audio_call, "field 'btn_audio_call'", ImageView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.bt_clear = Utils.findRequiredViewAsType(source, R.id.bt_clear, "field 'bt_clear'", ImageButton.class);
    target.cir_user_pic = Utils.findRequiredViewAsType(source, R.id.cir_user_pic, "field 'cir_user_pic'", CircularImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    // The layout id back fills the field imgArrow; the two names must be kept in step by hand.
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.back, "field 'imgArrow'", ImageView.class);
    target.user_size = Utils.findRequiredViewAsType(source, R.id.user_size, "field 'user_size'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btn_edit' and method 'btn_edit'");
    target.btn_edit = Utils.castView(view, R.id.btn_edit, "field 'btn_edit'", ImageView.class);
    editClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_edit();
      }
    });
    // castView throws unless the fab_create view really is a FloatingActionButton.
    view = Utils.findRequiredView(source, R.id.fab_create, "field 'fab_create' and method 'fab_create'");
    target.fab_create = Utils.castView(view, R.id.fab_create, "field 'fab_create'", FloatingActionButton.class);
    createClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fab_create();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target first makes a second call throw, while the local copy is still used to
    // null the fields.
    GroupProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclermember = null;
    target.btn_audio_call = null;
    target.tv_no_data = null;
    target.progress_bar = null;
    target.et_search = null;
    target.bt_clear = null;
    target.cir_user_pic = null;
    target.user_name = null;
    target.imgArrow = null;
    target.user_size = null;
    target.btn_edit = null;
    target.fab_create = null;

    // Detaching both listeners releases the anonymous classes that reference the activity.
    editClickView.setOnClickListener(null);
    editClickView = null;
    createClickView.setOnClickListener(null);
    createClickView = null;
  }
}
