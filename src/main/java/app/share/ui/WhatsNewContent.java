/*
 * Builds the text shown for new releases from a list of versions and the stored last-seen build
 * code. buildMessage keeps versions whose build code lies after the last seen one and up to the
 * current one, in list order, collects their non-empty change log lines, renders each line as HTML
 * and joins the results into one trimmed spannable. The preferences object supplies both bounds of
 * that range.
 */
package app.share.ui;

import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.text.StringsKt;

public final class WhatsNewContent {
  public final List<Version> versions;
  public final WhatsNewPreferences whatsNew;

  public final CharSequence buildMessage() {
    SpannableStringBuilder builder = new SpannableStringBuilder();
    Iterable<Version> iterable = this.versions;
    // Versions newer than the last seen one, up to the current one
    List<Version> newVersions = new ArrayList<>();
    for (Version version : iterable) {
      WhatsNewPreferences whatsNewPreferences = this.whatsNew;
      int buildCode = version.versionBuildCode;
      // Adding one makes the lower bound exclusive of the last seen build; with last_version 5 and
      // currentVersion 8, builds 6, 7 and 8 are kept and 5 is skipped. The stored value is read
      // again on each iteration.
      int lastVersion = whatsNewPreferences.getLastVersion() + 1;
      int currentVersion = whatsNewPreferences.currentVersion;
      boolean inRange = false;
      if (lastVersion <= buildCode && currentVersion >= buildCode) {
        inRange = true;
      }
      if (inRange) {
        newVersions.add(version);
      }
    }
    List<String> allLines = new ArrayList<>();
    for (Version newVersion : newVersions) {
      String[] changeLog = newVersion.changeLog;
      Collection<String> lines = new ArrayList<>();
      for (String line : changeLog) {
        // Empty strings are dropped before rendering, so blank change log entries add no text.
        if (line.length() > 0) {
          lines.add(line);
        }
      }
      allLines.addAll(lines);
    }
    // Rendered lines are appended back to back; this code adds no separator, so any spacing
    // between entries must come from the HTML itself.
    for (String html : allLines) {
      Spanned spanned = Html.fromHtml(html);
      SpannableString spannable = SpannableString.valueOf(spanned);
      builder.append(spannable);
    }
    // Trimming removes leading and trailing whitespace from the combined text, and an empty
    // version range yields an empty result.
    CharSequence text = StringsKt.trim(builder);
    SpannableString result = SpannableString.valueOf(text);
    return result;
  }

  public WhatsNewContent(WhatsNewPreferences whatsNewPreferences, List<Version> list) {
    this.whatsNew = whatsNewPreferences;
    this.versions = list;
  }
}
