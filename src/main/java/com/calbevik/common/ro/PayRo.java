/*
 * Order request with a product id and a package name, written only through setters before
 * serialization.
 */
package com.calbevik.common.ro;

/**
 * 说明：下单请求体
 */
public class PayRo {
    private String productId;
    private String packageName;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
