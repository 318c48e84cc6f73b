/*
 * Checks HTTPS host names by passing each call straight to the platform's default
 * HttpsURLConnection verifier and returning its answer.
 */
package com.prilanor.musicspectrum.app.base;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class TrustAllHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession sslSession) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
    }
}
