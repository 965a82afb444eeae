package com.pririnor.nuonuo.model.net;

/**
 * url
 */
public class NUrls {

    // server; the system property nuonuo.server (e.g. "http://127.0.0.1:8080/") points every url
    // at another host, unset keeps the default one
    private static final String SERVER = server(System.getProperty("nuonuo.server", "https://api.service.example/"));

    // default
    public static final String BASE_URL = SERVER + "app/user/client/";

    // h5
    public static final String BASE_H5_URL = SERVER + "app/user/h5/";

    // special offer
    public static final String special_offer_url = BASE_H5_URL + "specialOffer/{specialOfferId}?client=app";

    // user agreement, on its own host unless nuonuo.server is set
    public static final String agreement_url = System.getProperty("nuonuo.server") == null
            ? "http://203.0.113.10/vivian/system/agreement" : SERVER + "vivian/system/agreement";

    // Retrofit needs the base URL to end in a slash
    private static String server(String host) {
        return host.endsWith("/") ? host : host + "/";
    }

}
