// Stand-in for the PayU India SDK (in.payu:payu-sdk), whose only served version (5.4.0) lacks the classes
// the in-tree com/payu copy calls: one offer as PayU validated it for a payment.
package com.payu.india.Model;

import java.io.Serializable;

public class ValidateOfferInfo implements Serializable {
    private String offerKey;
    private String offerType;
    private String title;
    private String description;
    private String validFrom;
    private String validTo;
    private String tnc;
    private String tncLink;
    private String discountType;
    private String offerPercentage;
    private double maxDiscount;
    private double maxAmount;
    private double minAmount;
    private String status;
    private boolean noCostEmi;
    private boolean valid;
    private String offerCategory;
    private boolean skuOffer;
    private boolean allPayOptionAvailable;
    private boolean disallowTransactionInvalidOffer;
    private double amount;
    private double discount;
    private double discountedAmount;
    private DiscountDetailsofOffers discountDetails;

    public void setOfferKey(String offerKey) {
        this.offerKey = offerKey;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public void setValidTo(String validTo) {
        this.validTo = validTo;
    }

    public void setTnc(String tnc) {
        this.tnc = tnc;
    }

    public void setTncLink(String tncLink) {
        this.tncLink = tncLink;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public void setOfferPercentage(String offerPercentage) {
        this.offerPercentage = offerPercentage;
    }

    public void setMaxDiscount(double maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    public void setMaxAmount(double maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setNoCostEmi(boolean noCostEmi) {
        this.noCostEmi = noCostEmi;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setOfferCategory(String offerCategory) {
        this.offerCategory = offerCategory;
    }

    public void setSkuOffer(boolean skuOffer) {
        this.skuOffer = skuOffer;
    }

    public void setAllPayOptionAvailable(boolean allPayOptionAvailable) {
        this.allPayOptionAvailable = allPayOptionAvailable;
    }

    public void setDisallowTransactionInvalidOffer(boolean disallowTransactionInvalidOffer) {
        this.disallowTransactionInvalidOffer = disallowTransactionInvalidOffer;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setDiscountedAmount(double discountedAmount) {
        this.discountedAmount = discountedAmount;
    }

    public void setDiscountDetails(DiscountDetailsofOffers discountDetails) {
        this.discountDetails = discountDetails;
    }
}
