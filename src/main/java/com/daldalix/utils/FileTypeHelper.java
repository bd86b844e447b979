package com.daldalix.utils;

import com.daldalix.networkResponce.ViewAccessCardDetails;

public class FileTypeHelper {

    // True when the document's URL contains the given text, e.g. a file extension.
    public static boolean docUrlContains(ViewAccessCardDetails.IdProofDoc item, String s) {
        // Case-sensitive and position-free: "PNG" misses, while "x.jpg.pdf" matches "jpg".
        return item.getDocUrl().contains(s);
    }
}
