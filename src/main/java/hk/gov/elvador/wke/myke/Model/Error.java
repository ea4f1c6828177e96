package hk.gov.elvador.wke.myke.Model;

/**
 * An error reported in a reply body.
 */
public class Error {

    private String message;
    private int code;

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
