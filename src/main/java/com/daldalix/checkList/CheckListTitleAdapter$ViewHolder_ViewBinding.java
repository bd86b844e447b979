/*
 * Looks up the five views of a checklist title row, stores them in
 * CheckListTitleAdapter.ViewHolder, and nulls all of them on unbind. Every lookup is required, so
 * a layout missing any of these ids fails while binding rather than leaving a field null for the
 * adapter to trip over later.
 */
package com.daldalix.checkList;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class CheckListTitleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheckListTitleAdapter.ViewHolder target;

  @UiThread
  public CheckListTitleAdapter$ViewHolder_ViewBinding(CheckListTitleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvWorkQuestion = Utils.findRequiredViewAsType(source, R.id.tvWorkQuestion, "field 'tvWorkQuestion'", TextView.class);
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.imgCheck, "field 'imgCheck'", ImageView.class);
    target.imgUnCheck = Utils.findRequiredViewAsType(source, R.id.imgUnCheck, "field 'imgUnCheck'", ImageView.class);
    target.relLayEnd = Utils.findRequiredViewAsType(source, R.id.relLayEnd, "field 'relLayEnd'", RelativeLayout.class);
    target.tvAddMore = Utils.findRequiredViewAsType(source, R.id.tvAddMore, "field 'tvAddMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckListTitleAdapter.ViewHolder target = this.target;
    // Target is nulled before the fields are cleared, so a repeated unbind throws here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWorkQuestion = null;
    target.imgCheck = null;
    target.imgUnCheck = null;
    target.relLayEnd = null;
    target.tvAddMore = null;
  }
}
