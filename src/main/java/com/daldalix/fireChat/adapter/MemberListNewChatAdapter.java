package com.daldalix.fireChat.adapter;

import android.content.Context;

import com.daldalix.adapter.SearchMemberAdapter;
import com.daldalix.networkResponce.MemberListResponse;

import java.util.List;

/**
 * The member rows of the start-a-chat pages: the same rows, taps and updates as the member
 * search list.
 */
public class MemberListNewChatAdapter extends SearchMemberAdapter {

    public MemberListNewChatAdapter(Context context, List<MemberListResponse.Member> members) {
        super(context, members);
    }
}
