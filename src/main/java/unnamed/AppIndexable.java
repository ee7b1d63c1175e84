/*
 * Reports a screen view to Firebase user actions and app indexing, using the title and URL that
 * subclasses supply. startView begins a view action and updates the index entry, and endView ends
 * an equal action, so the two are meant to be called in pairs. Both do nothing while the title is
 * null or empty.
 */
package unnamed;

import android.text.TextUtils;

import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.builders.Indexables;

abstract class AppIndexable {

    /**
     * Built afresh on each call from the current title and URL, with upload disabled in the
     * metadata.
     */
    private Action buildAction() {
        return new Action.Builder(Action.Builder.VIEW_ACTION)
                .setObject(getTitle(), getUrl())
                .setMetadata(new Action.Metadata.Builder().setUpload(false))
                .build();
    }

    public void startView() {
        if (!TextUtils.isEmpty(getTitle())) {
            FirebaseUserActions.getInstance().start(buildAction());
            FirebaseAppIndex.getInstance().update(Indexables.newSimple(getTitle(), getUrl()));
        }
    }

    public void endView() {
        if (!TextUtils.isEmpty(getTitle())) {
            FirebaseUserActions.getInstance().end(buildAction());
        }
    }

    protected abstract String getTitle();

    protected abstract String getUrl();
}
