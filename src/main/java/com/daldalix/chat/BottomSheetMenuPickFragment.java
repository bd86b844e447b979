/*
 * Shows a dialog anchored to the bottom of the screen that lists five attachment choices (Camera,
 * Images, Document, Location, Contact) in a three-column grid. It passes the tapped position to a
 * BottomMenuInterface supplied by the caller. The view is inflated in onCreateView, then bound and
 * filled in onViewCreated. onStart sizes the window to full width and one third of the screen
 * height. setup may be called any time before an item is tapped, because the item-click lambda
 * reads the callback field only when a tap happens.
 */
package com.daldalix.chat;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowMetrics;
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
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

@SuppressLint({})
public class BottomSheetMenuPickFragment extends DialogFragment {
    public static final String TAG = "FullScreen";
    @BindView(R.id.linearClose)
    LinearLayout linearClose;
    @BindView(R.id.recy_view)
    RecyclerView recy_view;
    private BottomMenuInterface bottomMenuInterface;
    private MenuAdapter menuAdapter;
    private boolean isFromGroupActivity;

    // Binding the fields also attaches the @OnClick listener to linearClose. The lambda set next
    // replaces that listener, and both end in dismissSheet.
    private void initComponent(View view) {
        ButterKnife.bind(this, view);
        linearClose.setOnClickListener(view1 -> dismissSheet());
    }

    private void dismissSheet() {
        dismiss();
    }

    // Click on the close row, as ChatScreenClickListener forwards it.
    public static void onViewClicked(BottomSheetMenuPickFragment fragment, View view) {
        fragment.dismissSheet();
    }

    // The flag goes through the one-argument constructor. The no-argument constructor leaves
    // isFromGroupActivity false.
    public static BottomSheetMenuPickFragment newInstance(boolean isFromGroupActivity) {
        return new BottomSheetMenuPickFragment(isFromGroupActivity);
    }

    public BottomSheetMenuPickFragment() {

    }

    public BottomSheetMenuPickFragment(boolean isFromGroupActivity) {
        this.isFromGroupActivity = isFromGroupActivity;
    }

    @OnClick(R.id.linearClose)
    public void linearClose() {
        dismissSheet();
    }

    @Override
    public void onCancel(@NotNull DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    @NotNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested before the dialog gets its content, so it is done
        // right after creation. requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottomsheet_menupick, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // For example, a window 2400 pixels high gives setLayout(MATCH_PARENT, 800). From API 30
        // the current window bounds are used, and older versions fall back to the default display
        // height. This runs on every onStart, so the size is applied again whenever the fragment
        // restarts.
        Dialog dialog = getDialog();
        int height;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = requireActivity().getSystemService(WindowManager.class).getCurrentWindowMetrics();
            height = windowMetrics.getBounds().height();
        } else {
            Display display = requireActivity().getWindowManager().getDefaultDisplay();
            height = display.getHeight();
        }
        if (dialog != null) {
            // Sheet takes the full width and a third of the screen height
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height / 3);
            Window window = Objects.requireNonNull(getDialog()).getWindow();
            Objects.requireNonNull(window);
            // Pins the one-third-height window to the bottom edge. The transparent background
            // leaves only the inflated layout's own drawing visible.
            window.setGravity(Gravity.BOTTOM);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireNonNull throws NullPointerException here if the fragment is shown without a
        // dialog.
        Objects.requireNonNull(getDialog()).getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        initComponent(view);
        // Five items in three columns fill a row of three and then a row of two. The adapter
        // receives them in this order.
        ArrayList<MenuHelper> menuHelpers = new ArrayList<>();
        menuHelpers.add(new MenuHelper("Camera", R.drawable.ic_chat_camera));
        menuHelpers.add(new MenuHelper("Images", R.drawable.ic_attach_pictures));
        menuHelpers.add(new MenuHelper("Document", R.drawable.ic_attach_documents));
        menuHelpers.add(new MenuHelper("Location", R.drawable.ic_attach_location));
        menuHelpers.add(new MenuHelper("Contact", R.drawable.ic_attach_contact));
        recy_view.setHasFixedSize(true);
        recy_view.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        menuAdapter = new MenuAdapter(getActivity(), menuHelpers);
        recy_view.setAdapter(menuAdapter);
        // With no callback registered, a tap does nothing and the sheet stays open. Otherwise the
        // callback runs first with the position the adapter reports, and the sheet is then
        // dismissed.
        menuAdapter.setUpInterface((menuHelper, position) -> {
            if (bottomMenuInterface != null) {
                bottomMenuInterface.click(position);
                dismiss();
            }
        });

    }

    // Replaces any earlier callback. Passing null makes item taps do nothing.
    public void setup(BottomMenuInterface bottomMenuInterface) {
        this.bottomMenuInterface = bottomMenuInterface;
    }

    public interface BottomMenuInterface {
        void click(int position);
    }
}
