package unnamed;

/**
 * Holds the signed-in user's profile of the older sign-in (central auth) for the whole app: the
 * sign-in stores it, the identity check reads it. Empty (all fields null) until stored or after
 * clear().
 */
public final class UserDataController {
    private static final UserDataController INSTANCE = new UserDataController();

    private UserData userData = new UserData();

    private UserDataController() {
    }

    public static UserDataController getInstance() {
        return INSTANCE;
    }

    public UserData getUserData() {
        return userData;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    public void clear() {
        userData = new UserData();
    }
}
