/*
 * Signs a new user up through Login, CreateAccount and the CountryCode picker. It then checks that
 * the app stored the session and that the backend's users row holds exactly what was typed, code
 * included.
 */
package com.galdavo.account;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.galdavo.AppClass;
import com.galdavo.AppHost;
import com.galdavo.AppTestRunner;
import com.galdavo.R;
import com.galdavo.Registration.AddProfilePicActivity;
import com.galdavo.Registration.CountryCode;
import com.galdavo.Registration.CreateAccount;
import com.galdavo.Registration.Login;
import com.google.gson.JsonObject;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class CreateAccountTest {

    @Test
    public void createAccountWithAPickedCodeOpensTheProfilePhotoScreen() {
        AppHost.backend();
        Login login = AppHost.start(Login.class);
        login.findViewById(R.id.rl_Login_register).performClick();
        CreateAccount create = AppHost.next();
        // A random suffix keeps the email unique, since AppTestRunner keeps one backend, and so
        // one store, for every test in the JVM.
        String email = "nia-" + UUID.randomUUID().toString().substring(0, 8) + "@example.org";
        AppHost.type(create, R.id.ed_CreateAcount_name, "Nia Novak");
        AppHost.type(create, R.id.ed_CreateAcount_email, email);
        AppHost.type(create, R.id.ed_CeateAcount_password, "secret7");
        AppHost.type(create, R.id.ed_CreateAccount_cpassword, "secret7");
        AppHost.type(create, R.id.ed_CreateAccount_phone, "913000111");

        create.findViewById(R.id.txt_CreateAccount_countrycode).performClick();
        CountryCode codes = AppHost.next();
        AppHost.type(codes, R.id.ed_Country_search, "portu");
        RecyclerView list = codes.findViewById(R.id.resView_CountryCode);
        // Clicking needs a laid-out row, not just a filtered adapter, so the test waits until
        // exactly one item is both counted and drawn.
        AppHost.idleUntil(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.ll_CountryCodeAdapter_main).performClick();
        // A short idle lets the row's selection settle before Done is tapped.
        AppHost.idleFor(10);
        codes.findViewById(R.id.fl_Country_done).performClick();
        // The picker's result goes back to CreateAccount, which shows "+351" for the only row
        // matching "portu".
        AppHost.returnResult(create, codes);
        assertEquals("+351", ((TextView) create.findViewById(R.id.txt_CreateAccount_countrycode)).getText().toString());

        AppHost.idleFor(10);
        create.findViewById(R.id.rl_CreateAccount_signup).performClick();
        // A stored token marks the sign-up as answered, so the store row looked up by email below
        // is complete.
        AppHost.idleUntil(() -> !AppClass.preferences.getToken().isEmpty());
        assertEquals(AddProfilePicActivity.class, AppHost.next().getClass());
        JsonObject user = AppHost.backend().store.find("users", "email", email);
        assertEquals(user.get("user_id").getAsString(), AppClass.preferences.getUserId());
        assertEquals("Nia Novak", user.get("name").getAsString());
        assertEquals("351", user.get("country_code").getAsString());
        assertEquals("913000111", user.get("phone").getAsString());
        // The store keeps the password as sent, so a plain comparison checks what the app posted.
        assertEquals("secret7", user.get("password").getAsString());
    }
}
