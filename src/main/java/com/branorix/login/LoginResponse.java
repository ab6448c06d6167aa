package com.branorix.login;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the legacy log-in request ("auth.json"): the user and the session token, as flat
 * JSON. The id is kept as text (it is stored as a string preference).
 */
public class LoginResponse {

    @SerializedName("id")
    private String id;

    @SerializedName("login")
    private String login;

    @SerializedName("email")
    private String email;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("token")
    private String token;

    public String getId() {
        return id;
    }

    public String getLogin() {
        return login;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getToken() {
        return token;
    }
}
