/*
 * getBody assembles the complete multipart body in memory when Volley asks for it, and
 * parseNetworkResponse turns the reply bytes into text that deliverResponse passes to the
 * listener. getBodyContentType and every part delimiter read the same boundary field, which is
 * fixed for the life of the request, so header and body agree. Parts are written as all
 * stringParts first, then the getParams() entries, then the files, each map in its own iteration
 * order.
 */
package com.galdavo.API;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * A multipart/form-data POST: one text part per entry of stringParts and of getParams(), and one
 * file part per entry of files, named by the map key. The listener gets the response body as a
 * String, so T must be String.
 */
public class RestApiMultiPartRequest<T> extends Request<T> {

    private static final String LINE_END = "\r\n";
    /**
     * Made once per request object from the creation time in milliseconds.
     */
    private final String boundary = "----GaldavoBoundary" + System.currentTimeMillis();
    private Map<String, String> stringParts;
    private HashMap<String, File> files;
    private Response.Listener<T> listener;

    public RestApiMultiPartRequest(String url, Map<String, String> stringParts, HashMap<String, File> files,
                                   Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.stringParts = stringParts;
        this.files = files;
        this.listener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            if (stringParts != null) {
                for (Map.Entry<String, String> entry : stringParts.entrySet()) {
                    writeTextPart(body, entry.getKey(), entry.getValue());
                }
            }
            // Volley's Request.getParams returns null unless a subclass overrides it, and the null
            // check covers that case.
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    writeTextPart(body, entry.getKey(), entry.getValue());
                }
            }
            if (files != null) {
                for (Map.Entry<String, File> entry : files.entrySet()) {
                    writeFilePart(body, entry.getKey(), entry.getValue());
                }
            }
            // The delimiter with a trailing -- closes the body; with no parts at all this line is
            // the whole body.
            body.write(("--" + boundary + "--" + LINE_END).getBytes("UTF-8"));
        } catch (IOException e) {
            // getBody may only throw AuthFailureError, so an I/O failure while reading a file is
            // wrapped in one.
            throw new AuthFailureError("Could not build the multipart body", e);
        }
        return body.toByteArray();
    }

    private void writeTextPart(ByteArrayOutputStream body, String name, String value) throws IOException {
        // A text part is the delimiter, two header lines, an empty line, then the value as raw
        // UTF-8 followed by CRLF.
        body.write(("--" + boundary + LINE_END
                + "Content-Disposition: form-data; name=\"" + name + "\"" + LINE_END
                + "Content-Type: text/plain; charset=UTF-8" + LINE_END
                + LINE_END
                + value + LINE_END).getBytes("UTF-8"));
    }

    private void writeFilePart(ByteArrayOutputStream body, String name, File file) throws IOException {
        // The type is guessed from the file name's extension, for example photo.jpg gives
        // image/jpeg, and a name with no known type falls back to application/octet-stream.
        String contentType = URLConnection.guessContentTypeFromName(file.getName());
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        body.write(("--" + boundary + LINE_END
                + "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + file.getName() + "\"" + LINE_END
                + "Content-Type: " + contentType + LINE_END
                + LINE_END).getBytes("UTF-8"));
        // The file is copied in 8 KB chunks into the in-memory body, so the whole file is held in
        // memory until the body is sent.
        FileInputStream in = new FileInputStream(file);
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            body.write(buffer, 0, read);
        }
        in.close();
        // This CRLF ends the file bytes so the next delimiter starts on its own line.
        body.write(LINE_END.getBytes("UTF-8"));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // The charset comes from the response's Content-Type header; Volley's HttpHeaderParser
            // uses ISO-8859-1 when the header names none.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name falls back to the platform default charset.
            parsed = new String(response.data);
        }
        // The cache entry is built from the response headers, so Volley's caching follows whatever
        // the server sends.
        return Response.success((T) parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
