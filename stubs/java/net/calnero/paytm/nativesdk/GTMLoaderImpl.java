// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: the tag-manager loader; nothing is loaded here.
package net.calnero.paytm.nativesdk;

import net.calnero.paytm.nativesdk.base.GTMLoader;

public class GTMLoaderImpl implements GTMLoader {
}
