/*
 * Handles a network reply on the UI thread, choosing by kind among three screens. Kinds 1 and 2
 * decrypt encData with GzipUtils, parse it with Gson, and update the add-review sheet or the
 * points screen through that fragment's fields, reached via the subscriber. Any other kind passes
 * encData unchanged to the advertisement dialog. The constructor only stores its arguments, so
 * decrypting, parsing and their failures all happen when run executes. The fragment's tools, click
 * and binding must already be set, since run uses them without checks.
 */
package com.daldalix.property.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.property.adapter.InquiriesCredaiAdapter;
import com.daldalix.property.adapter.PointsViewPropertyAdapter;
import com.daldalix.property.adapter.TransactionCredaiAdapter;
import com.daldalix.property.response.PropertyPointsResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

// Shared UI-thread response handler; kind selects which caller's response is handled.
public final class PropertyReplyRunnable implements Runnable {
    /**
     * 1 expects a AddReviewSubscriber target and 2 a PropertyPointsSubscriber. Any other
     * value expects a PropertyAdvertismentDailogFragment. A mismatched target fails the cast.
     */
    public final int kind;
    /**
     * A subscriber for kinds 1 and 2, the dialog otherwise; Object because the three targets share
     * no type here.
     */
    public final Object target;
    /**
     * Encrypted reply text for kinds 1 and 2; for other kinds it is handed on as-is.
     */
    public final String encData;

    /**
     * encData is the raw response; decrypting and parsing happen in run.
     */
    public PropertyReplyRunnable(Object target, String encData, int kind) {
        this.kind = kind;
        this.target = target;
        this.encData = encData;
    }

