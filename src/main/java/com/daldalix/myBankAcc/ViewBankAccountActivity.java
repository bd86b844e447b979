/*
 * Lists the user's saved bank accounts fetched from the server, and lets the user open, edit,
 * delete or share each one. onResume and swipe-to-refresh both call getMyNotes, which requests the
 * list using the society, user and language ids from preferenceManager, decodes the reply and
 * builds a fresh BankAccountAdapter whose callbacks route to the detail screen, the edit screen, a
 * delete confirmation or sharing. A confirmed delete goes through deleteNote, which reloads the
 * list through the refresh path once the reply decodes. Sharing builds text from the non-empty
 * fields and, when a QR image or company logo URL exists, loads it on a worker thread and passes
 * the bitmap to onClickApp, which saves it to the cache and sends image and text through a
 * chooser.
 */
package com.daldalix.myBankAcc;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.daldalix.utils.CommonSteps;
import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.mynote.NotesAdapter;
import com.daldalix.networkResponce.BankAccResponse;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Shareable;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Screen that shows the account list. The layout id comes from getContentView, and setup runs in
 * onViewReady, which the base class invokes.
 */
public class ViewBankAccountActivity extends BaseActivityClass {

    @BindView(R.id.myNotesActivityFabAddNote)
    FloatingActionButton myNotesActivityFabAddNote;
    @BindView(R.id.myNotesActivityImgTopHeaderBG)
    ImageView myNotesActivityImgTopHeaderBG;
    @BindView(R.id.myNotesActivityIvBackArrow)
    ImageView myNotesActivityIvBackArrow;
    @BindView(R.id.myNotesActivityLinLayNoData)
    LinearLayout myNotesActivityLinLayNoData;
    @BindView(R.id.myNotesActivityLinLayToolbar)
    LinearLayout myNotesActivityLinLayToolbar;
    /**
     * Full-screen loading container, shown only for non-refresh loads; a swipe refresh relies on
     * the SwipeRefreshLayout spinner instead.
     */
    @BindView(R.id.myNotesActivityProgressNotes)
    LinearLayout myNotesActivityProgressNotes;
    @BindView(R.id.myNotesActivityRcyvMyNotes)
    RecyclerView myNotesActivityRcyvMyNotes;
    /**
     * Pull-to-refresh wrapper. Every branch of both reply handlers in getMyNotes clears its
     * refreshing state, including the error branches.
     */
    @BindView(R.id.myNotesActivitySwipeNotes)
    SwipeRefreshLayout myNotesActivitySwipeNotes;
    @BindView(R.id.myNotesActivityTvMyNotes)
    FincasysTextView myNotesActivityTvMyNotes;
    /**
     * Message inside the no-data container. The empty-list, bad-status, parse-failure and
     * network-error cases all set it to the "no_data" text.
     */
    @BindView(R.id.myNotesActivityTvNoData)
    TextView myNotesActivityTvNoData;
    NotesAdapter notesAdapter;


