/*
 * Fills a member's company profile screen and wires its taps. ButterKnife binds the views in
 * onCreateView, and onViewCreated creates the PreferenceManager and does all population, so
 * getValueFromString only works from that point on. Text values come from a NewMemberResponse, and
 * null or blank ones become the localized "not_available" string. Each of five social links gets a
 * visible icon and a click handler only when its value is non-empty. A handler either opens the
 * value as a web URL or treats it as a handle, trying the service's app first, and
 * SocialViewShowFlag tracks whether any link exists so the whole social row can be hidden.
 */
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
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.daldalix.R;
import com.daldalix.fragment.ImageViewFragment;
import com.daldalix.networkResponce.NewMemberResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds no data until given a NewMemberResponse through the one-argument constructor. When built
 * through the no-argument constructor, newMember stays null, and onViewCreated then fills only the
 * localized titles.
 */
public class CompanyProfileFragment extends Fragment {

    @BindView(R.id.tv_company_name)
    FincasysTextView tvCompanyName;

    @BindView(R.id.cir_company_logo)
    CircleImageView cirCompanyLogo;

    @BindView(R.id.tv_company_contact_number)
    FincasysTextView tvCompanyContactNumber;

    @BindView(R.id.tv_email)
    FincasysTextView tvEmail;

    @BindView(R.id.tvAddress)
    FincasysTextView tvAddress;

    @BindView(R.id.tv_website)
    FincasysTextView tvWebsite;

    @BindView(R.id.tv_business_category_name)
    FincasysTextView tv_business_category_name;

    @BindView(R.id.tv_business_category_title)
    FincasysTextView tv_business_category_title;

    /**
     * Receives one inflated chip per comma-separated keyword, appended in onViewCreated.
     */
    @BindView(R.id.professionalDetailsActivityChipGroupKeyword)
    @SuppressLint("NonConstantResourceId")
    ChipGroup professionalDetailsActivityChipGroupKeyword;

    /**
     * Wraps the chip group and is swapped with tvKeyWordNotAvailable: the scroll view shows when
     * keywords exist, the placeholder text when they don't.
     */
    @BindView(R.id.scrollviewChipGroup)
    HorizontalScrollView scrollviewChipGroup;

    @BindView(R.id.tvKeyWordNotAvailable)
    FincasysTextView tvKeyWordNotAvailable;

    @BindView(R.id.professionalDetailsActivityTvKeywordsTitle)
    FincasysTextView professionalDetailsActivityTvKeywordsTitle;


    @BindView(R.id.TvSocialLink)
    FincasysTextView TvSocialLink;
    @BindView(R.id.img_facebook)
    ImageView img_facebook;

    @BindView(R.id.img_twitter)
    ImageView img_twitter;

    @BindView(R.id.img_youtube)
    ImageView img_youtube;

    @BindView(R.id.img_linkedIn)
    ImageView img_linkedIn;

    @BindView(R.id.img_insta)
    ImageView img_insta;


    /**
     * Shown only when the member has a non-null, non-empty visiting card value; otherwise it is
     * GONE.
     */
    @BindView(R.id.lyt_digital_card)
    LinearLayout lyt_digital_card;
    @BindView(R.id.txt_digital_business_card)
    FincasysTextView txt_digital_business_card;
    @BindView(R.id.img_visiting_card)
    ImageView img_visiting_card;

    /**
     * Container for the five social icons; its visibility is decided once, after all five link
     * checks, from SocialViewShowFlag.
     */
    @BindView(R.id.lyt_social_link)
    LinearLayout lyt_social_link;


    /**
     * Created in onViewCreated; supplies every localized label and fallback text by key through
     * getJSONKeyStringObject.
     */
    private PreferenceManager preferenceManager;
    private String facebook;
    private String linkedin;
    private String intagram;
    private String twitter;
    private String youtube;
    /**
     * Source of every displayed value; when null, onViewCreated skips everything past the titles.
     */
    private NewMemberResponse newMember;
    /**
     * Starts as "1" (no social link found). Each link branch that finds a non-empty value sets it
     * to "0", and the end of onViewCreated reads it to show or hide lyt_social_link.
     */
    String SocialViewShowFlag = "1";
    @BindView(R.id.tv_company_name_title)
    FincasysTextView tvCompanyNameTitle;
    @BindView(R.id.tv_company_contact_number_title)
    FincasysTextView tvCompanyContactNumberTitle;
    @BindView(R.id.tv_email_title)
    FincasysTextView tvEmailTitle;
    @BindView(R.id.tvAddressTitle)
    FincasysTextView tvAddressTitle;
    @BindView(R.id.tv_website_title)
    FincasysTextView tvWebsiteTitle;

