/*
 * Fetches bin details for a card on a background thread and hands the parsed result to the payment
 * details listener. doInBackground posts the config's data as JSON to the bin details endpoint of
 * the sandbox or production host, reads the body, and branches on its status. On status 1 it fills
 * a BinBaseDetailsResponse with card information, optional offer validation results and optional
 * convenience fee combinations, all parsed by V2ApiResponseParser. Every outcome, including caught
 * exceptions, leaves a PostData on the returned ApiResponse, which onPostExecute passes to the
 * listener.
 */
package com.payu.india.Tasks;

import com.payu.india.Model.ApiResponse;
import com.payu.india.Model.CardInformation;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PostData;
import com.payu.india.Model.binBaseDetails.BinBaseDetailsResponse;
import com.payu.india.Model.fetchConvenienceFee.FetchConvFeeCombinations;
import com.payu.india.Model.validateOffer.ValidateOfferDetails;
import com.payu.india.Payu.HttpRequest;
import com.payu.india.Payu.PayuUtils;
import com.payu.india.Payu.V2ApiHelper;
import com.payu.india.Payu.v2ApiResponseParser.V2ApiResponseParser;
import com.payu.india.Tasks.base.PayUAsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task to retrieve information related to a bin
 */
public class BinBaseDetailsTask extends PayUAsyncTask {

    /**
     * Expects a PayuConfig as the first argument and returns an ApiResponse whose postData always
     * carries the outcome; payuResponse is set only on status 1.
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
            // The base URL ends with a slash, so appending the endpoint path below forms a valid
            // address.
            url = environment == 2 ? new URL("https://sandbox.payu.in/") : new URL("https://api.payu.in/");
            HttpRequest.Builder builder = new HttpRequest.Builder();
            builder.setMethod(HttpRequest.Method.POST)
                    .setURL(url + "sdk/card/binDetails")
                    .setPostData(payuConfig.getData())
                    .setHeaders(V2ApiHelper.getInstance().getAuthHeader("binBaseDetails"))
                    .setRequestType("application/json");
            // A null connection skips reading, leaving PostData with its default values and no
            // payload.
            connection = PayuUtils.getHttpsConn(builder.build());

            if (connection != null) {

                stream = connection.getInputStream();
                stringBuilder = new StringBuilder();

                // The body is decoded as UTF-8 in chunks of up to 1024 chars, appending only the
                // count actually read, since the last read is usually partial.
                Reader reader = new InputStreamReader(stream, "UTF-8");
                char[] buffer = new char[1024];
                int full;
                while ((full = reader.read(buffer)) != -1) {
                    stringBuilder.append(buffer, 0, full);
                }

                JSONObject response = new JSONObject(stringBuilder.toString());

                // A body without a status, or with a status other than 0 or 1, leaves PostData at
                // its defaults and sets no payload.
                if (response.has("status")) {

                    if (response.optInt("status") == 0) {

                        postDataResponse.setCode(5050);
                        postDataResponse.setStatus("ERROR");
                        // On status 0 the server's data text becomes the error message, with a
                        // fixed fallback string when data is absent.
                        postDataResponse.setMessage(response.optString("data", "Something went wong."));

                    } else if (response.optInt("status") == 1) {

                        // Success is recorded before parsing, so a JSONException thrown by the
                        // parsers below is caught and overwrites this with the 5014 error.
                        postDataResponse.setCode(0);
                        postDataResponse.setStatus("SUCCESS");
                        BinBaseDetailsResponse binDetails = new BinBaseDetailsResponse();
                        CardInformation cardInformation = new CardInformation();
                        V2ApiResponseParser.parseBinInfoResponse(response,cardInformation);
                        ValidateOfferDetails validateOfferDetails = new ValidateOfferDetails();
                        // Offer validation is parsed only when validate_offer_data holds a result
                        // object; otherwise validateOfferDetails stays null on the response.
                        JSONObject validateOfferObj = response.optJSONObject("validate_offer_data");
                        binDetails.cardInformation = cardInformation;
                        if (validateOfferObj != null) {
                            JSONObject result = validateOfferObj.optJSONObject("result");
                            if (result != null){
                                V2ApiResponseParser.parseValidateOfferResponse(result,validateOfferDetails);
                                binDetails.validateOfferDetails = validateOfferDetails;
                            }
                        }

                        JSONObject pricingData = response.optJSONObject("pricing_cf_data");
                        if(pricingData != null) {
                            // If pricing_cf_data lacks a data object or combinations, the parser
                            // returns null and convFeeChargesMap is set to null.
                            HashMap<String, FetchConvFeeCombinations> convFeeCombinationsHashMap = V2ApiResponseParser.parseFetchConvFeeRespToMap(pricingData.optJSONObject("data"));
                            binDetails.convFeeChargesMap = convFeeCombinationsHashMap;
                        }
                        payuResponse.payuResponse = binDetails;
                    }
                }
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

            // The stream is opened only after a connection exists, so the close is skipped when
            // the request never got that far; the finally block also attaches PostData on every
            // caught error.
            if (stream != null) {

                PayuUtils.safeClose(stream);
            }

            payuResponse.postData = postDataResponse;
        }

        return payuResponse;

    }

    /**
     * Runs after doInBackground and delivers its ApiResponse to the payment details listener.
     */
    @Override
    public final void onPostExecute(Object o) {

        ApiResponse response = (ApiResponse) o;

        // Call onPostExecute() of overriding AsyncTask Class
        super.onPostExecute(response);

        mPaymentRelatedDetailsListener.onPaymentRelatedDetailsResponse(response);
    }
}
