/*
 * Turns article-screen events into view calls. onUiLoad either sets cookies and loads the article
 * URL or, for an unregistered user, logs and shows the error state. Web view start, finish and
 * error events map to the loading, content and error states.
 */
package io.intercom.android.sdk.articles;

public class ArticleWebViewPresenter {

    public final ArticleWebViewView articleWebViewView;
    public final String baseUrl;
    public final String articleId;
    /**
     * Unboxed in onUiLoad, so it must be non-null.
     */
    public final Boolean isUserRegistered;

    public ArticleWebViewPresenter(
            ArticleWebViewView articleWebViewView,
            String baseUrl,
            String articleId,
            Boolean isUserRegistered) {
        this.articleWebViewView = articleWebViewView;
        this.baseUrl = baseUrl;
        this.articleId = articleId;
        this.isUserRegistered = isUserRegistered;
    }

    public void articleNotFound() {
        articleWebViewView.showArticleNotFoundError();
    }

    public void onUiLoad() {
        if (isUserRegistered) {
            // With baseUrl H and articleId 42 this loads H/articles/42; baseUrl is joined as-is.
            String url = baseUrl + "/articles/" + articleId;
            // Cookies are set before loadUrl so the very first request carries the session cookie.
            articleWebViewView.setCookies(baseUrl);
            articleWebViewView.loadUrl(url);
        } else {
            // No load is attempted here; an unregistered user gets the ordinary error state.
            articleWebViewView.logUserNotRegisteredError();
            articleWebViewView.showError();
        }
    }

    public void onWebViewError() {
        articleWebViewView.showError();
    }

    public void onWebViewFinishedLoading() {
        articleWebViewView.showContent();
    }

    public void onWebViewStartedLoading() {
        articleWebViewView.showLoadingState();
    }
}
