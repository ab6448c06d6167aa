// STAND-IN: part of the stand-in for the trainer's server (see StandInServer). The lesson shop:
// products per language pair, free unlock, store-purchase verification and lesson download.
package com.branorix.stubs.server;

import static com.branorix.stubs.server.StandInServer.signedIn;

import com.branorix.stubs.server.ServerState.Product;
import com.branorix.stubs.server.StandInServer.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class ShopEndpoints implements StandInServer.Endpoints {

    @Override
    public void register(StandInServer server) {
        ServerState state = server.state;
        server.on("GET", "paid_products.json", signedIn((call, account) -> {
            JsonArray products = new JsonArray();
            for (Product product : state.products.values()) {
                if (product.dictionary.equals(call.query.get("dictionary"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("product_id", product.id);
                    item.addProperty("owned", account.owned.contains(product.id));
                    item.addProperty("free", product.free);
                    products.add(item);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("products", products);
            return new Reply(200, answer);
        }));
        // Unlocks a free product: {"purchase_data": {"product_id": ...}}.
        server.on("POST", "mobile_paid_product_verification.json", signedIn((call, account) -> {
            Product product = state.products.get(call.text("purchase_data", "product_id"));
            if (product == null || !product.free) {
                return Reply.error(422, "not a free product");
            }
            account.owned.add(product.id);
            return new Reply(200, new JsonObject());
        }));
        // Store purchases come signed by the store; this stand-in has no store key to check a
        // signature with, so it verifies none.
        server.on("POST", "android_paid_product_verification.json", signedIn((call, account) ->
                Reply.error(422, "purchase could not be verified")));
        server.on("POST", "paid_products/download.json", signedIn((call, account) -> {
            Product product = state.products.get(call.text("product_id"));
            if (product == null || !account.owned.contains(product.id)) {
                return Reply.error(422, "product not owned");
            }
            SyncEndpoints.handOver(account, product.lessonPackage);
            return new Reply(200, product.lessonPackage);
        }));
    }
}
