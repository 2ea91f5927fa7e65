/*
 * Shows a splash screen while loading ad and redirect configuration into Settings, then decides
 * after a fixed delay whether to open MainActivity. onCreate chooses the source: with a network
 * and ads on, a Volley GET of the remote JSON whose error path falls back to the bundled
 * guide_offline.json; otherwise the asset alone through ambildata. Both parsers copy fields from
 * each object of the "Ads" array into Settings and store the app-open id in preferences. MoPub is
 * initialised right after the source is chosen, and a 10-second timer then checks KEY_PACK.
 */
package com.renvatra.frmtcrd13.Ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.renvatra.frmtcrd13.Config.AudienceNetworkInitializeHelper;
import com.renvatra.frmtcrd13.Config.Settings;
import com.renvatra.frmtcrd13.R;
import com.facebook.ads.AdSettings;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    private String TAG = SplashActivity.class.getSimpleName();
    /**
     * Built in onCreate once the settings are loaded, so it gets the BANNER_MOPUB loaded from the
     * bundled asset; a remote response arrives only after it is built.
     */
    SdkConfiguration.Builder configBuilder;
    private CountDownTimer timer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This ad SDK setup reads no Settings values, so it can run before any configuration is
        // loaded.
        AudienceNetworkInitializeHelper.initialize(this);
        AdSettings.setTestMode(false);
        setContentView(R.layout.activity_splash);

        // Online with ads on uses the remote config. Otherwise the bundled asset is used. If the
        // remote request fails, the bundled asset is loaded instead.
        if (checkConnectivity()) {
            // Neither parser here writes ON_OFF_ADS, so this branch follows its current value.
            if (Settings.ON_OFF_ADS.equals("1")) {
                // Returns at once; the Settings fields change later, when the response is
                // delivered.
                loadUrlData();
            } else {
                // Synchronous, so Settings already holds the asset values on the next line.
                ambildata();
            }

        } else {
            // no connection: use the offline configuration
            ambildata();
        }
        configBuilder = new SdkConfiguration.Builder(Settings.BANNER_MOPUB);
        configBuilder.withLogLevel(MoPubLog.LogLevel.INFO);
        // The initialisation callback is empty, so nothing waits for the SDK to finish.
        MoPub.initializeSdk(this, configBuilder.build(), initSdkListener());
        // The choice is made after 10 s using whatever KEY_PACK holds then. A response arriving
        // later no longer affects navigation. The 1 s ticks do nothing. onDestroy cancels it.
        timer = new CountDownTimer(10000, 1000) {

            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                // If packagename matched, or no parse ever reached it, MainActivity opens; e.g.
                // packagename "a.b" shows the dialog instead.
                if (Settings.KEY_PACK.equals("com.renvatra.formatsdcardguide.howto")){
                    Intent mainActivity = new Intent(getBaseContext(), MainActivity.class);
                    startActivity(mainActivity);
                    // Finishing removes the splash from the back stack, so Back from MainActivity
                    // does not return here.
                    finish();
                } else{
                    AlertDialog.Builder attentionDialog = new AlertDialog.Builder(  SplashActivity.this);
                    // Not cancelable, so the Close button, which finishes the activity, is the
                    // only way out.
                    attentionDialog.setCancelable(false);
                    attentionDialog.setIcon(R.drawable.ic_baseline_warning_24);
                    attentionDialog.setTitle("Attention");
                    attentionDialog.setMessage("Wrong applicationId, open json file and fill packagename with your applicationId");
                    attentionDialog.setInverseBackgroundForced(true);
                    attentionDialog.setNegativeButton("Close", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    attentionDialog.create().show();
                }

            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Stops onFinish from starting an activity or showing a dialog after this activity is
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }

  private void loadUrlData() {

      // Volley delivers both listeners on the main thread, so these static writes do not race with
      // the timer's read of KEY_PACK.
      final StringRequest settingsRequest = new StringRequest(Request.Method.GET, Settings.URL_DATA, new Response.Listener<String>() {
          @Override
          public void onResponse(String response) {
              // turn your data into array object and apply your logic
              try {
                  JSONObject object = new JSONObject(response);
                  JSONArray ja_data = object.getJSONArray("Ads");
                  // Every element overwrites the same fields, so the last wins: two objects with
                  // intervals 2 and 5 leave INTERVAL at 5. An empty array changes nothing.
                  for (int i = 0; i < ja_data.length(); i++) {
                      JSONObject jsonObject = ja_data.getJSONObject(i);

                      // A missing key throws and ends the loop: fields set before it keep their
                      // new values, later ones, including KEY_PACK and the stored open-ad id, keep
                      // the old ones.
                      Settings.STATUS_APP = jsonObject.getString("status_app");
                      Settings.LINK_REDIRECT = jsonObject.getString("link_redirect");
                      Settings.INTER = jsonObject.getString("admob_interid");
                      Settings.NATIV = jsonObject.getString("admob_nativeid");
                      Settings.OPENADS = jsonObject.getString("admob_openid");
                      Settings.SELECT_ADS = jsonObject.getString("select_ads");
                      Settings.SELECT_BACKUP_ADS = jsonObject.getString("select_backup_ads");
                      Settings.BACKUP_MODE = jsonObject.getString("backup_mode");
                      Settings.STARAPPID = jsonObject.getString("startappid");
                      // getInt also accepts a numeric string ("3" gives 3); any other value
                      // throws.
                      Settings.INTERVAL = jsonObject.getInt("interval_intertitial");
                      Settings.FAN_INTER = jsonObject.getString("fan_inter");
                      Settings.FAN_BANNER_NATIVE = jsonObject.getString("fan_banner_native");
                      Settings.FAN_BANNER = jsonObject.getString("fan_banner");
                      Settings.BANNER_MOPUB = jsonObject.getString("mopub_banner");
                      Settings.INTER_MOPUB = jsonObject.getString("mopub_inter");
                      Settings.APPLOVIN_BANNER = jsonObject.getString("applovin_banner");
                      Settings.APPLOVIN_INTER = jsonObject.getString("applovin_inter");
                      Settings.KEY_PACK = jsonObject.getString("packagename");
                      SharedPreferences myPrefs = getSharedPreferences("MyAwesomeScore", MODE_PRIVATE);
                      SharedPreferences.Editor editor = myPrefs.edit();
                      editor.putString("admob_openads", Settings.OPENADS);
                      // apply writes asynchronously; the value is written once per array element.
                      editor.apply();

                  }
              } catch (JSONException e) {
                  // A malformed response body is only logged and does not fall back to the asset,
                  // so Settings keeps whatever was set before the failure.
                  e.printStackTrace();
              }

          }
      }, new Response.ErrorListener() {
          @Override
          public void onErrorResponse(VolleyError error) {
              // The asset is loaded here, after MoPub was already initialised with the earlier
              // BANNER_MOPUB.
              ambildata();
          }
      });
      // Each call builds a new request queue.
      Volley.newRequestQueue(this).add(settingsRequest);
  }

    private boolean checkConnectivity() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null and counts as offline; otherwise it must be both connected
        // and available.
        return (info != null && info.isConnected() && info.isAvailable());
    }

    private SdkInitializationListener initSdkListener() {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {

            }
        };
    }
    //pengambilan data dari file json offline
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("guide_offline.json");
            // Reads the whole asset with one read into a buffer sized by available(), then decodes
            // it as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            // Returns null on failure, which ambildata passes straight to the JSONObject
            // constructor.
            return null;
        }
        return json;
    }

    public void ambildata(){

        try {
            // Unlike the remote parser, this one also sets APPLOVIN_NATIVE; the rest copies the
            // same keys.
            JSONObject object = new JSONObject(this.loadJSONFromAsset());
            JSONArray ja_data = object.getJSONArray("Ads");
            for (int i = 0; i < ja_data.length(); i++) {
                JSONObject jsonObject = ja_data.getJSONObject(i);

                Settings.STATUS_APP = jsonObject.getString("status_app");
                Settings.LINK_REDIRECT = jsonObject.getString("link_redirect");
                Settings.INTER = jsonObject.getString("admob_interid");
                Settings.NATIV = jsonObject.getString("admob_nativeid");
                Settings.OPENADS = jsonObject.getString("admob_openid");
                Settings.SELECT_ADS = jsonObject.getString("select_ads");
                Settings.BACKUP_MODE = jsonObject.getString("backup_mode");
                Settings.SELECT_BACKUP_ADS = jsonObject.getString("select_backup_ads");
                Settings.STARAPPID = jsonObject.getString("startappid");
                Settings.INTERVAL = jsonObject.getInt("interval_intertitial");
                Settings.FAN_INTER = jsonObject.getString("fan_inter");
                Settings.FAN_BANNER_NATIVE = jsonObject.getString("fan_banner_native");
                Settings.FAN_BANNER = jsonObject.getString("fan_banner");
                Settings.BANNER_MOPUB = jsonObject.getString("mopub_banner");
                Settings.INTER_MOPUB = jsonObject.getString("mopub_inter");
                Settings.APPLOVIN_BANNER = jsonObject.getString("applovin_banner");
                Settings.APPLOVIN_INTER = jsonObject.getString("applovin_inter");
                Settings.APPLOVIN_NATIVE = jsonObject.getString("applovin_native");
                Settings.KEY_PACK = jsonObject.getString("packagename");
                SharedPreferences myPrefs = getSharedPreferences("MyAwesomeScore", MODE_PRIVATE);
                SharedPreferences.Editor editor = myPrefs.edit();
                editor.putString("admob_openads", Settings.OPENADS);
                editor.apply();

            }

        } catch (JSONException e) {
            // Parse errors appear as a long toast with the exception text; fields set before the
            // failure keep their new values.
            Toast.makeText(SplashActivity.this,e.toString(),Toast.LENGTH_LONG).show();
        }

    }

}
