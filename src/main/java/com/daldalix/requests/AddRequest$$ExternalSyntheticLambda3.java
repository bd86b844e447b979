package com.daldalix.requests;

import com.itextpdf.text.pdf.PdfChunk$$ExternalSyntheticOutline0;
import com.daldalix.utils.Tools;

/**
 * Runnable whose action is picked by classId. Each case casts target to the type that case
 * expects.
 */
public final /* synthetic */ class AddRequest$$ExternalSyntheticLambda3 implements Runnable {
    public final /* synthetic */ int classId;
    public final /* synthetic */ Object target;

    public /* synthetic */ AddRequest$$ExternalSyntheticLambda3(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 1:

                // Failure path for an edit call. It re-arms the submit guard, shows the
                // no-internet message, clears notifications and closes the screen.
                EditRequestActivity activity = ((EditRequestActivity$1) target).this$0;
                activity.isApiCall = true;
                Tools.toast(activity, PdfChunk$$ExternalSyntheticOutline0.m(activity.tools, "")
                        .append(activity.preferenceManager.getJSONKeyStringObject("no_internet_connection")).toString(), 1);
                if (activity.mNotifyManager != null) {
                    activity.mNotifyManager.cancelAll();
                }
                activity.finish();
                return;
            case 2:
                EditRequestActivity.$r8$lambda$EPO0Kl_mj2t8oE6clxJzSBPzS88((EditRequestActivity) this.target);
                return;
            default:
                RequestFragment.$r8$lambda$KtnEATfaNHvgilgq3nAeRiuqfNE((RequestFragment) this.target);
                return;
        }
    }
}
