package com.pririnor.nuonuo.model.net;

/**
 * url
 */
public class NUrls {

    // default
    public static final String BASE_URL = "https://api.service.example/app/user/client/";

    // h5
    public static final String BASE_H5_URL = "https://api.service.example/app/user/h5/";

    // special offer
    public static final String special_offer_url = BASE_H5_URL + "specialOffer/{specialOfferId}?client=app";

}
