/*
 * Bound to the news type adapter by DailyNewsReplyRunnable on the first successful load. A tap on
 * a type starts ViewDailyNewsActivity from the subscriber's fragment, passing the type's id and
 * name as the "document_type_id" and "document_type_name" extras.
 */
package com.daldalix.dailyNews;

import android.content.Intent;
import android.view.View;

import com.daldalix.document.DocumentTypeAdapter;
import com.daldalix.networkResponce.DocumentTypeResponse;

/** Taps on the news type grid: a type opens its documents in ViewDailyNewsActivity. */
class NewsTypeClickHandler implements DocumentTypeAdapter.DocInterface {
    /**
     * Kept only to reach the fragment that supplies the intent's context and starts the activity.
     */
    final NewsTypeListSubscriber subscriber;

    NewsTypeClickHandler(NewsTypeListSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    /**
     * Empty, so a remove request from the grid has no effect.
     */
    @Override
    public void remove(DocumentTypeResponse.DocumentType documentType) {
    }

    @Override
    public void openDoc(DocumentTypeResponse.DocumentType documentType, View view) {
        DailyNewsTypeFragment fragment = subscriber.fragment;
        Intent docIntent = new Intent(fragment.getActivity(), ViewDailyNewsActivity.class);
        docIntent.putExtra("document_type_id", documentType.getDocumentTypeId());
        docIntent.putExtra("document_type_name", documentType.getDocumentTypeName());
        fragment.startActivity(docIntent);
    }
}
