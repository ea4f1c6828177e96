/*
 * Matches a beacon identity against optional criteria, where each null field accepts any value.
 */
package org.lanvalix.siogislibrary;

class RecordFilter {
  public String uuid;
  public Integer major;
  public Integer minor;

  public RecordFilter(String uuid, Integer major, Integer minor) {
    this.uuid = uuid;
    this.major = major;
    this.minor = minor;
  }

  public boolean matches(String uuid, int major, int minor) {
    // UUIDs are compared ignoring case, so uppercase and lowercase hex forms match.
    if (this.uuid != null && this.uuid.compareToIgnoreCase(uuid) != 0) {
      return false;
    }
    // The Integer is unboxed here, so values compare numerically, not by reference.
    if (this.major != null && this.major != major) {
      return false;
    }
    if (this.minor != null && this.minor != minor) {
      return false;
    }
    return true;
  }
}
