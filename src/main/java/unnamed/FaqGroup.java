/*
 * Named group of FAQ articles, read from the "group" and "articles" keys. Equality and hash use
 * both fields and tolerate null, and the article lists compare element by element in order through
 * Article.equals.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FaqGroup implements Serializable {

    @SerializedName("group")
    public String name;

    @SerializedName("articles")
    public List<Article> articles;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else {
            if (o instanceof FaqGroup) {
                FaqGroup group = (FaqGroup) o;
                if (Intrinsics.areEqual(name, group.name) && Intrinsics.areEqual(articles, group.articles)) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        String name = this.name;
        // Example: a name hashing to h with null articles gives 31h, and both fields null give 0.
        int result = name != null ? name.hashCode() : 0;
        List<Article> articles = this.articles;
        result = 31 * result + (articles != null ? articles.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "FaqGroup(name=" + name + ", articles=" + articles + ")";
    }

}
