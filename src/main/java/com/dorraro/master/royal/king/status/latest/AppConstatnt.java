/*
 * Holds server addresses built on one base URL, an ad switch read on back press by the reader
 * screen, and a mutable counter.
 */
package com.dorraro.master.royal.king.status.latest;

public class AppConstatnt {
    public static final String HOST_URL = "http://content-server.example/";
    public static final String HOST_URL_ADD = HOST_URL + "master/add.php";
    public static final String HOST_ADD_COUNTER = HOST_URL + "master/like_count.php";
    public static boolean isActive_adMob = true;

    public static int addloader;
}
