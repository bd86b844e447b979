// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: a payment the merchant asks the SDK to make.
package net.calnero.paytm.nativesdk.dataSource.models;

public class PaymentRequestModel {
}
