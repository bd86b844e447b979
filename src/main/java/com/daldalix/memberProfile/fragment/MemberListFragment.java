/*
 * Shows the floors of one block from a member directory reply as a list, or a no-data message when
 * that block has no floors. The creator passes a block index and the reply. onViewCreated picks
 * that block, hands its floors and name to MemberFloorAdapter, and wires the adapter's row actions
 * to the chat, dialer, e-mail, profile and location screens. While the view exists, the fragment
 * is published in the static Delegate.memberListFragment field, and onDestroyView clears it again.
 */
package com.daldalix.memberProfile.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.chat.ChatViewActivity;
import com.daldalix.geoTag.GeoTagActivity;
import com.daldalix.memberProfile.NewMemberDetailsActivity;
import com.daldalix.memberProfile.adapter.MemberFloorAdapter;
import com.daldalix.networkResponce.MemberResponse;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

@SuppressLint({""})
public class MemberListFragment extends Fragment {

    @BindView(R.id.recy_data)
    RecyclerView recy_data;
    @BindView(R.id.lin_no_data)
    LinearLayout lin_no_data;
    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;
    @BindView(R.id.tv_no_Data)
    FincasysTextView tv_no_Data;
    // Index into memberResponce1.getBlock() of the block this page shows. It stays 0 unless the
    // two-argument constructor sets it.
    private int position = 0;
    private MemberResponse memberResponce1;
    private PreferenceManager preferenceManager;
    private MemberFloorAdapter adapter;

    // The reply and index are kept only in fields, not in arguments. An instance built through the
    // no-argument constructor therefore has a null reply and shows the no-data panel.
    public MemberListFragment(int position,MemberResponse memberResponce1) {
        this.position = position;
        this.memberResponce1 = memberResponce1;
    }

    public MemberListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is built here rather than in a constructor because requireActivity needs the
        // fragment to be attached.
        preferenceManager = new PreferenceManager(requireActivity());
        // The instance is published before the list is filled. onDestroyView removes it only if no
        // other instance has replaced it.
        Delegate.memberListFragment=this;
        // Each link of the chain is checked, so a missing block list, block or floor list, or an
        // empty floor list, falls to the no-data branch instead of throwing. The index itself is
        // not range-checked, so position must be less than getBlock().size().
        if (memberResponce1 != null && memberResponce1.getBlock() != null
                && memberResponce1.getBlock().get(position) != null
                && memberResponce1.getBlock().get(position).getFloors() != null
                && memberResponce1.getBlock().get(position).getFloors().size() > 0) {
            recy_data.setVisibility(View.VISIBLE);
            lin_no_data.setVisibility(View.GONE);
            recy_data.setLayoutManager(new LinearLayoutManager(requireActivity()));
            // The adapter receives the selected block's floor list from the reply, plus that
            // block's name for display.
            adapter = new MemberFloorAdapter(requireActivity(), memberResponce1.getBlock().get(position).getFloors(), memberResponce1.getBlock().get(position).getBlockName());

            recy_data.setAdapter(adapter);
            adapter.setUp(new MemberFloorAdapter.ActionInterface() {
                @Override
                public void chat(MemberResponse.Unit unit) {
                    // A CHAT_ACCESS value of true blocks chat. False opens the chat screen; true
                    // shows an Access Denied toast instead.
                    Boolean chatBlock = preferenceManager.getKeyValueBoolean(VariableBag.CHAT_ACCESS);
                    if (!chatBlock) {
                        Intent chatView = new Intent(requireActivity(), ChatViewActivity.class);
                        // The extras describe the other resident. userName joins first and last
                        // name with one space, so an empty last name leaves a trailing space, and
                        // block_name carries the unit name.
                        chatView.putExtra("userType", "Resident");
                        chatView.putExtra("userId", unit.getUserId());
                        chatView.putExtra("userProfile", unit.getUserProfilePic());
                        chatView.putExtra("userName", unit.getUserFirstName() + " " + unit.getUserLastName());
                        chatView.putExtra("from", "1");
                        chatView.putExtra("sentTo", "0");
                        chatView.putExtra("block_name", unit.getUnitName());
                        chatView.putExtra("recidentMobile", unit.getUserMobile());
                        chatView.putExtra("publicMobile", unit.getPublicMobile());
                        startActivity(chatView);
                    } else {
                        Tools.toast(requireActivity(), "Access Denied", VariableBag.ERROR);
                    }
                }

                @Override
                public void call(MemberResponse.Unit unit) {
                    // A public-mobile value of "1" marks the number as private. The user gets a
                    // non-cancelable dialog whose only button dismisses it, and the dialer is not
                    // opened. Any other value dials getUserMobile.
                    if (unit.getPublicMobile().equalsIgnoreCase("1")) {
                        FincasysDialog fincasysDialog = new FincasysDialog(requireActivity(), 3);
                        fincasysDialog.setTitleText(preferenceManager.getJSONKeyStringObject("this_mobile_number_is_private"));
                        fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
                        fincasysDialog.setCancelable(false);
                        fincasysDialog.setConfirmClickListener(FincasysDialog::dismiss);
                        fincasysDialog.show();
                    } else {
                        Tools.callDialer(requireActivity(), unit.getUserMobile());
                    }

                }

                @Override
                public void email(MemberResponse.Unit unit) {
                    // An empty address shows the localized not-available toast instead of starting
                    // an e-mail app.
                    if (unit.getUserEmail().equals("")) {
                        Tools.toast(requireActivity(), "" + preferenceManager.getJSONKeyStringObject("not_available"), VariableBag.ERROR);
                    } else {
                        try {
                            // ACTION_SENDTO with a mailto: URI limits the chooser to apps that
                            // send e-mail. If starting it throws, the stack trace is printed and
                            // nothing else happens.
                            Intent email = new Intent(Intent.ACTION_SENDTO);
                            email.setData(Uri.parse("mailto:" + unit.getUserEmail()));
                            startActivity(Intent.createChooser(email, ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void profile(MemberResponse.Unit unit) {
                    // Opens the member detail screen, passing the user id and full name as extras.
                    Intent chatView = new Intent(requireActivity(), NewMemberDetailsActivity.class);
                    chatView.putExtra("recidentId", unit.getUserId());
                    chatView.putExtra("recidentName", unit.getUserFullName());
                    startActivity(chatView);
                }

                @Override
                public void location(MemberResponse.Unit unit) {
                    // Opens the geo-tag screen for this member, passing their id and full name as
                    // the other user.
                    Intent chatView = new Intent(requireActivity(), GeoTagActivity.class);
                    chatView.putExtra("otherUserId", unit.getUserId());
                    chatView.putExtra("otherUserName", unit.getUserFullName());
                    startActivity(chatView);
                }

                @Override
                public void info(MemberResponse.Unit unit) {

                }

                @Override
                public void addPerson(MemberResponse.Unit unit) {

                }
            });
        } else {
            recy_data.setVisibility(View.GONE);
            lin_no_data.setVisibility(View.VISIBLE);
            // The message is looked up by the key no_data_avilable. The "" + prefix turns a null
            // lookup into the text "null".
            tv_no_Data.setTextWithMarquee("" + preferenceManager.getJSONKeyStringObject("no_data_avilable"));
        }
    }

    @Override
    public void onDestroyView() {
        // The static field is cleared only if it still points here, so a fragment whose view was
        // created later keeps its registration.
        if (Delegate.memberListFragment == this) {
            Delegate.memberListFragment = null;
        }
        super.onDestroyView();
    }

}
