/*
 * An OnboardingItem that carries a mutable public list of EditorFeatures, which getItems returns
 * directly.
 */
package app.onboarding.model;

import app.editor.model.EditorFeatures;

import java.util.List;

public final class ItemListState extends OnboardingItem {
   public List<EditorFeatures> items;

   public final List<EditorFeatures> getItems() {
      return items;
   }
}
