/*
 * Handles the two row actions of the document list: opening a document and deleting one. openDoc
 * picks a viewer from the row's type and title ending: the activity's web view through openFile,
 * an image dialog, an Office embed page, or an outside app through ACTION_VIEW. It disables the
 * tapped view and posts RowEnableRunnable for it after 1500 ms. remove asks for confirmation
 * first, then calls the delete endpoint off the main thread and posts the reply to the UI thread
 * as DdmDocumentReplyRunnable with code 4. The activity is reached only through the list
 * subscriber given to the constructor.
 */
package com.daldalix.ddm_menu;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.daldalix.utils.DismissDialogListener;
import com.daldalix.fragment.ImageViewFragment;
import com.daldalix.networkResponce.DDMDocumentResponse;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;
import rx.schedulers.Schedulers;

class DdmDocumentRowListener implements DDMDocumentAdapter.DocInterface{

	/**
	 * Sole link to the screen: the activity, its tools and preferences are read through
	 * subscriber.activity, and delete replies are built with this subscriber.
	 */
	public final DdmDocumentListSubscriber subscriber;

	public DdmDocumentRowListener(final DdmDocumentListSubscriber subscriber) {
		super();
		this.subscriber = subscriber;
	}

	@Override
	public final void openDoc(final DDMDocumentResponse.DDMList ddmList, final View view) {
		// The view is disabled before any branch runs, so a second tap cannot open the same
		// document twice while this call runs.
		view.setEnabled(false);
		final ViewDdmDocumentActivity activity = subscriber.activity;
		activity.tools.showLoading();
		// Any type other than "0" or "2" skips the title checks and loads the file address
		// straight into the web view. For example, type "1" with title "a.jpg" goes here, not to
		// the image dialog.
		if(!ddmList.getType().equalsIgnoreCase("0") && !ddmList.getType().equalsIgnoreCase("2")){
			activity.openFile(ddmList.getDocumentFile(), ddmList.getDucumentTitle(), ddmList.getDocumentFile(), true);
		}else{
			// The title's ending is matched against the extensions here: the image ones with or
			// without the dot, the Office and text ones with it.
			if(ddmList.getDucumentTitle().toLowerCase().endsWith("jpg")
					|| ddmList.getDucumentTitle().toLowerCase().endsWith("jpeg")
					|| ddmList.getDucumentTitle().toLowerCase().endsWith("png")
			){
				final ImageViewFragment dialogFragment = new ImageViewFragment(ddmList.getDocumentFile(), false, true);
				dialogFragment.show(activity.getSupportFragmentManager(), "dialogPop");
			}else if(ddmList.getDucumentTitle().toLowerCase().endsWith(".doc")
					|| ddmList.getDucumentTitle().toLowerCase().endsWith(".docx")
					|| ddmList.getDucumentTitle().toLowerCase().endsWith(".ppt")
					|| ddmList.getDucumentTitle().toLowerCase().endsWith(".pptx")
					|| ddmList.getDucumentTitle().toLowerCase().endsWith(".xls")
					|| ddmList.getDucumentTitle().toLowerCase().endsWith(".xlsx")
					|| ddmList.getDucumentTitle().toLowerCase().endsWith(".xlsx")
					|| ddmList.getDucumentTitle().toLowerCase().endsWith(".xlsx")
			){
				// Office files go to an embedded viewer iframe with the file address appended
				// URL-encoded. The HTML is passed with iswebsite false.
				final String googleDocPath = "<iframe src='https://view.officeapps.live.com/op/embed.aspx?src="
					+ Uri.encode(ddmList.getDocumentFile()).replace("'", "%27") + "' width='100%' height='100%' frameborder='0'></iframe>";
				// The raw file address still goes first, as the download address, while the web
				// view renders the iframe HTML.
				activity.openFile(ddmList.getDocumentFile(), ddmList.getDucumentTitle(), googleDocPath, false);
			}else if(ddmList.getDucumentTitle().toLowerCase().endsWith(".txt")){
				// Plain text is loaded directly by address, like the non-0/2 types.
				activity.openFile(ddmList.getDocumentFile(), ddmList.getDucumentTitle(), ddmList.getDocumentFile(), true);
			}else{
				// Every other ending is handed to whatever outside app can view the address.
				try {
					final Intent intent = new Intent(Intent.ACTION_VIEW);
					final Uri uri = Uri.parse(ddmList.getDocumentFile());
					final String path = ddmList.getDocumentFile().toLowerCase();
					// The lowercased address only has to contain ".pdf" somewhere, not end with
					// it, to get the PDF MIME type. Without a type the system works the type out
					// from the URI alone.
					if(path.contains(".pdf")){
						intent.setDataAndType(uri, "application/pdf");
					}else{
						intent.setData(uri);
					}
					// NEW_TASK starts the viewer in its own task, apart from this screen.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
					// Second try: the same URI with no type and no flag. If this start also
					// throws, for example because no app handles the URI, the user gets the
					// localized "app_not_installed" error toast.
					try {
						final Uri uri = Uri.parse(ddmList.getDocumentFile());
						final Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(uri);
						activity.startActivity(intent);
					} catch (Exception err) {
						err.printStackTrace();
						Tools.toast(
								activity,
								activity.preferenceManager.getJSONKeyStringObject("app_not_installed"),
								VariableBag.ERROR
						);
					}
				}
			}
		}
		// Loading stops as soon as the viewer has been started, without waiting for it to show
		// anything.
		activity.tools.stopLoading();
		// Posted on the main looper, so it runs on the UI thread; the tapped view stays disabled
		// at least until then.
		new Handler(Looper.getMainLooper()).postDelayed(new RowEnableRunnable(view, 2), 1500);
	}

