/*
 * UI operations the article presenter drives: screen states, session cookies, page loading and
 * error logging.
 */
package io.intercom.android.sdk.articles;

public interface ArticleWebViewView {

    void showLoadingState();

    void showError();

    void showContent();

    void logUserNotRegisteredError();

    void setCookies(String baseUrl);

    void loadUrl(String url);

    void showArticleNotFoundError();
}
