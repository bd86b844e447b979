// Stand-in for PayU's payment parameter helper (in.payu:paymentparamhelper), whose only served version
// (1.7.9) lacks the classes the in-tree com/payu copy calls: the discounts on one item (SKU) of an order.
package com.payu.paymentparamhelper;

import java.io.Serializable;

public class SkuDiscountDetails implements Serializable {
    private double instantDiscount;
    private double cashbackDiscount;
    private double discountedAmount;

    public void setInstantDiscount(double instantDiscount) {
        this.instantDiscount = instantDiscount;
    }

    public void setCashbackDiscount(double cashbackDiscount) {
        this.cashbackDiscount = cashbackDiscount;
    }

    public void setDiscountedAmount(double discountedAmount) {
        this.discountedAmount = discountedAmount;
    }
}
