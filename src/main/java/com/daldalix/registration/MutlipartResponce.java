/*
 * Holds two lists for a multipart upload: the document titles as request bodies and the file
 * attachments as multipart parts, each with a getter and a setter.
 */
package com.daldalix.registration;

import java.io.Serializable;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MutlipartResponce implements Serializable {
    public void setAttachmentList(List<MultipartBody.Part> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public List<MultipartBody.Part> getAttachmentList() {
        return attachmentList;
    }

    public void setRegistration_document_title(List<RequestBody> registration_document_title) {
        this.registration_document_title = registration_document_title;
    }

    public List<RequestBody> getRegistration_document_title() {
        return registration_document_title;
    }

    /**
     * Both fields are package-private, so code in this package can read or replace them without
     * the accessors.
     */
    List<RequestBody> registration_document_title;
    List<MultipartBody.Part> attachmentList;
}
