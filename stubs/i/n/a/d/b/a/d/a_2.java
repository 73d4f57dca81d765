// Stand-in for Play services' SMS Retriever client factory under its shortened name i.n.a.d.b.a.d.a_2.
package i.n.a.d.b.a.d;

import android.content.Context;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;

public class a_2 extends SmsRetriever.SmsRetrieverClient {
    private a_2(Context context) {
        super(context);
    }

    /** SmsRetriever.getClient */
    public static a_2 a(Context context) {
        return new a_2(context);
    }

    /** startSmsRetriever */
    public Task<Void> v() {
        return startSmsRetriever();
    }
}
