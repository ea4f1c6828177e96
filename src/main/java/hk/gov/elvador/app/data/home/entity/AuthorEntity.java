package hk.gov.elvador.app.data.home.entity;

/**
 * Author of a highlight post, read from its "from" object.
 */
public class AuthorEntity {
    protected String id;
    protected String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
