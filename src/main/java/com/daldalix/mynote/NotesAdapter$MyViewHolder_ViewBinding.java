/*
 * Connects the six row views of a note item to the matching fields of a NotesAdapter.MyViewHolder
 * and clears them again when asked. The constructor looks up each view by id under the given root
 * and stores it on the holder. unbind() sets those same fields back to null and works only once
 * per binding.
 */
package com.daldalix.mynote;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class NotesAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind(), which is how a second unbind() is
   * detected.
   */
  private NotesAdapter.MyViewHolder target;

  @UiThread
  public NotesAdapter$MyViewHolder_ViewBinding(NotesAdapter.MyViewHolder target, View source) {
    this.target = target;

    // If an id is not found under source, the lookup fails with an exception that names the field,
    // so the row layout must contain all six ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", FincasysTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", FincasysTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", FincasysTextView.class);
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.imgEdit, "field 'imgEdit'", ImageView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.imgShare, "field 'imgShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotesAdapter.MyViewHolder target = this.target;
    // A second call lands here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.tvTitle = null;
    target.tvDescription = null;
    target.tvDate = null;
    target.imgEdit = null;
    target.imgDelete = null;
    target.imgShare = null;
  }
}
