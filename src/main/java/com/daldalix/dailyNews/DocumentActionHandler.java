/*
 * Handles the open and delete actions that the document list raises for one row, working through
 * the ViewDailyNewsActivity it is given. openDoc chooses a viewer from the item type and file
 * path. It can show an in-app image dialog, send the activity's web viewer Office markup or the
 * raw address, or hand the file to an outside app through ACTION_VIEW. After that it reports the
 * view to the server and locks the tapped row for 1.5 seconds. remove asks for confirmation, sends
 * the delete request off the UI thread and shows the server's message back on the UI thread.
 */
package com.daldalix.dailyNews;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.daldalix.document.DocumentAdapter;
import com.daldalix.fragment.ImageViewFragment;
import com.daldalix.networkResponce.DocumentResponse;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * One instance is created per list response in the activity and set on the new adapter as its row
 * callback.
 */
class DocumentActionHandler implements DocumentAdapter.DocInterface {

    private final ViewDailyNewsActivity activity;

    public DocumentActionHandler(ViewDailyNewsActivity activity) {
        this.activity = activity;
    }

    // Checks whether the document's file path contains the given fragment
    private static boolean fileContains(DocumentResponse.List2 items, String part) {
        // Matching is case-sensitive and can hit anywhere in the path, so "a.JPG" fails the image
        // test, and "file.docx" is already caught by ".doc".
        return items.getDocumentFile().contains(part);
    }

    @Override
    public void openDoc(DocumentResponse.List2 items, View view) {
        items.getDocumentFile();
        // The tapped view is disabled before anything opens, so repeated taps cannot start a
        // second viewer; the delayed post at the end enables it again.
        view.setEnabled(false);
        activity.tools.showLoading();

        // Only types "0" and "2" are sorted by extension; any other type goes straight to the web
        // viewer with the raw address and isWebsite true.
        if (items.getType().equalsIgnoreCase("0") || items.getType().equalsIgnoreCase("2")) {

            // The image check runs first, so any path containing ".jpg",
            // ".jpeg" or ".png" goes to the image viewer.
            if (fileContains(items, ".jpg") || fileContains(items, ".jpeg") || fileContains(items, ".png")) {
                DialogFragment dialogFragment = new ImageViewFragment(items.getDocumentFile(), false, true);
                dialogFragment.show(activity.getSupportFragmentManager(), "dialogPop");
            } else if (fileContains(items, ".doc") || fileContains(items, ".docx") || fileContains(items, ".ppt") || fileContains(items, ".pptx") ||
                    fileContains(items, ".xls") || fileContains(items, ".xlsx") || fileContains(items, ".xlsx") || fileContains(items, ".xlsx")) {
                // Office files are wrapped in an iframe that points at the public online Office
                // viewer, with the file address URL-encoded. This markup is passed as weburl with
                // isWebsite false.
                String frameVideo = "<iframe src='https://view.officeapps.live.com/op/embed.aspx?src=" + Uri.encode(items.getDocumentFile()).replace("'", "%27") + "' width='100%' height='100%' frameborder='0'></iframe>";
                activity.openFile(items.getDocumentFile(), items.getDucumentName(), frameVideo, false);
            } else if (fileContains(items, ".txt")) {
                activity.openFile(items.getDocumentFile(), items.getDucumentName(), items.getDocumentFile(), true);
            } else {
                try {

                    // Any other extension goes to whichever installed app answers ACTION_VIEW. A
                    // path containing ".pdf" in any case, such as "report.PDF", gets the PDF MIME
                    // type so that PDF readers match.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri data = Uri.parse(items.getDocumentFile());
                    if (items.getDocumentFile().toLowerCase().contains(".pdf")) {
                        intent.setDataAndType(data, "application/pdf");
                    } else {
                        intent.setData(data);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();

                    // If the first start throws, for example when no activity matches, a plain
                    // ACTION_VIEW with no type or flag is tried before the app_not_installed
                    // toast.
                    try {
                        Uri installedApk = Uri.parse(items.getDocumentFile());
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(installedApk);
                        activity.startActivity(intent);
                    } catch (Exception es) {
                        es.printStackTrace();
                        Tools.toast(activity, activity.preferenceManager.getJSONKeyStringObject("app_not_installed"), VariableBag.ERROR);
                    }

                }
            }
        } else {
            activity.openFile(items.getDocumentFile(), items.getDucumentName(), items.getDocumentFile(), true);
        }

        // The loader stops straight away because every branch above only starts a dialog or an
        // activity and returns.
        activity.tools.stopLoading();
        // The read report is sent for every attempt, even when both intents failed and only the
        // toast appeared.
        activity.callDocViewApi(items);
        new Handler().postDelayed(() -> view.setEnabled(true), 1500);
    }


    @Override
    public void remove(DocumentResponse.List2 items) {
        FincasysDialog fincasysDialog = new FincasysDialog(activity, 4);
        fincasysDialog.setTitleText(activity.preferenceManager.getJSONKeyStringObject("delete_document"));
        fincasysDialog.setCancelText(activity.preferenceManager.getJSONKeyStringObject("cancel"));
        fincasysDialog.setConfirmText(activity.preferenceManager.getJSONKeyStringObject("delete"));
        fincasysDialog.setCancelable(false);
        fincasysDialog.setCancelClickListener(dialog -> dialog.dismiss());
        // The dialog is dismissed before the loader is shown. The server message is toasted, but
        // the list is not reloaded here. stopLoading is called from onNext and onError.
        fincasysDialog.setConfirmClickListener(sweetAlertDialog -> {
            sweetAlertDialog.dismiss();

            activity.tools.showLoading();

            // The callbacks arrive on a new thread, so each one posts back through runOnUiThread
            // before touching views.
            activity.call.deletDoc("deleteDoc",
                            activity.preferenceManager.getSocietyId(),
                            activity.preferenceManager.getRegisteredUserId(),
                            (items.getDocumentId()),
                            activity.preferenceManager.getLanguageId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            activity.runOnUiThread(() -> {
                                activity.tools.stopLoading();
                                Tools.toast(activity, "" + e.getLocalizedMessage(), VariableBag.ERROR);
                            });
                        }

                        @Override
                        public void onNext(String response) {
                            activity.runOnUiThread(() -> {
                                try {
                                    activity.tools.stopLoading();
                                    // The body is passed through GzipUtils.decrypt before Gson
                                    // parses it; a parse failure is only printed.
                                    DocumentResponse responseData = new Gson().fromJson(GzipUtils.decrypt(response), DocumentResponse.class);
                                    Tools.toast(activity, "" + responseData.getMessage(), 0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });

                        }
                    });

        });
        fincasysDialog.show();


    }
}
