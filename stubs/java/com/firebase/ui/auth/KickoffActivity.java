/*
 * Stand-in for FirebaseUI Auth's sign-in screen (see AuthUI). The user gives an address and a name,
 * and the local user of the Firebase Auth stand-in is signed in with them; leaving the screen
 * gives RESULT_CANCELED and no response, as FirebaseUI does.
 */
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.firebase.auth.FirebaseAuth;

public class KickoffActivity extends Activity {
    /**
     * Never read: unlike FirebaseUI, which offers a sign-in for each provider, this screen always
     * asks for an address and a name.
     */
    static final String EXTRA_PROVIDERS = "extra_providers";
    static final String EXTRA_LOGO = "extra_logo";
    static final String EXTRA_THEME = "extra_theme";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int logo = getIntent().getIntExtra(EXTRA_LOGO, 0);
        if (logo != 0) {
            ImageView logoView = new ImageView(this);
            logoView.setImageResource(logo);
            layout.addView(logoView);
        }
        final EditText email = new EditText(this);
        email.setHint("Email");
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        layout.addView(email);
        final EditText name = new EditText(this);
        name.setHint("Name");
        layout.addView(name);
        Button signIn = new Button(this);
        signIn.setText("Sign in");
        signIn.setOnClickListener(v -> {
            String address = email.getText().toString().trim();
            if (!Patterns.EMAIL_ADDRESS.matcher(address).matches()) {
                email.setError("Email");
                return;
            }
            // Unlike FirebaseUI, no provider or password is checked: any address that matches the
            // pattern signs in.
            FirebaseAuth.getInstance().signInLocally(address, name.getText().toString().trim());
            setResult(RESULT_OK, new Intent().putExtra(IdpResponse.EXTRA_EMAIL, address));
            finish();
        });
        layout.addView(signIn);
        setContentView(layout);
    }
}
