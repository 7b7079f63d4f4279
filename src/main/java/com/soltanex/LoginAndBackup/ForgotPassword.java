/*
 * An Android screen that checks an entered email, collects device details and posts them as a
 * form-encoded request to the forgot-password endpoint on a background task. submit() fills the
 * shared fields (email, deviceType, devideId, OS, version) that the task's doInBackground reads
 * later, so submit must set them before the task executes. The JSON reply is saved in the default
 * shared preferences. Any userid and username in it are copied into the middleware preference
 * store, and any info text is toasted. A status of 1 closes the screen.
 */
package com.soltanex.LoginAndBackup;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class ForgotPassword extends AppCompatActivity {
    private static final String TAG = "SignupActivity";

    public ProgressBar progressBar;
    Button _submit;
    EditText _emailText;

    /**
     * email, deviceType, devideId, OS and version are written by submit() on the UI thread and
     * read by the background task when it builds its request map.
     */
    String name, email, password, reEnterPassword, mobile, ipAdderss, deviceType, devideId, OS, version;
    ImageView imgviewback, mainpage;
    TextView textView;

    View title;

    private AdView bannerAdview;
    LinearLayout linearad;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgotpassword);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        _submit = (Button) findViewById(R.id.btn_submit);

        title = findViewById(R.id.inflatertitlelayout);
        imgviewback = (ImageView) findViewById(R.id.imgviewback1);
        mainpage = (ImageView) findViewById(R.id.mainpage1);
        textView = (TextView) findViewById(R.id.txtLogin1);
        textView.setText("Forgot Password");

        _emailText = (EditText) findViewById(R.id.input_email);


        // Any exception thrown while validating or starting the request is printed here instead of
        // reaching the click dispatcher.
        _submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    submit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The back icon and the home icon both only finish this activity, which returns to
        // whichever screen started it.
        imgviewback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mainpage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Nothing is sent when validate() fails, because validate has already put the error message on
     * the email field.
     */
    public void submit() {
        if (!validate()) {
            return;
        } else {

            email = _emailText.getText().toString().trim();
            // The tablet check only decides the "Tablet" or "Mobile" label sent as devicetype.
            boolean tablet = MiddlewareInterface.isTablet(getApplicationContext());

            if (tablet == true) {
                deviceType = "Tablet";

            } else {
                deviceType = "Mobile";

            }

            devideId = getDeviceID();
            OS = "Android";
            version = getAndroidVersion();
            // ipAdderss is cleared here but is not one of the posted fields.
            ipAdderss = "";

            try {
                // The task starts only when the network check passes. Offline, the user gets a
                // long toast and no request is made. Exceptions from this block are dropped
                // silently.
                if (MiddlewareInterface.isOnline(getApplicationContext())) {
                    new Forgetpassword().execute();
                } else {
                    Toast.makeText(getApplicationContext(), "No Network Connection Available !!!", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
            }

        }
    }

    public boolean validate() {
        boolean valid = true;

        // The text is trimmed first, so input made only of spaces is treated as empty.
        email = _emailText.getText().toString().trim();
        if (!email.isEmpty()) {
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                valid = false;
                _emailText.setError("enter a valid email address");
            } else {
                valid = true;
                _emailText.setError(null);
            }

        } else {
            valid = false;
            _emailText.setError("enter a valid email address");
        }

        return valid;
    }


    public void onSignupFailed() {
        Toast.makeText(getBaseContext(), "Email ID is not valid", Toast.LENGTH_LONG).show();
    }

    /**
     * Returns the per-device ANDROID_ID from secure settings, which is sent as deviceid.
     */
    private String getDeviceID() {
        String deviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        return deviceID;
    }

    /**
     * Example: a device on SDK 30 with release "11" yields "Android SDK: 30 (11)".
     */
    public String getAndroidVersion() {
        String release = Build.VERSION.RELEASE;
        int sdkVersion = Build.VERSION.SDK_INT;
        return "Android SDK: " + sdkVersion + " (" + release + ")";
    }


    public String post(String endpoint, Map<String, String> params) throws IOException {
        URL url;
        try {
            url = new URL(endpoint);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("invalid url: " + endpoint);
        }
        StringBuilder bodyBuilder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        // constructs the POST body using the parameters
        while (iterator.hasNext()) {
            Map.Entry<String, String> param = iterator.next();
            String value = param.getValue();
            bodyBuilder.append(param.getKey()).append('=')
                    .append(value == null ? null : URLEncoder.encode(value, "UTF-8"));
            // '&' is added only when another pair follows, so there is no trailing separator, and
            // an empty map gives an empty body.
            if (iterator.hasNext()) {
                bodyBuilder.append('&');
            }
        }
        String body = bodyBuilder.toString();
        Log.v("ServerUtillis", "Posting '" + body + "' to " + url);
        // The byte count set for fixed-length streaming must equal the bytes actually written.
        // Android's default charset is UTF-8, which matches the declared content type.
        byte[] bytes = body.getBytes();
        HttpURLConnection conn = null;
        int status = 0;
        try {
            Log.e("URL", "> " + url);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setFixedLengthStreamingMode(bytes.length);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            // post the request
            OutputStream out = conn.getOutputStream();
            out.write(bytes);
            out.close();
            // handle the response
            status = conn.getResponseCode();
            // an unsuccessful response yields an empty string
            String line = "";
            if (status == 200) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuffer sb = new StringBuffer();

                // readLine drops line breaks, so a multi-line reply is joined into one string with
                // no separators.
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                reader.close();
                line = sb.toString();
            }
            Log.d("statusss", "" + status);
            if (status != 200) {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
            return line;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * onPreExecute shows the progress bar on the UI thread, doInBackground performs the post on a
     * worker thread, and onPostExecute hides the bar. The result passed along is always null.
     */
    private class Forgetpassword extends AsyncTask<String, Void, String> {

        @Override
        protected void onPostExecute(String response1) {

            try {
                progressBar.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            try {

                // The keys are the field names the endpoint receives. The values come from the
                // activity fields that submit() filled.
                Map<String, String> data = new HashMap<String, String>();
                data.put("email", email);
                data.put("devicetype", deviceType);
                data.put("deviceid", devideId);
                data.put("deviceos", OS);
                data.put("osversion", version);
                String response = "";

                try {
                    // An IOException leaves response empty, so nothing is stored, parsed or shown.
                    response = post(MiddlewareInterface.strApiHost + "/projects_final/bibleapp/api/kanadabible/forgetpassword/format/json", data);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Log.d("responseSignup", response);
                // A non-empty reply is committed synchronously under "responseforgotpassword" and
                // read straight back, with the reply itself as the default. The same text is
                // therefore parsed either way.
                if (!response.equalsIgnoreCase("")) {
                    final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ForgotPassword.this).edit();
                    editor.putString("responseforgotpassword", response);
                    editor.commit();

                    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ForgotPassword.this);
                    String response1 = pref.getString("responseforgotpassword", response);
                    // A reply that is not a JSON object throws here and is caught by the outer
                    // catch, which skips every step below.
                    JSONObject jsonObject = new JSONObject(response1);

                    final String userid;
                    final String info;

                    if (jsonObject.has("userid")) {
                        userid = jsonObject.getString("userid");
                        MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putString(MiddlewareInterface.responseUserid, userid);
                    }

                    if (jsonObject.has("username")) {
                        String username = jsonObject.getString("username");
                        MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putString(MiddlewareInterface.responseUsername, username);
                    }

                    if (jsonObject.has("status")) {
                        // status arrives as a string. A non-numeric value throws
                        // NumberFormatException, which also skips the info toast.
                        int status = Integer.parseInt(jsonObject.getString("status"));

                        if (status == 1) {
                            finish();
                        }
                    }

                    if (jsonObject.has("info")) {
                        info = jsonObject.getString("info");
                        // The toast is posted to the UI thread because this code runs on the
                        // worker thread. It uses the application context, so it can still appear
                        // after finish() at status 1.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), info, Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

}
