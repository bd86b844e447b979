package com.daldalix.pdfConvert;

/** Told when a PDF is being made, and whether it was made and where. */
public interface OnPDFCreatedInterface {

    void onPDFCreationStarted();

    void onPDFCreated(boolean success, String path);
}
