/*
 * Read-only model of a route response: a status, a status_message array and an array of Path
 * objects. Each Path has a distance, turn Instructions, a points string and ShelteredInformation
 * segments. Fields are private, with getters only and no constructors, so values arrive only
 * through reflection, which the Gson @SerializedName annotations point to. Anything absent from
 * the input stays null or zero.
 */
package hk.gov.elvador.app.data.info.entity;

import com.google.gson.annotations.SerializedName;

public class PedestrianRouteEntity {

    public class ShelteredInformation {
        private double distance;
        /**
         * interval is returned as the stored array itself, so a caller that changes it changes
         * this object.
         */
        private int[] interval;
        private String covered;

        public String getCovered() {
            return covered;
        }
        public double getDistance() {
            return distance;
        }
        public int[] getInterval() {
            return interval;
        }
    }

    public class Instruction {
        private double distance;
        private int sign;
        private int[] interval;// 0: Start index range of the result path (SENT points and RETURN points)
        //1: End index range of the result path (SENT points and RETURN points)
        private String[] text; // Navigation instructions

        public double getDistance() {
            return distance;
        }
        public int[] getInterval() {
            return interval;
        }

        public int getSign() {
            return sign;
        }

        public String[] getText() {
            return text;
        }
    }

    public class Path {
        private double distance;
        private Instruction[] instructions;
        private String points;
        @SerializedName("points_encoded")
        private boolean pointsEncoded; //point is encoded or not
        @SerializedName("sheltered_information")
        private ShelteredInformation[] shelteredInformation;

        public double getDistance() {
            return distance;
        }

        public Instruction[] getInstructions() {
            return instructions;
        }

        public String getPoints() {
            return points;
        }

        public boolean isPointsEncoded() {
            return pointsEncoded;
        }

        public ShelteredInformation[] getShelteredInformation() {
            return shelteredInformation;
        }
    }

    /**
     * status and statusMessage are stored raw, and no success check is made before paths can be
     * read.
     */
    private String status;
    @SerializedName("status_message")
    private String[] statusMessage;
    private Path[] paths;

    public String getStatus() {
        return status;
    }
    public String[] getStatusMessage() {
        return statusMessage;
    }
    public Path[] getPaths() {
        return paths;
    }
}
