package com.galdavo.facebook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import backend.Store;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.galdavo.AppHost;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Plays Facebook's login screen as the phone would: the person signs in there, and the SDK's
 * FacebookActivity hands its login result (the access token of that person) back to the activity
 * that asked for it.
 */
final class FacebookLoginScreen {

    private FacebookLoginScreen() {
    }

    static void signIn(Activity activity, String accessToken) throws Exception {
        Intent asked = AppHost.started();
        assertEquals(FacebookActivity.class.getName(), asked.getComponent().getClassName());
        Parcelable request = asked.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        String userId = Store.str(AppHost.backend().store.find("facebook_profiles", "access_token", accessToken), "id");
        AccessToken token = new AccessToken(accessToken, FacebookSdk.getApplicationId(), userId,
                Arrays.asList("public_profile", "email"), null, AccessTokenSource.WEB_VIEW, null, null, null);
        // the SDK's own result type is package-private: made by its factory, as FacebookActivity makes it
        Method result = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        result.setAccessible(true);
        Intent data = new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) result.invoke(null, request, token));
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, data);
    }
}
