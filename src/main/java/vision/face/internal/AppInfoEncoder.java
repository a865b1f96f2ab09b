/*
 * Writes y6 app info to an encoder context under fixed field names, through the shared INSTANCE.
 * The value must be a y6 and the target a g.k.c.o.i.f, or the casts throw ClassCastException.
 */
package vision.face.internal;

import vision.face.internal.y6;

import java.io.IOException;

public final class AppInfoEncoder implements g.k.c.o.d {
    public static final AppInfoEncoder INSTANCE = new AppInfoEncoder();

    public AppInfoEncoder() {
    }

    @Override
    public final void a(Object value, Object target) throws IOException {
        y6 appInfo = (y6) value;
        g.k.c.o.e_2 context = (g.k.c.o.e_2) target;
        g.k.c.o.i.f jsonContext = (g.k.c.o.i.f) context;
        jsonContext.a("appId", appInfo.a);
        jsonContext.a("appVersion", appInfo.b);
        // firebaseProjectId, gcmSenderId, apiKey and isClearcutClient are passed null on every
        // call; the other fields come from appInfo.
        jsonContext.a("firebaseProjectId", null);
        jsonContext.a("mlSdkVersion", appInfo.c);
        jsonContext.a("tfliteSchemaVersion", appInfo.d);
        jsonContext.a("gcmSenderId", null);
        jsonContext.a("apiKey", null);
        jsonContext.a("languages", appInfo.e);
        jsonContext.a("mlSdkInstanceId", appInfo.f);
        jsonContext.a("isClearcutClient", null);
        jsonContext.a("isStandaloneMlkit", appInfo.g);
        jsonContext.a("isJsonLogging", appInfo.h);
        jsonContext.a("buildLevel", appInfo.i);
    }
}
