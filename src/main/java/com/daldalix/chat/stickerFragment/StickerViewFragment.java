/*
 * Shows the stickers of one category in an eight-column grid, where the category is chosen by the
 * type string given at construction. After the layout is inflated and its views bound,
 * onViewCreated reads the type back from the arguments and creates the preference store.
 * initComponent then loads the cached EmojiResponse and hands the matching category's stickers to
 * a ChatStickerAdapter. If no response is cached, the grid is left without an adapter.
 */
package com.daldalix.chat.stickerFragment;

import android.annotation.SuppressLint;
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
import com.daldalix.chat.adaptor.ChatStickerAdapter;
import com.daldalix.networkResponce.EmojiResponse;
import com.daldalix.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("StringFormatInvalid")
public class StickerViewFragment extends Fragment {


    /**
     * Cleared at the start of each load, so a repeated load does not add the same stickers twice.
     */
    private final List<EmojiResponse.EmojiCategory.Emoji> emojiList = new ArrayList<>();
    @BindView(R.id.recyclerViewEmoji)
    RecyclerView recyclerViewEmoji;
    @BindView(R.id.progressEmoji)
    ProgressBar progressEmoji;
    PreferenceManager preferenceManager;
    private String strType;


    /**
     * Leaves strType null when no arguments are set; equalsIgnoreCase(null) is false, so no
     * category matches and the grid stays empty.
     */
    public StickerViewFragment() {

    }

    /**
     * strType is matched case-insensitively against category names. It is kept in the arguments
     * too, so a fragment re-created through the no-argument constructor reads it back.
     */
    public StickerViewFragment(String strType) {
        this.strType = strType;
        Bundle args = new Bundle();
        args.putString("strType", strType);
        setArguments(args);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emoji, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be created before initComponent, which reads the cached response through it.
        preferenceManager = new PreferenceManager(requireActivity());
        if (getArguments() != null) {
            strType = getArguments().getString("strType");
        }
        initComponent();
    }

    private void initComponent() {
        // The cached response is stored under the class's full name, and it is read twice: once to
        // test for null and once to use.
        if (preferenceManager.getObject(EmojiResponse.class.getName(), EmojiResponse.class) != null) {
            EmojiResponse mainEmoji = (EmojiResponse) preferenceManager.getObject(EmojiResponse.class.getName(), EmojiResponse.class);
            emojiList.clear();
            // Only the first category whose name matches strType is copied; if none matches,
            // emojiList stays empty and an empty grid is shown.
            for (int i = 0; i < mainEmoji.getEmojiCategory().size(); i++) {
                if (mainEmoji.getEmojiCategory().get(i).getEmojiCategory().equalsIgnoreCase(strType)) {
                    emojiList.addAll(mainEmoji.getEmojiCategory().get(i).getEmoji());
                    break;
                }
            }
            recyclerViewEmoji.setHasFixedSize(true);
            // Gives a fixed eight items per row.
            recyclerViewEmoji.setLayoutManager(new GridLayoutManager(getActivity(), 8));
            ChatStickerAdapter chatStickerAdapter = new ChatStickerAdapter(getActivity(), emojiList);
            recyclerViewEmoji.setAdapter(chatStickerAdapter);
            // Clicks on stickers are ignored here
            chatStickerAdapter.setOnClickListener((position, type, bool) -> {
            });
        }
    }

}
