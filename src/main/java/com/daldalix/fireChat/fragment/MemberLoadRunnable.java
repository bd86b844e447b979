/*
 * Applies one raw member-list response to a chat-start fragment on the main thread. The fragment's
 * network subscriber builds it and posts it with runOnUiThread. run() turns the text into a
 * MemberListResponse and writes the owner's memberList, newChatAdaptor and views directly, so the
 * owner must already have its views bound and a LinearLayoutManager set. The resident branch also
 * stores the parsed response in preferences under "memberListchatResponce", which
 * StartChatWithResidentFragment reads as its cache on the next view creation. The two branches are
 * otherwise the same.
 */
package com.daldalix.fireChat.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.daldalix.fireChat.adapter.MemberListNewChatAdapter;
import com.daldalix.networkResponce.MemberListResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

/**
 * Runs on the main thread with one raw member-list response. It decodes the response, parses it
 * and fills the owner's list. The owner is cast by kind, so a wrong pairing throws
 * ClassCastException.
 */
public final class MemberLoadRunnable implements Runnable {
    // 0 loads into a StartChatWithResidentFragment, anything else into a StartChatWithGatekeeperFragment
    public final int kind;
    /**
     * Typed as Object so one runnable class serves both fragments; run() casts it according to
     * kind.
     */
    public final Object owner;
    public final String responseText;

    public MemberLoadRunnable(Object owner, String responseText, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.responseText = responseText;
    }

