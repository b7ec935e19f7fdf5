/*
 * Holds a latitude and a longitude as doubles, taken from the constructor's two arguments in that
 * order.
 */
package app.model;

/** 位置. */
public class GeoPosition {
  /**
   * Mutable public fields. Any double is accepted, with no range check.
   */
  public double latitude;
  public double longitude;

  public GeoPosition(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }
}
