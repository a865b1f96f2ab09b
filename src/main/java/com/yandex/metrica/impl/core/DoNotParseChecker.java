/*
 * Reads a marker string from resources once, then tests whether a view's tag under a fixed id
 * equals it.
 */
package com.yandex.metrica.impl.core;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.yandex.metrica.R;

public class DoNotParseChecker {

    @NonNull
    public final String doNotParseTag;

    public DoNotParseChecker(@NonNull Context context) {
        // The string is resolved at construction, so every later check compares against the same
        // value.
        doNotParseTag = context.getString(R.string.yandex_ads_context_do_not_parse);
    }

    public boolean matchesTag(@NonNull View view) {
        final Object tag = view.getTag(R.id.yandex_ads_context);
        return CompareUtils.areEqual(doNotParseTag, tag);
    }
}
