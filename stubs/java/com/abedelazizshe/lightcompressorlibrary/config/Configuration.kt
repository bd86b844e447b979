// Stand-in for LightCompressor (com.github.AbedElazizShe:LightCompressor), which no registry serves:
// what the caller asks of the compressor. (Kotlin, because callers pass it named arguments.)
package com.abedelazizshe.lightcompressorlibrary.config

import com.abedelazizshe.lightcompressorlibrary.VideoQuality

class Configuration(val quality: VideoQuality, val isMinBitrateCheckEnabled: Boolean)
