// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: the tag-manager loader type.
package net.calnero.paytm.nativesdk.base;

public interface GTMLoader {
}
