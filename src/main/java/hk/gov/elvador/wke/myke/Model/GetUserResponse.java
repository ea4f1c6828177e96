package hk.gov.elvador.wke.myke.Model;

/**
 * {"data":{user}}; data is null for an unknown token.
 */
public class GetUserResponse {

    private LoggedInUser data;

    public LoggedInUser getData() {
        return data;
    }
}
