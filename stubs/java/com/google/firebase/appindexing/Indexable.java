// Stand-in for Firebase App Indexing (not served): a piece of content for the on-device index.
package com.google.firebase.appindexing;

public final class Indexable {

    public final String name;
    public final String url;

    public Indexable(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
