// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: what the merchant listener is told about an ended payment.
package net.calnero.paytm.nativesdk.transcation.model;

import net.calnero.paytm.nativesdk.paymethods.model.processtransaction.ResultInfo;

import org.json.JSONObject;

public class TransactionInfo {
    private final ResultInfo resultInfo;
    private final JSONObject response;
    private final Object extraInfo;
    private final String bankResponse;

    public TransactionInfo(ResultInfo resultInfo, JSONObject response, Object extraInfo, String bankResponse) {
        this.resultInfo = resultInfo;
        this.response = response;
        this.extraInfo = extraInfo;
        this.bankResponse = bankResponse;
    }
}
