package com.daldalix.requests;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * One holder type serves several callbacks. classId picks the target for activity results, and
 * refresh ignores it.
 */
public final /* synthetic */ class AddRequest$$ExternalSyntheticLambda2 implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {
    public final /* synthetic */ int classId;
    public final /* synthetic */ Object target;

    public /* synthetic */ AddRequest$$ExternalSyntheticLambda2(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        // classId 1 routes the result to EditRequestActivity. Every other value goes to
        // RequestDetailsActivity.
        switch (this.classId) {
            case 1:
                EditRequestActivity.$r8$lambda$Cnc5Fz8uescKMOtS7KemmiypUlY((EditRequestActivity) this.target, (ActivityResult) obj);
                return;
            default:
                RequestDetailsActivity.$r8$lambda$GitNYFdvo_6_EenKrHzn8xJAPys((RequestDetailsActivity) this.target, (ActivityResult) obj);
                return;
        }
    }

    /**
     * Always forwards to RequestFragment, and target must be one.
     */
    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        RequestFragment.$r8$lambda$4JpcTVLifvTu3sjjACoBpePQ2II((RequestFragment) this.target);
    }
}
