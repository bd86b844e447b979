// Stand-in for PayU's payment parameter helper (in.payu:paymentparamhelper), whose only served version
// (1.7.9) lacks the classes the in-tree com/payu copy calls: one item (SKU) of an order: its id, name,
// quantity and amount, and whether its offers apply by themselves.
package com.payu.paymentparamhelper;

import java.io.Serializable;

public class Sku implements Serializable {
    private String skuId;
    private String name;
    private String skuAmount;
    private int quantity;
    private boolean autoApply;

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSkuAmount(String skuAmount) {
        this.skuAmount = skuAmount;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setAutoApply(boolean autoApply) {
        this.autoApply = autoApply;
    }
}
