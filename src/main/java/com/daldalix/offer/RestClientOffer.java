package com.daldalix.offer;

import com.daldalix.network.RestClient;

/**
 * Client for the offers service (VariableBag.OFFER_URL). Its requests carry no API key; replies
 * are read the same way as the main backend's.
 */
public class RestClientOffer {

    public static <S> S createService(Class<S> serviceClass, String baseUrl) {
        return RestClient.createService(serviceClass, baseUrl, null);
    }
}
