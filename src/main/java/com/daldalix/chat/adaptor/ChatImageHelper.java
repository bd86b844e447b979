/*
 * Holds an image path together with its message text, both readable and replaceable after
 * construction; being Serializable, it can be passed wherever Java serialization is used.
 */
package com.daldalix.chat.adaptor;

import java.io.Serializable;

public class ChatImageHelper implements Serializable {
    private  String imgPath, imgeMsg;
    public ChatImageHelper(String imgPath, String imgeMsg) {
        this.imgPath=imgPath;
        this.imgeMsg=imgeMsg;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getImgeMsg() {
        return imgeMsg;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setImgeMsg(String imgeMsg) {
        this.imgeMsg = imgeMsg;
    }
}