	@Override
	public final void remove(final DDMDocumentResponse.DDMList ddmList) {
		final ViewDdmDocumentActivity activity = subscriber.activity;
		final FincasysDialog fDialog = new FincasysDialog(activity, 4);
		fDialog.setTitleText(activity.preferenceManager.getJSONKeyStringObject("delete_document"));
		fDialog.setCancelText(activity.preferenceManager.getJSONKeyStringObject("cancel"));
		fDialog.setConfirmText(activity.preferenceManager.getJSONKeyStringObject("delete"));
		// Not cancelable, so only the cancel or delete button closes the dialog.
		fDialog.setCancelable(false);
		fDialog.setCancelClickListener(new DismissDialogListener());
		// The dialog is dismissed before the request, so the loader is not hidden behind it.
		fDialog.setConfirmClickListener(confirmDialog -> {
			confirmDialog.dismiss();
			activity.tools.showLoading();
			// subscribeOn(io) runs the call in the background and observeOn(newThread) delivers
			// results on a non-UI thread, which is why both callbacks below hop back with
			// runOnUiThread.
			activity.call.deletDoc(
					"deleteDoc",
					activity.preferenceManager.getSocietyId(),
					activity.preferenceManager.getRegisteredUserId(),
					ddmList.getDdmId(),
					activity.preferenceManager.getLanguageId()
			).subscribeOn(Schedulers.io())
					.observeOn(Schedulers.newThread())
					.subscribe(new Subscriber<String>() {
						@Override
						public void onCompleted () {}

						@Override
						public void onError (Throwable e) {
							// On failure the loader is stopped here and the raw exception text is
							// shown as an error toast.
							activity.runOnUiThread(() -> {
								activity.tools.stopLoading();
								Tools.toast(activity, e.toString(), VariableBag.ERROR);
							});
						}

						@Override
						public void onNext (String message) {
							// The reply goes to the shared runnable with code 4, separate from
							// codes 2 and 3 used for list results.
							activity.runOnUiThread(
									new DdmDocumentReplyRunnable(subscriber, message, 4)
							);
						}
					});
		});
		fDialog.show();
	}

}
