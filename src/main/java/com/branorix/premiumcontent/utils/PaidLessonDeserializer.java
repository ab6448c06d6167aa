/*
 * Reads the three members of one product object through Gson's tree API and passes them to
 * ProductModel's constructor in the order id, owned, free. Any other members of the object are
 * ignored.
 */
package com.branorix.premiumcontent.utils;

import com.branorix.premiumcontent.model.ProductModel;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * One element of the "products" array of paid_products.json:
 * {"product_id": "...", "owned": true|false, "free": true|false}.
 */
public class PaidLessonDeserializer implements JsonDeserializer<ProductModel> {

    @Override
    public ProductModel deserialize(JsonElement json, Type typeOfT,
            JsonDeserializationContext context) throws JsonParseException {
        // getAsJsonObject throws IllegalStateException when an array element is not a JSON object.
        JsonObject product = json.getAsJsonObject();
        return new ProductModel(product.get("product_id").getAsString(),
                product.get("owned").getAsBoolean(),
                product.get("free").getAsBoolean());
    }
}
