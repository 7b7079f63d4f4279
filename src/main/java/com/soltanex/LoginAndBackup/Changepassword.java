/*
 * Collects the old and new password, checks that neither is blank, gathers device details (tablet
 * or mobile, Android ID, OS and SDK version) and, when online, posts them with the stored user id
 * as a URL-encoded form to the changepassword endpoint on a background AsyncTask. The JSON reply
 * is saved in the default shared preferences, its userid and username replace the stored values, a
 * status of 1 closes the activity, and any info text is shown as a toast. changepassword fills the
 * request fields on the UI thread before starting the task, and doInBackground only reads them.
 */
package com.soltanex.LoginAndBackup;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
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

public class Changepassword extends AppCompatActivity implements View.OnClickListener{
    EditText _oldpassword,_newpassword;
    /**
     * These names are both request and response keys; the returned values are stored under
     * MiddlewareInterface.responseUserid/responseUsername.
     */
    public final String strUserid = "userid";
    public final String strUsername = "username";
    ImageView _mainpageButton;
    ImageView imgviewback;
    Button btn_ok;
    /**
     * Filled by changepassword before the task starts; doInBackground sends exactly these values.
     */
    String oldpassword,newpassword,deviceType,devideId,OS,version;
    View title;
    private AdView bannerAdview;
    LinearLayout linearad ;
    /**
     * Shown in onPreExecute and hidden in onPostExecute, so it is visible for the whole request.
     */
    public ProgressBar progressBar;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);

        btn_ok = (Button)findViewById(R.id.btn_ok);
        _oldpassword=(EditText)findViewById(R.id.input_old_password);
        _newpassword=(EditText)findViewById(R.id.input_new_password);
        title=findViewById(R.id.inflatertitlelayout);
        TextView textview_login_page = (TextView)findViewById(R.id.txtLogin1);
        imgviewback = (ImageView) findViewById(R.id.imgviewback1);
        _mainpageButton=(ImageView)findViewById(R.id.mainpage1);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        textview_login_page.setText("Change Password");
        // The back and main page buttons both just close this screen.
        imgviewback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        _mainpageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The OK button is the only view using the activity's own onClick, which starts the
        // change.
        btn_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        changepassword();
    }
    private void changepassword() {

        // On failure validate has already put the error text on the empty fields, so nothing is
        // sent.
        if (!validate()) {
            return;
        }

        boolean isTablet = MiddlewareInterface.isTablet(getApplicationContext());
        oldpassword=_oldpassword.getText().toString().trim();
        newpassword=_newpassword.getText().toString().trim();
        // The device type is "Tablet" or "Mobile", as decided by MiddlewareInterface.isTablet.
        if(isTablet){
            deviceType="Tablet";
        }else{
            deviceType="Mobile";
        }
        devideId=getDeviceID();
        OS="Android";
        version=getAndroidVersion();
        try {
            // Without a connection only a toast is shown and no request is made.
            if(MiddlewareInterface.isOnline(getApplicationContext())) {
                new postchangepassword().execute();
            }else {
                Toast.makeText(getApplicationContext(), "No Network Connection Available !!!", Toast.LENGTH_LONG).show();
            }
            }catch (Exception e){
            e.printStackTrace();
        }
    }

    public boolean validate() {

        // Both fields are checked on every call, so both errors can show at once, and
        // setError(null) clears an error left from an earlier attempt.
        boolean valid = true;

         // Values are trimmed first, so a password of only spaces counts as empty.
         oldpassword = _oldpassword.getText().toString().trim();
         newpassword =_newpassword.getText().toString().trim();




        if (oldpassword.isEmpty()) {
            _oldpassword.setError("Enter the old password");
            valid = false;
        } else {
            _oldpassword.setError(null);
        }
        if (newpassword.isEmpty()) {
            _newpassword.setError("Enter the new password");
            valid = false;
        } else {
            _newpassword.setError(null);
        }



        return valid;
    }

    /**
     * Posts the request off the UI thread; doInBackground always returns null, so onPostExecute
     * only hides the progress bar.
     */
    private class postchangepassword extends AsyncTask<String, Void, String>{

        @Override
        protected void onPreExecute() {
            try {
                progressBar.setVisibility(View.VISIBLE);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        @Override
        protected void onPostExecute(String result) {
            progressBar.setVisibility(View.GONE);
        }
        protected String doInBackground(String... arg0) {
            try {
                // HashMap gives no fixed order, so the form fields are sent in the map's iteration
                // order rather than the order they are put.
                Map<String, String> params = new HashMap<String, String>();
                // The user id is read from the app's preference store under
                // MiddlewareInterface.responseUserid.
                params.put(strUserid,MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).getString(MiddlewareInterface.responseUserid));
                params.put("oldpassword",oldpassword);
                params.put("newpassword",newpassword);
                params.put("devicetype",deviceType);
                params.put("deviceid",devideId);
                params.put("deviceos",OS);
                params.put("osversion",version);

                String url = MiddlewareInterface.strApiHost + "/bibleapp/api/kanadabible/changepassword/format/json";
                String response = "";
                try {
                    // An IOException or a non-200 reply leaves response empty, and the empty check
                    // below then skips all reply handling.
                    response = post(url, params);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Log.d("responseChangepassword",response);

                if(!response.equalsIgnoreCase("")){

                    // commit writes synchronously, so the read just below returns the reply stored
                    // here.
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
                            Changepassword.this).edit();
                    editor.putString("responseChangepassword", response);
                    editor.commit();

                    String response1 = PreferenceManager.getDefaultSharedPreferences(Changepassword.this).getString("responseChangepassword", response);

                    // A reply that is not a JSON object throws here; the outer catch prints it and
                    // no toast is shown.
                    JSONObject jsonObject = new JSONObject(response1);

                    if(jsonObject.has(strUserid)) {
                        String userid = jsonObject.getString(strUserid);
                        MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putString(MiddlewareInterface.responseUserid,userid);
                    }
                    if(jsonObject.has(strUsername)){
                        String username = jsonObject.getString(strUsername);
                        MiddlewareInterface.SharedPreferenceUtility.getInstance(getApplicationContext()).putString(MiddlewareInterface.responseUsername,username);
                    }

                    if (jsonObject.has("status")) {
                        String status = jsonObject.getString("status");
                        // A status of 1 closes the activity; a status that is not a number throws
                        // NumberFormatException, which skips the info toast.
                        if(Integer.parseInt(status)==1){
                            finish();
                        }
                    }
                    if (jsonObject.has("info")) {
                        final String info = jsonObject.getString("info");
                        // The toast is posted to the UI thread because doInBackground runs on a
                        // worker thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(),info,Toast.LENGTH_SHORT).show();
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

    /**
     * Builds a form body of key=value pairs joined by '&': for {a: "x y", b: "1&2"} the body is
     * "a=x+y&b=1%262", since URLEncoder turns space into '+' and '&' into %26, and then sends it
     * as a single POST request.
     */
    public String post(String endpoint, Map<String, String> params) throws IOException {
        URL url;
        try {
            url = new URL(endpoint);
        } catch (MalformedURLException e) {
            // A malformed endpoint becomes an unchecked IllegalArgumentException instead of an
            // IOException.
            throw new IllegalArgumentException("invalid url: " + endpoint);
        }

        StringBuilder bodyBuilder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, String> param = iterator.next();
            // Values are URL encoded, so a password may contain '&', '=' or '+'.
            String value = param.getValue();
            bodyBuilder.append(param.getKey()).append('=').append(value == null ? null : URLEncoder.encode(value, "UTF-8"));

            if (iterator.hasNext()) {
                bodyBuilder.append('&');
            }
        }
        String body = bodyBuilder.toString();
        Log.v("ServerUtillis", "Posting to " + url);
        // After encoding, keys and values are plain ASCII, so the byte count equals the character
        // count of the body.
        byte[] bytes = body.getBytes();
        HttpURLConnection conn = null;
        int status = 0;
        String result= "";
        try {
            Log.e("URL", "> " + url);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            // The declared length must match the bytes written exactly, which is why it comes from
            // bytes.length.
            conn.setFixedLengthStreamingMode(bytes.length);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded;charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(bytes);
            out.close();
            status = conn.getResponseCode();
            // Only a 200 reply is read; readLine drops the line breaks, which does not affect
            // parsing the JSON.
            if (status == 200) {
                BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuffer sb = new StringBuffer();
                String line;
                while ((line = rd.readLine()) != null) {
                    sb.append(line);
                }
                rd.close();
                result = sb.toString();
            } else {
                result = "";
            }
            Log.d("statusss",status+"");

        } catch (Throwable e) {
            if (conn != null) {
                conn.disconnect();
            }
            throw e;
        }
        // A non-200 status yields an empty string after disconnecting.
        if (status != 200) {
            if (conn != null) {
                conn.disconnect();
            }
            return result="";
        }
        if (conn != null) {
            conn.disconnect();
        }
        return result;
    }

    private String getDeviceID() {
        // Returns the device's ANDROID_ID from Settings.Secure.
        return  Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
    public String getAndroidVersion() {
        String release = Build.VERSION.RELEASE;
        int sdkVersion = Build.VERSION.SDK_INT;
        // For SDK level 33 with release "13" this returns "Android SDK: 33 (13)".
        return "Android SDK: " + sdkVersion + " (" + release +")";

    }
}
