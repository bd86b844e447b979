/*
 * Handles the server reply that carries the encrypted value for a CCAvenue payment and prepares
 * the WebView checkout. On a reply it stores the value in the activity and payload, wires a
 * JavaScript bridge named HTMLOUT and a WebView client, builds the form parameters from intent
 * extras and saved preferences, and then calls callInitiate. When a loaded page's URL contains the
 * response handler path, the client injects script that passes the page HTML to the bridge, which
 * reports the outcome. On an error it only stops the loader and shows a toast.
 */
package com.daldalix.payment.ccAvenue;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;

class CCAvenueWebViewActivity$3 extends Subscriber<CommonResponse> {
    public final CCAvenueWebViewActivity activity;

    public CCAvenueWebViewActivity$3(CCAvenueWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Both callbacks post their work to the UI thread, since Toast and view updates must run
        // there.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.tools.stopLoading();
                Toast.makeText(activity, "No internet", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onNext(final CommonResponse commonResponse) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.paymentFetchDataActivityLLLoading.setVisibility(View.VISIBLE);
                // The encrypted value is kept on the activity and copied into the payload; the
                // enc_val parameter below reads it back.
                activity.encVal = commonResponse.getEnc_val();
                activity.paymentPayload.setEnc_request(activity.encVal);
                // The name HTMLOUT must match window.HTMLOUT in the script injected from
                // onPageFinished, or the bridge call finds no object.
                activity.myBrowser.addJavascriptInterface(new CCAvenueWebViewActivity$3$2$1MyJavaScriptInterface(activity), "HTMLOUT");
                activity.myBrowser.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(activity.myBrowser, url);
                        activity.paymentFetchDataActivityLLLoading.setVisibility(View.GONE);
                        activity.myBrowser.setVisibility(View.VISIBLE);
                        // Only the response handler page is read: the inner HTML of its html
                        // element is wrapped in head tags and handed to processHTML, which decides
                        // the payment status.
                        if (url.contains("ccavResponseHandler.php")) {
                            activity.myBrowser.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                        }
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Returning false lets the WebView load every URL itself, so the checkout
                        // redirects stay inside this view.
                        return false;
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        Toast.makeText(activity.getApplicationContext(), "Oh no! " + description, Toast.LENGTH_SHORT).show();
                    }
                });
                StringBuilder vPostParams = new StringBuilder();

                // The gateway and order fields come from the launching intent's extras, and
                // getStringExtra yields null for a missing extra.
                vPostParams.append(ServiceUtility.addToPostParams("access_code", activity.mainIntent.getStringExtra("access_code")));
                vPostParams.append(ServiceUtility.addToPostParams("merchant_id", activity.mainIntent.getStringExtra("merchant_id")));
                vPostParams.append(ServiceUtility.addToPostParams("order_id", activity.mainIntent.getStringExtra("order_id")));
                vPostParams.append(ServiceUtility.addToPostParams("redirect_url", activity.mainIntent.getStringExtra("redirect_url")));
                vPostParams.append(ServiceUtility.addToPostParams("cancel_url", activity.mainIntent.getStringExtra("cancel_url")));
                vPostParams.append(ServiceUtility.addToPostParams("enc_val", activity.encVal));

                //Billing Parameters
                vPostParams.append(ServiceUtility.addToPostParams("billing_name", activity.preferenceManager.getKeyValueString(VariableBag.FULL_NAME)));
                vPostParams.append(ServiceUtility.addToPostParams("billing_address", activity.preferenceManager.getKeyValueString(VariableBag.Company_Address)));
                // City, state and zip are sent as empty values and the country is fixed to India,
                // for both billing and delivery.
                vPostParams.append(ServiceUtility.addToPostParams("billing_city", ""));
                vPostParams.append(ServiceUtility.addToPostParams("billing_state", ""));
                vPostParams.append(ServiceUtility.addToPostParams("billing_zip", ""));
                vPostParams.append(ServiceUtility.addToPostParams("billing_country", "India"));
                vPostParams.append(ServiceUtility.addToPostParams("billing_tel", activity.preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
                vPostParams.append(ServiceUtility.addToPostParams("billing_email", activity.preferenceManager.getKeyValueString(VariableBag.USER_EMAIL)));

                vPostParams.append(ServiceUtility.addToPostParams("delivery_name", activity.preferenceManager.getKeyValueString(VariableBag.FULL_NAME)));
                vPostParams.append(ServiceUtility.addToPostParams("delivery_address", activity.preferenceManager.getKeyValueString(VariableBag.Company_Address)));
                vPostParams.append(ServiceUtility.addToPostParams("delivery_city", ""));
                vPostParams.append(ServiceUtility.addToPostParams("delivery_state", ""));
                vPostParams.append(ServiceUtility.addToPostParams("delivery_zip", ""));
                vPostParams.append(ServiceUtility.addToPostParams("delivery_country", "India"));

                activity.vPostParams = vPostParams.substring(0, vPostParams.length() - 1);
                // callInitiate runs only after vPostParams and the WebView client are set, since
                // both are assigned above it.
                activity.callInitiate();
            }
        });
    }
}
