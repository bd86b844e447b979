/*
 * Shows the members held in one response in a two-column grid, and sends taps on an entry to a
 * details screen, an ID-card screen, a chat or the dialer. The response comes in through the
 * constructor, is stored in the arguments and is read back in onCreate. onCreateView inflates the
 * layout and binds the views through ButterKnife, onViewCreated fills them, and onDestroyView
 * releases them. A missing or empty member list shows a localized no-data panel in place of the
 * grid. Each member's status and phone-privacy values decide whether a tap opens a dialog instead
 * of navigating.
 */
package com.daldalix.memberProfile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.daldalix.NewProfile.IdCards.CommercialMyICardActivity;
import com.daldalix.R;
import com.daldalix.chat.ChatViewActivity;
import com.daldalix.networkResponce.NewMemberResponse;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

public class TeamsFragment extends Fragment {

    /**
     * Holds the member list plus the floor and block names used in the ID-card and chat extras; it
     * stays null if the fragment was built with the empty constructor and no arguments.
     */
    private NewMemberResponse newMember;
    /**
     * Created in onViewCreated and reused by every click callback for localized strings and the
     * chat access flag.
     */
    private PreferenceManager preferenceManager;
    /**
     * Set in onCreateView and cleared in onDestroyView, so the bound views are not kept after the
     * view is destroyed.
     */
    private Unbinder unbinder;

    /**
     * The bound fields are filled by ButterKnife.bind in onCreateView and set back to null on
     * unbind, so they can only be used between onCreateView and onDestroyView.
     */
    @BindView(R.id.lin_no_data)
    LinearLayout lin_no_data;
    @BindView(R.id.tv_no_Data)
    FincasysTextView tv_no_Data;
    @BindView(R.id.recy_view)
    RecyclerView recy_view;

    // This constructor is for necessary Initialization of variables; the member is kept in the
    // arguments too, so that a fragment the system recreates reads it back in onCreate.

    public TeamsFragment(NewMemberResponse newMember) {
        this.newMember = newMember;
        Bundle args = new Bundle();
        args.putSerializable("newMember", newMember);
        setArguments(args);
    }
    // An Empty Constructor

