/*
 * Posts a star rating, a text review and optional photos for one property from a full-screen
 * dialog. Photos are picked through a permission check, then an option list, then
 * `ClickImageActivity` launched through one of two result launchers. Each result replaces
 * `imageList` and rebuilds the `ReviewImageAdapter`, whose remove callback trims that list.
 * Tapping add requires a rating above zero; `addReview` then sends a multipart request through
 * `RestCall`, subscribes on an io thread, observes on a new thread, and hops back to the UI thread
 * for the loading indicator and toasts. On a response flag of "1", the callback set through
 * `setUp` runs and the dialog closes.
 */
package com.daldalix.property.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.activity.ClickImageActivity;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.property.adapter.ReviewImageAdapter;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class PropertyAddReviewsFragment extends DialogFragment {
    /**
     * Each view field is filled by `ButterKnife.bind` in `onCreateView` and is null before it
     * runs. Tapping `Business_proof` starts image picking.
     */
    @BindView(R.id.Business_proof)
    @SuppressLint({})
    RelativeLayout Business_proof;

    @BindView(R.id.contactInfoFragmentLlBtnAdd)
    @SuppressLint({})
    LinearLayout contactInfoFragmentLlBtnAdd;

    @BindView(R.id.contactInfoFragmentLlBtnCancel)
    @SuppressLint({})
    LinearLayout contactInfoFragmentLlBtnCancel;
    @BindView(R.id.recy_BusinessProof)
    @SuppressLint({})
    RecyclerView recy_BusinessProof;

    @BindView(R.id.rateBar)
    @SuppressLint({})
    RatingBar rateBar;
    @BindView(R.id.etReview)
    @SuppressLint({})
    EditText etReview;



    PreferenceManager preferenceManager;
    Tools tools;

    /**
     * Holds the file paths to upload, and `addReview` turns each entry into one file part. Each
     * picker result replaces this list instead of adding to it.
     */
    List<String> imageList = new ArrayList<>();
    /**
     * Created anew for every non-empty pick result and null until the first one; `removeImage`
     * pushes updated lists through it.
     */
    private ReviewImageAdapter agreementAdapter;
    ActivityResultLauncher<Intent> waitResultForPhoto;
    ActivityResultLauncher<Intent> waitResultForPhotoCamera;
    /**
     * Holds the list returned by the gallery picker. After a non-empty result, `imageList` refers
     * to this same list object.
     */
    ArrayList<String> selectImageList;
    /**
     * Invoked only after the server reports success.
     */
    Click click;
    /**
     * Sent as the `userIdPart` of the add-review request.
     */
    String propertyId="";

    // The property id is kept in the arguments too, so that a dialog the system recreates through
    // the empty constructor reads it back in onCreate.
    public PropertyAddReviewsFragment(String propertyId){

        this.propertyId=propertyId;
        Bundle args = new Bundle();
        args.putString("propertyId", propertyId);
        setArguments(args);
    }

    public PropertyAddReviewsFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When arguments exist, their value replaces whatever the constructor set; with no
        // arguments `propertyId` stays "".
        if (getArguments() != null) {
            propertyId = getArguments().getString("propertyId");
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_property_add_reviews, container, false);
        ButterKnife.bind(this, view);
        tools = new Tools(getContext());
        preferenceManager = new PreferenceManager(requireContext());
        recy_BusinessProof.setVisibility(View.VISIBLE);
        // Shows the picked photos in a grid three columns wide.
        recy_BusinessProof.setLayoutManager(new GridLayoutManager(getContext(), 3));
        Business_proof.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                registrationActivityImgChangeProfile();
            }
        });
        contactInfoFragmentLlBtnCancel.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                dismiss();
            }
        });
        contactInfoFragmentLlBtnAdd.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {

              // `getRating` returns a float, so any non-zero star value, including a half star,
              // passes to `addReview`.
              if (rateBar.getRating()<=0){

                  Tools.toast(getActivity(),preferenceManager.getJSONKeyStringObject("rate_this"), Toast.LENGTH_SHORT);


              }else {
          addReview();
                }
            }
        });
        // Launcher for gallery
        waitResultForPhoto = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                handleGalleryResult(result);
            }

        });

        // Launcher for camera
        waitResultForPhotoCamera = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                handleCameraResult(result);
            }
        });


        return view;
    }
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
    // Reusable function to get the localized string
    final String getLangData(String val) {
        return preferenceManager.getJSONKeyStringObject(val);
    }


    public void registrationActivityImgChangeProfile() {
        // The option dialog is built only inside `onGranted`, so nothing appears unless all three
        // permissions are granted.
        Permissions.check(getContext(), new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                },
                getString(R.string.camera_storege_per), null, new PermissionHandler() {
                    @SuppressLint({})
                    @Override
                    public void onGranted() {

                        CharSequence[] options = {
                                getLangData("take_photo"),
                                getLangData("choose_from_gallery"),
                                getLangData("cancel")
                        };

                        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
                        builder.setTitle(getLangData("select_option"));

                        builder.setItems(options, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int item) {

                                // The choice is matched by label text, not by index. If two keys
                                // were localized to the same text, the earlier branch would win.
                                if (options[item].equals(getLangData("take_photo"))) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(getContext(), ClickImageActivity.class);
                                    // `picCount` is 1 for the camera and 5 for the gallery. The
                                    // two paths use separate launchers, so each result reaches its
                                    // own handler.
                                    intent.putExtra("picCount", 1);
                                    intent.putExtra("isGallery", false);
                                    waitResultForPhotoCamera.launch(intent);

                                } else if (options[item].equals(getLangData("choose_from_gallery"))) {
                                    dialog.dismiss();

                                    Intent intent = new Intent(getContext(), ClickImageActivity.class);
                                    intent.putExtra("isGallery", true);
                                    intent.putExtra("picCount", 5);
                                    waitResultForPhoto.launch(intent);

                                } else if (options[item].equals(getLangData("cancel"))) {
                                    dialog.dismiss();
                                }
                            }
                        });
                        builder.show();
                    }
                });
    }
    /**
     * Matches paths ignoring case, removes the match, then either refreshes the adapter with the
     * shorter list or hides the grid. `INVISIBLE` keeps the grid's space in the layout.
     */
    private void removeImage(String imgKey) {
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i).equalsIgnoreCase(imgKey)) {
                imageList.remove(i);
                if (!imageList.isEmpty()) {
                    recy_BusinessProof.setVisibility(View.VISIBLE);
                    agreementAdapter.upDateData(imageList);
                } else {
                    recy_BusinessProof.setVisibility(View.INVISIBLE);
                }


            }
        }
    }
    private void handleGalleryResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            // Each OK result starts from a fresh list, so a new gallery pick replaces the earlier
            // photos.
            imageList = new ArrayList<>();
            selectImageList = new ArrayList<>();
            Intent data = result.getData();
            if (data != null) {
                selectImageList = data.getStringArrayListExtra("listPic");
                if (selectImageList != null && !selectImageList.isEmpty()) {
                    // The returned list is used as is, not copied. An empty or missing `listPic`
                    // leaves `imageList` empty and hides the grid.
                    imageList = selectImageList;
                }
                if (!imageList.isEmpty()) {
                    recy_BusinessProof.setVisibility(View.VISIBLE);
                    // A new adapter replaces the old one, and its remove callback is wired again
                    // to `removeImage`.
                    agreementAdapter = new ReviewImageAdapter(imageList, requireContext());
                    recy_BusinessProof.setAdapter(agreementAdapter);
                    agreementAdapter.setUpInterface(new ReviewImageAdapter.AgreementInterface() {
                        @Override
                        public void clickRemove(String imgKey) {
                            removeImage(imgKey);
                        }
                    });
                } else {
                    recy_BusinessProof.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private void handleCameraResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            imageList = new ArrayList<>();
            Intent data = result.getData();
            if (data != null) {
                // The camera returns a single path under `onPhotoTaken`. A missing or empty value
                // leaves the list empty and the grid hidden.
                String key = data.getStringExtra("onPhotoTaken");
                if (key != null && !key.isEmpty()) {
                    imageList.add(key);
                }
                if (!imageList.isEmpty()) {
                    recy_BusinessProof.setVisibility(View.VISIBLE);
                    agreementAdapter = new ReviewImageAdapter(imageList, requireContext());
                    recy_BusinessProof.setAdapter(agreementAdapter);
                    agreementAdapter.setUpInterface(new ReviewImageAdapter.AgreementInterface() {
                        @Override
                        public void clickRemove(String imgKey) {
                            removeImage(imgKey);
                        }
                    });
                } else {
                    recy_BusinessProof.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Wraps the file at `imagePath` as a form part named `partName`, using the file's own name as
     * the filename. OkHttp reads the file only when the request body is written, not here.
     */
    private MultipartBody.Part prepareFilePart(String partName, String imagePath) {
        File file = new File(imagePath);
        RequestBody requestFile = RequestBody.create(file, MediaType.get("multipart/form-data"));
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * Each text field becomes a plain-text part, and they are passed to `RestCall.addReview` in
     * that interface's parameter order. The rating goes through `String.valueOf(float)`, so 3.5
     * stars is sent as "3.5" and 4 stars as "4.0".
     */
    private void addReview() {
        tools.showLoading();
        RestCall restInterface = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), VariableBag.MAIN_KEY);

        RequestBody actionPart = RequestBody.create("addReview", MediaType.get("text/plain"));
        // The society id travels in the part named `languageIdPart`, while the language id goes
        // separately in `lang_id`.
        RequestBody languageIdPart = RequestBody.create(preferenceManager.getSocietyId(), MediaType.get("text/plain"));
        RequestBody userIdPart = RequestBody.create(propertyId, MediaType.get("text/plain"));
        RequestBody countryCodePart = RequestBody.create(preferenceManager.getKeyValueString(VariableBag.VISITOR_COUNTRY_CODE), MediaType.get("text/plain"));
        RequestBody mobileNoPart = RequestBody.create(preferenceManager.getKeyValueString(VariableBag.VISITOR_MOBILE_NUMBER), MediaType.get("text/plain"));
        RequestBody userNamePart = RequestBody.create(preferenceManager.getKeyValueString(VariableBag.VISITOR_NAME), MediaType.get("text/plain"));
        RequestBody message = RequestBody.create(etReview.getText().toString(), MediaType.get("text/plain"));
        RequestBody rating = RequestBody.create(String.valueOf(rateBar.getRating()), MediaType.get("text/plain"));
        RequestBody lang_id = RequestBody.create(preferenceManager.getLanguageId(), MediaType.get("text/plain"));
        ArrayList<MultipartBody.Part> partList =new ArrayList<>();

        if (!imageList.isEmpty()) {
            for (int i = 0; i < imageList.size(); i++) {
                // Parts are named `review_photo[0]`, `review_photo[1]` and so on, in list order.
                // With no photos, an empty part list is sent.
                partList.add(prepareFilePart("review_photo[" + i + "]", imageList.get(i)));
            }
        }
        restInterface.addReview(actionPart, languageIdPart, userIdPart, countryCodePart, mobileNoPart, userNamePart, message, rating, lang_id, partList)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Skipped when the fragment is not visible. This also avoids
                        // `requireActivity`, which throws once the fragment is detached.
                        if (isVisible()) {
                            requireActivity().runOnUiThread(() -> {
                                tools.hideLoading();

                                Log.d("TAG", "ERROR::::" + e.getLocalizedMessage());
                            });
                        }
                    }

                    @Override
                    public void onNext(String data) {
                        if (isVisible()) {
                            requireActivity().runOnUiThread(() -> {

                                try {

                                    // An empty response body skips all handling.
                                    if(!data.isEmpty()) {
                                        JSONObject jsonObject = new JSONObject(data);
                                        // "1" in `flag` marks success. Any other value shows the
                                        // server's message and leaves the dialog open for another
                                        // try.
                                        if (jsonObject.getString("flag").equalsIgnoreCase("1")) {

                                                        // A dialog the system recreated has no
                                                        // callback, as setUp is not called on it.
                                                        if (click != null) {
                                                            click.click();
                                                        }
                                            Tools.toast(requireContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT);
                                            // Dismisses after the toast, so `requireContext` is
                                            // still called while the fragment is attached.
                                            dismiss();

                                        } else {
                                            tools.hideLoading();

                                            Tools.toast(requireContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT);
                                        }
                                    }
                                } catch (Exception ignored) {
                                    tools.hideLoading();
                                }
                            });
                        }
                    }
                });
    }
  /**
   * Carries no data; it only signals that a review was accepted.
   */
  public interface  Click{
        void click();
    }

/**
 * Must be called on the instance before a successful response arrives, or no callback runs.
 */
public void setUp(Click click){
        this.click=click;
}



}
