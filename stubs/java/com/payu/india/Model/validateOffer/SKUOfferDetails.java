// Stand-in for the PayU India SDK (in.payu:payu-sdk), whose only served version (5.4.0) lacks the classes
// the in-tree com/payu copy calls: the offers PayU validated for one item (SKU) of the order, and its discounts.
package com.payu.india.Model.validateOffer;

import com.payu.india.Model.ValidateOfferInfo;
import com.payu.paymentparamhelper.Sku;
import com.payu.paymentparamhelper.SkuDiscountDetails;

import java.io.Serializable;
import java.util.ArrayList;

public class SKUOfferDetails implements Serializable {
    private Sku sku;
    private boolean valid;
    private ArrayList<ValidateOfferInfo> validateOfferInfoList;
    private SkuDiscountDetails skuDiscountDetails;

    public void setSku(Sku sku) {
        this.sku = sku;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setValidateOfferInfoList(ArrayList<ValidateOfferInfo> validateOfferInfoList) {
        this.validateOfferInfoList = validateOfferInfoList;
    }

    public void setSkuDiscountDetails(SkuDiscountDetails skuDiscountDetails) {
        this.skuDiscountDetails = skuDiscountDetails;
    }
}
