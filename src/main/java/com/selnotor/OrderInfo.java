/*
 * Holds one order's sender and receiver contacts, addresses and coordinates, its distances, fees,
 * expected finish time and shopUrls. It is filled through setters on one side and rebuilt from a
 * Parcel by CREATOR on the other. The parcel carries values without names, so writeToParcel and
 * the Parcel constructor must walk the fields in exactly the same order. LongLinkCallBack uses
 * CREATOR both for a single order and for typed lists.
 */
package com.selnotor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * An order offered to the rider over the long link; crosses from the long-link service to the
 * app, so it is Parcelable. Money is yuan and distances km, as text.
 */
public class OrderInfo implements Parcelable {

    /** Where an order shown on the map stands. */
    public enum OrderStatus {
        PICKING,
        DELIVERING
    }

    /**
     * Any text field may be null; writeString and readString carry null through unchanged.
     */
    private String taskNo;
    private String senderName;
    private String senderAvatarUrl;
    private String senderPhone;
    private String senderAddressDistrict;
    private String senderAddressStreet;
    private String senderAddressDetail;
    /**
     * Coordinates are doubles and stay 0.0 when never set, and a 0.0 pair is sent like any other
     * value.
     */
    private double senderLatitude;
    private double senderLongitude;
    private String receiverName;
    private String receiverPhone;
    private String receiverAddressDistrict;
    private String receiverAddressStreet;
    private String receiverAddressDetail;
    private double receiverLatitude;
    private double receiverLongitude;
    private String deliveryDistance;
    private String pickupDistance;
    private String deliveryFee;
    private String tipFee;
    private String payAmount;
    private String expectFinishTime;
    /**
     * May be null or an array. writeStringArray and createStringArray carry both, and the
     * receiving side gets a new array.
     */
    private String[] shopUrls;
    private String peekOverFee;
    private String weatherOverFee;

    /**
     * Leaves every field at its default so an order can be built up with setters.
     */
    public OrderInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added in one place and
     * not the other shifts every later read.
     */
    protected OrderInfo(Parcel in) {
        taskNo = in.readString();
        senderName = in.readString();
        senderAvatarUrl = in.readString();
        senderPhone = in.readString();
        senderAddressDistrict = in.readString();
        senderAddressStreet = in.readString();
        senderAddressDetail = in.readString();
        // The doubles sit between strings, so their position matters as much as the strings' do.
        senderLatitude = in.readDouble();
        senderLongitude = in.readDouble();
        receiverName = in.readString();
        receiverPhone = in.readString();
        receiverAddressDistrict = in.readString();
        receiverAddressStreet = in.readString();
        receiverAddressDetail = in.readString();
        receiverLatitude = in.readDouble();
        receiverLongitude = in.readDouble();
        deliveryDistance = in.readString();
        pickupDistance = in.readString();
        deliveryFee = in.readString();
        tipFee = in.readString();
        payAmount = in.readString();
        expectFinishTime = in.readString();
        // Reads the length first, and a length written for null gives back null.
        shopUrls = in.createStringArray();
        peekOverFee = in.readString();
        weatherOverFee = in.readString();
    }

