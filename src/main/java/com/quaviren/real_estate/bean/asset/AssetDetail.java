/*
 * Holds the full record of one asset as flat fields, almost all Strings, and adapts it to
 * IAssetDetail for display. Most adapter methods return a field unchanged. The type, certificate
 * type and state codes are turned into text through the shared InitInformation singleton, so that
 * text depends on what the singleton holds when they are called. getAddress joins the address
 * parts into one comma-separated line. getLocation parses the coordinate strings into a map
 * LatLng, using coord_y as latitude and coord_x as longitude.
 */
package com.quaviren.real_estate.bean.asset;

import com.google.android.gms.maps.model.LatLng;
import com.quaviren.real_estate.activity.client.detail.asset.AssetImageBean;
import com.quaviren.real_estate.bean.init.InitInformation;
import com.quaviren.real_estate.pic.ImageBeanInterface;

import java.util.List;

/**
 * Most IAssetDetail methods go through this class's own getters, but getAssetId, getLocationStr,
 * getLocation and getGradeTitle read fields directly. A subclass that overrides a getter therefore
 * changes some adapted values and not others.
 */
public class AssetDetail implements IAssetDetail {

    private String uid;
    private String cert_id;
    private String member_id;
    private String relative_id;
    private String relative_name;
    private String asset_name;
    private String asset_type;
    private String asset_sn;
    private String asset_cert_type;
    private String valuation;
    /**
     * Has no plain getter or setter; it is read only through getGradeTitle.
     */
    private String grade_title;
    private String valuate_time;
    private String valuate_user_id;
    private String valuate_user_name;
    /**
     * The only int field. getMortState treats 1 as "Yes" and every other value, including the
     * default 0, as "No".
     */
    private int mortgage_state;
    private String mortgage_time;
    private String asset_state;
    private String hold_state;
    private String remark;
    private String create_time;
    private String update_time;
    private String credit;
    private String monthly_rent;
    /**
     * Used as the longitude. getLocation parses it with Double.valueOf, so it must hold decimal
     * text for that call to succeed.
     */
    private String coord_x;
    /**
     * Used as the latitude, and placed before coord_x in both getLocationStr and getLocation.
     */
    private String coord_y;
    private String address_detail;
    private String id1;
    private String id1_text;
    private String id2;
    private String id2_text;
    private String id3;
    private String id3_text;
    private String id4;
    private String id4_text;
    private String address_group;
    private String street;
    private String house_no;
    private String asset_grade_uid;
    private String qr_code;
    /**
     * getImageList returns this list as a List of ImageBeanInterface subtypes. That compiles only
     * because AssetImageBean implements that interface.
     */
    private List<AssetImageBean> image_data;
    /**
     * Read and written only through its own accessors; getAddress builds its text from other
     * fields and never uses this one.
     */
    private String address_full_test;

    public String getAddress_full_test() {
        return address_full_test;
    }

