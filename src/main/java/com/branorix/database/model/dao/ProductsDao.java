/*
 * Answers whether a product id already has a verified purchase result stored.
 */
package com.branorix.database.model.dao;

import com.branorix.database.DatabaseHelper;
import com.branorix.database.model.Product;
import com.branorix.premiumcontent.model.ProductModel;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;

public class ProductsDao extends GenericDao<Product> {

    public ProductsDao(Dao<Product, Integer> dao, DatabaseHelper databaseHelper) {
        super(dao, databaseHelper);
    }

    /**
     * True when a stored verification result for the product's id counts as verified.
     */
    public boolean isAlreadyVerified(ProductModel product) {
        try {
            // SelectArg binds the product id as a parameter instead of placing it in the SQL text,
            // and several rows for one id count as soon as any of them is verified.
            return dao().queryBuilder().where()
                    .eq("productId", new SelectArg(product.getProductId())).and().eq("verified", true)
                    .countOf() > 0;
        } catch (SQLException exception) {
            logError(exception, "Can't read products");
            // A read error is reported as not verified.
            return false;
        }
    }
}
