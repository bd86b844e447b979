// Stand-in for the PayU SDK classes (in.payu:payu-sdk, paymentparamhelper, payu-crash-logger) that the in-tree
// com/payu copy uses and no served version has: the discount an offer gives.
package com.payu.india.Model;

import java.io.Serializable;

public class DiscountDetailsofOffers implements Serializable {
    private double discount;
    private String discountType;
    private double discountedAmount;

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public void setDiscountedAmount(double discountedAmount) {
        this.discountedAmount = discountedAmount;
    }
}
