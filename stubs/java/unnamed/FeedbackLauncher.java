// Stand-in for the beta-feedback SDK's feedback form (the SDK is not served): the form is not
// rebuilt; each request to show it is kept with its attachments.
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FeedbackLauncher {

    public static final List<List<Uri>> shown = new ArrayList<>();
    static Context context;

    private FeedbackLauncher() {
    }

    public static void init(Context appContext) {
        context = appContext;
    }

    public static void show(Context from, Uri[] attachments) {
        shown.add(Arrays.asList(attachments));
    }
}
