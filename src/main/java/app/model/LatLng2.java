package app.model;

/** 位置. */
public class LatLng2 {
  /**
   * Mutable public fields. Any double is accepted, with no range check.
   */
  public double latitude;
  public double longitude;

  public LatLng2(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }
}
