package hk.gov.elvador.app.data.info.entity;

/**
 * One feature of the switch box layer; only its attributes are read.
 */
public class SwitchBoxEntity {
    public static class Attributes {
        private String boxType;
        private double x;
        private double y;

        public String getBoxType() {
            return boxType;
        }

        public double getX() {
            return x;
        }

        public double getY() {
            return y;
        }
    }

    private Attributes attributes;

    public Attributes getAttributes() {
        return attributes;
    }
}
