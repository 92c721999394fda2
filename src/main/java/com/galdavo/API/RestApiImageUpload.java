/*
 * Uploads files and text fields as a multipart request the moment it is constructed. UploadImage
 * passes the URL, the text parts and the name-to-file map to RestApiMultiPartRequest, attaches an
 * Authorization header from the stored token, and queues the request on the shared Volley queue in
 * AppClass. Success passes the body with code 200; failure maps the Volley error class to a
 * RestApiErrorCode value and passes an empty string.
 */
package com.galdavo.API;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.galdavo.AppClass;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class RestApiImageUpload{
    public static String LOG_TAG = RestApiService.class.getName();
    String upload_profile_picURL;
    HashMap<String,File> file;
    IRestApiListener iRestApiListener;
    Map<String, String> stringParts;

    /**
     * Throws when the listener is null, before UploadImage runs, so no upload is queued without
     * somewhere to report.
     */
    public RestApiImageUpload(String upload_profile_picURL, HashMap<String, File> file, Map<String ,String> stringParts, IRestApiListener iRestApiListener) throws Exception{
        this.upload_profile_picURL = upload_profile_picURL;
        this.file = file;
        this.iRestApiListener = iRestApiListener;
        this.stringParts = stringParts;
        if (iRestApiListener == null) {
            throw new Exception("Param cannot be null.");
        }
        UploadImage();
    }
    /**
     * Being public, a second call queues another upload built from the same fields.
     */
    public void UploadImage() {
        RestApiMultiPartRequest<String> stringRequest = new RestApiMultiPartRequest<String>(
                upload_profile_picURL, stringParts, file ,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(LOG_TAG, "URL "+upload_profile_picURL+"\n Response : " + response);
                        if (iRestApiListener != null)
                            iRestApiListener.onResponse(RestApiErrorCode.OK, response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                int errorCode;
                // NoConnectionError extends NetworkError in Volley, so it is excluded here to get
                // its own code further down.
                if (error instanceof NetworkError && !(error instanceof NoConnectionError)) {
                    errorCode = RestApiErrorCode.NETWORK_ERROR;
                    Log.i(LOG_TAG, "NetworkError" + error);
                } else if (error instanceof ServerError) {
                    errorCode = RestApiErrorCode.SERVER_ERROR;
                    Log.i(LOG_TAG, "ServerError" + error);

                } else if (error instanceof AuthFailureError) {
                    errorCode = RestApiErrorCode.AUTH_FAILURE_ERROR;
                    Log.i(LOG_TAG, "AuthFailureError" + error);
                } else if (error instanceof ParseError) {
                    errorCode = RestApiErrorCode.PARSE_ERROR;
                    Log.i(LOG_TAG, "ParseError" + error);

                } else if (error instanceof NoConnectionError) {
                    errorCode = RestApiErrorCode.NO_CONNECTION_ERROR;
                    Log.i(LOG_TAG, "NoConnectionError" + error);
                } else if (error instanceof TimeoutError) {
                    errorCode = RestApiErrorCode.TIME_OUT_ERROR;
                    Log.i(LOG_TAG, "TimeoutError" + error);
                } else {
                    errorCode = RestApiErrorCode.UNKNOWN_ERROR;
                    Log.i(LOG_TAG, "TimeoutError" + error);
                }
              // Failures always pass an empty string, so callers must branch on the code.
              if (iRestApiListener != null)
                  iRestApiListener.onResponse(errorCode, "");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The header carries exactly what getToken returns; no scheme prefix is added
                // here.
                params.put("Authorization", AppClass.preferences.getToken());

                return params;
            }

            @Override
            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                // An empty map adds no URL-encoded fields; the text fields come in through the
                // constructor as stringParts instead.
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        // A 0 ms initial timeout stays 0 under the 2.0 backoff (0 + 0 × 2) on every retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                2.0F));
        AppClass.mVolleyInstance.addToRequestQueue(stringRequest);
    }
}
