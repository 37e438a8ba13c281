/*
 * Shows the start layout and makes its start button launch the title list, MainActivity.
 */
package com.dorraro.master.royal.king.status.latest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Start screen, opened by App_splashact. Its one button opens the title list.
 */
public class App_startact extends AppCompatActivity {

    Button start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_start);
        start = findViewById(R.id.start);
        start.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // This screen does not finish, so pressing back on the title list returns here.
                startActivity(new Intent(App_startact.this, MainActivity.class));
            }
        });
    }
}
