package com.daldalix.memberProfile;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.NewMemberResponse;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

/**
 * The fragment framework recreates fragments through the no-argument constructor. After such a
 * recreation newMemberRe is null and the value views keep whatever the layout gives them.
 */
@SuppressLint({})
public class OverviewFragment extends Fragment {

    @BindView(R.id.tv_sub_b_cat)
    FincasysTextView tvSubBCat;
    @BindView(R.id.tvMemberBusinessSubCategory)
    FincasysTextView tvMemberBusinessSubCategory;
    @BindView(R.id.tv_contact)
    FincasysTextView tvContact;
    @BindView(R.id.tvMemberContact)
    FincasysTextView tvMemberContact;
    @BindView(R.id.tv_email_title)
    FincasysTextView tvEmailTitle;
    @BindView(R.id.tvMemberEmailId)
    FincasysTextView tvMemberEmailId;
    @BindView(R.id.tv_about_title)
    FincasysTextView tvAboutTitle;
    @BindView(R.id.tvMemberAbout)
    FincasysTextView tvMemberAbout;
    @BindView(R.id.tv_connect_title)
    FincasysTextView tvConnectTitle;
    @BindView(R.id.img_whatsapp)
    ImageView imgWhatsapp;
    @BindView(R.id.img_facebook)
    ImageView imgFacebook;
    @BindView(R.id.img_linkedIn)
    ImageView imgLinkedIn;
    @BindView(R.id.img_insta)
    ImageView imgInsta;
    @BindView(R.id.img_twitter)
    ImageView imgTwitter;

    @BindView(R.id.tv_contacts)
    FincasysTextView tv_contacts;

    @BindView(R.id.tv_Altcontact)
    FincasysTextView tv_Altcontact;
    @BindView(R.id.tvMemberAltContact)
    FincasysTextView tvMemberAltContact;

    @BindView(R.id.tv_basic_info)
    FincasysTextView tv_basic_info;
    @BindView(R.id.txt_date_of_birth)
    FincasysTextView txt_date_of_birth;
    @BindView(R.id.txt_value_date_of_birth)
    FincasysTextView txt_value_date_of_birth;

    @BindView(R.id.txt_blood_grop)
    FincasysTextView txt_blood_grop;
    @BindView(R.id.txt_value_blood_group)
    FincasysTextView txt_value_blood_group;

    @BindView(R.id.txt_gender)
    FincasysTextView txt_gender;
    @BindView(R.id.txt_value_gender)
    FincasysTextView txt_value_gender;

    @BindView(R.id.txtMembershipNumberTitle)
    FincasysTextView txtMembershipNumberTitle;
    @BindView(R.id.txtMembershipNumber)
    FincasysTextView txtMembershipNumber;

    // Source of every value shown and of every link opened; null means only the label texts are
    // filled in.
    private NewMemberResponse newMemberRe;
    private PreferenceManager preferenceManager;
    private String facebook;
    private String linkedin;
    private String intagram;


    // Keeps the member for onViewCreated; nothing is read from it until the view exists.
    public OverviewFragment(NewMemberResponse newMember) {
        this.newMemberRe = newMember;
    }

    public OverviewFragment() {
    }