    @Override
    public final void run() {
        // Each case ends in a return on every path, so the resident case never falls into the
        // default branch.
        switch (this.kind) {
            case 0:
                StartChatWithResidentFragment startChatWithResidentFragment = (StartChatWithResidentFragment) this.owner;
                // Stays 0 when the RecyclerView has no layout manager, so the later scroll then
                // targets the top of the list.
                int residentPosition = 0;
                try {
                    // GzipUtils.decrypt turns the raw text into the JSON that Gson maps onto
                    // MemberListResponse; a failure here or in parsing jumps to the outer catch.
                    MemberListResponse memberListResponse = new Gson().fromJson(GzipUtils.decrypt(this.responseText), MemberListResponse.class);
                    // Caching happens before the status check, so a non-success response is stored
                    // too; the fragment's cache reader only accepts entries with success status
                    // and at least one member.
                    startChatWithResidentFragment.preferenceManager.setObject("memberListchatResponce", memberListResponse);
                    if (memberListResponse.getStatus().equals(VariableBag.SUCCESS_CODE)) {
                        startChatWithResidentFragment.memberList = memberListResponse;
                        startChatWithResidentFragment.progress_bar.setVisibility(View.GONE);
                        startChatWithResidentFragment.recyclerview.setVisibility(View.VISIBLE);
                        startChatWithResidentFragment.tv_no_data.setVisibility(View.GONE);
                        // The first visible position is read before the adapter gets new data, so
                        // the list can be put back where the user left it after the refresh.
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) startChatWithResidentFragment.recyclerview.getLayoutManager();
                        if (linearLayoutManager != null) {
                            residentPosition = linearLayoutManager.findFirstVisibleItemPosition();
                            Tools.log("@@", "initView: pos " + residentPosition);
                        }
                        // Reuses the adapter the cache path may already have attached; a new
                        // adapter is created and attached only on the first list.
                        MemberListNewChatAdapter memberListNewChatAdapter = startChatWithResidentFragment.newChatAdaptor;
                        if (memberListNewChatAdapter != null) {
                            memberListNewChatAdapter.upDateData(memberListResponse.getMember());
                        } else {
                            startChatWithResidentFragment.newChatAdaptor = new MemberListNewChatAdapter(startChatWithResidentFragment.requireActivity(), memberListResponse.getMember());
                            startChatWithResidentFragment.recyclerview.setAdapter(startChatWithResidentFragment.newChatAdaptor);
                        }
                        // Must follow adapter creation, because setUpInterface does nothing while
                        // newChatAdaptor is null.
                        startChatWithResidentFragment.setUpInterface();
                        try {
                            // Scrolls only if the new list is long enough; for example, a saved
                            // position of 12 with 8 new members gives 8 > 12 false, so no scroll
                            // happens.
                            if (memberListResponse.getMember().size() > residentPosition) {
                                Tools.log("@@", "initView: scroll " + residentPosition);
                                startChatWithResidentFragment.recyclerview.scrollToPosition(residentPosition);
                                return;
                            }
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            Tools.log("@@", "initView: " + e.getMessage());
                            return;
                        }
                    } else {
                        // A parsed response with a non-success status hides the list and shows the
                        // server's message as a toast.
                        startChatWithResidentFragment.progress_bar.setVisibility(View.GONE);
                        startChatWithResidentFragment.recyclerview.setVisibility(View.GONE);
                        startChatWithResidentFragment.tv_no_data.setVisibility(View.VISIBLE);
                        Tools.toast(startChatWithResidentFragment.requireActivity(), memberListResponse.getMessage(), 0);
                        return;
                    }
                } catch (Exception e2) {
                    // Decode or parse failures, or a null status, are logged and shown as no data
                    // while the fragment is still attached.
                    e2.printStackTrace();
                    Tools.log("@@", "initView: " + e2.getMessage());
                    if (startChatWithResidentFragment.isAdded()) {
                        startChatWithResidentFragment.progress_bar.setVisibility(View.GONE);
                        startChatWithResidentFragment.recyclerview.setVisibility(View.GONE);
                        startChatWithResidentFragment.tv_no_data.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            // Any kind other than 0 lands here.
            default:
                // Mirrors the resident branch, but it does not write the response to preferences.
                StartChatWithGatekeeperFragment startChatWithGatekeeperFragment = (StartChatWithGatekeeperFragment) this.owner;
                // Defaults to 0 for the same reason as residentPosition.
                int gatekeeperPosition = 0;
                try {
                    MemberListResponse memberListResponse2 = new Gson().fromJson(GzipUtils.decrypt(this.responseText), MemberListResponse.class);
                    if (memberListResponse2.getStatus().equals(VariableBag.SUCCESS_CODE)) {
                        startChatWithGatekeeperFragment.memberList = memberListResponse2;
                        startChatWithGatekeeperFragment.progress_bar.setVisibility(View.GONE);
                        startChatWithGatekeeperFragment.recyclerview.setVisibility(View.VISIBLE);
                        startChatWithGatekeeperFragment.tv_no_data.setVisibility(View.GONE);
                        LinearLayoutManager linearLayoutManager2 = (LinearLayoutManager) startChatWithGatekeeperFragment.recyclerview.getLayoutManager();
                        if (linearLayoutManager2 != null) {
                            gatekeeperPosition = linearLayoutManager2.findFirstVisibleItemPosition();
                            Tools.log("@@", "initView: pos " + gatekeeperPosition);
                        }
                        MemberListNewChatAdapter memberListNewChatAdapter2 = startChatWithGatekeeperFragment.newChatAdaptor;
                        if (memberListNewChatAdapter2 != null) {
                            memberListNewChatAdapter2.upDateData(memberListResponse2.getMember());
                        } else {
                            startChatWithGatekeeperFragment.newChatAdaptor = new MemberListNewChatAdapter(startChatWithGatekeeperFragment.requireActivity(), memberListResponse2.getMember());
                            startChatWithGatekeeperFragment.recyclerview.setAdapter(startChatWithGatekeeperFragment.newChatAdaptor);
                        }
                        startChatWithGatekeeperFragment.setUpInterface();
                        try {
                            // Same bound check as the resident branch: the saved position must be
                            // an index inside the new member list.
                            if (memberListResponse2.getMember().size() > gatekeeperPosition) {
                                Tools.log("@@", "initView: scroll " + gatekeeperPosition);
                                startChatWithGatekeeperFragment.recyclerview.scrollToPosition(gatekeeperPosition);
                                return;
                            }
                            return;
                        } catch (Exception e3) {
                            e3.printStackTrace();
                            Tools.log("@@", "initView: " + e3.getMessage());
                            return;
                        }
                    } else {
                        startChatWithGatekeeperFragment.progress_bar.setVisibility(View.GONE);
                        startChatWithGatekeeperFragment.recyclerview.setVisibility(View.GONE);
                        startChatWithGatekeeperFragment.tv_no_data.setVisibility(View.VISIBLE);
                        Tools.toast(startChatWithGatekeeperFragment.requireActivity(), memberListResponse2.getMessage(), 0);
                        return;
                    }
                } catch (Exception e4) {
                    // Same handling as the resident branch: views are touched only while the
                    // fragment is still added.
                    e4.printStackTrace();
                    Tools.log("@@", "initView: " + e4.getMessage());
                    if (startChatWithGatekeeperFragment.isAdded()) {
                        startChatWithGatekeeperFragment.progress_bar.setVisibility(View.GONE);
                        startChatWithGatekeeperFragment.recyclerview.setVisibility(View.GONE);
                        startChatWithGatekeeperFragment.tv_no_data.setVisibility(View.VISIBLE);
                    }
                    return;
                }
        }
    }
}
