/*
 * Groups the seller's shop counters (sold, listed and fans) with a list of other goods from the
 * same seller. Each of those goods carries an id, a price string and one image bean. The counts
 * default to 0 and the list to null when a value is absent.
 */
package com.talrato.pcf.view.entity.market;

import java.util.List;

/** The seller's shop summary under a goods detail (App/Story/detail, data.relation). */
public class RelationProductEntity {

    private int sold_out_num;
    private int product_num;
    private int fans_num;
    private List<RelationProductListBean> relation_product_list;

    public int getSold_out_num() {
        return sold_out_num;
    }

    public void setSold_out_num(int sold_out_num) {
        this.sold_out_num = sold_out_num;
    }

    public int getProduct_num() {
        return product_num;
    }

    public void setProduct_num(int product_num) {
        this.product_num = product_num;
    }

    public int getFans_num() {
        return fans_num;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public List<RelationProductListBean> getRelation_product_list() {
        return relation_product_list;
    }

    public void setRelation_product_list(List<RelationProductListBean> relation_product_list) {
        this.relation_product_list = relation_product_list;
    }

    /** Another goods item of the same seller. */
    public static class RelationProductListBean {

        private int id;
        /**
         * The price stays a string, so any arithmetic or comparison needs an explicit parse first.
         */
        private String price;
        /**
         * Uses the shared ImgListBean type, so the image has the same shape as the img_last of
         * TopMarketEntity and the img_list entries of PjEntity.
         */
        private ImgListBean img_last;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public ImgListBean getImg_last() {
            return img_last;
        }

        public void setImg_last(ImgListBean img_last) {
            this.img_last = img_last;
        }
    }
}
