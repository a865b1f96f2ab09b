/*
 * Launches Android share and view intents, sending every launch through startIfResolvable, which
 * starts the intent only when the package manager lists at least one activity for it and otherwise
 * runs the caller's onFail. shareImage and shareUrl send a generic intent. shareToInstagram and
 * shareToTwitter first try to pin the intent to an installed app whose package name starts with a
 * fixed prefix, and fall back to an unpinned intent. The $default helpers swap in a no-op onFail
 * when bit 4 of the mask is set.
 */
package app.share.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import app.editor.ids.StringResources;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Collection;
import java.util.Iterator;

public final class ShareIntents {
  public static final ShareIntents instance = new ShareIntents();

  // Uses the default onFail when its bit is set in mask.
  public static void shareUrl$default(ShareIntents $this, Context context, String url, Function0 onFail, int mask) {
    // Only bit 4, the onFail slot, is checked; with mask 4 DefaultFailureAction replaces onFail,
    // with mask 0 the passed onFail is kept, and context and url always pass through unchanged.
    if ((mask & 4) != 0) {
      onFail = DefaultFailureAction.instance;
    }
    $this.shareUrl(context, url, onFail);
  }

  // Uses the default onFail when its bit is set in mask.
  public static boolean startIfResolvable$default(ShareIntents $this, Context context, Intent intent, Function0 onFail, int mask) {
    // Same rule as above, but the substitute is IgnoreFailureAction and the boolean launch result
    // is returned.
    if ((mask & 4) != 0) {
      onFail = IgnoreFailureAction.instance;
    }
    return $this.startIfResolvable(context, intent, onFail);
  }

  /**
   * Builds a SEND intent carrying the image as a stream extra typed image/jpeg; the boolean result
   * of the launch is discarded.
   */
  public final void shareImage(Context context, Uri uri, Function0<Unit> onFail) {
    Intent intent = new Intent();
    intent.setAction("android.intent.action.SEND");
    intent.putExtra("android.intent.extra.STREAM", uri);
    intent.setType("image/jpeg");
    startIfResolvable(context, intent, onFail);
  }

  public final void shareUrl(Context context, String url, Function0<Unit> onFail) {
    // The url string is parsed into a Uri and wrapped in a VIEW intent, so the handler is
    // whichever app claims that Uri.
    startIfResolvable(context, new Intent("android.intent.action.VIEW", Uri.parse(url)), onFail);
  }

  public final boolean startIfResolvable(Context context, Intent intent, Function0<Unit> onFail) {
    // Flags 0 applies no MATCH_DEFAULT_ONLY filter, so any matching activity counts; an empty list
    // means nothing can handle the intent.
    Collection<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 0);
    if (!activities.isEmpty()) {
      context.startActivity(intent);
      return true;
    }
    // onFail runs only on this path, never after a successful start.
    onFail.invoke();
    return false;
  }

  public final void shareToInstagram(Context context, Uri uri, Function0<Unit> onFail) {
    Intent intent = new Intent("android.intent.action.SEND");
    intent.putExtra("android.intent.extra.STREAM", uri);
    intent.setType("image/jpeg");
    // 65536 is PackageManager.MATCH_DEFAULT_ONLY
    Iterator it = context.getPackageManager().queryIntentActivities(intent, 65536).iterator();
    boolean found = false;
    // Walks the default-category activities in the order the package manager returns them,
    // stopping at the first match.
    while (true) {
      if (!it.hasNext()) {
        break;
      }
      ResolveInfo resolveInfo = (ResolveInfo) it.next();
      ActivityInfo activityInfo = resolveInfo.activityInfo;
      String packageName = activityInfo.packageName;
      // A prefix match, so any package name beginning with this string qualifies; the first such
      // entry pins the intent to its package.
      if (packageName.startsWith("com.instagram.android")) {
        ActivityInfo matchedInfo = resolveInfo.activityInfo;
        intent.setPackage(matchedInfo.packageName);
        found = true;
        break;
      }
    }
    // With no match, a fresh SEND intent with the same stream and type and no package replaces it,
    // so any app that accepts image/jpeg SEND can receive it.
    if (!found) {
      Intent fallback = new Intent("android.intent.action.SEND");
      fallback.putExtra("android.intent.extra.STREAM", uri);
      fallback.setType("image/jpeg");
      intent = fallback;
    }
    // The final intent is re-checked with flags 0, so a pinned package that resolves is launched,
    // and onFail still runs if nothing resolves.
    startIfResolvable(context, intent, onFail);
  }

  public final void shareToTwitter(Context context, Uri uri, Function0<Unit> onFail) {
    Intent intent = new Intent("android.intent.action.SEND");
    intent.putExtra("android.intent.extra.STREAM", uri);
    // Unlike shareToInstagram, the intent also carries the share_text string as a text extra.
    intent.putExtra("android.intent.extra.TEXT", context.getString(StringResources.share_text));
    intent.setType("image/jpeg");
    // 65536 is PackageManager.MATCH_DEFAULT_ONLY
    Iterator it = context.getPackageManager().queryIntentActivities(intent, 65536).iterator();
    boolean found = false;
    while (true) {
      if (!it.hasNext()) {
        break;
      }
      ResolveInfo resolveInfo = (ResolveInfo) it.next();
      ActivityInfo activityInfo = resolveInfo.activityInfo;
      String packageName = activityInfo.packageName;
      if (packageName.startsWith("com.twitter.android")) {
        ActivityInfo matchedInfo = resolveInfo.activityInfo;
        intent.setPackage(matchedInfo.packageName);
        found = true;
        break;
      }
    }
    // The unpinned fallback repeats both the stream and the share text, so the message is not lost
    // when no matching app is installed.
    if (!found) {
      Intent fallback = new Intent("android.intent.action.SEND");
      fallback.putExtra("android.intent.extra.STREAM", uri);
      fallback.putExtra("android.intent.extra.TEXT", context.getString(StringResources.share_text));
      fallback.setType("image/jpeg");
      intent = fallback;
    }
    startIfResolvable(context, intent, onFail);
  }
}
