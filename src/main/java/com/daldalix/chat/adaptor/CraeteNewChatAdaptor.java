package com.daldalix.chat.adaptor;

import android.content.Context;

import com.daldalix.adapter.SearchMemberAdapter;
import com.daldalix.networkResponce.MemberListResponse;

import java.util.List;

/**
 * The member rows of the new-message list: the same rows, taps and updates as the member
 * search list.
 */
public class CraeteNewChatAdaptor extends SearchMemberAdapter {

    public CraeteNewChatAdaptor(Context context, List<MemberListResponse.Member> members) {
        super(context, members);
    }
}
