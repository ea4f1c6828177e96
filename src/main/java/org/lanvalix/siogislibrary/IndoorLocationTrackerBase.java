/*
 * Combines step-based movement with beacon fixes into a position on named area maps, and relays
 * sensor events to its own callbacks. A beacon's discoverLocation sets the area, the coordinates
 * and a heading taken from the beacon's rotation. Each later movement vector is rotated by that
 * heading and by the area's rotation, then added to the position either directly or through the
 * current floor map's mapCoordinates. Movement is ignored until some area has been set, either by
 * setLocation or by a beacon fix. Compass and beacon events that need no position are forwarded
 * unchanged.
 */
package org.lanvalix.siogislibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

abstract class IndoorLocationTrackerBase {
    private static final String TAG = IndoorLocationTracker.class.getSimpleName();


    private Context context;
    private MovementSensor movementSensor;
    private IBeaconSensor beaconSensor;

    private boolean movementEnabled, notifyOnMove, beaconEnabled;

    private List<Callback> callbacks;

    public IndoorLocationTrackerBase(Context context) {
        this.context = context;
        callbacks = new ArrayList<>();

        movementEnabled = false;
        beaconEnabled = false;

        rotationByArea = null;
        areaRotation = new Matrix();
        areaRotation.setRotate(0);

        floorMaps = null;
        currentFloorMap = null;

        currentArea = null;
        currentX = 0;
        currentY = 0;

        heading = 0;
        headingRotation = new Matrix();
        headingRotation.setRotate(0);

        Log.i(TAG, "SW Step Counter is used.");
        movementSensor = new OrientationMovementSensor(this.context);
        movementSensor.addCallback(movementListener);

        beaconSensor = new IBeaconSensor(this.context);
        beaconSensor.addCallback(beaconListener);

        // Everything is on by default
        setSensorFlags(true, true, true);
    }

    /**
     * start and stop read these flags when called, so changing them between the two calls can
     * leave a started sensor running or stop one that was never started.
     */
    public void setSensorFlags(boolean movementEnabled, boolean notifyOnMovement, boolean beaconEnabled) {
        this.movementEnabled = movementEnabled;
        this.notifyOnMove = notifyOnMovement;
        this.beaconEnabled = beaconEnabled;
    }

    public void setAreaRotations(Map<String, Float> hash) {
        rotationByArea = hash;
    }

    public void setStepLength(float length) {
        movementSensor.setStepLength(length);
    }

    private Double distanceScale = 1.0;

    /**
     * Affects only beacons registered afterwards, because registerBeacon applies the
     * multiplication at that moment.
     */
    public void setDistanceScale(Double scale) {
        distanceScale = scale;
    }

    public void addCallback(Callback c) {
        callbacks.add(c);
    }

    /**
     * Only the near radius is scaled, so 2.0 with scale 1.5 becomes 3.0; nearRadius and
     * distanceScale are unboxed here, so both must be non-null.
     */
    public void registerBeacon(Object payload, String name, String uuid, int major, int minor, String mapName, float x, float y, boolean noDescend, Double nearRadius, Double midRadius, Double farRadius, Double rotation) {
        this.beaconSensor.registerBeacon(payload, name, uuid, major, minor, mapName, x, y, noDescend, nearRadius * distanceScale, midRadius, farRadius, rotation);
    }

    /**
     * The floor map is reloaded only when the area name changes, using a null-safe comparison.
     * Coordinates are replaced on every call, and the area rotation is refreshed afterwards.
     */
    public void setLocation(String currMap, float x, float y) {
        if (currMap == null ? currentArea != null : !currMap.equals(currentArea)) {
            this.currentFloorMap = loadFloorMap(currMap);
        }

        currentArea = currMap;
        currentX = x;
        currentY = y;

        applyAreaRotation();
    }

    private Matrix headingRotation;
    private float heading;

    private Matrix areaRotation;
    private Map<String, Float> rotationByArea;

    public void start() {
        if (movementEnabled)
            movementSensor.start();

        if (beaconEnabled)
            beaconSensor.start();
    }

    public void stop() {
        if (movementEnabled)
            movementSensor.stop();

        if (beaconEnabled)
            beaconSensor.stop();
    }

    /**
     * Unlike setDistanceScale, this does not touch radii; it scales the service's distance
     * estimates for every later reading.
     */
    public void setBeaconDistanceScale(double distanceScale) {
        beaconSensor.setDistanceScale(distanceScale);
    }

    /**
     * With no entry for the current area, the matrix keeps its previous rotation.
     */
    private void applyAreaRotation() {
        if (rotationByArea != null) {
            Float rotation = rotationByArea.get(currentArea);
            if (rotation != null) {
                areaRotation.setRotate(rotation.floatValue());
            }
        }
    }

    /**
     * A two-element array is mapped as one point, and since the matrix holds only a rotation, the
     * vector turns about the origin.
     */
    private float[] rotateByArea(float[] coords) {
        float[] results = new float[coords.length];
        areaRotation.mapPoints(results, coords);
        return results;
    }

