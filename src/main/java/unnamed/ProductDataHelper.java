/*
 * Writes product fields into event maps. It can add one item's id and name, its size variant and
 * unit price, or a list of per-item maps for a whole cart.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class ProductDataHelper {
    static void putProductIdentity(HashMap<String, Object> values, MenuItem2 item) {
        values.put("productSku", item.id);
        values.put("productName", item.name);
    }

    static void putProductVariant(HashMap<String, Object> values, MenuItem2 item) {
        // A null from joinOptionNames is stored as "", so the key is always present.
        String size = item.joinOptionNames("size");
        values.put("productVariant", size != null ? size : "");
        values.put("productUnitPrice", item.price);
    }

    /**
     * Each item becomes its own map. The category is always empty, and brand and currency are the
     * same for every entry.
     */
    static void putProductList(HashMap<String, Object> data, String brand, List<MenuItem2> items) {
        List<HashMap<String, Object>> productList = new ArrayList<>();
        for (MenuItem2 cartItem : items) {
            HashMap<String, Object> product = new HashMap<>();
            product.put("id", cartItem.id);
            product.put("name", cartItem.name);
            // Going through the float's decimal string keeps its short form; e.g. 4.1f becomes 4.1
            // instead of the 4.099999904632568 that plain widening gives.
            product.put("price", Double.parseDouble(Float.toString(cartItem.price)));
            product.put("brand", brand);
            product.put("category", "");
            String variant = cartItem.joinOptionNames(OptionType.SIZE.label);
            product.put("variant", variant != null ? variant : "");
            product.put("quantity", cartItem.quantity);
            product.put("currency", AppConfig.currencyCode);
            productList.add(product);
        }
        data.put("products", productList);
    }
}
