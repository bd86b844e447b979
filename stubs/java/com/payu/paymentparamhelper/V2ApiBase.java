// Stand-in for PayU's payment parameter helper (in.payu:paymentparamhelper), whose only served version
// (1.7.9) lacks the classes the in-tree com/payu copy calls: the common type of the v2 API request models.
package com.payu.paymentparamhelper;

public class V2ApiBase {
}
