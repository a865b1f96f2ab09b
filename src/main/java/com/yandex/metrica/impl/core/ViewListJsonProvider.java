/*
 * Collects the view source's elements into a JSON array, keeping within the config's entry-count
 * and total-byte limits.
 */
package com.yandex.metrica.impl.core;

import java.util.List;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewListJsonProvider implements ContentCollector {

    @NonNull
    public final ViewSource viewSource;

    public ViewListJsonProvider(@NonNull ViewSource viewSource) {
        this.viewSource = viewSource;
    }

    @Override
    public Object collect(
            @NonNull final UiElementTree tree,
            @NonNull final UiCollectingConfig config,
            final int bytesReserved
    ) {
        List<UiElement> uiElements = viewSource.getElements();
        JSONArray result = new JSONArray();
        // An empty source returns an empty array without consulting the config.
        if (uiElements.isEmpty()) {
            return result;
        }
        int jsonLength = 0;
        for (UiElement uiElement : uiElements) {
            // Each accepted view's size is added to the reservation, so later views are checked
            // against the running total.
            jsonLength += appendView(uiElement, result, config, bytesReserved + jsonLength);
        }
        return result;

    }

    private int appendView(
            UiElement uiElement,
            JSONArray result,
            UiCollectingConfig config,
            int bytesReserved
    ) {
        // Non-content views are skipped unless nonContentViewCollecting is set.
        if (!config.nonContentViewCollecting && !uiElement.isContentView()) {
            return 0;
        }
        JSONObject viewJson = uiElement.toJson(config);
        // The extra byte allows for the separator between array entries.
        final int viewCharLength = viewJson.toString().getBytes().length + 1;
        int currentLength = result.length();
        // A refused view does not stop the loop, so a smaller later view may still fit. For
        // example, with a limit of 100 and 70 reserved, a 25-byte view counts as 26 and fits,
        // reaching 96; a following 5-byte view counts as 6, gives 102, and is refused.
        if ((viewCharLength + bytesReserved) <= config.maxFullContentLength && currentLength < config.maxEntitiesCount) {
            result.put(viewJson);
            return viewCharLength;
        }
        return 0;
    }


}
