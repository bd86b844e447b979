/*
 * Assigns the gallery viewer's eleven bound view fields from its layout and clears them on unbind.
 * Binding looks up each view by id under the given root and checks its type, failing at once when
 * a view is missing or of another type. The one-argument constructor uses the activity's decor
 * view as that root. unbind nulls the same fields and may be called only once. The fields cover
 * the scrolling gallery, views named for download and share, a progress card and bar, and
 * percentage, close, open-file and downloading texts.
 */
package com.daldalix.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.scrollGalleryView.ScrollGalleryView;

public class GalleryViewActivity_ViewBinding implements Unbinder {
  private GalleryViewActivity target;

  @UiThread
  public GalleryViewActivity_ViewBinding(GalleryViewActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GalleryViewActivity_ViewBinding(GalleryViewActivity target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing from the hierarchy or the view has a different
    // class, and names the field in the message.
    target.scroll_gallery_view = Utils.findRequiredViewAsType(source, R.id.scroll_gallery_view, "field 'scroll_gallery_view'", ScrollGalleryView.class);
    target.iv_download = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'iv_download'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tvDownload, "field 'tvDownload'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
    target.cardProgress = Utils.findRequiredViewAsType(source, R.id.cardProgress, "field 'cardProgress'", CardView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // These last four views are bound as FincasysTextView, so the layout must declare that class
    // at these ids.
    target.tvPercentageView = Utils.findRequiredViewAsType(source, R.id.tvPercentageView, "field 'tvPercentageView'", FincasysTextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tvClose, "field 'tvClose'", FincasysTextView.class);
    target.tvOpenFile = Utils.findRequiredViewAsType(source, R.id.tvOpenFile, "field 'tvOpenFile'", FincasysTextView.class);
    target.tvDownloading = Utils.findRequiredViewAsType(source, R.id.tvDownloading, "field 'tvDownloading'", FincasysTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryViewActivity target = this.target;
    // A repeated unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target was detached just above, so these assignments act on the local copy of the
    // reference.
    target.scroll_gallery_view = null;
    target.iv_download = null;
    target.iv_share = null;
    target.tvDownload = null;
    target.tvShare = null;
    target.cardProgress = null;
    target.progressBar = null;
    target.tvPercentageView = null;
    target.tvClose = null;
    target.tvOpenFile = null;
    target.tvDownloading = null;
  }
}
