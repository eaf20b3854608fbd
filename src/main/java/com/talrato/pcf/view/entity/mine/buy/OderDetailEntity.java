/*
 * Wraps an order's full detail: a countdown split into minutes and seconds, and an OrderBean.
 * OrderBean extends the list entity with price strings, time labels and a shipping address. The
 * wrapper implements Serializable and OrderBean inherits it from OrderListEntity, so the whole
 * tree can be written with Java serialization; each nested type here also implements Serializable
 * to keep that working.
 */
package com.talrato.pcf.view.entity.mine.buy;

import java.io.Serializable;

/** Order detail (App/ShopOrder/order_detail, data). */
public class OderDetailEntity implements Serializable {

    /** Minutes left before an unpaid order closes. */
    private int redundancy_minutes;
    /** Seconds part of that time. */
    private int redundancy_second;
    /**
     * Null when the key is missing, and every detail read goes through it, so check it first.
     */
    private OrderBean order;

    /**
     * The countdown as one number needs both fields. For example, 14 minutes and 30 seconds gives
     * 14 * 60 + 30 = 870 seconds. Both fields are 0 when absent.
     */
    public int getRedundancy_minutes() {
        return redundancy_minutes;
    }

    public void setRedundancy_minutes(int redundancy_minutes) {
        this.redundancy_minutes = redundancy_minutes;
    }

    public int getRedundancy_second() {
        return redundancy_second;
    }

    public void setRedundancy_second(int redundancy_second) {
        this.redundancy_second = redundancy_second;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    /** The order itself: the list's fields, plus prices, times and the address. */
    public static class OrderBean extends OrderListEntity {

        /**
         * Fields such as order_status, pay_status and pay_price are inherited from
         * OrderListEntity, so the detail reuses the list's status codes; only the extra values
         * live in this class.
         */
        private String order_price;
        /**
         * Both prices are strings, so combining them needs an explicit parse.
         */
        private String express_price;
        /**
         * The four time labels are plain strings, and none of them is parsed here.
         */
        private String create_time_txt;
        private String pay_time_txt;
        private String delivery_time_txt;
        private String receipt_time_txt;
        /**
         * This type must stay Serializable together with its AreaBean children. A non-Serializable
         * field type anywhere in the tree makes writing the order throw NotSerializableException.
         */
        private OrderAddressBean order_address;

        public String getOrder_price() {
            return order_price;
        }

        public void setOrder_price(String order_price) {
            this.order_price = order_price;
        }

        public String getExpress_price() {
            return express_price;
        }

        public void setExpress_price(String express_price) {
            this.express_price = express_price;
        }

        public String getCreate_time_txt() {
            return create_time_txt;
        }

        public void setCreate_time_txt(String create_time_txt) {
            this.create_time_txt = create_time_txt;
        }

        public String getPay_time_txt() {
            return pay_time_txt;
        }

        public void setPay_time_txt(String pay_time_txt) {
            this.pay_time_txt = pay_time_txt;
        }

        public String getDelivery_time_txt() {
            return delivery_time_txt;
        }

        public void setDelivery_time_txt(String delivery_time_txt) {
            this.delivery_time_txt = delivery_time_txt;
        }

        public String getReceipt_time_txt() {
            return receipt_time_txt;
        }

        public void setReceipt_time_txt(String receipt_time_txt) {
            this.receipt_time_txt = receipt_time_txt;
        }

        public OrderAddressBean getOrder_address() {
            return order_address;
        }

        public void setOrder_address(OrderAddressBean order_address) {
            this.order_address = order_address;
        }

        /** The shipping address of the order. */
        public static class OrderAddressBean implements Serializable {

            private String name;
            private String detail;
            /**
             * Province, city and region share one AreaBean type that holds only a name. Any of
             * them can be null, so joining them into one address line needs null checks.
             */
            private AreaBean province;
            private AreaBean city;
            private AreaBean region;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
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
            public static class AreaBean implements Serializable {

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
