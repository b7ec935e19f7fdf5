// Stand-in for the app's backend, which cannot be had here: one stop (pickup or receiver) of a mission.
package backend;

/**
 * A pickup or receiver address of a mission. The public fields carry the names of the app's
 * MissionSenderInfo and ReceiveAddressDescribe, so the server serialises a stop as it is.
 */
public class Stop {
    /** Id of a pickup address; null on receivers. */
    public Long addressId;
    /** Id of a receiver (sub-task); null on the pickup. */
    public Long subTaskId;
    /** Position of a receiver in the route, from 1; null on the pickup. */
    public Long serialNumber;
    public String province = "广东省";
    public String city = "深圳市";
    public String area = "南山区";
    public String addressName;
    public String addressDetail;
    public String userName;
    public String phone;
    public double latitude;
    public double longitude;
    public boolean hasArrived;
    public boolean hasLeft;
    public Long arriveTime;
    public Long leaveTime;
    public Long drivingTime;
    public Long deliveryBeginTime;
    public Long deliveryEndTime;

    /** Makes a stop with its place, contact and position. */
    public Stop(String addressName, String addressDetail, String userName, String phone,
            double latitude, double longitude) {
        this.addressName = addressName;
        this.addressDetail = addressDetail;
        this.userName = userName;
        this.phone = phone;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** Sets the promised delivery window (ms since the epoch) and returns this stop. */
    public Stop window(long begin, long end) {
        this.deliveryBeginTime = begin;
        this.deliveryEndTime = end;
        return this;
    }

    /** Copies this stop, so that the server never shares a test's object. */
    Stop copy() {
        return Backend.GSON.fromJson(Backend.GSON.toJson(this), Stop.class);
    }

    /** The address line shown in lists: province, city, area and detail. */
    String fullAddress() {
        return nz(province) + nz(city) + nz(area) + nz(addressDetail);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
