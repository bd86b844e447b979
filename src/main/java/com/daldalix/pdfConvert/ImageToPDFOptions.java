package com.daldalix.pdfConvert;

import java.util.ArrayList;

/**
 * How a set of images becomes one PDF: the image paths, page size and colour, how images are
 * scaled, page numbering, an optional password and watermark, and the output file name.
 */
public class ImageToPDFOptions {

    private String imageScaleType;
    private ArrayList<String> imagesUri;
    private String outFileName;
    private int pageColor;
    private String pageNumStyle;
    private String pageSize;
    private String password;
    private boolean watermarkAdded;

    public void setImageScaleType(String imageScaleType) {
        this.imageScaleType = imageScaleType;
    }

    public void setImagesUri(ArrayList<String> imagesUri) {
        this.imagesUri = imagesUri;
    }

    public void setOutFileName(String outFileName) {
        this.outFileName = outFileName;
    }

    public void setPageColor(int pageColor) {
        this.pageColor = pageColor;
    }

    public void setPageNumStyle(String pageNumStyle) {
        this.pageNumStyle = pageNumStyle;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setWatermarkAdded(boolean watermarkAdded) {
        this.watermarkAdded = watermarkAdded;
    }

}
