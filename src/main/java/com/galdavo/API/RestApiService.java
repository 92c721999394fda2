/*
 * Sends a form POST through Volley the moment it is constructed, with no Authorization header.
 * RestApiCall builds a StringRequest whose body comes from the map through getParams. The request
 * is then queued on the shared queue in AppClass. Success passes the body with code 200; failure
 * maps the Volley error class to a RestApiErrorCode value and passes an empty string.
 */
package com.galdavo.API;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.galdavo.AppClass;

import java.util.HashMap;
import java.util.Map;

public class RestApiService {
    public static String LOG_TAG = RestApiService.class.getName();
    String url;
    HashMap<String, String> hashMap;
    IRestApiListener iRestApiListener;

    /**
     * Constructing the object sends the request; a null listener throws before anything is queued.
     */
    public RestApiService(String url, HashMap<String, String> hashMap, IRestApiListener iRestApiListener) throws Exception {
        this.url = url;
        this.hashMap = hashMap;
        this.iRestApiListener = iRestApiListener;
        if (iRestApiListener == null) {
            throw new Exception("Param cannot be null.");
        }
        RestApiCall();

    }

    /******* SERVICE CALL FOR POST **********/
    @SuppressWarnings("HardCodedStringLiteral")
    private void RestApiCall() {

        StringRequest commonRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                            Log.i(LOG_TAG, "URL "+url+"\n Response : " + response);
                        if (iRestApiListener != null)
                            iRestApiListener.onResponse(RestApiErrorCode.OK, response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                int errorCode;
                // NoConnectionError extends NetworkError in Volley, so it is excluded here to
                // reach its own branch below.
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
                    // Failures always pass an empty string, so callers must decide by the code
                    // alone.
                    if (iRestApiListener != null)
                        iRestApiListener.onResponse(errorCode, "");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
                // An empty map, so unlike RestAuthApiService no token is attached.
                Map<String, String> params = new HashMap<>();

                return params;
            }

            @Override
            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                // Volley form-encodes this map as the POST body; a null or empty map means the
                // request carries no body.
                return hashMap;
            }

        };
        // A 0 ms timeout stays 0 under the 2.0 backoff (0 + 0 × 2) on each retry.
        commonRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                2.0F));
        AppClass.mVolleyInstance.addToRequestQueue(commonRequest);
    }

}
