/*
 * Holds five strings, category_slug, device_udid, mobile_number, per_page and page_number, set by
 * the constructor and each readable and replaceable through its own getter and setter; values are
 * stored as given with no check or conversion.
 */
package com.daldalix.offer.model;

public class GetOfferList {
    private String category_slug;
    private String device_udid;
    private String mobile_number;
    private String per_page;
    private String page_number;

    /**
     * All five parameters are Strings taken by position, so swapping two of them, such as per_page
     * and page_number, still compiles and stores the values in the wrong fields.
     */
    public GetOfferList(String category_slug, String device_udid, String mobile_number, String per_page, String page_number) {
        this.category_slug = category_slug;
        this.device_udid = device_udid;
        this.mobile_number = mobile_number;
        this.per_page = per_page;
        this.page_number = page_number;
    }

    public String getCategory_slug() {
        return category_slug;
    }

    public String getDevice_udid() {
        return device_udid;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public String getPage_number() {
        return page_number;
    }

    public String getPer_page() {
        return per_page;
    }

    public void setCategory_slug(String category_slug) {
        this.category_slug = category_slug;
    }

    public void setDevice_udid(String device_udid) {
        this.device_udid = device_udid;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public void setPage_number(String page_number) {
        this.page_number = page_number;
    }

    public void setPer_page(String per_page) {
        this.per_page = per_page;
    }
}