    public TeamsFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the member when the system recreates the fragment through the empty
        // constructor, which leaves the field null.
        if (getArguments() != null) {
            newMember = (NewMemberResponse) getArguments().getSerializable("newMember");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teams, container, false);
        // Binding has to happen here, before onViewCreated reads any of the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding object throws if it is unbound twice, so the field is nulled after the first
        // call.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        preferenceManager = new PreferenceManager(requireActivity());
        tv_no_Data.setText(preferenceManager.getJSONKeyStringObject("no_data"));
        recy_view.setHasFixedSize(true);
        // A span count of 2 puts two members in each row.
        recy_view.setLayoutManager(new GridLayoutManager(requireActivity(),2));
        // The grid is shown only when the list has at least one member; null or empty data goes to
        // the no-data branch.
        if(newMember != null && newMember.getMember() != null && newMember.getMember().size() > 0) {
            recy_view.setVisibility(View.VISIBLE);
            lin_no_data.setVisibility(View.GONE);
            FamilyAdapter adapter = new FamilyAdapter(requireActivity(),newMember.getMember());
            recy_view.setAdapter(adapter);
            // All four callbacks work on the member object the adapter passes in, not on a lookup
            // by position.
            adapter.setUpInterFace(new FamilyAdapter.MemberClick() {
                @Override
                public void onClick(int position, NewMemberResponse.Member member) {
                    // A status of "2" or "0" opens a dialog that cannot be cancelled and names the
                    // account inactive; any other status asks the host to load that user, so the
                    // host activity must be a NewMemberDetailsActivity or the cast throws
                    // ClassCastException.
                    if (member.getUserStatus().equalsIgnoreCase("2") || member.getUserStatus().equalsIgnoreCase("0")) {
                        FincasysDialog pDialog = new FincasysDialog(requireActivity(), 3);
                        pDialog.setTitleText(preferenceManager.getJSONKeyStringObject("this_user_account_is_not_active"));
                        pDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
                        pDialog.setCancelable(false);
                        pDialog.setConfirmClickListener(FincasysDialog::dismissWithAnimation);
                        pDialog.show();
                    } else {
                        ((NewMemberDetailsActivity) requireActivity()).callMemberDetails(member.getUserId());
                    }
                }

                @Override
                public void onICardClick(int position, NewMemberResponse.Member member) {
                    // The member travels as a Serializable extra, and the block extra joins the
                    // floor and block names with "-". For example, floor "A" and block "101" give
                    // "A-101".
                    Intent intent = new Intent(requireActivity(), CommercialMyICardActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("member", member);
                    intent.putExtra("blockName", newMember.getFloorName() + "-" + newMember.getBlockName());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                @Override
                public void onMessageClick(int position, NewMemberResponse.Member member) {
                    // A status of "2" or "0" blocks messaging here.
                    if (member.getUserStatus().equalsIgnoreCase("2") || member.getUserStatus().equalsIgnoreCase("0")) {
                        FincasysDialog pDialog = new FincasysDialog(requireActivity(), 3);
                        pDialog.setTitleText(preferenceManager.getJSONKeyStringObject("this_user_account_is_not_active"));
                        pDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
                        pDialog.setCancelable(false);
                        pDialog.setConfirmClickListener(FincasysDialog::dismissWithAnimation);
                        pDialog.show();
                    } else {
                        // A true CHAT_ACCESS flag shows an "Access Denied" toast; the chat screen
                        // opens only when the flag is false.
                        if (preferenceManager.getKeyValueBoolean(VariableBag.CHAT_ACCESS)) {
                            Tools.toast(requireActivity(), "Access Denied", VariableBag.ERROR);
                        } else {
                            Intent intent = new Intent(getContext(), ChatViewActivity.class);
                            intent.putExtra("userType", "Resident");
                            intent.putExtra("userId", member.getUserId());
                            intent.putExtra("userProfile", member.getUserProfilePic());
                            intent.putExtra("userName", member.getUserFirstName() + " " + member.getUserLastName());
                            intent.putExtra("from", "1");
                            intent.putExtra("sentTo", "0");
                            // Here the floor and block names are joined with " - ", which has
                            // spaces, unlike the ID-card extra.
                            intent.putExtra("block_name", newMember.getFloorName()+ " - " + newMember.getBlockName());
                            intent.putExtra("recidentMobile", member.getUserMobile());
                            intent.putExtra("publicMobile", member.getPublicMobile());
                            intent.putExtra("short_name", member.getShort_name());
                            startActivity(intent);
                        }
                    }
                }

                @Override
                public void onCallClick(int position, NewMemberResponse.Member member) {
                    // A publicMobile value of "1" marks the number private, so a dialog is shown;
                    // any other value opens the dialer with the member's mobile number.
                    if (member.getPublicMobile().equalsIgnoreCase("1")) {
                        FincasysDialog pDialog = new FincasysDialog(requireActivity(), 3);
                        pDialog.setTitleText(preferenceManager.getJSONKeyStringObject("this_mobile_number_is_private"));
                        pDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
                        pDialog.setCancelable(false);
                        pDialog.setConfirmClickListener(FincasysDialog::dismissWithAnimation);
                        pDialog.show();
                    } else {
                        Tools.callDialer(requireActivity(), member.getUserMobile());
                    }
                }
            });
        }else {
            // Reached when the response or its list is null or empty; the grid is hidden and the
            // no-data message is set again.
            recy_view.setVisibility(View.GONE);
            lin_no_data.setVisibility(View.VISIBLE);
            tv_no_Data.setText(preferenceManager.getJSONKeyStringObject("no_data"));
        }
    }
}
