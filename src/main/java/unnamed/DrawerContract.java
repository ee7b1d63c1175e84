package unnamed;

/**
 * What the rest of the app may ask of the navigation drawer, with the host activity's row
 * handlers (Callbacks) and the drawer open/close listeners (Listener).
 */
public interface DrawerContract {

    void updateBalance();

    void updatePaymentsVisibility();

    /**
     * Implemented by the activity that hosts the drawer; each row tap ends in one of these.
     */
    interface Callbacks {
        void onHomeSelected();

        void onHistorySelected();

        void onNotificationsSelected();

        void onContactDetailsSelected();

        void onLocationsSelected();

        void onSavedPaymentsSelected();

        void onReviewSelected();

        void onHelpSelected();

        void onLiveHelpSelected();

        void onSignInSelected();

        void onLogoutSelected();

        void onNavigateUpSelected();
    }

    /**
     * Told each time the drawer has opened or closed.
     */
    interface Listener {
        void onDrawerStateChanged();
    }
}
