package com.daldalix.loastandfound;

import com.itextpdf.text.pdf.PdfChunk$$ExternalSyntheticOutline0;
import com.daldalix.utils.Tools;

/**
 * target must be a LostFoundDetailsActivity.AnonymousClass2. Every caseId takes the default
 * branch.
 */
public final class LostAndFoundFragment$$ExternalSyntheticLambda0 implements Runnable {
    public final int caseId;
    public final Object target;

    public LostAndFoundFragment$$ExternalSyntheticLambda0(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            default:
                // Lost-and-found details request failed: tell the user and close the screen.
                LostFoundDetailsActivity lostFoundDetailsActivity = ((LostFoundDetailsActivity.AnonymousClass2) this.target).activity;
                Tools.toast(lostFoundDetailsActivity, PdfChunk$$ExternalSyntheticOutline0.m(lostFoundDetailsActivity.tools, "").append(lostFoundDetailsActivity.preferenceManager.getJSONKeyStringObject("no_internet_connection")).toString(), 1);
                // The toast stays on screen after the activity finishes.
                lostFoundDetailsActivity.finish();
                return;
        }
    }
}
