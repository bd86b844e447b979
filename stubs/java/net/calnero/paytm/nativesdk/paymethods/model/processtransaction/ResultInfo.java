// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: the status, code and message of a payment result.
package net.calnero.paytm.nativesdk.paymethods.model.processtransaction;

import java.io.Serializable;

public class ResultInfo implements Serializable {
    private final String resultStatus;
    private final String resultCode;
    private final String resultMsg;
    private final boolean isRedirect;
    private final boolean retry;
    private final boolean bankRetry;

    public ResultInfo(String resultStatus, String resultCode, String resultMsg, boolean isRedirect, boolean retry, boolean bankRetry) {
        this.resultStatus = resultStatus;
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
        this.isRedirect = isRedirect;
        this.retry = retry;
        this.bankRetry = bankRetry;
    }
}
