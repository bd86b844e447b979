/*
 * Holds the state of one attachment row: the document title typed by the user, the name and path
 * of the chosen file, and the multipart part and request body built from it for upload, along with
 * an error flag and message for that row. The constructor fills the five upload fields, while the
 * error fields keep their defaults until a setter changes them. AttachFileAdapter reads the title,
 * error flag, error message and selected file name when it binds a row. The Gson annotations map
 * each field to a JSON key spelled the same as the field.
 */
package com.daldalix.registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddFileModel implements Serializable {

    @SerializedName("documentTitle")
    @Expose
    private String documentTitle;

    /**
     * Starts as an empty string rather than null, so the getter returns null only if a caller
     * passes null to the setter.
     */
    @SerializedName("ErrorMessage")
    @Expose
    private String ErrorMessage = "";

    @SerializedName("filePath")
    @Expose
    private String filePath;

    /**
     * The part and the body below carry the file payload, ready to hand to an OkHttp multipart
     * request.
     */
    @SerializedName("fileToUploadPhoto")
    @Expose
    private MultipartBody.Part fileToUploadPhoto;

    @SerializedName("requestBody")
    @Expose
    private RequestBody requestBody;

    @SerializedName("selectedFileName")
    @Expose
    private String selectedFileName;

    /**
     * Defaults to false, so a newly built row binds with no error; the message above is shown only
     * while this is true.
     */
    @SerializedName("showError")
    @Expose
    private boolean showError = false;


    /**
     * The parameter order (title, file name, path, part, body) differs from the order of
     * assignment, so callers must follow the signature.
     */
    public AddFileModel(String documentTitle, String selectedFileName, String filePath, MultipartBody.Part fileToUploadPhoto, RequestBody requestBody) {
        this.selectedFileName = selectedFileName;
        this.fileToUploadPhoto = fileToUploadPhoto;
        this.filePath = filePath;
        this.documentTitle = documentTitle;
        this.requestBody = requestBody;
    }

    public String getDocumentTitle() {
        return documentTitle;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public String getFilePath() {
        return filePath;
    }

    public MultipartBody.Part getFileToUploadPhoto() {
        return fileToUploadPhoto;
    }

    public RequestBody getRequestBody() {
        return requestBody;
    }

    public String getSelectedFileName() {
        return selectedFileName;
    }

    public boolean isShowError() {
        return showError;
    }

    public void setDocumentTitle(String documentTitle) {
        this.documentTitle = documentTitle;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileToUploadPhoto(MultipartBody.Part fileToUploadPhoto) {
        this.fileToUploadPhoto = fileToUploadPhoto;
    }

    public void setRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
    }

    public void setSelectedFileName(String selectedFileName) {
        this.selectedFileName = selectedFileName;
    }

    public void setShowError(boolean showError) {
        this.showError = showError;
    }

}
