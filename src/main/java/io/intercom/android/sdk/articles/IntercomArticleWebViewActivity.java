/*
 * Shows one help-center article in a WebView. onCreate inflates the layout, adds a shimmer
 * placeholder, takes dependencies from Injector and, when the intent has extras, builds an
 * ArticleWebViewPresenter and calls onUiLoad. The activity is both the presenter's view, toggling
 * the web view, error text, retry button and shimmer, and the listener for page-load events, which
 * it forwards straight back to the presenter. Retry reruns onUiLoad, so the cookie-and-load
 * sequence repeats in full.
 */
package io.intercom.android.sdk.articles;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.intercom.twig.Twig;

import h.f.c.e_2;

import io.intercom.android.sdk.Injector;
import io.intercom.android.sdk.Provider;
import io.intercom.android.sdk.R;
import io.intercom.android.sdk.api.Api;
import io.intercom.android.sdk.helpcenter.HelpCenterWebViewInterface;
import io.intercom.android.sdk.identity.AppConfig;
import io.intercom.android.sdk.identity.AppIdentity;
import io.intercom.android.sdk.identity.UserIdentity;
import io.intercom.android.sdk.logger.LumberMill;
import io.intercom.android.sdk.metrics.MetricTracker;
import io.intercom.android.sdk.utilities.BackgroundUtils;
import io.intercom.android.sdk.utilities.FontUtils;
import io.intercom.android.sdk.views.IntercomShimmerLayout;

import java.util.HashMap;
import java.util.Map;

