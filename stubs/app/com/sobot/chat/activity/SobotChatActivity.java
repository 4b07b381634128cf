// Stands in for the Sobot customer-service chat screen (the chat SDK is not served by any registry).
package com.sobot.chat.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Only shows that the user reached customer service.
 */
public class SobotChatActivity extends Activity {
    public static final String TEXT = "Customer service: you are connected. An agent will answer you here.";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(TEXT);
        setContentView(text);
    }
}
