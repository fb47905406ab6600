/*
 * Hosts one WebView as the activity's whole content, created in onCreate and torn down in
 * onDestroy.
 */
package sk.minotra.castledefender.web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The "more games" page that ScreenMenu.goToMoreGames opens: a full-screen WebView. The game
 * names no address, so it loads none and shows an empty page; back closes it.
 */
public class MainActivity extends Activity
{
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		webView = new WebView(this);
		// Links followed on a page open in this view, not in a browser.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
	}

	@Override
	protected void onDestroy()
	{
		if (webView != null)
		{
			// Releases the WebView's resources before the activity goes; the field is cleared so
			// the destroyed view is not used again.
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}
}
