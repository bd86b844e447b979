/*
 * Lets a user create a buy/sell classified post, or edit one passed in the intent extras, within
 * their current posting plan. onCreate binds views, loads the cached plan, sets up city search and
 * edit prefill, then runs initCall and fetches categories. Each onResume refetches the plan,
 * caches it and runs initCall again, which closes the screen, hides the form, offers a plan
 * purchase, or wires the form. Category and subcategory spinners use id "0" as the unselected
 * placeholder. Photos fill four slots through a picker routed by tag, and a validated submit sends
 * a multipart add or edit request, finishing on success.
 */
package com.daldalix.buysell.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.github.angads25.toggle.model.ToggleableView;
import com.github.angads25.toggle.widget.LabeledSwitch;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.activity.ClickImageActivity;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.buysell.fragment.BuySellPaymentPlanFragment;
import com.daldalix.buysell.response.BuySellListResponse;
import com.daldalix.buysell.response.BuySellPlanResponse;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.ClassiFiedResponse;
import com.daldalix.networkResponce.ClassiFiedSubcategoryResponse;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.payment.PaymentFetchDataActivity;
import com.daldalix.payment.PaymentPayload;
import com.daldalix.utils.CustomCounterView;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint("NotifyDataSetChanged==,SetTextI18n")
public class AddBuySellPostActivity extends AppCompatActivity {
    /**
     * Plan response that drives the screen. It is filled from the preference cache in onCreate and
     * replaced on every getMyPlanDetails reply. Only the first entry of its plan list is read, for
     * the plan card, the priority price and the booking id sent on submit.
     */
    BuySellPlanResponse MainbuySellPlanResponse;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.spinnerCategory)
    Spinner spinnerCategory;
    @BindView(R.id.spinnerSubCategory)
    Spinner spinnerSubCategory;
    @BindView(R.id.addDescClassified)
    TextView addDescClassified;
    @BindView(R.id.etclassifiedbrand)
    EditText etclassifiedbrand;
    @BindView(R.id.etclassifiedFeatures)
    EditText etclassifiedFeatures;

    @BindView(R.id.etExpectedPrice)
    EditText etExpectedPrice;
    @BindView(R.id.tvClassifiedPurchaseYear)
    TextView tvClassifiedPurchaseYear;
    @BindView(R.id.etclassifiedtitle)
    EditText etclassifiedtitle;
    @BindView(R.id.etclassifieddescription)
    EditText etclassifieddescription;
    @BindView(R.id.etclassifiedspecification)
    EditText etclassifiedspecification;
    @BindView(R.id.btnAddClassified)
    Button btnAddClassified;
    @BindView(R.id.rb_new)
    RadioButton rb_new;
    @BindView(R.id.rb_old)
    RadioButton rb_old;
    @BindView(R.id.classified_mention)
    TextView classified_mention;
    @BindView(R.id.lin_add_photo)
    LinearLayout lin_add_photo;
    @BindView(R.id.tvClassifiedCondition)
    TextView tvClassifiedCondition;
    @BindView(R.id.imgAdd1)
    ImageView imgAdd1;
    @BindView(R.id.imgAdd2)
    ImageView imgAdd2;
    @BindView(R.id.imgAdd3)
    ImageView imgAdd3;
    @BindView(R.id.imgAdd4)
    ImageView imgAdd4;
    @BindView(R.id.sip_year)
    Spinner sip_year;
    @BindView(R.id.iv_delete1)
    ImageView iv_delete1;
    @BindView(R.id.iv_delete2)
    ImageView iv_delete2;
    @BindView(R.id.iv_delete3)
    ImageView iv_delete3;
    @BindView(R.id.iv_delete4)
    ImageView iv_delete4;
    PlacesClient placesClient;
    AutocompleteSupportFragment autocompleteFragment;
    /**
     * Post being edited, read from the "listedItem" extra; its ids, images and texts prefill the
     * form and feed the image delete and edit requests.
     */
    BuySellListResponse.ListedItem listedItem;
    /**
     * Set from the "isEdit" extra. It switches submit, photo deletion and spinner preselection to
     * edit behaviour and hides the priority card.
     */
    boolean isEdit;
    @BindView(R.id.btn_renew)
    Button btn_renew;
    @BindView(R.id.lyt_add_buy_sell_form)
    LinearLayout lyt_add_buy_sell_form;
    @BindView(R.id.plan_title)
    FincasysTextView plan_title;
    @BindView(R.id.txt_total_post)
    FincasysTextView txt_total_post;
    @BindView(R.id.txt_value_total_post)
    FincasysTextView txt_value_total_post;
    @BindView(R.id.txt_used_post)
    FincasysTextView txt_used_post;
    @BindView(R.id.txt_value_used_post)
    FincasysTextView txt_value_used_post;
    @BindView(R.id.txt_plan_name_title)
    FincasysTextView txt_plan_name_title;
    @BindView(R.id.txt_plan_name)
    FincasysTextView txt_plan_name;
    @BindView(R.id.txt_expire_date)
    FincasysTextView txt_expire_date;
    @BindView(R.id.txt_expire_date_title)
    FincasysTextView txt_expire_date_title;
    @BindView(R.id.card_no_of_post)
    MaterialCardView card_no_of_post;
    @BindView(R.id.txt_no_of_used_post)
    FincasysTextView txt_no_of_used_post;
    @BindView(R.id.elg_number)
    CustomCounterView elg_number;
    @BindView(R.id.card_priority)
    MaterialCardView card_priority;
    @BindView(R.id.txt_apply_priority)
    FincasysTextView txt_apply_priority;
    @BindView(R.id.switch_priority)
    LabeledSwitch switch_priority;
    /**
     * Both launchers are registered in onCreate. Payment results go to onPriorityPaymentResult and
     * picker results to onPhotoResult.
     */
    ActivityResultLauncher<Intent> waitResultPriorityPayment, waitResultForPhoto;
    PreferenceManager preferenceManager;
    /**
     * Parallel to categoryId: index n in both lists describes the same category, with the
     * placeholder at index 0, so a spinner position maps straight to an id.
     */
    private final List<String> categoryName = new ArrayList<>();
    /**
     * Parallel to subCategoryId in the same way; both are cleared whenever a category is picked or
     * new subcategories arrive.
     */
    private final List<String> subCategoryName = new ArrayList<>();
    private ArrayAdapter subcategoryListAdapter;
    private final List<String> categoryId = new ArrayList<>();
    private final List<String> subCategoryId = new ArrayList<>();
    private RestCall restCall;
    Bundle bundle;
    /**
     * Server file names of the edited post's images that are still kept. Names are removed when a
     * delete succeeds, and the rest are joined with '~' on an edit submit.
     */
    final List<String> imagesOLD = new ArrayList<>();
    /**
     * Scratch list of local photo paths, refilled in slot order on each submit.
     */
    ArrayList<String> filePathstemp1 = new ArrayList<>();
    /**
     * Photo slot (1 to 4) whose picker was launched last; onPhotoResult uses it to decide which
     * slot receives the returned path.
     */
    int tag = 0;
    /**
     * Local file path of a newly picked photo for each slot. Null means the slot holds no new
     * photo, though in edit mode it may still show a server image.
     */
    String selectedImage1 = null;
    String selectedImage2 = null;
    String selectedImage3 = null;
    String selectedImage4 = null;
    /**
     * product_type is "1" for new items and "0" for old. CityName stays empty until a place is
     * picked or the edited post's location is loaded, and submit refuses an empty city.
     */
    String price, product_type = "0", CityName = "";
    Tools tools;
    /**
     * "1" once a priority payment has succeeded, "0" otherwise; it is sent with new posts only.
     */
    String apply_priority = "0";
    private String selectCategoryName, selectSSubCategoryName;
    List<ClassiFiedResponse.ClassifiedCategory> categoryData = new ArrayList<>();
    /**
     * "0" means no category is chosen and matches the placeholder id at index 0 of categoryId.
     */
    private String SelectedCategoryId = "0";
    List<ClassiFiedSubcategoryResponse.ClassifiedSubCategory> subCategoryData = new ArrayList<>();
    /**
     * Same "0" convention for the subcategory; every category change resets it.
     */
    private String SelectedSubCategoryId = "0";
    /**
     * Set once any photo comes back from the picker. Until then no files are attached on submit,
     * even if paths exist.
     */
    private boolean flgPic = false;
    BuySellPaymentPlanFragment buySellPaymentPlanFragment;
    /**
     * "0" means no purchase year. Otherwise it holds the year text chosen in sip_year or, when
     * editing, the stored manufacturing year.
     */
    private String selectedYear = "0";
    /**
     * Last parsed reply from a submit or image delete, shared by those callbacks.
     */
    CommonResponse commonResponce = null;
    PaymentPayload paymentPayload;

    /**
     * Fetches the category list and, on a success status with at least one entry, stores it and
     * fills the category spinner. The request runs on an IO thread and the reply is observed on a
     * new thread, so each callback posts its work to the main thread with runOnUiThread before
     * touching views or the loader. An unsuccessful or empty reply leaves the spinner unfilled,
     * and parse errors are only printed.
     */
    private void CategoryCall() {
        tools.showLoading();
        restCall.getClassifiedCategory("getClassifiedCategories", preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new rx.Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                            tools.stopLoading();
                            Toast.makeText(AddBuySellPostActivity.this, preferenceManager.getJSONKeyStringObject("something_went_wrong"), Toast.LENGTH_SHORT).show();
                        });
                    }

                    @Override
                    public void onNext(String s) {
                        runOnUiThread(() -> {
                            try {
                                Gson gson = new Gson();
                                // The raw reply string goes through GzipUtils.decrypt before Gson
                                // maps it to the response type; every reply in this class is
                                // handled with these same two steps.
                                ClassiFiedResponse classiFiedResponse = gson.fromJson(GzipUtils.decrypt(s), ClassiFiedResponse.class);
                                tools.stopLoading();
                                if (classiFiedResponse.getStatus().equals(VariableBag.SUCCESS_CODE)) {
                                    if (classiFiedResponse.getClassifiedCategory() != null && classiFiedResponse.getClassifiedCategory().size() > 0) {
                                        categoryData = classiFiedResponse.getClassifiedCategory();
                                        initcategoryspinnerData();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        });
                    }
                });
    }

    /**
     * Same flow as CategoryCall, for the subcategories of one category id. A usable reply replaces
     * subCategoryData and rebuilds the subcategory spinner through setSubcategoryData. Exceptions
     * while handling the reply are rethrown as RuntimeException on the main thread.
     */
    private void SubCategoryCall(String categoryId) {
        tools.showLoading();
        restCall.getClassifiedsubCategory("getClassifiedSubCategories", categoryId, preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new rx.Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                            tools.stopLoading();
                            Toast.makeText(AddBuySellPostActivity.this, preferenceManager.getJSONKeyStringObject("something_went_wrong"), Toast.LENGTH_SHORT).show();
                        });
                    }

                    @Override
                    public void onNext(String s) {
                        runOnUiThread(() -> {
                            try {
                                Gson gson = new Gson();
                                ClassiFiedSubcategoryResponse classiFiedSubcategoryResponse = gson.fromJson(GzipUtils.decrypt(s), ClassiFiedSubcategoryResponse.class);
                                tools.stopLoading();
                                if (classiFiedSubcategoryResponse.getStatus().equals(VariableBag.SUCCESS_CODE)) {
                                    if (classiFiedSubcategoryResponse.getClassifiedSubCategory() != null && classiFiedSubcategoryResponse.getClassifiedSubCategory().size() > 0) {
                                        subCategoryData = classiFiedSubcategoryResponse.getClassifiedSubCategory();
                                        setSubcategoryData();
                                    }
                                }
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        });
                    }
                });
    }

    /**
     * Builds every form field as a text/plain part and sends either the edit or the add request,
     * depending on isEdit. Values come from the views, the selection state, and the user and unit
     * ids stored in preferences. The booking id and priority amount come from the first plan,
     * which exists whenever the form is visible. A "200" status finishes the activity; any other
     * status shows the server message and keeps the form open.
     */
    private void addClassifiedData() {
        // The condition radio sets the product type: old checked sends "0", and anything else (new
        // checked, or neither) sends "1".
        if (rb_old.isChecked())
            product_type = "0";
        else
            product_type = "1";
        RequestBody actionbody, postIdbody = null, imagesOldBody = null, categoryidbody, subCategoryIdbody, societyIdbody, brandnamebody, specificationbody, purchaseyearbody, featuresbody,
                expectedPricebody, titlebody, descriptionbody, blockbody, floorbody, unitbody, registeredUserbody, usernamebody, countryCodebody, mobileNobody, cityNamebody, productTypebody;
        RequestBody languagebody, counterValuebody, apply_prioritybody, priorityAmountbody, transactionbody, bookingbody;
        categoryidbody = RequestBody.create(SelectedCategoryId, MediaType.get("text/plain"));
        subCategoryIdbody = RequestBody.create(SelectedSubCategoryId, MediaType.get("text/plain"));
        societyIdbody = RequestBody.create(preferenceManager.getSocietyId(), MediaType.get("text/plain"));
        titlebody = RequestBody.create(etclassifiedtitle.getText().toString(), MediaType.get("text/plain"));
        descriptionbody = RequestBody.create(etclassifieddescription.getText().toString(), MediaType.get("text/plain"));
        specificationbody = RequestBody.create(etclassifiedspecification.getText().toString(), MediaType.get("text/plain"));
        brandnamebody = RequestBody.create(etclassifiedbrand.getText().toString(), MediaType.get("text/plain"));
        purchaseyearbody = RequestBody.create(selectedYear, MediaType.get("text/plain"));
        featuresbody = RequestBody.create(etclassifiedFeatures.getText().toString(), MediaType.get("text/plain"));
        expectedPricebody = RequestBody.create(etExpectedPrice.getText().toString(), MediaType.get("text/plain"));
        blockbody = RequestBody.create(preferenceManager.getBlockId(), MediaType.get("text/plain"));
        floorbody = RequestBody.create(preferenceManager.getFloorId(), MediaType.get("text/plain"));
        unitbody = RequestBody.create(preferenceManager.getUnitId(), MediaType.get("text/plain"));
        registeredUserbody = RequestBody.create(preferenceManager.getRegisteredUserId(), MediaType.get("text/plain"));
        usernamebody = RequestBody.create(preferenceManager.getUserName(), MediaType.get("text/plain"));
        countryCodebody = RequestBody.create(preferenceManager.getKeyValueString(VariableBag.Country_Code), MediaType.get("text/plain"));
        mobileNobody = RequestBody.create(preferenceManager.getKeyValueString("mobile"), MediaType.get("text/plain"));
        languagebody = RequestBody.create(preferenceManager.getLanguageId(), MediaType.get("text/plain"));
        // Reads plan index 0. The form, and so this submit, is reachable only when initCall found
        // a non-empty plan list.
        bookingbody = RequestBody.create(MainbuySellPlanResponse.getBuySellPlan().get(0).getBuy_sell_booking_id(), MediaType.get("text/plain"));
        counterValuebody = RequestBody.create(String.valueOf(elg_number.getCounterValue()), MediaType.get("text/plain"));
        apply_prioritybody = RequestBody.create(apply_priority, MediaType.get("text/plain"));
        priorityAmountbody = RequestBody.create(MainbuySellPlanResponse.getBuySellPlan().get(0).getPriorityAmount(), MediaType.get("text/plain"));
        // The transaction id is the global value last written by the payment flow; it is cleared
        // when a priority payment starts.
        transactionbody = RequestBody.create(VariableBag.TRANSECTION_ID, MediaType.get("text/plain"));
        productTypebody = RequestBody.create(product_type, MediaType.get("text/plain"));
        cityNamebody = RequestBody.create(CityName, MediaType.get("text/plain"));
        // Edits add the post id and the list of kept server images. The parts used only by new
        // posts (unit location, repeat count, priority and transaction) are built anyway but not
        // sent.
        if (isEdit) {
            actionbody = RequestBody.create("editBuySellPost", MediaType.get("text/plain"));
            postIdbody = RequestBody.create(listedItem.getBuySellPostId(), MediaType.get("text/plain"));
            // Joins the kept names with '~' and then drops the final separator. For example
            // ["a.jpg", "b.jpg"] becomes "a.jpg~b.jpg", and an empty list gives "".
            StringBuilder imageOld = new StringBuilder();
            for (String items : imagesOLD) {
                imageOld.append(items);
                imageOld.append("~");
            }
            imagesOldBody = RequestBody.create(dropTrailingTilde(imageOld.toString()), MediaType.get("text/plain"));
        } else {
            actionbody = RequestBody.create("AddBuySellPost", MediaType.get("text/plain"));
        }
        ArrayList<MultipartBody.Part> files = new ArrayList<>();
        // The path list is rebuilt from the four slots on every submit, in slot order, and skips
        // null or one-character paths.
        filePathstemp1.clear();
        if (selectedImage1 != null && selectedImage1.length() > 1)
            filePathstemp1.add(selectedImage1);
        if (selectedImage2 != null && selectedImage2.length() > 1)
            filePathstemp1.add(selectedImage2);
        if (selectedImage3 != null && selectedImage3.length() > 1)
            filePathstemp1.add(selectedImage3);
        if (selectedImage4 != null && selectedImage4.length() > 1)
            filePathstemp1.add(selectedImage4);
        // Parts are numbered consecutively over the filled slots, not by slot number: with photos
        // in slots 1 and 3 the parts are named photo[0] and photo[1]. Files are attached only when
        // flgPic is set.
        int count = 0;
        for (int i = 0; i < filePathstemp1.size(); i++) {
            if (flgPic) {
                // prepareFilePart compresses each image before wrapping it as a part.
                files.add(prepareFilePart("photo[" + count + "]", filePathstemp1.get(i)));
                count++;
            } else {
                String fileName = filePathstemp1.get(i).substring(filePathstemp1.get(i).lastIndexOf('/') + 1);
            }
        }
        // The loader shown here is stopped in either the error or the reply callback of whichever
        // request is sent.
        tools.showLoading();
        if (isEdit) {
            // Edit request: it carries the post id and kept images, but no unit location, repeat
            // count or priority fields.
            restCall.editBuySellPost(actionbody, postIdbody, imagesOldBody, categoryidbody, subCategoryIdbody, societyIdbody, registeredUserbody, bookingbody, titlebody, descriptionbody, specificationbody, brandnamebody, purchaseyearbody, featuresbody, expectedPricebody, files
                            , usernamebody, countryCodebody, productTypebody, mobileNobody, cityNamebody, languagebody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            runOnUiThread(() -> {
                                tools.stopLoading();
                                Toast.makeText(AddBuySellPostActivity.this, preferenceManager.getJSONKeyStringObject("something_went_wrong"), Toast.LENGTH_SHORT).show();
                            });
                        }

                        @Override
                        public void onNext(String s) {
                            runOnUiThread(() -> {
                                try {
                                    Gson gson = new Gson();
                                    commonResponce = gson.fromJson(GzipUtils.decrypt(s), CommonResponse.class);
                                    tools.stopLoading();
                                    // Submit replies are checked against the literal "200",
                                    // ignoring case, whereas the fetch calls compare with
                                    // VariableBag.SUCCESS_CODE.
                                    if (commonResponce.getStatus().equalsIgnoreCase("200")) {
                                        AddBuySellPostActivity.this.finish();
                                    } else {
                                        Tools.toast(AddBuySellPostActivity.this, commonResponce.getMessage(), VariableBag.ERROR);
                                    }
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            });
                        }
                    });
        } else {
            // Add request: it includes the block, floor and unit ids, the repeat count from the
            // counter view, the priority flag with its amount, and the transaction id.
            restCall.AddBuySellPost(actionbody, categoryidbody, subCategoryIdbody, societyIdbody, blockbody, floorbody, unitbody, registeredUserbody, bookingbody, counterValuebody, apply_prioritybody, priorityAmountbody, transactionbody,
                            titlebody, descriptionbody, specificationbody, brandnamebody, purchaseyearbody, featuresbody, expectedPricebody, files, usernamebody, countryCodebody, productTypebody, mobileNobody, cityNamebody, languagebody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            runOnUiThread(() -> {
                                tools.stopLoading();
                                Toast.makeText(AddBuySellPostActivity.this, preferenceManager.getJSONKeyStringObject("something_went_wrong"), Toast.LENGTH_SHORT).show();
                            });
                        }

                        @Override
                        public void onNext(String s) {
                            runOnUiThread(() -> {
                                try {
                                    Gson gson = new Gson();
                                    commonResponce = gson.fromJson(GzipUtils.decrypt(s), CommonResponse.class);
                                    tools.stopLoading();
                                    if (commonResponce.getStatus().equalsIgnoreCase("200")) {
                                        AddBuySellPostActivity.this.finish();
                                    } else {
                                        Tools.toast(AddBuySellPostActivity.this, commonResponce.getMessage(), VariableBag.ERROR);
                                    }
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Shows a three-option dialog (camera, gallery, cancel) for photo slot i, with labels from the
     * localized strings. The tapped option and the slot number are handed to
     * onImageSourceSelected.
     */
    private void addImage(int i) {
        CharSequence[] items = {preferenceManager.getJSONKeyStringObject("take_photo"), preferenceManager.getJSONKeyStringObject("choose_from_gallery"), preferenceManager.getJSONKeyStringObject("cancel")};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(preferenceManager.getJSONKeyStringObject("select_option"));
        builder.setItems(items, (dialog, item) -> {
            onImageSourceSelected(items, i, dialog, item);
        });
        builder.show();
    }

    /**
     * Asks the server to remove one image, by file name, from the edited post, passing the post
     * id, the user id and the post's old image URL. Only a success status removes the name from
     * imagesOLD. The caller has already cleared the slot on screen before this request is made.
     */
    private void deleteImage(String name) {
        tools.showLoading();
        restCall.deleteBuySellImage("deleteImage", listedItem.getBuySellPostId(), preferenceManager.getRegisteredUserId(), listedItem.getImageUrlOld(), name, preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                            tools.stopLoading();
                            Toast.makeText(AddBuySellPostActivity.this, preferenceManager.getJSONKeyStringObject("something_went_wrong"), Toast.LENGTH_SHORT).show();
                        });
                    }

                    @Override
                    public void onNext(String s) {
                        runOnUiThread(() -> {
                            try {
                                Gson gson = new Gson();
                                commonResponce = gson.fromJson(GzipUtils.decrypt(s), CommonResponse.class);
                                tools.stopLoading();
                                if (commonResponce.getStatus().equals(VariableBag.SUCCESS_CODE)) {
                                    // Removes the first matching name; imagesOLD is what the edit
                                    // submit sends as the images to keep.
                                    imagesOLD.remove(name);
                                } else {
                                    Tools.toast(AddBuySellPostActivity.this, commonResponce.getMessage(), VariableBag.ERROR);
                                }
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        });
                    }
                });
    }

    /**
     * Sets up the screen from MainbuySellPlanResponse and runs again after every plan refresh, so
     * texts, visibility, adapters and listeners are all set afresh each time. A missing or
     * unsuccessful plan response closes the screen, and an empty plan list hides the form. A plan
     * with no remaining posts, or one that has expired, shows only the renew button. Otherwise the
     * priority card, hints, year spinner and submit validation are prepared.
     */
    final void initCall() {
        // onCreate calls this with the cached plan, so with no cache, or a failed cached response,
        // the activity closes before any refresh runs.
        if (MainbuySellPlanResponse == null || !MainbuySellPlanResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
            Toast.makeText(this, "please first select plan", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // A success response may still hold no plan. The form, whose submit reads the first plan,
        // is then hidden, and the refresh in onResume offers the plan picker.
        if (MainbuySellPlanResponse.getBuySellPlan() == null || MainbuySellPlanResponse.getBuySellPlan().isEmpty()) {
            lyt_add_buy_sell_form.setVisibility(View.GONE);
            return;
        }
        plan_title.setText(preferenceManager.getJSONKeyStringObject("buy_sell_plan_title"));
        txt_total_post.setText(preferenceManager.getJSONKeyStringObject("total_post"));
        txt_used_post.setText(preferenceManager.getJSONKeyStringObject("used_post"));
        txt_plan_name_title.setText(preferenceManager.getJSONKeyStringObject("package_name"));
        txt_expire_date_title.setText(preferenceManager.getJSONKeyStringObject("membership_expire_date"));
        btn_renew.setText(preferenceManager.getJSONKeyStringObject("buy_plan"));
        txt_no_of_used_post.setText(preferenceManager.getJSONKeyStringObject("no_of_repeat"));
        txt_value_total_post.setText(MainbuySellPlanResponse.getBuySellPlan().get(0).getNoOfPostCount());
        txt_value_used_post.setText(MainbuySellPlanResponse.getBuySellPlan().get(0).getNoOfPostUsedCount());
        txt_plan_name.setText(MainbuySellPlanResponse.getBuySellPlan().get(0).getPlanName());
        txt_expire_date.setText(MainbuySellPlanResponse.getBuySellPlan().get(0).getPlan_expire_date());
        // The remaining count arrives as text and is parsed. Either zero remaining posts or the
        // expired flag replaces the form with the renew button.
        if (Integer.parseInt(MainbuySellPlanResponse.getBuySellPlan().get(0).getNoOfRemainingPostCount()) == 0 || MainbuySellPlanResponse.getBuySellPlan().get(0).isIs_expire()) {
            btn_renew.setVisibility(View.VISIBLE);
            lyt_add_buy_sell_form.setVisibility(View.GONE);
            // The listener shows the plan fragment, dismissing a visible copy first so it is not
            // shown twice; getMyPlanDetails follows the same order.
            btn_renew.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    if (buySellPaymentPlanFragment != null) {
                        buySellPaymentPlanFragment.setCancelable(true);
                        if (buySellPaymentPlanFragment.isVisible()) {
                            buySellPaymentPlanFragment.dismiss();
                        }
                        buySellPaymentPlanFragment.show(getSupportFragmentManager(), "Buy sell Plan");
                    }
                }
            });
        } else {
            btn_renew.setVisibility(View.GONE);
            lyt_add_buy_sell_form.setVisibility(View.VISIBLE);
            // The paid priority option is offered only when the plan allows it and only for new
            // posts, since the edit request carries no priority fields.
            if (MainbuySellPlanResponse.getBuySellPlan().get(0).getIsPriority().equalsIgnoreCase("1") && !isEdit) {
                card_priority.setVisibility(View.VISIBLE);
                txt_apply_priority.setText(preferenceManager.getJSONKeyStringObject("apply_priority") + " (" + preferenceManager.getKeyValueString(VariableBag.CURRENCY) + MainbuySellPlanResponse.getBuySellPlan().get(0).getPriorityAmount() + " )");
                switch_priority.setOnToggledListener(new OnToggledListener() {
                    @Override
                    public void onSwitched(ToggleableView toggleableView, boolean isOn) {
                        // Only turning the switch on does anything. The global payment status and
                        // transaction id are cleared first so that onPriorityPaymentResult reads
                        // only this payment's outcome; the payload describes the first plan and
                        // its priority amount.
                        if (isOn) {
                            VariableBag.PAYMENT_STATUS = "";
                            VariableBag.TRANSECTION_ID = "";
                            Intent intent = new Intent(AddBuySellPostActivity.this, PaymentFetchDataActivity.class);
                            paymentPayload = new PaymentPayload();
                            paymentPayload.setPaymentTypeFor(VariableBag.BUY_SELL_PRIORITY);
                            paymentPayload.setPaymentForName(MainbuySellPlanResponse.getBuySellPlan().get(0).getPlanName());
                            paymentPayload.setFacilityName(MainbuySellPlanResponse.getBuySellPlan().get(0).getPlanName());
                            paymentPayload.setPaymentDesc(Tools.capitalize(MainbuySellPlanResponse.getBuySellPlan().get(0).getPlanDescription()));
                            paymentPayload.setPaymentAmount(MainbuySellPlanResponse.getBuySellPlan().get(0).getPriorityAmount());
                            paymentPayload.setPaymentTransactionsAmount(MainbuySellPlanResponse.getBuySellPlan().get(0).getPriorityAmount());
                            paymentPayload.setPaymentFor("Buy Sell Priority");
                            paymentPayload.setPacakgeId(MainbuySellPlanResponse.getBuySellPlan().get(0).getBuySellPlanId());
                            paymentPayload.setPacakgeAmount(MainbuySellPlanResponse.getBuySellPlan().get(0).getPlanAmount());
                            paymentPayload.setPaymentBalanceSheetId(MainbuySellPlanResponse.getBuySellPlan().get(0).getBalancesheet_id());
                            Bundle b = new Bundle();
                            b.putSerializable("paymentPayload", paymentPayload);
                            intent.putExtras(b);
                            waitResultPriorityPayment.launch(intent);
                        }
                    }
                });
            } else {
                card_priority.setVisibility(View.GONE);
            }

            addDescClassified.setText(preferenceManager.getJSONKeyStringObject("add_desc_classified"));
            etclassifiedbrand.setHint(preferenceManager.getJSONKeyStringObject("brand") + "*");
            etclassifiedFeatures.setHint(preferenceManager.getJSONKeyStringObject("features") + "*");
            etExpectedPrice.setHint(preferenceManager.getJSONKeyStringObject("expected_price") + "*");
            tvClassifiedPurchaseYear.setHint(preferenceManager.getJSONKeyStringObject("purchase_year") + "*");
            etclassifiedtitle.setHint(preferenceManager.getJSONKeyStringObject("title_star") + "*");
            etclassifieddescription.setHint(preferenceManager.getJSONKeyStringObject("description_colon") + "* : ");
            etclassifiedspecification.setHint(preferenceManager.getJSONKeyStringObject("specification") + "* : ");
            btnAddClassified.setText(preferenceManager.getJSONKeyStringObject("add"));
            classified_mention.setText(preferenceManager.getJSONKeyStringObject("classified_mention"));
            tvClassifiedCondition.setText(preferenceManager.getJSONKeyStringObject("condition"));
            rb_old.setText(preferenceManager.getJSONKeyStringObject("old_items"));
            rb_new.setText(preferenceManager.getJSONKeyStringObject("new_items"));
            // Builds 50 year strings, newest first: from the current year Y down to Y-49, because
            // the loop stops once ending reaches Y-50.
            ArrayList<String> arrayList = new ArrayList<>();
            int currentYear;
            currentYear = Calendar.getInstance().get(Calendar.YEAR);
            int startYear = currentYear - 50;
            int ending = currentYear;
            while (ending > startYear) {
                arrayList.add(String.valueOf(ending));
                ending--;
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(AddBuySellPostActivity.this, android.R.layout.simple_spinner_dropdown_item, arrayList);
            sip_year.setAdapter(adapter);
            // Each pick stores the chosen text in the field selectedYear; the listener's local
            // variable of the same name only feeds the log line.
            sip_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String selectedYear = parent.getSelectedItem().toString();
                    Tools.log("@@", "666" + selectedYear + "  " + sip_year.getSelectedItem().toString());
                    AddBuySellPostActivity.this.selectedYear = parent.getSelectedItem().toString();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            if (!"0".equals(selectedYear)) {
                for (int i = 0; i < arrayList.size(); i++) {
                    // A year already chosen, or the stored manufacturing year in edit mode, is
                    // preselected by trimmed text.
                    // A year outside the list leaves the spinner on its first entry, the current
                    // year.
                    if (arrayList.get(i).equalsIgnoreCase(selectedYear.trim())) {
                        sip_year.setSelection(i);
                    }
                }
            }

            // Checks run in a fixed order and stop at the first failure: category, subcategory,
            // brand, features, year, price, title, city, description, specification. Text fields
            // get an inline error and focus, while selections and the city get a toast.
            // addClassifiedData is called only when every check passes.
            btnAddClassified.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    if (SelectedCategoryId.equalsIgnoreCase("0")) {
                        Tools.toast(AddBuySellPostActivity.this, preferenceManager.getJSONKeyStringObject("please_select_category"), VariableBag.ERROR);
                    } else if (SelectedSubCategoryId.equalsIgnoreCase("0")) {
                        Tools.toast(AddBuySellPostActivity.this, preferenceManager.getJSONKeyStringObject("please_select_sub_category"), VariableBag.ERROR);
                    } else if (etclassifiedbrand.getText().toString().isEmpty() || etclassifiedbrand.getText() != null && etclassifiedbrand.length() < 1) {
                        etclassifiedbrand.setError(preferenceManager.getJSONKeyStringObject("please_enter_brand"));
                        etclassifiedbrand.requestFocus();
                    } else if (etclassifiedFeatures.getText().toString().isEmpty() || etclassifiedFeatures.getText() != null && etclassifiedFeatures.length() < 1) {
                        etclassifiedFeatures.setError(preferenceManager.getJSONKeyStringObject("please_enter_features"));
                        etclassifiedFeatures.requestFocus();
                    } else if (selectedYear.equalsIgnoreCase("0")) {
                        Tools.toast(AddBuySellPostActivity.this, preferenceManager.getJSONKeyStringObject("please_select_year"), VariableBag.ERROR);
                    } else if (etExpectedPrice.getText().toString().isEmpty() || etExpectedPrice.getText() != null && etExpectedPrice.length() < 1 || etExpectedPrice.getText().toString().equalsIgnoreCase(".") || Float.parseFloat(etExpectedPrice.getText().toString()) < 1) {
                        etExpectedPrice.setError(preferenceManager.getJSONKeyStringObject("valid_expected_price"));
                        etExpectedPrice.requestFocus();
                    } else if (etclassifiedtitle.getText().toString().isEmpty() || etclassifiedtitle.getText() != null && etclassifiedtitle.length() < 1) {
                        etclassifiedtitle.setError(preferenceManager.getJSONKeyStringObject("please_enter_title"));
                        etclassifiedtitle.requestFocus();
                    } else if (CityName.isEmpty() || CityName.trim().length() < 1) {
                        Toast.makeText(AddBuySellPostActivity.this, preferenceManager.getJSONKeyStringObject("please_select_city"), Toast.LENGTH_SHORT).show();
                    } else if (etclassifieddescription.getText().toString().isEmpty() || etclassifieddescription.getText() != null && etclassifieddescription.length() < 1) {
                        etclassifieddescription.setError(preferenceManager.getJSONKeyStringObject("please_enter_description"));
                        etclassifieddescription.requestFocus();
                    } else if (etclassifiedspecification.getText().toString().isEmpty() || etclassifiedspecification.getText() != null && etclassifiedspecification.length() < 1) {
                        etclassifiedspecification.setError(preferenceManager.getJSONKeyStringObject("please_enter_specification"));
                        etclassifiedspecification.requestFocus();
                    } else {
                        addClassifiedData();
                    }
                }
            });
        }
    }

    /**
     * Fills the category spinner from categoryData, with a localized placeholder carrying id "0"
     * at index 0. Until a category is picked, the subcategory spinner gets a one-entry placeholder
     * adapter. In edit mode it then selects the stored category by trimmed id, which fires the
     * listener and loads that category's subcategories.
     */
    final void initcategoryspinnerData() {
        // The placeholder goes in before the fetched entries so that spinner positions and
        // categoryId indexes line up.
        categoryName.add(0, preferenceManager.getJSONKeyStringObject("select_category"));
        categoryId.add(0, "0");
        for (int i = 0; i < categoryData.size(); i++) {
            categoryName.add(categoryData.get(i).getClassifiedCategoryName());
            categoryId.add(categoryData.get(i).getClassifiedCategoryId());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(AddBuySellPostActivity.this, android.R.layout.simple_spinner_item, categoryName);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCategory.setAdapter(adapter);
        List<String> subcategory = new ArrayList<>();
        subcategory.add("Select Sub Category");
        subcategoryListAdapter = new ArrayAdapter<>(AddBuySellPostActivity.this, android.R.layout.simple_spinner_item, subcategory);
        subcategoryListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSubCategory.setAdapter(subcategoryListAdapter);

        spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Picking a category resets the subcategory to "0" and empties its list and
                // spinner, so an earlier subcategory choice does not carry over to the new category.
                SelectedCategoryId = categoryId.get(i);
                selectCategoryName = (String) spinnerCategory.getSelectedItem();
                SelectedSubCategoryId = "0";
                subCategoryId.clear();
                subCategoryName.clear();
                subcategoryListAdapter = new ArrayAdapter<>(AddBuySellPostActivity.this, android.R.layout.simple_spinner_item, subCategoryName);
                subcategoryListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerSubCategory.setAdapter(subcategoryListAdapter);
                // Position 0 is the placeholder, so no subcategory request is made for it and both
                // ids stay "0".
                if (i != 0) {
                    SubCategoryCall(SelectedCategoryId);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Matching ignores case and uses the trimmed stored id; with no match the spinner stays on
        // the placeholder.
        if (isEdit) {
            for (int i = 0; i < categoryId.size(); i++) {
                if (categoryId.get(i).equalsIgnoreCase(listedItem.getClassifiedCategoryId().trim())) {
                    spinnerCategory.setSelection(i);
                }
            }
        }
    }

    /**
     * Dispatches the dialog choice by comparing its label with the localized strings. Both photo
     * options check camera and storage permissions first. Once they are granted, the dialog is
     * dismissed, tag is set to the slot, and the picker is launched for one picture, with
     * isGallery choosing the source. Cancel just dismisses the dialog.
     */
    public void onImageSourceSelected(CharSequence[] items, int i, DialogInterface dialog, int item) {
        if (items[item].equals(preferenceManager.getJSONKeyStringObject("take_photo"))) {
            Permissions.check(AddBuySellPostActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, getString(R.string.camera_storege_per), null, new PermissionHandler() {
                @Override
                public void onGranted() {
                    dialog.dismiss();
                    tag = i;
                    Intent intent = new Intent(AddBuySellPostActivity.this, ClickImageActivity.class);
                    intent.putExtra("picCount", 1);
                    intent.putExtra("isGallery", false);
                    waitResultForPhoto.launch(intent);
                }
            });

        } else if (items[item].equals(preferenceManager.getJSONKeyStringObject("choose_from_gallery"))) {
            Permissions.check(AddBuySellPostActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, getString(R.string.camera_storege_per), null, new PermissionHandler() {
                @Override
                public void onGranted() {
                    dialog.dismiss();
                    tag = i;
                    Intent intent = new Intent(AddBuySellPostActivity.this, ClickImageActivity.class);
                    intent.putExtra("picCount", 1);
                    intent.putExtra("isGallery", true);
                    waitResultForPhoto.launch(intent);
                }
            });
        } else if (items[item].equals(preferenceManager.getJSONKeyStringObject("cancel"))) {
            dialog.dismiss();
        }
    }

    /**
     * Takes the picked file path from the "onPhotoTaken" extra and puts it in the slot named by
     * tag: preview, path field and delete icon. Cancelled results, or results without data, change
     * nothing. flgPic is set for any accepted result.
     */
    private void onPhotoResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            String path = result.getData().getStringExtra("onPhotoTaken");
            if (tag == 1) {
                Tools.displayImageBanner(AddBuySellPostActivity.this, imgAdd1, path);
                selectedImage1 = path;
                iv_delete1.setVisibility(View.VISIBLE);
            } else if (tag == 2) {
                Tools.displayImageBanner(AddBuySellPostActivity.this, imgAdd2, path);
                selectedImage2 = path;
                iv_delete2.setVisibility(View.VISIBLE);
            } else if (tag == 3) {
                Tools.displayImageBanner(AddBuySellPostActivity.this, imgAdd3, path);
                selectedImage3 = path;
                iv_delete3.setVisibility(View.VISIBLE);
            } else if (tag == 4) {
                Tools.displayImageBanner(AddBuySellPostActivity.this, imgAdd4, path);
                selectedImage4 = path;
                iv_delete4.setVisibility(View.VISIBLE);
            }
            flgPic = true;

        }
    }

    /**
     * Decides priority from the global payment status written by the payment flow, not from the
     * result code. On "Success" the priority flag becomes "1" and the switch is disabled so it
     * cannot be toggled again. Anything else, including backing out, resets the flag to "0" and
     * turns the switch off.
     */
    @SuppressLint("SetTextI18n")
    private void onPriorityPaymentResult(ActivityResult result) {
        if (VariableBag.PAYMENT_STATUS.equalsIgnoreCase("Success")) {
            apply_priority = "1";
            Toast.makeText(this, "Priority apply successfully", Toast.LENGTH_SHORT).show();
            switch_priority.setEnabled(false);
        } else {
            apply_priority = "0";
            switch_priority.setOn(false);
            Toast.makeText(this, "Priority not apply", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Compresses the image through Tools.compressImage, then wraps the resulting file as a
     * multipart form-data part under the given name, using the file's own name as the filename.
     */
    @NonNull
    private MultipartBody.Part prepareFilePart(String partName, String file_path) {
        file_path = Tools.compressImage(AddBuySellPostActivity.this, file_path);
        File file = new File(file_path);
        RequestBody requestFile = RequestBody.create(file, MediaType.parse("multipart/form-data"));
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * Rebuilds both subcategory lists from subCategoryData, with the placeholder and id "0" at
     * index 0, and sets a fresh adapter and listener. In edit mode it then selects the stored
     * subcategory by trimmed id.
     */
    final void setSubcategoryData() {
        // The lists are cleared first so that a later reply replaces, rather than appends to, an
        // earlier one.
        subCategoryId.clear();
        subCategoryName.clear();
        subCategoryName.add(0, preferenceManager.getJSONKeyStringObject("select_sub_category"));
        subCategoryId.add(0, "0");
        for (int i = 0; i < subCategoryData.size(); i++) {
            subCategoryName.add(subCategoryData.get(i).getClassifiedSubCategoryName());
            subCategoryId.add(subCategoryData.get(i).getClassifiedSubCategoryId());
        }
        Tools.log("##", subCategoryName.size() + "");
        subcategoryListAdapter = new ArrayAdapter<>(AddBuySellPostActivity.this, android.R.layout.simple_spinner_item, subCategoryName);
        subcategoryListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSubCategory.setAdapter(subcategoryListAdapter);
        spinnerSubCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // A subcategory pick made while the category spinner is on its placeholder is
                // undone, back to position 0, with a toast.
                if (spinnerCategory.getSelectedItemPosition() == 0) {
                    Toast.makeText(AddBuySellPostActivity.this, "Please select a category first", Toast.LENGTH_SHORT).show();
                    spinnerSubCategory.setSelection(0);
                } else {
                    SelectedSubCategoryId = subCategoryId.get(position);
                    selectSSubCategoryName = (String) spinnerSubCategory.getSelectedItem();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        if (isEdit) {
            for (int i = 0; i < subCategoryId.size(); i++) {
                if (subCategoryId.get(i).equalsIgnoreCase(listedItem.getClassifiedSubCategoryId().trim())) {
                    spinnerSubCategory.setSelection(i);
                }
            }
        }
    }

    /**
     * Refetches the user's plan with no loader shown, ignoring errors. The reply is cached under
     * the key onCreate reads, replaces the current plan, and re-runs initCall. When the plan list
     * is missing or empty, the plan fragment is shown for purchase. Otherwise a visible plan
     * fragment is dismissed, so a plan bought there closes it on the next refresh.
     */
    public void getMyPlanDetails() {
        restCall.getMyBuySellPlanDetails("getMyBuySellPlanDetails", preferenceManager.getSocietyId(), preferenceManager.getBlockId(), preferenceManager.getFloorId(), preferenceManager.getUnitId(), preferenceManager.getRegisteredUserId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new rx.Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String s) {
                        runOnUiThread(() -> {
                            try {
                                Gson gson = new Gson();
                                BuySellPlanResponse buySellPlanResponse = gson.fromJson(GzipUtils.decrypt(s), BuySellPlanResponse.class);
                                // Cached before use so the next onCreate starts from this reply.
                                preferenceManager.setObject("MyBuySellPlanDetails", buySellPlanResponse);
                                MainbuySellPlanResponse = buySellPlanResponse;
                                initCall();
                                if (buySellPlanResponse.getBuySellPlan() == null || buySellPlanResponse.getBuySellPlan() != null && buySellPlanResponse.getBuySellPlan().size() <= 0) {
                                    if (buySellPaymentPlanFragment != null) {
                                        buySellPaymentPlanFragment.setCancelable(true);
                                        if (buySellPaymentPlanFragment.isVisible()) {
                                            buySellPaymentPlanFragment.dismiss();
                                        }
                                        buySellPaymentPlanFragment.show(getSupportFragmentManager(), "Buy sell Plan");
                                    }
                                } else if (buySellPaymentPlanFragment != null && buySellPaymentPlanFragment.isVisible()) {
                                    buySellPaymentPlanFragment.dismiss();
                                }
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        });
                    }
                });
    }

    /**
     * Each image view opens the source dialog for its own slot number (1 to 4), and tag later
     * routes the picked photo back to that slot.
     */
    @OnClick(R.id.imgAdd1)
    public void imgAddPhotos() {
        addImage(1);
    }

    @OnClick(R.id.imgAdd2)
    public void imgAddPhotos1() {
        addImage(2);
    }

    @OnClick(R.id.imgAdd3)
    public void imgAddPhotos2() {
        addImage(3);
    }

    @OnClick(R.id.imgAdd4)
    public void imgAddPhotos3() {
        addImage(4);
    }

    /**
     * Clears photo slot 1. In edit mode with no new photo in the slot, the slot shows the first
     * server image, so it is cleared on screen and that image is deleted on the server by name. In
     * edit mode with a new local photo, nothing is cleared and a minimum-photo toast is shown.
     * Outside edit mode the local photo is simply dropped.
     */
    @OnClick(R.id.iv_delete1)
    public void iv_delete1() {
        if (filePathstemp1 != null && !filePathstemp1.isEmpty())
            filePathstemp1.remove(selectedImage1);
        if (isEdit && selectedImage1 == null) {
            iv_delete1.setVisibility(View.GONE);
            imgAdd1.setImageResource(R.drawable.addphotos);
            // Slot n shows server image n-1, as placed in onCreate, so slot 1 maps to index 0.
            String name = listedItem.getImages().get(0);
            deleteImage(name);


            imgAdd1.setClickable(true);
        } else if (isEdit) {
            Tools.toast(AddBuySellPostActivity.this, preferenceManager.getJSONKeyStringObject("minimum_1_photo_is_required"), VariableBag.ERROR);
        } else {
            iv_delete1.setVisibility(View.GONE);
            imgAdd1.setImageResource(R.drawable.addphotos);
            selectedImage1 = null;
        }
    }

    /**
     * Same rules as slot 1, applied to slot 2 and server image index 1.
     */
    @OnClick(R.id.iv_delete2)
    public void iv_delete2() {
        if (filePathstemp1 != null && !filePathstemp1.isEmpty())
            filePathstemp1.remove(selectedImage2);
        if (isEdit && selectedImage2 == null) {
            iv_delete2.setVisibility(View.GONE);
            imgAdd2.setImageResource(R.drawable.addphotos);
            String name = listedItem.getImages().get(1);
            deleteImage(name);
            imgAdd2.setClickable(true);
        } else if (isEdit) {
            Tools.toast(AddBuySellPostActivity.this, preferenceManager.getJSONKeyStringObject("minimum_1_photo_is_required"), VariableBag.ERROR);
        } else {
            iv_delete2.setVisibility(View.GONE);
            imgAdd2.setImageResource(R.drawable.addphotos);
            selectedImage2 = null;
        }
    }

    /**
     * Same rules as slot 1, applied to slot 3 and server image index 2.
     */
    @OnClick(R.id.iv_delete3)
    public void iv_delete3() {
        if (filePathstemp1 != null && !filePathstemp1.isEmpty())
            filePathstemp1.remove(selectedImage3);
        if (isEdit && selectedImage3 == null) {
            iv_delete3.setVisibility(View.GONE);
            imgAdd3.setImageResource(R.drawable.addphotos);
            String name = listedItem.getImages().get(2);
            deleteImage(name);

            imgAdd3.setClickable(true);
        } else if (isEdit) {
            Tools.toast(AddBuySellPostActivity.this, preferenceManager.getJSONKeyStringObject("minimum_1_photo_is_required"), VariableBag.ERROR);
        } else {
            iv_delete3.setVisibility(View.GONE);
            imgAdd3.setImageResource(R.drawable.addphotos);
            selectedImage3 = null;
        }
    }

    /**
     * Same rules as slot 1, applied to slot 4 and server image index 3.
     */
    @OnClick(R.id.iv_delete4)
    public void iv_delete4() {
        if (filePathstemp1 != null && !filePathstemp1.isEmpty())
            filePathstemp1.remove(selectedImage4);
        if (isEdit && selectedImage4 == null) {
            iv_delete4.setVisibility(View.GONE);
            imgAdd4.setImageResource(R.drawable.addphotos);
            String name = listedItem.getImages().get(3);
            deleteImage(name);
            imgAdd4.setClickable(true);
        } else if (isEdit) {
            Tools.toast(AddBuySellPostActivity.this, preferenceManager.getJSONKeyStringObject("minimum_1_photo_is_required"), VariableBag.ERROR);
        } else {
            iv_delete4.setVisibility(View.GONE);
            imgAdd4.setImageResource(R.drawable.addphotos);
            selectedImage4 = null;
        }
    }

    // Drops one trailing '~' separator
    public String dropTrailingTilde(String text) {
        // Null, empty, and strings not ending in '~' come back unchanged, while "a~b~" becomes
        // "a~b". Only one separator is removed, so "a~~" gives "a~".
        if (text != null && !text.isEmpty() && text.charAt(text.length() - 1) == '~') {
            return text.substring(0, text.length() - 1);
        }
        return text;
    }

    /**
     * Order matters here. Views are bound before any are used, preferences and tools are created
     * before restCall and the texts, and the cached plan is loaded before initCall. The result
     * launchers are registered in onCreate because registerForActivityResult must be called before
     * the activity is started.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_buy_sell_post);
        ButterKnife.bind(this);
        setSupportActionBar(toolBar);
        preferenceManager = new PreferenceManager(AddBuySellPostActivity.this);
        tools = new Tools(AddBuySellPostActivity.this);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        buySellPaymentPlanFragment = new BuySellPaymentPlanFragment();
        // The REST service is built with the base URL, API key, user id, and a password value
        // derived from the society id, user id and mobile number, all read from preferences.
        restCall = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        MainbuySellPlanResponse = preferenceManager.getObject("MyBuySellPlanDetails", BuySellPlanResponse.class);

        getSupportActionBar().setTitle(preferenceManager.getJSONKeyStringObject("add_classified_item"));
        // using place API
        String key = Tools.getMapKey(AddBuySellPostActivity.this);
        // Places may already be initialized in this process, so it is initialized only once.
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), key);
        }
        placesClient = Places.createClient(this);
        autocompleteFragment = (AutocompleteSupportFragment) getSupportFragmentManager()
                .findFragmentById(R.id.place_autocomplete_fragment);
        autocompleteFragment.setHint(preferenceManager.getJSONKeyStringObject("search_city") + "*");
        // Search is limited to city results in the country with code "IN". The chosen place's name
        // becomes CityName, and a search error clears it.
        autocompleteFragment.setTypeFilter(TypeFilter.CITIES);
        autocompleteFragment.setCountries("IN");
        ArrayList<Place.Field> placeFields = new ArrayList<>(
                Arrays.asList(Place.Field.ID, Place.Field.NAME,
                        Place.Field.PHOTO_METADATAS, Place.Field.ADDRESS,
                        Place.Field.ADDRESS_COMPONENTS, Place.Field.LAT_LNG)
        );
        autocompleteFragment.setPlaceFields(placeFields);
        autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onError(@NonNull Status status) {
                CityName = "";
                autocompleteFragment.setText(CityName);
            }

            @Override
            public void onPlaceSelected(@NonNull Place place) {
                CityName = place.getName();
                autocompleteFragment.setText(place.getName());
            }
        });
        // The new Bundle is replaced at once by the intent extras, which may be null. Everything
        // below that needs extras, the price watcher included, runs only when extras exist.
        bundle = new Bundle();
        bundle = getIntent().getExtras();
        if (bundle != null) {
            etExpectedPrice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Once the price contains a dot, the key listener switches to digits only, so
                    // a second dot cannot be typed; deleting the dot allows it again. For example
                    // "12.5" accepts more digits but not another ".".
                    String age = s.toString();
                    if (age.contains(".")) {
                        DigitsKeyListener keyListener = DigitsKeyListener.getInstance("0123456789");
                        etExpectedPrice.setKeyListener(keyListener);
                    } else {
                        DigitsKeyListener keyListener = DigitsKeyListener.getInstance("0123456789.");
                        etExpectedPrice.setKeyListener(keyListener);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            isEdit = bundle.getBoolean("isEdit", false);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                listedItem = bundle.getSerializable("listedItem", BuySellListResponse.ListedItem.class);
            } else {
                listedItem = (BuySellListResponse.ListedItem) bundle.getSerializable("listedItem");
            }
            // The form is prefilled only when both the edit flag and the item are present.
            if (listedItem != null && isEdit) {

                getSupportActionBar().setTitle(preferenceManager.getJSONKeyStringObject("edit_classified_item"));
                card_no_of_post.setVisibility(View.GONE);
                // Up to four server images are copied into imagesOLD and shown in slots 1 to n by
                // index. Each has its delete icon visible and its image view made unclickable, so
                // a slot holding a server image can be cleared but not replaced directly. With
                // more than four images, all are stored but none is shown.
                if (listedItem.getImages() != null && listedItem.getImages().size() > 0) {


                    List<String> listedItemImages = listedItem.getImages();
                    for (String items : listedItemImages) {
                        Tools.log("###", "onCreate: " + listedItem.getImageUrl() + items);
                        imagesOLD.add(items);
                    }
                    if (listedItemImages.size() == 1) {
                        // The preview URL is the post's image base URL followed by the file name.
                        Tools.displayImageBanner(AddBuySellPostActivity.this, imgAdd1, listedItem.getImageUrl()+listedItemImages.get(0));
                        iv_delete1.setVisibility(View.VISIBLE);
                        imgAdd1.setClickable(false);
                    } else if (listedItemImages.size() == 2) {
                        Tools.displayImageBanner(AddBuySellPostActivity.this, imgAdd1, listedItem.getImageUrl()+listedItemImages.get(0));
                        Tools.displayImageBanner(AddBuySellPostActivity.this, imgAdd2, listedItem.getImageUrl()+listedItemImages.get(1));
                        iv_delete1.setVisibility(View.VISIBLE);
                        iv_delete2.setVisibility(View.VISIBLE);
                        imgAdd1.setClickable(false);
                        imgAdd2.setClickable(false);
                    } else if (listedItemImages.size() == 3) {
                        Tools.displayImageBanner(AddBuySellPostActivity.this, imgAdd1, listedItem.getImageUrl()+listedItemImages.get(0));
                        Tools.displayImageBanner(AddBuySellPostActivity.this, imgAdd2, listedItem.getImageUrl()+listedItemImages.get(1));
                        Tools.displayImageBanner(AddBuySellPostActivity.this, imgAdd3, listedItem.getImageUrl()+listedItemImages.get(2));
                        iv_delete1.setVisibility(View.VISIBLE);
                        iv_delete2.setVisibility(View.VISIBLE);
                        iv_delete3.setVisibility(View.VISIBLE);
                        imgAdd1.setClickable(false);
                        imgAdd2.setClickable(false);
                        imgAdd3.setClickable(false);
                    } else if (listedItemImages.size() == 4) {
                        Tools.displayImageBanner(AddBuySellPostActivity.this, imgAdd1, listedItem.getImageUrl()+listedItemImages.get(0));
                        Tools.displayImageBanner(AddBuySellPostActivity.this, imgAdd2, listedItem.getImageUrl()+listedItemImages.get(1));
                        Tools.displayImageBanner(AddBuySellPostActivity.this, imgAdd3, listedItem.getImageUrl()+listedItemImages.get(2));
                        Tools.displayImageBanner(AddBuySellPostActivity.this, imgAdd4, listedItem.getImageUrl()+listedItemImages.get(3));
                        iv_delete1.setVisibility(View.VISIBLE);
                        iv_delete2.setVisibility(View.VISIBLE);
                        iv_delete3.setVisibility(View.VISIBLE);
                        iv_delete4.setVisibility(View.VISIBLE);
                        imgAdd1.setClickable(false);
                        imgAdd2.setClickable(false);
                        imgAdd3.setClickable(false);
                        imgAdd4.setClickable(false);
                    }
                }
                // Commas are removed from the stored price, so "1,500" becomes "1500", keeping the
                // field in the plain form the price check parses.
                price = listedItem.getBuySellPostExpectedPrice();
                price = price.replace(",", "");
                btnAddClassified.setText(preferenceManager.getJSONKeyStringObject("update"));
                // The ids and year are set before initCall runs, so the year spinner preselects
                // the stored year and a submit has the stored ids before any spinner reports a
                // selection.
                SelectedSubCategoryId = listedItem.getClassifiedSubCategoryId();
                selectedYear = listedItem.getBuySellPostManufacturingYear();
                SelectedCategoryId = listedItem.getClassifiedCategoryId();
                etclassifiedbrand.setText(listedItem.getBuySellPostBrandName());
                etclassifiedFeatures.setText(listedItem.getBuySellPostFeatures());
                etExpectedPrice.setText(price);
                etclassifiedtitle.setText(listedItem.getBuySellPostTitle());
                etclassifieddescription.setText(listedItem.getBuySellPostDescription());
                etclassifiedspecification.setText(listedItem.getBuySellPostSpecification());
                autocompleteFragment.setText(listedItem.getLocation());
                CityName = listedItem.getLocation();
                // Product type "1" checks the new radio; any other value, or none, checks old.
                if (listedItem.getProductType() != null && listedItem.getProductType().equalsIgnoreCase("1"))
                    rb_new.setChecked(true);
                else
                    rb_old.setChecked(true);
            }
        }
        // initCall runs first with the cached plan and may finish the activity; the category fetch
        // then fills the spinners asynchronously.
        initCall();
        CategoryCall();
        if (SelectedCategoryId != null && categoryName.contains(preferenceManager.getJSONKeyStringObject("select_category"))) {
            SubCategoryCall(SelectedCategoryId);
        }
        waitResultForPhoto = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult()
                , this::onPhotoResult);
        waitResultPriorityPayment = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult()
                , this::onPriorityPaymentResult);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow hides the keyboard and closes the screen.
        if (item.getItemId() == android.R.id.home) {
            Tools.hideSoftKeyboard(AddBuySellPostActivity.this);
            AddBuySellPostActivity.this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // Refreshes the plan on every resume, including after the payment or picker screens
        // return, so initCall runs again with fresh data.
        super.onResume();
        getMyPlanDetails();
    }
}
