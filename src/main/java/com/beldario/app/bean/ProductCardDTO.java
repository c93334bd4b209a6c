/*
 * Describes one product card: a driver price, an int product code and a product name. Its field
 * names are camelCase, unlike the snake_case beans beside it. The price is a double, so a value
 * such as 0.1 is held only approximately.
 */
package com.beldario.app.bean;

import java.io.Serializable;

public class ProductCardDTO implements Serializable {
    private double drivePrice; // 司机价格
    private int productCode; // 产品码
    private String productName; // 产品名

    public double getDrivePrice() {
        return drivePrice;
    }

    public int getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setDrivePrice(double drivePrice) {
        this.drivePrice = drivePrice;
    }

    public void setProductCode(int productCode) {
        this.productCode = productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
