/*
 * Requests convenience fee combinations on a background thread and delivers them to the payment
 * details listener. doInBackground posts the config's data as JSON to the fetch convenience fee
 * endpoint of the sandbox or production host, reads the whole body, and lets V2ApiResponseParser
 * store a FetchConvFeeResponse on the ApiResponse. Unlike the bin details task it does not check a
 * status field, so on success PostData keeps its default values and only caught exceptions fill in
 * an error code. onPostExecute hands the response to the listener.
 */
package com.payu.india.Tasks;

import com.payu.india.Model.ApiResponse;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PostData;
import com.payu.india.Payu.HttpRequest;
import com.payu.india.Payu.PayuUtils;
import com.payu.india.Payu.V2ApiHelper;
import com.payu.india.Payu.v2ApiResponseParser.V2ApiResponseParser;
import com.payu.india.Tasks.base.PayUAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchConvFeeTask extends PayUAsyncTask {


    /**
     * Expects a PayuConfig as the first argument; the returned ApiResponse carries the parsed fee
     * map as payuResponse when the body parses.
     */
    @Override
    public final Object doInBackground(Object[] payuConfigArray) {

        PayuConfig payuConfig = (PayuConfig) payuConfigArray[0];

        ApiResponse payuResponse = new ApiResponse();

        URL url;
        InputStream stream = null;
        URLConnection connection;
        StringBuilder stringBuilder;
        PostData postDataResponse = new PostData();
        try {

            // Environment 2 is sandbox, every other value goes to production
            int environment = payuConfig.getEnvironment();
            // The base URL ends with a slash, so concatenating the endpoint path yields a
            // well-formed address.
            url = environment == 2 ? new URL("https://sandbox.payu.in/") : new URL("https://api.payu.in/");
            HttpRequest.Builder builder = new HttpRequest.Builder();
            builder.setMethod(HttpRequest.Method.POST)
                    .setURL(url + "sdk/checkoutx/fetchConvenienceFee")
                    .setPostData(payuConfig.getData())
                    .setHeaders(V2ApiHelper.getInstance().getAuthHeader("fetchConvFee"))
                    .setRequestType("application/json");
            connection = PayuUtils.getHttpsConn(builder.build());

            if (connection != null) {

                stream = connection.getInputStream();
                stringBuilder = new StringBuilder();

                // Raw bytes are collected first and decoded as UTF-8 once at the end, so a
                // multi-byte character split across two 1024-byte reads is still decoded
                // correctly.
                byte[] buffer = new byte[1024];
                int full;
                ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                while ((full = stream.read(buffer)) != -1) {
                    byteStream.write(buffer, 0, full);
                }
                stringBuilder.append(byteStream.toString("UTF-8"));

                JSONObject validateOfferObj = new JSONObject(stringBuilder.toString());
                // A body that is not valid JSON throws JSONException in the constructor above and
                // is recorded as error 5014 instead of reaching the parser.
                V2ApiResponseParser.parseFetchConvFeeResponse(validateOfferObj,payuResponse);
            }

        } catch (MalformedURLException malUrlExp) {
            malUrlExp.getMessage();
            postDataResponse.setCode(5022);
            postDataResponse.setStatus("ERROR");
            postDataResponse.setMessage(malUrlExp.getMessage());

        } catch (IOException ioException) {

            ioException.getMessage();
            postDataResponse.setCode(5016);
            postDataResponse.setStatus("ERROR");
            postDataResponse.setMessage(ioException.getMessage());
        } catch (JSONException exception) {

            exception.getMessage();
            postDataResponse.setCode(5014);
            postDataResponse.setStatus("ERROR");
            postDataResponse.setMessage(exception.getMessage());
        } finally {

            // Closes the stream only if the connection was opened, and then attaches PostData
            // whether the call succeeded or a caught exception occurred.
            if (stream != null) {

                PayuUtils.safeClose(stream);
            }

            payuResponse.postData = postDataResponse;
        }

        return payuResponse;

    }

    /**
     * Runs after doInBackground and passes its ApiResponse to the payment details listener.
     */
    @Override
    public final void onPostExecute(Object o) {

        ApiResponse response = (ApiResponse) o;

        // Call onPostExecute() of overriding AsyncTask Class
        super.onPostExecute(response);

        mPaymentRelatedDetailsListener.onPaymentRelatedDetailsResponse(response);
    }
}
