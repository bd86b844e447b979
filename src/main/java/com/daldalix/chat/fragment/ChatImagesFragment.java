/*
 * Full-screen dialog for captioning and sending picked chat images. Its view is built in code: a
 * pager of the images above a bar with a caption field and a send button. The caption field always
 * edits the caption of the image being shown. Send passes the whole list, captions included, to
 * the hosting group or one-to-one chat screen, then closes.
 */
package com.daldalix.chat.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.daldalix.chat.ChatViewActivity;
import com.daldalix.chat.ChatViewGroupActivity;
import com.daldalix.chat.adaptor.ChatImageHelper;
import com.daldalix.chat.adaptor.MyCustomPagerAdapter;

import java.util.List;

/**
 * Preview of the images picked to send in a chat: swipe through them, give each a caption, then
 * send them all through the chat screen that opened it (group or one-to-one).
 */
public class ChatImagesFragment extends DialogFragment {

    private List<ChatImageHelper> images;
    private boolean isGroup;

    /**
     * Empty constructor for the framework; a fragment made this way has no images and closes
     * itself as soon as its view is created.
     */
    public ChatImagesFragment() {
    }

    public ChatImagesFragment(List<ChatImageHelper> images, boolean isGroup) {
        this.images = images;
        this.isGroup = isGroup;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen black theme with no title bar.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        // With nothing to show, the dialog is closed and an empty layout is returned, because
        // onCreateView must still return a view.
        if (images == null || images.isEmpty()) {
            dismiss();
            return root;
        }

        ViewPager pager = new ViewPager(requireContext());
        // The pager is created in code, so it gets a generated id, which a view needs for its
        // state to be saved and restored.
        pager.setId(View.generateViewId());
        pager.setAdapter(new MyCustomPagerAdapter(requireContext(), images));
        // Weight 1 with height 0 lets the pager take all the height the caption bar leaves.
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bar = new LinearLayout(requireContext());
        bar.setBackgroundColor(Color.WHITE);
        EditText caption = new EditText(requireContext());
        // The field starts with the first image's caption, since the pager opens on page 0.
        caption.setText(images.get(0).getImgeMsg());
        bar.addView(caption, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(requireContext());
        send.setText(android.R.string.ok);
        bar.addView(send);
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Turning the page loads that image's caption into the field.
                caption.setText(images.get(position).getImgeMsg());
            }
        });
        caption.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit is stored on the image now in the pager, so captions follow the page
                // they were typed on.
                images.get(pager.getCurrentItem()).setImgeMsg(s.toString());
            }
        });
        send.setOnClickListener(v -> {
            // The group screen is used only when the group flag is set and that screen is the
            // host; otherwise a one-to-one chat host gets the images. With any other host nothing
            // is sent, but the dialog still closes.
            if (isGroup && getActivity() instanceof ChatViewGroupActivity) {
                ((ChatViewGroupActivity) getActivity()).postImagesToServer(images);
            } else if (getActivity() instanceof ChatViewActivity) {
                ((ChatViewActivity) getActivity()).postImagesToServer(images);
            }
            dismiss();
        });
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The window resizes around the keyboard so the caption bar stays above it.
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }
}
