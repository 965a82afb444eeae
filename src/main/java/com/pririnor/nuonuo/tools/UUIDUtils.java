package com.pririnor.nuonuo.tools;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * Builds the Content-Signature header of a request.
 */
public class UUIDUtils {

    /**
     * A name-based (MD5, version 3) UUID of key: the same key always gives the same value, so the
     * server, knowing the key, can check it. No key stored ("") still gives a valid UUID.
     */
    public static String getUUID(String key) {
        return UUID.nameUUIDFromBytes(key.getBytes(Charset.forName("UTF-8"))).toString();
    }
}
