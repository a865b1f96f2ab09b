/*
 * Holds two identical lookup arrays that turn a SubscriptionPeriod constant, by its ordinal, into
 * a small case number for switch statements.
 */
package app.subscriptions;

// Ordinal lookup tables for switches over SubscriptionPeriod.
public final class SubscriptionPeriodMap {
   /**
    * Sized from values(), so every constant has a slot; any entry not set in the static block
    * stays 0.
    */
   public static final int[] $SwitchMap$app$subscriptions$SubscriptionsFragment$SubscriptionPeriod = new int[SubscriptionsFragment.SubscriptionPeriod.values().length];
   public static final int[] $SwitchMap$app$subscriptions$SubscriptionsFragment$SubscriptionPeriod$;

   static {
      // MONTHLY maps to 1, YEAR to 2 and MONTHLY_LIMIT to 3 in both arrays.
      $SwitchMap$app$subscriptions$SubscriptionsFragment$SubscriptionPeriod[SubscriptionsFragment.SubscriptionPeriod.MONTHLY.ordinal()] = 1;
      $SwitchMap$app$subscriptions$SubscriptionsFragment$SubscriptionPeriod[SubscriptionsFragment.SubscriptionPeriod.YEAR.ordinal()] = 2;
      $SwitchMap$app$subscriptions$SubscriptionsFragment$SubscriptionPeriod[SubscriptionsFragment.SubscriptionPeriod.MONTHLY_LIMIT.ordinal()] = 3;
      // This final array is created inside the static block, so it must be allocated here before
      // the three stores below.
      $SwitchMap$app$subscriptions$SubscriptionsFragment$SubscriptionPeriod$ = new int[SubscriptionsFragment.SubscriptionPeriod.values().length];
      $SwitchMap$app$subscriptions$SubscriptionsFragment$SubscriptionPeriod$[SubscriptionsFragment.SubscriptionPeriod.MONTHLY.ordinal()] = 1;
      $SwitchMap$app$subscriptions$SubscriptionsFragment$SubscriptionPeriod$[SubscriptionsFragment.SubscriptionPeriod.YEAR.ordinal()] = 2;
      $SwitchMap$app$subscriptions$SubscriptionsFragment$SubscriptionPeriod$[SubscriptionsFragment.SubscriptionPeriod.MONTHLY_LIMIT.ordinal()] = 3;
   }
}
