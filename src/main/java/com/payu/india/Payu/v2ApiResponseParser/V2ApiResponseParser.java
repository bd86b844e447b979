/*
 * Turns JSON response bodies into the SDK's model objects: bin details into a CardInformation,
 * convenience-fee combinations into a map of FetchConvFeeCombinations, and offer validation
 * results into a ValidateOfferDetails with per-offer and per-SKU entries. All methods are static
 * and the class holds only constant keys, so background tasks can call it without setup. The fee
 * map built by parseFetchConvFeeRespToMap is reused by parseFetchConvFeeResponse, and both the
 * top-level offers and each SKU's offers go through prepareOfferInfoList, which builds every entry
 * with prepareValidateOfferInfo. Most fields are read with opt accessors so absent keys fall back
 * to defaults, while a few use get accessors and throw JSONException.
 */
package com.payu.india.Payu.v2ApiResponseParser;

import com.payu.india.Model.ApiResponse;
import com.payu.india.Model.CardInformation;
import com.payu.india.Model.DiscountDetailsofOffers;
import com.payu.india.Model.ValidateOfferInfo;
import com.payu.india.Model.fetchConvenienceFee.Charges;
import com.payu.india.Model.fetchConvenienceFee.FetchConvFeeCombinations;
import com.payu.india.Model.fetchConvenienceFee.FetchConvFeeResponse;
import com.payu.india.Model.validateOffer.SKUOfferDetails;
import com.payu.india.Model.validateOffer.ValidateOfferDetails;
import com.payu.india.Payu.PayuUtils;
import com.payu.paymentparamhelper.Sku;
import com.payu.paymentparamhelper.SkuDiscountDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V2ApiResponseParser {

    /**
     * JSON keys shared by the parsers; several other keys are written as literals directly in the
     * methods that read them.
     */
    private static final String AMOUNT = "amount";
    private static final String STATUS = "status";
    private static final String FAILURE_REASON = "failureReason";
    private static final String AUTO_APPLY = "autoApply";

    /**
     * Keys read from the bins_data object of the bin details response.
     */
    private static final String BINS_DATA = "bins_data";
    private static final String CONVENIENCE_FEE_DATA = "convenienceFeeData";
    private static final String CATEGORY = "category";
    private static final String CARD_TYPE = "card_type";
    private static final String IS_ZERO_DOWN = "is_zero_redirect_supported";
    private static final String IS_OTP_ON_THE_FLY = "is_otp_on_the_fly";
    private static final String IS_ATMPIN_CARD = "is_atmpin_card";
    private static final String IS_SI_SUPPORTED = "is_si_supported";
    private static final String PG_ID = "pgId";
    private static final String ISSUING_BANK = "issuing_bank";
    private static final String BIN = "bin";
    private static final String BANK_CODE = "ibiboCode";
    private static final String IS_DOMESTIC = "is_domestic";

    /**
     * Keys read from the optional convenienceFeeData object nested inside bins_data.
     */
    private static final String CONVENIENCE_FEE = "convenienceFee";
    private static final String GST = "gst";
    private static final String BIN_LEVEL = "binLevel";

    /**
     * Keys of the fetch convenience fee payload: a requestUUID at the top, and a combinations
     * object whose values carry a combinationUUID and a charges array.
     */
    private static final String COMBINATIONS = "combinations";
    private static final String CHARGES = "charges";
    private static final String CHARGE_UUID = "chargeUUID";
    private static final String DATA = "data";
    private static final String COMBINATION_UUID = "combinationUUID";
    private static final String REQUEST_UUID = "requestUUID";
    private static final String CHARGE_NAME = "chargeName";
    private static final String BASE_FEE = "baseFee";
    private static final String RULE_ID = "ruleId";

    private static final String TNC_LINK = "tncLink";
    private static final String MAX_TXN_AMOUNT = "maxTxnAmount";
    private static final String MIN_TXN_AMOUNT = "minTxnAmount";
    private static final String DISCOUNTED_AMOUNT = "discountedAmount";
    private static final String DESCRIPTION = "description";
    private static final String OFFER_TYPE = "offerType";
    private static final String OFFER_KEY = "offerKey";
    private static final String TOTAL_DISCOUNT_DETAIL = "totalDiscountDetail";
    private static final String DISCOUNT = "discount";
    private static final String IS_ALL_PAY_OPTION_AVAIL = "isAllPaymentMethodsAvailable";
    private static final String SKU_OFFER_LIST = "skusDetail";
    private static final String TAX_AMOUNT = "taxAmount";

    public V2ApiResponseParser() {
        super();
    }

    /**
     * Fills the caller's CardInformation in place from response.bins_data; a JSONException from
     * any required field leaves the object partly filled, with the setters before the failing one
     * already applied.
     */
    public static void parseBinInfoResponse(JSONObject response, CardInformation cardInformation) throws JSONException {

        // getJSONObject throws when bins_data is missing, whereas convenienceFeeData may be absent
        // and then stays null.
        JSONObject binBaseDetails = response.getJSONObject(BINS_DATA);
        JSONObject convenienceFeeObject = binBaseDetails.optJSONObject(CONVENIENCE_FEE_DATA);

        // issuing_bank, bin, category and card_type are required: getString throws JSONException
        // if any is missing.
        cardInformation.setIssuingBank(binBaseDetails.getString(ISSUING_BANK));
        cardInformation.setBin(binBaseDetails.getString(BIN));
        // Only a case-insensitive match on debitcard gives DC; for example DebitCard maps to DC,
        // while creditcard or any other value maps to CC.
        cardInformation.setCardCategory(binBaseDetails.getString(CATEGORY).equalsIgnoreCase("debitcard") ? "DC" : "CC");
        cardInformation.setCardType(binBaseDetails.getString(CARD_TYPE));
        // optInt coerces both 1 and the string "1" to 1, so either form gives true; an absent key
        // reads as 0 and gives false.
        cardInformation.setZeroDown(binBaseDetails.optInt(IS_ZERO_DOWN) == 1);
        cardInformation.setOtpOnTheFly(binBaseDetails.optInt(IS_OTP_ON_THE_FLY) == 1);
        // This flag is compared as text, so only the exact string form "1" (or the number 1, which
        // optString renders as "1") gives true; "true" gives false.
        cardInformation.setAtmPinCard(binBaseDetails.optString(IS_ATMPIN_CARD).contentEquals("1") ? true : false);
        cardInformation.setSiSupported(binBaseDetails.optInt(IS_SI_SUPPORTED) == 1);
        cardInformation.setPgId(binBaseDetails.optString(PG_ID));
        cardInformation.setBankCode(binBaseDetails.optString(BANK_CODE));
        // Required field: fails with JSONException when absent
        cardInformation.setIsDomestic(binBaseDetails.getString(IS_DOMESTIC).contentEquals("1"));
        // Fee fields are set only when convenienceFeeData exists; otherwise CardInformation keeps
        // its own defaults, and within the object a missing fee or gst becomes the string "0".
        if (convenienceFeeObject != null) {
            cardInformation.setConvenienceFee(convenienceFeeObject.optString(CONVENIENCE_FEE, "0"));
            cardInformation.setGst(convenienceFeeObject.optString(GST, "0"));
            cardInformation.setBinLevel(convenienceFeeObject.optBoolean(BIN_LEVEL));
        }
    }

    /**
     * Returns a map from each combination key to its parsed FetchConvFeeCombinations, or null when
     * the input or its combinations object is missing; a combinations object with no entries
     * yields an empty map instead.
     */
    public static HashMap parseFetchConvFeeRespToMap(JSONObject fetchConvFeeRespObject) {

        if (fetchConvFeeRespObject != null) {

            JSONObject combinationObject = fetchConvFeeRespObject.optJSONObject(COMBINATIONS);

            if (combinationObject != null) {

                // The request-level UUID is copied into every combination so each entry can be
                // used without the parent object.
                String requestUUID = fetchConvFeeRespObject.optString(REQUEST_UUID);

                Iterator<String> combinationObjectKeys = combinationObject.keys();
                HashMap<String, FetchConvFeeCombinations> feeCombinationsHashMap = new HashMap<>();
                while (combinationObjectKeys.hasNext()) {

                    String combinationKey = combinationObjectKeys.next();
                    // Values that are not JSON objects give null here and are left out of the map.
                    JSONObject combinationJSONObj = combinationObject.optJSONObject(combinationKey);
                    if (combinationJSONObj != null) {

                        JSONArray chargesArray = combinationJSONObj.optJSONArray(CHARGES);
                        String combinationUUID = combinationJSONObj.optString(COMBINATION_UUID);
                        FetchConvFeeCombinations fetchConvFeeCombinations = new FetchConvFeeCombinations();
                        fetchConvFeeCombinations.combinationKey = combinationKey;
                        fetchConvFeeCombinations.combinationUUID = combinationUUID;
                        fetchConvFeeCombinations.requestUuid = requestUUID;

                        ArrayList<Charges> chargesArrayList = new ArrayList<>();
                        // The null check in the loop condition lets a combination without a
                        // charges array pass through with zero iterations.
                        for (int index = 0; chargesArray != null && index < chargesArray.length(); index++) {
                            JSONObject chargesObj = chargesArray.optJSONObject(index);
                            Charges charges = new Charges();
                            String chargeUuid = chargesObj.optString(CHARGE_UUID);
                            String chargeName = chargesObj.optString(CHARGE_NAME);
                            // optDouble returns NaN when baseFee or taxAmount is absent or not
                            // numeric.
                            double baseFee = chargesObj.optDouble(BASE_FEE);
                            double taxAmount = chargesObj.optDouble(TAX_AMOUNT);
                            String ruleId = chargesObj.optString(RULE_ID);
                            charges.chargeUuid = chargeUuid;
                            charges.chargeName = chargeName;
                            charges.baseFee = baseFee;
                            charges.taxAmount = taxAmount;
                            charges.ruleId = ruleId;
                            chargesArrayList.add(charges);
                            // The charges field is only assigned inside the loop, so a combination
                            // with no charges keeps whatever initial value
                            // FetchConvFeeCombinations gives it rather than an empty list.
                            fetchConvFeeCombinations.charges = chargesArrayList;
                        }
                        feeCombinationsHashMap.put(combinationKey, fetchConvFeeCombinations);
                    }
                }
                return feeCombinationsHashMap;
            }
        }
        return null;
    }

    /**
     * Reads the data object of a fetch convenience fee response and stores the result as the
     * ApiResponse payload; postData is not touched here.
     */
    public static void parseFetchConvFeeResponse(JSONObject fetchConvFeeData, ApiResponse payuResponse) {


        JSONObject fetchConvObject = fetchConvFeeData.optJSONObject(DATA);
        FetchConvFeeResponse fetchConvFeeResponse = new FetchConvFeeResponse();
        // A missing data object reaches the map builder as null, which returns null, so
        // convFeeChargesMap is then left at its initial value.
        HashMap<String, FetchConvFeeCombinations> convFeeCombinationsHashMap = parseFetchConvFeeRespToMap(fetchConvObject);

        if (convFeeCombinationsHashMap != null)
            fetchConvFeeResponse.convFeeChargesMap = convFeeCombinationsHashMap;
        payuResponse.payuResponse = fetchConvFeeResponse;
    }

    /**
     * Copies the validate-offer result into validateOfferDetails, reading totals first, then
     * offers, failure reason, SKU details and autoApply.
     */
    public static void parseValidateOfferResponse(JSONObject result, ValidateOfferDetails validateOfferDetails) throws JSONException {

        validateOfferDetails.setAmount(PayuUtils.getDoubleValue(AMOUNT, result));
        validateOfferDetails.setValid(result.optBoolean("isValid"));
        // isNull is true both for an absent key and for a JSON null, so either skips the totals
        // block; a present value that is not an object makes getJSONObject throw.
        if (!result.isNull(TOTAL_DISCOUNT_DETAIL)) {
            JSONObject skuTotalDiscountDetailsObj = result.getJSONObject(TOTAL_DISCOUNT_DETAIL);
            validateOfferDetails.setSkuCashbackDiscount(PayuUtils.getDoubleValue("totalCashbackDiscount", skuTotalDiscountDetailsObj));
            validateOfferDetails.setSkuInstantDiscount(PayuUtils.getDoubleValue("totalInstantDiscount", skuTotalDiscountDetailsObj));
            validateOfferDetails.setSkuDiscountedAmount(PayuUtils.getDoubleValue("totalDiscountedAmount", skuTotalDiscountDetailsObj));
        }
        JSONArray offers = result.optJSONArray("offers");
        if (offers != null){
            validateOfferDetails.setValidateOfferInfoList(prepareOfferInfoList(offers));
        }

        // An absent or JSON-null failureReason becomes Java null rather than an empty string.
        validateOfferDetails.setFailureReason(result.isNull(FAILURE_REASON) ? null : (String) result.opt(FAILURE_REASON));

        // When skusDetail is present its skusDiscountDetail totals replace the three totals set
        // from totalDiscountDetail above, so the SKU figures win.
        if (result.optJSONObject(SKU_OFFER_LIST) != null) {

            JSONObject skuTotalDiscountDetailsObject = result.optJSONObject(SKU_OFFER_LIST);
            JSONObject data = skuTotalDiscountDetailsObject.optJSONObject("skusDiscountDetail");
            validateOfferDetails.setSkuCashbackDiscount(PayuUtils.getDoubleValue("totalCashbackDiscount", data));
            validateOfferDetails.setSkuInstantDiscount(PayuUtils.getDoubleValue("totalInstantDiscount", data));
            validateOfferDetails.setSkuDiscountedAmount(PayuUtils.getDoubleValue("totalDiscountedAmount", data));


            if (skuTotalDiscountDetailsObject.optJSONArray("skus") != null) {
                ArrayList<SKUOfferDetails> skuOfferDetails = new ArrayList<>();
                JSONArray skuDetailsList = skuTotalDiscountDetailsObject.optJSONArray("skus");
                // Each element of skus becomes a Sku plus an SKUOfferDetails that carries its
                // discount totals and validity.
                for (int index = 0; skuDetailsList != null && index < skuDetailsList.length(); index++) {

                    JSONObject skuInfo = skuDetailsList.optJSONObject(index);

                    Sku sku = new Sku();
                    sku.setSkuId(skuInfo.optString("skuId"));
                    sku.setQuantity(skuInfo.optInt("quantity"));
                    sku.setSkuAmount(skuInfo.optString("skuAmount"));
                    sku.setName(skuInfo.optString("name"));
                    sku.setAutoApply(skuInfo.optBoolean(AUTO_APPLY));

                    SKUOfferDetails skuOffer = new SKUOfferDetails();

                    // Per-SKU discount details are attached only when skuTotalDiscountDetail is an
                    // object.
                    JSONObject skuObj = skuInfo.optJSONObject("skuTotalDiscountDetail");
                    if (skuObj != null) {
                        SkuDiscountDetails skuDiscountDetails = new SkuDiscountDetails();
                        skuDiscountDetails.setInstantDiscount(PayuUtils.getDoubleValue("totalInstantDiscount", skuObj));
                        skuDiscountDetails.setCashbackDiscount(PayuUtils.getDoubleValue("totalCashbackDiscount", skuObj));
                        skuDiscountDetails.setDiscountedAmount(PayuUtils.getDoubleValue("totalDiscountedAmount", skuObj));
                        skuOffer.setSkuDiscountDetails(skuDiscountDetails);
                    }

                    skuOffer.setSku(sku);
                    skuOffer.setValid(skuInfo.optBoolean("isValid"));

                    // Only SKUs that carry an offers array are added to the list; a SKU without
                    // one is built and then dropped.
                    if (skuInfo.optJSONArray("offers") != null) {
                        JSONArray jsonArray = skuInfo.optJSONArray("offers");
                        if (jsonArray != null)
                            skuOffer.setValidateOfferInfoList(prepareOfferInfoList(jsonArray));
                        skuOfferDetails.add(skuOffer);
                    }
                }
                validateOfferDetails.setSkuOfferDetailsList(skuOfferDetails);
            }
        }
        validateOfferDetails.setAutoApply(result.optBoolean("autoApply"));
    }

    /**
     * Builds one ValidateOfferInfo per array element; an element that is not a JSON object throws
     * JSONException, is skipped, and the loop moves on, so the list can be shorter than the array.
     */
    public static ArrayList prepareOfferInfoList(JSONArray jsonArray) {
        int length = jsonArray.length();
        ArrayList offerInfoList = new ArrayList<>();
        for (int index = 0; index < length; index++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(index);
                ValidateOfferInfo offerInfo = prepareValidateOfferInfo(jsonObject);
                offerInfoList.add(offerInfo);
            } catch (JSONException exception) {
                exception.getMessage();
            }
        }

        return offerInfoList;
    }

    /**
     * Maps one offer object to a ValidateOfferInfo, most fields defaulting to empty string, false
     * or NaN when absent.
     */
    public static ValidateOfferInfo prepareValidateOfferInfo(JSONObject jsonObject) {
        ValidateOfferInfo offerInfo = new ValidateOfferInfo();
        offerInfo.setOfferKey(jsonObject.optString(OFFER_KEY));
        String offerType = jsonObject.optString(OFFER_TYPE);
        offerInfo.setOfferType(offerType);
        offerInfo.setTitle(jsonObject.optString("title"));
        offerInfo.setDescription(jsonObject.optString(DESCRIPTION));
        offerInfo.setValidFrom(jsonObject.optString("validFrom"));
        offerInfo.setValidTo(jsonObject.optString("validTo"));
        offerInfo.setTnc(jsonObject.optString("tnc"));
        offerInfo.setTncLink(jsonObject.optString(TNC_LINK));
        offerInfo.setDiscountType(jsonObject.optString("discountType"));
        offerInfo.setOfferPercentage(jsonObject.optString("offerPercentage"));
        offerInfo.setMaxDiscount(jsonObject.optDouble("maxDiscountPerTxn"));
        // maxTxnAmount and minTxnAmount must both be present: requireNonNull throws
        // NullPointerException otherwise, which the JSONException catch in prepareOfferInfoList
        // does not handle; the value's string form is parsed, so 500 and "500" both give 500.0,
        // and a non-numeric string throws NumberFormatException.
        offerInfo.setMaxAmount(Double.parseDouble(Objects.requireNonNull(jsonObject.opt(MAX_TXN_AMOUNT)).toString()));
        offerInfo.setMinAmount(Double.parseDouble(Objects.requireNonNull(jsonObject.opt(MIN_TXN_AMOUNT)).toString()));
        offerInfo.setStatus(jsonObject.optString(STATUS));
        offerInfo.setNoCostEmi(jsonObject.optBoolean("isNce"));
        offerInfo.setValid(jsonObject.optBoolean("isValid"));
        offerInfo.setOfferCategory(jsonObject.optString("offerCategory"));
        offerInfo.setSkuOffer(jsonObject.optBoolean("isSkuOffer"));
        offerInfo.setAllPayOptionAvailable(jsonObject.optBoolean(IS_ALL_PAY_OPTION_AVAIL));
        offerInfo.setDisallowTransactionInvalidOffer(jsonObject.optBoolean("disallowTransactionInvalidOffer"));
        offerInfo.setAmount(PayuUtils.getDoubleValue(AMOUNT, jsonObject));
        offerInfo.setDiscount(PayuUtils.getDoubleValue(DISCOUNT, jsonObject));
        offerInfo.setDiscountedAmount(PayuUtils.getDoubleValue(DISCOUNTED_AMOUNT, jsonObject));

        // The nested discount details repeat discount and discountedAmount, but take their
        // discount type from offerType rather than from the discountType key.
        DiscountDetailsofOffers discountDetailsofOffers = new DiscountDetailsofOffers();
        discountDetailsofOffers.setDiscount(PayuUtils.getDoubleValue(DISCOUNT, jsonObject));
        discountDetailsofOffers.setDiscountType(offerType);
        discountDetailsofOffers.setDiscountedAmount(PayuUtils.getDoubleValue(DISCOUNTED_AMOUNT, jsonObject));
        offerInfo.setDiscountDetails(discountDetailsofOffers);
        return offerInfo;
    }
}
