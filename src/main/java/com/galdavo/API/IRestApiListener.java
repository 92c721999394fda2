/*
 * Single callback that each request class here uses to report its result.
 */
package com.galdavo.API;

public interface IRestApiListener {
    void onResponse(int responseCode, String response);
}
