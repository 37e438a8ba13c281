/*
 * Builds the title list from assets each time it is created, and passes a tap on to the reader. It
 * counts the entries of the Detail asset folder and reads the first line of a1.txt up to aN.txt
 * for that count. It keeps those lines in the static title array and shows that array in the list.
 * A tapped row's position goes to App_readsttus as the int extra marc.
 */
package com.dorraro.master.royal.king.status.latest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Lists the title of each status text. A tap opens App_readsttus at that text.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * First line of each Detail/aN.txt, read the way App_readsttus reads the texts, so that title
     * i goes with text i.
     */
    public static String[] title;
    ListView list_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);
        ArrayList<String> titles = new ArrayList<String>();
        try {
            String[] files = getAssets().list("Detail");
            // Names are only counted: four entries mean a1.txt to a4.txt are read, whatever the
            // entries are called.
            for (int i = 0; i < files.length; i++) {
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Detail/a" + (i + 1) + ".txt")));
                    titles.add(reader.readLine());
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            // If the folder cannot be listed, title ends up empty and so does the list.
            e.printStackTrace();
        }
        title = titles.toArray(new String[0]);

        list_title = findViewById(R.id.list_title);
        list_title.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, title));
        list_title.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, App_readsttus.class);
                intent.putExtra("marc", position);
                startActivity(intent);
            }
        });
    }
}
