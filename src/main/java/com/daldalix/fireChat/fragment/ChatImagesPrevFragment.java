/*
 * Full-screen dialog that pages through picked chat pictures, keeps a caption on each, and hands
 * the whole list to the hosting chat screen. The pictures arrive through the arguments bundle.
 * Paging updates the counter and the caption field, and each edit to the field is written into the
 * picture at the pager's current item. Posting calls postImagesToServer on whichever of the two
 * chat activity types hosts it, then closes.
 */
package com.daldalix.fireChat.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.chat.adaptor.ChatImageHelper;
import com.daldalix.chat.adaptor.MyCustomPagerAdapter;
import com.daldalix.fireChat.FireChatGroupViewActivity;
import com.daldalix.fireChat.FireChatViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Preview of the pictures picked in a Firestore chat: swipe through them, give each a caption, then post
 * them all through the chat screen that opened it.
 */
public class ChatImagesPrevFragment extends DialogFragment {

    ViewPager viewPager;
    TextView tv_count;
    EditText et_msg_chat;
    private List<ChatImageHelper> images = new ArrayList<>();

    /**
     * Takes an ArrayList because putSerializable needs a Serializable type.
     */
    public static ChatImagesPrevFragment newInstance(ArrayList<ChatImageHelper> images) {
        ChatImagesPrevFragment fragment = new ChatImagesPrevFragment();
        Bundle args = new Bundle();
        args.putSerializable("images", images);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Without the argument the list stays empty, and onCreateView then closes the dialog.
        if (getArguments() != null && getArguments().getSerializable("images") != null) {
            images = (List<ChatImageHelper>) getArguments().getSerializable("images");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_images_prev, container, false);
        ButterKnife.bind(this, view);
        // An empty list closes at once and skips setup, so showPage never indexes into an empty
        // list.
        if (images.isEmpty()) {
            dismiss();
            return view;
        }
        viewPager.setAdapter(new MyCustomPagerAdapter(requireContext(), images));
        // Fills the counter and caption for the first picture before any swipe.
        showPage(0);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        et_msg_chat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also fires when showPage sets the caption, since setText triggers the watcher;
                // the text goes to whichever picture the pager reports as current.
                images.get(viewPager.getCurrentItem()).setImgeMsg(s.toString());
            }
        });
        return view;
    }

    /** Shows "2/3" for the second of three pictures, and that picture's caption. */
    private void showPage(int position) {
        tv_count.setText((position + 1) + "/" + images.size());
        // A null caption shows as an empty field.
        et_msg_chat.setText(images.get(position).getImgeMsg());
    }

    public void ivBack() {
        dismiss();
    }

    public void tv_post() {
        // If the host is neither chat screen, nothing is posted, yet the dialog still closes.
        if (getActivity() instanceof FireChatGroupViewActivity) {
            ((FireChatGroupViewActivity) getActivity()).postImagesToServer(images);
        } else if (getActivity() instanceof FireChatViewActivity) {
            ((FireChatViewActivity) getActivity()).postImagesToServer(images);
        }
        dismiss();
    }
}
