/*
 * Shows an emoji grid and hands the character of a tapped emoji to one receiver, picked by the
 * flags given to the constructor. The five-argument constructor stores the category list and the
 * flags, and onCreateView binds the views. onViewCreated then builds an eight-column grid whose
 * adapter calls onEmojiClicked on each tap. Flags are tested in a fixed order: add-timeline,
 * comment, discussion, group, then the one-to-one fallback. The first three send the character to
 * fragments held in static fields of Delegate; the last two send it to the host activity.
 */
package com.daldalix.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.chat.ChatViewActivity;
import com.daldalix.chat.ChatViewGroupActivity;
import com.daldalix.chat.adaptor.ChatEmojiAdapter;
import com.daldalix.fireChat.FireChatGroupViewActivity;
import com.daldalix.fireChat.FireChatViewActivity;
import com.daldalix.networkResponce.EmojiResponse;
import com.daldalix.utils.Delegate;

import java.util.List;

public class EmojiViewFragment extends Fragment {

    @BindView(R.id.recyclerViewEmoji)
    RecyclerView recyclerViewEmoji;
    @BindView(R.id.progressEmoji)
    ProgressBar progressEmoji;

    /**
     * Handed to the adapter as given; it is held only in this field and not in fragment arguments.
     */
    private List<EmojiResponse.EmojiCategory> emojiCategories;
    private boolean isGroup;
    private boolean isComment;
    private boolean isAddTimeline;
    private boolean isDisscussion;

    /**
     * Leaves the list null and every flag false, so any tap takes the final one-to-one branch.
     */
    public EmojiViewFragment() {
        // Required empty public constructor
    }

    public EmojiViewFragment(List<EmojiResponse.EmojiCategory> emojiCategories, boolean isGroup, boolean isComment, boolean isAddTimeline, boolean isDisscussion) {
        this.emojiCategories = emojiCategories;
        this.isGroup = isGroup;
        this.isComment = isComment;
        this.isAddTimeline = isAddTimeline;
        this.isDisscussion = isDisscussion;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_emoji_view, container, false);
        // Fills the @BindView fields; they stay null until this runs.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView's binding, so recyclerViewEmoji is already set here.
        initComponent();
    }

    private void initComponent() {
        recyclerViewEmoji.setHasFixedSize(true);
        // Eight emojis per row; for example, 20 emojis fill two rows and leave 4 in a third.
        recyclerViewEmoji.setLayoutManager(new GridLayoutManager(getActivity(), 8));
        ChatEmojiAdapter chatEmojiAdapter = new ChatEmojiAdapter(getActivity(), emojiCategories);
        recyclerViewEmoji.setAdapter(chatEmojiAdapter);
        chatEmojiAdapter.setOnClickListener((position, emoji, changed) -> onEmojiClicked(position, emoji, changed));
    }

    private void onEmojiClicked(int position, EmojiResponse.EmojiCategory emoji, Boolean changed) {
        // The first true flag wins, so a fragment built with both isComment and isGroup sends the
        // emoji to the comment sheet, not the group chat.
        if (isAddTimeline) {
            if (Delegate.uploadFeedDialogFragment != null) {
                Delegate.uploadFeedDialogFragment.setEmoji(emoji.getCharacter());
            }
        } else if (isComment) {
            // The comment sheet held in Delegate receives only the character string.
            Delegate.feedCommentSheetFragment.setEmoji(emoji.getCharacter());
        } else if (isDisscussion) {
            if (Delegate.addCommentFragment != null) {
                Delegate.addCommentFragment.setEmoji(emoji.getCharacter());
            }
        } else if (isGroup) {
            // The host activity's own class picks the cast. The emoji always goes to getActivity(),
            // so only the matching group activity class receives it.
            if (getActivity() instanceof FireChatGroupViewActivity) {
                ((FireChatGroupViewActivity) getActivity()).setEmoji(emoji.getCharacter());
            } else if (getActivity() instanceof ChatViewGroupActivity) {
                ((ChatViewGroupActivity) getActivity()).setEmoji(emoji.getCharacter());
            }
        } else {
            // The host activity's own class picks the cast; in any other host the tap does nothing.
            if (getActivity() instanceof ChatViewActivity) {
                ((ChatViewActivity) getActivity()).setEmoji(emoji.getCharacter());
            } else if (getActivity() instanceof FireChatViewActivity) {
                ((FireChatViewActivity) getActivity()).setEmoji(emoji.getCharacter());
            }
        }
    }
}
