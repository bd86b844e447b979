// Stand-in for the Pix camera picker of com.ajit.pingplacepicker (no public coordinate; no registry serves
// it): what the picker is asked for. It is Serializable so it travels in the Pix intent.
package com.ajit.pingplacepicker.pix;

import java.io.Serializable;

public class Options implements Serializable {
    public enum Mode {Picture}

    int requestCode;
    int count = 1;
    boolean frontfacing;
    Mode mode = Mode.Picture;
    int screenOrientation;
    String path = "";

    public static Options init() {
        return new Options();
    }

    public Options setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /** The system camera takes one photo per launch, so at most one path comes back. */
    public Options setCount(int count) {
        this.count = count;
        return this;
    }

    public Options setFrontfacing(boolean frontfacing) {
        this.frontfacing = frontfacing;
        return this;
    }

    public Options setMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    public Options setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
        return this;
    }

    public Options setPath(String path) {
        this.path = path;
        return this;
    }
}
