/*
 * Builds three static lookup tables keyed by class, filled once when the class loads. They hold
 * one object per key, a list of objects per key, and Moxy view-state strategy instances.
 */
package app.resources2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.share.presenter.PresenterFactory;
import app.share.presenter.SharePresenter;
import app.share.view.PresenterBinder;
import app.share.view.ShareFragment;

public final class ServiceRegistry {
    public static Map<Class<?>, Object> singletons = new HashMap();
    public static Map<Class<?>, List<Object>> multiServices;
    public static Map<Class<?>, Object> extraServices;

    static {
        // The key is the presenter type, but the stored value is a factory, so a lookup yields a
        // PresenterFactory, not a SharePresenter.
        singletons.put(SharePresenter.class, new PresenterFactory());

        multiServices = new HashMap();
        // Arrays.asList returns a fixed-size list, so adding to it later throws
        // UnsupportedOperationException.
        multiServices.put(ShareFragment.class, Arrays.asList(new Object[]{new PresenterBinder()}));

        extraServices = new HashMap();
        // Each strategy is keyed by its own class, so every lookup returns the same shared
        // instance.
        extraServices.put(moxy.viewstate.strategy.AddToEndSingleStrategy.class, new moxy.viewstate.strategy.AddToEndSingleStrategy());
        extraServices.put(moxy.viewstate.strategy.AddToEndStrategy.class, new moxy.viewstate.strategy.AddToEndStrategy());
        extraServices.put(moxy.viewstate.strategy.OneExecutionStateStrategy.class, new moxy.viewstate.strategy.OneExecutionStateStrategy());
    }
}
