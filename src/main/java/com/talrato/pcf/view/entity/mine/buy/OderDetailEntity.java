package com.talrato.pcf.view.entity.mine.buy;

import java.io.Serializable;

/** Order detail (App/ShopOrder/order_detail, data). */
public class OderDetailEntity implements Serializable {

    /** Minutes left before an unpaid order closes. */
    private int redundancy_minutes;
    /** Seconds part of that time. */
    private int redundancy_second;
    private OrderBean order;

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

    /** The order itself. */
    public static class OrderBean implements Serializable {

        private int user_id;
        private int shop_supplier_uid;
        private String order_no;
        /** 10 in progress, 20 cancelled, 30 completed. */
        private int order_status;
        private String order_status_txt;
        /** 10 unpaid. */
        private int pay_status;
        /** 10 awaiting pickup, 20 awaiting receipt. */
        private int delivery_status;
        private int is_comment;
        /** 1 when a refund may be requested. */
        private int allow_refund;
        private String pay_price;
        /** Null when no refund was requested. */
        private RefundBean refund;
        private OrderProductBean order_product;
        private String order_price;
        private String express_price;
        private String create_time_txt;
        private String pay_time_txt;
        private String delivery_time_txt;
        private String receipt_time_txt;
        private OrderAddressBean order_address;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getShop_supplier_uid() {
            return shop_supplier_uid;
        }

        public void setShop_supplier_uid(int shop_supplier_uid) {
            this.shop_supplier_uid = shop_supplier_uid;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public String getOrder_status_txt() {
            return order_status_txt;
        }

        public void setOrder_status_txt(String order_status_txt) {
            this.order_status_txt = order_status_txt;
        }

        public int getPay_status() {
            return pay_status;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }

        public int getDelivery_status() {
            return delivery_status;
        }

        public void setDelivery_status(int delivery_status) {
            this.delivery_status = delivery_status;
        }

        public int getIs_comment() {
            return is_comment;
        }

        public void setIs_comment(int is_comment) {
            this.is_comment = is_comment;
        }

        public int getAllow_refund() {
            return allow_refund;
        }

        public void setAllow_refund(int allow_refund) {
            this.allow_refund = allow_refund;
        }

        public String getPay_price() {
            return pay_price;
        }

        public void setPay_price(String pay_price) {
            this.pay_price = pay_price;
        }

        public RefundBean getRefund() {
            return refund;
        }

        public void setRefund(RefundBean refund) {
            this.refund = refund;
        }

        public OrderProductBean getOrder_product() {
            return order_product;
        }

        public void setOrder_product(OrderProductBean order_product) {
            this.order_product = order_product;
        }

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

        /** The refund request of the order; only its presence is read. */
        public static class RefundBean implements Serializable {
        }

        /** The single product line of the order. */
        public static class OrderProductBean implements Serializable {

            private String product_name;
            private int total_num;
            private String full_img;

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public int getTotal_num() {
                return total_num;
            }

            public void setTotal_num(int total_num) {
                this.total_num = total_num;
            }

            public String getFull_img() {
                return full_img;
            }

            public void setFull_img(String full_img) {
                this.full_img = full_img;
            }
        }

        /** The shipping address of the order. */
        public static class OrderAddressBean implements Serializable {

            private String name;
            private String detail;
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
