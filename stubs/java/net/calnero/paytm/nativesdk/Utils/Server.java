// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: a named Paytm server; no server names are known here.
package net.calnero.paytm.nativesdk.Utils;

public enum Server {
}
