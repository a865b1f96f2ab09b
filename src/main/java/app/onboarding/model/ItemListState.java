package app.onboarding.model;

import app.editor.routing.EditorFeature;

import java.util.List;

public final class ItemListState extends OnboardingItem {
   /**
    * Null until assigned; getItems can return null.
    */
   public List<EditorFeature> items;

   public final List<EditorFeature> getItems() {
      return items;
   }
}
