/*
 * Builds a Socket.IO client that uses only the websocket transport, carried by one OkHttp client.
 * That client is set as the library's global default and also placed on the socket's options. Its
 * TLS layer trusts the platform's default certificate store and accepts a single fixed host name.
 * The server URL comes from the system property alrobex.socket.url, with a built-in address as
 * fallback. generate is the only entry point, and its helpers run in the order trust manager, SSL
 * context, HTTP client, options.
 */
package com.alrobex.socket;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

class SocketGenerator {
    private static final String SSL_PROTOCOL = "TLS";

    /**
     * If any of the four listed exceptions is thrown, this prints the stack trace and returns
     * null. Otherwise it returns a socket that is not yet connected, because IO.socket does not
     * connect.
     */
    static Socket generate() {
        Socket socket = null;

        try {
            X509TrustManager trustManager = getTrustManager();
            OkHttpClient httpClient = getOkHttpClient(getSslContext(trustManager), trustManager);

            // These defaults are process-wide, so every later IO.socket call in the process also
            // uses this client.
            IO.setDefaultOkHttpWebSocketFactory(httpClient);
            IO.setDefaultOkHttpCallFactory(httpClient);

            socket = IO.socket(System.getProperty("alrobex.socket.url", "https://wss.chat-service.example:3443"), getOptions(httpClient));

        } catch (URISyntaxException | NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
            e.printStackTrace();
        }

        return socket;
    }

    private static IO.Options getOptions(OkHttpClient httpClient) {
        IO.Options options = new IO.Options();

        options.secure = true;
        options.transports = new String[]{"websocket"};
        options.callFactory = httpClient;
        options.webSocketFactory = httpClient;

        return options;
    }

    private static OkHttpClient getOkHttpClient(SSLContext sslContext, X509TrustManager trustManager) {
        // Only the socket server host is accepted
        return new OkHttpClient.Builder()
                .hostnameVerifier((hostname, session) -> hostname.equals("wss.chat-service.example"))
                .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                .build();
    }

    private static SSLContext getSslContext(X509TrustManager trustManager) throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext sslContext = SSLContext.getInstance(SSL_PROTOCOL);
        // The empty key-manager array means no client certificate is offered during the handshake.
        sslContext.init(new KeyManager[0], new TrustManager[]{trustManager}, new SecureRandom());
        return sslContext;
    }

    private static X509TrustManager getTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the platform's default trusted certificates.
        trustManagerFactory.init((KeyStore) null);

        // Returns the first X509 manager the factory yields, or null if there is none.
        for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }

        return null;
    }
}
