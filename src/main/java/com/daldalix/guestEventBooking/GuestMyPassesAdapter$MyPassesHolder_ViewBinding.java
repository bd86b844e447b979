/*
 * Binds and releases the views of one pass row holder. The constructor looks up each of eleven
 * view ids in the given row view and stores the typed view in the matching holder field. unbind
 * clears the stored holder and then sets every one of those fields to null. The constructor must
 * run first, and unbind may run only once per binding, because a second call finds the holder
 * already cleared and throws.
 */
package com.daldalix.guestEventBooking;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.mask.PorterImageView;
import com.daldalix.R;

public class GuestMyPassesAdapter$MyPassesHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills; unbind sets it to null, which is how a cleared
     * binding is recognised.
     */
    private GuestMyPassesAdapter.MyPassesHolder target;

    @UiThread
    public GuestMyPassesAdapter$MyPassesHolder_ViewBinding(GuestMyPassesAdapter.MyPassesHolder target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type makes
        // findRequiredViewAsType throw with the quoted field name, so a layout that drops any of
        // these ids fails at bind time rather than on first use.
        target.iv_pass = Utils.findRequiredViewAsType(source, R.id.MyPassesAdapter_iv_pass, "field 'iv_pass'", ImageView.class);
        target.imgVerified = Utils.findRequiredViewAsType(source, R.id.MyPassesAdapter_imgVerified, "field 'imgVerified'", ImageView.class);
        target.tv_pass_count = Utils.findRequiredViewAsType(source, R.id.MyPassesAdapter_tv_pass_count, "field 'tv_pass_count'", TextView.class);
        target.tv_pass_for = Utils.findRequiredViewAsType(source, R.id.MyPassesAdapter_tv_pass_for, "field 'tv_pass_for'", TextView.class);
        target.iv_share = Utils.findRequiredViewAsType(source, R.id.MyPassesAdapter_iv_share, "field 'iv_share'", ImageView.class);
        target.tv_event_name = Utils.findRequiredViewAsType(source, R.id.MyPassesAdapter_tv_event_name, "field 'tv_event_name'", TextView.class);
        target.tvTicketNo = Utils.findRequiredViewAsType(source, R.id.MyPassesAdapter_tvTicketNo, "field 'tvTicketNo'", TextView.class);
        target.MyPassesAdapter_tvtitleDate = Utils.findRequiredViewAsType(source, R.id.MyPassesAdapter_tvtitleDate, "field 'MyPassesAdapter_tvtitleDate'", TextView.class);
        target.MyPassesAdapter_tvtitleTicketNumber = Utils.findRequiredViewAsType(source, R.id.MyPassesAdapter_tvtitleTicketNumber, "field 'MyPassesAdapter_tvtitleTicketNumber'", TextView.class);
        target.relLayPass = Utils.findRequiredViewAsType(source, R.id.MyPassesAdapter_relLayPass, "field 'relLayPass'", RelativeLayout.class);
        // The view at this id must be a PorterImageView or a subclass of it, or the type check
        // fails.
        target.imgEventImage = Utils.findRequiredViewAsType(source, R.id.MyPassesAdapter_eventImage, "field 'imgEventImage'", PorterImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuestMyPassesAdapter.MyPassesHolder target = this.target;
        // The target is read into a local and the field cleared before any view is released, so a
        // repeated call throws instead of running the release a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_pass = null;
        target.imgVerified = null;
        target.tv_pass_count = null;
        target.tv_pass_for = null;
        target.iv_share = null;
        target.tv_event_name = null;
        target.tvTicketNo = null;
        target.MyPassesAdapter_tvtitleDate = null;
        target.MyPassesAdapter_tvtitleTicketNumber = null;
        target.relLayPass = null;
        target.imgEventImage = null;
    }
}
