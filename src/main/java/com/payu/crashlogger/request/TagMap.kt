package com.payu.crashlogger.request

//Representation of tags
class TagMap {
    /**
     * Tags stays null until a map is assigned.
     */
    var tags: HashMap<String, String>? = null
}
