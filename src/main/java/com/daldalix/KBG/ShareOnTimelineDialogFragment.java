/*
 * Shows a full-screen dialog card with a game's name, category and sponsor and a winner's name,
 * unit, points, date and picture, and lets the user post that card to the timeline as an image. A
 * tap on share asks for storage permission, draws lin_View into a bitmap and writes it to a JPEG
 * file. If that works, it asks for permission again, then opens NewsFeedActivity with the file's
 * Uri and finishes the host activity. resultBitmap and imagePath carry each step's result to the
 * next. Views are bound in onCreateView and filled in onViewCreated.
 */
package com.daldalix.KBG;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.daldalix.utils.DialogWindows;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalix.utils.CommonSteps;
import com.daldalix.R;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.networkResponce.KBGGameListResponse;
import com.daldalix.networkResponce.KBGGameResultHistoryResponse;
import com.daldalix.timeline.NewsFeedActivity;
import com.daldalix.utils.Tools;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Objects;

public class ShareOnTimelineDialogFragment extends DialogFragment {
    /**
     * Written by saveBitmap and read by shareIt when it builds the intent.
     */
    private File imagePath;
    @BindView(R.id.cir_user_profile)
    ImageView cir_user_profile;
    @BindView(R.id.ivSponsorImage)
    ImageView ivSponsorImage;
    @BindView(R.id.iv_crown)
    ImageView iv_crown;
    @BindView(R.id.lin_View)
    LinearLayout lin_View;
    @BindView(R.id.lin_sponcer_name)
    LinearLayout lin_sponcer_name;
    /**
     * Left null when the capture or the save fails, which stops fab_share from calling shareIt.
     */
    private Bitmap resultBitmap;
    @BindView(R.id.tvGameCategory)
    TextView tvGameCategory;
    @BindView(R.id.tvGameDate)
    TextView tvGameDate;
    @BindView(R.id.tvGameName)
    TextView tvGameName;
    @BindView(R.id.tvKBGPoints)
    TextView tvKBGPoints;
    @BindView(R.id.tvSponsorName)
    TextView tvSponsorName;
    @BindView(R.id.tvUnitName)
    TextView tvUnitName;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    /**
     * Either value may be null, and the no-argument constructor leaves both null; onViewCreated
     * then leaves that part of the card as the layout defines it.
     */
    private KBGGameListResponse.Game game;
    private KBGGameResultHistoryResponse.WinnerUser winnerUser;

    /**
     * The two values are kept only in fields, not in the arguments Bundle, so an instance the
     * system rebuilds through the no-argument constructor has neither.
     */
    public ShareOnTimelineDialogFragment(KBGGameListResponse.Game game, KBGGameResultHistoryResponse.WinnerUser winnerUser) {
        this.game = game;
        this.winnerUser = winnerUser;
    }

    private void shareIt() {
        Permissions.check(getActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, getString(R.string.storege_per), null, new PermissionHandler() {
            public final void onGranted() {
                // Runs only after the permission check reports a grant; the feed activity gets a
                // share flag, the image Uri and empty text.
                Intent intent = new Intent(ShareOnTimelineDialogFragment.this.getActivity(), NewsFeedActivity.class);
                intent.putExtra("is_share_timeline", true);
                intent.putExtra("uri", Uri.fromFile(imagePath));
                intent.putExtra("text", "");
                ShareOnTimelineDialogFragment.this.startActivity(intent);
                // Finishes the host activity as well, so returning from the feed does not bring
                // back this dialog's screen.
                ShareOnTimelineDialogFragment.this.getActivity().finish();
            }
        });
    }

    private void shareResult(LinearLayout linearLayout) {
        // Cleared first so that a failed capture or save leaves it null for the check in
        // fab_share.
        resultBitmap = null;
        linearLayout.setDrawingCacheEnabled(true);
        linearLayout.buildDrawingCache();
        // getDrawingCache can return null, for example for a view with no size; saveBitmap then
        // throws on compress, catches it and keeps resultBitmap null.
        resultBitmap = linearLayout.getDrawingCache();
        CommonSteps.allowFileUriSharing();
        saveBitmap(resultBitmap);
    }

    @OnClick({R.id.fab_back})
    public void clickBack() {
        dismiss();
    }

    @OnClick({R.id.fab_share})
    public void fab_share() {
        Permissions.check(getActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, getString(R.string.storege_per), null, new PermissionHandler() {
            public final void onGranted() {
                CommonSteps.allowFileUriSharing();
                shareResult(lin_View);
                // This is non-null only if saveBitmap finished without an exception, since its
                // catch block clears it.
                if (resultBitmap != null) {
                    shareIt();
                }
            }
        });
    }

    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Fails at once with a NullPointerException if the dialog has no window, before
        // requestFeature is called on it.
        Objects.requireNonNull(dialog.getWindow());
        // requestFeature must come before the dialog gets content, hence its place here.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_share_on_timeline_dialog, viewGroup, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The dialog fills the screen.
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // getWindow is not checked again here, because requireNonNull on the line above
            // already passed for this dialog.
            DialogWindows.setBackgroundColor(0, dialog.getWindow());
        }
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The animation style is set on the window attributes while the view is being created,
        // before the dialog is shown.
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow());
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        KBGGameListResponse.Game game = this.game;
        if (game != null) {
            tvGameName.setText(game.getKbgGameName());
            tvGameCategory.setText(game.getCategoryName());
            Tools.displayImageRoundUrl(getActivity(), ivSponsorImage, game.getSponsorImage());
            // The sponsor row is hidden when the name is null, empty or only spaces; for example "
            // " trims to length 0 and gives GONE.
            if (game.getKbgGameSponsorName() == null || game.getKbgGameSponsorName().trim().length() <= 0) {
                lin_sponcer_name.setVisibility(View.GONE);
            } else {
                lin_sponcer_name.setVisibility(View.VISIBLE);
                tvSponsorName.setText(game.getKbgGameSponsorName());
            }
        }
        KBGGameResultHistoryResponse.WinnerUser winnerUser = this.winnerUser;
        if (winnerUser != null) {
            tvUserName.setText(winnerUser.getUserName());
            tvUnitName.setText(winnerUser.getUnit_name());
            tvKBGPoints.setText(winnerUser.getWiningPoint());
            tvGameDate.setText(winnerUser.getGameDate());
            Tools.displayImageRoundUrl(getActivity(), cir_user_profile, winnerUser.getUserProfilePic());
            // The crown is shown only when a winner is given; otherwise it keeps the visibility
            // set in the layout.
            iv_crown.setVisibility(View.VISIBLE);
        }
    }

    public void saveBitmap(Bitmap bitmap) {
        // The file is assigned before writing, so on failure imagePath still points at it; the
        // error is logged and resultBitmap is cleared so sharing does not go on. A null bitmap
        // also fails inside the try.
        imagePath = Tools.getOutputMediaFile(getActivity());
        try (FileOutputStream fileOutputStream = new FileOutputStream(imagePath)) {
            // Quality 90 on JPEG's 0 to 100 scale; the stream is closed by the try-with-resources
            // even when compress throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            fileOutputStream.flush();
        } catch (Exception e) {
            // The message can be null; clearing resultBitmap is what blocks the share step after a
            // failed write.
            Tools.log("GREC", e.getMessage());
            resultBitmap = null;
        }
    }

    /**
     * Fragments need a public no-argument constructor to be rebuilt; this one leaves game and
     * winnerUser null.
     */
    public ShareOnTimelineDialogFragment() {}
}