    /**
     * Keeps the response for onViewCreated to read; nothing is displayed until the view exists.
     */
    public CompanyProfileFragment(NewMemberResponse newMember) {
        this.newMember = newMember;
    }

    /**
     * Leaves newMember null, so only titles are filled when the view is created.
     */
    public CompanyProfileFragment() {
    }

    /**
     * Returns the value unchanged if it has at least one non-whitespace character, and the
     * localized "not_available" text for null, "" or whitespace-only input. The returned value is
     * not trimmed: " Acme " is shown as " Acme ". It reads preferenceManager, so calling it before
     * onViewCreated sets that field would throw.
     */
    private String getValueFromString(String value) {
        if (value == null) {
            return preferenceManager.getJSONKeyStringObject("not_available");
        } else {
            if (value.trim().length() > 0) {
                return value;
            } else {
                return preferenceManager.getJSONKeyStringObject("not_available");
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the Fragment machinery attaches the returned
        // view itself.
        View root = inflater.inflate(R.layout.fragment_company_profile, parent, false);
        // Binding here makes every @BindView field usable by the time onViewCreated runs.
        ButterKnife.bind(this, root);
        tools = new Tools(getActivity());

        return root;
    }

    Tools tools;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before any getValueFromString or label lookup below, since both read this
        // field.
        preferenceManager = new PreferenceManager(getActivity());
        // Titles are filled whether or not newMember is present.
        tvCompanyNameTitle.setTextWithMarquee(preferenceManager.getJSONKeyStringObject("company_name"));
        tvCompanyContactNumberTitle.setTextWithMarquee(preferenceManager.getJSONKeyStringObject("contact_number"));
        tvEmailTitle.setTextWithMarquee(preferenceManager.getJSONKeyStringObject("email_contact_finca"));
        tvAddressTitle.setTextWithMarquee(preferenceManager.getJSONKeyStringObject("address"));
        tvWebsiteTitle.setTextWithMarquee(preferenceManager.getJSONKeyStringObject("website"));
        txt_digital_business_card.setText(preferenceManager.getJSONKeyStringObject("digital_business_card"));
        professionalDetailsActivityTvKeywordsTitle.setText(preferenceManager.getJSONKeyStringObject("keywords"));
        tv_business_category_title.setText(preferenceManager.getJSONKeyStringObject("business_category"));
        // Everything inside depends on the member response; without it the value views keep their
        // layout defaults.
        if (newMember != null) {
            tv_business_category_name.setText(getValueFromString(newMember.getProfessional_type()));

            /*CHIPGROUP*/
            if (newMember.getSearchKeyWord().trim().length() > 0) {
                // At least one non-whitespace keyword character exists, so the chip row replaces
                // the placeholder.
                scrollviewChipGroup.setVisibility(View.VISIBLE);
                tvKeyWordNotAvailable.setVisibility(View.GONE);


                // The whole string is trimmed, but the pieces are not: "a, b" gives "a" and " b".
                // String.split drops trailing empty pieces, so "a,b," gives two chips. An inner
                // empty piece, as in "a,,b", becomes a chip showing the not_available text through
                // getValueFromString.
                List<String> keywordlist = new ArrayList<>(Arrays.asList(newMember.getSearchKeyWord().trim().split(",")));
                LayoutInflater inflaterkeyword = LayoutInflater.from(getContext());
                for (int i = 0; i < keywordlist.size(); i++) {
                    // Inflated with no parent, so the ChipGroup gives the chip default layout
                    // params when addView runs.
                    Chip keywords = (Chip) inflaterkeyword.inflate(R.layout.item_chip, null, false);
                    keywords.setText(getValueFromString(keywordlist.get(i)));
                    // Chips are display-only; no close icon is shown and no close handler is
                    // attached.
                    keywords.setCloseIconVisible(false);
                    professionalDetailsActivityChipGroupKeyword.addView(keywords);
                }
            } else {
                // The keyword string is blank here, so getValueFromString always yields the
                // not_available text for the placeholder.
                tvKeyWordNotAvailable.setVisibility(View.VISIBLE);
                tvKeyWordNotAvailable.setText(getValueFromString(newMember.getSearchKeyWord()));
                scrollviewChipGroup.setVisibility(View.GONE);
            }
            /*CHIPGROUP*/
            /*Company Logo*/
            Tools.displayImageBanner(getActivity(), cirCompanyLogo, newMember.getCompanyLogo());
            // The viewer dialog opens only when the logo value is non-blank after trimming. It is
            // shown through the child fragment manager, so it belongs to this fragment rather than
            // the activity.
            cirCompanyLogo.setOnClickListener(v -> {
                if (!newMember.getCompanyLogo().trim().equalsIgnoreCase("")) {
                    ImageViewFragment imageViewFragment = new ImageViewFragment(newMember.getCompanyLogo(), false);
                    imageViewFragment.show(getChildFragmentManager(), "dialogPop");
                }
            });
            /*Company Logo*/
            tvCompanyName.setText(getValueFromString(newMember.getCompanyName()));
            tvCompanyContactNumber.setText(getValueFromString(newMember.getCompanyContactNumber()));
            tvEmail.setText(getValueFromString(newMember.getCompany_email()));
            tvAddress.setText(getValueFromString(newMember.getCompanyAddress()));
            tvWebsite.setText(getValueFromString(newMember.getCompanyWebsite()));


            // Only null and exact "" hide the card; a whitespace-only value still shows the layout
            // and is passed to the image loader.
            if (newMember.getVisiting_card() != null && !newMember.getVisiting_card().equals("")) {
                lyt_digital_card.setVisibility(View.VISIBLE);
                Tools.displayImageBanner(getActivity(), img_visiting_card, newMember.getVisiting_card());
            } else {
                lyt_digital_card.setVisibility(View.GONE);
            }


            // The raw contact number, not the displayed fallback, is passed to the dialer, so a
            // missing number sends null or an empty value to Tools.callDialer.
            tvCompanyContactNumber.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Tools.callDialer(getActivity(), newMember.getCompanyContactNumber());
                }
            });




