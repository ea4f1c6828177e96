package hk.gov.elvador.app.data.splash;

/**
 * The logged-in user from the "result" of the login check. id stays null when the check failed.
 */
public class EkeUserEntity {
    private String id;

    public String getId() {
        return id;
    }
}
