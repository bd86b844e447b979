/*
 * Wires each view of one family-member row into the matching field of a
 * FamilyMemberAdapter.FamilyMemberHolder, and later clears those fields. The constructor looks up
 * ten views by resource id under the row's root view and assigns them straight to the holder, so
 * the holder's fields are ready as soon as ButterKnife.bind(holder, view) returns. unbind does the
 * reverse by nulling the same fields, and it may succeed only once per binding.
 */
package com.daldalix.NewProfile;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class FamilyMemberAdapter$FamilyMemberHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound. The constructor sets it and the first unbind resets it to null,
     * which is how a second unbind is detected.
     */
    private FamilyMemberAdapter.FamilyMemberHolder target;

    @UiThread
    public FamilyMemberAdapter$FamilyMemberHolder_ViewBinding(FamilyMemberAdapter.FamilyMemberHolder familyMemberHolder, View view) {
        this.target = familyMemberHolder;
        // findRequiredViewAsType throws an exception that names the quoted field when the id is
        // missing from the row layout or the view is not of the given class. A layout change must
        // therefore keep every id and type listed here.
        familyMemberHolder.familyMemberAdapterIvFamilyMemberProfile = Utils.findRequiredViewAsType(view, R.id.familyMemberAdapterIvFamilyMemberProfile, "field 'familyMemberAdapterIvFamilyMemberProfile'", CircularImageView.class);
        familyMemberHolder.familyMemberAdapterTvFamilyMemberName = Utils.findRequiredViewAsType(view, R.id.familyMemberAdapterTvFamilyMemberName, "field 'familyMemberAdapterTvFamilyMemberName'", FincasysTextView.class);
        familyMemberHolder.familyMemberAdapterTvFamilyMemberRelation = Utils.findRequiredViewAsType(view, R.id.familyMemberAdapterTvFamilyMemberRelation, "field 'familyMemberAdapterTvFamilyMemberRelation'", TextView.class);
        familyMemberHolder.familyMemberAdapterLlBtnEdit = Utils.findRequiredViewAsType(view, R.id.familyMemberAdapterLlBtnEdit, "field 'familyMemberAdapterLlBtnEdit'", LinearLayout.class);
        familyMemberHolder.familyMemberAdapterLlBtnDelete = Utils.findRequiredViewAsType(view, R.id.familyMemberAdapterLlBtnDelete, "field 'familyMemberAdapterLlBtnDelete'", LinearLayout.class);
        familyMemberHolder.familyMemberAdapterLlBtnShare = Utils.findRequiredViewAsType(view, R.id.familyMemberAdapterLlBtnShare, "field 'familyMemberAdapterLlBtnShare'", LinearLayout.class);
        familyMemberHolder.familyMemberAdapterTvFamilyMemberStatus = Utils.findRequiredViewAsType(view, R.id.familyMemberAdapterTvFamilyMemberStatus, "field 'familyMemberAdapterTvFamilyMemberStatus'", TextView.class);
        familyMemberHolder.familyMemberAdapterLin_btn = Utils.findRequiredViewAsType(view, R.id.familyMemberAdapterLin_btn, "field 'familyMemberAdapterLin_btn'", LinearLayout.class);
        familyMemberHolder.rlt_char = Utils.findRequiredViewAsType(view, R.id.rlt_char, "field 'rlt_char'", RelativeLayout.class);
        familyMemberHolder.txtChar = Utils.findRequiredViewAsType(view, R.id.txtChar, "field 'txtChar'", FincasysTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FamilyMemberAdapter.FamilyMemberHolder familyMemberHolder = this.target;
        if (familyMemberHolder != null) {
            // Clearing target before the fields means any later call sees null and reaches the
            // exception below, instead of silently nulling the fields again.
            this.target = null;
            familyMemberHolder.familyMemberAdapterIvFamilyMemberProfile = null;
            familyMemberHolder.familyMemberAdapterTvFamilyMemberName = null;
            familyMemberHolder.familyMemberAdapterTvFamilyMemberRelation = null;
            familyMemberHolder.familyMemberAdapterLlBtnEdit = null;
            familyMemberHolder.familyMemberAdapterLlBtnDelete = null;
            familyMemberHolder.familyMemberAdapterLlBtnShare = null;
            familyMemberHolder.familyMemberAdapterTvFamilyMemberStatus = null;
            familyMemberHolder.familyMemberAdapterLin_btn = null;
            familyMemberHolder.rlt_char = null;
            familyMemberHolder.txtChar = null;
            return;
        }
        // Reached only when unbind runs a second time on the same binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
