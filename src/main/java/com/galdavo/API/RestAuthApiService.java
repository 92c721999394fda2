/*
 * Sends an authenticated form POST through Volley the moment it is constructed. It works like
 * RestApiService, except that getHeaders adds an Authorization header from the stored token and
 * the timeout is 60 seconds. Success passes the body with code 200. Failure maps the Volley error
 * class to a RestApiErrorCode value and passes an empty string, with results arriving only through
 * the listener.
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

public class RestAuthApiService {
    public static String LOG_TAG = RestApiService.class.getName();
    String url;
    HashMap<String, String> hashMap;
    IRestApiListener iRestApiListener;

    /**
     * Constructing the object sends the request; a null listener throws before anything is queued.
     */
    public RestAuthApiService(String url, HashMap<String, String> hashMap, IRestApiListener iRestApiListener) throws Exception {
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

        StringRequest commonRequest = new StringRequest(Request.Method.POST , url,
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
                // NoConnectionError extends NetworkError in Volley, so it is excluded here to keep
                // its own code.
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
                    // Any VolleyError matching none of the branches above, such as a plain
                    // VolleyError, reports 9007.
                    errorCode = RestApiErrorCode.UNKNOWN_ERROR;
                    Log.i(LOG_TAG, "Unknown Error" + error);
                }
                // Failures always pass an empty string, so callers must branch on the code.
                if (iRestApiListener != null)
                    iRestApiListener.onResponse(errorCode, "");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Sends exactly what getToken returns; nothing is prefixed here.
                params.put("Authorization", AppClass.preferences.getToken());
                return params;
            }

            @Override
            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                // Form-encoded as the body; a null or empty map sends no body.
                return hashMap;
            }

        };
        // Starts at 60000 ms; DEFAULT_BACKOFF_MULT is 1.0, so a retry waits 60000 + 60000 × 1.0 =
        // 120000 ms.
        commonRequest.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppClass.mVolleyInstance.addToRequestQueue(commonRequest);
    }

}
