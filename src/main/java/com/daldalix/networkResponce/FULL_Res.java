package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FULL_Res {

    @SerializedName("o_rderid")
    @Expose
    private String oRDERID;
    @SerializedName("t_xntoken")
    @Expose
    private String tXNTOKEN;

    public String getORDERID() {
        return oRDERID;
    }

    public String getTXNTOKEN() {
        return tXNTOKEN;
    }

}
