/*
 * Looks up the seven views of one election row inside the row's root view and stores them in the
 * holder's fields, then sets them back to null on unbind. The constructor runs on the UI thread
 * after the row layout is inflated, and unbind may be called only once.
 */
package com.daldalix.election;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class ElectionAdapter$VotingViewHolder_ViewBinding implements Unbinder {
    private ElectionAdapter.VotingViewHolder target;

    @UiThread
    public ElectionAdapter$VotingViewHolder_ViewBinding(ElectionAdapter.VotingViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from the layout or
        // the view is not of the given class, so a layout change shows up at bind time rather than
        // as a null later.
        target.LinVoting = Utils.findRequiredViewAsType(source, R.id.LinVoting, "field 'LinVoting'", LinearLayout.class);
        target.TvVotingQuestion = Utils.findRequiredViewAsType(source, R.id.Tv_VotingQuestion, "field 'TvVotingQuestion'", TextView.class);
        target.Tv_VotingDate = Utils.findRequiredViewAsType(source, R.id.Tv_VotingDate, "field 'Tv_VotingDate'", TextView.class);
        target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
        target.Tv_VotingStatus = Utils.findRequiredViewAsType(source, R.id.Tv_VotingStatus, "field 'Tv_VotingStatus'", TextView.class);
        target.Tv_VotingBy = Utils.findRequiredViewAsType(source, R.id.Tv_VotingBy, "field 'Tv_VotingBy'", TextView.class);
        target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ElectionAdapter.VotingViewHolder target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.LinVoting = null;
        target.TvVotingQuestion = null;
        target.Tv_VotingDate = null;
        target.tv_two = null;
        target.Tv_VotingStatus = null;
        target.Tv_VotingBy = null;
        target.tv_one = null;
    }
}
