/*
 * Request type extending V2ApiBase, with an empty nested Builder class.
 */
package com.payu.india.Model.Olw;

import com.payu.paymentparamhelper.V2ApiBase;

public class VerifyMPinRequest extends V2ApiBase {

    public static class Builder {
    }
}
