/*
 * Wraps the located address in a single info bean with country, province and city as plain
 * strings. info is null until set, so getInfo() needs a null check before its fields are read.
 */
package com.talrato.pcf.view.entity.market;

/** The user's located address (App/Story/area, data.addressInfo). */
public class AddressInfoEntity {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /** Country, province and city names. */
    public static class InfoBean {

        private String country;
        /**
         * The province is held under the short name prov, with getProv and setProv to match.
         */
        private String prov;
        private String city;

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getProv() {
            return prov;
        }

        public void setProv(String prov) {
            this.prov = prov;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}
