// STAND-IN: part of the stand-in for the trainer's server (see StandInServer). Accounts: log in
// (password, Facebook or Google token), log out, register, reset password, redeem a code.
package com.branorix.stubs.server;

import com.branorix.stubs.server.ServerState.Account;
import com.branorix.stubs.server.StandInServer.Call;
import com.branorix.stubs.server.StandInServer.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

final class AccountEndpoints implements StandInServer.Endpoints {

    private static final String CODE_SUCCESS = "Code product imported successfully";
    private static final String CODE_ALREADY_USED = "You have already imported this product";
    private static final String CODE_WRONG = "There is no product with such code";

    @Override
    public void register(StandInServer server) {
        ServerState state = server.state;
        server.on("POST", "auth", call -> {
            Account account = authenticate(state, call);
            return account == null ? Reply.error(422, "invalid login or password")
                    : new Reply(200, authAnswer(account, state.issueToken(account)));
        });
        // Legacy login (LoginHelper): the same check, a flat answer with the token.
        server.on("POST", "auth.json", call -> {
            Account account = authenticate(state, call);
            if (account == null) {
                return Reply.error(422, "invalid login or password");
            }
            JsonObject answer = user(account);
            answer.addProperty("token", state.issueToken(account));
            return new Reply(200, answer);
        });
        server.on("DELETE", "auth", call ->
                state.tokens.remove(call.text("token")) == null
                        ? Reply.error(404, "no such token") : Reply.empty(204));
        server.on("POST", "users", call -> register(state, call));
        server.on("POST", "password/reset", call -> {
            String email = call.text("email");
            if (email.isEmpty()) {
                return Reply.error(422, "email missing");
            }
            return state.accountWhere(a -> a.email.equalsIgnoreCase(email)) == null
                    ? Reply.error(404, "no such user") : Reply.empty(204);
        });
        server.on("POST", "code_products", StandInServer.signedIn((call, account) -> {
            String productId = state.codes.get(call.query.getOrDefault("redemption_code", ""));
            String message = productId == null ? CODE_WRONG
                    : account.owned.add(productId) ? CODE_SUCCESS : CODE_ALREADY_USED;
            JsonObject answer = new JsonObject();
            answer.addProperty("message", message);
            return new Reply(200, answer);
        }));
    }

    /** The account that a password, facebook_token or google_token in the body names, or null. */
    private static Account authenticate(ServerState state, Call call) {
        String facebook = call.text("facebook_token");
        String google = call.text("google_token");
        if (!facebook.isEmpty()) {
            return state.accountWhere(a -> facebook.equals(a.facebookToken));
        }
        if (!google.isEmpty()) {
            return state.accountWhere(a -> google.equals(a.googleToken));
        }
        Account account = state.accounts.get(call.text("login"));
        return account != null && account.password.equals(call.text("password")) ? account : null;
    }

    private static JsonObject authAnswer(Account account, String token) {
        JsonObject tokenJson = new JsonObject();
        tokenJson.addProperty("token", token);
        tokenJson.addProperty("valid_to", Instant.now().plus(30, ChronoUnit.DAYS).toString());
        JsonObject answer = new JsonObject();
        answer.add("token", tokenJson);
        answer.add("user", user(account));
        return answer;
    }

    private static JsonObject user(Account account) {
        JsonObject user = new JsonObject();
        user.addProperty("id", account.id);
        user.addProperty("login", account.login);
        user.addProperty("email", account.email);
        user.addProperty("locale", account.locale);
        user.addProperty("first_name", account.firstName);
        user.addProperty("last_name", account.lastName);
        user.addProperty("facebook_token", account.facebookToken);
        user.addProperty("google_token", account.googleToken);
        user.addProperty("gender", "0");
        return user;
    }

    /** 422 with lists of messages under "login", "email", "password"; 201 when created. */
    private static Reply register(ServerState state, Call call) {
        String login = call.text("user", "login");
        String email = call.text("user", "email");
        String password = call.text("user", "password");
        JsonObject errors = new JsonObject();
        if (login.isEmpty()) {
            addError(errors, "login", "can't be blank");
        } else if (state.accounts.containsKey(login)) {
            addError(errors, "login", "has already been taken");
        }
        if (!email.contains("@")) {
            addError(errors, "email", "is invalid");
        } else if (state.accountWhere(a -> a.email.equalsIgnoreCase(email)) != null) {
            addError(errors, "email", "has already been taken");
        }
        if (password.length() < 6) {
            addError(errors, "password", "is too short (minimum is 6 characters)");
        } else if (!password.equals(call.text("user", "password_confirmation"))) {
            addError(errors, "password", "doesn't match confirmation");
        }
        if (errors.size() > 0) {
            return new Reply(422, errors);
        }
        Account account = state.addAccount(login, password, email);
        account.firstName = call.text("user", "first_name");
        account.lastName = call.text("user", "last_name");
        return new Reply(201, new JsonObject());
    }

    private static void addError(JsonObject errors, String field, String message) {
        JsonArray messages = new JsonArray();
        messages.add(message);
        errors.add(field, messages);
    }
}
