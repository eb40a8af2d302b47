/*
 * Stand-in for the zsxf framework's RechageBean (library not served): Gson bean of one product
 * in the product answer.
 */
package com.zsxf.framework.bean;

public class RechageBean {

    private String productId;
    private String name;
    private String price;
    private String salePrice;
    private String singleAmount;
    private int signType;
    private String description;
    private String remark;

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getSingleAmount() {
        return singleAmount;
    }

    public int getSignType() {
        return signType;
    }

    public String getDescription() {
        return description;
    }

    public String getRemark() {
        return remark;
    }
}
