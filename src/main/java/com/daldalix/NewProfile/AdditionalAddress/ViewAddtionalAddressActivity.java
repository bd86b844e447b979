/*
 * Shows the user's additional company addresses in a searchable, pull-to-refresh list and lets
 * them add, edit, share or delete entries. The list comes through restCall as an encrypted string
 * that GzipUtils.decrypt turns into JSON for Gson. Each non-empty load builds a fresh
 * AdditionalAddressAdapter and wires its edit, share and delete callbacks back into this activity.
 * Adding and editing both open AdditionalAddressActivity, and the list reloads in onResume when
 * the user comes back. Deleting goes through a confirmation dialog and then CallDelete, which
 * reloads via CallAPI; sharing asks for permissions and then hands text and an optional company
 * logo to onClickApp.
 */
package com.daldalix.NewProfile.AdditionalAddress;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.AdditionalAddressResponse;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Shareable;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ViewAddtionalAddressActivity extends AppCompatActivity {


    RestCall restCall;
    PreferenceManager preferenceManager;
    Tools tools;
    /**
     * Null until the first load returns a non-empty list, and replaced by a new instance on each
     * such load; the search watcher skips filtering while it is null.
     */
    AdditionalAddressAdapter additionalAddressAdapter;
    /**
     * Reassigned on each delete request; its button listeners dismiss whichever dialog the field
     * holds when they are clicked.
     */
    FincasysDialog fincasysDialog;
    @BindView(R.id.tvAdditionalAddressActivityTitle)
    TextView tvAdditionalAddressActivityTitle;
    @BindView(R.id.relLayToolBar)
    RelativeLayout relLayToolBar;
    @BindView(R.id.lin_ps_load)
    LinearLayout psBar;
    @BindView(R.id.ServiceProviderDetailActivitylin_root)
    LinearLayout ServiceProviderDetailActivitylin_root;
    @BindView(R.id.ServiceProviderDetailActivitypullToRefresh)
    SwipeRefreshLayout pullToRefresh;
    @BindView(R.id.ServiceProviderDetailActivityetSearch)
    EditText etSearch;
    @BindView(R.id.ServiceProviderDetailActivityivSearch)
    ImageView ivSearch;
    @BindView(R.id.ServiceProviderDetailActivityrelativeSearchCart)
    RelativeLayout relativeSearchCart;
    @BindView(R.id.ServiceProviderDetailActivityimgClose)
    ImageView imgClose;
    @BindView(R.id.ServiceProviderDetailActivityrecyclerServiceProvider)
    RecyclerView recyclerServiceProvider;
    @BindView(R.id.ServiceProviderDetailActivityimgIcon)
    ImageView ImgNodata;
    @BindView(R.id.ServiceProviderDetailActivitylinLayNoData)
    LinearLayout ServiceProviderDetailActivitylinLayNoData;
    @BindView(R.id.ServiceProviderDetailActivitytvNodataAvailable)
    TextView txtNodata;
    @BindView(R.id.fab_add)
    FloatingActionButton fab_add;
    @BindView(R.id.imgBackArrow)
    ImageView imgBackArrow;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_addtional_address);
        ButterKnife.bind(this);
        tools=new Tools(this);
        preferenceManager=new PreferenceManager(this);
        // The layout draws its own title bar and back arrow, so the framework action bar is
        // hidden.
        getSupportActionBar().hide();
        // Label texts are looked up in preferenceManager by key rather than taken from string
        // resources, here and for the hint, empty-state and dialog texts.
        tvAdditionalAddressActivityTitle.setText(preferenceManager.getJSONKeyStringObject("additional_address_manage"));
        imgBackArrow.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        // Built from the stored base URL, API key and user id, with a password derived from the
        // society id, user id and mobile number; it must exist before CallAPI below, which
        // dereferences it.
        restCall = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(),
                preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(),
                        preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        txtNodata.setText(preferenceManager.getJSONKeyStringObject("no_data"));
        recyclerServiceProvider.setLayoutManager(new LinearLayoutManager(this));

        fab_add.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(ViewAddtionalAddressActivity.this,AdditionalAddressActivity.class));
            }
        });

        // Initial load; onResume also calls CallAPI and runs right after onCreate, so the first
        // display sends two requests and each response rebuilds the adapter.
        CallAPI();

        // Pull-to-refresh reuses the same load; the spinner is cleared in every callback path of
        // CallAPI.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                CallAPI();
            }
        });

        etSearch.setHint(preferenceManager.getJSONKeyStringObject("search"));

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Filtering is delegated to the adapter, which receives the no-data layout and the
                // recycler to toggle; text typed before the first successful load filters nothing.
                if (additionalAddressAdapter != null){
                    imgClose.setVisibility(View.VISIBLE);
                    additionalAddressAdapter.search(charSequence,ServiceProviderDetailActivitylinLayNoData,recyclerServiceProvider);
                }
                // Checked after the block above, so an empty text hides the close icon that the
                // block has just shown.
                if (charSequence.length() < 1) {
                    imgClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        imgClose.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Clearing the text fires onTextChanged with an empty sequence, which re-runs the
                // adapter search and hides the icon; the explicit hide also covers the case where
                // no adapter exists yet.
                etSearch.getText().clear();
                imgClose.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onResume() {
        // Reloads each time the screen returns to the foreground, which refreshes the list after
        // AdditionalAddressActivity adds or edits an entry.
        super.onResume();
        CallAPI();
    }

    /**
     * Requests the address list for the current unit, user, society and language. The request
     * subscribes on a new thread and delivers callbacks on the io scheduler, so every view change
     * below is posted through runOnUiThread.
     */
    final void CallAPI() {
        restCall.getCompanyAddress("getCompanyAddress",
                        preferenceManager.getUnitId(), preferenceManager.getRegisteredUserId(),
                        preferenceManager.getSocietyId(), preferenceManager.getLanguageId())
                .observeOn(Schedulers.io()).subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public final void onCompleted() {
                    }

                    @Override
                    public final void onError(Throwable e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                // Both loaders are cleared on failure, so neither the refresh
                                // spinner nor the progress layout stays visible.
                                pullToRefresh.setRefreshing(false);
                                psBar.setVisibility(View.GONE);
                                Toast.makeText(ViewAddtionalAddressActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public final void onNext(final String encData) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                try {
                                    Gson gson = new Gson();
                                    // The payload must be decrypted before parsing; any failure in
                                    // decrypt or fromJson, or a null status or list, lands in the
                                    // catch below, which shows the empty state.
                                    AdditionalAddressResponse additionalAddressResponse = gson.fromJson(GzipUtils.decrypt(encData), AdditionalAddressResponse.class);
                                    pullToRefresh.setRefreshing(false);
                                    psBar.setVisibility(View.GONE);
                                    // Success needs both the success status code and at least one
                                    // entry; a success with an empty list takes the else branch
                                    // and shows the no-data view, the same as a failure status.
                                    if (additionalAddressResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE) && additionalAddressResponse.getList().size() > 0) {
                                        relativeSearchCart.setVisibility(View.VISIBLE);
                                        ServiceProviderDetailActivitylinLayNoData.setVisibility(View.GONE);
                                        recyclerServiceProvider.setVisibility(View.VISIBLE);
                                        ServiceProviderDetailActivitylin_root.setVisibility(View.VISIBLE);

                                        // A new adapter replaces the previous one on every
                                        // non-empty load, so the click callbacks are registered
                                        // again each time; text already in the search box is not
                                        // re-applied to the new list.
                                        additionalAddressAdapter = new AdditionalAddressAdapter(additionalAddressResponse.getList() , ViewAddtionalAddressActivity.this);
                                        recyclerServiceProvider.setAdapter(additionalAddressAdapter);
                                        additionalAddressAdapter.SetUpClick(new AdditionalAddressAdapter.ViewClick() {
                                            @Override
                                            public void EditData(AdditionalAddressResponse.AdditionalAddress additionalAddress) {
                                                // The edit screen receives the chosen address as a
                                                // Serializable under additionalAddress together with
                                                // isEdit=true, while the add button opens the same
                                                // activity with no extras.
                                                Intent intent = new Intent(ViewAddtionalAddressActivity.this, AdditionalAddressActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("additionalAddress", additionalAddress);
                                                intent.putExtra("isEdit",true);
                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void ShareData(AdditionalAddressResponse.AdditionalAddress additionalAddress) {
                                                // Sharing is gated on camera and both storage
                                                // permissions, and only onGranted is overridden
                                                // here, so all the share work happens inside it.
                                                Permissions.check(
                                                        ViewAddtionalAddressActivity.this,
                                                        new String[]{CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE},
                                                        getString(R.string.camera_storege_per), null,
                                                        new PermissionHandler() {
                                                            @Override
                                                            public void onGranted() {
                                                                // Example: with direction link L the text reads
                                                                // Name, Company, Location title, Address and Mobile
                                                                // No on separate lines, then a blank line, then L; a
                                                                // null link becomes the text null through string
                                                                // concatenation.
                                                                String msg = "" + additionalAddress.getDirectionLink();
                                                                msg = "Name : " + preferenceManager.getUserName() + "\nCompany : " + preferenceManager.getCompanyName() + "\nLocation title : " + additionalAddress.getAdditionalCompanyTitle() + "\nAddress : " + additionalAddress.getAdditionalCompanyAddress() + "\nMobile No: "+additionalAddress.getAdditionalCompanyPhone()+"\n\n" + msg;
                                                                // The logo branch is taken only when the stored logo
                                                                // value is non-empty after trimming; otherwise only
                                                                // the text is shared.
                                                                if (preferenceManager.getKeyValueString(VariableBag.Company_Logo).trim() != null && preferenceManager.getKeyValueString(VariableBag.Company_Logo).trim().length() > 0) {
                                                                    // Copied into an effectively final local so that the
                                                                    // thread lambda can capture it.
                                                                    String finalMsg = msg;
                                                                    // Load the company logo off the UI thread and share it with the text
                                                                    new Thread(() -> {
                                                                        try {
                                                                            FutureTarget< Bitmap > submit = Glide.with(ViewAddtionalAddressActivity.this)
                                                                                    .asBitmap()
                                                                                    .load(preferenceManager.getKeyValueString(VariableBag.Company_Logo).trim())
                                                                                    .submit();
                                                                            // get blocks until Glide has loaded the bitmap,
                                                                            // which is why this runs on its own thread instead
                                                                            // of the UI thread; onClickApp is then called from
                                                                            // this worker thread.
                                                                            final Bitmap bitmap = submit.get();
                                                                            onClickApp(bitmap, finalMsg);
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                            // A load failure is reported as a toast posted to
                                                                            // the UI thread, and nothing is shared.
                                                                            runOnUiThread(() -> Toast.makeText(ViewAddtionalAddressActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show());
                                                                        }

                                                                    }).start();
                                                                } else {
                                                                    onClickApp(null, msg);
                                                                }
                                                            }
                                                        });

                                            }

                                            @Override
                                            public void DeleteData(AdditionalAddressResponse.AdditionalAddress additionalAddress) {
                                                // Asks for confirmation first; setCancelable(false)
                                                // leaves only the two buttons to close the dialog,
                                                // and confirming dismisses it and then starts
                                                // CallDelete.
                                                fincasysDialog = new FincasysDialog(ViewAddtionalAddressActivity.this, 4);
                                                fincasysDialog.setTitleText(preferenceManager.getJSONKeyStringObject("are_you_sure_want_to_delete"));
                                                fincasysDialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
                                                fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("delete"));
                                                fincasysDialog.setCancelable(false);
                                                fincasysDialog.setCancelClickListener(sweetAlertDialog -> fincasysDialog.dismiss());
                                                fincasysDialog.setConfirmClickListener(sweetAlertDialog -> {
                                                    fincasysDialog.dismiss();
                                                    CallDelete(additionalAddress);
                                                });
                                                fincasysDialog.show();
                                            }
                                        });

                                    } else {
                                        // Failure status or empty list: hide the list and show the
                                        // no-data layout, while the search bar keeps whatever
                                        // visibility it had before.
                                        recyclerServiceProvider.setVisibility(View.GONE);
                                        ServiceProviderDetailActivitylin_root.setVisibility(View.VISIBLE);
                                        ServiceProviderDetailActivitylinLayNoData.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {
                                    // Any exception during decrypting, parsing or adapter setup
                                    // falls back to the same empty state after both loaders are
                                    // cleared.
                                    e.printStackTrace();
                                    pullToRefresh.setRefreshing(false);
                                    psBar.setVisibility(View.GONE);
                                    recyclerServiceProvider.setVisibility(View.GONE);
                                    ServiceProviderDetailActivitylin_root.setVisibility(View.VISIBLE);
                                    ServiceProviderDetailActivitylinLayNoData.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                });

    }

    /**
     * Sends the chosen entry's additional company address id for deletion, with the same unit,
     * user, society and language ids as the list request. showLoading here is paired with
     * stopLoading on both the error path and the response path.
     */
    final void CallDelete(AdditionalAddressResponse.AdditionalAddress additionalAddress) {
        tools.showLoading();
        restCall.deleteCompanyAddress("deleteCompanyAddress", preferenceManager.getUnitId(),
                        preferenceManager.getRegisteredUserId(),
                        preferenceManager.getSocietyId(), additionalAddress.getAdditionalCompanyAddressId(), preferenceManager.getLanguageId())
                .observeOn(Schedulers.io()).subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public final void onCompleted() {
                        // Loading is stopped in onNext or onError, so completion needs no view
                        // change.
                        runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {

                            }
                        });

                    }

                    @Override
                    public final void onError(Throwable e) {
                        // A failed request only stops the loading indicator; no message is shown
                        // and the list is not reloaded.
                        runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                tools.stopLoading();
                            }
                        });
                    }

                    @Override
                    public final void onNext(final String encData) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                try {
                                    Gson gson = new Gson();
                                    // The parsed status is not inspected: any reply that decrypts
                                    // and parses triggers a reload, so the list shows what the
                                    // server now holds, whether or not the entry was removed.
                                    CommonResponse commonResponse = gson.fromJson(GzipUtils.decrypt(encData), CommonResponse.class);
                                    tools.stopLoading();
                                    CallAPI();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    tools.stopLoading();
                                    // A decrypt or parse failure stops loading and shows the
                                    // exception message, with no reload.
                                    Toast.makeText(ViewAddtionalAddressActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });

    }

    /**
     * Shares the text, with the logo attached as a PNG when a bitmap is given. The image is
     * written to an images folder in the external cache directory and named after the app, so
     * every share overwrites the same file; it is then exposed through FileProvider with a read
     * grant so the receiving app can open it.
     */
    public void onClickApp(@Nullable Bitmap icon, @Nullable String dataToShare) {
        try {
            if (icon != null) {
                File file = new File(getExternalCacheDir(), "images");
                // mkdirs returns false when the folder already exists, so the log line appears
                // only when the folder is first created.
                boolean isFileCreated = file.mkdirs();
                if (isFileCreated) {
                    Tools.log("$$$", "created DIR: ");
                }
                FileOutputStream believe = new FileOutputStream(file + "/" + getString(R.string.app_name) + ".png");
                // Quality 100 is passed, though PNG compression is lossless and ignores the
                // quality value.
                icon.compress(Bitmap.CompressFormat.PNG, 100, believe);
                believe.close();

                File fileToProccess = new File(file, getString(R.string.app_name) + ".png");
                // The authority must match the provider declared for the app, and the file must
                // lie under a path that provider exposes, or getUriForFile throws
                // IllegalArgumentException, which propagates out of this method.
                Uri fileUri = FileProvider.getUriForFile(ViewAddtionalAddressActivity.this, VariableBag.FILE_PROVIDER_AUTHORITY, fileToProccess);

                if (fileUri != null) {
                    Intent dataIntent = new Intent();
                    dataIntent.setAction(Intent.ACTION_SEND);
                    dataIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The MIME type is looked up from the content resolver for the provider URI
                    // rather than set by hand.
                    dataIntent.setDataAndType(fileUri, getContentResolver().getType(fileUri));
                    dataIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                    dataIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    dataIntent.putExtra(Intent.EXTRA_TEXT, dataToShare);

                    // The chooser lets the user pick the target app, with the image as a stream
                    // and the message as extra text.
                    startActivity(Intent.createChooser(dataIntent, "Choose an app"));
                }
            } else {
                // Without a bitmap, text-only sharing goes through the Shareable builder instead
                // of a hand-built intent.
                new Shareable.Builder(ViewAddtionalAddressActivity.this)
                        .message(dataToShare)
                        .socialChannel(0)
                        .build()
                        .share();
            }
        } catch (IOException e) {
            // Only IOException from writing the file is caught here; it is logged and the share is
            // dropped.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar is hidden in onCreate, so this home handling applies only if it is shown
        // again; the visible back arrow finishes the activity through its own listener.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
