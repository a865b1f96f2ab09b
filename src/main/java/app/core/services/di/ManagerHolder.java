package app.core.services.di;

import app.core.services.PreferencesManager;

import e.b0.c.i_2;

public final class ManagerHolder {

    /**
     * The argument is checked, then dropped; the holder keeps no state.
     */
    public ManagerHolder(PreferencesManager preferencesManager) {
        i_2.c(preferencesManager, "preferencesManager");
    }
}
