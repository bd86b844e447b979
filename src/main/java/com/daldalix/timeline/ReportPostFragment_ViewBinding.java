/*
 * Assigns the report sheet's nine view fields from the view passed as source and sets them back to
 * null in unbind. The fragment calls ButterKnife.bind in onCreateView with its inflated layout, so
 * source is that layout and the fields are usable from onViewCreated on. Every lookup is required,
 * so a missing id stops binding.
 */
package com.daldalix.timeline;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class ReportPostFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the fields were already released.
   */
  private ReportPostFragment target;

  @UiThread
  public ReportPostFragment_ViewBinding(ReportPostFragment target, View source) {
    this.target = target;

    // Each field assigned here must match a @BindView field with the same id in the fragment; the
    // quoted text only labels the failure message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.linSelectedReport = Utils.findRequiredViewAsType(source, R.id.lin_selected_report, "field 'linSelectedReport'", LinearLayout.class);
    target.ivBackRecy = Utils.findRequiredViewAsType(source, R.id.iv_back_recy, "field 'ivBackRecy'", ImageView.class);
    target.tvReportTitle = Utils.findRequiredViewAsType(source, R.id.tv_report_title, "field 'tvReportTitle'", TextView.class);
    target.recyView = Utils.findRequiredViewAsType(source, R.id.recyView, "field 'recyView'", RecyclerView.class);
    target.linSubmit = Utils.findRequiredViewAsType(source, R.id.lin_submit, "field 'linSubmit'", LinearLayout.class);
    target.etAddMsg = Utils.findRequiredViewAsType(source, R.id.et_add_msg, "field 'etAddMsg'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportPostFragment target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivClose = null;
    target.linSelectedReport = null;
    target.ivBackRecy = null;
    target.tvReportTitle = null;
    target.recyView = null;
    target.linSubmit = null;
    target.etAddMsg = null;
    target.tvSubmit = null;
  }
}
