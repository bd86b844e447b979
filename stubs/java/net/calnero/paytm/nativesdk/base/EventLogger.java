// Stand-in for the Paytm native SDK classes missing from the in-tree copy (net.calnero.paytm.nativesdk),
// which no registry serves: receives the SDK's events and failures.
package net.calnero.paytm.nativesdk.base;

import java.util.HashMap;

public interface EventLogger {
    void init(String orderId, String mid);

    void sendLogs(String module, String method, HashMap<String, String> value);

    void sendCrashLogs(String module, String method, Error error);

    void sendCrashLogs(String module, String method, Exception exception);

    void sendCrashLogs(String module, String method, Exception exception, HashMap<String, String> value);
}
