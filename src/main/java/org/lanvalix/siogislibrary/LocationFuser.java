/*
 * Merges two Android Location fixes into one, weighting each by how accurate and how recent it is.
 * Each weight is the product of two exponential decays. The two weights are normalised to shares
 * that sum to 1 and applied to latitude, longitude, accuracy and, where present, altitude, speed
 * and bearing. Longitude and bearing are averaged with wrap-around, so values on either side of
 * the seam meet correctly.
 */
package org.lanvalix.siogislibrary;

import android.location.Location;

class LocationFuser {
  public static Location fuse(Location ownLocation, Location location) {
    Location fused = new Location("Fused");
    // Example: own accuracy 10 m at age 0 gives 0.707, and provided accuracy 30 m at age 60 s
    // gives 0.354 × 0.5 = 0.177, so the shares become about 0.8 and 0.2.
    double providedInfluence = accuracyWeight(location) * timeWeight(location);
    double ownInfluence = accuracyWeight(ownLocation) * timeWeight(ownLocation);
    double totalInfluence = ownInfluence + providedInfluence;
    double provided = providedInfluence / totalInfluence;
    double own = ownInfluence / totalInfluence;

    fused.setLatitude(weightedSum(ownLocation.getLatitude(), own, location.getLatitude(), provided));
    fused.setLongitude(wrappedAverage(ownLocation.getLongitude(), own, location.getLongitude(), provided, -180, 180));
    fused.setAccuracy((float) weightedSum(ownLocation.getAccuracy(), own, location.getAccuracy(), provided));
    // The timestamp is the current time, not the time of either input.
    fused.setTime(System.currentTimeMillis());

    // A value present in only one input is copied only if that input holds more than half the
    // weight. Otherwise the field stays unset on the result.
    if (ownLocation.hasAltitude() && !location.hasAltitude() && own > 0.5) {
      fused.setAltitude(ownLocation.getAltitude());
    } else if (!ownLocation.hasAltitude() && location.hasAltitude() && provided > 0.5) {
      fused.setAltitude(location.getAltitude());
    } else if (ownLocation.hasAltitude() && location.hasAltitude()) {
      fused.setAltitude(weightedSum(ownLocation.getAltitude(), own, location.getAltitude(), provided));
    }

    if (ownLocation.hasSpeed() && !location.hasSpeed() && own > 0.5) {
      fused.setSpeed(ownLocation.getSpeed());
    } else if (!ownLocation.hasSpeed() && location.hasSpeed() && provided > 0.5) {
      fused.setSpeed(location.getSpeed());
    } else if (ownLocation.hasSpeed() && location.hasSpeed()) {
      fused.setSpeed((float) weightedSum(ownLocation.getSpeed(), own, location.getSpeed(), provided));
    }

    if (ownLocation.hasBearing() && !location.hasBearing() && own > 0.5) {
      fused.setBearing(ownLocation.getBearing());
    } else if (!ownLocation.hasBearing() && location.hasBearing() && provided > 0.5) {
      fused.setBearing(location.getBearing());
    } else if (ownLocation.hasBearing() && location.hasBearing()) {
      fused.setBearing((float) wrappedAverage(ownLocation.getBearing(), own, location.getBearing(), provided, 0, 360));
    }

    return fused;
  }

  /**
   * The weight halves for every 20 units of reported accuracy (metres in Location), so a 40 m fix
   * weighs 0.25.
   */
  private static final double ACCURACY_DECAY = Math.log(2) / 20;
  private static double accuracyWeight(Location location) {
    double accuracy = location.getAccuracy();
    return Math.exp(-accuracy * ACCURACY_DECAY);
  }

  /**
   * The weight halves for every 60 seconds of age.
   */
  private static final double TIME_DECAY = Math.log(2) / 60;
  private static double timeWeight(Location location) {
    // Integer division truncates the age to whole seconds, and timestamps in the future count as
    // age 0.
    long ageSeconds = (System.currentTimeMillis() - location.getTime()) / 1000;
    if (ageSeconds < 0) {
      ageSeconds = 0;
    }
    return Math.exp(-ageSeconds * TIME_DECAY);
  }

  private static double wrappedAverage(double a, double aWeight, double b, double bWeight, double min, double max) {
    double wrapAround = max - min;
    // One value is shifted up by a full turn when the two lie more than half a turn apart. For
    // example, longitudes -179 (weight 0.8) and 179 become 181 and 179; they average to 180.6,
    // which is brought back to -179.4.
    if (a - b > wrapAround / 2) {
      b += wrapAround;
    } else if (b - a > wrapAround / 2) {
      a += wrapAround;
    }
    double avg = weightedSum(a, aWeight, b, bWeight);
    // Only the upper bound needs correcting, since the shift above is always upward.
    if (avg > max) {
      avg -= wrapAround;
    }
    return avg;
  }

  private static double weightedSum(double a, double aWeight, double b, double bWeight) {
    return a * aWeight + b * bWeight;
  }
}
