package hk.gov.elvador.app.presentation.routing.model;

/**
 * Names the input (origin or destination) a keyword search was started from.
 */
public class RelatedLocationArgument {
    private InputLocationType type;

    public RelatedLocationArgument(InputLocationType type) {
        this.type = type;
    }

    public InputLocationType getType() {
        return type;
    }
}
