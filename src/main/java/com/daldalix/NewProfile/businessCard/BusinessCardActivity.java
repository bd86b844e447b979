/*
 * Shows a business card form with a live preview. Each form field copies its trimmed text onto the
 * matching preview text as it changes, and the fields are then filled from stored profile values,
 * which fills the preview too. Saving draws linMain to a bitmap and writes it as a PNG into the
 * app's external pictures folder. Sharing writes the same picture into the cache folder and sends
 * it through a FileProvider URI. The template button fetches the society's card list from the
 * server, decodes it and opens ChooseCardFragment when the list is not empty.
 */
package com.daldalix.NewProfile.businessCard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import com.daldalix.NewProfile.businessCard.util.BusinessCardHelper;
import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CardResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Makes the user's business card: the form (filled from the profile) shows on the card preview
 * as it is typed, on the template chosen; the card can be saved as a picture or shared.
 */
public class BusinessCardActivity extends AppCompatActivity {

    @BindView(R.id.activityBusinessCardTvChooseYourTemplate)
    TextView activityBusinessCardTvChooseYourTemplate;
    /**
     * Progress indicator shown while the templates load.
     */
    @BindView(R.id.ps_bar)
    LinearLayout ps_bar;
    /**
     * The card preview; this is what gets captured into the saved or shared image.
     */
    @BindView(R.id.linMain)
    LinearLayout linMain;
    @BindView(R.id.activityBusinessCardTvFullName)
    TextView activityBusinessCardTvFullName;
    @BindView(R.id.activityBusinessCardTvJobTitle)
    TextView activityBusinessCardTvJobTitle;
    @BindView(R.id.activityBusinessCardTvPhone)
    TextView activityBusinessCardTvPhone;
    @BindView(R.id.activityBusinessCardTvEmail)
    TextView activityBusinessCardTvEmail;
    @BindView(R.id.activityBusinessCardTvCompanyName)
    TextView activityBusinessCardTvCompanyName;
    @BindView(R.id.activityBusinessCardTvAddress)
    TextView activityBusinessCardTvAddress;
    @BindView(R.id.activityBusinessCardTvWebsite)
    TextView activityBusinessCardTvWebsite;
    @BindView(R.id.activityBusinessCardBrowseCard)
    LinearLayout activityBusinessCardBrowseCard;
    @BindView(R.id.activityBusinessCardLin_b_form)
    LinearLayout activityBusinessCardLin_b_form;
    @BindView(R.id.activityBusinessCardBg_card_demo)
    ImageView activityBusinessCardBg_card_demo;
    @BindView(R.id.activityBusinessCardIvSaveCard)
    ImageView businessCardIvSaveCard;
    @BindView(R.id.activityBusinessCardEtFullName)
    EditText activityBusinessCardEtFullName;
    @BindView(R.id.activityBusinessCardEtJobTitle)
    EditText activityBusinessCardEtJobTitle;
    @BindView(R.id.activityBusinessCardEtPhone)
    EditText activityBusinessCardEtPhone;
    @BindView(R.id.activityBusinessCardEtEmail)
    EditText activityBusinessCardEtEmail;
    @BindView(R.id.activityBusinessCardEtCompanyName)
    EditText activityBusinessCardEtCompanyName;
    @BindView(R.id.activityBusinessCardEtCompanyAddress)
    EditText activityBusinessCardEtCompanyAddress;
    @BindView(R.id.activityBusinessCardEtCompanyWebsite)
    EditText activityBusinessCardEtCompanyWebsite;
    @BindView(R.id.txt_title)
    FincasysTextView txt_title;
    @BindView(R.id.activityBusinessCardIvShareCard)
    ImageView activityBusinessCardIvShareCard;

