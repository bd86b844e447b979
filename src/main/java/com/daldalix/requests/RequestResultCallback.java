package com.daldalix.requests;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * One holder type serves several callbacks. kind picks the target for activity results, and
 * refresh ignores it.
 */
public final /* synthetic */ class RequestResultCallback implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;

    public /* synthetic */ RequestResultCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object result) {
        // kind 1 routes the result to EditRequestActivity. Every other value goes to
        // RequestDetailsActivity.
        switch (this.kind) {
            case 1:
                EditRequestActivity.handlePhotoResult((EditRequestActivity) this.target, (ActivityResult) result);
                return;
            default:
                RequestDetailsActivity.reloadAfterEdit((RequestDetailsActivity) this.target, (ActivityResult) result);
                return;
        }
    }

    /**
     * Always forwards to RequestFragment, and target must be one.
     */
    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        RequestFragment.handleRefresh((RequestFragment) this.target);
    }
}
