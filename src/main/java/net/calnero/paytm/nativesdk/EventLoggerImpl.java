/*
 * Implements EventLogger: init and sendLogs do nothing, while the crash-log overloads compose an
 * exception entry as module-method-message in a local map. The three-argument Exception form
 * passes no extra values. The four-argument form copies caller entries afterwards, so a caller key
 * named exception replaces the composed text.
 */
package net.calnero.paytm.nativesdk;

import java.util.HashMap;

import net.calnero.paytm.nativesdk.base.EventLogger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EventLoggerImpl implements EventLogger {
    @Override
    public void init(@Nullable String orderId, @NotNull String mid) {

    }

    @Override
    public void sendLogs(@NotNull String module, @NotNull String method, HashMap<String, String> value) {

    }

    @Override
    public void sendCrashLogs(@NotNull String module, @NotNull String method, Error error) {
        HashMap<String, String> map = new HashMap<>();
        map.put("exception", module + "-" + method + "-" + error.getMessage());
    }

    @Override
    public void sendCrashLogs(@NotNull String module, @NotNull String method, @NotNull Exception exception) {
        sendCrashLogs(module, method, exception, null);
    }

    @Override
    public void sendCrashLogs(@NotNull String module, @NotNull String method, Exception exception, @Nullable HashMap<String, String> value) {
        HashMap<String, String> map = new HashMap<>();
        map.put("exception", module + "-" + method + "-" + exception.getMessage());
        if(value != null){
            for (String key: value.keySet()) {
                map.put(key, value.get(key));
            }
        }
    }
}
