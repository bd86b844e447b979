/*
 * Connects the five view fields of a CircularsHomeAdapter.MyCircularsHolder to the views with
 * matching ids inside one row, and sets them back to null in unbind. The constructor fails as soon
 * as any id is missing or has an unexpected view type.
 */
package com.daldalix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class CircularsHomeAdapter$MyCircularsHolder_ViewBinding implements Unbinder {
  private CircularsHomeAdapter.MyCircularsHolder target;

  @UiThread
  public CircularsHomeAdapter$MyCircularsHolder_ViewBinding(CircularsHomeAdapter.MyCircularsHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.tv_text_content = Utils.findRequiredViewAsType(source, R.id.tv_text_content, "field 'tv_text_content'", FincasysTextView.class);
    target.tv_text_title = Utils.findRequiredViewAsType(source, R.id.tv_text_title, "field 'tv_text_title'", FincasysTextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", FincasysTextView.class);
    target.iv_next = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'iv_next'", ImageView.class);
    target.lin_view = Utils.findRequiredViewAsType(source, R.id.lin_view, "field 'lin_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircularsHomeAdapter.MyCircularsHolder target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_text_content = null;
    target.tv_text_title = null;
    target.tv_date = null;
    target.iv_next = null;
    target.lin_view = null;
  }
}
