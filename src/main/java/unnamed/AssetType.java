/*
 * Enumerates two kinds of asset: zip archives and images.
 */
package unnamed;

public enum AssetType {
    ZIP,
    IMAGE
}
