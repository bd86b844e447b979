// Stand-in for the PayU SDK classes (in.payu:payu-sdk, paymentparamhelper, payu-crash-logger) that the in-tree
// com/payu copy uses and no served version has: what a PayU task is given: the request data (JSON text) and the environment.
package com.payu.india.Model;

public class PayuConfig {
    private String data;
    private int environment;

    public String getData() {
        return data;
    }

    public int getEnvironment() {
        return environment;
    }
}
