package app.billing.commands;

import android.content.Context;

import e.b0.c.i_2;

public final class ContextHolder {

    public ContextHolder(Context context) {
        // The context is only handed to i_2.c, and nothing keeps a reference.
        i_2.c(context, "context");
    }
}
