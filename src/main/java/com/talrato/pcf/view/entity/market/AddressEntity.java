/*
 * Holds one shipping address: a contact name and phone, the street detail, and three area levels.
 * Each level is stored twice, once as a numeric id and once as a nested AreaBean carrying only a
 * name. The ids and the AreaBeans have separate setters, so changing province_id leaves province's
 * name as it was, and the same holds for city and region.
 */
package com.talrato.pcf.view.entity.market;

/**
 * A shipping address (App/ShopUser/addressList, data.list; addressDetail, data.address). It is also
 * posted as an EventBus event when an address is picked.
 */
public class AddressEntity {

    private int id;
    private String name;
    private String phone;
    private String detail;
    /**
     * province_id, city_id and region_id read 0 when unset; the AreaBean fields for the same
     * levels read null when unset.
     */
    private int province_id;
    private int city_id;
    private int region_id;
    private AreaBean province;
    private AreaBean city;
    private AreaBean region;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getProvince_id() {
        return province_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public int getRegion_id() {
        return region_id;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    public AreaBean getProvince() {
        return province;
    }

    public void setProvince(AreaBean province) {
        this.province = province;
    }

    public AreaBean getCity() {
        return city;
    }

    public void setCity(AreaBean city) {
        this.city = city;
    }

    public AreaBean getRegion() {
        return region;
    }

    public void setRegion(AreaBean region) {
        this.region = region;
    }

    /** A named area level of the address. */
    public static class AreaBean {

        /**
         * Only the name is kept here, with no id; the matching id is in the outer province_id,
         * city_id or region_id.
         */
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