    // Returns Values unchanged when it has at least one non-whitespace character, otherwise the
    // "not_available" text. For example, "  " trims to length 0 and gives "not_available", while "
    // B+ " is returned untrimmed as " B+ ". It needs preferenceManager, so it works only from
    // onViewCreated onward.
    private String getValueFromString(String Values) {
        String staticVal = "";
        if (Values == null) {
            staticVal = preferenceManager.getJSONKeyStringObject("not_available");
        } else if (Values.trim().length() > 0) {
            staticVal = Values;
        } else {
            staticVal = preferenceManager.getJSONKeyStringObject("not_available");
        }
        return staticVal;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootview = inflater.inflate(R.layout.fragment_overview, container, false);
        // Fills every @BindView field; the fields are null until this runs, so onViewCreated
        // depends on it having happened first.
        ButterKnife.bind(this, rootview);
        return rootview;
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before the label lookups below and before any call to getValueFromString,
        // which both read preferenceManager.
        preferenceManager = new PreferenceManager(requireActivity());
        // Each label takes its text from the string stored under the given key, not from layout
        // resources.
        tv_contacts.setText(preferenceManager.getJSONKeyStringObject("contacts"));
        tvSubBCat.setTextWithMarquee(preferenceManager.getJSONKeyStringObject("business_type"));
        tvContact.setTextWithMarquee(preferenceManager.getJSONKeyStringObject("mobile_no_colune"));
        tvAboutTitle.setTextWithMarquee(preferenceManager.getJSONKeyStringObject("more_about_profession"));
        tvConnectTitle.setTextWithMarquee(preferenceManager.getJSONKeyStringObject("connect"));
        tvEmailTitle.setTextWithMarquee(preferenceManager.getJSONKeyStringObject("email_contact_finca"));
        tv_basic_info.setText(preferenceManager.getJSONKeyStringObject("basic_info"));
        txt_date_of_birth.setText(preferenceManager.getJSONKeyStringObject("date_of_birth"));
        txt_blood_grop.setText("" + preferenceManager.getJSONKeyStringObject("blood_group"));
        txt_gender.setText("" + preferenceManager.getJSONKeyStringObject("gender"));
        txt_blood_grop.setText("" + preferenceManager.getJSONKeyStringObject("blood_group"));
        tv_Altcontact.setText("" + preferenceManager.getJSONKeyStringObject("alt_mobile"));
        txtMembershipNumberTitle.setText("" + preferenceManager.getJSONKeyStringObject("membership_number"));

        // Without a member the value views and the click listeners are left untouched.
        if (newMemberRe != null) {
            // The membership-number view shows the unit name from the response.
            txtMembershipNumber.setText(getValueFromString(newMemberRe.getUnitName()));
            tvMemberBusinessSubCategory.setText(getValueFromString(newMemberRe.getBusiness_categories_sub()));
            // Set directly, not through getValueFromString, so an empty mobile value shows as
            // empty instead of "not_available".
            tvMemberContact.setText(newMemberRe.getUsermobileView());
            tvMemberAltContact.setText(getValueFromString(newMemberRe.getAltMobileView()));
            txt_value_blood_group.setText(getValueFromString(newMemberRe.getBloodGroup()));
            txt_value_gender.setText(getValueFromString(newMemberRe.getGender()));
            txt_value_date_of_birth.setText(getValueFromString(newMemberRe.getMemberDateOfBirth()));
            tvMemberEmailId.setTextWithMarquee(getValueFromString(newMemberRe.getUserEmail()));
            tvMemberAbout.setText(getValueFromString(newMemberRe.getEmploymentDescription()));


            // A getPublicMobile value of "1" (compared ignoring case) shows a dialog saying the
            // number is private. Any other value opens a WhatsApp conversation with the displayed
            // mobile number and an empty message. Any exception here ends in the
            // "app_not_installed" toast.
            imgWhatsapp.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    try {
                        if(newMemberRe.getPublicMobile().equalsIgnoreCase("1")){
                            FincasysDialog dialog = new FincasysDialog(requireActivity(), 3);
                            dialog.setTitleText(preferenceManager.getJSONKeyStringObject("this_mobile_number_is_private"));
                            dialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
                            dialog.setCancelable(false);
                            // The confirm listener performs no action of its own.
                            dialog.setConfirmClickListener(sweetAlertDialog -> { });
                            dialog.show();
                        }else{
                            Tools.openWhatsAppConversationUsingUri(requireActivity(), newMemberRe.getUsermobileView(), "");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(requireActivity(), preferenceManager.getJSONKeyStringObject("app_not_installed"), Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Snapshots taken once; the listeners below read and may rewrite these fields instead
            // of the response.
            facebook = newMemberRe.getFacebook();
            linkedin = newMemberRe.getLinkedin();
            intagram = newMemberRe.getInstagram();


            // Each social icon is visible only when its link string is non-empty.
            if (!newMemberRe.getFacebook().isEmpty()) {
                imgFacebook.setVisibility(View.VISIBLE);
            } else {
                imgFacebook.setVisibility(View.GONE);
            }

            if (!newMemberRe.getInstagram().isEmpty()) {
                imgInsta.setVisibility(View.VISIBLE);
            } else {
                imgInsta.setVisibility(View.GONE);

            }

            if (!newMemberRe.getLinkedin().isEmpty()) {
                imgLinkedIn.setVisibility(View.VISIBLE);
            } else {
                imgLinkedIn.setVisibility(View.GONE);

            }


            // Empty links do nothing. A value containing "facebook.com" is opened as a URL when
            // Tools.isValidUrl accepts it. Any other value is treated as a profile handle.
            imgFacebook.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {

                    try {
                        if (facebook.isEmpty()) {
                            return;
                        } else {

                            if (facebook.contains("facebook.com")) {

                                if (Tools.isValidUrl(facebook)) {
                                    // Matches "https:" or "http:" anywhere in the string, not only
                                    // at the start.
                                    if(facebook.contains("https:") || facebook.contains("http:")){
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebook));
                                        startActivity(intent);
                                    }
                                    else{
                                        // Storing the prefixed value means a second tap finds
                                        // "https:" and opens it directly.
                                        facebook = "https://" + facebook;
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebook));
                                        startActivity(intent);
                                    }

                                } else {
                                    // A link containing the domain that Tools.isValidUrl rejects
                                    // is ignored without a message.
                                    return;
                                }

                            } else {


                                try {
                                    PackageManager pm = requireActivity().getPackageManager();
                                    // Throws when the Facebook app is missing, falling back to the browser
                                    pm.getPackageInfo("com.facebook.katana", 0);
                                    String oldStyleUrl = "https://www.facebook.com/" + facebook;
                                    Intent oldStyleIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + oldStyleUrl));
                                    startActivity(oldStyleIntent);
                                } catch (Exception e) {
                                    String feedIntentUrl = "https://facebook.com/" + facebook;
                                    Intent intent2 = new Intent(Intent.ACTION_VIEW);
                                    intent2.setData(Uri.parse(feedIntentUrl));
                                    startActivity(intent2);
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(requireActivity(), preferenceManager.getJSONKeyStringObject("app_not_installed"), Toast.LENGTH_SHORT).show();
                    }
                }
            });

