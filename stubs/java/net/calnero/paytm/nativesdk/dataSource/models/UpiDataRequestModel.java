// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: a UPI account request (balance, MPIN): the UPI id and bank account.
package net.calnero.paytm.nativesdk.dataSource.models;

public class UpiDataRequestModel {
    private final String upiId;
    private final String bankAccountJson;

    public UpiDataRequestModel(String upiId, String bankAccountJson) {
        this.upiId = upiId;
        this.bankAccountJson = bankAccountJson;
    }

    public String getUpiId() {
        return upiId;
    }

    public String getBankAccountJson() {
        return bankAccountJson;
    }
}
