// Stand-in for LightCompressor (com.github.AbedElazizShe:LightCompressor), which no registry serves:
// the quality asked of the compressor.
package com.abedelazizshe.lightcompressorlibrary;

public enum VideoQuality {
    MEDIUM
}