public class IntercomArticleWebViewActivity extends AppCompatActivity implements
        ArticleWebViewView,
        ArticleWebViewListener {

    /**
     * Intent extra key that buildIntent writes and onCreate reads the article id from.
     */
    public static final String ARTICLE_ID = "articleID";
    public static final Twig twig = LumberMill.getLogger();

    public WebView webView;

    public UserIdentity userIdentity;
    public AppIdentity appIdentity;

    public TextView retryButton;

    public TextView errorText;

    /**
     * Created only in onCreate when extras exist; every listener callback and the retry button go
     * through it.
     */
    public ArticleWebViewPresenter articleWebViewPresenter;
    public MetricTracker metricTracker;
    public Provider<Api> apiProvider;
    public Provider<AppConfig> appConfigProvider;
    public Gson gson;
    /**
     * Built in code by addShimmerLayout rather than taken from the layout file, so it exists
     * before any state method runs.
     */
    public IntercomShimmerLayout shimmerLayout;

    public static Intent buildIntent(Context context, String articleId) {
        Intent intent = new Intent(context, IntercomArticleWebViewActivity.class);
        intent.putExtra(ARTICLE_ID, articleId);
        // NEW_TASK lets callers start this screen from a Context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.intercom_activity_article_web_view);
        // Must come after setContentView, because addShimmerLayout looks up the root
        // ConstraintLayout in the inflated layout.
        addShimmerLayout();

        retryButton = findViewById(R.id.intercom_article_retry);
        webView = findViewById(R.id.intercom_webview_article);
        errorText = findViewById(R.id.intercom_article_error);
        Bundle extras = getIntent().getExtras();

        Injector injector = Injector.get();
        metricTracker = injector.getMetricTracker();
        apiProvider = injector.getApiProvider();
        appConfigProvider = injector.getAppConfigProvider();
        gson = injector.getGson();
        userIdentity = injector.getUserIdentity();
        appIdentity = injector.getAppIdentity();

        findViewById(R.id.intercom_article_close).setOnClickListener(view -> finish());

        // Without extras no presenter is made and nothing loads; the screen keeps its bare layout
        // until closed.
        if (extras != null) {
            String baseUrl = appConfigProvider.get().getHelpCenterUrl();
            // Read once here, so the presenter keeps this value even if the identity changes
            // later.
            boolean isUserRegistered = userIdentity.identityExists();
            // A missing id becomes an empty string, so the URL ends in /articles/ with no id.
            String articleId = extras.getString(ARTICLE_ID, "");
            articleWebViewPresenter = new ArticleWebViewPresenter(this,
                    baseUrl,
                    articleId,
                    isUserRegistered);
            articleWebViewPresenter.onUiLoad();
        }
    }

    private void addShimmerLayout() {
        shimmerLayout = new IntercomShimmerLayout(this);
        ConstraintLayout constraintLayout = findViewById(R.id.intercom_article_webview_root);
        // The constraints below refer to the shimmer by id, so it needs one before they are set.
        int viewId = View.generateViewId();
        shimmerLayout.setId(viewId);

        // Inflated with attachToRoot false so it can be added to the shimmer rather than to the
        // root.
        View shimmerView = getLayoutInflater().inflate(R.layout.intercom_article_webview_placeholder, constraintLayout, false);
        // A height of 0 lets the constraints decide the height, while the width fills the parent.
        ConstraintLayout.LayoutParams layoutParams =
                new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0);
        e_2 constraintSet = new e_2();
        // Pin the shimmer to the root's edges, with its top below the close button
        constraintSet.a(viewId, 6, constraintLayout.getId(), 6);
        constraintSet.a(viewId, 7, constraintLayout.getId(), 7);
        constraintSet.a(viewId, 4, constraintLayout.getId(), 4);
        constraintSet.a(viewId, 3, R.id.intercom_article_close, 4);
        shimmerLayout.setLayoutParams(layoutParams);
        shimmerLayout.addView(shimmerView);
        constraintLayout.addView(shimmerLayout);
        constraintSet.a(constraintLayout, true);
        constraintLayout.setConstraintSet(null);
        constraintLayout.requestLayout();
    }

    @Override
    public void setCookies(String baseUrl) {
        // For app id abc the cookie is named intercom-session-abc, its value the encrypted user
        // id, set on the help-center base URL.
        String cookieKey = "intercom-session-" + appIdentity.appId();
        String encryptedUserId =  userIdentity.getEncryptedUserId();
        CookieManager.getInstance().setCookie(baseUrl, cookieKey + "=" + encryptedUserId);
    }

    @Override
    public void articleNotFound() {
        articleWebViewPresenter.articleNotFound();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void loadUrl(String url) {
        // Each call, including each retry, installs a new client for this URL.
        webView.setWebViewClient(new ArticleWebViewClient(url, this));
        // JavaScript must be on before loading, since the page reaches the app through the bridge
        // registered as AndroidHost.
        webView.getSettings().setJavaScriptEnabled(true);
        HelpCenterWebViewInterface helpCenterWebViewInterface = new HelpCenterWebViewInterface(webView, gson,
                metricTracker, apiProvider.get(), "from_article_on_button");
        webView.addJavascriptInterface(helpCenterWebViewInterface, "AndroidHost");
        // The extra headers go only with this top-level request, next to the cookie set by
        // setCookies.
        webView.loadUrl(url, createHeaders());
    }

    private Map<String, String> createHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("MobileClientDisplayType", "AndroidIntercomHeaderless");
        headers.put("MobileClient", "AndroidIntercomWebView");
        return headers;
    }

    @Override
    public void logUserNotRegisteredError() {
        // Logged only when onUiLoad finds no identity; the presenter then shows the generic error.
        twig.e("User should be registered before loading articles.");
    }

    @Override
    public void onArticleStartedLoading() {
        articleWebViewPresenter.onWebViewStartedLoading();
    }

    @Override
    public void onArticleLoadingError() {
        articleWebViewPresenter.onWebViewError();
    }

    @Override
    public void onArticleFinishedLoading() {
        articleWebViewPresenter.onWebViewFinishedLoading();
    }

    @Override
    public void showLoadingState() {
        // Hides every other view and runs the shimmer; the web view stays hidden until
        // showContent.
        errorText.setVisibility(View.GONE);

        retryButton.setVisibility(View.GONE);

        webView.setVisibility(View.GONE);

        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();
    }

    @Override
    public void showError() {
        // Generic failure state, used for load errors and for an unregistered user; unlike
        // not-found, it offers retry.
        webView.setVisibility(View.GONE);

        errorText.setText(R.string.intercom_something_went_wrong_try_again);
        errorText.setVisibility(View.VISIBLE);

        retryButton.setVisibility(View.VISIBLE);
        // Restyles the button and rebinds its click handler on each error; a click reruns
        // onUiLoad.
        buildRetryButton();
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        // Reached when the page finishes loading; the shimmer is hidden and its animation stopped.
        webView.setVisibility(View.VISIBLE);

        errorText.setVisibility(View.GONE);

        retryButton.setVisibility(View.GONE);

        shimmerLayout.setVisibility(View.GONE);
        shimmerLayout.stopShimmer();
    }

    @Override
    public void showArticleNotFoundError() {
        webView.setVisibility(View.GONE);

        errorText.setText(R.string.intercom_page_not_found);
        errorText.setVisibility(View.VISIBLE);

        // No retry button here, unlike showError, so the only way out is the close button.
        retryButton.setVisibility(View.GONE);
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
    }

    private void buildRetryButton() {
        FontUtils.setRobotoMediumTypeface(retryButton);
        // The primary color is read from the app config again on each error.
        BackgroundUtils.setButtonColor(retryButton, appConfigProvider.get().getPrimaryColor());
        retryButton.setOnClickListener(view -> articleWebViewPresenter.onUiLoad());
    }
}
