/*
 * Logs a user in by posting a JSON body to auth.json and, on HTTP 200, storing the returned
 * profile locally. sendRequest maps the HTTP outcome to a result string. On success, createSession
 * updates or creates the User row, writes login, token and id to the private preferences file, and
 * puts the user and token into SessionData with demo mode switched off.
 */
package com.branorix.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.branorix.database.model.User;
import com.branorix.database.model.dao.UsersDao;
import com.branorix.http.PONSRequest;
import com.branorix.session.SessionData;
import com.branorix.utils.HttpHelper;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;

public class LoginHelper extends AbstractLoginHelper {

    /**
     * params[0] must hold the JSON request body. Returns an empty string on 200, "NotValid" on
     * 422, and null for any other status or when the request or session setup throws an
     * IOException.
     */
    public static String sendRequest(Context context, UsersDao usersDao, String... params) {

        String jsonRequestParams = params[0];
        String resultString = null;
        try {
            HttpResponse response = PONSRequest.post("auth.json", jsonRequestParams);
            int httpStatusCode = response.getStatusLine().getStatusCode();
            switch (httpStatusCode) {
                case HttpStatus.SC_OK:
                    String responseString = HttpHelper.convertHttpResponseToString(response);
                    createSession(responseString, context, usersDao);
                    resultString = "";
                    break;
                case HttpStatus.SC_UNPROCESSABLE_ENTITY:
                    resultString = "NotValid";
                    break;
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resultString;
    }

    /**
     * Looks up the local user by login: an existing row keeps its other fields and only gets its
     * email and names refreshed, while a missing row is built from the whole response. The
     * preferences keys written here are the ones AbstractMainViewActivity reads back as user_login
     * and user_token.
     */
    private static String createSession(String jsonResponse, Context context, UsersDao usersDao) throws IOException {
        LoginResponse loginResponse = new Gson().fromJson(jsonResponse, LoginResponse.class);
        User user = usersDao.findByLogin(loginResponse.getLogin());
        if (user != null) {
            user.setEmail(loginResponse.getEmail());
            user.setFirstName(loginResponse.getFirstName());
            user.setLastName(loginResponse.getLastName());
            usersDao.update(user);
        } else {
            user = new User(loginResponse);
            usersDao.create(user);
        }
        SharedPreferences preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        preferences.edit().putString("user_login", loginResponse.getLogin()).putString("user_token",
                loginResponse.getToken()).putString("user_id", loginResponse.getId()).apply();

        SessionData sd = SessionData.instance();
        sd.setUser(user);
        sd.setToken(loginResponse.getToken());
        sd.setDemoMode(false);

        return "Successful";
    }
}
