/*
 * Runs a splash screen. It stores half the screen width under two preference keys, then checks for
 * an active network. When a network is present, a background task waits two seconds, opens
 * App_startact and finishes the splash. Otherwise a dialog that cannot be cancelled blocks the
 * screen until its OK button finds a network.
 */
package com.dorraro.master.royal.king.status.latest;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class App_splashact extends AppCompatActivity {

    /**
     * Splash delay in milliseconds, passed to Thread.sleep.
     */
    private static final int SPLASH_TIME = 2000;
    boolean intentconn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.act_splash);
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Half the display width, for example 540 for a 1080-pixel-wide screen, stored under both
        // keys.
        editor.putInt("Size_Imagew", (width / 2));
        editor.putInt("Size_Imagewexit", (width / 2));
        // commit writes synchronously, so the sizes are saved before the next screen opens.
        editor.commit();
        this.intentconn = isNetworkConnected();
        if (!this.intentconn) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog cannot be dismissed with back, so only the OK button leaves it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.connection_dialog);
            dialog.show();
            ((TextView) dialog.findViewById(R.id.TEXT)).setText("Check Your Connection And Try Again");
            dialog.findViewById(R.id.BUTTON_OK).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Rechecks the network on each press. On success the splash timer starts;
                    // otherwise the dialog is dismissed and shown again, so it stays up.
                    App_splashact.this.intentconn = App_splashact.this.isNetworkConnected();
                    if (App_splashact.this.intentconn) {
                        dialog.dismiss();
                        new Splashtime().execute();
                        return;
                    }
                    dialog.dismiss();
                    dialog.show();
                }
            });
            // Returning here keeps the timer from starting until the network check passes.
            return;
        }
        new Splashtime().execute();
    }

    private boolean isNetworkConnected() {
        // Any non-null active network counts as connected.
        return ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
    }

    /**
     * A raw AsyncTask used only as a delay before moving to the next screen.
     */
    private class Splashtime extends AsyncTask {
        Intent intent;

        private Splashtime() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
            // The intent is built on the UI thread before the background wait begins.
            this.intent = new Intent(App_splashact.this, App_startact.class);
        }

        protected Object doInBackground(Object[] objects) {
            try {
                Thread.sleep(SPLASH_TIME);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Runs on the UI thread after the sleep, then finishes the splash so that back does
            // not return to it.
            App_splashact.this.startActivity(this.intent);
            App_splashact.this.finish();
        }
    }
}
