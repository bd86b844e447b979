// Stand-in for the PayU SDK classes (in.payu:payu-sdk, paymentparamhelper, payu-crash-logger) that the in-tree
// com/payu copy uses and no served version has: an HTTP request to PayU: method, URL, body, headers and content type.
package com.payu.india.Payu;

import java.util.HashMap;

public class HttpRequest {
    public enum Method {POST}

    final Method method;
    final String url;
    final String postData;
    final HashMap<String, String> headers;
    final String requestType;

    private HttpRequest(Builder builder) {
        method = builder.method;
        url = builder.url;
        postData = builder.postData;
        headers = builder.headers;
        requestType = builder.requestType;
    }

    public static class Builder {
        private Method method = Method.POST;
        private String url;
        private String postData;
        private HashMap<String, String> headers = new HashMap<>();
        private String requestType;

        public Builder setMethod(Method method) {
            this.method = method;
            return this;
        }

        public Builder setURL(String url) {
            this.url = url;
            return this;
        }

        public Builder setPostData(String postData) {
            this.postData = postData;
            return this;
        }

        public Builder setHeaders(HashMap<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder setRequestType(String requestType) {
            this.requestType = requestType;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
