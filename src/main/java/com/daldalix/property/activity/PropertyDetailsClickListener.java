/*
 * Handles two kinds of callbacks, chosen by the kind and owner given at construction. As a
 * PlanFilterFragment.ClickOk it hands a chosen start and end date to one of three list activities.
 * As a scroll listener it forwards scroll positions from a PropertyDetailsActivity to
 * handleInterestScroll. Owner and payload are cast to the types each kind expects, so they must be
 * created together.
 */
package com.daldalix.property.activity;

import androidx.core.widget.NestedScrollView;

import com.daldalix.property.fragment.PlanFilterFragment;
import com.daldalix.property.response.PropertyDetailsResponse;

public final class PropertyDetailsClickListener implements PlanFilterFragment.ClickOk, NestedScrollView.OnScrollChangeListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public PropertyDetailsClickListener(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override // com.daldalix.property.fragment.PlanFilterFragment.ClickOk
    public final void click(String start_date, String end_date) {
        // Kind 1 stores the dates in the inquiries activity and reloads it. Kind 2 passes the
        // fragment payload and the dates to applyFilter. Any other kind treats owner as the
        // transactions activity and dismisses the fragment payload before reloading.
        switch (this.kind) {
            case 1:
                PropertyAllInquiriesActivity inquiriesActivity = (PropertyAllInquiriesActivity) this.owner;
                inquiriesActivity.start_date = start_date;
                inquiriesActivity.end_date = end_date;
                inquiriesActivity.getInquiryDetails();
                return;
            case 2:
                ((PointsViewAllPropertyActivity) this.owner).applyFilter((PlanFilterFragment) this.payload, start_date, end_date);
                return;
            default:
                PropertyAllTransactionActivity transactionActivity = (PropertyAllTransactionActivity) this.owner;
                transactionActivity.start_date = start_date;
                transactionActivity.end_date = end_date;
                ((PlanFilterFragment) this.payload).dismiss();
                transactionActivity.getTransactionDetails();
                return;
        }
    }

    @Override // androidx.core.widget.NestedScrollView.OnScrollChangeListener
    public final void onScrollChange(NestedScrollView nestedScrollView, int i, int i2, int i3, int i4) {
        ((PropertyDetailsActivity) this.owner).handleInterestScroll((PropertyDetailsResponse) this.payload, nestedScrollView, i, i2, i3, i4);
    }
}
