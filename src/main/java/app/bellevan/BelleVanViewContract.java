package app.bellevan;

import app.editor.feature.base.Callbacks;

/**
 * Declares no members of its own; everything comes from Callbacks.
 */
public interface BelleVanViewContract extends Callbacks {
}