    public void setAddress_full_test(String address_full_test) {
        this.address_full_test = address_full_test;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCert_id() {
        return cert_id;
    }

    public void setCert_id(String cert_id) {
        this.cert_id = cert_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getRelative_id() {
        return relative_id;
    }

    public void setRelative_id(String relative_id) {
        this.relative_id = relative_id;
    }

    public String getRelative_name() {
        return relative_name;
    }

    public void setRelative_name(String relative_name) {
        this.relative_name = relative_name;
    }

    public String getAsset_name() {
        return asset_name;
    }

    public void setAsset_name(String asset_name) {
        this.asset_name = asset_name;
    }

    public String getAsset_type() {
        return asset_type;
    }

    public void setAsset_type(String asset_type) {
        this.asset_type = asset_type;
    }

    public String getAsset_sn() {
        return asset_sn;
    }

    public void setAsset_sn(String asset_sn) {
        this.asset_sn = asset_sn;
    }

    public String getAsset_cert_type() {
        return asset_cert_type;
    }

    public void setAsset_cert_type(String asset_cert_type) {
        this.asset_cert_type = asset_cert_type;
    }

    public String getValuation() {
        return valuation;
    }

    public void setValuation(String valuation) {
        this.valuation = valuation;
    }

    public String getValuate_time() {
        return valuate_time;
    }

    public void setValuate_time(String valuate_time) {
        this.valuate_time = valuate_time;
    }

    public String getValuate_user_id() {
        return valuate_user_id;
    }

    public void setValuate_user_id(String valuate_user_id) {
        this.valuate_user_id = valuate_user_id;
    }

    public String getValuate_user_name() {
        return valuate_user_name;
    }

    public void setValuate_user_name(String valuate_user_name) {
        this.valuate_user_name = valuate_user_name;
    }

    public int getMortgage_state() {
        return mortgage_state;
    }

    public void setMortgage_state(int mortgage_state) {
        this.mortgage_state = mortgage_state;
    }

    public String getMortgage_time() {
        return mortgage_time;
    }

    public void setMortgage_time(String mortgage_time) {
        this.mortgage_time = mortgage_time;
    }

    public String getAsset_state() {
        return asset_state;
    }

    public void setAsset_state(String asset_state) {
        this.asset_state = asset_state;
    }

    public String getHold_state() {
        return hold_state;
    }

    public void setHold_state(String hold_state) {
        this.hold_state = hold_state;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getMonthly_rent() {
        return monthly_rent;
    }

    public void setMonthly_rent(String monthly_rent) {
        this.monthly_rent = monthly_rent;
    }

    public String getCoord_x() {
        return coord_x;
    }

    public void setCoord_x(String coord_x) {
        this.coord_x = coord_x;
    }

    public String getCoord_y() {
        return coord_y;
    }

    public void setCoord_y(String coord_y) {
        this.coord_y = coord_y;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public void setAddress_detail(String address_detail) {
        this.address_detail = address_detail;
    }

    public String getId1() {
        return id1;
    }

    public void setId1(String id1) {
        this.id1 = id1;
    }

    public String getId1_text() {
        return id1_text;
    }

    public void setId1_text(String id1_text) {
        this.id1_text = id1_text;
    }

    public String getId2() {
        return id2;
    }

    public void setId2(String id2) {
        this.id2 = id2;
    }

    public String getId2_text() {
        return id2_text;
    }

    public void setId2_text(String id2_text) {
        this.id2_text = id2_text;
    }

    public String getId3() {
        return id3;
    }

    public void setId3(String id3) {
        this.id3 = id3;
    }

    public String getId3_text() {
        return id3_text;
    }

    public void setId3_text(String id3_text) {
        this.id3_text = id3_text;
    }

    public String getId4() {
        return id4;
    }

    public void setId4(String id4) {
        this.id4 = id4;
    }

    public String getId4_text() {
        return id4_text;
    }

    public void setId4_text(String id4_text) {
        this.id4_text = id4_text;
    }

    public String getAddress_group() {
        return address_group;
    }

    public void setAddress_group(String address_group) {
        this.address_group = address_group;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getHouse_no() {
        return house_no;
    }

    public void setHouse_no(String house_no) {
        this.house_no = house_no;
    }

    public String getAsset_grade_uid() {
        return asset_grade_uid;
    }

    public void setAsset_grade_uid(String asset_grade_uid) {
        this.asset_grade_uid = asset_grade_uid;
    }

    public String getQr_code() {
        return qr_code;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }

    public List<AssetImageBean> getImage_data() {
        return image_data;
    }

    public void setImage_data(List<AssetImageBean> image_data) {
        this.image_data = image_data;
    }

    @Override
    public String getAssetName() {
        return getAsset_name();
    }

    @Override
    public String getAssetType() {
        // The raw type code is passed to the lookup as stored, null included; what comes back for
        // an unknown code is decided by InitInformation.
        return InitInformation.getInstance().getAssetTypeText(getAsset_type());
    }

    @Override
    public String getCertId() {
        return getCert_id();
    }

    @Override
    public String getCertType() {
        // Uses the same lookup pattern as getAssetType, applied to the certificate type code.
        return InitInformation.getInstance().getAssetCertTypeText(getAsset_cert_type());
    }

    @Override
    public String getMortState() {
        // Example: 1 gives "Yes"; 0 or 2 give "No". The result is fixed English text, not a
        // looked-up label.
        return getMortgage_state() == 1 ? "Yes" : "No";
    }

    @Override
    public String getAssetState() {
        return InitInformation.getInstance().getAssetStateText(getAsset_state());
    }

    @Override
    public String getEvaluation() {
        return getValuation();
    }

    @Override
    public String getAddress() {
        // Builds the address from the most specific parts to the broadest. Optional parts come
        // first, then the four region texts.
        StringBuilder sb = new StringBuilder();
        // House number, street and address group are each added, followed by ", ", only when the
        // value is non-null, non-empty and not the literal "N/A".
        if (getHouse_no() != null && !getHouse_no().isEmpty() && !getHouse_no().equals("N/A")) {
            sb.append(getHouse_no());
            sb.append(", ");
        }
        if (getStreet() != null && !getStreet().isEmpty() && !getStreet().equals("N/A")) {
            sb.append(getStreet());
            sb.append(", ");
        }
        if (getAddress_group() != null && !getAddress_group().isEmpty() && !getAddress_group().equals("N/A")) {
            sb.append(getAddress_group());
            sb.append(", ");
        }

        // The four _text parts are always appended without checks, so a null one shows as "null".
        // Example: house_no "12", street "N/A", an empty group and texts A, B, C, D give "12, A,
        // B, C, D".
        sb.append(getId1_text());
        sb.append(", ");
        sb.append(getId2_text());
        sb.append(", ");
        sb.append(getId3_text());
        sb.append(", ");
        sb.append(getId4_text());

        return sb.toString();
    }

    @Override
    public String getLocationStr() {
        // Latitude first, then longitude. Example: coord_y "11.5" and coord_x "104.9" give
        // "11.5,104.9"; a null coordinate prints as "null".
        return coord_y + "," + coord_x;
    }

    @Override
    public LatLng getLocation() {
        // Double.valueOf throws NumberFormatException for non-numeric text and
        // NullPointerException for null. Neither is caught here, so callers need valid coordinates
        // before calling.
        return new LatLng(Double.valueOf(coord_y), Double.valueOf(coord_x));
    }

    @Override
    public List<? extends ImageBeanInterface> getImageList() {
        // Returns the stored list itself, or null if it was never set. Changes made through the
        // returned list also change image_data.
        return getImage_data();
    }

    @Override
    public String getAssetId() {
        // The asset id exposed to callers is uid, not asset_sn or cert_id.
        return uid;
    }


    @Override
    public String getAssetSn() {
        return getAsset_sn();
    }

    @Override
    public String getMemberId() {
        return getMember_id();
    }

    @Override
    public String getGradeTitle() {
        return grade_title;
    }
}
