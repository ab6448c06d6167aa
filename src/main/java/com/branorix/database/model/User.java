/*
 * Maps a locally stored account and reads per-user settings from SharedPreferences. An account is
 * built from either an auth result or a login response, which copy the same four fields. The
 * automatic-synchronization key has the login appended, so each login has its own switch, while
 * the last logged login sits under one key shared by every user. printDeletedOrDirtyEntities runs
 * one raw query per entity table through the helper's DAOs and writes the matching rows to the
 * debug log.
 */
package com.branorix.database.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.branorix.Logger;
import com.branorix.api.models.AuthResult;
import com.branorix.database.DatabaseHelper;
import com.branorix.login.LoginResponse;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Arrays;
import java.util.Date;

/**
 * A trainer account stored locally. Row 1 is the demo user that DatabaseHelper creates.
 * Settings that outlive a cleared database (last logged login, automatic synchronization) are
 * kept in the SharedPreferences file "preferences".
 */
@DatabaseTable(tableName = "users")
public class User {

    public static final int DEMO_USER_ID = 1;
    private static final String TAG = "User";
    private static final String PREFERENCES = "preferences";
    private static final String LAST_LOGGED_USER_LOGIN = "last_logged_user_login";
    /**
     * This is a prefix with the login appended, e.g. login "user1" reads the key
     * automatic_synchronization_user1.
     */
    private static final String AUTOMATIC_SYNCHRONIZATION = "automatic_synchronization_";

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = "login")
    private String login;
    @DatabaseField
    private String email;
    @DatabaseField
    private String firstName;
    @DatabaseField
    private String lastName;
    @DatabaseField
    private Date lastSyncDate;

    public User() {
    }

    public User(AuthResult authResult) {
        login = authResult.getLogin();
        email = authResult.getEmail();
        firstName = authResult.getFirstName();
        lastName = authResult.getLastName();
    }

    public User(LoginResponse loginResponse) {
        login = loginResponse.getLogin();
        email = loginResponse.getEmail();
        firstName = loginResponse.getFirstName();
        lastName = loginResponse.getLastName();
    }

    public String getLogin() {
        return login;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public Date getLastSyncDate() {
        return lastSyncDate;
    }

    public void setLastSyncDate(Date lastSyncDate) {
        this.lastSyncDate = lastSyncDate;
    }

    public boolean isDemoUser() {
        return id == DEMO_USER_ID;
    }

    /**
     * On unless this user switched it off.
     */
    public boolean automaticSynchronizationEnabled(Context context) {
        // The default true applies while nothing is stored for this login; with a null login the
        // key ends in "null".
        return preferences(context).getBoolean(AUTOMATIC_SYNCHRONIZATION + login, true);
    }

    public void setAutomaticSynchronizationEnabled(Context context, boolean enabled) {
        // apply() writes to disk asynchronously, but the in-memory preferences show the new value
        // at once.
        preferences(context).edit().putBoolean(AUTOMATIC_SYNCHRONIZATION + login, enabled).apply();
    }

    /**
     * Null until a login was saved.
     */
    public String getLastLoggedUserLogin(Context context) {
        return preferences(context).getString(LAST_LOGGED_USER_LOGIN, null);
    }

    public void setLastLoggedUserLogin(Context context, String login) {
        // The stored value is the login argument, not this user's field, under a key shared by all
        // users.
        preferences(context).edit().putString(LAST_LOGGED_USER_LOGIN, login).apply();
    }

    /**
     * Logs id, uuid and flags of every lesson, word pair and usage example that is dirty or
     * deleted, i.e. that the next synchronization has to send.
     */
    public void printDeletedOrDirtyEntities(DatabaseHelper helper) {
        print(helper, Lesson.class);
        print(helper, WordPair.class);
        print(helper, UsageExample.class);
    }

    /**
     * Selects id, uuid, dirty and deleted as strings for rows where dirty or deleted is true, so a
     * row with both set appears once.
     */
    private static <T> void print(DatabaseHelper helper, Class<T> type) {
        try {
            // getDao can throw SQLException, and the catch below covers that together with query
            // errors.
            Dao<T, Integer> dao = helper.getDao(type);
            GenericRawResults<String[]> rows = dao.queryBuilder()
                    .selectColumns("id", "uuid", "dirty", "deleted")
                    .where().eq("dirty", true).or().eq("deleted", true)
                    .queryRaw();
            for (String[] row : rows) {
                Logger.d(TAG, type.getSimpleName() + " " + Arrays.toString(row));
            }
            // Releases the underlying cursor once every row has been logged.
            rows.close();
        } catch (Exception exception) {
            // A failure is only logged, so an error in one table does not stop the other two from
            // printing.
            Logger.e(TAG, "Can't read " + type.getSimpleName(), exception);
        }
    }

    private static SharedPreferences preferences(Context context) {
        // Every user reads and writes this single private file.
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
