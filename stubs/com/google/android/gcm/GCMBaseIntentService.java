// Stand-in for GCM's GCMBaseIntentService (not served here): an IntentService that hands the subclass
// registration results and messages from GCM-shaped intents, as GCM would deliver them.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * onHandleIntent sorts intents by action. A REGISTRATION intent either stores its id and calls
 * onRegistered, or clears the stored id and passes it to onUnregistered, or reports its error. A
 * RECEIVE intent goes to onDeletedMessages with the parsed count, or else to onMessage. Other
 * actions and null intents are dropped. Unlike the Google library, the stub holds no wake lock and
 * handles no retry action.
 */
public abstract class GCMBaseIntentService extends IntentService {

    private static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    private static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    private static final String EXTRA_REGISTRATION_ID = "registration_id";
    private static final String EXTRA_UNREGISTERED = "unregistered";
    private static final String EXTRA_ERROR = "error";
    private static final String EXTRA_MESSAGE_TYPE = "message_type";
    private static final String EXTRA_TOTAL_DELETED = "total_deleted";
    private static final String MESSAGE_TYPE_DELETED = "deleted_messages";
    private static final String ERROR_SERVICE_NOT_AVAILABLE = "SERVICE_NOT_AVAILABLE";

    // Where the last registration id is kept, so that onUnregistered can be given it.
    private static final String PREFS = "gcm_stand_in";
    private static final String PREF_REGISTRATION_ID = "registration_id";

    protected GCMBaseIntentService(String... senderIds) {
        super("GCMIntentService-" + TextUtils.join(",", senderIds));
    }

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onUnregistered(Context context, String registrationId);

    protected abstract void onMessage(Context context, Intent intent);

    protected abstract void onError(Context context, String errorId);

    protected void onDeletedMessages(Context context, int total) {
    }

    // Called for SERVICE_NOT_AVAILABLE; returning false passes the error on to onError. Nothing
    // is retried here, as there is no GCM server to retry against.
    protected boolean onRecoverableError(Context context, String errorId) {
        return true;
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Context context = getApplicationContext();
        String action = intent.getAction();
        if (ACTION_REGISTRATION.equals(action)) {
            handleRegistration(context, intent);
        } else if (ACTION_RECEIVE.equals(action)) {
            if (MESSAGE_TYPE_DELETED.equals(intent.getStringExtra(EXTRA_MESSAGE_TYPE))) {
                onDeletedMessages(context, totalDeleted(intent));
            } else {
                onMessage(context, intent);
            }
        }
    }

    private void handleRegistration(Context context, Intent intent) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String registrationId = intent.getStringExtra(EXTRA_REGISTRATION_ID);
        String error = intent.getStringExtra(EXTRA_ERROR);
        if (registrationId != null) {
            prefs.edit().putString(PREF_REGISTRATION_ID, registrationId).apply();
            onRegistered(context, registrationId);
        } else if (intent.hasExtra(EXTRA_UNREGISTERED)) {
            String oldRegistrationId = prefs.getString(PREF_REGISTRATION_ID, "");
            prefs.edit().remove(PREF_REGISTRATION_ID).apply();
            onUnregistered(context, oldRegistrationId);
        } else if (error != null) {
            if (!ERROR_SERVICE_NOT_AVAILABLE.equals(error) || !onRecoverableError(context, error)) {
                onError(context, error);
            }
        }
    }

    // GCM sends the count as a string; an int extra is taken as well.
    private static int totalDeleted(Intent intent) {
        Bundle extras = intent.getExtras();
        Object value = extras == null ? null : extras.get(EXTRA_TOTAL_DELETED);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }
}
