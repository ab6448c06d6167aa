/*
 * Looks up User rows by primary key or by login, logging any database error and returning null in
 * place of a result.
 */
package com.branorix.database.model.dao;

import com.j256.ormlite.dao.Dao;
import com.branorix.database.DatabaseHelper;
import com.branorix.database.model.User;

import java.sql.SQLException;
import java.util.List;

public class UsersDao extends GenericDao<User> {

    public UsersDao(Dao<User, Integer> dao, DatabaseHelper databaseHelper) {
        super(dao, databaseHelper);
    }

    public User findDemo() {
        try {
            // Null when no row has the demo id.
            return dao().queryForId(User.DEMO_USER_ID);
        } catch (SQLException exception) {
            logError(exception, "Can't find demo user");
            return null;
        }
    }

    public User findByLogin(String login) {
        try {
            // Matches the login column exactly; if several rows share a login, only the first one
            // returned is used.
            List<User> users = dao().queryForEq("login", login);
            return users.size() > 0 ? users.get(0) : null;
        } catch (SQLException exception) {
            logError(exception, "Can't find user");
            return null;
        }
    }
}
