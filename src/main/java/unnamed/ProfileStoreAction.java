package unnamed;

/**
 * After the server took the new name and mobile (PUT /account/user), puts them into the current
 * session's account so every screen shows them.
 */
final class ProfileStoreAction implements Consumer {
    private final String firstName;
    private final String lastName;
    private final String mobile;

    ProfileStoreAction(String firstName, String lastName, String mobile) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.mobile = mobile;
    }

    @Override
    public final void accept(Object ignored) {
        Account2.storeProfile(firstName, lastName, mobile);
    }
}
