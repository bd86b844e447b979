// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: the outcome of a card payment processed step by step.
package net.calnero.paytm.nativesdk.paymethods.model.processtransaction;

import java.io.Serializable;

public class ProcessTransactionInfo implements Serializable {
}