    @Override
    public int getContentView() {
        return R.layout.activity_view_bank_account;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        // The base implementation runs first, before any bound field here is touched.
        super.onViewReady(savedInstanceState, intent);
        // The list is never populated here; onResume runs after this method and triggers the first
        // load.
        myNotesActivityRcyvMyNotes.setHasFixedSize(true);
        myNotesActivityRcyvMyNotes.setLayoutManager(new LinearLayoutManager(this));
        // Passing true keeps the current list on screen while the reload runs, rather than
        // swapping in the progress container.
        myNotesActivitySwipeNotes.setOnRefreshListener(() -> getMyNotes(true));
        setData();
        // Back presses simply close the screen, the same as the toolbar back arrow.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    private void setData() {
        // The heading text comes from preferenceManager under the key "my_bank_account" rather
        // than from a string resource.
        myNotesActivityTvMyNotes.setText(preferenceManager.getJSONKeyStringObject("my_bank_account"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means changes made in the add/edit screen show up as soon as
        // the user returns here.
        getMyNotes(false);
    }

    /**
     * Fetches the account list and swaps the visible state among progress, list and no-data. With
     * isRefresh false the progress container replaces the list and the no-data view right away.
     * With true the old content stays until the reply arrives. A new adapter is built on each
     * successful load, so no adapter state carries over between loads.
     */
    public void getMyNotes(boolean isRefresh) {
        if (!isRefresh) {
            myNotesActivityProgressNotes.setVisibility(View.VISIBLE);
            myNotesActivityLinLayNoData.setVisibility(View.GONE);
            myNotesActivityRcyvMyNotes.setVisibility(View.GONE);

        }

        // The request runs on the IO scheduler, and results are observed on the Android main
        // thread, so the UI updates inside can safely touch views.
        getCallSociety()
                .getBankList("getBankList", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network or stream error the screen falls back to the no-data state
                        // and stops both loading indicators.
                        runOnUiThread(() -> {
                            myNotesActivitySwipeNotes.setRefreshing(false);
                            myNotesActivityProgressNotes.setVisibility(View.GONE);
                            myNotesActivityLinLayNoData.setVisibility(View.VISIBLE);
                            myNotesActivityTvNoData.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                            myNotesActivityRcyvMyNotes.setVisibility(View.GONE);
                            e.printStackTrace();
                        });
                    }

                    @Override
                    public void onNext(Object strResponse) {
                        runOnUiThread(() -> {
                            try {
                                // The raw reply is cast to String and passed through
                                // GzipUtils.decrypt before Gson maps it. A failed cast, decode or
                                // parse throws, and the catch block below shows the no-data state.
                                BankAccResponse response = new Gson().fromJson(GzipUtils.decrypt((String) strResponse), BankAccResponse.class);
                                myNotesActivitySwipeNotes.setRefreshing(false);
                                myNotesActivityProgressNotes.setVisibility(View.GONE);
                                // The status is compared as a string, ignoring case, so only the
                                // exact text "200" counts as success. Any other value shows
                                // no-data.
                                if (response.getStatus().equalsIgnoreCase("200")) {
                                    // A null list and an empty list are handled the same way: both
                                    // show the no-data message.
                                    if (response.getList() != null && !response.getList().isEmpty()) {
                                        myNotesActivityLinLayNoData.setVisibility(View.GONE);
                                        myNotesActivityRcyvMyNotes.setVisibility(View.VISIBLE);
                                        BankAccountAdapter myNotesAdapter = new BankAccountAdapter(ViewBankAccountActivity.this, response.getList());
                                        myNotesActivityRcyvMyNotes.setAdapter(myNotesAdapter);
                                        // The callbacks are attached after setAdapter. They are
                                        // wired on the new adapter object, so a click can only
                                        // reach them once setUp has run.
                                        myNotesAdapter.setUp(new BankAccountAdapter.RecyclerOnclickInterFace() {
                                            @Override
                                            public void onEditClick(int position, BankAccResponse.ListData noteData) {
                                                Intent intent = new Intent(ViewBankAccountActivity.this, AddEditBankAccountActivity.class);
                                                Bundle bundle = new Bundle();
                                                // The selected row is passed as a Serializable extra
                                                // under the key "bItem". Both the edit and view
                                                // intents use this key.
                                                bundle.putSerializable("bItem", noteData);
                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void onDeleteClick(int position, BankAccResponse.ListData noteData) {
                                                // The dialog cannot be dismissed by tapping outside
                                                // or pressing back. Only the cancel or delete button
                                                // closes it.
                                                FincasysDialog alertDialog = new FincasysDialog(ViewBankAccountActivity.this, 4);
                                                alertDialog.setTitleText(preferenceManager.getJSONKeyStringObject("sure_to_delete"));
                                                alertDialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
                                                alertDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("delete"));
                                                alertDialog.setCancelable(false);
                                                alertDialog.setCancelClickListener(sweetAlertDialog -> {
                                                    sweetAlertDialog.dismiss();
                                                });
                                                alertDialog.setConfirmClickListener(sweetAlertDialog -> {
                                                    sweetAlertDialog.dismiss();
                                                    // The dialog closes first, then the delete request
                                                    // starts with its own loading indicator.
                                                    deleteNote(noteData);
                                                });
                                                alertDialog.show();
                                            }

                                            @Override
                                            public void onShareClick(int position, BankAccResponse.ListData noteData) {
                                                String details = "";
                                                if (noteData.getBankName() != null && noteData.getBankName().length() > 0) {
                                                    details = details + "Bank Name: " + noteData.getBankName() + "\n";
                                                }
                                                if (noteData.getBankBranch() != null && noteData.getBankBranch().length() > 0) {
                                                    details += "Bank Branch: " + noteData.getBankBranch() + "\n";
                                                }
                                                if (noteData.getAccountHolder() != null && noteData.getAccountHolder().length() > 0) {
                                                    details += "Holder Name: " + noteData.getAccountHolder() + "\n";
                                                }
                                                if (noteData.getAccountNumber() != null && noteData.getAccountNumber().length() > 0) {
                                                    details += "Account Number: " + noteData.getAccountNumber() + "\n";
                                                }
                                                if (noteData.getAccountType() != null && noteData.getAccountType().length() > 0) {
                                                    details += "Account Type: " + noteData.getAccountType() + "\n";
                                                }
                                                if (noteData.getIfscCode() != null && noteData.getIfscCode().length() > 0) {
                                                    details += "IFSC Code: " + noteData.getIfscCode().toUpperCase() + "\n";
                                                }
                                                if (noteData.getSwiftCode() != null && noteData.getSwiftCode().length() > 0) {
                                                    details += "SWIFT Code: " + noteData.getSwiftCode() + "\n";
                                                }
                                                if (noteData.getGstNumber() != null && noteData.getGstNumber().length() > 0) {
                                                    details += "GST No: " + noteData.getGstNumber() + "\n";
                                                }

                                                // The "share_from_app" text from preferences is
                                                // always appended, even when no field line was
                                                // added.
                                                String shareText = details+preferenceManager.getJSONKeyStringObject("share_from_app");
                                                // Image choice: the account's UPI QR URL comes
                                                // first. If there is none, the company logo URL
                                                // stored in preferences is used. If neither exists,
                                                // the share is text only.
                                                if (noteData.getUpiQrCode() != null && noteData.getUpiQrCode().length() > 0) {
                                                    Thread thread = new Thread(() -> {
                                                        try {
                                                            // Glide's submit().get() blocks until the image
                                                            // loads, which is why it runs on a separately
                                                            // started thread. onClickApp is then called from
                                                            // that same thread.
                                                            Bitmap bitmap = Glide.with(ViewBankAccountActivity.this)
                                                                    .asBitmap()
                                                                    .load(noteData.getUpiQrCode())
                                                                    .submit()
                                                                    .get();
                                                            onClickApp(bitmap, shareText);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    });
                                                    thread.start();
                                                } else if (preferenceManager.getKeyValueString(VariableBag.Company_Logo).trim() != null && preferenceManager.getKeyValueString(VariableBag.Company_Logo).trim().length() > 0) {
                                                    Thread thread = new Thread(() -> {
                                                        try {
                                                            Bitmap bitmap = Glide.with(ViewBankAccountActivity.this)
                                                                    .asBitmap()
                                                                    .load(preferenceManager.getKeyValueString(VariableBag.Company_Logo).trim())
                                                                    .submit()
                                                                    .get();
                                                            onClickApp(bitmap, shareText);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    });
                                                    thread.start();
                                                } else {
                                                    onClickApp(null, shareText);
                                                }
                                            }

                                            @Override
                                            public void onViewClick(int position, BankAccResponse.ListData bItem) {
                                                Intent intent = new Intent(ViewBankAccountActivity.this, ViewBankDataActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("bItem", bItem);
                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                            }
                                        });
                                    } else {
                                        myNotesActivityLinLayNoData.setVisibility(View.VISIBLE);
                                        myNotesActivityTvNoData.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                                        myNotesActivityRcyvMyNotes.setVisibility(View.GONE);
                                    }
                                } else {
                                    myNotesActivityLinLayNoData.setVisibility(View.VISIBLE);
                                    myNotesActivityTvNoData.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                                    myNotesActivityRcyvMyNotes.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                myNotesActivitySwipeNotes.setRefreshing(false);
                                myNotesActivityProgressNotes.setVisibility(View.GONE);
                                myNotesActivityLinLayNoData.setVisibility(View.VISIBLE);
                                myNotesActivityTvNoData.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                                myNotesActivityRcyvMyNotes.setVisibility(View.GONE);
                                e.printStackTrace();
                            }
                        });
                    }
                });
    }

    /**
     * With a bitmap, saves it as a PNG and shares it together with the text through a system
     * chooser. With null, shares only the text through Shareable. IO failures are printed and
     * nothing is shared.
     */
    public void onClickApp(Bitmap bitmap, String shareText) {
        // CommonSteps.allowFileUriSharing is called before any file or intent work, on both the
        // image and text paths.
        CommonSteps.allowFileUriSharing();
        if (bitmap != null) {
            try {
                File imagePath = new File(this.getExternalCacheDir(), "images");
                // mkdirs returns false when the folder already exists, so the log line only marks
                // the first creation. The write below does not depend on this result.
                boolean b = imagePath.mkdirs();
                if (b) {
                    Tools.log("$$$", "created DIR: ");
                }
                // The file name is fixed to the app name plus ".png", so each image share
                // overwrites the previous image in the external cache's images folder.
                FileOutputStream fos = new FileOutputStream(imagePath + "/" + getString(R.string.app_name) + ".png");
                // PNG is lossless. The quality argument of 100 has no effect on PNG output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();

                // This points at the same file written above. Building it again from imagePath and
                // the name gives the File object that FileProvider needs.
                File newFile = new File(imagePath, getString(R.string.app_name) + ".png");
                // The file is exposed through the FileProvider authority in VariableBag rather
                // than as a raw file path. FLAG_GRANT_READ_URI_PERMISSION below lets the receiving
                // app open it.
                Uri imageUri = FileProvider.getUriForFile(this, VariableBag.FILE_PROVIDER_AUTHORITY, newFile);

                if (imageUri != null) {
                    // Launch an intent with the action and data
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.setDataAndType(imageUri, getContentResolver().getType(imageUri));
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    // The chooser lets the user pick the target app. The image goes in
                    // EXTRA_STREAM, and the account details go in EXTRA_TEXT.
                    startActivity(Intent.createChooser(shareIntent, "Choose an app"));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Text-only path, used when no image was chosen. The message is the same shareText the
            // image path would send.
            Shareable shareable=new Shareable.Builder(this)
                    .message(shareText)
                    .socialChannel(0)
                    .build();
            shareable.share();
        }
    }

    /**
     * Deletes one account by its bank id, then reloads the list. Results are observed on a new
     * background thread rather than the main thread, so each handler hops to the UI thread with
     * runOnUiThread before touching views.
     */
    final void deleteNote(BankAccResponse.ListData dataBean) {
        tools.showLoading();
        // Unlike the list request, this call sends no society id: only the bank id, user id and
        // language id.
        getCallSociety()
                .deleteBank("deleteBank", dataBean.getBankId(), preferenceManager.getRegisteredUserId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                            // On error only the loading indicator stops. The list is left as it
                            // was and nothing is shown to the user.
                            tools.stopLoading();
                            Tools.log("error", "onError: " + e);
                        });
                    }

                    @Override
                    public void onNext(Object strResponse) {
                        runOnUiThread(() -> {
                            try {
                                // The list is reloaded whenever the reply decodes, whatever status
                                // it carries. Only a decode or parse failure skips the reload.
                                CommonResponse response = new Gson().fromJson(GzipUtils.decrypt((String) strResponse), CommonResponse.class);
                                tools.stopLoading();
                                // Sets the swipe spinner by hand because the reload below uses the
                                // refresh path, which hides no views and relies on this spinner as
                                // its only progress sign.
                                myNotesActivitySwipeNotes.setRefreshing(true);
                                getMyNotes(true);
                            } catch (Exception e) {
                                tools.stopLoading();
                                e.printStackTrace();
                            }
                        });
                    }
                });
    }

    /**
     * The toolbar back arrow closes the screen, the same as the system back callback.
     */
    @OnClick(R.id.myNotesActivityIvBackArrow)
    public void myNotesActivityIvBackArrow() {
        finish();
    }

    /**
     * Opens the add/edit screen with no "bItem" extra, unlike the edit callback. The list
     * refreshes through onResume when the user comes back.
     */
    @OnClick(R.id.myNotesActivityFabAddNote)
    public void myNotesActivityFabAddNote() {
        startActivity(new Intent(this, AddEditBankAccountActivity.class));
    }
}
