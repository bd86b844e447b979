/*
 * Shows one member's profile. onViewReady takes the user id from the launching intent and calls
 * callMemberDetails, which hides the content, shows a progress bar and fetches encrypted profile
 * data that MemberProfileResponseRunnable then handles on the UI thread. setMemberBasicData fills
 * the header, wires the call, mail, chat, timeline, location, add-contact and overflow-menu
 * actions, and sets up a three-page ViewPager2 with tabs. The block and unblock menu actions post
 * to the server and, on success, reload the profile through callMemberDetails, so the menu and
 * header are rebuilt from fresh data. Delegate holds a static reference to the live instance from
 * onViewReady until onDestroy.
 */
package com.daldalix.memberProfile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.chat.ChatViewActivity;
import com.daldalix.fragment.ImageViewFragment;
import com.daldalix.geoTag.GeoTagActivity;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.NewMemberResponse;
import com.daldalix.timeline.MyTimelinePostFragment;
import com.daldalix.timeline.ReportPostFragment;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint({})
public class NewMemberDetailsActivity extends BaseActivityClass {
    // The member data that CustomPagerAdapter passes to each of the three tab fragments when it
    // creates them; it is a separate field from newMemberRes, which the brochure click listener
    // reads.
    NewMemberResponse newMemberRespons;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ic_build)
    ImageView ic_build;
    @BindView(R.id.AddContact)
    ImageView AddContact;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ps_bar)
    LinearLayout ps_bar;
    @BindView(R.id.header)
    LinearLayout header;
    @BindView(R.id.call_txt)
    FincasysTextView call_txt;
    @BindView(R.id.email_txt)
    FincasysTextView email_txt;
    @BindView(R.id.timeline_txt)
    FincasysTextView timeline_txt;
    @BindView(R.id.lin_view_timeline)
    LinearLayout lin_view_timeline;
    @BindView(R.id.lin_chat)
    LinearLayout lin_chat;
    @BindView(R.id.lin_mail)
    LinearLayout lin_mail;
    @BindView(R.id.txt_download_broucher)
    FincasysTextView txt_download_broucher;
    @BindView(R.id.lyt_download_broucher)
    LinearLayout lyt_download_broucher;
    @BindView(R.id.lin_call)
    LinearLayout lin_call;
    @BindView(R.id.lin_location)
    LinearLayout lin_location;
    @BindView(R.id.txt_geotag)
    FincasysTextView txt_geotag;
    @BindView(R.id.txt_chat)
    FincasysTextView txt_chat;
    @BindView(R.id.memberTab)
    TabLayout tabLayout;
    @BindView(R.id.Fragmentviewpager)
    ViewPager2 viewPager;
    @BindView(R.id.tv_userName)
    FincasysTextView tv_userName;
    @BindView(R.id.tv_designation)
    FincasysTextView tv_designation;
    @BindView(R.id.tv_companyName)
    FincasysTextView tv_companyName;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.lin_data)
    LinearLayout lin_data;
    @BindView(R.id.rlt_char)
    RelativeLayout rlt_char;
    @BindView(R.id.txtChar)
    FincasysTextView txtChar;
    @BindView(R.id.lost_found_iv_img_ob)
    PorterShapeImageView lost_found_iv_img_ob;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    // Built anew on every overflow-icon click; the menu item listener dismisses it after handling
    // a selection.
    public PowerMenu powerMenu;
    String recidentName;
    // Read by the brochure listener in NewMemberDetailsActivity$2$1 when it is tapped, so it must
    // hold the current member before that click happens.
    NewMemberResponse newMemberRes = null;
    // Id of the member being shown. It comes from the "recidentId" extra, is overwritten by each
    // callMemberDetails call, and is passed to the report dialog.
    String strUserId;
    // Kept so that a later tab setup can detach the previous mediator before attaching a new one
    // to the same TabLayout and ViewPager2.
    private TabLayoutMediator tabLayoutMediator;

    // The position indexes tabTitles directly, so the array must have one entry per adapter page:
    // three, matching CustomPagerAdapter.getItemCount.
    private static void setTabText(String[] tabTitles, TabLayout.Tab tab, int position) {
        tab.setText(tabTitles[position]);
    }

    public static void configureTab(String[] tabTitles, TabLayout.Tab tab, int position) {
        // Set the tab text
        setTabText(tabTitles, tab, position);
    }

    // Blocks otherUserId for the registered user in the current society and language. The loading
    // indicator is shown first and cleared on both error and response. A success status reloads
    // the profile, so the overflow menu is rebuilt with the unblock item.
    final void callNetworkBlock(String otherUserId) {
        tools.showLoading();

        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // the callbacks below can touch views and show toasts directly.
        getCallSociety().blockChatUser("chatBlock", preferenceManager.getRegisteredUserId(), otherUserId, preferenceManager.getSocietyId(), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public final void onCompleted() {
            }

            @Override
            public final void onError(Throwable e) {
                Log.e("retrofitCall", "onError: " + e);
                tools.stopLoading();
            }

            @Override
            public final void onNext(Object response) {
                String encryptedData = (String) response;
                tools.stopLoading();
                try {
                    // The response is a string that GzipUtils.decrypt turns back into JSON before
                    // Gson maps it; a decrypt or parse failure is rethrown as a RuntimeException
                    // from onNext.
                    CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(encryptedData), CommonResponse.class);
                    if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                        // Reloading here refreshes block_status, which decides whether the next
                        // menu offers block or unblock.
                        callMemberDetails(otherUserId);
                        Tools.toast(NewMemberDetailsActivity.this, commonResponse.getMessage(), VariableBag.ERROR);
                    } else {
                        Tools.toast(NewMemberDetailsActivity.this, commonResponse.getMessage(), VariableBag.ERROR);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    // Same flow as callNetworkBlock, but against "chatUnBlock"; here the loading indicator is
    // cleared only after the response has been decrypted and parsed.
    final void callNetworkUnBlock(String otherUserId) {
        tools.showLoading();

        getCallSociety().unBlockChatUser("chatUnBlock", preferenceManager.getRegisteredUserId(), otherUserId, preferenceManager.getSocietyId(), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public final void onCompleted() {
            }

            @Override
            public final void onError(Throwable e) {
                Log.e("retrofitCall", "onError: " + e);

                tools.stopLoading();
            }

            @Override
            public final void onNext(Object response) {
                String encryptedData = (String) response;

                try {
                    CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(encryptedData), CommonResponse.class);
                    tools.stopLoading();
                    if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                        callMemberDetails(otherUserId);
                        Tools.toast(NewMemberDetailsActivity.this, commonResponse.getMessage(), VariableBag.ERROR);
                    } else {
                        Tools.toast(NewMemberDetailsActivity.this, commonResponse.getMessage(), VariableBag.ERROR);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    // Returns the text unchanged when it has any non-blank character, otherwise the localized
    // "no_data" string. For example, null or "   " gives "no_data", while " CEO " comes back
    // untrimmed as " CEO ".
    private String getValueFromString(String currentString) {
        String result = "";
        if (currentString == null) {
            result = preferenceManager.getJSONKeyStringObject("no_data");

        } else if (currentString.trim().length() > 0) {
            result = currentString;
        } else {
            result = preferenceManager.getJSONKeyStringObject("no_data");
        }
        return result;
    }

    // Fills the profile screen from one response and replaces every click listener, so calling it
    // again after a reload leaves no stale member data in the handlers. It also swaps the progress
    // bar for the header and content.
    final void setMemberBasicData(NewMemberResponse newMemberResponse) {
        header.setVisibility(View.VISIBLE);
        lin_data.setVisibility(View.VISIBLE);
        ps_bar.setVisibility(View.GONE);

        // Each menu preference, when true, hides its action; chat and timeline rows are shown only
        // when their flags are false.
        if (!preferenceManager.getMenuChat()) {
            lin_chat.setVisibility(View.VISIBLE);
        } else {
            lin_chat.setVisibility(View.GONE);
        }

        if (!preferenceManager.getMenuTimeline()) {
            lin_view_timeline.setVisibility(View.VISIBLE);
        } else {
            lin_view_timeline.setVisibility(View.GONE);
        }

        // The "report_user" item is always first, at index 0; at most one block or unblock item
        // follows it. The list is captured by the overflow click listener below.
        ArrayList<PowerMenuItem> powerMenuItems = new ArrayList<>();
        powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("report_user")));
        // A null block_status adds no second item, so the menu offers only reporting. With "0",
        // block is added unless the profile is the registered user's own; any other value adds
        // unblock. Example: status "0" on one's own profile leaves only the report item.
        if (newMemberResponse.getBlock_status() != null) {
            iv_more.setVisibility(View.VISIBLE);

            if (newMemberResponse.getBlock_status() == null || newMemberResponse.getBlock_status().equalsIgnoreCase("0")) {
                if (!preferenceManager.getRegisteredUserId().equalsIgnoreCase(newMemberResponse.getUserId())) {
                    powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("block_user")));
                }


            } else {
                powerMenuItems.add(new PowerMenuItem(preferenceManager.getJSONKeyStringObject("unblock_user")));
            }
        }


        iv_more.setOnClickListener(new OnSingleClickListener() {
            @Override
            public final void onSingleClick(View v) {
                NewMemberDetailsActivity newMemberDetailsActivity = NewMemberDetailsActivity.this;
                PowerMenu.Builder builder = new PowerMenu.Builder(newMemberDetailsActivity);
                builder.addItemList(powerMenuItems);
                builder.setAnimation(MenuAnimation.SHOWUP_TOP_LEFT);
                builder.setMenuRadius(10.0f);
                builder.setMenuShadow(10.0f);
                builder.setTextColor(ContextCompat.getColor(NewMemberDetailsActivity.this, R.color.black));
                builder.setTextGravity(Gravity.CENTER_VERTICAL);
                builder.setTextTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD));
                builder.setSelectedTextColor(Color.WHITE);
                builder.setMenuColor(Color.WHITE);
                builder.setAutoDismiss(true);
                builder.setLifecycleOwner(NewMemberDetailsActivity.this);
                builder.setSelectedMenuColor(
                        ContextCompat.getColor(NewMemberDetailsActivity.this,
                                R.color.colorPrimary));
                // First item reports the user, the second one toggles the block state
                builder.setOnMenuItemClickListener((position, item) -> {
                    PowerMenuItem powerMenuItem = (PowerMenuItem) item;
                    if (position == 0) {
                        ReportPostFragment fragment = new ReportPostFragment(strUserId, "3");
                        fragment.show(getSupportFragmentManager(), "reportDialog");
                    } else {
                        // Index 1 is the only other item. A status of "0" means it is the block
                        // item, and any other non-null status means unblock, matching how the list
                        // was built.
                        if (newMemberResponse.getBlock_status() != null && newMemberResponse.getBlock_status().equalsIgnoreCase("0")) {
                            callNetworkBlock(newMemberResponse.getUserId());

                        } else {
                            callNetworkUnBlock(newMemberResponse.getUserId());
                        }
                    }
                    if (powerMenu != null) {
                        powerMenu.dismiss();
                    }

                });

                // A new menu is built on each click from the list and response captured when
                // setMemberBasicData ran.
                powerMenu = builder.build();
                powerMenu.showAsDropDown(iv_more);
            }
        });

        txt_chat.setText(preferenceManager.getJSONKeyStringObject("chat"));
        call_txt.setText(preferenceManager.getJSONKeyStringObject("call"));
        email_txt.setText(preferenceManager.getJSONKeyStringObject("email_contact_finca"));
        timeline_txt.setText(preferenceManager.getJSONKeyStringObject("timeline"));
        txt_geotag.setText(preferenceManager.getJSONKeyStringObject("geo_tag"));


        tv_userName.setText(newMemberResponse.getUserFullName());
        if (newMemberResponse.getImgIcon() != null && !newMemberResponse.getImgIcon().equalsIgnoreCase("")) {
            Tools.displayImage(NewMemberDetailsActivity.this, ic_build, newMemberResponse.getImgIcon());
        }
        tv_designation.setTextWithMarquee(getValueFromString(newMemberResponse.getDesignation()));
        tv_companyName.setTextWithMarquee(getValueFromString(newMemberResponse.getCompanyName()));
        // A usable picture is a valid URL longer than two characters. If it contains "user.png" it
        // is treated as the default avatar, and the initials bubble from short_name is shown
        // instead of the image.
        if (newMemberResponse.getUserProfilePic() != null && newMemberResponse.getUserProfilePic().length() > 2 && Tools.isValidUrl(newMemberResponse.getUserProfilePic())) {
            if (newMemberResponse.getUserProfilePic().contains("user.png")) {
                lost_found_iv_img_ob.setVisibility(View.GONE);
                rlt_char.setVisibility(View.VISIBLE);
                txtChar.setText(newMemberResponse.getShort_name());
            } else {
                lost_found_iv_img_ob.setVisibility(View.VISIBLE);
                rlt_char.setVisibility(View.GONE);
                Glide.with(NewMemberDetailsActivity.this).load(newMemberResponse.getUserProfilePic()).apply(new RequestOptions().placeholder(R.drawable.square_coner_grey).error(R.drawable.user_default)).into(lost_found_iv_img_ob);
            }
        } else {
            lost_found_iv_img_ob.setVisibility(View.VISIBLE);
            rlt_char.setVisibility(View.GONE);
            // When the URL check fails, Glide is still asked to load the value, with user_default
            // as both placeholder and error image, so the avatar slot is never left empty.
            Glide.with(NewMemberDetailsActivity.this).load(newMemberResponse.getUserProfilePic()).apply(new RequestOptions().placeholder(R.drawable.user_default).error(R.drawable.user_default)).into(lost_found_iv_img_ob);
        }
        lost_found_iv_img_ob.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Opens the full-size viewer unless the picture is missing or the default avatar.
                if (newMemberResponse.getUserProfilePic() != null && !newMemberResponse.getUserProfilePic().contains("user.png")) {
                    ImageViewFragment cdd = new ImageViewFragment(newMemberResponse.getUserProfilePic(), true, newMemberResponse.getUserId(), newMemberResponse.getBlock_status());
                    cdd.show(getSupportFragmentManager(), "dialogPop");
                }
            }
        });

        AddContact.setOnClickListener(new OnSingleClickListener() {
            @Override
            public final void onSingleClick(View view) {

                // Only a publicMobile value of "0" allows adding the contact; any other value
                // shows the private-number dialog.
                if (newMemberResponse.getPublicMobile().equalsIgnoreCase("0")) {
                    try {
                        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
                        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);

                        intent.putExtra(ContactsContract.Intents.Insert.NAME, newMemberResponse.getUserFullName());
                        // Country code and mobile number are joined with no separator to form the
                        // stored phone number.
                        intent.putExtra(ContactsContract.Intents.Insert.PHONE, newMemberResponse.getCountryCode() + newMemberResponse.getUserMobile());
                        intent.putExtra(ContactsContract.Intents.Insert.COMPANY, newMemberResponse.getCompanyName());
                        intent.putExtra(ContactsContract.Intents.Insert.EMAIL, newMemberResponse.getUserEmail());
                        intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
                        startActivity(intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    final FincasysDialog dialog = new FincasysDialog(NewMemberDetailsActivity.this, 3);
                    dialog.setTitleText(preferenceManager.getJSONKeyStringObject("this_mobile_number_is_private"));
                    dialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
                    dialog.setCancelable(false);

                    dialog.setConfirmClickListener(sweetAlertDialog -> {


                    });
                    dialog.show();
                }

            }
        });


        lin_call.setOnClickListener(new OnSingleClickListener() {
            @Override
            public final void onSingleClick(View view) {
                // Here only "1" is treated as private and every other value dials. A value such as
                // "2" therefore dials from this row but shows the private dialog from AddContact.
                if (newMemberResponse.getPublicMobile().equalsIgnoreCase("1")) {
                    final FincasysDialog dialog = new FincasysDialog(NewMemberDetailsActivity.this, 3);
                    dialog.setTitleText(preferenceManager.getJSONKeyStringObject("this_mobile_number_is_private"));
                    dialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
                    dialog.setCancelable(false);

                    dialog.setConfirmClickListener(sweetAlertDialog -> {

                    });
                    dialog.show();
                } else {
                    Tools.callDialer(NewMemberDetailsActivity.this, newMemberResponse.getCountryCode() + newMemberResponse.getUserMobile());
                }

            }
        });

        lin_mail.setOnClickListener(new OnSingleClickListener() {
            @Override
            public final void onSingleClick(View view) {
                // An empty address shows the localized "not_available" message; any other value is
                // put into a mailto: URI.
                if (newMemberResponse.getUserEmail().equals("")) {
                    Tools.toast(NewMemberDetailsActivity.this, "" + preferenceManager.getJSONKeyStringObject("not_available"), VariableBag.ERROR);

                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_SENDTO);
                        intent.setData(Uri.parse("mailto:" + newMemberResponse.getUserEmail()));
                        // ACTION_SENDTO with a mailto URI limits the chooser to email apps; a
                        // failure to start it is only logged.
                        startActivity(Intent.createChooser(intent, ""));

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
        lin_view_timeline.setOnClickListener(new OnSingleClickListener() {
            @Override
            public final void onSingleClick(View view) {
                // A true TIMELINE_ACCESS flag blocks access; otherwise the member's timeline opens
                // as a dialog fragment.
                if (preferenceManager.getKeyValueBoolean(VariableBag.TIMELINE_ACCESS)) {
                    Tools.toast(NewMemberDetailsActivity.this, "Access Denied", VariableBag.ERROR);
                } else {
                    MyTimelinePostFragment fragment = new MyTimelinePostFragment(false, newMemberResponse.getUserId(), preferenceManager.getSocietyId(), newMemberResponse.getUnitId(), newMemberResponse.getUserFullName(), newMemberResponse.getCompanyName());
                    fragment.show(getSupportFragmentManager(), "Timeline");
                }

            }
        });

        lin_chat.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A userStatus of "2" marks an inactive account, and chat is refused before the
                // CHAT_ACCESS flag is even checked.
                if (newMemberResponse.getUserStatus().equalsIgnoreCase("2")) {
                    final FincasysDialog dialog = new FincasysDialog(NewMemberDetailsActivity.this, 3);
                    dialog.setTitleText(preferenceManager.getJSONKeyStringObject("this_user_account_is_not_active"));
                    dialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
                    dialog.setCancelable(false);

                    dialog.setConfirmClickListener(sweetAlertDialog -> {

                    });
                    dialog.show();
                } else {

                    if (preferenceManager.getKeyValueBoolean(VariableBag.CHAT_ACCESS)) {
                        Tools.toast(NewMemberDetailsActivity.this, "Access Denied", VariableBag.ERROR);
                    } else {
                        Intent intent = new Intent(NewMemberDetailsActivity.this, ChatViewActivity.class);
                        intent.putExtra("userType", "Resident");
                        intent.putExtra("userId", newMemberResponse.getUserId());
                        intent.putExtra("userProfile", newMemberResponse.getUserProfilePic());
                        intent.putExtra("userName", newMemberResponse.getUserFullName());

                        intent.putExtra("from", "1");
                        intent.putExtra("sentTo", "0");
                        // Sent as "floor - block", e.g. floor "A" and block "1" give "A - 1".
                        intent.putExtra("block_name", newMemberResponse.getFloorName() + " - " + newMemberResponse.getBlockName());
                        intent.putExtra("recidentMobile", newMemberResponse.getUserMobile());
                        intent.putExtra("publicMobile", newMemberResponse.getPublicMobile());
                        intent.putExtra("short_name", newMemberResponse.getShort_name());

                        startActivity(intent);
                    }
                }
            }
        });

        lin_location.setOnClickListener(new OnSingleClickListener() {
            @Override
            public final void onSingleClick(View view) {
                startActivity(new Intent(NewMemberDetailsActivity.this, GeoTagActivity.class).putExtra("otherUserId", newMemberResponse.getUserId()).putExtra("otherUserName", newMemberResponse.getUserFullName()));
            }
        });

        // A new adapter is created on every call, so the fragments are recreated from the
        // newMemberRespons value current at that time.
        CustomPagerAdapter pagerAdapter = new CustomPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // A limit of 3 keeps all three pages alive once created, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(3);
        // A memberStatus of "0" titles the third tab "primary_team_members"; any other value
        // titles it "sub_team_members".
        String teamTitle = newMemberResponse.getMemberStatus().equalsIgnoreCase("0") ? preferenceManager.getJSONKeyStringObject("primary_team_members") : preferenceManager.getJSONKeyStringObject("sub_team_members");

        final String[] tabTitles = new String[]{preferenceManager.getJSONKeyStringObject("overview"), preferenceManager.getJSONKeyStringObject("company_profile"), teamTitle};
        // Without detaching, a second call would leave an old mediator attached to the same
        // TabLayout and ViewPager2 next to the new one.
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> configureTab(tabTitles, tab, position));
        tabLayoutMediator.attach();

    }

    // Records userID as the current member, then hides the header and content and shows the
    // progress bar until a response or error arrives. It is called on first load and again after a
    // successful block or unblock.
    public void callMemberDetails(String userID) {
        this.strUserId = userID;
        header.setVisibility(View.GONE);
        lin_data.setVisibility(View.GONE);
        ps_bar.setVisibility(View.VISIBLE);


        // Results are observed on a new thread, not the main one, so view updates in onNext go
        // through runOnUiThread. onError hides the progress bar and shows a message.
        getCallSociety().getProfileData("getMemberProfileData", preferenceManager.getUnitId(), "false", userID, preferenceManager.getRegisteredUserId(), preferenceManager.getSocietyId(), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber() {
            @Override
            public final void onCompleted() {
            }

            @Override
            public final void onError(Throwable e) {
                Log.e("retrofitCall", "onError: " + e);
                runOnUiThread(() -> {
                    ps_bar.setVisibility(View.GONE);
                    Tools.toast(NewMemberDetailsActivity.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                });
            }

            @SuppressLint("CheckResult")
            @Override
            public final void onNext(Object response) {

                String encryptedData = (String) response;
                // The encrypted string is handed unparsed to MemberProfileResponseRunnable, posted
                // to the UI thread because this callback runs on a new thread.
                runOnUiThread(new MemberProfileResponseRunnable(NewMemberDetailsActivity.this, encryptedData, 4));
            }
        });

    }

    @Override
    public int getContentView() {
        return R.layout.activity_new_member_details;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        Bundle bundle = getIntent().getExtras();
        // Stores a static reference to this activity in Delegate; onDestroy clears it.
        Delegate.newMemberDetailsActivity = this;
        // Without extras, or without a "recidentId" extra, no profile request is made and only the
        // title, brochure label and back button are set up.
        if (bundle != null) {
            strUserId = getIntent().getStringExtra("recidentId");
            recidentName = getIntent().getStringExtra("recidentName");


            if (strUserId != null) {
                callMemberDetails(strUserId);

            }
        }
        txt_download_broucher.setText(preferenceManager.getJSONKeyStringObject("download_brochure"));
        iv_back.setOnClickListener(new OnSingleClickListener() {
            @Override
            public final void onSingleClick(View view) {
                finish();
            }
        });
        tv_title.setText(preferenceManager.getJSONKeyStringObject("profile"));

    }

    @Override
    public void onDestroy() {
        // The reference is cleared only when it still points to this instance, so an activity
        // created later keeps its own reference.
        if (Delegate.newMemberDetailsActivity == this) {
            Delegate.newMemberDetailsActivity = null;
        }
        super.onDestroy();
    }

    // Supplies the three profile pages; each one receives the outer activity's newMemberRespons
    // when it is created.
    public class CustomPagerAdapter extends FragmentStateAdapter {


        public CustomPagerAdapter(@NonNull NewMemberDetailsActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            Fragment frag = new Fragment();
            // Positions 0, 1 and 2 map to overview, company profile and team pages; any other
            // position would return a blank Fragment.
            if (position == 0) {
                frag = new OverviewFragment(newMemberRespons);
            } else if (position == 1) {
                frag = new CompanyProfileFragment(newMemberRespons);
            } else if (position == 2) {
                frag = new TeamsFragment(newMemberRespons);

            }

            return frag;
        }

        @Override
        public int getItemCount() {
            // Must match the length of the tabTitles array built in setMemberBasicData, which
            // configureTab indexes by position.
            return 3;
        }
    }

}
