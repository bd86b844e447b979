/*
 * Binds CurrentPollFragment's annotated fields to the views in its inflated layout and routes
 * clicks on the close icon to imgClose(). The constructor runs once per bind. unbind reverses it,
 * clearing every field and the click listener so the destroyed view hierarchy is no longer
 * referenced from the fragment.
 */
package com.daldalix.poll;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.R;

public class CurrentPollFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks this binding as already released.
     */
    private CurrentPollFragment target;
    /**
     * Kept only so unbind can detach the click listener set on it.
     */
    private View imgCloseView;

    @UiThread
    public CurrentPollFragment_ViewBinding(CurrentPollFragment target, View view) {
        this.target = target;
        // Each lookup is required: a missing id or the wrong view type fails at bind time, and the
        // field name appears in the message.
        target.ReVoting = Utils.findRequiredViewAsType(view, R.id.Re_Voting, "field 'ReVoting'", RecyclerView.class);
        target.lin_ps_load = Utils.findRequiredViewAsType(view, R.id.lin_ps_load, "field 'lin_ps_load'", LinearLayout.class);
        target.textView = Utils.findRequiredViewAsType(view, R.id.noData, "field 'textView'", TextView.class);
        target.linLayNoData = Utils.findRequiredViewAsType(view, R.id.linLayNoData, "field 'linLayNoData'", LinearLayout.class);
        target.relativeSearchCart = Utils.findRequiredViewAsType(view, R.id.relativeSearchCart, "field 'relativeSearchCart'", RelativeLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(view, R.id.etSearch, "field 'etSearch'", EditText.class);
        // The close icon is looked up once and serves both as a field and as the click source,
        // hence the combined description.
        View findRequiredView = Utils.findRequiredView(view, R.id.imgClose, "field 'imgClose' and method 'imgClose'");
        target.imgClose = Utils.castView(findRequiredView, R.id.imgClose, "field 'imgClose'", ImageView.class);
        this.imgCloseView = findRequiredView;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // runs imgClose() once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.imgClose();
            }
        });
        target.imgIcon = Utils.findRequiredViewAsType(view, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rel_root = Utils.findRequiredViewAsType(view, R.id.rel_root, "field 'rel_root'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Works on a local copy so target can be nulled first; a second unbind finds null and
        // throws IllegalStateException.
        CurrentPollFragment currentPollFragment = this.target;
        if (currentPollFragment != null) {
            this.target = null;
            currentPollFragment.ReVoting = null;
            currentPollFragment.lin_ps_load = null;
            currentPollFragment.textView = null;
            currentPollFragment.linLayNoData = null;
            currentPollFragment.relativeSearchCart = null;
            currentPollFragment.etSearch = null;
            currentPollFragment.imgClose = null;
            currentPollFragment.imgIcon = null;
            currentPollFragment.swipeRefreshLayout = null;
            currentPollFragment.rel_root = null;
            this.imgCloseView.setOnClickListener(null);
            this.imgCloseView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
