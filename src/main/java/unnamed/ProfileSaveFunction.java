/*
 * Maps a successful profile save to whether the given mobile differs from the session's current
 * one.
 */
package unnamed;

final class ProfileSaveFunction implements Mapper {
    private final String mobile;

    ProfileSaveFunction(String str) {
        this.mobile = str;
    }

    @Override
    public final Object apply(Object obj) {
        return Account2.differsFromCurrentMobile(this.mobile);
    }
}