    /**
     * Setters assign without checks, so null or empty text is stored and parceled exactly as
     * given.
     */
    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSenderAvatarUrl(String senderAvatarUrl) {
        this.senderAvatarUrl = senderAvatarUrl;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    public void setSenderAddressDistrict(String senderAddressDistrict) {
        this.senderAddressDistrict = senderAddressDistrict;
    }

    public void setSenderAddressStreet(String senderAddressStreet) {
        this.senderAddressStreet = senderAddressStreet;
    }

    public void setSenderAddressDetail(String senderAddressDetail) {
        this.senderAddressDetail = senderAddressDetail;
    }

    public void setSenderLatitude(double senderLatitude) {
        this.senderLatitude = senderLatitude;
    }

    public void setSenderLongitude(double senderLongitude) {
        this.senderLongitude = senderLongitude;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public void setReceiverAddressDistrict(String receiverAddressDistrict) {
        this.receiverAddressDistrict = receiverAddressDistrict;
    }

    public void setReceiverAddressStreet(String receiverAddressStreet) {
        this.receiverAddressStreet = receiverAddressStreet;
    }

    public void setReceiverAddressDetail(String receiverAddressDetail) {
        this.receiverAddressDetail = receiverAddressDetail;
    }

    public void setReceiverLatitude(double receiverLatitude) {
        this.receiverLatitude = receiverLatitude;
    }

    public void setReceiverLongitude(double receiverLongitude) {
        this.receiverLongitude = receiverLongitude;
    }

    public void setDeliveryDistance(String deliveryDistance) {
        this.deliveryDistance = deliveryDistance;
    }

    public void setPickupDistance(String pickupDistance) {
        this.pickupDistance = pickupDistance;
    }

    public void setDeliveryFee(String deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public void setTipFee(String tipFee) {
        this.tipFee = tipFee;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setExpectFinishTime(String expectFinishTime) {
        this.expectFinishTime = expectFinishTime;
    }

    /**
     * Stores the caller's array itself, not a copy, so later changes to that array show up here
     * until the order is parceled.
     */
    public void setShopUrls(String[] shopUrls) {
        this.shopUrls = shopUrls;
    }

    public void setPeekOverFee(String peekOverFee) {
        this.peekOverFee = peekOverFee;
    }

    public void setWeatherOverFee(String weatherOverFee) {
        this.weatherOverFee = weatherOverFee;
    }

    /**
     * Returns 0 because an order holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract for the Parcel constructor and for any process that reads
        // this order.
        dest.writeString(taskNo);
        dest.writeString(senderName);
        dest.writeString(senderAvatarUrl);
        dest.writeString(senderPhone);
        dest.writeString(senderAddressDistrict);
        dest.writeString(senderAddressStreet);
        dest.writeString(senderAddressDetail);
        dest.writeDouble(senderLatitude);
        dest.writeDouble(senderLongitude);
        dest.writeString(receiverName);
        dest.writeString(receiverPhone);
        dest.writeString(receiverAddressDistrict);
        dest.writeString(receiverAddressStreet);
        dest.writeString(receiverAddressDetail);
        dest.writeDouble(receiverLatitude);
        dest.writeDouble(receiverLongitude);
        dest.writeString(deliveryDistance);
        dest.writeString(pickupDistance);
        dest.writeString(deliveryFee);
        dest.writeString(tipFee);
        dest.writeString(payAmount);
        dest.writeString(expectFinishTime);
        dest.writeStringArray(shopUrls);
        dest.writeString(peekOverFee);
        dest.writeString(weatherOverFee);
    }

    /**
     * The name is required by Parcelable. CallBackStub passes it to createTypedArrayList and calls
     * it directly for single orders.
     */
    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel in) {
            return new OrderInfo(in);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            // Used when an array of orders is rebuilt; its entries start as null.
            return new OrderInfo[size];
        }
    };

    @Override
    public String toString() {
        // Prints every field, contact fields included. Arrays.toString shows shopUrls' elements,
        // or "null" when there is no array.
        return "OrderInfo{"
                + "taskNo=" + taskNo
                + ", senderName=" + senderName
                + ", senderAvatarUrl=" + senderAvatarUrl
                + ", senderPhone=" + senderPhone
                + ", senderAddressDistrict=" + senderAddressDistrict
                + ", senderAddressStreet=" + senderAddressStreet
                + ", senderAddressDetail=" + senderAddressDetail
                + ", senderLatitude=" + senderLatitude
                + ", senderLongitude=" + senderLongitude
                + ", receiverName=" + receiverName
                + ", receiverPhone=" + receiverPhone
                + ", receiverAddressDistrict=" + receiverAddressDistrict
                + ", receiverAddressStreet=" + receiverAddressStreet
                + ", receiverAddressDetail=" + receiverAddressDetail
                + ", receiverLatitude=" + receiverLatitude
                + ", receiverLongitude=" + receiverLongitude
                + ", deliveryDistance=" + deliveryDistance
                + ", pickupDistance=" + pickupDistance
                + ", deliveryFee=" + deliveryFee
                + ", tipFee=" + tipFee
                + ", payAmount=" + payAmount
                + ", expectFinishTime=" + expectFinishTime
                + ", shopUrls=" + Arrays.toString(shopUrls)
                + ", peekOverFee=" + peekOverFee
                + ", weatherOverFee=" + weatherOverFee
                + '}';
    }
}
