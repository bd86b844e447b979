package com.payu.india.Tasks;

import com.payu.india.Model.ApiResponse;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PostData;
import com.payu.india.Payu.HttpRequest;
import com.payu.india.Payu.PayuUtils;
import com.payu.india.Payu.V2ApiHelper;
import com.payu.india.Tasks.base.PayUAsyncTask;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;

/**
 * Class that implements the AsyncTask to make an API call
 */
public class ApiTask extends PayUAsyncTask {

    /**
     * Does a request on a separate thread and returns an ApiResponse object
     * containing the response data
     *
     * @param payuConfigArray configObject containing required information
     * @return ApiResponse object carrying the post data of the call
     */
    @Override
    public final Object doInBackground(Object[] payuConfigArray) {

        // The first argument must be a PayuConfig, or a ClassCastException escapes the method.
        PayuConfig payuConfig = (PayuConfig) payuConfigArray[0];
        ApiResponse payuResponse = new ApiResponse();

        URL url;

        PostData postDataResponse = new PostData();

        try {

            url = PayuUtils.getApiV2Url(payuConfig);

            String apiName = V2ApiHelper.getInstance().getApiName(url.toString());



            HttpRequest.Builder builder = new HttpRequest.Builder();
            builder.setMethod(HttpRequest.Method.POST);


        } catch (MalformedURLException malUrlExp) {
            // Each exception type maps to its own error code: 5022 for a malformed URL, 5016 for
            // I/O, 5023 for an illegal argument, 5014 for JSON and 5024 for an array index.
            malUrlExp.getMessage();
            postDataResponse.setCode(5022);
            postDataResponse.setStatus("ERROR");
            postDataResponse.setMessage(malUrlExp.getMessage());

        } catch (IOException ioException) {
            ioException.getMessage();
            postDataResponse.setCode(5016);
            postDataResponse.setStatus("ERROR");
            postDataResponse.setMessage(ioException.getMessage());

        } catch (IllegalArgumentException illArgument) {
            illArgument.getMessage();
            postDataResponse.setCode(5023);
            postDataResponse.setStatus("ERROR");
            postDataResponse.setMessage(illArgument.getMessage());

        } catch (JSONException exception) {
            exception.getMessage();
            postDataResponse.setCode(5014);
            postDataResponse.setStatus("ERROR");
            postDataResponse.setMessage(exception.getMessage());
        } catch (ArrayIndexOutOfBoundsException exp) {

            exp.getMessage();
            postDataResponse.setCode(5024);
            postDataResponse.setStatus("ERROR");
            postDataResponse.setMessage(exp.getMessage());
        } finally {

            // PostData is attached on every path. When nothing failed, it is the freshly created
            // default object.
            payuResponse.postData = postDataResponse;
        }

        return payuResponse;
    }


    /**
     * called after the api call is complete
     *
     * @param payuResponse ApiResponse returned by doInBackground
     */
    @Override
    public final void onPostExecute(Object payuResponse) {
        ApiResponse response = (ApiResponse) payuResponse;

        // Call onPostExecute() of overriding AsyncTask Class
        super.onPostExecute(response);

        // The listener runs after the base class handling, and it receives the response whether or
        // not an error code was set.
        mPaymentRelatedDetailsListener.onPaymentRelatedDetailsResponse(response);
    }
}
