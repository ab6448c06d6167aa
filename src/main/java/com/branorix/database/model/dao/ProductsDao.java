package com.branorix.database.model.dao;

import com.branorix.database.DatabaseHelper;
import com.branorix.database.model.Product;
import com.j256.ormlite.dao.Dao;

public class ProductsDao extends GenericDao<Product> {

    public ProductsDao(Dao<Product, Integer> dao, DatabaseHelper databaseHelper) {
        super(dao, databaseHelper);
    }
}
