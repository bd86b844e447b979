/*
 * Shows a bottom sheet that lists the members held in a NewMemberResponse and opens a chat with
 * the member the user taps. The response is kept in a field and also in the fragment arguments
 * under "newMemberResponse", so onCreate can restore it when the system recreates the sheet.
 * onCreateView binds the views and creates the PreferenceManager that the adapter's click handler
 * reads later. onViewCreated then fills the list or shows the empty-state text. A row tap checks
 * the current user's id, the stored user type and the member's status, then either starts
 * ChatViewActivity or shows an alert that also dismisses the sheet.
 */
package com.daldalix.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.chat.ChatViewActivity;
import com.daldalix.networkResponce.NewMemberResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

import java.util.ArrayList;
import java.util.Objects;

public class SelectMemberForChatFragment extends BottomSheetDialogFragment {
    @BindView(R.id.listViewMember)
    ListView listViewMember;
    @BindView(R.id.tvNoMember)
    TextView tvNoMember;
    @BindView(R.id.cardCancel)
    CardView cardCancel;
    /**
     * Created in onCreateView and read by showMemberDetails, so row clicks depend on the view
     * having been created first.
     */
    private PreferenceManager preferenceManager;

    /**
     * Closes the sheet without choosing a member.
     */
    @OnClick(R.id.cardCancel)
    public void cardCancel() {
        dismiss();
    }

    /**
     * Set by the one-argument constructor or restored in onCreate; onViewCreated and the chat
     * intent dereference it, so it must be set before the view is created.
     */
    private NewMemberResponse newMemberResponse;

