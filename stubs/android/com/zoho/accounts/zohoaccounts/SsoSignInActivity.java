// Stand-in for the vendor SSO SDK's sign-in page: a plain screen with an e-mail field and a sign-in button.
// Signing in asks the accounts server named by the setting connect.server (the same setting that points the
// app's PortalUrls at a server) for a code, trades it for a token and reads the user's info; the result goes to
// the callback SsoAccountManager.presentLoginScreen was given.
package com.zoho.accounts.zohoaccounts;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class SsoSignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        final EditText email = new EditText(this);
        email.setHint("E-mail address");
        Button signIn = new Button(this);
        signIn.setText("Sign in");
        signIn.setOnClickListener(v -> {
            v.setEnabled(false);
            SsoAccountManager.getInstance(this).signIn(email.getText().toString().trim(), this);
        });
        layout.addView(email);
        layout.addView(signIn);
        setContentView(layout);
    }

    @Override
    public void onBackPressed() {
        SsoAccountManager.getInstance(this).cancelSignIn();
        super.onBackPressed();
    }
}
