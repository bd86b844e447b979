// Stand-in for LightCompressor (com.github.AbedElazizShe:LightCompressor), which no registry serves:
// told, on the main thread, how the video job went.
package com.abedelazizshe.lightcompressorlibrary;

public interface CompressionListener {
    void onStart();

    void onSuccess();

    void onFailure(String failureMessage);

    void onProgress(float percent);

    void onCancelled();
}
