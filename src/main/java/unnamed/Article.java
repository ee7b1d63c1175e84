/*
 * Serializable FAQ article that Gson fills from the "id", "title" and "description" keys.
 * Equality, hash and text form are each built from exactly those three fields, any of which may be
 * null, so two articles with matching values behave as one in lists and hash sets.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Article implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else {
            if (o instanceof Article) {
                Article article = (Article) o;
                // Intrinsics.areEqual counts two nulls as equal and null against a value as
                // unequal, so an article whose fields are all null equals every other such
                // article.
                if (Intrinsics.areEqual(id, article.id) && Intrinsics.areEqual(title, article.title)
                        && Intrinsics.areEqual(description, article.description)) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // The fields are combined with multiplier 31 and 0 for null: with only id set, hashing to
        // h, the result is 31 * (31 * h) = 961h.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "Article(id=" + id + ", title=" + title + ", description=" + description + ")";
    }
    
}
