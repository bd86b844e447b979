/*
 * Shows a bottom-anchored attachment menu dialog and reports the tapped menu position to a
 * callback. The creation flags are stored as arguments and read back in onCreate. onViewCreated
 * binds the views, builds the menu items from the gatekeeper flag and wires the grid adapter to
 * the callback given through setup. onActivityCreated sets the window animation style, and onStart
 * sizes the window to full width and a third of the display height, pinned to the bottom.
 */
package com.daldalix.fireChat.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalix.R;
import com.daldalix.chat.adaptor.MenuAdapter;
import com.daldalix.chat.helper.MenuHelper;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class AttachmentPickFragment extends DialogFragment {

    /**
     * Set through setup. While it is null, menu taps are ignored and the dialog stays open.
     */
    private BottomMenuInterface bottomMenuInterface;

    public final static String TAG = "FullScreen";
    @BindView(R.id.linearClose)
    LinearLayout linearClose;
    @BindView(R.id.recy_view)
    RecyclerView recy_view;

    private MenuAdapter menuAdapter;
    private boolean isFromGroupActivity;
    private boolean isGatekeeper;

    /**
     * The flags are kept in the arguments too, so a dialog the framework re-creates through the
     * no-arg constructor reads them back in onCreate.
     */
    public AttachmentPickFragment(boolean isFromGroupActivity, boolean isGatekeeper) {
        this.isFromGroupActivity = isFromGroupActivity;
        this.isGatekeeper = isGatekeeper;
        Bundle args = new Bundle();
        args.putBoolean("isFromGroupActivity", isFromGroupActivity);
        args.putBoolean("isGatekeeper", isGatekeeper);
        setArguments(args);
    }

    public AttachmentPickFragment(){}

    private void initComponent(View view) {

        // Binding has to come before the listener below because it is what assigns linearClose. It
        // runs from onViewCreated, once the inflated view exists.
        ButterKnife.bind(this, view);
        linearClose.setOnClickListener(view1 -> {
            dismiss();
        });
    }

    public static AttachmentPickFragment newInstance(boolean isFromGroupActivity, boolean isGatekeeper) {

        return new AttachmentPickFragment(isFromGroupActivity, isGatekeeper);
    }

    @OnClick(R.id.linearClose)
    public void linearClose() {
        dismiss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // The animation style is set here because this runs before onStart, where a DialogFragment
        // shows its dialog, so the first appearance already uses it.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCancel(@NotNull DialogInterface dialog) {

        super.onCancel(dialog);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isFromGroupActivity = getArguments().getBoolean("isFromGroupActivity");
            isGatekeeper = getArguments().getBoolean("isGatekeeper");
        }
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature has to be requested before any content is set, which is why this
        // happens right after the dialog is built and before onCreateView's layout is attached.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_bottomsheet_menupick, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // The height comes from the whole display. For example, a display 1920 pixels tall gives a
        // dialog 640 pixels tall, and integer division drops any remainder.
        int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height / 3);

            getDialog().getWindow().setGravity(Gravity.BOTTOM);
            // A transparent window background lets the layout's own background and shape show
            // instead of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        initComponent(view);
        ArrayList<MenuHelper> items = new ArrayList<>();

        // Gatekeepers get only the image entry, so position 0 is always Images. Otherwise
        // positions 0 to 3 are Images, Document, Location and Contact, and the three-column grid
        // wraps these four into two rows.
        if (isGatekeeper) {
            items.add(new MenuHelper("Images", R.drawable.gallaery));
        } else {
            items.add(new MenuHelper("Images", R.drawable.gallaery));
            items.add(new MenuHelper("Document", R.drawable.document));
            items.add(new MenuHelper("Location", R.drawable.location));
            items.add(new MenuHelper("Contact", R.drawable.contact));
        }


        recy_view.setHasFixedSize(true);
        recy_view.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        menuAdapter = new MenuAdapter(getActivity(), items);
        recy_view.setAdapter(menuAdapter);
        // Only the position reaches the callback, so the receiver has to map it using the ordering
        // above. The dialog closes right after reporting.
        menuAdapter.setUpInterface((item, position) -> {
            if (bottomMenuInterface != null) {

                bottomMenuInterface.click(position);
                dismiss();
            }
        });

    }


    /**
     * The callback lives in a field, not in the arguments, so a dialog the framework re-creates
     * has none until setup is called again.
     */
    public void setup(BottomMenuInterface bottomMenuInterface) {
        this.bottomMenuInterface = bottomMenuInterface;
    }

    public interface BottomMenuInterface {
        void click(int position);
    }
}
