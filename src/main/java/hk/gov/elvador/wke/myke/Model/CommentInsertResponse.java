package hk.gov.elvador.wke.myke.Model;

/**
 * {"error":{"message","code"}} when the comment was refused; error is absent on success.
 */
public class CommentInsertResponse {

    private Error error;

    public Error getError() {
        return error;
    }
}
