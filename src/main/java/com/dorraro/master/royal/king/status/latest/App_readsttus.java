/*
 * Shows status texts from asset files in a swipeable pager, starting at the index passed as the
 * "marc" extra, and lets the user copy or share the current text. The texts are read once in
 * onCreate from Detail/a1.txt upward, one file per entry in the Detail asset folder, with each
 * file's first line dropped. The field pos is the shared cursor: swipes and the previous and next
 * buttons move it, and every copy and share action reads data_status at that index. Two
 * interstitial ads are used. The first is shown after three page changes or three button presses
 * and reloads itself when dismissed. The second is offered on back press, and its dismissal
 * finishes the activity.
 */
package com.dorraro.master.royal.king.status.latest;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class App_readsttus extends AppCompatActivity {

    /**
     * Both counters count toward the same interstitial. A button press that moves the page also
     * fires onPageSelected, so it advances pagercounter as well.
     */
    ViewPager Pager_status;
    Button Previous, next, share, copy, facebook, whatsapp, hike, messenger;
    status_adapter status_adapter;
    BufferedReader br;
    ArrayList<String> data_status;
    int pos = 0;
    int adcounter;
    String[] detailFiles;
    int pagercounter = 0;
    ImageView imageView;

    private InterstitialAd interstitialAd, interstitialAd2;
    private AdView adView;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_readstatus);


        // Instantiate an AdView view
        adView = new AdView(this, "YOUR_APP_ID" + "_" + "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        // Main interstitial, triggered by the page and button counters; its dismiss handler
        // reloads it so the next threshold can find a loaded ad.
        interstitialAd = new InterstitialAd(this, "YOUR_APP_ID" + "_" + "YOUR_INTERSTITIAL_PLACEMENT_ID");
        // Set listener so you can know when the ad has been dismissed.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Ad failed to load.
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded.
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked.
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged.
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                interstitialAd.loadAd();
            }
        });

        // Load the interstitial ad
        interstitialAd.loadAd();

        // Exit interstitial, offered from onBackPressed; its dismiss handler calls finish()
        // instead of reloading.
        interstitialAd2 = new InterstitialAd(this, "YOUR_APP_ID" + "_" + "YOUR_INTERSTITIAL_PLACEMENT_ID");
        // Set listener so you can know when the ad has been dismissed.
        interstitialAd2.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Ad failed to load.
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded.
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked.
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged.
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                finish();
            }

        });

        // Load the interstitial ad
        interstitialAd2.loadAd();


        Intent i = getIntent();
        // Initial page index; without the extra the pager opens at the first text.
        pos = i.getIntExtra("marc", 0);
        data_status = new ArrayList<String>();
        try {
            // The listed names are only counted; the files themselves are opened by generated
            // names below.
            detailFiles = this.getApplicationContext().getAssets().list("Detail");
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (data_status.isEmpty()) {
            // Opens Detail/a1.txt through Detail/aN.txt, where N is the number of entries the
            // asset listing returned.
            for (int i1 = 0; i1 < detailFiles.length; i1++) {
                try {
                    String fileText = readTxt("Detail/a" + (i1 + 1) + ".txt");
                    // Drops the first line. For "Title\nHello", indexOf gives 5 and substring(6)
                    // is "Hello"; with no newline, indexOf is -1 and substring(0) keeps the whole
                    // text.
                    String statusText = fileText.substring(fileText.indexOf('\n') + 1);
                    data_status.add(statusText);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }


        }

        Pager_status = findViewById(R.id.Pager_View);
        Previous = findViewById(R.id.back);
        share = findViewById(R.id.Share);
        copy = findViewById(R.id.Copy);
        next = findViewById(R.id.Next);
        facebook = findViewById(R.id.facebook);
        whatsapp = findViewById(R.id.whatsapp);
        hike = findViewById(R.id.hike);
        messenger = findViewById(R.id.messenger);
        // The adapter receives the titles from MainActivity.title together with the loaded texts.
        status_adapter = new status_adapter(getApplicationContext(), MainActivity.title, data_status);
        Pager_status.setAdapter(status_adapter);
        // Opens at the index from the intent; pos already holds the same value, so the buttons
        // start from the right page.
        Pager_status.setCurrentItem(pos);
        Pager_status.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps pos in step with swipes so that copy, share and the buttons act on the
                // visible page.
                pos = position;
                pagercounter++;
                // On the third selection the ad is shown if it is ready, or a load is started if
                // not, and the count restarts either way.
                if (pagercounter >= 3) {
                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else {
                        interstitialAd.loadAd();
                    }
                    // Resets both counters, so swipes and presses start a fresh count of three
                    // after any ad attempt.
                    adcounter = 0;
                    pagercounter = 0;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        Previous.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The press is counted before the bounds check, so presses at the first page also
                // count toward the ad.
                adcounter++;
                if (adcounter >= 3) {
                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else {
                        interstitialAd.loadAd();
                    }
                    adcounter = 0;
                    pagercounter = 0;
                }
                // At index 0 a toast is shown and nothing moves; otherwise the pager steps back
                // one page, which also runs onPageSelected.
                if (pos == 0) {
                    Toast.makeText(App_readsttus.this, "You Reached Start of the Content", Toast.LENGTH_SHORT).show();
                } else {
                    pos--;
                    Pager_status.setCurrentItem(pos);
                }
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                adcounter++;
                if (adcounter >= 3) {
                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else {
                        interstitialAd.loadAd();
                    }
                    adcounter = 0;
                    pagercounter = 0;
                }
                // The last index is taken from MainActivity.title.length, not from the size of
                // data_status.
                if (pos == MainActivity.title.length - 1) {
                    Toast.makeText(App_readsttus.this, "You Reached End of the Content", Toast.LENGTH_SHORT).show();
                } else {
                    pos++;
                    Pager_status.setCurrentItem(pos);
                }
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A generic plain-text share through the system chooser, with the current text and
                // no store link appended.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = data_status.get(pos);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                App_readsttus.this.startActivity(Intent.createChooser(sharingIntent, "Share..."));
            }
        });
        copy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Uses the android.content ClipboardManager, whose setText replaces the clipboard
                // with the current text.
                ClipboardManager clipboardManager = (ClipboardManager) App_readsttus.this.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(data_status.get(pos));
                Toast.makeText(getApplicationContext(), "Text Copied to Clipboard", Toast.LENGTH_SHORT).show();
            }
        });
        facebook.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // No setPackage here. The ACTION_SEND targets are queried instead, and the first
                // activity whose package name contains com.facebook.katana is started explicitly.
                if (checkPackageInstall(App_readsttus.this.getApplicationContext(), "com.facebook.katana")) {
                    PackageManager pm = App_readsttus.this.getApplicationContext().getPackageManager();
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    List<ResolveInfo> resInfoList = pm.queryIntentActivities(sendIntent, 0);
                    // Walks the ACTION_SEND handlers in the order PackageManager returns them.
                    for (int i = 0; i < resInfoList.size(); i++) {
                        ResolveInfo resInfo = resInfoList.get(i);
                        String packageName = resInfo.activityInfo.packageName;
                        String className = resInfo.activityInfo.name;
                        if (packageName.contains("com.facebook.katana")) {
                            Intent intent = new Intent();
                            intent.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
                            intent.setAction(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            // The store link is appended directly after the status text, with no
                            // separator between them.
                            intent.putExtra(Intent.EXTRA_TEXT, data_status.get(pos) + "https://play.google.com/store/apps/details?id=" + App_readsttus.this.getPackageName());
                            intent.setClassName(packageName, className);
                            // Started from the application context, outside any activity's task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                App_readsttus.this.getApplicationContext().startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(App_readsttus.this.getApplicationContext(), "Facebook have not been installed.", Toast.LENGTH_SHORT).show();
                            }
                            // Only the first matching activity is started.
                            break;
                        }
                    }
                } else {
                    // Shown when getPackageInfo reports that the package name is unknown.
                    Toast.makeText(App_readsttus.this.getApplicationContext(), "Facebook have not been installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        whatsapp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // setPackage limits the intent to WhatsApp; if it is missing, startActivity throws
                // ActivityNotFoundException, which is caught below.
                sendIntent.setPackage("com.whatsapp");
                sendIntent.putExtra(Intent.EXTRA_TEXT, data_status.get(pos) + "https://play.google.com/store/apps/details?id=" + App_readsttus.this.getPackageName());
                try {
                    App_readsttus.this.startActivity(sendIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(App_readsttus.this.getApplicationContext(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        hike.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The same pattern as WhatsApp, limited to the Hike package.
                sendIntent.setPackage("com.bsb.hike");
                sendIntent.putExtra(Intent.EXTRA_TEXT, data_status.get(pos) + "https://play.google.com/store/apps/details?id=" + App_readsttus.this.getPackageName());
                try {
                    App_readsttus.this.startActivity(sendIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(App_readsttus.this.getApplicationContext(), "Hike have not been installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        messenger.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The same pattern, limited to the Messenger package.
                sendIntent.setPackage("com.facebook.orca");
                sendIntent.putExtra(Intent.EXTRA_TEXT, data_status.get(pos) + "https://play.google.com/store/apps/details?id=" + App_readsttus.this.getPackageName());
                try {
                    App_readsttus.this.startActivity(sendIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(App_readsttus.this.getApplicationContext(), "Messenger have not been installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Returns true if the package of that name is installed and false on NameNotFoundException.
     */
    public static boolean checkPackageInstall(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that holds the rate and share-app items handled below.
        this.getMenuInflater().inflate(R.menu.irtem, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_rate:
                // Opens the app's own store page from its package name at runtime.
                this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + App_readsttus.this.getPackageName())));
                return true;
            case R.id.img_share:

                // This case has no return, so after starting the chooser it falls through to
                // default and returns the result of super.onOptionsItemSelected.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(intent, "Share via"));

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reads the asset one byte at a time into memory. Failing to open the file throws to the
     * caller, while a failure during reading is caught and returns the bytes read so far.
     */
    private String readTxt(String filename) throws IOException {
        InputStream inputStream = getResources().getAssets().open(filename);
        System.out.println(inputStream);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            while (i != -1) {
                outputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Decodes the bytes with the platform default charset.
        return outputStream.toString();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; the exit ad is shown afterward, only when the flag
        // is set and the ad has already loaded.
        super.onBackPressed();
        if (AppConstatnt.isActive_adMob) {
            if (interstitialAd2.isAdLoaded()) {
                interstitialAd2.show();
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Releases the banner and both interstitials before the activity is torn down.
        adView.destroy();
        interstitialAd.destroy();
        interstitialAd2.destroy();
        super.onDestroy();
    }
}