            // Only null and exact "" count as absent; equalsIgnoreCase("") is equivalent to
            // isEmpty, so a whitespace-only link still shows the icon.
            if (newMember.getCompany_facebook_link() != null && !newMember.getCompany_facebook_link().equalsIgnoreCase("")) {
                facebook = newMember.getCompany_facebook_link();
                SocialViewShowFlag = "0";
                img_facebook.setVisibility(View.VISIBLE);
                Tools.displayImageOriginal(getActivity(), img_facebook, R.drawable.enable_facebook);
                img_facebook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Guards the handler even though the branch above already rejected
                            // empty values.
                            if (facebook.isEmpty())
                                return;

                            if (facebook.contains("facebook.com")) {
                                if (Tools.isValidUrl(facebook)) {
                                    if (facebook.contains("https:") || facebook.contains("http:")) {
                                        Intent facebookWebIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebook));
                                        startActivity(facebookWebIntent);
                                    } else {
                                        facebook = "https://" + facebook;
                                        Intent facebookWebIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebook));
                                        startActivity(facebookWebIntent);
                                    }
                                }
                            } else {
                                try {
                                    getActivity().getPackageManager().getPackageInfo("com.facebook.katana", 0);
                                    String url = "https://www.facebook.com/" + facebook;
                                    Intent facebookWebIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + url));
                                    startActivity(facebookWebIntent);
                                } catch (Exception e) {
                                    // Also reached if starting the deep link throws, so the
                                    // profile then opens as a plain web page.
                                    String url = "https://facebook.com/" + facebook;
                                    Intent facebookWebIntent = new Intent(Intent.ACTION_VIEW);
                                    facebookWebIntent.setData(Uri.parse(url));
                                    startActivity(facebookWebIntent);
                                }
                            }

                        } catch (Exception e) {
                            // Any other failure, such as no activity able to handle the web
                            // intent, ends here and shows the localized "app_not_installed" toast.
                            e.printStackTrace();
                            Toast.makeText(getActivity(), preferenceManager.getJSONKeyStringObject("app_not_installed"), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else
            {
                // The disabled drawable is still loaded into the hidden icon.
                img_facebook.setVisibility(View.GONE);
                Tools.displayImageOriginal(getActivity(), img_facebook, R.drawable.disable_facebook);
            }

            // Same absence rule as the Facebook branch: only null or exact "" hides the icon.
            if (newMember.getCompany_instagram_link() != null && !newMember.getCompany_instagram_link().equalsIgnoreCase("")) {
                intagram = newMember.getCompany_instagram_link();
                SocialViewShowFlag = "0";
                img_insta.setVisibility(View.VISIBLE);
                Tools.displayImageOriginal(getActivity(), img_insta, R.drawable.enable_instagram);
                img_insta.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (intagram.isEmpty())
                                return;

                            if (intagram.contains("instagram.com")) {
                                if (Tools.isValidUrl(intagram)) {
                                    if (intagram.contains("https:") || intagram.contains("http:")) {
                                        Intent facebookWebIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(intagram));
                                        startActivity(facebookWebIntent);
                                    } else {
                                        intagram = "https://" + intagram;
                                        Intent facebookWebIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(intagram));
                                        startActivity(facebookWebIntent);
                                    }
                                }
                            } else {
                                String url = "https://instagram.com/_u/" + intagram;
                                Uri uri = Uri.parse(url);
                                Intent instagram = new Intent(Intent.ACTION_VIEW, uri);
                                instagram.setPackage("com.instagram.android");
                                try {
                                    startActivity(instagram);
                                } catch (ActivityNotFoundException e) {
                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/" + intagram));
                                    startActivity(i);
                                }

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Reached when the web fallback or the URL path itself fails to start
                            // an activity.
                            Toast.makeText(getActivity(), preferenceManager.getJSONKeyStringObject("app_not_installed"), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else
            {
                img_insta.setVisibility(View.GONE);
                Tools.displayImageOriginal(getActivity(), img_insta, R.drawable.disable_instagram);
            }

            // LinkedIn link: same visibility and flag handling as the other services.
            if (newMember.getCompany_linked_in_link() != null && !newMember.getCompany_linked_in_link().equalsIgnoreCase("")) {
                linkedin = newMember.getCompany_linked_in_link();
                SocialViewShowFlag = "0";
                img_linkedIn.setVisibility(View.VISIBLE);
                Tools.displayImageOriginal(getActivity(), img_linkedIn, R.drawable.enable_linkedin);
                img_linkedIn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (linkedin.isEmpty())
                                return;

                            if (linkedin.contains("linkedin.com")) {
                                if (Tools.isValidUrl(linkedin)) {
                                    if (linkedin.contains("https:") || linkedin.contains("http:")) {
                                        Intent linkedWebIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkedin));
                                        startActivity(linkedWebIntent);
                                    } else {
                                        linkedin = "https://" + linkedin;
                                        Intent linkedWebIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkedin));
                                        startActivity(linkedWebIntent);
                                    }
                                }
                            } else {
                                String url = "https://www.linkedin.com/in/" + linkedin;
                                // Unlike the Facebook handler, installation is checked through
                                // isPackageInstalled instead of catching an exception from
                                // getPackageInfo.
                                boolean appInstalled = isPackageInstalled(getActivity().getPackageManager(), "com.linkedin.android");
                                if (appInstalled) {
                                    try {
                                        // The app intent uses a custom-scheme URI with the handle
                                        // and is limited to the app's package; if starting it
                                        // throws, the catch opens the web URL.
                                        Intent facebookWebIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("linkedin://" + linkedin));
                                        facebookWebIntent.setPackage("com.linkedin.android");
                                        facebookWebIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(facebookWebIntent);
                                    } catch (Exception e) {
                                        Intent facebookWebIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                        startActivity(facebookWebIntent);
                                    }


                                } else {
                                    Intent facebookWebIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    startActivity(facebookWebIntent);
                                }
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), preferenceManager.getJSONKeyStringObject("app_not_installed"), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else
            {
                img_linkedIn.setVisibility(View.GONE);
                Tools.displayImageOriginal(getActivity(), img_linkedIn, R.drawable.disable_linkedin);
            }

            // Sets the flag before copying the link; the order has no effect because both happen
            // before any click.
            if (newMember.getCompany_youtube_link() != null && !newMember.getCompany_youtube_link().equalsIgnoreCase("")) {
                SocialViewShowFlag = "0";
                youtube = newMember.getCompany_youtube_link();

                img_youtube.setVisibility(View.VISIBLE);
                Tools.displayImageOriginal(getActivity(), img_youtube, R.drawable.youtube);
                img_youtube.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (youtube.isEmpty())
                                return;

                            // Two domains are accepted as full URLs here, so both long and short
                            // video links take the direct-open path.
                            if (youtube.contains("youtube.com") || youtube.contains("youtu.be")) {
                                if (Tools.isValidUrl(youtube)) {
                                    if (youtube.contains("https:") || youtube.contains("http:")) {
                                        Intent youtubeWebIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(youtube));
                                        startActivity(youtubeWebIntent);
                                    } else {
                                        youtube = "https://" + youtube;
                                        Intent youtubeWebIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(youtube));
                                        startActivity(youtubeWebIntent);
                                    }
                                }
                            } else {
                                String url = "https://youtube.com/" + youtube;
                                boolean appInstalled = isPackageInstalled(getActivity().getPackageManager(), "com.google.android.youtube");
                                if (appInstalled) {
                                    try {
                                        Intent facebookWebIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("youtube://" + youtube));
                                        facebookWebIntent.setPackage("com.google.android.youtube");
                                        facebookWebIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(facebookWebIntent);
                                    } catch (Exception e) {
                                        Intent facebookWebIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                        startActivity(facebookWebIntent);
                                    }


                                } else {
                                    Intent facebookWebIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    startActivity(facebookWebIntent);
                                }
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), preferenceManager.getJSONKeyStringObject("app_not_installed"), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else
            {
                img_youtube.setVisibility(View.GONE);
                Tools.displayImageOriginal(getActivity(), img_youtube, R.drawable.disable_youtube);
            }

            // Twitter link: the same visibility and flag handling as the other four services.
            if (newMember.getCompany_twitter_link() != null && !newMember.getCompany_twitter_link().equalsIgnoreCase("")) {
                SocialViewShowFlag = "0";
                twitter = newMember.getCompany_twitter_link();
                img_twitter.setVisibility(View.VISIBLE);
                Tools.displayImageOriginal(getActivity(), img_twitter, R.drawable.enable_twitter);
                img_twitter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (twitter.isEmpty())
                                return;

                            if (twitter.contains("twitter.com")) {
                                if (Tools.isValidUrl(twitter)) {
                                    if (twitter.contains("https:") || twitter.contains("http:")) {
                                        Intent twitterWebIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(twitter));
                                        startActivity(twitterWebIntent);
                                    } else {
                                        twitter = "https://" + twitter;
                                        Intent twitterWebIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(twitter));
                                        startActivity(twitterWebIntent);
                                    }
                                }
                            } else {
                                String url = "https://twitter.com/" + twitter;
                                boolean appInstalled = isPackageInstalled(getActivity().getPackageManager(), "com.twitter.android");
                                if (appInstalled) {
                                    try {
                                        Intent facebookWebIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("linkedin://" + twitter));
                                        facebookWebIntent.setPackage("com.twitter.android");
                                        facebookWebIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(facebookWebIntent);
                                    } catch (Exception e) {
                                        Intent facebookWebIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                        startActivity(facebookWebIntent);
                                    }


                                } else {
                                    Intent twitterWebIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    startActivity(twitterWebIntent);
                                }
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), preferenceManager.getJSONKeyStringObject("app_not_installed"), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else
            {
                img_twitter.setVisibility(View.GONE);
                Tools.displayImageOriginal(getActivity(), img_twitter, R.drawable.disable_twitter);
            }
            // The row is shown if any of the five branches above set the flag to "0". With no
            // links, every icon is GONE and the row is hidden too.
            if (SocialViewShowFlag == "0") {
                lyt_social_link.setVisibility(View.VISIBLE);
            } else {
                lyt_social_link.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Returns true when getPackageInfo succeeds and false on NameNotFoundException. Any other
     * exception propagates to the calling click handler, whose outer catch shows the
     * "app_not_installed" toast.
     */
    private boolean isPackageInstalled(PackageManager packageManager, String packagename) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
