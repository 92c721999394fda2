package com.galdavo.facebook;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * What the phone's HttpURLConnection does and the JDK's (which Robolectric uses) doesn't, supplied for
 * the Graph host: the Facebook SDK asks every Graph connection for chunked streaming mode; the phone's
 * connection still sends a request without a body (GET) as such, while the JDK's then tries to write a
 * body and fails ("cannot write to a URLConnection if doOutput=false"). So here the chunked mode takes
 * effect once a body is written. Installed once per JVM; other hosts get the JDK's connection as is.
 */
final class GraphConnections {

    private static final String HOST = "graph.facebook.com";

    private GraphConnections() {
    }

    static void install() throws IOException {
        if (System.getProperties().putIfAbsent("galdavo.graph.connections", "installed") != null) return;
        URL jdkHttps = new URL("https://" + HOST + "/"); // made before the factory: keeps the JDK's handler
        URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) throws IOException {
                HttpsURLConnection real = (HttpsURLConnection) new URL(jdkHttps, u.toExternalForm()).openConnection();
                return u.getHost().equals(HOST) ? new PhoneConnection(real) : real;
            }
        });
    }

    private static final class PhoneConnection extends HttpsURLConnection {
        private final HttpsURLConnection real;
        private int chunkLength = -1;

        PhoneConnection(HttpsURLConnection real) {
            super(real.getURL());
            this.real = real;
        }

        @Override
        public void setChunkedStreamingMode(int chunkLength) {
            this.chunkLength = chunkLength;
        }

        @Override
        public OutputStream getOutputStream() throws IOException {
            if (chunkLength >= 0) real.setChunkedStreamingMode(chunkLength);
            return real.getOutputStream();
        }

        @Override public void setRequestMethod(String method) throws ProtocolException { real.setRequestMethod(method); }
        @Override public String getRequestMethod() { return real.getRequestMethod(); }
        @Override public void setRequestProperty(String key, String value) { real.setRequestProperty(key, value); }
        @Override public void addRequestProperty(String key, String value) { real.addRequestProperty(key, value); }
        @Override public String getRequestProperty(String key) { return real.getRequestProperty(key); }
        @Override public Map<String, List<String>> getRequestProperties() { return real.getRequestProperties(); }
        @Override public void setConnectTimeout(int timeout) { real.setConnectTimeout(timeout); }
        @Override public void setReadTimeout(int timeout) { real.setReadTimeout(timeout); }
        @Override public void setDoOutput(boolean doOutput) { real.setDoOutput(doOutput); }
        @Override public boolean getDoOutput() { return real.getDoOutput(); }
        @Override public void setUseCaches(boolean useCaches) { real.setUseCaches(useCaches); }
        @Override public void connect() throws IOException { real.connect(); }
        @Override public int getResponseCode() throws IOException { return real.getResponseCode(); }
        @Override public String getResponseMessage() throws IOException { return real.getResponseMessage(); }
        @Override public InputStream getInputStream() throws IOException { return real.getInputStream(); }
        @Override public InputStream getErrorStream() { return real.getErrorStream(); }
        @Override public String getHeaderField(String name) { return real.getHeaderField(name); }
        @Override public Map<String, List<String>> getHeaderFields() { return real.getHeaderFields(); }
        @Override public String getContentType() { return real.getContentType(); }
        @Override public void disconnect() { real.disconnect(); }
        @Override public boolean usingProxy() { return real.usingProxy(); }
        @Override public String getCipherSuite() { return real.getCipherSuite(); }
        @Override public Certificate[] getLocalCertificates() { return real.getLocalCertificates(); }
        @Override public Certificate[] getServerCertificates() throws SSLPeerUnverifiedException { return real.getServerCertificates(); }
    }
}
