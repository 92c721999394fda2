/*
 * Sends a GET through Volley the moment it is constructed, with the map's entries added to the URL
 * as query parameters. RestApiCall builds a StringRequest, gives it a retry policy and queues it
 * on the shared queue in AppClass, so results arrive later through the listener: the body with
 * code 200, or a RestApiErrorCode value with an empty string.
 */
package com.galdavo.API;

import android.net.Uri;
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

public class RestApiGetservice {
    public static String LOG_TAG = RestApiGetservice.class.getName();
    String url;
    HashMap<String, String> hashMap;
    IRestApiListener iRestApiListener;

    /**
     * Constructing the object is what sends the request; a null listener throws before anything is
     * queued, though the fields are already assigned.
     */
    public RestApiGetservice(String url, HashMap<String, String> hashMap, IRestApiListener iRestApiListener) throws Exception {
        this.url = url;
        this.hashMap = hashMap;
        this.iRestApiListener = iRestApiListener;
        if (iRestApiListener == null) {
            throw new Exception("Param cannot be null.");
        }
        RestApiCall();

    }

    /******* SERVICE CALL FOR GET **********/
    @SuppressWarnings("HardCodedStringLiteral")
    private void RestApiCall() {
        // A GET sends no body, so the parameters go in the query string.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // A null map leaves the URL unchanged; a map {q=a, p=2} on base /items yields
        // /items?q=a&p=2 (order follows the HashMap), with values encoded by Uri.Builder.
        if (hashMap != null) {
            for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        StringRequest commonRequest = new StringRequest(Request.Method.GET, builder.toString(),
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
                // Volley's NoConnectionError is a subclass of NetworkError, so it is excluded here
                // to reach its own branch; reordering these checks would change the code a lost
                // connection reports.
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
                // Failures always pass an empty string, so callers must decide by the code, not
                // the body.
                if (iRestApiListener != null)
                    iRestApiListener.onResponse(errorCode, "");
            }
        }) {

            // Returns the same map; for this GET the parameters already reach the server through
            // the query string built above.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return hashMap;
            }

        };
        // Starts at 5000 ms per attempt, and each retry adds the current timeout times 2.0, so
        // 5000 ms becomes 15000 ms.
        commonRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                2.0F));
        AppClass.mVolleyInstance.addToRequestQueue(commonRequest);
    }

}
