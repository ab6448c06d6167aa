package com.branorix.database.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The stored outcome of a purchase verification for a shop product id.
 */
@DatabaseTable(tableName = "products")
public class Product {

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String productId;
    @DatabaseField
    private boolean verified;

    public Product() {
    }

    public Product(String productId, boolean verified) {
        this.productId = productId;
        this.verified = verified;
    }
}