    private PreferenceManager preferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_card);
        // Binds the annotated fields and click methods; every field is null until this runs, so it
        // has to come before any use of them.
        ButterKnife.bind(this);
        preferenceManager = new PreferenceManager(this);
        ps_bar.setVisibility(View.GONE);
        linMain.setVisibility(View.VISIBLE);

        // The watchers are added before the fields are filled below, so those setText calls fill
        // the preview as well; in the other order the preview would start blank.
        mirror(activityBusinessCardEtFullName, activityBusinessCardTvFullName);
        mirror(activityBusinessCardEtJobTitle, activityBusinessCardTvJobTitle);
        mirror(activityBusinessCardEtPhone, activityBusinessCardTvPhone);
        mirror(activityBusinessCardEtEmail, activityBusinessCardTvEmail);
        mirror(activityBusinessCardEtCompanyName, activityBusinessCardTvCompanyName);
        mirror(activityBusinessCardEtCompanyAddress, activityBusinessCardTvAddress);
        mirror(activityBusinessCardEtCompanyWebsite, activityBusinessCardTvWebsite);

        // Only five fields are prefilled; job title and website start empty.
        activityBusinessCardEtFullName.setText(preferenceManager.getKeyValueString(VariableBag.FULL_NAME));
        activityBusinessCardEtPhone.setText(preferenceManager.getKeyValueString(VariableBag.USER_Mobile));
        activityBusinessCardEtEmail.setText(preferenceManager.getKeyValueString(VariableBag.USER_EMAIL));
        activityBusinessCardEtCompanyName.setText(preferenceManager.getKeyValueString(VariableBag.Company_Name));
        activityBusinessCardEtCompanyAddress.setText(preferenceManager.getKeyValueString(VariableBag.Company_Address));

        businessCardIvSaveCard.setOnClickListener(v -> {
            // getExternalFilesDir can return null when shared storage is unavailable; writeCard
            // then returns null and no toast shows.
            File file = writeCard(getExternalFilesDir(Environment.DIRECTORY_PICTURES));
            if (file != null) {
                // The toast shows the saved file's full path.
                Tools.toast(this, file.getAbsolutePath(), VariableBag.SUCCESS);
            }
        });
        activityBusinessCardIvShareCard.setOnClickListener(v -> shareCard());
    }

    /** Shows what is typed in the field on the card preview. */
    private void mirror(EditText field, TextView onCard) {
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so spaces typed at the start or end of a field do not show on the card.
                onCard.setText(s.toString().trim());
            }
        });
    }

    private File writeCard(File dir) {
        // A null folder gives null, which both callers treat as nothing written.
        if (dir == null) {
            return null;
        }
        // Captures the preview layout at its current size and content, so the image matches what
        // is on screen.
        Bitmap bitmap = BusinessCardHelper.getLayoutScreenShot(linMain);
        // The millisecond timestamp gives each file a new name, so a save does not overwrite an
        // earlier card.
        File file = new File(dir, "business_card_" + System.currentTimeMillis() + ".png");
        // try-with-resources closes the stream on both success and failure.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, and the quality argument of 100 is ignored for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            Tools.toast(this, e.getMessage(), VariableBag.ERROR);
            return null;
        }
    }

    private void shareCard() {
        // Writes into the app cache, not the pictures folder used by save, so sharing leaves no
        // copy in the pictures folder.
        File file = writeCard(getCacheDir());
        if (file == null) {
            return;
        }
        // The file must sit under a path configured for this authority in the FileProvider setup,
        // or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, VariableBag.FILE_PROVIDER_AUTHORITY, file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI without needing its own storage access.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A null title leaves the chooser with its default heading.
        startActivity(Intent.createChooser(intent, null));
    }

    /** Lists the society's card templates; the one picked is shown behind the card (BusinessCardHelper). */
    @OnClick(R.id.activityBusinessCardBrowseCard)
    public void activityBusinessCardBrowseCard() {
        // Stays visible until either onNext or onError hides it.
        ps_bar.setVisibility(View.VISIBLE);
        // The service is built on each click from the base URL, the API key, the user id and a
        // password that Tools.getCurrentPassword derives from the society id, user id and mobile
        // number.
        RestCall restCall = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        // The network work runs on the io scheduler and results arrive on the main thread, so the
        // callbacks can touch views.
        restCall.getVisitCard("getVisitCard", preferenceManager.getSocietyId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ps_bar.setVisibility(View.GONE);
                        // Any error, not just a missing connection, shows the localized
                        // no-internet text taken from preferences.
                        Tools.toast(BusinessCardActivity.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                    }

                    @Override
                    public void onNext(String response) {
                        ps_bar.setVisibility(View.GONE);
                        // The response string goes through GzipUtils.decrypt before Gson parses it
                        // into a CardResponse.
                        CardResponse cardResponse = new Gson().fromJson(GzipUtils.decrypt(response), CardResponse.class);
                        // A missing or empty list opens nothing and shows no message.
                        if (cardResponse.getVisitCard() != null && !cardResponse.getVisitCard().isEmpty()) {
                            ChooseCardFragment chooseCardFragment = new ChooseCardFragment(cardResponse);
                            // When the fragment calls back, the preview is made visible again.
                            chooseCardFragment.setUpInterFace(() -> linMain.setVisibility(View.VISIBLE));
                            chooseCardFragment.show(getSupportFragmentManager(), "chooseCard");
                        }
                    }
                });
    }

    @OnClick(R.id.activityBusinessCardIvBack)
    public void activityBusinessCardIvBack() {
        // Closes the screen with no confirmation; typed form values are not kept.
        finish();
    }
}
