// Stand-in for Play services' SMS Retriever API: listening starts at once; no SMS arrives by itself.
package com.google.android.gms.auth.api.phone;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetriever {
    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND";
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";
    public static final String EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS";

    public static SmsRetrieverClient getClient(Context context) {
        return new SmsRetrieverClient(context);
    }

    public static class SmsRetrieverClient {
        /** How many times listening was started. */
        public static int started;

        protected final Context context;

        protected SmsRetrieverClient(Context context) {
            this.context = context;
        }

        /**
         * Completes at once and never broadcasts, whereas Play services later broadcasts
         * SMS_RETRIEVED_ACTION with the message or a timeout status.
         */
        public Task<Void> startSmsRetriever() {
            started++;
            return Tasks.forResult(null);
        }
    }
}
