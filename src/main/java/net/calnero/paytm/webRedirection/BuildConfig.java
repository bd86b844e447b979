package net.calnero.paytm.webRedirection;

public final class BuildConfig {
}