    /**
     * Used by the framework when it recreates the fragment; newMemberResponse is then filled only
     * from the saved arguments in onCreate.
     */
    public SelectMemberForChatFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style only takes effect if it is set before the dialog is built, which is why it is
        // set in onCreate.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        if (getArguments() != null) {
            // Restores the response stored by the one-argument constructor; without this step a
            // recreated sheet would start with a null response.
            newMemberResponse = (NewMemberResponse) getArguments().getSerializable("newMemberResponse");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_member_for_chat, container, false);

        ButterKnife.bind(this, view);

        // requireNonNull throws if the fragment is not attached to an activity at this point.
        Context context = Objects.requireNonNull(getActivity());
        preferenceManager = new PreferenceManager(context);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // newMemberResponse comes from the one-argument constructor, or from the arguments when the
        // system recreates the sheet. The cast expects getMember() to return an ArrayList.
        ArrayList<NewMemberResponse.Member> memberArrayList = (ArrayList<NewMemberResponse.Member>) this.newMemberResponse.getMember();
        // The list and tvNoMember are toggled together so that only one of them is visible: the
        // list when there are members, the text when the list is empty.
        if (memberArrayList.size() > 0) {
            listViewMember.setVisibility(View.VISIBLE);
            tvNoMember.setVisibility(View.GONE);
            UsersAdapter usersAdapter = new UsersAdapter(getContext(), memberArrayList);
            listViewMember.setAdapter(usersAdapter);

        } else {
            tvNoMember.setVisibility(View.VISIBLE);
            listViewMember.setVisibility(View.GONE);
        }

    }

    /**
     * Stores the response in the field for immediate use and in the arguments Bundle, so it
     * survives recreation through the no-argument constructor.
     */
    public SelectMemberForChatFragment(NewMemberResponse newMemberResponse) {
        this.newMemberResponse = newMemberResponse;
        Bundle args = new Bundle();
        args.putSerializable("newMemberResponse", newMemberResponse);
        setArguments(args);
    }

    /**
     * Resource id 0 is passed to the superclass because getView inflates its own row layout.
     */
    public class UsersAdapter extends ArrayAdapter<NewMemberResponse.Member> {
        public UsersAdapter(Context context, ArrayList<NewMemberResponse.Member> users) {
            super(context, 0, users);
        }

        /**
         * A tap on the user's own row shows a toast, and a member with status "2" gets the "not
         * active" alert. Otherwise, when the stored userType is "0", the chat opens; for any other
         * user type, a member whose tenant view is "1" gets the "private" alert. Example: userType
         * "3", status "1", tenantView "1" ends in the private alert. Both chat paths put the same
         * extras.
         */
        private void showMemberDetails(final NewMemberResponse.Member member, View lin_view) {
            if (member != null) {
                // The ids are compared without regard to case.
                if (preferenceManager.getRegisteredUserId().equalsIgnoreCase(member.getUserId())) {
                    Tools.toast(getActivity(), "You can not view your own details from here.", 0);
                } else {
                    String userType = preferenceManager.getKeyValueString("userType");
                    if (userType.equalsIgnoreCase("0")) {
                        if (!member.getUserStatus().equalsIgnoreCase("2")) {

                            Tools.hideSoftKeyboard(getActivity());
                            Intent intent = new Intent(getActivity(), ChatViewActivity.class);
                            intent.putExtra("userType", "Resident");
                            intent.putExtra("userId", member.getUserId());
                            intent.putExtra("userProfile", member.getUserProfilePic());
                            intent.putExtra("userName", member.getUserFirstName() + " " + member.getUserLastName());
                            intent.putExtra("from", "1");
                            intent.putExtra("sentTo", "0");
                            // The block and unit names are joined with " - ", so block A and unit
                            // 101 give "A - 101".
                            intent.putExtra("block_name", newMemberResponse.getBlockName() + " - " + newMemberResponse.getUnitName());
                            intent.putExtra("recidentMobile", member.getUserMobile());
                            intent.putExtra("publicMobile", member.getPublicMobile());
                            startActivity(intent);
                        } else {
                            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                            alert.setMessage("This user account is not active.");
                            alert.setCancelable(false);
                            // OK closes both the alert and the bottom sheet, which returns the
                            // user to the screen underneath.
                            alert.setPositiveButton("Ok", (dialog, i) -> {
                                dialog.cancel();
                                dismiss();
                            });
                            alert.create().show();
                        }
                    } else {
                        if (!member.getUserStatus().equalsIgnoreCase("2")) {
                            // This check is reached only for user types other than "0"; a tenant
                            // view of "1" blocks the chat.
                            if (member.getTenantView().equalsIgnoreCase("1")) {
                                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                                alert.setMessage("This account is private.");
                                alert.setCancelable(false);
                                alert.setPositiveButton("Ok", (dialog, i) -> {
                                    dialog.cancel();
                                    dismiss();
                                });
                                alert.create().show();
                            } else {

                                Tools.hideSoftKeyboard(getActivity());
                                Intent intent = new Intent(getActivity(), ChatViewActivity.class);
                                intent.putExtra("userType", "Resident");
                                intent.putExtra("userId", member.getUserId());
                                intent.putExtra("userProfile", member.getUserProfilePic());
                                intent.putExtra("userName", member.getUserFirstName() + " " + member.getUserLastName());
                                intent.putExtra("from", "1");
                                intent.putExtra("sentTo", "0");
                                intent.putExtra("block_name", newMemberResponse.getBlockName() + " - " + newMemberResponse.getUnitName());
                                intent.putExtra("recidentMobile", member.getUserMobile());
                                intent.putExtra("publicMobile", member.getPublicMobile());
                                startActivity(intent);
                            }
                        } else {
                            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                            alert.setMessage("This user account is not active.");
                            alert.setCancelable(false);
                            alert.setPositiveButton("Ok", (dialog, i) -> {
                                dialog.cancel();
                                dismiss();
                            });
                            alert.create().show();
                        }
                    }
                }
            }
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // Get the data item for this position
            final NewMemberResponse.Member user = getItem(position);
            // Check if an existing view is being reused, otherwise inflate the view
            if (convertView == null) {
                // A row is inflated only when no recycled view is offered, so a reused row still
                // carries the previous member's content until the lines below overwrite it.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_member_names, parent, false);
            }
            // Lookup view for data population
            TextView tvName = convertView.findViewById(R.id.tvName);
            LinearLayout lin_view = convertView.findViewById(R.id.lin_view);
            CircularImageView imgProfile = convertView.findViewById(R.id.imgProfile);
            // Populate the data into the template view using the data object
            if (user != null) {
                Tools.displayImageProfile(getContext(), imgProfile, user.getUserProfilePic());
            }
            if (user != null) {
                // The relation name follows the capitalized full name after a single space.
                tvName.setText(Tools.capitalize(user.getUserFirstName() + " " + user.getUserLastName()) + " " + user.getMemberRelationName());
            }
            // Return the completed view to render on screen
            lin_view.setOnClickListener(v -> showMemberDetails(user, v));
            return convertView;
        }

    }

}