    @Override
    public final void run() {
        // Each case ends in return, which leaves the switch in place of break.
        switch (kind) {
            case 1: {
                // Loading stops before the status check. Success toasts, fires click and
                // dismisses; failure only shows the server message.
                PropertyAddReviewsFragment fragment = ((AddReviewSubscriber) target).fragment;
                try {
                    // Decrypt comes before parse; if either throws, stopLoading runs in the catch
                    // instead of the next line.
                    CommonResponse response = new Gson().fromJson(GzipUtils.decrypt(encData), CommonResponse.class);
                    fragment.tools.stopLoading();
                    // A null response or status throws here and lands in the catch, which stops
                    // the loader but shows no toast. For example, status "200" leads to the
                    // success toast, then click, then dismiss.
                    if (response.getStatus().equalsIgnoreCase("200")) {
                        Tools.toast(fragment.getContext(), response.getMessage(), VariableBag.SUCCESS);
                        // The sheet's callback runs before dismiss.
                        fragment.click.click();
                        fragment.dismiss();
                    } else {
                        Tools.toast(fragment.getContext(), response.getMessage(), VariableBag.ERROR);
                    }
                    return;
                } catch (Exception e) {
                    // Decrypt or parse errors stop the loading indicator and are logged.
                    fragment.tools.stopLoading();
                    // The failure is only logged, so the sheet stays open with no message.
                    e.printStackTrace();
                    return;
                }
            }
            case 2: {
                // The cast sits before try, so a wrong target type throws ClassCastException
                // outside the catch; the same holds for kind 1.
                PropertyPointsFragment fragment = ((PropertyPointsSubscriber) target).fragment;
                try {
                    // Same decrypt-then-parse path as kind 1, into PropertyPointsResponse.
                    PropertyPointsResponse response = new Gson().fromJson(GzipUtils.decrypt(encData), PropertyPointsResponse.class);
                    // Success is compared against VariableBag.SUCCESS_CODE rather than a literal.
                    if (response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                        // Both status branches hide the shimmer and show the content panel, so the
                        // placeholder always gives way once a reply parses.
                        fragment.binding.shimmerPropertyPoints.setVisibility(View.GONE);
                        fragment.binding.lnPointsDataShow.setVisibility(View.VISIBLE);
                        fragment.binding.txtAvailablePoints.setText(response.getAvailableCreditPoints());
                        // Each of the three lists gets its own fresh adapter and
                        // LinearLayoutManager; an empty list shows its no-data view instead. The
                        // lists must be non-null.
                        if (!response.getTransactions().isEmpty()) {
                            fragment.binding.lnTransactionNoData.setVisibility(View.GONE);
                            fragment.binding.rvTransaction.setVisibility(View.VISIBLE);
                            // Each reply builds a new adapter and layout manager, so a repeated
                            // call rebuilds the list rather than updating the old adapter.
                            fragment.transactionCredaiAdapter = new TransactionCredaiAdapter(fragment.getActivity(), response.getTransactions(), false, "");
                            LinearLayoutManager manager = new LinearLayoutManager(fragment.getActivity());
                            fragment.binding.rvTransaction.setLayoutManager(manager);
                            fragment.binding.rvTransaction.setAdapter(fragment.transactionCredaiAdapter);
                        } else {
                            fragment.binding.lnTransactionNoData.setVisibility(View.VISIBLE);
                            fragment.binding.rvTransaction.setVisibility(View.GONE);
                        }
                        // isEmpty on a null list would throw, which reaches the catch below.
                        if (!response.getInquiry().isEmpty()) {
                            fragment.binding.lnInquiryNoData.setVisibility(View.GONE);
                            fragment.binding.rvInquiries.setVisibility(View.VISIBLE);
                            fragment.inquiriesCredaiAdapter = new InquiriesCredaiAdapter(fragment.getActivity(), response.getInquiry(), false);
                            LinearLayoutManager manager = new LinearLayoutManager(fragment.getActivity());
                            fragment.binding.rvInquiries.setLayoutManager(manager);
                            fragment.binding.rvInquiries.setAdapter(fragment.inquiriesCredaiAdapter);
                        } else {
                            fragment.binding.lnInquiryNoData.setVisibility(View.VISIBLE);
                            fragment.binding.rvInquiries.setVisibility(View.GONE);
                        }
                        if (!response.getProperty().isEmpty()) {
                            fragment.binding.lnPropertyNoData.setVisibility(View.GONE);
                            fragment.binding.rvProperties.setVisibility(View.VISIBLE);
                            fragment.pointsViewPropertyAdapter = new PointsViewPropertyAdapter(fragment.getActivity(), response.getProperty(), Boolean.FALSE);
                            LinearLayoutManager manager = new LinearLayoutManager(fragment.getActivity());
                            fragment.binding.rvProperties.setLayoutManager(manager);
                            fragment.binding.rvProperties.setAdapter(fragment.pointsViewPropertyAdapter);
                        } else {
                            fragment.binding.lnPropertyNoData.setVisibility(View.VISIBLE);
                            fragment.binding.rvProperties.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-success status still leaves the shimmer and shows all three
                        // no-data panels.
                        fragment.binding.shimmerPropertyPoints.setVisibility(View.GONE);
                        fragment.binding.lnPointsDataShow.setVisibility(View.VISIBLE);
                        fragment.binding.lnTransactionNoData.setVisibility(View.VISIBLE);
                        fragment.binding.rvTransaction.setVisibility(View.GONE);
                        fragment.binding.lnInquiryNoData.setVisibility(View.VISIBLE);
                        fragment.binding.rvInquiries.setVisibility(View.GONE);
                        fragment.binding.lnPropertyNoData.setVisibility(View.VISIBLE);
                        fragment.binding.rvProperties.setVisibility(View.GONE);
                    }
                    return;
                } catch (Exception e) {
                    // Unlike kind 1, a decrypt or parse failure here is rethrown wrapped in
                    // RuntimeException and leaves run.
                    throw new RuntimeException(e);
                }
            }
            // Unknown kind values are passed to the advertisement dialog's handler with the raw
            // encData.
            default:
                ((PropertyAdvertismentDailogFragment) target).loadAndShareBitmap(encData);
                // No parsing happens for this kind; the dialog receives the raw string.
                return;
        }
    }
}
