/*
 * Sends the device's Firebase token and device details to the server so the account can receive
 * pushes. The constructor fetches a token if none is stored, then checks READ_PHONE_STATE: if it
 * is held, the upload runs at once; if not, it requests the permission and sends nothing. The
 * context is cast to Activity for the permission calls, so it must be an Activity. In the reply,
 * any element with status false and screen_code 1001 logs the user out through LogOutUtils.
 */
package com.galdavo;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.galdavo.API.IRestApiListener;
import com.galdavo.API.RestApiErrorCode;
import com.galdavo.API.RestAuthApiService;
import com.galdavo.Utils.DeviceUtils;
import com.galdavo.Utils.LogOutUtils;
import com.galdavo.Utils.PermissionUtils;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFCMToken {
    private Context context;
    private static String[] READ_PHONE_STATE=new String[]{Manifest.permission.READ_PHONE_STATE};
    /**
     * Request code passed with the phone-state request to the hosting activity.
     */
    private static final int REQUEST_WRITE_STORAGE=2;

    public RegisterFCMToken(Context context) {
        this.context = context;

        // Mirrors the check in BaseActivity.updateDeviceToken, so the token is fetched even when
        // this class is created directly.
        if(AppClass.preferences.getFcmDeviceToken().equals("")){
            AppClass.FcmClass.getFCMTokenFromServer();
        }

        if(this.isReadStatePermission()){
            this.callRegisterService();
        }
    }


    /* send the current device token to the server; logs the user out if the server reports screen code 1001
     */
    private   void callRegisterService(){
        // With no network the upload is skipped without notice.
        if (AppClass.networkConnectivity.isNetworkAvailable()){
            String url = "https://eventhost.example/ws/v2/api/update_device_token";
            HashMap<String,String> params=new HashMap<>();
            params.put("user_id",AppClass.preferences.getUserId());
            params.put("device_type","android");
            params.put("device_token",AppClass.preferences.getFcmDeviceToken());
            params.put("device_id", DeviceUtils.DeviceId(this.context));
            params.put("device_name",DeviceUtils.getDeviceName());

            try {
                RestAuthApiService service=new RestAuthApiService(url,params, new IRestApiListener() {
                    @Override
                    public void onResponse(int statuscode, String response) {

                        if(statuscode==RestApiErrorCode.OK){

                            // An empty body is ignored even with an OK status.
                            if(StringUtils.isNotEmpty(response)){

                                try {
                                    JSONObject mainObject=new JSONObject(response);
                                    JSONArray responseArray=mainObject.getJSONArray("response");
                                    // Every element is checked, and the comparisons ignore case,
                                    // so "FALSE" with "1001" also logs out.
                                    for(int i=0;i<responseArray.length();i++){
                                        JSONObject resObject = responseArray.getJSONObject(i);
                                        if(resObject.has("status") && resObject.getString("status").equalsIgnoreCase("false")){
                                            if(resObject.has("screen_code") && resObject.getString("screen_code").equalsIgnoreCase("1001")){
                                                LogOutUtils.LogoutUser(context);
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean isReadStatePermission() {
        // Casting to Activity throws ClassCastException if a non-Activity context is passed.
        if (PermissionUtils.hasSelfPermission((Activity)context,READ_PHONE_STATE)){
            return true;
        }else {
            if(((Activity)context).shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)){
                ((Activity)context).requestPermissions(READ_PHONE_STATE,REQUEST_WRITE_STORAGE);
            }else {
                ((Activity)context).requestPermissions(READ_PHONE_STATE,REQUEST_WRITE_STORAGE);
            }
            // Returning false stops the constructor from uploading; granting the permission later
            // does not trigger an upload from this object.
            return false;
        }
    }
}
