/*
 * Wraps the reply's data array of comments, returned by getData as parsed.
 */
package hk.gov.elvador.wke.myke.Model;

/**
 * {"data":[comment, ...]}
 */
public class CommentResponse {

    private CommentResponseObject[] data;

    public CommentResponseObject[] getData() {
        return data;
    }
}
