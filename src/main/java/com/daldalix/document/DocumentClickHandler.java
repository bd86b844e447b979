/*
 * Handles opening and deleting a document row on behalf of ViewDocumentsActivity, reading that
 * activity's tools, preferenceManager and call fields directly. Opening picks a viewer from the
 * file path: an image dialog, WebViewActivity through openFile, or an external app. It then asks
 * the activity to report the view to the server and re-enables the tapped view after 1.5 seconds.
 * Deleting waits for confirmation in a dialog and calls the delete endpoint off the main thread.
 * The reply passes through GzipUtils.decrypt and Gson, and on success the list reloads through
 * initCode.
 */
package com.daldalix.document;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import com.google.gson.Gson;
import com.daldalix.fragment.ImageViewFragment;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.DocumentResponse;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;
import rx.schedulers.Schedulers;

// Custom class to handle document clicks.
    class DocumentClickHandler implements DocumentAdapter.DocInterface {
        /**
         * The owning screen. Both actions use its loading indicator, translated strings, REST
         * client and reload methods through this reference.
         */
        private final ViewDocumentsActivity activity;

        public DocumentClickHandler(final ViewDocumentsActivity activity) {
            this.activity = activity;
        }

        /**
         * The tapped view is disabled first so a quick second tap cannot open the same document
         * twice, and the Handler at the end turns it back on 1.5 seconds later. The loading
         * indicator is shown and stopped within this one call, because each branch only launches a
         * dialog or an activity and returns.
         */
        @Override
        public void openDoc(DocumentResponse.List2 li, View view) {
            view.setEnabled(false);
            final ViewDocumentsActivity context = activity;

            context.tools.showLoading();
            // The kind is chosen by substring anywhere in the path, tested in this order: images,
            // office files, text, then the rest. The first match wins; the image names are
            // matched with their leading dot.
            if (li.getDocumentFile().toLowerCase().contains(".jpg") || li.getDocumentFile().toLowerCase().contains(".jpeg") || li.getDocumentFile().toLowerCase().contains(".png")) {
                // Images open in a dialog fragment over this screen instead of a separate
                // activity. The two boolean flags are handed to ImageViewFragment unchanged.
                ImageViewFragment imageViewFragment = new ImageViewFragment(li.getDocumentFile(), false, true);
                imageViewFragment.show(context.getSupportFragmentManager(), "dialogPop");
            } else if (li.getDocumentFile().toLowerCase().contains(".doc") || li.getDocumentFile().toLowerCase().contains(".docx") || li.getDocumentFile().toLowerCase().contains(".ppt") ||
                    li.getDocumentFile().toLowerCase().contains(".pptx") || li.getDocumentFile().toLowerCase().contains(".xls") || li.getDocumentFile().toLowerCase().contains(".xlsx")
                    || li.getDocumentFile().toLowerCase().contains(".xlsx") || li.getDocumentFile().toLowerCase().contains(".xlsx")) {
                // Office files are wrapped in an iframe pointing at the Office online viewer and
                // sent as HTML (isWebSite false). The file URL is appended URL-encoded.
                String url = "<iframe src='https://view.officeapps.live.com/op/embed.aspx?src="
                        + Uri.encode(li.getDocumentFile()).replace("'", "%27")
                        + "' width='100%' height='100%' frameborder='0'></iframe>";
                // The raw path goes out as the download link and the iframe markup as the content
                // to show. Example: "plan.docx" contains ".doc", so it already matches on the
                // first office test.
                context.openFile(li.getDocumentFile(), li.getDucumentName(), url, false);
            } else if (li.getDocumentFile().toLowerCase().contains(".txt")) {
                // Text files pass isWebSite true, and the same URL serves both as the page to load
                // and as the download link.
                context.openFile(li.getDocumentFile(), li.getDucumentName(), li.getDocumentFile(), true);
            } else {
                // Every other file, PDFs included, goes to an external app through ACTION_VIEW.
                // Only PDFs get an explicit MIME type; the rest carry just the URI.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(li.getDocumentFile());

                    if (li.getDocumentFile().toLowerCase().contains(".pdf")) {
                        intent.setDataAndType(uri, "application/pdf");
                    } else {
                        intent.setData(uri);
                    }
                    // NEW_TASK is set only on this first intent; the fallback below is started
                    // without it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    // If startActivity throws, for example when no app can handle the intent, a
                    // plain ACTION_VIEW with the same URI is tried. Only if that also fails does
                    // the app-not-installed toast appear.
                    try {
                        Uri uri1 = Uri.parse(li.getDocumentFile());
                        Intent browserIntent1 = new Intent(Intent.ACTION_VIEW, uri1);
                        context.startActivity(browserIntent1);
                    } catch (Exception es) {
                        es.printStackTrace();
                        Tools.toast(context,
                                context.preferenceManager.getJSONKeyStringObject("app_not_installed"), VariableBag.ERROR);
                    }
                }
            }
            context.tools.stopLoading();
            // Runs once the viewer has been launched; the request goes out in the background and
            // its outcome is never shown to the user.
            context.callDocViewApi(li);

            // new Handler() binds to the current thread's looper, so this line needs a thread that
            // has one, such as the main thread where view clicks arrive.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setEnabled(true);
                }
            }, 1500);
        }


            /**
             * Nothing is sent until the user confirms. The dialog is not cancelable, so only its
             * two buttons close it.
             */
            @Override
            public void remove (DocumentResponse.List2 li){
                FincasysDialog dialog = new FincasysDialog(activity, 4);
                dialog.setTitleText(activity.preferenceManager.getJSONKeyStringObject("delete_document"));
                dialog.setCancelText(activity.preferenceManager.getJSONKeyStringObject("cancel"));
                dialog.setConfirmText(activity.preferenceManager.getJSONKeyStringObject("delete"));
                dialog.setCancelable(false);
                dialog.setCancelClickListener(sweetAlertDialog -> sweetAlertDialog.dismiss());
                dialog.setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismiss();

                    // The indicator stays visible until onError, the parse-failure catch or the
                    // success runnable below stops it.
                    activity.tools.showLoading();
                    // The document id comes from the row; society, user and language ids come from
                    // stored preferences. Results are observed on a new worker thread, which is
                    // why each callback switches to runOnUiThread before it touches views.
                    activity.call.deletDoc("deleteDoc", activity.preferenceManager.getSocietyId(), activity.preferenceManager.getRegisteredUserId(), li.getDocumentId(), activity.preferenceManager.getLanguageId()).
                            subscribeOn(Schedulers.io()).
                            observeOn(Schedulers.newThread()).
                            subscribe(new Subscriber<String>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    activity.runOnUiThread(() -> {
                                        activity.tools.stopLoading();
                                        Tools.toast(activity, activity.preferenceManager.getJSONKeyStringObject("something_went_wrong"), VariableBag.ERROR);
                                    });
                                }

                                @Override
                                public void onNext(String commonResponse) {

                                    activity.runOnUiThread(() -> {
                                        try {
                                            // A malformed or undecodable reply throws here and is
                                            // handled by the catch below, which stops the
                                            // indicator and shows a generic error.
                                            CommonResponse commonRes = new Gson().fromJson(GzipUtils.decrypt(commonResponse), CommonResponse.class);
                                            new Handler().postAtTime(() -> {
                                                activity.tools.stopLoading();
                                                // Success means the success field matches
                                                // VariableBag.variable1 ignoring case. A match
                                                // reloads the list through initCode; anything else
                                                // shows the generic error toast.
                                                if (commonRes.getSuccess().equalsIgnoreCase(VariableBag.variable1)) {
                                                    Tools.toast(activity, activity.preferenceManager.getJSONKeyStringObject("deleted"), VariableBag.ERROR);
                                                    activity.initCode();
                                                } else {
                                                    Tools.toast(activity, activity.preferenceManager.getJSONKeyStringObject("something_went_wrong"), VariableBag.ERROR);
                                                }
                                            }, 1500);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            activity.tools.stopLoading();
                                            Tools.toast(activity, activity.preferenceManager.getJSONKeyStringObject("something_went_wrong"), VariableBag.ERROR);
                                        }
                                    });
                                }
                            });
                });
                // Only shows the dialog; the delete request starts from the confirm listener
                // above.
                dialog.show();
            }
        }
