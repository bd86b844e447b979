/*
 * Holds five strings, store_slug, device_udid, mobile_number, per_page and page_number, set by the
 * constructor and each readable and replaceable through its own getter and setter; values are kept
 * exactly as given.
 */
package com.daldalix.offer.model;

public class GetStoreOffer {
    private String store_slug;
    private String device_udid;
    private String mobile_number;
    private String per_page;
    private String page_number;

    /**
     * u_id is stored in device_udid; store_slug comes first and, like the other arguments, is a
     * positional String, so call sites must keep this order.
     */
    public GetStoreOffer(String store_slug, String u_id, String mobile_number, String per_page, String page_number) {
        this.store_slug = store_slug;
        this.device_udid = u_id;
        this.mobile_number = mobile_number;
        this.per_page = per_page;
        this.page_number = page_number;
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

    public String getStore_slug() {
        return store_slug;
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

    public void setStore_slug(String store_slug) {
        this.store_slug = store_slug;
    }
}
