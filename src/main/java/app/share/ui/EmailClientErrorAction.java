/*
 * Shows the error_could_not_found_email_client string as a short toast through the Context
 * captured at construction, then returns Unit, so it fits the onFail parameter of the ShareIntents
 * methods.
 */
package app.share.ui;

import android.content.Context;
import android.widget.Toast;

import app.editor.ids.StringResources;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmailClientErrorAction extends Lambda<Unit> implements Function0<Unit> {
  public final Context context;

  public EmailClientErrorAction(Context context) {
    super(0);
    this.context = context;
  }

  @Override
  public Unit invoke() {
    // Toast needs a Context able to reach app resources; the one held here is used unchanged each
    // time invoke runs.
    Toast.makeText(context, StringResources.error_could_not_found_email_client, Toast.LENGTH_SHORT)
        .show();
    return Unit.INSTANCE;
  }
}
