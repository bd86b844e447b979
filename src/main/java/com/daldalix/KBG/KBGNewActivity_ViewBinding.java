/*
 * Connects a KBGNewActivity's layout to its fields and click handlers. The constructor looks up
 * each required view in the source view and casts it into the matching target field. For nine
 * clickable views it also keeps the view in a field of its own and attaches a
 * DebouncingOnClickListener that forwards to the target's handler method. unbind reverses this by
 * nulling every bound target field, then detaching and dropping those nine listeners. Calls must
 * go bind once, then unbind once, because a second unbind throws.
 */
package com.daldalix.KBG;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class KBGNewActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields get filled. It is kept so unbind can clear them, and unbind sets it to
     * null to mark the bindings as released.
     */
    private KBGNewActivity target;

    /**
     * Each View field in this group holds a view that was given a click listener, so unbind can
     * remove that listener later. Views without listeners are written only into the target and are
     * not kept here.
     */
    private View view7f0a07e5;

    private View view7f0a09d3;

    private View view7f0a09d4;

    private View view7f0a09d5;

    private View view7f0a09d2;

    private View view7f0a118b;

    private View view7f0a07e4;

    private View view7f0a081b;

    private View view7f0a0833;

    /**
     * Binds against the activity's window decor view, so every id is searched across the whole
     * window. The content view must already be set, or the required lookups fail.
     */
    @UiThread
    public KBGNewActivity_ViewBinding(KBGNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup passes a string naming the field and method. ButterKnife uses that string in the
     * exception message when the id is absent or the view has the wrong type.
     */
    @UiThread
    public KBGNewActivity_ViewBinding(final KBGNewActivity target, View source) {
        this.target = target;

        View view;
        // A clickable view is found once, cast into the field, stored and then given a listener.
        // The field, the stored reference and the handler therefore all share one instance.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'ivBack'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view7f0a07e5 = view;
        // The debouncing listener ignores further clicks until it resets, so a fast double tap on
        // back calls ivBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivBack();
            }
        });
        target.tvGameStartIn = Utils.findRequiredViewAsType(source, R.id.tvGameStartIn, "field 'tvGameStartIn'", TextView.class);
        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
        // The answer rows call handlers whose names do not follow one pattern. llAnsOne calls
        // setLlAnsOne, while the other three rows call methods named like their fields.
        view = Utils.findRequiredView(source, R.id.llAnsOne, "field 'llAnsOne' and method 'setLlAnsOne'");
        target.llAnsOne = Utils.castView(view, R.id.llAnsOne, "field 'llAnsOne'", LinearLayout.class);
        view7f0a09d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setLlAnsOne();
            }
        });
        target.tvAnsOne = Utils.findRequiredViewAsType(source, R.id.tvAnsOne, "field 'tvAnsOne'", FincasysTextView.class);
        // Row three is bound before row two. Behaviour is unaffected, because each id is looked up
        // on its own.
        view = Utils.findRequiredView(source, R.id.llAnsThree, "field 'llAnsThree' and method 'llAnsThree'");
        target.llAnsThree = Utils.castView(view, R.id.llAnsThree, "field 'llAnsThree'", LinearLayout.class);
        view7f0a09d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llAnsThree();
            }
        });
        target.tvAnsThree = Utils.findRequiredViewAsType(source, R.id.tvAnsThree, "field 'tvAnsThree'", FincasysTextView.class);
        view = Utils.findRequiredView(source, R.id.llAnsTwo, "field 'llAnsTwo' and method 'llAnsTwo'");
        target.llAnsTwo = Utils.castView(view, R.id.llAnsTwo, "field 'llAnsTwo'", LinearLayout.class);
        view7f0a09d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llAnsTwo();
            }
        });
        target.llData = Utils.findRequiredViewAsType(source, R.id.llData, "field 'llData'", LinearLayout.class);
        target.progressQuestion = Utils.findRequiredViewAsType(source, R.id.progressQuestion, "field 'progressQuestion'", ProgressBar.class);
        target.tvAnsTwo = Utils.findRequiredViewAsType(source, R.id.tvAnsTwo, "field 'tvAnsTwo'", FincasysTextView.class);
        view = Utils.findRequiredView(source, R.id.llAnsFour, "field 'llAnsFour' and method 'llAnsFour'");
        target.llAnsFour = Utils.castView(view, R.id.llAnsFour, "field 'llAnsFour'", LinearLayout.class);
        view7f0a09d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llAnsFour();
            }
        });
        target.llStartTimer = Utils.findRequiredViewAsType(source, R.id.llStartTimer, "field 'llStartTimer'", LinearLayout.class);
        target.tvAnsFour = Utils.findRequiredViewAsType(source, R.id.tvAnsFour, "field 'tvAnsFour'", FincasysTextView.class);
        target.rlTime = Utils.findRequiredViewAsType(source, R.id.rlTime, "field 'rlTime'", RelativeLayout.class);
        // timeSeekBar is cast to CircularSeekBar from this package, so a view of another class
        // under that id fails the cast check.
        target.timeSeekBar = Utils.findRequiredViewAsType(source, R.id.timeSeekBar, "field 'timeSeekBar'", CircularSeekBar.class);
        target.tvSeconds = Utils.findRequiredViewAsType(source, R.id.tvSeconds, "field 'tvSeconds'", TextView.class);
        target.rvPoints = Utils.findRequiredViewAsType(source, R.id.rvPoints, "field 'rvPoints'", RecyclerView.class);
        target.tvQCounter = Utils.findRequiredViewAsType(source, R.id.tvQCounter, "field 'tvQCounter'", TextView.class);
        target.tvGameStartTime = Utils.findRequiredViewAsType(source, R.id.tvGameStartTime, "field 'tvGameStartTime'", TextView.class);
        // Despite the tv prefix, tvFiftyFifty is cast to ImageView, so the layout must hold an
        // ImageView or a subclass at that id.
        view = Utils.findRequiredView(source, R.id.tvFiftyFifty, "field 'tvFiftyFifty' and method 'tvFiftyFifty'");
        target.tvFiftyFifty = Utils.castView(view, R.id.tvFiftyFifty, "field 'tvFiftyFifty'", ImageView.class);
        view7f0a118b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvFiftyFifty();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivAudiencePoll, "field 'ivAudiencePoll' and method 'ivAudiencePoll'");
        target.ivAudiencePoll = Utils.castView(view, R.id.ivAudiencePoll, "field 'ivAudiencePoll'", ImageView.class);
        view7f0a07e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivAudiencePoll();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPhoneFriend, "field 'ivPhoneFriend' and method 'ivPhoneFriend'");
        target.ivPhoneFriend = Utils.castView(view, R.id.ivPhoneFriend, "field 'ivPhoneFriend'", ImageView.class);
        view7f0a081b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivPhoneFriend();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSwapQuestion, "field 'ivSwapQuestion' and method 'ivSwapQuestion'");
        target.ivSwapQuestion = Utils.castView(view, R.id.ivSwapQuestion, "field 'ivSwapQuestion'", ImageView.class);
        view7f0a0833 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivSwapQuestion();
            }
        });
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.tvSecondsTitle = Utils.findRequiredViewAsType(source, R.id.tvSecondsTitle, "field 'tvSecondsTitle'", TextView.class);
        target.iv_user_profile = Utils.findRequiredViewAsType(source, R.id.iv_user_profile, "field 'iv_user_profile'", ImageView.class);
    }

    /**
     * Clears in three steps. It first guards against a second call, then nulls every target field
     * so the activity no longer holds views. Finally it detaches each listener so the views no
     * longer reach the activity through the anonymous listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        KBGNewActivity target = this.target;
        // target doubles as the bound flag. Nulling it first makes any later unbind throw instead
        // of touching view fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvGameStartIn = null;
        target.tvQuestion = null;
        target.llAnsOne = null;
        target.tvAnsOne = null;
        target.llAnsThree = null;
        target.tvAnsThree = null;
        target.llAnsTwo = null;
        target.llData = null;
        target.progressQuestion = null;
        target.tvAnsTwo = null;
        target.llAnsFour = null;
        target.llStartTimer = null;
        target.tvAnsFour = null;
        target.rlTime = null;
        target.timeSeekBar = null;
        target.tvSeconds = null;
        target.rvPoints = null;
        target.tvQCounter = null;
        target.tvGameStartTime = null;
        target.tvFiftyFifty = null;
        target.ivAudiencePoll = null;
        target.ivPhoneFriend = null;
        target.ivSwapQuestion = null;
        target.tvUserName = null;
        target.tvSecondsTitle = null;
        target.iv_user_profile = null;

        // Each listener captured the final target, so setting it to null breaks the link from view
        // to activity. The stored view reference is then dropped as well.
        view7f0a07e5.setOnClickListener(null);
        view7f0a07e5 = null;
        view7f0a09d3.setOnClickListener(null);
        view7f0a09d3 = null;
        view7f0a09d4.setOnClickListener(null);
        view7f0a09d4 = null;
        view7f0a09d5.setOnClickListener(null);
        view7f0a09d5 = null;
        view7f0a09d2.setOnClickListener(null);
        view7f0a09d2 = null;
        view7f0a118b.setOnClickListener(null);
        view7f0a118b = null;
        view7f0a07e4.setOnClickListener(null);
        view7f0a07e4 = null;
        view7f0a081b.setOnClickListener(null);
        view7f0a081b = null;
        view7f0a0833.setOnClickListener(null);
        view7f0a0833 = null;
    }
}
