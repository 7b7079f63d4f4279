/*
 * Carries out the actions of the about screen for one AboutusActivity by turning each one into an
 * Intent. It can return a result and close the screen, open store pages, compose feedback or
 * referral mail through a chooser, share plain text, or hand off back navigation. The activity is
 * held twice, as its own type for starting activities and setting results, and as a Context for
 * resource lookups. No field changes after construction, so the methods can be called in any
 * order.
 */
package com.soltanex.activity.AboutusActivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;

import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

public class AboutUsImpl implements AboutUsInf {
    AboutusActivity aboutusActivity;
    Context context;
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();


    public AboutUsImpl(AboutusActivity aboutusActivity) {
        // The context field points at the same activity, so every getString call here resolves
        // against that activity's resources.
        this.aboutusActivity = aboutusActivity;
        context = aboutusActivity;

    }

    @Override
    public void Adcheck(String adtime, String addate) {

    }

    @Override
    public void buyApp(ProgressDialog smsDailog) {
        // Sets RESULT_OK with an empty Intent so that whatever started this activity for a result
        // sees success, then finishes the screen; any exception is only printed.
        try {
            Intent resultIntent = new Intent();
            int resultCode;
            resultCode = Activity.RESULT_OK;
            aboutusActivity.setResult(resultCode, resultIntent);
            aboutusActivity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loginPage() {
        // The market: scheme opens the store listing for this app's package, and
        // FLAG_ACTIVITY_NEW_TASK launches it in its own task; this method has no try block, so an
        // exception from startActivity reaches the caller.
        Intent intent = new Intent("android.intent.action.VIEW",
                Uri.parse("market://details?id=com.soltanex.kannadabible"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        aboutusActivity.startActivity(intent);
    }

    @Override
    public void otherApps() {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:SOLTANEX"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The application context has no task of its own, so the NEW_TASK flag added above is
        // required for this launch to succeed.
        context.getApplicationContext().startActivity(intent);
    }

    @Override
    public void referToFriend() {
        try {
            String[] email = {""};
            // Joins three text resources with HTML breaks, two after the first and one after the
            // second, so fromHtml later renders them as separate lines.
            String packagename1 = context.getString(R.string.facebooktxt1) + "<br/><br/>" + context.getString(R.string.facebooktxt2) + "<br/>" + context.getString(R.string.facebooktxt3);
            // ACTION_SENDTO with a bare mailto: URI limits the possible handlers to mail apps.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, email);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name) + " 3.9");
            CharSequence message = Html.fromHtml(packagename1);
            emailIntent.putExtra(Intent.EXTRA_TEXT, message);
            // The chooser, titled with the app name, lets the user pick which mail app receives
            // the draft; any failure is only printed.
            aboutusActivity.startActivity(Intent.createChooser(emailIntent, context.getResources().getString(R.string.app_name) + " "));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void mailToDevl() {
        String[] email = {"support@mailbox.example"};
        // The body reports the device model and Android release, and the three trailing breaks
        // leave blank lines below that line in the draft.
        String mobileString = Build.MODEL;
        String androidVersion = Build.VERSION.RELEASE;
        String s = "I am using " + context.getResources().getString(R.string.app_name) + " 3.9 on an " +
                mobileString + " running android version " + androidVersion + "<br><br><br>";
        final Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, email);
        // The subject is "Feedback:" followed by the app name and the version text.
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback" + ":" + context.getResources().getString(R.string.app_name) + " 3.9");
        CharSequence message = Html.fromHtml(s);
        emailIntent.putExtra(Intent.EXTRA_TEXT, message);
        aboutusActivity.startActivity(Intent.createChooser(emailIntent, context.getResources().getString(R.string.app_name) + " "));
    }

    @Override
    public void shareApp() {

        try {
            // Builds the same three-part text as referToFriend, but as plain text: '~' becomes a
            // space, the combined font/strong/small opening and closing tag runs are removed, each
            // <br/> becomes a newline and <b/> is dropped, so "A<br/><br/>B<br/>C" becomes
            // "A\n\nB\nC".
            String linktxt = (context.getString(R.string.facebooktxt1) + "<br/><br/>"
                    + context.getString(R.string.facebooktxt2) + "<br/>"
                    + context.getString(R.string.facebooktxt3)).replace('~', ' ')
                    .replace("<font>" + "<strong>" + "<small>", "")
                    .replace("</small>" + "</strong>" + "</font>", "")
                    .replace("<br/>", "\n").replace("<b/>", "");

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, linktxt);
            // The text/plain type lets any app that accepts shared text appear in the chooser.
            sendIntent.setType("text/plain");
            aboutusActivity.startActivity(Intent.createChooser(sendIntent, "Share Application " + context.getResources().getString(R.string.app_name) + " 3.9"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void backImage() {
        // Back handling is left to the activity, so it behaves the same as the system back button.
        aboutusActivity.onBackPressed();
    }


}
