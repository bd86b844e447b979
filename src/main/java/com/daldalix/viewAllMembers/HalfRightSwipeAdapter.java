package com.daldalix.viewAllMembers;

import android.content.Context;

import com.daldalix.networkResponce.MemberResponse;

import java.util.List;

/** The unit rows of the all-members screen: the same rows and actions as the member list's. */
public class HalfRightSwipeAdapter extends com.daldalix.memberProfile.adapter.HalfRightSwipeAdapter {

    public HalfRightSwipeAdapter(List<MemberResponse.Unit> units, String floorName, String blockName, Context context) {
        super(units, floorName, blockName, context);
    }
}
