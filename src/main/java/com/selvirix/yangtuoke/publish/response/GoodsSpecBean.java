package com.selvirix.yangtuoke.publish.response;

/**
 * 商品规格
 * One spec row of the publish form: spec name, price and stock, as typed.
 */
public class GoodsSpecBean {
    private String spec;
    private String goodsPrice;
    private String inventory;

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }
}
