package me.norbebex.android.papion.persistenc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.norbebex.android.papion.model.SearchItem;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Utility methods to parse suggestion items response json.
 */
public class SearchHelper {

    /* Default search items. */
    public static List<SearchItem> defaultItems = new ArrayList<>(Arrays.asList(
            new SearchItem("green", 1),
            new SearchItem("blue", 2),
            new SearchItem("pink", 3),
            new SearchItem("purple", 4)));

    /**
     * Parse suggestion response
     *
     * @param jsonArray suggestion response json array
     * @param itemType  value applied to every parsed item
     * @return A list of {@link SearchItem}
     * @throws JSONException if an entry lacks "title" or "id"
     */
    public static List<SearchItem> parseSearchItems(JSONArray jsonArray, int itemType) throws JSONException {
        // An empty array gives an empty list.
        List<SearchItem> listSuggestionItem = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            // Each entry must have "title" and "id", or a JSONException stops the whole parse.
            // itemType is applied to every item.
            listSuggestionItem.add(new SearchItem(jsonArray.getJSONObject(i)
                    .getString("title"),
                    jsonArray.getJSONObject(i).getInt("id"))
                    .setPosition(itemType));
        }

        return listSuggestionItem;
    }
}
