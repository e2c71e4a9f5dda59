// Stand-in for GalleryFinal's WatermarkBean (cn.finalteam.galleryfinal.bean.WatermarkBean): text stamped on a taken photo.
package cn.finalteam.galleryfinal.bean;

import java.io.Serializable;

public class WatermarkBean implements Serializable {
    private boolean add;
    private String userName;
    private double latitude;
    private double longitude;
    private String address;

    public boolean isAdd() { return add; }

    public void setAdd(boolean add) { this.add = add; }

    public String getUserName() { return userName; }

    public void setUserName(String userName) { this.userName = userName; }

    public double getLatitude() { return latitude; }

    public void setLatitude(double latitude) { this.latitude = latitude; }

    public double getLongitude() { return longitude; }

    public void setLongitude(double longitude) { this.longitude = longitude; }

    public String getAddress() { return address; }

    public void setAddress(String address) { this.address = address; }
}
