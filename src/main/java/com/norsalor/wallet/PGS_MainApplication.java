/*
 * Holds application-wide state set up once when the process starts. onCreate starts the Sugar ORM
 * context and builds the site and API base URLs from string resources. isNetworkAvailable is a
 * connectivity check that screens call before making requests.
 */
package com.norsalor.wallet;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.orm.SugarContext;

public class PGS_MainApplication extends Application {

    public String URL = "";
    public String API_URL = "";
    public String fancardsetting = "";
    public static boolean wasColdStart;

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no active network.
        NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any Sugar record is read or saved anywhere in the app.
        SugarContext.init(this);
        wasColdStart = true;
        URL = getResources().getString(R.string.Url);
        // API_URL is the site URL followed by "Site/webservice/"; callers append an endpoint path
        // to it.
        API_URL = getResources().getString(R.string.Url)+"Site/webservice/";
        fancardsetting = getString(R.string.fancardsetting);
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        SugarContext.terminate();
    }

}
