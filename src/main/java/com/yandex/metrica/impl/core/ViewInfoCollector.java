/*
 * Collects content by having the element tree serialize itself under the config and the reserved
 * byte count.
 */
package com.yandex.metrica.impl.core;

import androidx.annotation.NonNull;

public class ViewInfoCollector implements ContentCollector {

    @Override
    public Object collect(@NonNull UiElementTree tree, @NonNull UiCollectingConfig config, int bytesReserved) {
        return tree.toJson(config, bytesReserved);
    }


}
