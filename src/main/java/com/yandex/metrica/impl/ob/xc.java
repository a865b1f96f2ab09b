/*
 * Both a() overloads return their input object unchanged when maxReportsInDatabaseCount is unset.
 * Otherwise they rebuild the config, copying each field that dy.a reports as set, and then
 * overwrite maxReportsInDatabaseCount with a value clamped by the private a(). Out-of-range values
 * are logged through aeq.a(apiKey) before being replaced. Examples: 50 becomes 100, 20000 becomes
 * 10000, and 500 is kept.
 */
package com.yandex.metrica.impl.ob;

import java.util.ArrayList;
import java.util.Map;

public class xc {

    public com.yandex.metrica.m_2 a(final com.yandex.metrica.m_2 config) {
        com.yandex.metrica.m_2 retValue = config;
        // Rebuild only when maxReportsInDatabaseCount is set, so that it can be clamped
        if (dy.a(config.maxReportsInDatabaseCount)) {
            // The builder starts from the api key alone, so only the fields copied below carry
            // over to the new config.
            com.yandex.metrica.m_2.a builder = new com.yandex.metrica.m_2.a(config.apiKey);
            if (dy.a(config.sessionTimeout)) {
                builder.a.withSessionTimeout(config.sessionTimeout);
            }
            // Logs are turned on only when the flag is true; false or unset leaves the builder
            // default.
            if (dy.a(config.logs) && config.logs) {
                builder.a.withLogs();
            }
            if (dy.a(config.statisticsSending)) {
                builder.a.withStatisticsSending(config.statisticsSending);
            }
            if (dy.a(config.maxReportsInDatabaseCount)) {
                // The clamped value set after the copy replaces this raw value.
                builder.a.withMaxReportsInDatabaseCount(config.maxReportsInDatabaseCount);
            }
            // Field mapping as written: config.a goes to builder.c and config.b goes to builder.b.
            if (dy.a(config.a)) {
                builder.c = config.a.intValue();
            }
            if (dy.a(config.b)) {
                builder.b = config.b.intValue();
            }
            if (dy.a((Object) config.c)) {
                for(Map.Entry<String, String> entry : config.c.entrySet()) {
                    builder.d.put(entry.getKey(), entry.getValue());
                }
            }
            int maxReportsInDatabaseCount = a(config.maxReportsInDatabaseCount, config.apiKey);
            builder.a.withMaxReportsInDatabaseCount(maxReportsInDatabaseCount);
            retValue = new com.yandex.metrica.m_2(builder);
        }
        return retValue;
    }

    public com.yandex.metrica.r_2 a(com.yandex.metrica.r_2 config) {
        com.yandex.metrica.r_2 retValue = config;
        // Rebuild only when maxReportsInDatabaseCount is set, so that it can be clamped
        if(dy.a(config.maxReportsInDatabaseCount)) {
            // The builder starts as a copy of config, but its c list is reset to a new empty list
            // before the fields are re-added.
            com.yandex.metrica.r_2.b configBuilder = com.yandex.metrica.r_2.a(config);
            configBuilder.c = new ArrayList<>();

            if(dy.a((Object) config.a)) {
                configBuilder.b(config.a);
            }

            // b and i are copied only together; if either one is unset, neither is copied.
            if(dy.a((Object) config.b) && dy.a(config.i)) {
                configBuilder.a(config.b, config.i);
            }

            if(dy.a(config.e)) {
                configBuilder.a(config.e.intValue());
            }

            if(dy.a(config.f)) {
                configBuilder.c(config.f);
            }

            if(dy.a(config.g)) {
                configBuilder.b(config.g.intValue());
            }

            if(dy.a((Object) config.c)) {
                configBuilder.a(config.c);
            }

            if(dy.a((Object) config.h)) {
                for (Map.Entry<String, String> reporterEnvironment : config.h.entrySet()) {
                    configBuilder.a(reporterEnvironment.getKey(), reporterEnvironment.getValue());
                }
            }

            if (dy.a(config.j)) {
                configBuilder.k = config.j.booleanValue();
            }

            // When d is set, it replaces whatever list configBuilder.c holds after the call for
            // config.c above.
            if(dy.a((Object) config.d)) {
                configBuilder.c = config.d;
            }

            if(dy.a((Object) null)) {
                configBuilder.a((com.yandex.metrica.l_2) null);
            }

            if(dy.a(config.k)) {
                configBuilder.a(config.k.booleanValue());
            }

            // Example: 20000 is logged and replaced by 10000, while 100 and 10000 themselves pass
            // through unchanged.
            int maxReportsInDatabaseCount = a(config.maxReportsInDatabaseCount, config.apiKey);
            configBuilder.a.withMaxReportsInDatabaseCount(maxReportsInDatabaseCount);

            retValue = configBuilder.a();
        }
        return retValue;
    }

    /**
     * Unboxes its argument, so it is reached only after dy.a reports the field set. Both bounds
     * are inclusive: below 100 gives 100, above 10000 gives 10000, and anything else is returned
     * as is.
     */
    private int a(Integer maxReportsInDbCount, String apiKey) {
        if (maxReportsInDbCount < 100) {
            aeq.a(apiKey)
                    .b("Value passed as maxReportsInDatabaseCount is invalid." +
                                    " Should be greater than or equal to %d, but was: %d." +
                                    " Default value (%d) will be used", 100, maxReportsInDbCount, 100);
            return 100;
        } else if (maxReportsInDbCount > 10000) {
            aeq.a(apiKey)
                    .b("Value passed as maxReportsInDatabaseCount is invalid." +
                                    " Should be less than or equal to %d, but was: %d." +
                                    " Default value (%d) will be used", 10000, maxReportsInDbCount, 10000);
            return 10000;
        } else {
            return maxReportsInDbCount;
        }
    }
}