            imgLinkedIn.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    try {
                        if (linkedin.isEmpty()) {
                            return;
                        } else {
                            if (linkedin.contains("linkedin.com")) {
                                if (Tools.isValidUrl(linkedin)) {
                                    if(linkedin.contains("https:") || linkedin.contains("http:")){
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkedin));
                                        startActivity(intent);
                                    }
                                    else{
                                        linkedin = "https://" + linkedin;
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkedin));
                                        startActivity(intent);
                                    }

                                }


                            } else {

                                String url = "https://www.linkedin.com/in/" + linkedin;

                                PackageManager packageManager = requireActivity().getPackageManager();
                                // Checks for the app first so the browser is used directly when
                                // the package is absent.
                                if (isPackageInstalled(packageManager)) {
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("linkedin://" + linkedin));
                                        // Pins the intent to the LinkedIn package so no other
                                        // handler receives the linkedin: URI.
                                        intent.setPackage("com.linkedin.android");
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                        startActivity(browserIntent);
                                    }
                                } else {
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    startActivity(browserIntent);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(requireActivity(), preferenceManager.getJSONKeyStringObject("app_not_installed"), Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Same steps as the other handlers. A handle goes first to the Instagram app, then to
            // the plain profile page in any handler.
            imgInsta.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    try {
                        if (intagram.isEmpty()) {
                            return;
                        } else {

                            if (intagram.contains("instagram.com")) {

                                if (Tools.isValidUrl(intagram)) {
                                    if(intagram.contains("https:") || intagram.contains("http:")){
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(intagram));
                                        startActivity(intent);
                                    }
                                    else{
                                        intagram = "https://" + intagram;
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(intagram));
                                        startActivity(intent);
                                    }

                                }

                            } else {

                                Uri uri = Uri.parse("https://instagram.com/_u/" + intagram);
                                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                                likeIng.setPackage("com.instagram.android");

                                try {
                                    startActivity(likeIng);
                                } catch (ActivityNotFoundException e) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/" + intagram)));
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Catches failures that escape the inner fallbacks, such as no activity
                        // for the browser URL.
                        e.printStackTrace();
                        Toast.makeText(requireActivity(), preferenceManager.getJSONKeyStringObject("app_not_installed"), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    // getPackageInfo throws NameNotFoundException when the package is not found, so the result is
    // true only if lookup succeeds.
    private boolean isPackageInstalled(PackageManager packageManager) {
        try {
            packageManager.getPackageInfo("com.linkedin.android", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
