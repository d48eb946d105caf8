package ae.belvatro.libraryuaepass

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Full-screen dialog showing a UAE Pass page in R.id.webView of R.layout.uaepass_login.
 * The page ends with a redirect to [returnUrl], which is caught and handed to [onReturn] (null when
 * the user cancels the dialog). A link into the UAE Pass app (any non-http(s) URL) is opened with
 * its successurl/failureurl replaced by scheme://successHost and scheme://failureHost; the app
 * comes back through one of these, which resume() turns into the page's own URL again.
 */
abstract class UAEPassWebDialog(
    context: Context,
    private val url: String,
    private val returnUrl: String,
    private val scheme: String,
    private val successHost: String,
    private val failureHost: String
) : Dialog(context, android.R.style.Theme_DeviceDefault_Light_NoActionBar) {

    private lateinit var webView: WebView
    private var successUrl: String? = null
    private var failureUrl: String? = null

    protected abstract fun onReturn(uri: Uri?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.uaepass_login)
        val loader = findViewById<View>(R.id.applicationProgressLoaderView)!!
        webView = findViewById<WebView>(R.id.webView)!!
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
                returned(url) || openApp(Uri.parse(url))

            override fun onPageFinished(view: WebView, url: String) {
                loader.visibility = View.GONE
            }
        }
        setOnCancelListener { onReturn(null) }
        webView.loadUrl(url)
    }

    private fun returned(link: String): Boolean {
        if (!link.startsWith(returnUrl)) return false
        dismiss()
        onReturn(Uri.parse(link))
        return true
    }

    private fun openApp(uri: Uri): Boolean {
        if (uri.scheme == "http" || uri.scheme == "https") return false
        successUrl = uri.getQueryParameter("successurl")
        failureUrl = uri.getQueryParameter("failureurl")
        val appLink = uri.buildUpon().clearQuery()
        for (name in uri.queryParameterNames) appLink.appendQueryParameter(name, when (name) {
            "successurl" -> "$scheme://$successHost"
            "failureurl" -> "$scheme://$failureHost"
            else -> uri.getQueryParameter(name)
        })
        context.startActivity(Intent(Intent.ACTION_VIEW, appLink.build()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return true
    }

    /**
     * Takes a link the app was opened with: the return URL is handed back, and the UAE Pass app's
     * success/failure link goes on in the page. False for any other link.
     */
    protected fun resume(uri: String?): Boolean {
        val next = when {
            uri == null -> null
            uri.startsWith("$scheme://$successHost") -> successUrl
            uri.startsWith("$scheme://$failureHost") -> failureUrl
            else -> return returned(uri)
        } ?: return false
        webView.loadUrl(next)
        return true
    }
}