    /**
     * With a heading of 90, the vector (1, 0) becomes (0, 1).
     */
    private float[] rotateByHeading(float[] vector) {
        float[] results = new float[vector.length];
        headingRotation.mapPoints(results, vector);
        return results;
    }

    private Map<String, Area> areas;

    public void setAreas(Map<String, Area> areas) {
        this.areas = areas;
    }

    /**
     * Returns null when areas is unset or has no entry for the name. The current map is recycled
     * only when a matching area is found, and before the new bitmap is decoded.
     */
    private ScaledBitmapMap loadFloorMap(String map) {
        ScaledBitmapMap floorMap = null;

        if (areas != null) {
            Area a = areas.get(map);

            if (a != null) {
                releaseFloorMap();

                floorMap = new ScaledBitmapMap(a.getWidth().floatValue(), a.getHeight().floatValue());
                Bitmap bm = BitmapUtils.decodeScaledBitmap(a.getMapImage(), 10240, 10240);

                floorMap.setBitmap(bm);
            }
        }

        return floorMap;
    }

    private Map<String, ScaledBitmapMap> floorMaps;
    private ScaledBitmapMap currentFloorMap;


    public void releaseFloorMap() {
        if (currentFloorMap != null) {
            currentFloorMap.recycle();
            currentFloorMap = null;
        }
    }

    private String currentArea;
    private float currentX, currentY;

    private MovementSensor.Callback movementListener = new MovementSensor.Callback() {
        @Override
        public void compassNeedCalibration() {
            for (Callback cb : callbacks) {
                cb.compassNeedCalibration();
            }
        }

        @Override
        public void compassCalibrationDone() {
            for (Callback cb : callbacks) {
                cb.compassCalibrationDone();
            }
        }

        @Override
        public void updateOrientation(float radians) {
            // Adds the beacon-derived heading in degrees; a heading of -90 with an input of 0 rad
            // gives -π/2.
            double degrees = Math.toDegrees(radians) + heading;
            radians = (float) Math.toRadians(degrees);
            for (Callback cb : callbacks) {
                cb.updateOrientation(radians);
            }
        }

        @Override
        public void movement(float x, float y, float z) {
            // Filter if current location is available
            if (currentArea != null) {
                // Change the mirror of map from x axis to y axis
                float[] rawMovement = new float[] { x, -1 * y };

                // A sensor step of (0, 1) arrives here as (0, -1), so with zero heading and zero
                // area rotation the position's y decreases by 1.
                float[] transformedMovement = rotateByHeading(rawMovement);
                transformedMovement = rotateByArea(transformedMovement);

                if (currentFloorMap != null) {
                    float[] mapped = currentFloorMap.mapCoordinates(currentX, currentY, currentX + transformedMovement[0], currentY + transformedMovement[1]);
                    currentX = mapped[0];
                    currentY = mapped[1];
                } else {
                    currentX += transformedMovement[0];
                    currentY += transformedMovement[1];
                }

                // Dead-reckoned moves are reported with assumeCorrect false, whereas beacon fixes
                // report true.
                if (notifyOnMove)
                    for (Callback cb : callbacks)
                        cb.updateCurrLocation(currentArea, currentX, currentY, false);
            }
        }
    };

    private IBeaconSensor.Callback beaconListener = new IBeaconSensor.Callback() {
        @Override
        public void applyLocationFix(float degrees) {
        }

        @Override
        public void triggerNearbyEvent(String beacon, boolean nearby){
            for (Callback cb : callbacks) {
                cb.triggerNearbyEvent(beacon, nearby);
            }
        }

        @Override
        public void triggerPOI(double distance, Object payload) {
            for (Callback cb : callbacks) {
                cb.triggerPOI(distance, payload);
            }
        }

        @Override
        public void triggerNoKnownBeaconFound() {
            for (Callback cb : callbacks) {
                cb.triggerNoKnownBeaconFound();
            }
        }

        @Override
        public void sendCurrentBeaconList(BeaconReading[] beacons) {
            for (Callback cb : callbacks) {
                cb.getCurrentBeaconList(beacons);
            }
        }

        @Override
        public void discoverLocation(Object payload, String map, float x, float y, double rotation) {
            setLocation(map, x, y);
            // The heading is the negated beacon rotation, so a rotation of 45 gives -45 degrees;
            // it applies to later movement vectors and is added to orientation updates.
            heading = ((float) rotation) * -1;
            headingRotation.setRotate(heading);

            for (Callback cb : callbacks) {
                // currentX and currentY are now the beacon's registered coordinates, set by
                // setLocation just above.
                cb.updateCurrLocation(currentArea, currentX, currentY, true);
            }
        }
    };

    public interface Callback {
        void updateCurrLocation(String currMap, float x, float y, boolean assumeCorrect);
        void compassNeedCalibration();
        void compassCalibrationDone();
        void updateOrientation(float yaw);
        void triggerNearbyEvent(String beacon, boolean nearby);
        void triggerPOI(double distance, Object payload);
        void triggerNoKnownBeaconFound();
        void getCurrentBeaconList(BeaconReading[] beacons);
    }

    public void setStepHeading(float step) {
        ((OrientationMovementSensor)movementSensor).updateStepLength(step);
    }
}
