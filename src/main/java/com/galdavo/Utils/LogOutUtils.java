package com.galdavo.Utils;

import android.content.Context;
import android.content.Intent;

import com.galdavo.AppClass;
import com.galdavo.Registration.Login;

public class LogOutUtils {

    /**
     * Ends the session: clears the stored user and opens Login in a new task, so Back cannot
     * return to screens of the old session.
     */
    public static void LogoutUser(Context context) {
        AppClass.preferences.clearPrefs();
        context.startActivity(new Intent(context, Login.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
