/*
 * Base for the per-entity DAO classes. A subclass passes in an ORMLite DAO keyed by Integer plus
 * the helper, and it uses dao() for custom queries and logError to report failures under its own
 * class name. The shared create, update, refresh and findById calls catch SQLException, log it and
 * return normally, so callers never see the exception.
 */
package com.branorix.database.model.dao;

import com.branorix.Logger;
import com.branorix.database.DatabaseHelper;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

/**
 * Wraps an ORMLite DAO. Database errors are logged: a failed write changes nothing, a failed read
 * gives null.
 */
public abstract class GenericDao<T> {

    private final Dao<T, Integer> dao;
    protected final DatabaseHelper databaseHelper;

    public GenericDao(Dao<T, Integer> dao, DatabaseHelper databaseHelper) {
        this.dao = dao;
        this.databaseHelper = databaseHelper;
    }

    protected Dao<T, Integer> dao() {
        return dao;
    }

    /**
     * getClass() gives the runtime subclass, so the log tag is e.g. HeadlineDao rather than
     * GenericDao.
     */
    protected void logError(Exception exception, String message) {
        Logger.e(getClass().getSimpleName(), message, exception);
    }

    public void create(T entity) {
        try {
            dao.create(entity);
        } catch (SQLException exception) {
            logError(exception, "Can't create entity");
        }
    }

    public void create(List<T> entities) {
        try {
            dao.create(entities);
        } catch (SQLException exception) {
            logError(exception, "Can't create entities");
        }
    }

    public void update(T entity) {
        try {
            dao.update(entity);
        } catch (SQLException exception) {
            logError(exception, "Can't update entity");
        }
    }

    public void refresh(T entity) {
        try {
            dao.refresh(entity);
        } catch (SQLException exception) {
            logError(exception, "Can't refresh entity");
        }
    }

    /**
     * The result is also null when no row has the id, so a null does not tell a failure from a
     * missing row.
     */
    public T findById(int id) {
        try {
            return dao.queryForId(id);
        } catch (SQLException exception) {
            logError(exception, "Can't find entity");
            return null;
        }
    }
}
