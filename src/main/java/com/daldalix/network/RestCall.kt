/*
 * Declares each backend request as a Retrofit method, and Retrofit turns each call's arguments
 * into a request from these annotations. The Kotlin parameter order fixes the order of form fields
 * and parts on the wire, while only the annotation strings name them. A null String, RequestBody
 * or MultipartBody.Part argument is left out of the request, and a List argument is written once
 * per element under one name. Non-null Boolean and Int arguments are always sent, as their text.
 * @JvmSuppressWildcards keeps List parameter types free of wildcards in the compiled signatures,
 * which Retrofit needs in order to read their element types.
 */
package com.daldalix.network

import com.daldalix.networkResponce.ChatResponse
import com.daldalix.networkResponce.CommonResponse
import com.daldalix.networkResponce.EmojiResponse
import com.daldalix.networkResponce.FULL_Res
import com.daldalix.networkResponce.FincasysTeamResponse
import com.daldalix.networkResponce.KBGGameListResponse
import com.daldalix.networkResponce.KBGGameResultHistoryResponse
import com.daldalix.networkResponce.KBGQuestionResponse
import com.daldalix.networkResponce.KBGSubmitResultResponse
import com.daldalix.networkResponce.LanguageResponse
import com.daldalix.networkResponce.NotificationCountResponse
import com.daldalix.networkResponce.SeasonalGreeatingNewResponse
import com.daldalix.networkResponce.SecurityAlertAppResponse
import com.daldalix.networkResponce.UPIIntent_Res
import com.daldalix.networkResponce.UPIPay_Res
import com.daldalix.offer.model.GetOfferCategory
import com.daldalix.offer.model.GetOfferList
import com.daldalix.offer.model.GetStoreList
import com.daldalix.offer.model.GetStoreOffer
import com.daldalix.offer.responses.StoreListResponse
import com.daldalix.offer.responses.StoreOfferResponse
import com.google.gson.JsonObject
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import rx.Observable

/**
 * The backend's calls. Every call is a POST to "<area>_controller.php" under the base URL the
 * client was built with (VariableBag.MAIN_URL, COMMON_URL, or the society's base URL). The action
 * goes in the "tag" field (or, for the few calls that send none, in the query). Observable<String>
 * results carry the body as sent (compressed and Base64-encoded, read with GzipUtils.decrypt);
 * typed results are decoded and parsed by RestClient's converter.
 * Kotlin because a Kotlin caller passes named arguments (user_logout).
 */
@JvmSuppressWildcards
interface RestCall {
    /**
     * Sends the tag and nineteen em_-prefixed text parts, then one unnamed file part. That part's
     * form name and file come from the MultipartBody.Part the caller builds. Passing null for it,
     * or for any text part, leaves that part out of the body.
     */
    @Multipart
    @POST("payment_controller.php")
    fun addAlreadyPaidPayment(
        @Part("tag") tag: RequestBody?,
        @Part("em_society_id") emSocietyId: RequestBody?,
        @Part("em_unit_id") emUnitId: RequestBody?,
        @Part("em_registered_user_id") emRegisteredUserId: RequestBody?,
        @Part("em_user_name") emUserName: RequestBody?,
        @Part("em_user_type") emUserType: RequestBody?,
        @Part("em_paid_for") emPaidFor: RequestBody?,
        @Part("em_transaction_amount") emTransactionAmount: RequestBody?,
        @Part("em_transaction_date") emTransactionDate: RequestBody?,
        @Part("em_transaction_type") emTransactionType: RequestBody?,
        @Part("em_remark") emRemark: RequestBody?,
        @Part("em_request_type") emRequestType: RequestBody?,
        @Part("em_maintenance_id") emMaintenanceId: RequestBody?,
        @Part("em_received_maintenance_id") emReceivedMaintenanceId: RequestBody?,
        @Part("em_bill_master_id") emBillMasterId: RequestBody?,
        @Part("em_received_bill_id") emReceivedBillId: RequestBody?,
        @Part("em_penalty_id") emPenaltyId: RequestBody?,
        @Part("em_balance_sheet_id") emBalanceSheetId: RequestBody?,
        @Part("em_bank_name") emBankName: RequestBody?,
        @Part("em_cheque_no") emChequeNo: RequestBody?,
        @Part fileToUploadPhoto: MultipartBody.Part?
    ): Observable<String>

    /**
     * The single unnamed file part sits between other_remark and gst_number, and parts go out in
     * parameter order, so moving a parameter moves its part. updateBank sends the same parts, plus
     * bank_id after registered_user_id and old_upi_qr_code after the file.
     */
    @Multipart
    @POST("my_bank_acc_controller.php")
    fun addBank(
        @Part("tag") tag: RequestBody?,
        @Part("society_id") society_id: RequestBody?,
        @Part("registered_user_id") registered_user_id: RequestBody?,
        @Part("account_holder") account_holder: RequestBody?,
        @Part("account_number") account_number: RequestBody?,
        @Part("account_type") account_type: RequestBody?,
        @Part("ifsc_code") ifsc_code: RequestBody?,
        @Part("bank_name") bank_name: RequestBody?,
        @Part("bank_branch") bank_branch: RequestBody?,
        @Part("swift_code") swift_code: RequestBody?,
        @Part("other_remark") other_remark: RequestBody?,
        @Part fileToUploadfile: MultipartBody.Part?,
        @Part("gst_number") gst_number: RequestBody?,
        @Part("language_id") language_id: RequestBody?
    ): Observable<String>

    /**
     * Every named part here ends in "body", for example titlebody and expected_pricebody. files is
     * a list of caller-built parts, each added as its own part; an empty or null list adds none.
     * editBuySellPost sends post_idbody and images_old instead of the block, floor, unit, counter,
     * priority and transaction parts.
     */
    @Multipart
    @POST("buysell_controller.php")
    fun AddBuySellPost(
        @Part("tag") tag: RequestBody?,
        @Part("categoryidbody") categoryidbody: RequestBody?,
        @Part("sub_category_idbody") subCategoryIdbody: RequestBody?,
        @Part("society_idbody") societyIdbody: RequestBody?,
        @Part("blockbody") blockbody: RequestBody?,
        @Part("floorbody") floorbody: RequestBody?,
        @Part("unitbody") unitbody: RequestBody?,
        @Part("registered_userbody") registeredUserbody: RequestBody?,
        @Part("bookingbody") bookingbody: RequestBody?,
        @Part("counter_valuebody") counterValuebody: RequestBody?,
        @Part("apply_prioritybody") apply_prioritybody: RequestBody?,
        @Part("priority_amountbody") priorityAmountbody: RequestBody?,
        @Part("transactionbody") transactionbody: RequestBody?,
        @Part("titlebody") titlebody: RequestBody?,
        @Part("descriptionbody") descriptionbody: RequestBody?,
        @Part("specificationbody") specificationbody: RequestBody?,
        @Part("brandnamebody") brandnamebody: RequestBody?,
        @Part("purchaseyearbody") purchaseyearbody: RequestBody?,
        @Part("featuresbody") featuresbody: RequestBody?,
        @Part("expected_pricebody") expectedPricebody: RequestBody?,
        @Part files: List<MultipartBody.Part>?,
        @Part("usernamebody") usernamebody: RequestBody?,
        @Part("country_codebody") countryCodebody: RequestBody?,
        @Part("product_typebody") productTypebody: RequestBody?,
        @Part("mobile_nobody") mobileNobody: RequestBody?,
        @Part("city_namebody") cityNamebody: RequestBody?,
        @Part("languagebody") languagebody: RequestBody?
    ): Observable<String>

    /**
     * Several wire keys differ from their Kotlin names: uSER_PROFILE goes out as user_profile,
     * bLOCK_NAME as block_name and mSG_TYPE_LOCATION as msg_type_location. Only the keys reach the
     * server, so renaming a parameter changes nothing on the wire. Renaming a key does.
     */
    @FormUrlEncoded
    @POST("chat_controller.php")
    fun addChatMsg(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("chat_reply_id") chatReplyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("user_id") userId: String?,
        @Field("address") address: String?,
        @Field("sent_to") sentTo: String?,
        @Field("user_name") userName: String?,
        @Field("user_profile") uSER_PROFILE: String?,
        @Field("user_name2") userName2: String?,
        @Field("block_name") bLOCK_NAME: String?,
        @Field("country_code") country_Code: String?,
        @Field("msg_type_location") mSG_TYPE_LOCATION: String?,
        @Field("lon") lon: String?,
        @Field("privecy") privecy: String?
    ): Observable<String>

    /**
     * Shares tag, society_id, chat_reply_id, registered_user_id, user_name, msg_type_location,
     * privecy and user_name2 with addChatMsg. This one sends a longitude key where addChatMsg
     * sends lon, and adds arg6, unit_id and four group_ keys.
     */
    @FormUrlEncoded
    @POST("chat_controller.php")
    fun addChatMsgGroup(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("chat_reply_id") chatReplyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("user_name") userName: String?,
        @Field("location") location: String?,
        @Field("arg6") arg6: String?,
        @Field("unit_id") unitId: String?,
        @Field("group_id") group_id: String?,
        @Field("group_name") group_name: String?,
        @Field("group_icon") group_icon: String?,
        @Field("member_count") member_count: String?,
        @Field("msg_type_location") mSG_TYPE_LOCATION: String?,
        @Field("longitude") longitude: String?,
        @Field("privecy") privecy: String?,
        @Field("user_name2") userName2: String?
    ): Observable<String>

    /**
     * Goes to app_controller.php, not chat_controller.php like the text-only chat calls.
     * parts_messages is a list of RequestBody written as separate parts, all named parts_messages.
     * partsImages holds caller-built file parts with their own names. The two lists are written
     * independently, one after the other.
     */
    @Multipart
    @POST("app_controller.php")
    fun addChatMsgGroupWithDoc(
        @Part("tag") tag: RequestBody?,
        @Part("society_id") societyId: RequestBody?,
        @Part("chat_id_reply") chatIdReply: RequestBody?,
        @Part("myuser_id") myuserId: RequestBody?,
        @Part("otheruser_id") otheruserId: RequestBody?,
        @Part("send_to_rb") sendToRB: RequestBody?,
        @Part("unit_id") unitId: RequestBody?,
        @Part("rb_group_id") rbGroupId: RequestBody?,
        @Part("rb_group_name") rbGroupName: RequestBody?,
        @Part("unit_name") unitName: RequestBody?,
        @Part("rb_group_icon") rbGroupIcon: RequestBody?,
        @Part("rbmember_count") rbmember_count: RequestBody?,
        @Part("parts_messages") partsMessages: List<RequestBody>?,
        @Part partsImages: List<MultipartBody.Part>?,
        @Part("user_pro") userPro: RequestBody?,
        @Part("user_name") userName: RequestBody?,
        @Part("block_name") blockName: RequestBody?,
        @Part("user_mobile") userMobile: RequestBody?,
        @Part("msg_t") msgT: RequestBody?,
        @Part("location_lat_long") location_lat_long: RequestBody?,
        @Part("rb_duration") rbDuration: RequestBody?,
        @Part("public_mobile") publicMobile: RequestBody?
    ): Observable<String>

    /**
     * One-to-one version of addChatMsgGroupWithDoc, with the same list handling. It has no
     * chat_id_reply, unit_id or rb_group parts and no rbmember_count part, and its remaining parts
     * come in a different order.
     */
    @Multipart
    @POST("app_controller.php")
    fun addChatWithDoc(
        @Part("tag") tag: RequestBody?,
        @Part("society_id") societyId: RequestBody?,
        @Part("myuser_id") myuserId: RequestBody?,
        @Part("otheruser_id") otheruserId: RequestBody?,
        @Part("parts_messages") partsMessages: List<RequestBody>?,
        @Part partsImages: List<MultipartBody.Part>?,
        @Part("send_to_rb") sendToRB: RequestBody?,
        @Part("unit_name") unitName: RequestBody?,
        @Part("user_pro") userPro: RequestBody?,
        @Part("user_name") userName: RequestBody?,
        @Part("block_name") blockName: RequestBody?,
        @Part("user_mobile") userMobile: RequestBody?,
        @Part("msg_t") msgT: RequestBody?,
        @Part("location_lat_long") location_lat_long: RequestBody?,
        @Part("rb_duration") rbDuration: RequestBody?,
        @Part("public_mobile") publicMobile: RequestBody?
    ): Observable<String>

    /**
     * Uses the same location keys, in the same order, as getWorkReportTemplate on this controller,
     * and adds check_list_id and last_ans before language_id. last_ans goes out exactly as the
     * caller passes it.
     */
    @FormUrlEncoded
    @POST("check_list_controller.php")
    fun addChecklist(
        @Field("tag") tag: String?,
        @Field("floor_id") floorId: String?,
        @Field("block_id") blockId: String?,
        @Field("unit_id") unitId: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("check_list_id") checkListId: String?,
        @Field("last_ans") lastAns: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * filePath_Main is a list of caller-built file parts written between exp_price and name.
     * editClassifiedItem repeats this whole part list after its master_id and img_url_old parts.
     */
    @Multipart
    @POST("classified_controller.php")
    fun addClassifiedItems(
        @Part("tag") tag: RequestBody?,
        @Part("category_id") categoryId: RequestBody?,
        @Part("subcategid") subcategid: RequestBody?,
        @Part("society_id") societyId: RequestBody?,
        @Part("user_id") user_Id: RequestBody?,
        @Part("city_id") cityId: RequestBody?,
        @Part("title") title: RequestBody?,
        @Part("purchase_by") purchaseBy: RequestBody?,
        @Part("reason") reason: RequestBody?,
        @Part("brand") brand: RequestBody?,
        @Part("year_purc") year_purc: RequestBody?,
        @Part("features") features: RequestBody?,
        @Part("exp_price") exp_price: RequestBody?,
        @Part filePath_Main: List<MultipartBody.Part>?,
        @Part("name") name: RequestBody?,
        @Part("country_code") country_code: RequestBody?,
        @Part("product_type") productType: RequestBody?,
        @Part("mobile") mobile: RequestBody?,
        @Part("location") location: RequestBody?,
        @Part("lang_id") lang_id: RequestBody?
    ): Observable<String>

    /**
     * The long Kotlin parameter names matter only to callers that use named arguments. The server
     * sees name, password, number, unit_id and language_id beside tag and society_id.
     */
    @FormUrlEncoded
    @POST("profile_controller.php")
    fun addcommercialUser(
        @Field("tag") tag: String?,
        @Field("name") addCommercialEntryFragEtName: String?,
        @Field("society_id") societyId: String?,
        @Field("password") addCommercialEntryFragEtPassword: String?,
        @Field("number") addCommercialEntryFragEtNumber: String?,
        @Field("unit_id") unitId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * str_lat and strlang are plain strings the caller formats. updateCompanyAddress sends the
     * same keys in the same order, with additional_company_address_id inserted before language_id.
     */
    @FormUrlEncoded
    @POST("profile_controller.php")
    fun addCompanyAddress(
        @Field("tag") tag: String?,
        @Field("unit_id") unitId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("company_name") additionalAddressActivityEt_company_name: String?,
        @Field("category") additionalAddressActivityEt_Category: String?,
        @Field("company_contact") additionalAddressActivityEt_company_contact: String?,
        @Field("str_lat") strLat: String?,
        @Field("strlang") strlang: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Has three unnamed file parameters: fileToUploadPhoto, fileToUploadVideo and fileToUpload,
     * written in that order after caomplaint_cat. Any of them may be null and is then left out, so
     * a complaint without media passes three nulls. editComplain declares its files in a different
     * order.
     */
    @Multipart
    @POST("app_controller.php")
    fun addComplain(
        @Part("tag") tag: RequestBody?,
        @Part("society_id") societyId: RequestBody?,
        @Part("complain_title") complainTitle: RequestBody?,
        @Part("complain_description") complainDescription: RequestBody?,
        @Part("complain_status") complainStatus: RequestBody?,
        @Part("block_unitname") blockUnitname: RequestBody?,
        @Part("block_unit_id") blockUnitId: RequestBody?,
        @Part("user_id") user_id: RequestBody?,
        @Part("block_unitname2") blockUnitname2: RequestBody?,
        @Part("caomplaint_cat") caomplaintCat: RequestBody?,
        @Part fileToUploadPhoto: MultipartBody.Part?,
        @Part fileToUploadVideo: MultipartBody.Part?,
        @Part fileToUpload: MultipartBody.Part?,
        @Part("lang_id") langId: RequestBody?
    ): Observable<String>

    /**
     * Names the provider by local_service_provider_id and the sender by registered_user_id,
     * user_name, country_code and mobile. addRatingServiceProvider sends the same leading keys,
     * with stars and edit_text_message_review where this sends description.
     */
    @FormUrlEncoded
    @POST("service_provider_controller.php")
    fun addComplainServiceProvider(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("local_service_provider_id") localServiceProviderID: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("user_name") userName: String?,
        @Field("country_code") country_Code: String?,
        @Field("mobile") mobile: String?,
        @Field("description") etDescription: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * arg4 sits between unit_id and emergency_name, and because fields keep parameter order, Java
     * callers must pass it in that slot. The emergency_name and number keys are also used by
     * addKhataCustomer on another controller.
     */
    @FormUrlEncoded
    @POST("app_controller.php")
    fun addContact(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("arg4") arg4: String?,
        @Field("emergency_name") et_emergency_name: String?,
        @Field("number") et_number: String?,
        @Field("user_type") userType: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * allImages is a list of caller-built file parts and may be empty. The society key here is
     * socity_id and every other named key is lower-case; the Kotlin names in upper snake case do
     * not reach the wire.
     */
    @Multipart
    @POST("fin_book_controller.php")
    fun addCustomerTransaction(
        @Part("tag") tag: RequestBody?,
        @Part("socity_id") sOCITY_ID: RequestBody?,
        @Part("registered_user_id") rEGISTERED_USER_ID: RequestBody?,
        @Part("unit_id") uNIT_ID: RequestBody?,
        @Part("finbook_customer_id") fINBOOK_CUSTOMER_ID: RequestBody?,
        @Part("amount") aMOUNT: RequestBody?,
        @Part("trasanction_type") tRASANCTION_TYPE: RequestBody?,
        @Part("remark") rEMARK: RequestBody?,
        @Part allImages: List<MultipartBody.Part>?,
        @Part("language_id") lANGUAGE_ID: RequestBody?
    ): Observable<String>

    /**
     * Sends two unnamed single file parts, fileToUpload and then fileToUploadfile; either may be
     * null. selected_group, user and usertype go out as the caller's strings.
     */
    @Multipart
    @POST("discussion_controller.php")
    fun addDiscussion(
        @Part("tag") tag: RequestBody?,
        @Part("society_id") societyIdBody: RequestBody?,
        @Part("registered_user_id") registered_user_id: RequestBody?,
        @Part("block_id") block_id: RequestBody?,
        @Part("floor_id") floor_id: RequestBody?,
        @Part("title") titleBody: RequestBody?,
        @Part("description") descriptionBody: RequestBody?,
        @Part("selected_group") selected_groupBody: RequestBody?,
        @Part("user") userBody: RequestBody?,
        @Part("usertype") usertypeBody: RequestBody?,
        @Part("country_code_id") country_code_id: RequestBody?,
        @Part("mobile_id") mobile_id: RequestBody?,
        @Part fileToUpload: MultipartBody.Part?,
        @Part fileToUploadfile: MultipartBody.Part?,
        @Part("language_id") language_id: RequestBody?
    ): Observable<String>

    /**
     * Has one optional file part, fileToUploadfile. addReplyComment keeps discussion_forum_id,
     * comment and username, adds comment_id, and has no user_profile, user_type, country_code or
     * phone_number.
     */
    @Multipart
    @POST("discussion_controller.php")
    fun addDiscussionComment(
        @Part("tag") tag: RequestBody?,
        @Part("society_id") societyId: RequestBody?,
        @Part("registered_user_id") registeredUserId: RequestBody?,
        @Part("discussion_forum_id") discussionForumId: RequestBody?,
        @Part("comment") comment: RequestBody?,
        @Part("user_profile") userProfile: RequestBody?,
        @Part("username") username: RequestBody?,
        @Part("user_type") userType: RequestBody?,
        @Part("country_code") countryCode: RequestBody?,
        @Part("phone_number") phoneNumber: RequestBody?,
        @Part fileToUploadfile: MultipartBody.Part?,
        @Part("language_id") language_id: RequestBody?
    ): Observable<String>

    /**
     * Uses short keys: soc_id, mem_id and lang_id. parts is one caller-built file part despite its
     * plural name, and document_type comes after it.
     */
    @Multipart
    @POST("document_controller.php")
    fun addDoc(
        @Part("tag") tag: RequestBody?,
        @Part("soc_id") soc_id: RequestBody?,
        @Part("mem_id") mem_id: RequestBody?,
        @Part("unit_id") unit_id: RequestBody?,
        @Part("title_doc") titleDoc: RequestBody?,
        @Part parts: MultipartBody.Part?,
        @Part("document_type") document_type: RequestBody?,
        @Part("lang_id") langId: RequestBody?
    ): Observable<String>

    /**
     * One of two AddEditAccessCard overloads. Kotlin and Java pick this one when the arguments are
     * Strings, and the other when they are RequestBody and parts. Retrofit reads each overload's
     * own annotations, so their key sets differ freely.
     */
    @FormUrlEncoded
    @POST("accesscard_controller.php")
    fun AddEditAccessCard(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("user_name") userName: String?,
        @Field("user_type") uSER_TYPE: String?,
        @Field("member_status") mEMBER_STATUS: String?,
        @Field("remarks") et_remarks: String?,
        @Field("access_card_id") access_card_id: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Multipart overload carrying the full card form. proofList is a list of file parts.
     * vehicle_type, vehicle_model, allotted_parking_no and vehicle_rto_number are lists, each sent
     * as repeated parts of one name. Nothing ties element i of one list to element i of another
     * except the order the caller builds them. one1 is a last unnamed single part.
     */
    @Multipart
    @POST("accesscard_controller.php")
    fun AddEditAccessCard(
        @Part("tag") tag: RequestBody?,
        @Part("user_id1") user_id1: RequestBody?,
        @Part("user_type") user_type: RequestBody?,
        @Part("member_status") member_status: RequestBody?,
        @Part("travel_app_type") travelApp_type: RequestBody?,
        @Part("society_id2") society_id2: RequestBody?,
        @Part("access_card_id1") accessCardId1: RequestBody?,
        @Part("first_name") first_name: RequestBody?,
        @Part("middle_name") middle_name: RequestBody?,
        @Part("last_name") last_name: RequestBody?,
        @Part("emergency_contact_name") emergency_contact_name: RequestBody?,
        @Part("country_code") country_code: RequestBody?,
        @Part("sos_mobile_no") sosMobileNo: RequestBody?,
        @Part("email") email: RequestBody?,
        @Part proofList: List<MultipartBody.Part>?,
        @Part("designation") designation: RequestBody?,
        @Part("department") department: RequestBody?,
        @Part("work_location") work_location: RequestBody?,
        @Part("has_vehicle") hasVehicle: RequestBody?,
        @Part("vehicle_type") vehicle_type: List<RequestBody>?,
        @Part("vehicle_model") vehicle_model: List<RequestBody>?,
        @Part("allotted_parking_no") allotted_parking_no: List<RequestBody>?,
        @Part("vehicle_rto_number") vehicle_rto_number: List<RequestBody>?,
        @Part("old_id_proof") old_id_proof: RequestBody?,
        @Part("old_applicant_photo") old_applicant_photo: RequestBody?,
        @Part one1: MultipartBody.Part?
    ): Observable<String>

    /**
     * Rates a whole order through order_id and rate. addEditProductRating targets a product_id and
     * sends rating and review instead.
     */
    @FormUrlEncoded
    @POST("restaurant_controller.php")
    fun addEditOrderRating(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("order_id") orderId: String?,
        @Field("rate") rate: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * review goes as a plain form value that Retrofit URL-encodes, so any text is allowed. A null
     * review is left out rather than sent empty.
     */
    @FormUrlEncoded
    @POST("restaurant_controller.php")
    fun addEditProductRating(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("product_id") productId: String?,
        @Field("rating") rating: String?,
        @Field("review") review: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Sends election_id and voting_id together with the user, unit and society. AddVoting on
     * poll_controller.php sends voting_id alongside voting_option_id instead.
     */
    @FormUrlEncoded
    @POST("election_controller.php")
    fun AddElectionvote(
        @Field("tag") tag: String?,
        @Field("election_id") electionId: String?,
        @Field("user_id") userId: String?,
        @Field("unit_id") unitId: String?,
        @Field("society_id") societyId: String?,
        @Field("voting_id") votingId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * VerifyExpoInterest repeats property_id, country_code, mobile_no, is_mror_mrs, name and
     * etv_email and adds otpdialog_frag_otp_view. This call sends arg9 and language_id, which that
     * one lacks.
     */
    @FormUrlEncoded
    @POST("property_controller.php")
    fun AddExpoInterest(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?,
        @Field("country_code") selectedCountryCodeWithPlus: String?,
        @Field("mobile_no") contactInfoFragmentEtMobileNo: String?,
        @Field("property_id") property_id: String?,
        @Field("is_mror_mrs") isMROrMRS: String?,
        @Field("name") contactInfoFragmentEtName: String?,
        @Field("etv_email") etvEmail: String?,
        @Field("arg9") arg9: String?
    ): Observable<String>

    /**
     * The text travels as str_msg. replyFeedComment sends the same keys with str_reply_comment_id
     * between feed_id and str_msg.
     */
    @FormUrlEncoded
    @POST("timeline_controller.php")
    fun addFeedComment(
        @Field("tag") tag: String?,
        @Field("upload_by_type") upload_by_type: String?,
        @Field("feed_id") feedId: String?,
        @Field("str_msg") strMsg: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("user_name") userName: String?,
        @Field("block_unit_name") blockUnitName: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same keys as addFeedComment except that str_msg is replaced by like, which sits after
     * block_unit_name and goes out as the caller's string.
     */
    @FormUrlEncoded
    @POST("timeline_controller.php")
    fun addFeedLike(
        @Field("tag") tag: String?,
        @Field("upload_by_type") upload_by_type: String?,
        @Field("feed_id") feedId: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("user_name") userName: String?,
        @Field("block_unit_name") blockUnitName: String?,
        @Field("like") like: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * parts and partsVideo are two separate lists of caller-built file parts, written in that
     * order after ptype. old_pic and feed_id are plain text parts sent with them.
     */
    @Multipart
    @POST("app_controller.php")
    fun addFeedPost(
        @Part("tag") tag: RequestBody?,
        @Part("society_id") society_id: RequestBody?,
        @Part("user_id") user_id: RequestBody?,
        @Part("unit_id") unit_id: RequestBody?,
        @Part("ptype") ptype: RequestBody?,
        @Part parts: List<MultipartBody.Part>?,
        @Part partsVideo: List<MultipartBody.Part>?,
        @Part("post_msg") postMsg: RequestBody?,
        @Part("user_name") userName: RequestBody?,
        @Part("block_name") blockName: RequestBody?,
        @Part("old_pic") oldPic: RequestBody?,
        @Part("feed_id") feedId: RequestBody?,
        @Part("lang_id") langId: RequestBody?
    ): Observable<String>

    /**
     * Uses visitor_-prefixed keys, with arg5 between visitor_country_code and
     * visitor_mobile_number. verifyInquiryOTP sends country_code and mobile_no instead of the
     * visitor_ keys.
     */
    @FormUrlEncoded
    @POST("property_controller.php")
    fun addInquiry(
        @Field("tag") tag: String?,
        @Field("property_id") property_id: String?,
        @Field("visitor_is_mr_mrs") vISITOR_IS_MR_MRS: String?,
        @Field("visitor_name") vISITOR_NAME: String?,
        @Field("visitor_country_code") vISITOR_COUNTRY_CODE: String?,
        @Field("arg5") arg5: String?,
        @Field("visitor_mobile_number") vISITOR_MOBILE_NUMBER: String?,
        @Field("society_id") societyId: String?,
        @Field("visitor_email") vISITOR_EMAIL: String?
    ): Observable<String>

    /**
     * A shorter form than addInquiry: property, language, visitor mobile and country code, and
     * society. It has no name or email keys.
     */
    @FormUrlEncoded
    @POST("property_controller.php")
    fun addInquiryInterest(
        @Field("tag") tag: String?,
        @Field("property_id") property_id: String?,
        @Field("language_id") languageId: String?,
        @Field("visitor_mobile_number") vISITOR_MOBILE_NUMBER: String?,
        @Field("visitor_country_code") vISITOR_COUNTRY_CODE: String?,
        @Field("society_id") societyId: String?
    ): Observable<String>

    /**
     * what, where and type2 are text parts; parts is one optional image part between where and
     * type2. updateLostFound sends the same parts after lost_found_master_id. deleteLostFound
     * posts to lostfound_controller.php rather than app_controller.php.
     */
    @Multipart
    @POST("app_controller.php")
    fun addLostFound(
        @Part("tag") tag: RequestBody?,
        @Part("society_id") society_id: RequestBody?,
        @Part("user_id") user_id: RequestBody?,
        @Part("unit_id") unit_id: RequestBody?,
        @Part("block_id") blockId: RequestBody?,
        @Part("what") what: RequestBody?,
        @Part("where") where: RequestBody?,
        @Part parts: MultipartBody.Part?,
        @Part("type2") type2: RequestBody?,
        @Part("user_name") user_name: RequestBody?,
        @Part("lang_id") langId: RequestBody?
    ): Observable<String>

    /**
     * Part names carry a request prefix, such as requestsocietyid, request_register_user_id and
     * requestgroup_id. Unlike createGroupChat, this call has no file part.
     */
    @Multipart
    @POST("chat_controller.php")
    fun addMemberGroupChat(
        @Part("tag") tag: RequestBody?,
        @Part("requestsocietyid") requestsocietyid: RequestBody?,
        @Part("request_register_user_id") requestRegisterUserId: RequestBody?,
        @Part("requestblock_id") requestblockId: RequestBody?,
        @Part("requestgroup_id") requestgroup_id: RequestBody?,
        @Part("requestmember_id") requestmember_id: RequestBody?,
        @Part("request_owner_name") requestOwnerName: RequestBody?,
        @Part("requestmember_name") requestmember_name: RequestBody?,
        @Part("request_lang") requestLang: RequestBody?
    ): Observable<String>

    /**
     * arg3 comes between registered_user_id and menu_id and is sent in that order.
     */
    @FormUrlEncoded
    @POST("app_controller.php")
    fun addMenuAnalytics(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("arg3") arg3: String?,
        @Field("menu_id") menuID: String?
    ): Observable<String>

    /**
     * status goes out as the caller's string for one discussion_forum_id. muteAllDiscussion names
     * no forum and identifies the user by country_code and mobile, with is_mute.
     */
    @FormUrlEncoded
    @POST("discussion_controller.php")
    fun addMute(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("discussion_forum_id") discussionForumId: String?,
        @Field("status") status: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * filePart is the one optional image part and comes second to last, before language_id.
     * updateFamilyMember declares the identical part list on the same controller.
     */
    @Multipart
    @POST("family_profile_controller.php")
    fun addNewFamilyMember(
        @Part("tag") tag: RequestBody?,
        @Part("society_id") societyId: RequestBody?,
        @Part("unit_id") unitId: RequestBody?,
        @Part("floor_id") floorId: RequestBody?,
        @Part("block_id") blockId: RequestBody?,
        @Part("member_id") memberId: RequestBody?,
        @Part("first_name") firstName: RequestBody?,
        @Part("last_name") lastName: RequestBody?,
        @Part("dob") dob: RequestBody?,
        @Part("relation") relation: RequestBody?,
        @Part("is_member") isMember: RequestBody?,
        @Part("registered_mobile") registeredMobile: RequestBody?,
        @Part("user_id") userId: RequestBody?,
        @Part("country_code") countryCode: RequestBody?,
        @Part("is_mem_sub") isMemSub: RequestBody?,
        @Part("gender2") gender2: RequestBody?,
        @Part filePart: MultipartBody.Part?,
        @Part("language_id") language_id: RequestBody?
    ): Observable<String>

    /**
     * share_with_admin takes a String, not a Boolean, so the caller fixes its format. editNote
     * sends the same keys with note_id right after tag.
     */
    @FormUrlEncoded
    @POST("mynote_controller.php")
    fun addNote(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("note_title") addNoteActivityEdtNoteTitle: String?,
        @Field("note_description") addNoteActivityEdtNoteDescription: String?,
        @Field("share_with_admin") addNoteActivitySwitchShareWithAdmin: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * is_firebase is a non-null Kotlin Boolean, so it is always sent as "true" or "false", while
     * null Strings drop out. verify_PreRegistration_otp repeats every key except login_email and
     * adds two otpdialog_frag_otp_view fields.
     */
    @FormUrlEncoded
    @POST("registration_controller.php")
    fun addPreRegistration(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("country_code") selectedCountryCodeWithPlus: String?,
        @Field("login_mobile_email") loginActivityEtLoginMobileEmail: String?,
        @Field("login_email") loginActivityEtLoginEmail: String?,
        @Field("otptype") oTPType: String?,
        @Field("is_firebase") isFirebase: Boolean
    ): Observable<String>

    /**
     * Its result is decoded into CommonResponse instead of being handed over as a String. Property
     * details travel as text parts, with one list of caller-built image parts right after
     * property_type. The language key at the end is lan_id.
     */
    @Multipart
    @POST("app_controller.php")
    fun addPropertyData(
        @Part("tag") tag: RequestBody?,
        @Part("society_id") society_id: RequestBody?,
        @Part("user_id") user_id: RequestBody?,
        @Part("unit_id") unit_id: RequestBody?,
        @Part("property_type") property_type: RequestBody?,
        @Part parts: List<MultipartBody.Part>?,
        @Part("country_id") countryId: RequestBody?,
        @Part("state_id") stateId: RequestBody?,
        @Part("city_id") cityId: RequestBody?,
        @Part("property_for") property_for: RequestBody?,
        @Part("property_category") property_category: RequestBody?,
        @Part("society_name") societyName: RequestBody?,
        @Part("property_address") property_address: RequestBody?,
        @Part("property_address_lat") property_address_lat: RequestBody?,
        @Part("property_address_log") property_address_log: RequestBody?,
        @Part("user_name") userName: RequestBody?,
        @Part("contry_code") contryCode: RequestBody?,
        @Part("contact_no") contact_no: RequestBody?,
        @Part("bedroom") bedroom: RequestBody?,
        @Part("bathroom") bathroom: RequestBody?,
        @Part("kitchen") kitchen: RequestBody?,
        @Part("balcony") balcony: RequestBody?,
        @Part("puja_ghar") puja_ghar: RequestBody?,
        @Part("car_parking") car_parking: RequestBody?,
        @Part("no_of_floors") no_of_floors: RequestBody?,
        @Part("furnishing") furnishing: RequestBody?,
        @Part("property_area_carpet") property_area_carpet: RequestBody?,
        @Part("property_area_super") property_area_super: RequestBody?,
        @Part("expected_price") expected_price: RequestBody?,
        @Part("deposit") deposit: RequestBody?,
        @Part("negotiable") negotiable: RequestBody?,
        @Part("other_charges") other_charges: RequestBody?,
        @Part("maintence") maintence: RequestBody?,
        @Part("stam") stam: RequestBody?,
        @Part("property_status") property_status: RequestBody?,
        @Part("avail") avail: RequestBody?,
        @Part("seat_count") seatCount: RequestBody?,
        @Part("cabin_count") cabinCount: RequestBody?,
        @Part("user_token") user_token: RequestBody?,
        @Part("share_with_agents") shareWithAgents: RequestBody?,
        @Part("old_pic") oldPic: RequestBody?,
        @Part("rent_sale_id") rent_sale_id: RequestBody?,
        @Part("lan_id") lanId: RequestBody?
    ): Observable<CommonResponse>

    /**
     * stars and edit_text_message_review go out as the caller's strings. The leading keys match
     * addComplainServiceProvider.
     */
    @FormUrlEncoded
    @POST("service_provider_controller.php")
    fun addRatingServiceProvider(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("local_service_provider_id") localServiceProviderID: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("user_name") userName: String?,
        @Field("country_code") country_Code: String?,
        @Field("mobile") mobile: String?,
        @Field("stars") stars: String?,
        @Field("edit_text_message_review") editText_MessageReview: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * arg9 sits between remarks and language_id. editReferance has refer_id right after tag and
     * arg10 in this slot.
     */
    @FormUrlEncoded
    @POST("refer_vendor_controller.php")
    fun addReferance(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("vendor_name") professionalDetailsActivityEt_vendor_name: String?,
        @Field("company_name") professionalDetailsActivityEt_company_name: String?,
        @Field("company_contact") professionalDetailsActivityEt_company_contact: String?,
        @Field("email") professionalDetailsActivityEt_email: String?,
        @Field("category") professionalDetailsActivityEt_Category: String?,
        @Field("remarks") professionalDetailsActivityEt_remarks: String?,
        @Field("arg9") arg9: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * registered_user_id comes before society_id here, and arg3 follows them.
     * editReferanceAssociation inserts association_refer_id after tag and has arg4 where this has
     * arg3.
     */
    @FormUrlEncoded
    @POST("refer_association_controller.php")
    fun addReferanceAssociation(
        @Field("tag") tag: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("society_id") societyId: String?,
        @Field("arg3") arg3: String?,
        @Field("etfirst_name") eTFirstName: String?,
        @Field("etlast_name") eTLastName: String?,
        @Field("email") etEmail: String?,
        @Field("country_code") selectedCountryCodeWithPlus: String?,
        @Field("cont_num") etContNum: String?,
        @Field("remarks") etRemarks: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * date and time are separate strings formatted by the caller. completeReminder and
     * deleteReminder later refer to an entry only by reminder_id.
     */
    @FormUrlEncoded
    @POST("reminder_controller.php")
    fun addReminder(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("reminder_title") edtReminderTitle: String?,
        @Field("date") tvDate: String?,
        @Field("time") tvTime: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Its single file part, fileToUploadfile, sits before language_id and may be null.
     */
    @Multipart
    @POST("discussion_controller.php")
    fun addReplyComment(
        @Part("tag") tag: RequestBody?,
        @Part("society_id") societyId: RequestBody?,
        @Part("registered_user_id") registeredUserId: RequestBody?,
        @Part("discussion_forum_id") discussionForumId: RequestBody?,
        @Part("comment") comment: RequestBody?,
        @Part("comment_id") comment_id: RequestBody?,
        @Part("username") username: RequestBody?,
        @Part fileToUploadfile: MultipartBody.Part?,
        @Part("language_id") language_id: RequestBody?
    ): Observable<String>

    /**
     * Has two optional unnamed file parts, fileToUploadPhoto and then fileToUpload. editRequest on
     * the same controller uses the text keys request and request_description instead of
     * request_title1 and request_description1.
     */
    @Multipart
    @POST("requests_controller.php")
    fun addRequest(
        @Part("tag") tag: RequestBody?,
        @Part("unit_id") unit_id: RequestBody?,
        @Part("society_id") society_id: RequestBody?,
        @Part("user_id") user_id: RequestBody?,
        @Part("username") username: RequestBody?,
        @Part("request_title1") request_title1: RequestBody?,
        @Part("request_description1") request_description1: RequestBody?,
        @Part("min_maxbid") min_maxbid: RequestBody?,
        @Part fileToUploadPhoto: MultipartBody.Part?,
        @Part fileToUpload: MultipartBody.Part?,
        @Part("language_id") language_id: RequestBody?
    ): Observable<String>

    /**
     * Most keys carry a _part suffix, such as user_id_part and mobile_no_part; message, rating and
     * lang_id do not. partList, a list of caller-built file parts, comes last.
     */
    @Multipart
    @POST("property_controller.php")
    fun addReview(
        @Part("tag") tag: RequestBody?,
        @Part("language_id_part") languageIdPart: RequestBody?,
        @Part("user_id_part") userIdPart: RequestBody?,
        @Part("country_code_part") countryCodePart: RequestBody?,
        @Part("mobile_no_part") mobileNoPart: RequestBody?,
        @Part("user_name_part") userNamePart: RequestBody?,
        @Part("message") message: RequestBody?,
        @Part("rating") rating: RequestBody?,
        @Part("lang_id") lang_id: RequestBody?,
        @Part partList: List<MultipartBody.Part>?
    ): Observable<String>

    /**
     * Every value is a text part except fileToUpload, the one optional file part after
     * registered_user_other_id. Text parts include device_date, device_time, device_latet,
     * device_long, imei, fcm, app_type and app_version, plus block and floor ids under both
     * block_id/floor_id and member_block_id/member_floor_id.
     */
    @Multipart
    @POST("sos_controller.php")
    fun addSosCustomView(
        @Part("tag") tag: RequestBody?,
        @Part("society_id") society_id_: RequestBody?,
        @Part("messages") messages: RequestBody?,
        @Part("for_admin") for_admin: RequestBody?,
        @Part("for_member") for_member: RequestBody?,
        @Part("flag_admin_geek2") flag_admin_geek2: RequestBody?,
        @Part("flag_geek2") flag_geek2: RequestBody?,
        @Part("notification_sub_id") notification_sub_id: RequestBody?,
        @Part("send_to_option") send_to_option: RequestBody?,
        @Part("platform_name") platform_name: RequestBody?,
        @Part("status") status: RequestBody?,
        @Part("device_date") device_date: RequestBody?,
        @Part("blockfloor_name") blockfloor_name: RequestBody?,
        @Part("device_time") device_time: RequestBody?,
        @Part("method") method: RequestBody?,
        @Part("society_name") society_name: RequestBody?,
        @Part("device_latet") device_latet: RequestBody?,
        @Part("device_long") device_long: RequestBody?,
        @Part("unitid") unitid: RequestBody?,
        @Part("block_id") block_id: RequestBody?,
        @Part("floor_id") floor_id: RequestBody?,
        @Part("member_block_id") member_block_id: RequestBody?,
        @Part("member_floor_id") member_floor_id: RequestBody?,
        @Part("registered_user_other_id") registered_user_other_id: RequestBody?,
        @Part fileToUpload: MultipartBody.Part?,
        @Part("imei") imei: RequestBody?,
        @Part("fcm") fcm: RequestBody?,
        @Part("app_type") app_type: RequestBody?,
        @Part("app_version") app_version: RequestBody?,
        @Part("language_id") language_id: RequestBody?
    ): Observable<String>

    /**
     * length and length2 go out as the caller's strings next to survey_id, registered_user_id and
     * unit_id.
     */
    @FormUrlEncoded
    @POST("survey_controller.php")
    fun addSurveyAnswer(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("length") length: String?,
        @Field("length2") length2: String?,
        @Field("survey_id") surveyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Carries owner_fname, owner_lname, owner_email, owner_mobile and owner_id, and society_name.
     * parts1 and parts2 are two lists of caller-built file parts, written in that order before
     * language_id. addTenantOnly drops the owner keys and society_name and adds block_unit_name.
     */
    @Multipart
    @POST("app_controller.php")
    fun addTenant(
        @Part("tag") tag: RequestBody?,
        @Part("society_id") societyId: RequestBody?,
        @Part("user_profile") userProfile: RequestBody?,
        @Part("first_name") firstName: RequestBody?,
        @Part("last_name") lastName: RequestBody?,
        @Part("user_mobile") userMobile: RequestBody?,
        @Part("last_address") last_address: RequestBody?,
        @Part("user_email") userEmail: RequestBody?,
        @Part("gendr") gendr: RequestBody?,
        @Part("owner_fname") ownerFName: RequestBody?,
        @Part("owner_lname") ownerLName: RequestBody?,
        @Part("owner_email") ownerEmail: RequestBody?,
        @Part("owner_mobile") ownerMobile: RequestBody?,
        @Part("owner_id") ownerId: RequestBody?,
        @Part("unit_id") unitId: RequestBody?,
        @Part("block_id") blockId: RequestBody?,
        @Part("floor_id") floorId: RequestBody?,
        @Part("society_name") societyName: RequestBody?,
        @Part("agreement_start_date") agreementStartDate: RequestBody?,
        @Part("agreement_end_date") agreementEndDate: RequestBody?,
        @Part("ccd") ccd: RequestBody?,
        @Part parts1: List<MultipartBody.Part>?,
        @Part parts2: List<MultipartBody.Part>?,
        @Part("language_id") languageId: RequestBody?
    ): Observable<String>

    /**
     * Same controller, tenant fields and parts1/parts2 handling as addTenant. block_unit_name
     * stands where addTenant has its owner and society_name parts.
     */
    @Multipart
    @POST("app_controller.php")
    fun addTenantOnly(
        @Part("tag") tag: RequestBody?,
        @Part("society_id") societyId: RequestBody?,
        @Part("user_profile") userProfile: RequestBody?,
        @Part("first_name") firstName: RequestBody?,
        @Part("last_name") lastName: RequestBody?,
        @Part("user_mobile") userMobile: RequestBody?,
        @Part("last_address") last_address: RequestBody?,
        @Part("user_email") userEmail: RequestBody?,
        @Part("gendr") gendr: RequestBody?,
        @Part("block_unit_name") blockUnitName: RequestBody?,
        @Part("unit_id") unitId: RequestBody?,
        @Part("block_id") blockId: RequestBody?,
        @Part("floor_id") floorId: RequestBody?,
        @Part("agreement_start_date") agreementStartDate: RequestBody?,
        @Part("agreement_end_date") agreementEndDate: RequestBody?,
        @Part("ccd") ccd: RequestBody?,
        @Part parts1: List<MultipartBody.Part>?,
        @Part parts2: List<MultipartBody.Part>?,
        @Part("language_id") languageId: RequestBody?
    ): Observable<String>

    /**
     * cart_quantity is the caller's string. updateCart and removeCartItem address the same
     * restaurant_product_id key, without unit_id or service_provider_user_id.
     */
    @FormUrlEncoded
    @POST("restaurant_controller.php")
    fun addToCart(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("service_provider_user_id") serviceProviderUserId: String?,
        @Field("restaurant_product_id") restaurantProductId: String?,
        @Field("cart_quantity") cartQuantity: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * newPic and rcbookPic are optional image parts, written in that order. This call sends
     * rbqrcode_id, while updateVehicle and deleteVehicle send qrcode_id.
     */
    @Multipart
    @POST("vehicle_controller.php")
    fun addVehicle(
        @Part("tag") tag: RequestBody?,
        @Part("society_id") societyId: RequestBody?,
        @Part("unit_id") unitId: RequestBody?,
        @Part("block_id") blockId: RequestBody?,
        @Part("floor_id") floorId: RequestBody?,
        @Part("user_id") userId: RequestBody?,
        @Part("rbqrcode_id") rbqrcode_id: RequestBody?,
        @Part("vehicle_type") vehicleType: RequestBody?,
        @Part("vehicle_number") vehicleNumber: RequestBody?,
        @Part newPic: MultipartBody.Part?,
        @Part rcbookPic: MultipartBody.Part?,
        @Part("lang_id") langId: RequestBody?
    ): Observable<String>

    /**
     * Sends voting_id with voting_option_id. getVotingOptions reads options with id, unit_id,
     * registered_user_id and society_id on the same controller.
     */
    @FormUrlEncoded
    @POST("poll_controller.php")
    fun AddVoting(
        @Field("tag") tag: String?,
        @Field("voting_id") votingId: String?,
        @Field("unit_id") unitId: String?,
        @Field("society_id") societyId: String?,
        @Field("voting_option_id") votingOptionId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Sends both user_id and registered_user_id, with user_name between them and society_id.
     */
    @FormUrlEncoded
    @POST("family_profile_controller.php")
    fun APPROVE_MEMBER_FAMILY(
        @Field("tag") tag: String?,
        @Field("user_id") userId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("user_name") userName: String?,
        @Field("society_id") societyId: String?,
        @Field("unit_id") unitId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Posts to timeline_controller.php, not chat_controller.php. unBlockChatUser has exactly the
     * same keys, so only the tag the caller passes tells the two apart.
     */
    @FormUrlEncoded
    @POST("timeline_controller.php")
    fun blockChatUser(
        @Field("tag") tag: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("user_id") userId: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * total_amount and pay_online_amount are text parts. unit_id and unit_id2 are separate parts,
     * and sprt_id and sprt_name go out as given.
     */
    @Multipart
    @POST("facility_controller.php")
    fun bookFreeFacility(
        @Part("tag") tag: RequestBody?,
        @Part("society_id") society_id: RequestBody?,
        @Part("sprt_id") sprt_id: RequestBody?,
        @Part("user_name") user_name: RequestBody?,
        @Part("soc_name") soc_name: RequestBody?,
        @Part("sprt_name") sprt_name: RequestBody?,
        @Part("unit_id") unit_id: RequestBody?,
        @Part("total_amount") total_amount: RequestBody?,
        @Part("pay_online_amount") payOnlineAmount: RequestBody?,
        @Part("unit_name") unit_name: RequestBody?,
        @Part("unit_id2") unit_id2: RequestBody?,
        @Part("language_id") languageId: RequestBody?
    ): Observable<String>

    /**
     * Declared as Observable<Any>, so Java callers receive Object and must cast to whatever the
     * client's converter produced. CancelBookTable and UpdateBookTable share this type.
     */
    @FormUrlEncoded
    @POST("restaurant_controller.php")
    fun BookTable(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("local_service_provider_id") local_service_provider_id: String?,
        @Field("table_booking_date") table_booking_date: String?,
        @Field("table_slot_id") table_slot_id: String?,
        @Field("no_of_item") noOfItem: String?,
        @Field("language_id") languageId: String?
    ): Observable<Any>

    /**
     * Sends table_slot_booking_id where BookTable sends table_slot_id, and has no no_of_item.
     */
    @FormUrlEncoded
    @POST("restaurant_controller.php")
    fun CancelBookTable(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("local_service_provider_id") local_service_provider_id: String?,
        @Field("table_booking_date") table_booking_date: String?,
        @Field("table_slot_booking_id") table_slot_booking_id: String?,
        @Field("language_id") languageId: String?
    ): Observable<Any>

    /**
     * Pairs event_id with event_attend_id. GuestCancelPasses declares the same keys in the same
     * order.
     */
    @FormUrlEncoded
    @POST("events_controller.php")
    fun CancelPasses(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("event_id") eventId: String?,
        @Field("event_attend_id") event_attend_id: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * arg6 sits between access_card_approval_id and reason. Each goes out as given, and null ones
     * are left out.
     */
    @FormUrlEncoded
    @POST("accesscard_controller.php")
    fun ChangeAccessCardStatus(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("user_name") userName: String?,
        @Field("access_card_id") access_card_id: String?,
        @Field("access_card_approval_id") accessCardApprovalId: String?,
        @Field("arg6") arg6: String?,
        @Field("reason") reason: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * The privacy toggles fall into two groups. This call, privaetForTenants and updatePrivacyDob
     * go to settings_controller.php with a status key. changePrivacyVisitor,
     * changePrivacyVisitorGroup, privaetForGatekeeper and updatePrivacy go to
     * intro_slider_settings_controller.php with value. All of them carry country_code and mobile.
     */
    @FormUrlEncoded
    @POST("settings_controller.php")
    fun changeChildSecurityPrivacy(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("country_code") country_Code: String?,
        @Field("mobile") mobile: String?,
        @Field("status") status: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Sends user_name and user_id after registered_user_id; the order matters for positional Java
     * callers.
     */
    @FormUrlEncoded
    @POST("family_profile_controller.php")
    fun changePrimaryMember(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("unit_id") unitId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("user_name") userName: String?,
        @Field("user_id") userId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same keys and order as changePrivacyVisitorGroup, privaetForGatekeeper and updatePrivacy, so
     * only the tag distinguishes them.
     */
    @FormUrlEncoded
    @POST("intro_slider_settings_controller.php")
    fun changePrivacyVisitor(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("country_code") country_Code: String?,
        @Field("mobile") mobile: String?,
        @Field("value") value: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same keys as changePrivacyVisitor; the tag the caller passes selects the behaviour.
     */
    @FormUrlEncoded
    @POST("intro_slider_settings_controller.php")
    fun changePrivacyVisitorGroup(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("country_code") country_Code: String?,
        @Field("mobile") mobile: String?,
        @Field("value") value: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * The single-letter key s carries the caller's value between tag and society_id.
     * chat_delete_group sends chat in that slot instead.
     */
    @FormUrlEncoded
    @POST("chat_controller.php")
    fun chat_delete(
        @Field("tag") tag: String?,
        @Field("s") s: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same shape as chat_delete, with the key chat in place of s.
     */
    @FormUrlEncoded
    @POST("chat_controller.php")
    fun chat_delete_group(
        @Field("tag") tag: String?,
        @Field("chat") chat: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * m_content, person_count and month go out as the caller's strings. CheckFacilityDate and
     * CheckFacilityStartTime share facility_id, type and user_type and add booking_date.
     */
    @FormUrlEncoded
    @POST("facility_controller.php")
    fun CheckFacilityAvailiity(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("facility_id") facilityId: String?,
        @Field("type") type: String?,
        @Field("m_content") mContent: String?,
        @Field("user_type") userType: String?,
        @Field("person_count") personCount: String?,
        @Field("month") month: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * user_type comes before booking_date here but after it in CheckFacilityStartTime, which
     * matters for positional Java callers.
     */
    @FormUrlEncoded
    @POST("facility_controller.php")
    fun CheckFacilityDate(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("facility_id") facilityId: String?,
        @Field("type") type: String?,
        @Field("user_type") userType: String?,
        @Field("booking_date") booking_date: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Adds the single-letter key s after user_type. GetFacilityMonthList sends s and s1 next to
     * selected_start_time.
     */
    @FormUrlEncoded
    @POST("facility_controller.php")
    fun CheckFacilityStartTime(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("facility_id") facilityId: String?,
        @Field("type") type: String?,
        @Field("booking_date") booking_date: String?,
        @Field("user_type") userType: String?,
        @Field("s") s: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * generate_number is the only lookup value sent besides the society, user and language.
     */
    @FormUrlEncoded
    @POST("vehicle_controller.php")
    fun checkQrCode(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("generate_number") generate_number: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * game_id and value go out as the caller's strings, with user_name between them.
     */
    @FormUrlEncoded
    @POST("housie_controller.php")
    fun claimTicket(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("game_id") gameId: String?,
        @Field("user_name") userName: String?,
        @Field("value") value: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Identifies the entry by reminder_id; society and user travel alongside.
     */
    @FormUrlEncoded
    @POST("reminder_controller.php")
    fun completeReminder(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("reminder_id") reminderId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * title_image is the one optional file part and follows requestmember_id. requestmember_name,
     * requestuser_name2 and requestlanguage_id come after it.
     */
    @Multipart
    @POST("chat_controller.php")
    fun createGroupChat(
        @Part("tag") tag: RequestBody?,
        @Part("request_society") requestSociety: RequestBody?,
        @Part("requestuser_id") requestuserId: RequestBody?,
        @Part("requestgroup_name") requestgroup_name: RequestBody?,
        @Part("requestuser_name") requestuser_name: RequestBody?,
        @Part("requestblock_id") requestblockId: RequestBody?,
        @Part("requestmember_id") requestmember_id: RequestBody?,
        @Part title_image: MultipartBody.Part?,
        @Part("requestmember_name") requestmember_name: RequestBody?,
        @Part("requestuser_name2") requestuser_name2: RequestBody?,
        @Part("requestlanguage_id") requestlanguageId: RequestBody?
    ): Observable<String>

    /**
     * Uses plain keys, society_id, flat_id and group_name, then an unnamed group_icon part and
     * platform as the last text part.
     */
    @Multipart
    @POST("chat_controller.php")
    fun createGroupProfile(
        @Part("tag") tag: RequestBody?,
        @Part("society_id") society_id: RequestBody?,
        @Part("flat_id") flat_id: RequestBody?,
        @Part("group_name") group_name: RequestBody?,
        @Part group_icon: MultipartBody.Part?,
        @Part("platform") platform: RequestBody?
    ): Observable<String>

    /**
     * Keyed by customer_id and trans_id, with imgList as a list of file parts. The language key
     * here is laung_id, unlike language_id in addCustomerTransaction.
     */
    @Multipart
    @POST("fin_book_controller.php")
    fun customerTransactionUpdate(
        @Part("tag") tag: RequestBody?,
        @Part("society_id") society_id: RequestBody?,
        @Part("user_id") userId: RequestBody?,
        @Part("unit_id") unitId: RequestBody?,
        @Part("customer_id") customer_id: RequestBody?,
        @Part("trans_id") trans_id: RequestBody?,
        @Part("remark") remark: RequestBody?,
        @Part imgList: List<MultipartBody.Part>?,
        @Part("laung_id") laung_id: RequestBody?
    ): Observable<String>

    /**
     * Has no registered_user_id; user_name and unit_id identify the attendee. GuestdelAttendList
     * uses the same keys.
     */
    @FormUrlEncoded
    @POST("events_controller.php")
    fun delAttendList(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("event_id") eventId: String?,
        @Field("unit_id") unitId: String?,
        @Field("user_name") userName: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Shares daily_news_controller.php and document_id with readDoc, but has no unit_id.
     */
    @FormUrlEncoded
    @POST("daily_news_controller.php")
    fun deletDoc(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("document_id") documentId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * registered_user_id comes before society_id here, and emergency_contact_id names the entry.
     */
    @FormUrlEncoded
    @POST("app_controller.php")
    fun DELETE_EMERGENCY_NUMBER(
        @Field("tag") tag: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("society_id") societyId: String?,
        @Field("emergency_contact_id") emergencyContactId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * member_sub goes out as the caller's string after society_id.
     */
    @FormUrlEncoded
    @POST("family_profile_controller.php")
    fun DELETE_MEMBER_FAMILY(
        @Field("tag") tag: String?,
        @Field("user_id") userId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("society_id") societyId: String?,
        @Field("member_sub") memberSub: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Identifies the card only by access_card_id, with society and user.
     */
    @FormUrlEncoded
    @POST("accesscard_controller.php")
    fun DeleteAccessCard(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("access_card_id") access_card_id: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Sends the same keys as getActivity; nothing beyond society and user names an entry, and the
     * tag selects the action.
     */
    @FormUrlEncoded
    @POST("app_controller.php")
    fun deleteAcitivity(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Sends no notification id, only the user, society and unit; getDeleteNotification sends id
     * for a single entry.
     */
    @FormUrlEncoded
    @POST("app_controller.php")
    fun deleteAllNotification(
        @Field("tag") tag: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("society_id") societyId: String?,
        @Field("unit_id") unitId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Sends only bank_id, registered_user_id and language_id. Unlike getBankList, it has no
     * society_id.
     */
    @FormUrlEncoded
    @POST("my_bank_acc_controller.php")
    fun deleteBank(
        @Field("tag") tag: String?,
        @Field("bank_id") bankId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * image_url_old and name identify the image. deleteImage for classifieds sends images where
     * this sends name.
     */
    @FormUrlEncoded
    @POST("buysell_controller.php")
    fun deleteBuySellImage(
        @Field("tag") tag: String?,
        @Field("buy_sell_post_id") buySellPostId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("image_url_old") imageUrlOld: String?,
        @Field("name") name: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * msg_id is a single String field, not a List, so any group of ids must already be joined by
     * the caller. No language_id is sent.
     */
    @FormUrlEncoded
    @POST("chat_controller.php")
    fun deleteChatMulti(
        @Field("tag") tag: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("msg_id") msgId: String?,
        @Field("society_id") societyId: String?
    ): Observable<String>

    /**
     * Like deleteChatMulti, but the ids go out in one chat_ids string.
     */
    @FormUrlEncoded
    @POST("chat_controller.php")
    fun deleteChatMultiGroup(
        @Field("tag") tag: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("chat_ids") chatIds: String?,
        @Field("society_id") societyId: String?
    ): Observable<String>

    /**
     * Sends comment_id and subcomment_id together; a null subcomment_id is left out.
     */
    @FormUrlEncoded
    @POST("timeline_controller.php")
    fun deleteComment(
        @Field("tag") tag: String?,
        @Field("comment_id") commentId: String?,
        @Field("subcomment_id") subcommentId: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Uses comment_id for a discussion comment, with society and user keys.
     */
    @FormUrlEncoded
    @POST("discussion_controller.php")
    fun deleteCommentDiscussion(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("comment_id") commentId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * commercial_user_id with society_id and unit_id; no user id is sent.
     */
    @FormUrlEncoded
    @POST("profile_controller.php")
    fun deleteCommercialUser(
        @Field("tag") tag: String?,
        @Field("commercial_user_id") commercialUserId: String?,
        @Field("society_id") societyId: String?,
        @Field("unit_id") unitId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Identifies the entry by additional_company_address_id, alongside unit, user and society.
     */
    @FormUrlEncoded
    @POST("profile_controller.php")
    fun deleteCompanyAddress(
        @Field("tag") tag: String?,
        @Field("unit_id") unitId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("society_id") societyId: String?,
        @Field("additional_company_address_id") additionalCompanyAddressId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Goes to complaint_controller.php, while addComplain and editComplain post to
     * app_controller.php.
     */
    @FormUrlEncoded
    @POST("complaint_controller.php")
    fun deleteComplain(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("complain_id") complainId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Identifies the thread by discussion_forum_id, as do addMute and addDiscussionComment.
     */
    @FormUrlEncoded
    @POST("discussion_controller.php")
    fun deleteDiscussion(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("discussion_forum_id") discussionForumId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Sends user_name and block_unit_name along with feed_id.
     */
    @FormUrlEncoded
    @POST("timeline_controller.php")
    fun deleteFeed(
        @Field("tag") tag: String?,
        @Field("feed_id") feedId: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("user_name") userName: String?,
        @Field("block_unit_name") blockUnitName: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Multipart although every part is text. leaveGroup has the same parts plus user_name and
     * u_name.
     */
    @Multipart
    @POST("chat_controller.php")
    fun deleteGroup(
        @Part("tag") tag: RequestBody?,
        @Part("society_id") society_id: RequestBody?,
        @Part("group_id") group_Id: RequestBody?,
        @Part("user_id") user_id: RequestBody?,
        @Part("language_id") languageId: RequestBody?
    ): Observable<String>

    /**
     * image_url_old and images identify what to remove from one classified_master_id.
     */
    @FormUrlEncoded
    @POST("classified_controller.php")
    fun deleteImage(
        @Field("tag") tag: String?,
        @Field("classified_master_id") classifiedMasterId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("image_url_old") imageUrlOld: String?,
        @Field("images") images: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * path identifies the image by the caller's string; no user id is sent.
     */
    @FormUrlEncoded
    @POST("fin_book_controller.php")
    fun deleteKhataBillImage(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("finbook_customer_id") finbookCustomerId: String?,
        @Field("path") path: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * finbook_customer_id names the customer; getKataCustomerTransaction uses the same key.
     */
    @FormUrlEncoded
    @POST("fin_book_controller.php")
    fun deleteKhataCustomer(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("finbook_customer_id") finbookCustomerId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Uses lostfound_controller.php and lost_found_master_id; the add and update calls post to
     * app_controller.php.
     */
    @FormUrlEncoded
    @POST("lostfound_controller.php")
    fun deleteLostFound(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("lost_found_master_id") lostFoundMasterId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * buy_sell_post_id names the post; deleteBuySellImage sends the same key.
     */
    @FormUrlEncoded
    @POST("buysell_controller.php")
    fun DeleteMyBuySellPost(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("buy_sell_post_id") buySellPostId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Sends only note_id, registered_user_id and language_id, with no society_id.
     */
    @FormUrlEncoded
    @POST("mynote_controller.php")
    fun deleteNote(
        @Field("tag") tag: String?,
        @Field("note_id") noteId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * payment_request_id names the entry on bill_controller.php.
     */
    @FormUrlEncoded
    @POST("bill_controller.php")
    fun deletePaymentRequest(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("payment_request_id") payment_request_id: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * arg4 sits between registered_user_id and language_id.
     */
    @FormUrlEncoded
    @POST("refer_vendor_controller.php")
    fun deleteReferance(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("refer_id") referId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("arg4") arg4: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * association_refer_id comes before the user and society, with arg4 before language_id.
     */
    @FormUrlEncoded
    @POST("refer_association_controller.php")
    fun deleteReferAssociation(
        @Field("tag") tag: String?,
        @Field("association_refer_id") associationReferId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("society_id") societyId: String?,
        @Field("arg4") arg4: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Like deleteNote, sends no society_id.
     */
    @FormUrlEncoded
    @POST("reminder_controller.php")
    fun deleteReminder(
        @Field("tag") tag: String?,
        @Field("reminder_id") reminderId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * unit_id comes first after tag, before registered_user_id, society_id and request_id.
     */
    @FormUrlEncoded
    @POST("requests_controller.php")
    fun deleteRequest(
        @Field("tag") tag: String?,
        @Field("unit_id") unitId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("society_id") societyId: String?,
        @Field("request_id") requestId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * holder_user_id sits between registered_user_id and unit_id.
     */
    @FormUrlEncoded
    @POST("profile_controller.php")
    fun deleteTenant(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("holder_user_id") holderUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * arg3 sits between finbook_passbook_id and finbook_customer_id.
     */
    @FormUrlEncoded
    @POST("fin_book_controller.php")
    fun deleteTransaction(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("finbook_passbook_id") finbookPassbookId: String?,
        @Field("arg3") arg3: String?,
        @Field("finbook_customer_id") finbookCustomerId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * unit_id comes before society_id and registered_user_id.
     */
    @FormUrlEncoded
    @POST("app_controller.php")
    fun deleteUnit(
        @Field("tag") tag: String?,
        @Field("unit_id") unitId: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * classified_master_id names the item, as in deleteImage.
     */
    @FormUrlEncoded
    @POST("classified_controller.php")
    fun deleteUserClassifiedItem(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("classified_master_id") classifiedMasterId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Sends only user, society and language; no timeline id.
     */
    @FormUrlEncoded
    @POST("timeline_controller.php")
    fun DeleteUserNotificationAllTimline(
        @Field("tag") tag: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Sends vehicle_id together with qrcode_id.
     */
    @FormUrlEncoded
    @POST("vehicle_controller.php")
    fun deleteVehicle(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("vehicle_id") vehicleId: String?,
        @Field("qrcode_id") qrcodeId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * images_old is a text part the caller fills with the images being kept, and new files go in
     * files. Of AddBuySellPost's location and payment parts it sends none.
     */
    @Multipart
    @POST("buysell_controller.php")
    fun editBuySellPost(
        @Part("tag") tag: RequestBody?,
        @Part("post_idbody") postIdbody: RequestBody?,
        @Part("images_old") imagesOldBody: RequestBody?,
        @Part("categoryidbody") categoryidbody: RequestBody?,
        @Part("sub_category_idbody") subCategoryIdbody: RequestBody?,
        @Part("society_idbody") societyIdbody: RequestBody?,
        @Part("registered_userbody") registeredUserbody: RequestBody?,
        @Part("bookingbody") bookingbody: RequestBody?,
        @Part("titlebody") titlebody: RequestBody?,
        @Part("descriptionbody") descriptionbody: RequestBody?,
        @Part("specificationbody") specificationbody: RequestBody?,
        @Part("brandnamebody") brandnamebody: RequestBody?,
        @Part("purchaseyearbody") purchaseyearbody: RequestBody?,
        @Part("featuresbody") featuresbody: RequestBody?,
        @Part("expected_pricebody") expectedPricebody: RequestBody?,
        @Part files: List<MultipartBody.Part>?,
        @Part("usernamebody") usernamebody: RequestBody?,
        @Part("country_codebody") countryCodebody: RequestBody?,
        @Part("product_typebody") productTypebody: RequestBody?,
        @Part("mobile_nobody") mobileNobody: RequestBody?,
        @Part("city_namebody") cityNamebody: RequestBody?,
        @Part("languagebody") languagebody: RequestBody?
    ): Observable<String>

    /**
     * img_url_old is a text part; new files travel in filePath_Main, as in addClassifiedItems.
     */
    @Multipart
    @POST("classified_controller.php")
    fun editClassifiedItem(
        @Part("tag") tag: RequestBody?,
        @Part("master_id") master_id: RequestBody?,
        @Part("img_url_old") img_url_old: RequestBody?,
        @Part("category_id") categoryId: RequestBody?,
        @Part("subcategid") subcategid: RequestBody?,
        @Part("society_id") societyId: RequestBody?,
        @Part("user_id") user_Id: RequestBody?,
        @Part("city_id") cityId: RequestBody?,
        @Part("title") title: RequestBody?,
        @Part("purchase_by") purchaseBy: RequestBody?,
        @Part("reason") reason: RequestBody?,
        @Part("brand") brand: RequestBody?,
        @Part("year_purc") year_purc: RequestBody?,
        @Part("features") features: RequestBody?,
        @Part("exp_price") exp_price: RequestBody?,
        @Part filePath_Main: List<MultipartBody.Part>?,
        @Part("name") name: RequestBody?,
        @Part("country_code") country_code: RequestBody?,
        @Part("product_type") productType: RequestBody?,
        @Part("mobile") mobile: RequestBody?,
        @Part("location") location: RequestBody?,
        @Part("lang_id") lang_id: RequestBody?
    ): Observable<String>

    /**
     * The file parameters come in a different order from addComplain: fileToUploadPhoto right
     * after complain_description, then fileToUpload before fileToUploadVideo near the end.
     * Positional Java callers must follow this order.
     */
    @Multipart
    @POST("app_controller.php")
    fun editComplain(
        @Part("tag") tag: RequestBody?,
        @Part("society_id") societyId: RequestBody?,
        @Part("complain_id") complainId: RequestBody?,
        @Part("complain_title") complainTitle: RequestBody?,
        @Part("complain_description") complainDescription: RequestBody?,
        @Part fileToUploadPhoto: MultipartBody.Part?,
        @Part("block_unit_id") blockUnitId: RequestBody?,
        @Part("user_id") user_id: RequestBody?,
        @Part("block_unitname") blockUnitname: RequestBody?,
        @Part("caomplaint_cat") caomplaintCat: RequestBody?,
        @Part("complain_status") complainStatus: RequestBody?,
        @Part fileToUpload: MultipartBody.Part?,
        @Part fileToUploadVideo: MultipartBody.Part?,
        @Part("lang_id") langId: RequestBody?
    ): Observable<String>

    /**
     * multiPart is one optional unnamed file part; sender_name and language_id follow it.
     */
    @Multipart
    @POST("chat_controller.php")
    fun editGroupChat(
        @Part("tag") tag: RequestBody?,
        @Part("society_id") society_id: RequestBody?,
        @Part("unit_id") unit_id: RequestBody?,
        @Part("group_name") group_name: RequestBody?,
        @Part("group_id") group_Id: RequestBody?,
        @Part multiPart: MultipartBody.Part?,
        @Part("sender_name") senderName: RequestBody?,
        @Part("language_id") languageId: RequestBody?
    ): Observable<String>

    /**
     * The customer's name, mobile and address go out under emergency_name, number and add.
     * editKhataCustomer sends the same keys after finbook_customer_id.
     */
    @FormUrlEncoded
    @POST("fin_book_controller.php")
    fun addKhataCustomer(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("emergency_name") customerName: String?,
        @Field("number") customerMobile: String?,
        @Field("add") customerAddress: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same value keys as addKhataCustomer, with finbook_customer_id naming the customer.
     */
    @FormUrlEncoded
    @POST("fin_book_controller.php")
    fun editKhataCustomer(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("finbook_customer_id") finbookCustomerId: String?,
        @Field("emergency_name") et_emergency_name: String?,
        @Field("number") et_number: String?,
        @Field("add") et_ADD: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Sends the same keys as addNote, with note_id right after tag.
     */
    @FormUrlEncoded
    @POST("mynote_controller.php")
    fun editNote(
        @Field("tag") tag: String?,
        @Field("note_id") noteId: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("note_title") addNoteActivityEdtNoteTitle: String?,
        @Field("note_description") addNoteActivityEdtNoteDescription: String?,
        @Field("share_with_admin") addNoteActivitySwitchShareWithAdmin: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same as addReferance, with refer_id after tag and arg10 in arg9's place.
     */
    @FormUrlEncoded
    @POST("refer_vendor_controller.php")
    fun editReferance(
        @Field("tag") tag: String?,
        @Field("refer_id") referId: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("vendor_name") professionalDetailsActivityEt_vendor_name: String?,
        @Field("company_name") professionalDetailsActivityEt_company_name: String?,
        @Field("company_contact") professionalDetailsActivityEt_company_contact: String?,
        @Field("email") professionalDetailsActivityEt_email: String?,
        @Field("category") professionalDetailsActivityEt_Category: String?,
        @Field("remarks") professionalDetailsActivityEt_remarks: String?,
        @Field("arg10") arg10: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same as addReferanceAssociation, with association_refer_id after tag and arg4 in arg3's
     * place.
     */
    @FormUrlEncoded
    @POST("refer_association_controller.php")
    fun editReferanceAssociation(
        @Field("tag") tag: String?,
        @Field("association_refer_id") associationReferId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("society_id") societyId: String?,
        @Field("arg4") arg4: String?,
        @Field("etfirst_name") eTFirstName: String?,
        @Field("etlast_name") eTLastName: String?,
        @Field("email") etEmail: String?,
        @Field("country_code") selectedCountryCodeWithPlus: String?,
        @Field("cont_num") etContNum: String?,
        @Field("remarks") etRemarks: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Uses request and request_description where addRequest uses request_title1 and
     * request_description1. Two optional file parts, fileToUploadPhoto and fileToUpload, are split
     * around login_type_id, block_unit_name and status.
     */
    @Multipart
    @POST("requests_controller.php")
    fun editRequest(
        @Part("tag") tag: RequestBody?,
        @Part("society_id") society_id: RequestBody?,
        @Part("request_id") request_id: RequestBody?,
        @Part("request") request: RequestBody?,
        @Part("request_description") request_description: RequestBody?,
        @Part fileToUploadPhoto: MultipartBody.Part?,
        @Part("unit_id") unit_id: RequestBody?,
        @Part("login_type_id") login_type_id: RequestBody?,
        @Part("block_unit_name") block_unit_name: RequestBody?,
        @Part("status") status: RequestBody?,
        @Part fileToUpload: MultipartBody.Part?,
        @Part("language_id") language_id: RequestBody?
    ): Observable<String>

    /**
     * The tag is fixed in the query string, so the form has no tag field and starts with arg0. The
     * result is decoded into UPIPay_Res.
     */
    @FormUrlEncoded
    @POST("payment_controller.php?tag=generateRequestPayUPICall")
    fun generateRequestPayUPICall(
        @Field("arg0") arg0: String?,
        @Field("m_id") mId: String?,
        @Field("merchant_key") merchantKey: String?,
        @Field("ord_i") ordI: String?,
        @Field("arg4") arg4: String?,
        @Field("arg5") arg5: String?,
        @Field("upiid") etUPIId: String?,
        @Field("token") txtToken: String?,
        @Field("transaction_amount") transactionAmount: String?
    ): Observable<UPIPay_Res>

    /**
     * Uses the query-string tag and decodes into FULL_Res. The order key differs across these
     * calls: ord_id here, ord_i in generateRequestPayUPICall and generateTokenUPIINTENTCall, and
     * order_id in generateTokenUPICall.
     */
    @FormUrlEncoded
    @POST("payment_controller.php?tag=generateTokenFUllCall")
    fun generateTokenFUllCall(
        @Field("arg0") arg0: String?,
        @Field("merchant_id") merchantId: String?,
        @Field("merchant_key") merchantKey: String?,
        @Field("ord_id") ord_id: String?,
        @Field("arg4") arg4: String?,
        @Field("arg5") arg5: String?,
        @Field("transaction_amount") transactionAmount: String?
    ): Observable<FULL_Res>

    /**
     * Unlike its query-tag siblings, it returns a String and sends order_id with upi_id.
     */
    @FormUrlEncoded
    @POST("payment_controller.php?tag=generateTokenUPICall")
    fun generateTokenUPICall(
        @Field("arg0") arg0: String?,
        @Field("m_id") mId: String?,
        @Field("merchant_key") merchantKey: String?,
        @Field("order_id") orderId: String?,
        @Field("arg4") arg4: String?,
        @Field("arg5") arg5: String?,
        @Field("upi_id") upiId: String?,
        @Field("transaction_amount") transactionAmount: String?
    ): Observable<String>

    /**
     * Decodes into UPIIntent_Res and sends ord_i with no UPI id field.
     */
    @FormUrlEncoded
    @POST("payment_controller.php?tag=generateTokenUPIINTENTCall")
    fun generateTokenUPIINTENTCall(
        @Field("arg0") arg0: String?,
        @Field("m_id") mId: String?,
        @Field("merchant_key") merchantKey: String?,
        @Field("ord_i") ordI: String?,
        @Field("arg4") arg4: String?,
        @Field("arg5") arg5: String?,
        @Field("transaction_amount") transactionAmount: String?
    ): Observable<UPIIntent_Res>

    /**
     * society_id comes before tag, and fields keep parameter order, so the body starts with
     * society_id. guest_login and getLoginOTP declare the same keys in the same order on other
     * controllers. is_firebase is always sent.
     */
    @FormUrlEncoded
    @POST("guest_controller.php")
    fun get_login(
        @Field("society_id") societyId: String?,
        @Field("tag") tag: String?,
        @Field("country_code") countryCode: String?,
        @Field("otp_type") otpType: String?,
        @Field("mobile") mobile: String?,
        @Field("is_firebase") isFirebase: Boolean,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Shares seasonal_greetings_new_controller.php with getVisitCard and GetNewGreetings, and adds
     * unit_id.
     */
    @FormUrlEncoded
    @POST("seasonal_greetings_new_controller.php")
    fun getAbout(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Only tag, society and language.
     */
    @FormUrlEncoded
    @POST("seasonal_greetings_new_controller.php")
    fun getVisitCard(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Only tag and registered_user_id; decoded into SeasonalGreeatingNewResponse.
     */
    @FormUrlEncoded
    @POST("seasonal_greetings_new_controller.php")
    fun GetNewGreetings(
        @Field("tag") tag: String?,
        @Field("registered_user_id") registeredUserId: String?
    ): Observable<SeasonalGreeatingNewResponse>

    /**
     * Same keys as deleteAcitivity; the tag decides between the two.
     */
    @FormUrlEncoded
    @POST("app_controller.php")
    fun getActivity(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * is_filter is a non-null Boolean, so it is always sent. The filter strings residence,
     * residence_type, blood_group, sprofessional_type and block_position are left out when null.
     * block_id and block_id2 are separate fields.
     */
    @FormUrlEncoded
    @POST("view_all_members_controller.php")
    fun getAllDetails(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("block_id") blockId: String?,
        @Field("latitude") latitude: String?,
        @Field("longitude") longitude: String?,
        @Field("block_id2") blockID2: String?,
        @Field("floor_id") floorID: String?,
        @Field("language_id") languageId: String?,
        @Field("is_filter") isFilter: Boolean,
        @Field("residence") residence: String?,
        @Field("residence_type") residence_Type: String?,
        @Field("blood_group") bloodGroup: String?,
        @Field("sprofessional_type") sProfessionalType: String?,
        @Field("block_position") blockPosition: String?
    ): Observable<String>

    /**
     * Sends the visitor's country code and mobile, plus builder_id.
     */
    @FormUrlEncoded
    @POST("property_controller.php")
    fun getAllProperty(
        @Field("tag") tag: String?,
        @Field("language_id") languageId: String?,
        @Field("visitor_country_code") vISITOR_COUNTRY_CODE: String?,
        @Field("visitor_mobile_number") vISITOR_MOBILE_NUMBER: String?,
        @Field("society_id") societyId: String?,
        @Field("builder_id") builderId: String?
    ): Observable<String>

    /**
     * Sends no society or language, only user_id with start_date and end_date. GetInquiryDetails
     * has the same shape, and GetTransactionDetails uses flat_id instead of user_id.
     */
    @FormUrlEncoded
    @POST("property_controller.php")
    fun GetAllPropertyDetails(
        @Field("tag") tag: String?,
        @Field("user_id") user_id: String?,
        @Field("start_date") start_date: String?,
        @Field("end_date") end_date: String?
    ): Observable<String>

    /**
     * arg3 sits between registered_user_id and language_id.
     */
    @FormUrlEncoded
    @POST("guest_controller.php")
    fun getAppMenuGuest(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("arg3") arg3: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * The pincode key takes a parameter named after a screen field; only pincode reaches the
     * server.
     */
    @FormUrlEncoded
    @POST("registration_controller.php")
    fun GetAreaName(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("pincode") registrationActivityEt_pincode: String?
    ): Observable<String>

    /**
     * Same keys as getBuildingDeatils, on association_about_controller.php instead.
     */
    @FormUrlEncoded
    @POST("association_about_controller.php")
    fun getAssociationAbout(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * user_type comes before the user and society here.
     */
    @FormUrlEncoded
    @POST("app_controller.php")
    fun getBalanceCategory(
        @Field("tag") tag: String?,
        @Field("user_type") userType: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * b_id, month and year are strings; getExpenses sends the same keys in the same order.
     */
    @FormUrlEncoded
    @POST("app_controller.php")
    fun getBalanceSheetRecode(
        @Field("tag") tag: String?,
        @Field("b_id") bId: String?,
        @Field("month") month: String?,
        @Field("year") year: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Lists by society and user. deleteBank and updateBank refer back to one entry through
     * bank_id.
     */
    @FormUrlEncoded
    @POST("my_bank_acc_controller.php")
    fun getBankList(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * month and year come after society_id. getMaintenanceList orders them differently.
     */
    @FormUrlEncoded
    @POST("bill_controller.php")
    fun getBillList(
        @Field("tag") tag: String?,
        @Field("unit_id") unitId: String?,
        @Field("society_id") societyId: String?,
        @Field("month") month: String?,
        @Field("year") year: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Identifies the bill by receive_billing_id and bill_master_id, with country_id.
     */
    @FormUrlEncoded
    @POST("bill_controller.php")
    fun getBillListDetails(
        @Field("tag") tag: String?,
        @Field("unit_id") unitId: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("receive_billing_id") receiveBillingId: String?,
        @Field("bill_master_id") billMasterId: String?,
        @Field("country_id") countryID: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Despite its name, sends multipart with previous_unit and current_unit text parts and one
     * optional unit_photo file part.
     */
    @Multipart
    @POST("bill_controller.php")
    fun getBillLists(
        @Part("tag") tag: RequestBody?,
        @Part("receive_bill_id") receiveBill_Id: RequestBody?,
        @Part("extra_met_unit_amount") extra_met_unit_amount: RequestBody?,
        @Part("society_id") society_Id: RequestBody?,
        @Part("user_name") user_name: RequestBody?,
        @Part("user_id") user_id: RequestBody?,
        @Part("unit_id") unit_id: RequestBody?,
        @Part("bill_name") bill_name: RequestBody?,
        @Part("previous_unit") previous_unit: RequestBody?,
        @Part("current_unit") current_unit: RequestBody?,
        @Part unit_photo: MultipartBody.Part?,
        @Part("language_id") language_id: RequestBody?
    ): Observable<String>

    /**
     * Puts registered_user_id before society_id.
     */
    @FormUrlEncoded
    @POST("birthdaywishes_controller.php")
    fun getBirthdayList(
        @Field("tag") tag: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Reads by society and user only; no block id.
     */
    @FormUrlEncoded
    @POST("member_profile_controller.php")
    fun getBlockFloorData(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * arg1 sits between tag and society_id. getBlocksCategory sends the same keys to
     * registration_controller.php.
     */
    @FormUrlEncoded
    @POST("sos_controller.php")
    fun getBlockList(
        @Field("tag") tag: String?,
        @Field("arg1") arg1: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same keys as getBlockList on a different controller.
     */
    @FormUrlEncoded
    @POST("registration_controller.php")
    fun getBlocksCategory(
        @Field("tag") tag: String?,
        @Field("arg1") arg1: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Only tag, society and language.
     */
    @FormUrlEncoded
    @POST("property_controller.php")
    fun GetBuilderPropertyDetails(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same keys as getCommitteeDetails on association_details_controller.php.
     */
    @FormUrlEncoded
    @POST("association_details_controller.php")
    fun getBuildingDeatils(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same keys as getMyBuySellPlanDetails on the same controller; only the tag differs.
     */
    @FormUrlEncoded
    @POST("buysell_controller.php")
    fun getBuySellPlanList(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("block_id") blockId: String?,
        @Field("floor_id") floorId: String?,
        @Field("unit_id") unitId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * No form encoding: the GetOfferList object is the whole body, serialised by the client's
     * converter, and the tag rides in the query string. apiKey goes into a header named key, and a
     * null apiKey leaves that header off.
     */
    @POST("offer_controller.php?tag=getCategoryOffer")
    fun getCategoryOffer(
        @Header("key") apiKey: String?,
        @Body getOfferList: GetOfferList
    ): Observable<String>

    /**
     * state_id selects the cities. getState sends country_id, and getCountry sends no parent id.
     */
    @FormUrlEncoded
    @POST("location_controller.php")
    fun getCity(
        @Field("tag") tag: String?,
        @Field("state_id") stateId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Only tag and language.
     */
    @FormUrlEncoded
    @POST("classified_controller.php")
    fun getClassifiedCategory(
        @Field("tag") tag: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * category_id selects the subcategories.
     */
    @FormUrlEncoded
    @POST("classified_controller.php")
    fun getClassifiedsubCategory(
        @Field("tag") tag: String?,
        @Field("category_id") categoryId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Uses the key unit_satus beside unit_id, registered_user_id and user_name.
     */
    @FormUrlEncoded
    @POST("settings_controller.php")
    fun getCloseApartment(
        @Field("tag") tag: String?,
        @Field("unit_satus") unit_satus: String?,
        @Field("unit_id") unitId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("user_name") userName: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * feed_id names the post, as in addFeedComment.
     */
    @FormUrlEncoded
    @POST("timeline_controller.php")
    fun getComments(
        @Field("tag") tag: String?,
        @Field("feed_id") feedId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * society_id and unit_id select the list; no user id is sent.
     */
    @FormUrlEncoded
    @POST("profile_controller.php")
    fun getCommercialUserList(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("unit_id") unitId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same keys as getBuildingDeatils.
     */
    @FormUrlEncoded
    @POST("association_details_controller.php")
    fun getCommitteeDetails(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * unit_id comes first after tag.
     */
    @FormUrlEncoded
    @POST("profile_controller.php")
    fun getCompanyAddress(
        @Field("tag") tag: String?,
        @Field("unit_id") unitId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same keys as getEmergencyList on complaint_controller.php.
     */
    @FormUrlEncoded
    @POST("complaint_controller.php")
    fun getComplain(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * complain_id comes before registered_user_id.
     */
    @FormUrlEncoded
    @POST("complaint_controller.php")
    fun getComplainDetails(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("complain_id") complainId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Only society and language.
     */
    @FormUrlEncoded
    @POST("complaint_controller.php")
    fun getComplainCategory(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Only tag and language; getState and getCity send the parent id.
     */
    @FormUrlEncoded
    @POST("location_controller.php")
    fun getCountry(
        @Field("tag") tag: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Sends the visitor's country code and mobile after language_id.
     */
    @FormUrlEncoded
    @POST("property_controller.php")
    fun GetCredaiHomeProperty(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?,
        @Field("visitor_country_code") vISITOR_COUNTRY_CODE: String?,
        @Field("visitor_mobile_number") vISITOR_MOBILE_NUMBER: String?
    ): Observable<String>

    /**
     * arg6, arg7 and arg8 trail language_id. getDDMDocFilter has the same shape with ddm_id in
     * place of document_type_id.
     */
    @FormUrlEncoded
    @POST("daily_news_controller.php")
    fun getDailyNews(
        @Field("tag") tag: String?,
        @Field("document_type_id") document_type_id: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("user_type") userType: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?,
        @Field("arg6") arg6: String?,
        @Field("arg7") arg7: String?,
        @Field("arg8") arg8: String?
    ): Observable<String>

    /**
     * Same keys as getDocType on daily_news_controller.php.
     */
    @FormUrlEncoded
    @POST("daily_news_controller.php")
    fun getDailyNewsType(
        @Field("tag") tag: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("user_type") userType: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same shape as getDailyNews, keyed by ddm_id.
     */
    @FormUrlEncoded
    @POST("ddm_menu_controller.php")
    fun getDDMDocFilter(
        @Field("tag") tag: String?,
        @Field("ddm_id") ddm_id: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("user_type") userType: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?,
        @Field("arg6") arg6: String?,
        @Field("arg7") arg7: String?,
        @Field("arg8") arg8: String?
    ): Observable<String>

    /**
     * appmenu_id selects the type list.
     */
    @FormUrlEncoded
    @POST("ddm_menu_controller.php")
    fun getDDMType(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("appmenu_id") appmenuId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * id is the only entry key; no user is sent.
     */
    @FormUrlEncoded
    @POST("app_controller.php")
    fun getDeleteNotification(
        @Field("tag") tag: String?,
        @Field("id") id: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * start_date and end_date are strings the caller formats, and country_code and mobile come
     * after user_type.
     */
    @FormUrlEncoded
    @POST("discussion_controller.php")
    fun getDiscussion(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("block_id") blockId: String?,
        @Field("floor_id") floorId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("start_date") startDate: String?,
        @Field("end_date") endDate: String?,
        @Field("user_type") userType: String?,
        @Field("country_code") country_Code: String?,
        @Field("mobile") mobile: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * dis_cu_id names the thread; country_id comes before it.
     */
    @FormUrlEncoded
    @POST("discussion_controller.php")
    fun getDiscussionDetails(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("country_id") countryID: String?,
        @Field("dis_cu_id") disCuId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same keys as getDailyNews without arg6 to arg8.
     */
    @FormUrlEncoded
    @POST("document_controller.php")
    fun getDocNew(
        @Field("tag") tag: String?,
        @Field("document_type_id") document_type_id: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("user_type") userType: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same keys as getDailyNewsType on document_controller.php.
     */
    @FormUrlEncoded
    @POST("document_controller.php")
    fun getDocType(
        @Field("tag") tag: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("user_type") userType: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * menu_click goes between appmenu_id and society_id.
     */
    @FormUrlEncoded
    @POST("menu_editor_controller.php")
    fun getEditor(
        @Field("tag") tag: String?,
        @Field("appmenu_id") appmenuId: String?,
        @Field("menu_click") menuClick: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * member_sub goes with block_id and floor_id.
     */
    @FormUrlEncoded
    @POST("election_controller.php")
    fun GetElectionDetails(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("user_type") userType: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("block_id") blockId: String?,
        @Field("floor_id") floorId: String?,
        @Field("member_sub") memberSub: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Sends the same keys as getVotingOptions, but registered_user_id comes before unit_id here
     * and after it there.
     */
    @FormUrlEncoded
    @POST("election_controller.php")
    fun getElectionOptions(
        @Field("tag") tag: String?,
        @Field("id") id: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * str is the only entry key, sent as given.
     */
    @FormUrlEncoded
    @POST("election_controller.php")
    fun getElectionResult(
        @Field("tag") tag: String?,
        @Field("str") str: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * str and str2 come before unit_id.
     */
    @FormUrlEncoded
    @POST("election_controller.php")
    fun GetElectionStatus(
        @Field("tag") tag: String?,
        @Field("str") str: String?,
        @Field("str2") str2: String?,
        @Field("unit_id") unitId: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same keys as getEmergencyList, on profile_controller.php instead of app_controller.php.
     */
    @FormUrlEncoded
    @POST("profile_controller.php")
    fun getEmergencyContact(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same keys as getEmergencyContact.
     */
    @FormUrlEncoded
    @POST("app_controller.php")
    fun getEmergencyList(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Sends the tag only and decodes into EmojiResponse.
     */
    @FormUrlEncoded
    @POST("timeline_controller.php")
    fun getEmoji(
        @Field("tag") tag: String?
    ): Observable<EmojiResponse>

    /**
     * Sends block_id; GuestgetEventDetail has the same keys minus block_id.
     */
    @FormUrlEncoded
    @POST("events_controller.php")
    fun getEventDetail(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("block_id") blockId: String?,
        @Field("unit_id") unitId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * GuestgetEventDetailSingle declares the same keys in the same order.
     */
    @FormUrlEncoded
    @POST("events_controller.php")
    fun getEventDetailSingle(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("unit_id") unitId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("user_type") userType: String?,
        @Field("event_id") eventId: String?,
        @Field("country_id") countryID: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * GuestgetEventPasses declares the same keys in the same order.
     */
    @FormUrlEncoded
    @POST("events_controller.php")
    fun getEventPasses(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("unit_id") unitId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("event_id") eventId: String?,
        @Field("event_attend_id") eventAttendId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same keys as getBalanceSheetRecode.
     */
    @FormUrlEncoded
    @POST("app_controller.php")
    fun getExpenses(
        @Field("tag") tag: String?,
        @Field("b_id") bId: String?,
        @Field("month") month: String?,
        @Field("year") year: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same keys as getMyFacility; the tag distinguishes them.
     */
    @FormUrlEncoded
    @POST("facility_controller.php")
    fun getFacilityList(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("unit_id") unitId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * unit_name and unit_id are both sent, with user_type between them and registered_user_id.
     */
    @FormUrlEncoded
    @POST("facility_controller.php")
    fun GetFacilityDetails(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("facility_id") facilityId: String?,
        @Field("unit_name") unitName: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("user_type") userType: String?,
        @Field("unit_id") unitId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * s and s1 precede selected_start_time, and user_type sits between the two selected times.
     */
    @FormUrlEncoded
    @POST("facility_controller.php")
    fun GetFacilityMonthList(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("facility_id") facilityId: String?,
        @Field("type") type: String?,
        @Field("s") s: String?,
        @Field("s1") s1: String?,
        @Field("selected_start_time") selectedStartTime: String?,
        @Field("user_type") userType: String?,
        @Field("selected_end_time") selectedEndTime: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * is_society is a non-null Boolean here and always sent. getProfileData sends an is_society
     * String, which is left out when null.
     */
    @FormUrlEncoded
    @POST("profile_controller.php")
    fun getFamily(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("floor_id") floorId: String?,
        @Field("block_id") blockId: String?,
        @Field("member_sub") memberSub: String?,
        @Field("is_society") isSociety: Boolean,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * num_of_bhk and amenities_list are Lists, written as one repeated field per element under the
     * same key. An empty or null list adds nothing.
     */
    @FormUrlEncoded
    @POST("property_controller.php")
    fun getFilterProperty(
        @Field("tag") tag: String?,
        @Field("visitor_country_code") vISITOR_COUNTRY_CODE: String?,
        @Field("visitor_mobile_number") vISITOR_MOBILE_NUMBER: String?,
        @Field("num_of_bhk") numOfBhk: List<String>?,
        @Field("range_slider_min_value") rangeSliderMinValue: String?,
        @Field("range_slider_max_value") rangeSliderMaxValue: String?,
        @Field("is_rera_approved") is_rera_approved: String?,
        @Field("property_status_name") propertyStatusName: String?,
        @Field("property_type_name") propertyTypeName: String?,
        @Field("property_name") propertyName: String?,
        @Field("b_id") b_id: String?,
        @Field("language_id") languageId: String?,
        @Field("filter_type") filterType: String?,
        @Field("society_id") societyId: String?,
        @Field("amenities_list") amenitiesList: List<String>?,
        @Field("start_year") startYear: String?,
        @Field("end_year") endYear: String?
    ): Observable<String>

    /**
     * In this multipart overload only society_id is a RequestBody; the String parts go through the
     * client's converter. Kotlin and Java pick it over the form overload only when society_id is
     * passed as a RequestBody.
     */
    @Multipart
    @POST("registration_controller.php")
    fun getFloorUnitList(
        @Part("tag") tag: String?,
        @Part("society_id") societyId: RequestBody?,
        @Part("block_id") blockId: String?,
        @Part("language_id") languageId: String?
    ): Observable<String>

    /**
     * Form overload with four Strings, chosen whenever society_id is a String.
     */
    @FormUrlEncoded
    @POST("registration_controller.php")
    fun getFloorUnitList(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("block_id") blockId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Posts to gallery_controller.php with society, user and language only.
     */
    @FormUrlEncoded
    @POST("gallery_controller.php")
    fun getEventAlbum(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Adds floor_id and image_id to getEventAlbum's keys.
     */
    @FormUrlEncoded
    @POST("gallery_controller.php")
    fun getGalleryNew(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("language_id") languageId: String?,
        @Field("floor_id") floorId: String?,
        @Field("image_id") imageId: String?
    ): Observable<String>

    /**
     * Each filter is its own nullable String, so any filter left null is dropped from the form
     * instead of sent empty. lat, lng and radius are strings the caller formats.
     */
    @FormUrlEncoded
    @POST("geo_tag_controller.php")
    fun getGeoTagMembers(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("lat") lat: String?,
        @Field("lng") lng: String?,
        @Field("block_id") blockId: String?,
        @Field("floor_id") floorId: String?,
        @Field("category") category: String?,
        @Field("radius") radius: String?,
        @Field("type_of_property") typeOfProperty: String?,
        @Field("resident_type") residentType: String?,
        @Field("resident_status") residentStatus: String?,
        @Field("in_out") inOut: String?,
        @Field("gender") gender: String?,
        @Field("marital_status") maritalStatus: String?,
        @Field("blood_group") bloodGroup: String?,
        @Field("professional_type") professionalType: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Sends both society_id and society_id2, both blood_type and filter_blood_type, and an id key,
     * each as given.
     */
    @FormUrlEncoded
    @POST("geo_tag_controller.php")
    fun getGeoMembersTag(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("lat") lat: String?,
        @Field("lng") lng: String?,
        @Field("society_id2") societyId2: String?,
        @Field("profassion_id") profassionId: String?,
        @Field("radius") radius: String?,
        @Field("blood_type") bloodType: String?,
        @Field("show_me") showMe: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("id") id: String?,
        @Field("filter_blood_type") filterBloodType: String?,
        @Field("filter_professional_type") filterProfessionalType: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Sends country, state and city ids, with arg7 before language_id.
     */
    @FormUrlEncoded
    @POST("app_controller.php")
    fun getHomeMenu(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("country_id") countryID: String?,
        @Field("state_id") stateID: String?,
        @Field("city_id") cityID: String?,
        @Field("arg7") arg7: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Reads by society and user.
     */
    @FormUrlEncoded
    @POST("housie_controller.php")
    fun getHousieGameInfo(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Shares the user_id, start_date and end_date shape with GetAllPropertyDetails.
     */
    @FormUrlEncoded
    @POST("property_controller.php")
    fun GetInquiryDetails(
        @Field("tag") tag: String?,
        @Field("user_id") userId: String?,
        @Field("start_date") start_date: String?,
        @Field("end_date") end_date: String?
    ): Observable<String>

    /**
     * Sends room_id with no user id.
     */
    @FormUrlEncoded
    @POST("housie_controller.php")
    fun getJoinUsers(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("room_id") roomId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Lists customers for the user; getKataCustomerTransaction adds finbook_customer_id.
     */
    @FormUrlEncoded
    @POST("fin_book_controller.php")
    fun getKhataCustomer(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * finbook_customer_id narrows the list to one customer.
     */
    @FormUrlEncoded
    @POST("fin_book_controller.php")
    fun getKataCustomerTransaction(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("finbook_customer_id") finbookCustomerId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Decodes into KBGGameListResponse instead of returning a String.
     */
    @FormUrlEncoded
    @POST("kbg_controller.php")
    fun getKbg(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("language_id") languageId: String?
    ): Observable<KBGGameListResponse>

    /**
     * Decodes into KBGQuestionResponse and sends full_name and mobile with the game id.
     */
    @FormUrlEncoded
    @POST("kbg_controller.php")
    fun getKbgQuestion(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("kbg_game_id") kbgGameId: String?,
        @Field("block_unit_name") blockUnitName: String?,
        @Field("full_name") fULL_NAME: String?,
        @Field("mobile") mobile: String?,
        @Field("language_id") languageId: String?
    ): Observable<KBGQuestionResponse>

    /**
     * Sends tag and country_id only, and decodes into LanguageResponse.
     */
    @FormUrlEncoded
    @POST("language_controller.php")
    fun getLanguage(
        @Field("tag") tag: String?,
        @Field("country_id") countryId: String?
    ): Observable<LanguageResponse>

    /**
     * Returns a Gson JsonObject tree, so callers read values by key name at run time rather than
     * through a model class.
     */
    @FormUrlEncoded
    @POST("language_controller.php")
    fun getLanguageValues(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("country_id") countryId: String?,
        @Field("language_id") languageId: String?
    ): Observable<JsonObject>

    /**
     * Only society and language.
     */
    @FormUrlEncoded
    @POST("service_provider_controller.php")
    fun getLocalServiceProviders(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same keys and order as get_login and guest_login, with society_id first.
     */
    @FormUrlEncoded
    @POST("add_more_society_controller.php")
    fun getLoginOTP(
        @Field("society_id") societyId: String?,
        @Field("tag") tag: String?,
        @Field("country_code") countryCode: String?,
        @Field("otp_type") otpType: String?,
        @Field("mobile") mobile: String?,
        @Field("is_firebase") isFirebase: Boolean,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Reads by society and user.
     */
    @FormUrlEncoded
    @POST("lostfound_controller.php")
    fun getLostFoundList(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * maintenance_id and receive_maintenance_id are both sent.
     */
    @FormUrlEncoded
    @POST("maintenance_controller.php")
    fun getMaintenanceDetails(
        @Field("tag") tag: String?,
        @Field("unit_id") unitId: String?,
        @Field("society_id") societyId: String?,
        @Field("maintenance_id") maintenance_id: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("receive_maintenance_id") receiveMaintenanceId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * month comes before society_id and year after it, unlike getBillList.
     */
    @FormUrlEncoded
    @POST("maintenance_controller.php")
    fun getMaintenanceList(
        @Field("tag") tag: String?,
        @Field("unit_id") unitId: String?,
        @Field("month") month: String?,
        @Field("society_id") societyId: String?,
        @Field("year") year: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Names are case-sensitive, so GetMemberList and getMemberList are different methods. This one
     * posts to app_controller.php with group_id and arg6.
     */
    @FormUrlEncoded
    @POST("app_controller.php")
    fun GetMemberList(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("unit_id") unitId: String?,
        @Field("group_id") group_id: String?,
        @Field("user_type") userType: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("arg6") arg6: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Posts to member_profile_controller.php with society and user only.
     */
    @FormUrlEncoded
    @POST("member_profile_controller.php")
    fun getMemberList(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * get_latitude and get_longitude are strings, with owner_type and property_type ahead of them.
     */
    @FormUrlEncoded
    @POST("member_profile_controller.php")
    fun getMemberListFilter(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("owner_type") ownerType: String?,
        @Field("property_type") propertyType: String?,
        @Field("get_latitude") getLatitude: String?,
        @Field("get_longitude") getLongitude: String?,
        @Field("block_id") blockId: String?,
        @Field("floor_id") floorId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * user_ids is a List written as one repeated field per element; a null or empty list adds
     * none.
     */
    @FormUrlEncoded
    @POST("chat_controller.php")
    fun getMemberListGroupAdd(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("unit_id") unitId: String?,
        @Field("user_ids") userIds: List<String>?,
        @Field("user_type") uSER_TYPE: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * user_type comes before unit_id here.
     */
    @FormUrlEncoded
    @POST("chat_controller.php")
    fun GetMemberListRecent(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("user_type") userType: String?,
        @Field("unit_id") unitId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * type sits between tag and society_id.
     */
    @FormUrlEncoded
    @POST("registration_controller.php")
    fun getMemberPlan(
        @Field("tag") tag: String?,
        @Field("type") type: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same keys as ViewPendingAccessCardList; the tag decides.
     */
    @FormUrlEncoded
    @POST("accesscard_controller.php")
    fun GetMyAccessCardList(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("user_type") uSER_TYPE: String?,
        @Field("member_status") mEMBER_STATUS: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Reads by society and user.
     */
    @FormUrlEncoded
    @POST("buysell_controller.php")
    fun getMyBuySellItems(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same keys as getBuySellPlanList.
     */
    @FormUrlEncoded
    @POST("buysell_controller.php")
    fun getMyBuySellPlanDetails(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("block_id") blockId: String?,
        @Field("floor_id") floorId: String?,
        @Field("unit_id") unitId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Reads by society, user and unit.
     */
    @FormUrlEncoded
    @POST("restaurant_controller.php")
    fun getMyCart(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Reads by society and user.
     */
    @FormUrlEncoded
    @POST("classified_controller.php")
    fun getMyclassifiedItems(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same keys as getFacilityList.
     */
    @FormUrlEncoded
    @POST("facility_controller.php")
    fun getMyFacility(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("unit_id") unitId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Sends both user_id and registered_user_id, plus user_name and block_name.
     */
    @FormUrlEncoded
    @POST("timeline_controller.php")
    fun getMyNewsFeed(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("user_id") userId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("user_name") userName: String?,
        @Field("block_name") blockName: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same keys as getOrderHistory, including arg3 and arg4.
     */
    @FormUrlEncoded
    @POST("restaurant_controller.php")
    fun GetMyTableBooking(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("arg3") arg3: String?,
        @Field("arg4") arg4: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Posts to wallet_controller.php with country_code and user_mobile; no language_id is sent.
     */
    @FormUrlEncoded
    @POST("wallet_controller.php")
    fun getMyTransaction(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("country_code") country_Code: String?,
        @Field("user_mobile") uSER_Mobile: String?,
        @Field("unit_id") unitId: String?
    ): Observable<String>

    /**
     * is_fake_fcm is a non-null Boolean and always sent. key_access_token, device_detail,
     * for_build, for_build_product and arg11 are plain strings, and the parameter languageID maps
     * to language_id.
     */
    @FormUrlEncoded
    @POST("app_controller.php")
    fun getMyUnits(
        @Field("tag") tag: String?,
        @Field("mobile_no") mobileNo: String?,
        @Field("country_code") countryCode: String?,
        @Field("user_id") userId: String?,
        @Field("key_access_token") keyAccessToken: String?,
        @Field("is_fake_fcm") isFakeFCM: Boolean,
        @Field("society_id") societyId: String?,
        @Field("disable_import") disableImport: String?,
        @Field("device_detail") deviceDetail: String?,
        @Field("for_build") forBuild: String?,
        @Field("for_build_product") forBuildProduct: String?,
        @Field("arg11") arg11: String?,
        @Field("language_id") languageID: String?
    ): Observable<String>

    /**
     * Same keys as getMyVehicleList; the tag decides.
     */
    @FormUrlEncoded
    @POST("vehicle_controller.php")
    fun getAllVehicleList(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same keys as getAllVehicleList.
     */
    @FormUrlEncoded
    @POST("vehicle_controller.php")
    fun getMyVehicleList(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * load_more_size and count are non-null Ints and always sent as decimal text; for example, 10
     * and 0 become "10" and "0". getSavedFeed sends load_size and size_list the same way.
     */
    @FormUrlEncoded
    @POST("timeline_controller.php")
    fun getNewsFeed(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("user_name") userName: String?,
        @Field("block_unit_name") blockUnitName: String?,
        @Field("load_more_size") loadMoreSize: Int,
        @Field("count") count: Int,
        @Field("upload_by_type") uploadByType: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Reads by society and user.
     */
    @FormUrlEncoded
    @POST("mynote_controller.php")
    fun getNotes(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * arg7 sits between language_id and from_date, and from_date and to_date are strings.
     */
    @FormUrlEncoded
    @POST("app_controller.php")
    fun getNoticeBoard(
        @Field("tag") tag: String?,
        @Field("unit_id") unitId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("floor_id") floorId: String?,
        @Field("block_id") blockId: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?,
        @Field("arg7") arg7: String?,
        @Field("from_date") fromDate: String?,
        @Field("to_date") toDate: String?
    ): Observable<String>

    /**
     * The two getNoticeSingle overloads take only Strings and differ in count. This seven-argument
     * one sends nid; the eight-argument one sends floor_id and notice_board_id. Adding or dropping
     * an argument therefore switches the overload and its key set.
     */
    @FormUrlEncoded
    @POST("app_controller.php")
    fun getNoticeSingle(
        @Field("tag") tag: String?,
        @Field("unit_id") unitId: String?,
        @Field("block_id") blockId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("nid") nid: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * The eight-argument overload, with notice_board_id last.
     */
    @FormUrlEncoded
    @POST("app_controller.php")
    fun getNoticeSingle(
        @Field("tag") tag: String?,
        @Field("unit_id") unitId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("floor_id") floorId: String?,
        @Field("block_id") blockId: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?,
        @Field("notice_board_id") noticeBoardId: String?
    ): Observable<String>

    /**
     * Reads by user, society and unit.
     */
    @FormUrlEncoded
    @POST("timeline_controller.php")
    fun getSocityTimelineCount(
        @Field("tag") tag: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("society_id") societyId: String?,
        @Field("unit_id") unitId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same keys as getNotificationList and getNotificationTimeline. This one decodes into
     * NotificationCountResponse.
     */
    @FormUrlEncoded
    @POST("app_controller.php")
    fun getNotificationCount(
        @Field("tag") tag: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("arg2") arg2: String?,
        @Field("society_id") societyId: String?,
        @Field("unit_id") unitId: String?,
        @Field("language_id") languageId: String?
    ): Observable<NotificationCountResponse>

    /**
     * feed_id names one feed entry.
     */
    @FormUrlEncoded
    @POST("timeline_controller.php")
    fun getNotificationFeed(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("feed_id") feedId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same keys as getNotificationCount, on the same controller.
     */
    @FormUrlEncoded
    @POST("app_controller.php")
    fun getNotificationList(
        @Field("tag") tag: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("arg2") arg2: String?,
        @Field("society_id") societyId: String?,
        @Field("unit_id") unitId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same keys as getNotificationList, on timeline_controller.php.
     */
    @FormUrlEncoded
    @POST("timeline_controller.php")
    fun getNotificationTimeline(
        @Field("tag") tag: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("arg2") arg2: String?,
        @Field("society_id") societyId: String?,
        @Field("unit_id") unitId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Adds timeline_id and arg3 to the timeline notification keys.
     */
    @FormUrlEncoded
    @POST("timeline_controller.php")
    fun getNotificationTimelineDelete(
        @Field("tag") tag: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("timeline_id") timeline_id: String?,
        @Field("arg3") arg3: String?,
        @Field("society_id") societyId: String?,
        @Field("unit_id") unitId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Reads by society, user and unit.
     */
    @FormUrlEncoded
    @POST("app_controller.php")
    fun getOccupationList(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * The GetOfferCategory object is the whole body, and the tag rides in the query. A null apiKey
     * drops the key header.
     */
    @POST("offer_controller.php?tag=getOfferCategoryList")
    fun getOfferCategoryList(
        @Header("key") apiKey: String?,
        @Body getOfferCategory: GetOfferCategory
    ): Observable<String>

    /**
     * Same body and header scheme as getOfferCategoryList, and decodes into StoreListResponse.
     */
    @POST("offer_controller.php?tag=getOfferStoreList")
    fun getOfferStoreList(
        @Header("key") apiKey: String?,
        @Body getStoreList: GetStoreList
    ): Observable<StoreListResponse>

    /**
     * Same keys as GetMyTableBooking.
     */
    @FormUrlEncoded
    @POST("restaurant_controller.php")
    fun getOrderHistory(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("arg3") arg3: String?,
        @Field("arg4") arg4: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * restaurant_order_id names the order.
     */
    @FormUrlEncoded
    @POST("restaurant_controller.php")
    fun getOrderProductDetails(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("restaurant_order_id") restaurantOrderId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Sends user_id and user_type next to registered_user_id.
     */
    @FormUrlEncoded
    @POST("family_profile_controller.php")
    fun getOtherFamilyMember(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("user_id") userId: String?,
        @Field("user_type") userType: String?,
        @Field("unit_id") unitId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * str, distance, str2 and str3 are sent as given.
     */
    @FormUrlEncoded
    @POST("buysell_controller.php")
    fun getOtherUserBuySellPost(
        @Field("tag") tag: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("society_id") societyId: String?,
        @Field("str") str: String?,
        @Field("distance") distance: String?,
        @Field("str2") str2: String?,
        @Field("str3") str3: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * filter_type, radius, cat_id and sub_cat_id are strings, each left out when null.
     */
    @FormUrlEncoded
    @POST("classified_controller.php")
    fun getOtherUserClassifiedItemsNew(
        @Field("tag") tag: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("society_id") societyId: String?,
        @Field("filter_type") filterType: String?,
        @Field("radius") radius: String?,
        @Field("cat_id") catId: String?,
        @Field("sub_cat_id") subCatId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * payment_balance_sheet_id and payment_amount come before society_id.
     */
    @FormUrlEncoded
    @POST("payment_controller.php")
    fun getPaymentGateway(
        @Field("tag") tag: String?,
        @Field("payment_balance_sheet_id") paymentBalanceSheetId: String?,
        @Field("payment_amount") paymentAmount: String?,
        @Field("society_id") societyId: String?,
        @Field("country_code") country_Code: String?,
        @Field("user_mobile") uSER_Mobile: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Multipart although every part is text, with country_id before language_id.
     */
    @Multipart
    @POST("penalty_controller.php")
    fun getPenalty(
        @Part("tag") tag: RequestBody?,
        @Part("society_id") society_id: RequestBody?,
        @Part("user_id") user_id: RequestBody?,
        @Part("unit_id") unit_id: RequestBody?,
        @Part("country_id") countryID: RequestBody?,
        @Part("language_id") language_id: RequestBody?
    ): Observable<String>

    /**
     * Reads by society and user.
     */
    @FormUrlEncoded
    @POST("property_controller.php")
    fun GetPlanDetails(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Sends parent_id and no language.
     */
    @FormUrlEncoded
    @POST("property_controller.php")
    fun GetPointsDetails(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("parent_id") parentId: String?
    ): Observable<String>

    /**
     * votingid names the poll.
     */
    @FormUrlEncoded
    @POST("poll_controller.php")
    fun GetPollRsult(
        @Field("tag") tag: String?,
        @Field("votingid") votingid: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Only society and language.
     */
    @FormUrlEncoded
    @POST("app_controller.php")
    fun getProfessionCat(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Sends registered_user_id and registered_user_id2, with is_society as a String.
     */
    @FormUrlEncoded
    @POST("settings_controller.php")
    fun getProfileData(
        @Field("tag") tag: String?,
        @Field("unit_id") unitId: String?,
        @Field("is_society") isSociety: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("registered_user_id2") registeredUserId2: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Sends the visitor's country code and mobile with property_id.
     */
    @FormUrlEncoded
    @POST("property_controller.php")
    fun GetPropertyDetails(
        @Field("tag") tag: String?,
        @Field("property_id") property_id: String?,
        @Field("visitor_country_code") vISITOR_COUNTRY_CODE: String?,
        @Field("visitor_mobile_number") vISITOR_MOBILE_NUMBER: String?,
        @Field("society_id") societyId: String?
    ): Observable<String>

    /**
     * arg6 is a non-null Int and always sent. The result is decoded into ChatResponse, while
     * getPrvChatGroup returns a String.
     */
    @FormUrlEncoded
    @POST("chat_controller.php")
    fun getPrvChat(
        @Field("tag") tag: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("user_id") userId: String?,
        @Field("society_id") societyId: String?,
        @Field("sent_to") sentTo: String?,
        @Field("loading_type") loadingType: String?,
        @Field("arg6") arg6: Int
    ): Observable<ChatResponse>

    /**
     * unread_count and arg8 are non-null Ints and always sent as decimal text.
     */
    @FormUrlEncoded
    @POST("chat_controller.php")
    fun getPrvChatGroup(
        @Field("tag") tag: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("society_id") societyId: String?,
        @Field("arg4") arg4: String?,
        @Field("group_id") group_id: String?,
        @Field("flag_read") flag_read: String?,
        @Field("unread_count") unread_Count: Int,
        @Field("arg8") arg8: Int
    ): Observable<String>

    /**
     * arg3 sits before language_id.
     */
    @FormUrlEncoded
    @POST("refer_vendor_controller.php")
    fun getReferList(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("arg3") arg3: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * registered_user_id comes before society_id, with arg3 after.
     */
    @FormUrlEncoded
    @POST("refer_association_controller.php")
    fun getReferListAssociation(
        @Field("tag") tag: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("society_id") societyId: String?,
        @Field("arg3") arg3: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Posts to refer_controller.php with search_text.
     */
    @FormUrlEncoded
    @POST("refer_controller.php")
    fun getReferMemberList(
        @Field("tag") tag: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("society_id") societyId: String?,
        @Field("search_text") searchText: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Reads by society and user.
     */
    @FormUrlEncoded
    @POST("reminder_controller.php")
    fun getReminder(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * unit_id comes before society_id.
     */
    @FormUrlEncoded
    @POST("payment_controller.php")
    fun getRenewPlanDetails(
        @Field("tag") tag: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * request_id comes before registered_user_id.
     */
    @FormUrlEncoded
    @POST("requests_controller.php")
    fun getRequestDetails(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("request_id") requestId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * unit_id comes before society_id.
     */
    @FormUrlEncoded
    @POST("requests_controller.php")
    fun getRequest(
        @Field("tag") tag: String?,
        @Field("unit_id") unitId: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Sends category and subcategory ids, each left out when null.
     */
    @FormUrlEncoded
    @POST("restaurant_controller.php")
    fun getRestaurantProducts(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("service_provider_user_id") serviceProviderUserId: String?,
        @Field("restaurant_product_category_id") restaurantProductCategoryId: String?,
        @Field("restaurant_product_sub_category_id") restaurantProductSubCategoryId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Decodes into KBGGameResultHistoryResponse.
     */
    @FormUrlEncoded
    @POST("kbg_controller.php")
    fun getResult(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("kbg_game_id") kbgGameId: String?,
        @Field("language_id") languageId: String?
    ): Observable<KBGGameResultHistoryResponse>

    /**
     * Reads by society and user.
     */
    @FormUrlEncoded
    @POST("housie_controller.php")
    fun getResultHousie(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Uses a query-string tag with no tag field, and sends access_code, order_id, four
     * merchant_param fields, two URLs and amount.
     */
    @FormUrlEncoded
    @POST("payment_controller.php?tag=getRSA")
    fun getRSA(
        @Field("access_code") accessCode: String?,
        @Field("merchant_id") merchantID: String?,
        @Field("order_id") orderID: String?,
        @Field("merchant_param1") merchantParam1: String?,
        @Field("merchant_param2") merchantParam2: String?,
        @Field("merchant_param3") merchantParam3: String?,
        @Field("merchant_param4") merchantParam4: String?,
        @Field("redirect_url") redirectUrl: String?,
        @Field("cancel_url") cancelUrl: String?,
        @Field("amount") amount: String?
    ): Observable<String>

    /**
     * Same keys as joinRoom.
     */
    @FormUrlEncoded
    @POST("housie_controller.php")
    fun getRules(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("room_id") roomId: String?,
        @Field("user_name") userName: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * load_size and size_list are non-null Ints and always sent.
     */
    @FormUrlEncoded
    @POST("timeline_controller.php")
    fun getSavedFeed(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("user_name") userName: String?,
        @Field("block_unit_name") blockUnitName: String?,
        @Field("load_size") loadSize: Int,
        @Field("size_list") size_list: Int,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Sends tag and language only, and decodes into SecurityAlertAppResponse.
     */
    @FormUrlEncoded
    @POST("login_controller.php")
    fun getSecurityAlertApp(
        @Field("tag") tag: String?,
        @Field("language_id") languageId: String?
    ): Observable<SecurityAlertAppResponse>

    /**
     * Same keys as GetSecurityListChatNew.
     */
    @FormUrlEncoded
    @POST("chat_controller.php")
    fun GetSecurityList(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same keys as GetSecurityList.
     */
    @FormUrlEncoded
    @POST("chat_controller.php")
    fun GetSecurityListChatNew(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Sends city, state and country ids, ser_pro_id and ser_pro_sub_id, and a latitude and
     * longitude.
     */
    @FormUrlEncoded
    @POST("service_provider_controller.php")
    fun getServiceProviderDetail(
        @Field("tag") tag: String?,
        @Field("city_id") cityId: String?,
        @Field("state_id") stateId: String?,
        @Field("country_id") countryId: String?,
        @Field("ser_pro_id") serProID: String?,
        @Field("ser_pro_sub_id") serProSubID: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("latitude") latitude: String?,
        @Field("longitude") longitude: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Reads by society and user.
     */
    @FormUrlEncoded
    @POST("restaurant_controller.php")
    fun getServiceProviderRestaurant(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same keys as getServiceProviderRestaurantCategoriesFast.
     */
    @FormUrlEncoded
    @POST("restaurant_controller.php")
    fun getServiceProviderRestaurantCategories(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("service_provider_user_id") serviceProviderUserId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same keys as getServiceProviderRestaurantCategories.
     */
    @FormUrlEncoded
    @POST("restaurant_controller.php")
    fun getServiceProviderRestaurantCategoriesFast(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("service_provider_user_id") serviceProviderUserId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * service_provider_data_id with latitude and longitude.
     */
    @FormUrlEncoded
    @POST("service_provider_controller.php")
    fun getServiceProviderSingleDetail(
        @Field("tag") tag: String?,
        @Field("service_provider_data_id") serviceProviderDataId: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("latitude") latitude: String?,
        @Field("longitude") longitude: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * id and sub_id precede get_latitude and get_longitude.
     */
    @FormUrlEncoded
    @POST("service_provider_controller.php")
    fun getServiceProviderUserMapData(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("id") id: String?,
        @Field("sub_id") subId: String?,
        @Field("get_latitude") getLatitude: String?,
        @Field("get_longitude") getLongitude: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * company_name, latitude, longitude and the selected ids are each left out when null.
     */
    @FormUrlEncoded
    @POST("service_provider_controller.php")
    fun getServiceProviderUserNew(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?,
        @Field("company_name") companyName: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("latitude") latitude: String?,
        @Field("longitude") longitude: String?,
        @Field("selected_cat_id") selectedCatID: String?,
        @Field("selected_sub_cat_id") selectedSubCatID: String?
    ): Observable<String>

    /**
     * registered_user_id comes last, after language_id.
     */
    @FormUrlEncoded
    @POST("app_controller.php")
    fun getSliderData(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("block_id") blockId: String?,
        @Field("language_id") languageId: String?,
        @Field("registered_user_id") registeredUserId: String?
    ): Observable<String>

    /**
     * Multipart although every part is text, with asn_name and is_get_all.
     */
    @Multipart
    @POST("society_controller.php")
    fun getSocietyList(
        @Part("tag") tag: RequestBody?,
        @Part("country_id") countryId: RequestBody?,
        @Part("state_id") stateId: RequestBody?,
        @Part("city_id") cityId: RequestBody?,
        @Part("asn_name") asnName: RequestBody?,
        @Part("language_id") languageId: RequestBody?,
        @Part("is_get_all") isGetAll: RequestBody?
    ): Observable<String>

    /**
     * Only society and language.
     */
    @FormUrlEncoded
    @POST("sos_controller.php")
    fun getSosEventsList(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * country_id selects the states.
     */
    @FormUrlEncoded
    @POST("location_controller.php")
    fun getState(
        @Field("tag") tag: String?,
        @Field("country_id") countryId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same scheme as getOfferStoreList, and decodes into StoreOfferResponse.
     */
    @POST("offer_controller.php?tag=getStoreOfferList")
    fun getStoreOfferList(
        @Header("key") apiKey: String?,
        @Body getStoreOffer: GetStoreOffer
    ): Observable<StoreOfferResponse>

    /**
     * Sends user_type with block and floor ids.
     */
    @FormUrlEncoded
    @POST("survey_controller.php")
    fun getSurveyList(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("user_type") userType: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("block_id") blockId: String?,
        @Field("floor_id") floorId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same keys as getSurveyResult.
     */
    @FormUrlEncoded
    @POST("survey_controller.php")
    fun getSurveyQuestionList(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("survey_id") surveyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same keys as getSurveyQuestionList.
     */
    @FormUrlEncoded
    @POST("survey_controller.php")
    fun getSurveyResult(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("survey_id") surveyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * local_service_provider_id names the provider.
     */
    @FormUrlEncoded
    @POST("restaurant_controller.php")
    fun GetTableBookingDate(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("local_service_provider_id") local_service_provider_id: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Adds table_booking_date and table_details_id.
     */
    @FormUrlEncoded
    @POST("restaurant_controller.php")
    fun GetTableTimeSlot(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("local_service_provider_id") local_service_provider_id: String?,
        @Field("table_booking_date") table_booking_date: String?,
        @Field("table_details_id") tableDetailsId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Uses a query-string tag with get_team_details as the first field, and decodes into
     * FincasysTeamResponse.
     */
    @FormUrlEncoded
    @POST("app_controller.php?tag=getTeamDetails")
    fun getTeamDetails(
        @Field("get_team_details") getTeamDetails: String?,
        @Field("country_code") country_Code: String?,
        @Field("country_id") countryID: String?
    ): Observable<FincasysTeamResponse>

    /**
     * Sends user_type and member_status after block_id.
     */
    @FormUrlEncoded
    @POST("profile_controller.php")
    fun getTenantList(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("floor_id") floorId: String?,
        @Field("block_id") blockId: String?,
        @Field("user_type") uSER_TYPE: String?,
        @Field("member_status") mEMBER_STATUS: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Sends flat_id with start_date and end_date.
     */
    @FormUrlEncoded
    @POST("property_controller.php")
    fun GetTransactionDetails(
        @Field("tag") tag: String?,
        @Field("flat_id") flatId: String?,
        @Field("start_date") start_date: String?,
        @Field("end_date") end_date: String?
    ): Observable<String>

    /**
     * Uses a query-string tag and sends merchant_id, merchant_key and ord_id.
     */
    @FormUrlEncoded
    @POST("payment_controller.php?tag=getVerifyStatusUpiPatentCall")
    fun getVerifyStatusUpiPatentCall(
        @Field("merchant_id") merchantId: String?,
        @Field("merchant_key") merchantKey: String?,
        @Field("ord_id") ord_id: String?
    ): Observable<String>

    /**
     * app_type comes before tag, so the body starts with app_type. signature is sent as given.
     */
    @FormUrlEncoded
    @POST("society_controller.php")
    fun getVersion(
        @Field("app_type") appType: String?,
        @Field("tag") tag: String?,
        @Field("device_type") deviceType: String?,
        @Field("signature") signature: String?
    ): Observable<String>

    /**
     * Sends block_id and floor_id.
     */
    @FormUrlEncoded
    @POST("poll_controller.php")
    fun getVotingList(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("block_id") blockId: String?,
        @Field("floor_id") floorId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * unit_id comes before registered_user_id, unlike getElectionOptions.
     */
    @FormUrlEncoded
    @POST("poll_controller.php")
    fun getVotingOptions(
        @Field("tag") tag: String?,
        @Field("id") id: String?,
        @Field("unit_id") unitId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * room_id names the room.
     */
    @FormUrlEncoded
    @POST("housie_controller.php")
    fun getWinner(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("room_id") room_id: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Sends the keys addChecklist uses, without check_list_id and last_ans.
     */
    @FormUrlEncoded
    @POST("check_list_controller.php")
    fun getWorkReportTemplate(
        @Field("tag") tag: String?,
        @Field("floor_id") floorId: String?,
        @Field("block_id") blockId: String?,
        @Field("unit_id") unitId: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same keys as get_login, on login_controller.php.
     */
    @FormUrlEncoded
    @POST("login_controller.php")
    fun guest_login(
        @Field("society_id") societyId: String?,
        @Field("tag") tag: String?,
        @Field("country_code") countryCode: String?,
        @Field("otp_type") otpType: String?,
        @Field("mobile") mobile: String?,
        @Field("is_firebase") isFirebase: Boolean,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * arg12, arg15 and arg16 sit between the profile and device fields, and is_firebase closes the
     * form and is always sent.
     */
    @FormUrlEncoded
    @POST("guest_controller.php")
    fun guest_registration(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("member_first_name") etMemberFirstName: String?,
        @Field("member_last_name") etMemberLastName: String?,
        @Field("country_code") selectedCountryCodeWithPlus: String?,
        @Field("member_mobile") etMemberMobile: String?,
        @Field("member_email") etMemberEmail: String?,
        @Field("member_institute_name") etMemberInstituteName: String?,
        @Field("member_position") etMemberPosition: String?,
        @Field("member_location") etMemberLocation: String?,
        @Field("member_about_us") etMemberAboutUs: String?,
        @Field("gender") gender: String?,
        @Field("arg12") arg12: String?,
        @Field("model") mODEL: String?,
        @Field("manufacturer") mANUFACTURER: String?,
        @Field("arg15") arg15: String?,
        @Field("arg16") arg16: String?,
        @Field("is_firebase") isFirebase: Boolean
    ): Observable<String>

    /**
     * user_mobile comes after registered_user_id.
     */
    @FormUrlEncoded
    @POST("guest_controller.php")
    fun guest_user_logout(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("user_mobile") uSER_Mobile: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same keys as CancelPasses.
     */
    @FormUrlEncoded
    @POST("events_controller.php")
    fun GuestCancelPasses(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("event_id") eventId: String?,
        @Field("event_attend_id") event_attend_id: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same keys as delAttendList.
     */
    @FormUrlEncoded
    @POST("events_controller.php")
    fun GuestdelAttendList(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("event_id") eventId: String?,
        @Field("unit_id") unitId: String?,
        @Field("user_name") userName: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Like getEventDetail, without block_id.
     */
    @FormUrlEncoded
    @POST("events_controller.php")
    fun GuestgetEventDetail(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("unit_id") unitId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same keys as getEventDetailSingle.
     */
    @FormUrlEncoded
    @POST("events_controller.php")
    fun GuestgetEventDetailSingle(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("unit_id") unitId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("user_type") userType: String?,
        @Field("event_id") eventId: String?,
        @Field("country_id") countryID: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same keys as getEventPasses.
     */
    @FormUrlEncoded
    @POST("events_controller.php")
    fun GuestgetEventPasses(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("unit_id") unitId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("event_id") eventId: String?,
        @Field("event_attend_id") eventAttendId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same keys as MyEvent.
     */
    @FormUrlEncoded
    @POST("events_controller.php")
    fun GuestMyEvent(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("user_type") userType: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same keys as setAttendList, including adult_count and adult_count2.
     */
    @FormUrlEncoded
    @POST("events_controller.php")
    fun GuestsetAttendList(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("event_id") eventId: String?,
        @Field("event_day_id") eventDayId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("adult_count") tv_adult_count: String?,
        @Field("adult_count2") tv_adult_count2: String?,
        @Field("child_count") eventPaymentActivity_tv_child_count: String?,
        @Field("guest_count") eventPaymentActivity_tv_adult_count: String?,
        @Field("notes") etNotes: String?,
        @Field("user_name") userName: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * booking_selected_ids is written as one repeated field per element, and wallet_balance is a
     * non-null Boolean, always sent. The gateway keys payment_getway_master_id, upi_id,
     * merchant_id, merchant_key, salt_key and enc_request have no prefix here. InsertPayPenalty
     * and payPending send them with a get_ prefix.
     */
    @FormUrlEncoded
    @POST("payment_controller.php")
    fun InsertBuySellPlan(
        @Field("tag") tag: String?,
        @Field("society_id") society_id: String?,
        @Field("user_id") user_id: String?,
        @Field("unit_id") unit_id: String?,
        @Field("payment_for") paymentFor: String?,
        @Field("payment_for_name") paymentForName: String?,
        @Field("payment_type_for") paymentTypeFor: String?,
        @Field("payment_transactions_id") paymentTransactionsId: String?,
        @Field("payment_description") paymentDescription: String?,
        @Field("user_name") userName: String?,
        @Field("user_mobile") userMobile: String?,
        @Field("user_email") userEmail: String?,
        @Field("user_address") userAddress: String?,
        @Field("payment_bank_reference_number") paymentBankReferenceNumber: String?,
        @Field("payment_bank_code") paymentBankCode: String?,
        @Field("payment_error_msg") paymentErrorMsg: String?,
        @Field("payment_name_on_card") paymentNameOnCard: String?,
        @Field("payment_status") paymentStatus: String?,
        @Field("payment_card_number") paymentCardNumber: String?,
        @Field("payment_discount") paymentDiscount: String?,
        @Field("payment_transactions_amount") paymentTransactionsAmount: String?,
        @Field("payment_received_bill_id") paymentReceivedBillId: String?,
        @Field("buy_sell_plan_id") buy_sell_plan_id: String?,
        @Field("payment_balance_sheet_id") paymentBalanceSheetId: String?,
        @Field("no_of_month") no_of_month: String?,
        @Field("facility_book_date") facility_book_date: String?,
        @Field("facility_type") facilityType: String?,
        @Field("no_of_person") no_of_person: String?,
        @Field("facility_id") facilityId: String?,
        @Field("unit_name") unit_name: String?,
        @Field("penalty_id") penaltyId: String?,
        @Field("bill_id") bill_id: String?,
        @Field("maintenance_id") maintenance_id: String?,
        @Field("payment_late_fee") paymentLateFee: String?,
        @Field("event_day_id") eventDayId: String?,
        @Field("event_id") eventId: String?,
        @Field("booking_start_time_days") bookingStartTimeDays: String?,
        @Field("booking_end_time_days") bookingEndTimeDays: String?,
        @Field("booking_selected_ids") bookingSelectedIds: List<String>?,
        @Field("arg39") arg39: String?,
        @Field("custom_amount") customAmount: String?,
        @Field("payment_mode") payment_mode: String?,
        @Field("transaction_charges") transaction_charges: String?,
        @Field("payment_discount_amount") paymentDiscountAmount: String?,
        @Field("wallet_balance") walletBalance: Boolean,
        @Field("wallet_balance_avi") walletBalanceAvi: String?,
        @Field("wallet_balance_used") wallet_balance_used: String?,
        @Field("language_id") language_id: String?,
        @Field("user_role") userRole: String?,
        @Field("payment_getway_master_id") payment_getway_master_id: String?,
        @Field("upi_id") upi_id: String?,
        @Field("merchant_id") merchant_id: String?,
        @Field("merchant_key") merchant_key: String?,
        @Field("salt_key") salt_key: String?,
        @Field("enc_request") enc_request: String?
    ): Observable<String>

    /**
     * Same keys and order as InsertPayPropertyPlan up to user_role. After that, the gateway keys
     * carry a get_ prefix.
     */
    @FormUrlEncoded
    @POST("payment_controller.php")
    fun InsertPayPenalty(
        @Field("tag") tag: String?,
        @Field("society_id") society_id: String?,
        @Field("user_id") user_id: String?,
        @Field("unit_id") unit_id: String?,
        @Field("payment_for") paymentFor: String?,
        @Field("payment_for_name") paymentForName: String?,
        @Field("payment_type_for") paymentTypeFor: String?,
        @Field("payment_transactions_id") paymentTransactionsId: String?,
        @Field("payment_description") paymentDescription: String?,
        @Field("user_name") userName: String?,
        @Field("user_mobile") userMobile: String?,
        @Field("user_email") userEmail: String?,
        @Field("user_address") userAddress: String?,
        @Field("payment_bank_reference_number") paymentBankReferenceNumber: String?,
        @Field("payment_bank_code") paymentBankCode: String?,
        @Field("payment_error_msg") paymentErrorMsg: String?,
        @Field("payment_name_on_card") paymentNameOnCard: String?,
        @Field("payment_status") paymentStatus: String?,
        @Field("payment_card_number") paymentCardNumber: String?,
        @Field("payment_discount") paymentDiscount: String?,
        @Field("payment_transactions_amount") paymentTransactionsAmount: String?,
        @Field("payment_balance_sheet_id") paymentBalanceSheetId: String?,
        @Field("penalty_id") penaltyId: String?,
        @Field("payment_mode") payment_mode: String?,
        @Field("transaction_charges") transaction_charges: String?,
        @Field("payment_discount_amount") paymentDiscountAmount: String?,
        @Field("wallet_balance") walletBalance: Boolean,
        @Field("wallet_balance_avi") walletBalanceAvi: String?,
        @Field("wallet_balance_used") wallet_balance_used: String?,
        @Field("language_id") language_id: String?,
        @Field("user_role") userRole: String?,
        @Field("get_payment_getway_master_id") getPayment_getway_master_id: String?,
        @Field("get_upi_id") getUpi_id: String?,
        @Field("get_merchant_id") getMerchant_id: String?,
        @Field("get_merchant_key") getMerchant_key: String?,
        @Field("get_salt_key") getSalt_key: String?,
        @Field("get_enc_request") getEnc_request: String?
    ): Observable<String>

    /**
     * Same keys and order as InsertPayPenalty, with the gateway keys unprefixed.
     */
    @FormUrlEncoded
    @POST("payment_controller.php")
    fun InsertPayPropertyPlan(
        @Field("tag") tag: String?,
        @Field("society_id") society_id: String?,
        @Field("user_id") user_id: String?,
        @Field("unit_id") unit_id: String?,
        @Field("payment_for") paymentFor: String?,
        @Field("payment_for_name") paymentForName: String?,
        @Field("payment_type_for") paymentTypeFor: String?,
        @Field("payment_transactions_id") paymentTransactionsId: String?,
        @Field("payment_description") paymentDescription: String?,
        @Field("user_name") userName: String?,
        @Field("user_mobile") userMobile: String?,
        @Field("user_email") userEmail: String?,
        @Field("user_address") userAddress: String?,
        @Field("payment_bank_reference_number") paymentBankReferenceNumber: String?,
        @Field("payment_bank_code") paymentBankCode: String?,
        @Field("payment_error_msg") paymentErrorMsg: String?,
        @Field("payment_name_on_card") paymentNameOnCard: String?,
        @Field("payment_status") paymentStatus: String?,
        @Field("payment_card_number") paymentCardNumber: String?,
        @Field("payment_discount") paymentDiscount: String?,
        @Field("payment_transactions_amount") paymentTransactionsAmount: String?,
        @Field("payment_balance_sheet_id") paymentBalanceSheetId: String?,
        @Field("penalty_id") penaltyId: String?,
        @Field("payment_mode") payment_mode: String?,
        @Field("transaction_charges") transaction_charges: String?,
        @Field("payment_discount_amount") paymentDiscountAmount: String?,
        @Field("wallet_balance") walletBalance: Boolean,
        @Field("wallet_balance_avi") walletBalanceAvi: String?,
        @Field("wallet_balance_used") wallet_balance_used: String?,
        @Field("language_id") language_id: String?,
        @Field("user_role") userRole: String?,
        @Field("payment_getway_master_id") payment_getway_master_id: String?,
        @Field("upi_id") upi_id: String?,
        @Field("merchant_id") merchant_id: String?,
        @Field("merchant_key") merchant_key: String?,
        @Field("salt_key") salt_key: String?,
        @Field("enc_request") enc_request: String?
    ): Observable<String>

    /**
     * Same keys as getRules.
     */
    @FormUrlEncoded
    @POST("housie_controller.php")
    fun joinRoom(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("room_id") roomId: String?,
        @Field("user_name") userName: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Sends user_name and u_name beside deleteGroup's parts.
     */
    @Multipart
    @POST("chat_controller.php")
    fun leaveGroup(
        @Part("tag") tag: RequestBody?,
        @Part("society_id") society_id: RequestBody?,
        @Part("group_id") group_Id: RequestBody?,
        @Part("user_id") user_id: RequestBody?,
        @Part("user_name") userName: RequestBody?,
        @Part("u_name") uName: RequestBody?,
        @Part("language_id") languageId: RequestBody?
    ): Observable<String>

    /**
     * is_mute is the caller's string, sent with country_code and mobile.
     */
    @FormUrlEncoded
    @POST("discussion_controller.php")
    fun muteAllDiscussion(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("country_code") country_Code: String?,
        @Field("mobile") mobile: String?,
        @Field("is_mute") isMute: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same keys as GuestMyEvent.
     */
    @FormUrlEncoded
    @POST("events_controller.php")
    fun MyEvent(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("user_type") userType: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * is_society is a non-null Boolean here and always sent.
     */
    @FormUrlEncoded
    @POST("profile_controller.php")
    fun paymentData(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("country_code") country_Code: String?,
        @Field("mobile") mobile: String?,
        @Field("is_society") isSociety: Boolean,
        @Field("unit_id") unitId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Uses a query-string tag with arg0 first. arg12 to arg18 and arg41 are sent as given,
     * booking_selected_ids is repeated per element, and is_use_wallet_balance is always sent.
     */
    @FormUrlEncoded
    @POST("payment_controller.php?tag=paymentTransactions")
    fun paymentTransactions(
        @Field("arg0") arg0: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("payment_for") paymentFor: String?,
        @Field("payment_for_name") paymentForName: String?,
        @Field("payment_type_for") paymentTypeFor: String?,
        @Field("payment_id") paymentID: String?,
        @Field("payment_desc") paymentDesc: String?,
        @Field("full_name") fullName: String?,
        @Field("mobile") mobile: String?,
        @Field("email") email: String?,
        @Field("arg12") arg12: String?,
        @Field("arg13") arg13: String?,
        @Field("arg14") arg14: String?,
        @Field("arg15") arg15: String?,
        @Field("arg16") arg16: String?,
        @Field("arg17") arg17: String?,
        @Field("arg18") arg18: String?,
        @Field("payment_discount") paymentDiscount: String?,
        @Field("transaction_amount") transactionAmount: String?,
        @Field("payment_received_bill_id") paymentReceivedBillId: String?,
        @Field("payment_received_maintenance_id") paymentReceivedMaintenanceId: String?,
        @Field("payment_balance_sheet_id") paymentBalanceSheetId: String?,
        @Field("month") month: String?,
        @Field("booked_date") bookedDate: String?,
        @Field("facility_type") facilityType: String?,
        @Field("person") person: String?,
        @Field("facility_id") facilityId: String?,
        @Field("block_unit_name") blockUnitName: String?,
        @Field("penalty_id") penaltyId: String?,
        @Field("payment_bill_id") paymentBillId: String?,
        @Field("payment_maintenance_id") paymentMaintenanceId: String?,
        @Field("payment_late_fee") paymentLateFee: String?,
        @Field("event_day_id") eventDayId: String?,
        @Field("event_id") eventId: String?,
        @Field("booking_start_time_days") bookingStartTimeDays: String?,
        @Field("booking_end_time_days") bookingEndTimeDays: String?,
        @Field("booking_selected_ids") bookingSelectedIds: List<String>?,
        @Field("maintenance_amount") maintenanceAmount: String?,
        @Field("custom_amount") customAmount: String?,
        @Field("arg41") arg41: String?,
        @Field("transaction_charges") transactionCharges: String?,
        @Field("payment_discount_amount") paymentDiscountAmount: String?,
        @Field("is_use_wallet_balance") isUseWalletBalance: Boolean,
        @Field("wallet_amount") walletAmount: String?,
        @Field("get_wallet_amount_used") getWalletAmountUsed: String?,
        @Field("language_id") languageId: String?,
        @Field("user_role") uSER_ROLE: String?
    ): Observable<String>

    /**
     * Sends ord_id, arg18 to arg24, and the unprefixed gateway keys, starting right after tag.
     */
    @FormUrlEncoded
    @POST("payment_controller.php")
    fun payPacakgeInsert(
        @Field("tag") tag: String?,
        @Field("payment_getway_master_id") payment_getway_master_id: String?,
        @Field("upi_id") upi_id: String?,
        @Field("merchant_id") merchant_id: String?,
        @Field("merchant_key") merchant_key: String?,
        @Field("salt_key") salt_key: String?,
        @Field("membership_joining_date") mEMBERSHIP_JOINING_DATE: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("payment_for") paymentFor: String?,
        @Field("payment_for_name") paymentForName: String?,
        @Field("payment_type_for") paymentTypeFor: String?,
        @Field("ord_id") ord_id: String?,
        @Field("payment_desc") paymentDesc: String?,
        @Field("full_name") fullName: String?,
        @Field("mobile") mobile: String?,
        @Field("email") email: String?,
        @Field("arg18") arg18: String?,
        @Field("arg19") arg19: String?,
        @Field("arg20") arg20: String?,
        @Field("arg21") arg21: String?,
        @Field("arg22") arg22: String?,
        @Field("arg23") arg23: String?,
        @Field("arg24") arg24: String?,
        @Field("payment_discount") paymentDiscount: String?,
        @Field("payment_transactions_amount") paymentTransactionsAmount: String?,
        @Field("payment_amount") paymentAmount: String?,
        @Field("transaction_charges") transaction_charges: String?,
        @Field("pacakge_id") pacakgeId: String?,
        @Field("payment_balance_sheet_id") paymentBalanceSheetId: String?,
        @Field("enc_request") enc_request: String?,
        @Field("pay_using") payUsing: String?
    ): Observable<String>

    /**
     * parts1, parts2 and attachmentList are separate lists of caller-built file parts, written in
     * that order. registration_document_title is a list of RequestBody sent as repeated parts with
     * one name, so only the caller's order links each title to an attachment.
     */
    @Multipart
    @POST("payment_controller.php")
    fun payPacakgeregistrationInsert(
        @Part("tag") tag: RequestBody?,
        @Part("orderid") orderid: RequestBody?,
        @Part("block_idd") blockIdd: RequestBody?,
        @Part("floor_idd") floorIdd: RequestBody?,
        @Part("society_id") societyId: RequestBody?,
        @Part("unit_idd") unitIdd: RequestBody?,
        @Part("company_namee") companyNamee: RequestBody?,
        @Part("first_name") firstName: RequestBody?,
        @Part("middle_namee") middleNamee: RequestBody?,
        @Part("last_namee") lastNamee: RequestBody?,
        @Part("mobilee") mobilee: RequestBody?,
        @Part("emaill") emaill: RequestBody?,
        @Part("profilepic") profilepic: RequestBody?,
        @Part("gendr") gendr: RequestBody?,
        @Part("ccd") ccd: RequestBody?,
        @Part("hindu_cnt") hinduCnt: RequestBody?,
        @Part("payment_transactions_amount") paymentTransactionsAmount: RequestBody?,
        @Part("pacakge_id") pacakge_id: RequestBody?,
        @Part("payment_transactions_amount2") paymentTransactionsAmount2: RequestBody?,
        @Part("transaction_charges") transaction_charges: RequestBody?,
        @Part("pay_using") pay_using: RequestBody?,
        @Part parts1: List<MultipartBody.Part>?,
        @Part parts2: List<MultipartBody.Part>?,
        @Part attachmentList: List<MultipartBody.Part>?,
        @Part("registration_document_title") registration_document_title: List<RequestBody>?,
        @Part("joiing_date") joiing_date: RequestBody?,
        @Part("advocate_codes") advocate_codes: RequestBody?,
        @Part("sanad_date") sanad_date: RequestBody?,
        @Part("payment_getway_master_id") payment_getway_master_id: RequestBody?,
        @Part("upi_id") upi_id: RequestBody?,
        @Part("merchant_id") merchant_id: RequestBody?,
        @Part("merchant_key") merchant_key: RequestBody?,
        @Part("salt_key") salt_key: RequestBody?,
        @Part("refer_type") refer_type: RequestBody?,
        @Part("refer_type_id") refer_type_id: RequestBody?,
        @Part("refer_type_other") refer_type_other: RequestBody?,
        @Part("refer_user_id") refer_user_id: RequestBody?,
        @Part("pincode") pincode: RequestBody?,
        @Part("old_member") old_member: RequestBody?,
        @Part("old_membership_number") old_membership_number: RequestBody?,
        @Part("professional_type") professional_type: RequestBody?,
        @Part("enc_request") enc_request: RequestBody?,
        @Part("professional_type_other") professional_type_other: RequestBody?
    ): Observable<String>

    /**
     * parts is one list of caller-built file parts, written after trasition_chares. Keys such as
     * transiction_id, cheque_nno and responce go out exactly as spelled.
     */
    @Multipart
    @POST("payment_controller.php")
    fun payPacakgeregistrationUpdate(
        @Part("tag") tag: RequestBody?,
        @Part("payment_getway_master_id") payment_getway_master_id: RequestBody?,
        @Part("upi_id") upi_id: RequestBody?,
        @Part("merchant_id") merchant_id: RequestBody?,
        @Part("merchant_key") merchant_key: RequestBody?,
        @Part("salt_key") salt_key: RequestBody?,
        @Part("transiction_id") transiction_id: RequestBody?,
        @Part("payment_status") payment_status_body: RequestBody?,
        @Part("society_address") society_address: RequestBody?,
        @Part("block_id") blockId: RequestBody?,
        @Part("floor_id") floor_id: RequestBody?,
        @Part("society_id") societyId: RequestBody?,
        @Part("unit_id") unit_id: RequestBody?,
        @Part("company_name") companyName: RequestBody?,
        @Part("first_name") firstName: RequestBody?,
        @Part("middle_name") middleName: RequestBody?,
        @Part("last_name") lastName: RequestBody?,
        @Part("full_name") fullName: RequestBody?,
        @Part("mobile_no") mobileNo: RequestBody?,
        @Part("email") email: RequestBody?,
        @Part("user_profile_pic") user_profile_pic: RequestBody?,
        @Part("is_login") isLogin: RequestBody?,
        @Part("device_token") deviceToken: RequestBody?,
        @Part("platform") platform: RequestBody?,
        @Part("gender") gender: RequestBody?,
        @Part("ccd") ccd: RequestBody?,
        @Part("company_number") company_number: RequestBody?,
        @Part("payment_for") payment_for: RequestBody?,
        @Part("payment_for_name") payment_for_name: RequestBody?,
        @Part("id") txtId: RequestBody?,
        @Part("payment_gateway_name") payment_GatewayName: RequestBody?,
        @Part("payment_desc") payment_desc: RequestBody?,
        @Part("bank_name") bankName: RequestBody?,
        @Part("bank_account_no") bankAccountNo: RequestBody?,
        @Part("cheque_nno") chequeNno: RequestBody?,
        @Part("cheque_from") chequeFrom: RequestBody?,
        @Part("payment_status") paymentStatus: RequestBody?,
        @Part("responce") responce: RequestBody?,
        @Part("payment_discount") paymentDiscount: RequestBody?,
        @Part("transection_id") transectionId: RequestBody?,
        @Part("package_id") packageId: RequestBody?,
        @Part("payment_balance_sheet_id") paymentBalanceSheetId: RequestBody?,
        @Part("trasition_chares") trasitionChares: RequestBody?,
        @Part parts: List<MultipartBody.Part>?,
        @Part("joiing_date") joiingDate: RequestBody?,
        @Part("advocate_code") advocate_code: RequestBody?,
        @Part("sanad_date") sanad_date: RequestBody?,
        @Part("refer_type") refer_type: RequestBody?,
        @Part("refer_type_id") refer_type_id: RequestBody?,
        @Part("refer_type_other") refer_type_other: RequestBody?,
        @Part("refer_user_id") refer_user_id: RequestBody?,
        @Part("pincode") pincode: RequestBody?,
        @Part("old_member") old_member: RequestBody?,
        @Part("old_membership_number") old_membership_number: RequestBody?
    ): Observable<String>

    /**
     * transection_id and transaction_id are separate keys, as are status and status2; arg20 to
     * arg24 and arg26 are sent as given.
     */
    @FormUrlEncoded
    @POST("payment_controller.php")
    fun payPacakgeUpdate(
        @Field("tag") tag: String?,
        @Field("transection_id") transectionId: String?,
        @Field("status") status: String?,
        @Field("payment_getway_master_id") payment_getway_master_id: String?,
        @Field("upi_id") upi_id: String?,
        @Field("merchant_id") merchant_id: String?,
        @Field("merchant_key") merchant_key: String?,
        @Field("salt_key") salt_key: String?,
        @Field("membership_joining_date") mEMBERSHIP_JOINING_DATE: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("payment_for") paymentFor: String?,
        @Field("payment_for_name") paymentForName: String?,
        @Field("payment_type_for") paymentTypeFor: String?,
        @Field("transaction_id") transactionId: String?,
        @Field("payment_desc") paymentDesc: String?,
        @Field("full_name") fullName: String?,
        @Field("mobile") mobile: String?,
        @Field("email") email: String?,
        @Field("arg20") arg20: String?,
        @Field("arg21") arg21: String?,
        @Field("arg22") arg22: String?,
        @Field("arg23") arg23: String?,
        @Field("arg24") arg24: String?,
        @Field("status2") status2: String?,
        @Field("arg26") arg26: String?,
        @Field("payment_discount") paymentDiscount: String?,
        @Field("transaction_amount") transactionAmount: String?,
        @Field("pacakge_amount") pacakgeAmount: String?,
        @Field("transaction_charges") transaction_charges: String?,
        @Field("pacakge_id") pacakgeId: String?,
        @Field("payment_balance_sheet_id") paymentBalanceSheetId: String?,
        @Field("payment_hash_code") paymentHashCode: String?
    ): Observable<String>

    /**
     * Same key order as InsertBuySellPlan up to payment_received_bill_id, with
     * payment_received_maintenance_id added next. The gateway keys at the end carry the get_
     * prefix.
     */
    @FormUrlEncoded
    @POST("payment_controller.php")
    fun payPending(
        @Field("tag") tag: String?,
        @Field("society_id") society_id: String?,
        @Field("user_id") user_id: String?,
        @Field("unit_id") unit_id: String?,
        @Field("payment_for") paymentFor: String?,
        @Field("payment_for_name") paymentForName: String?,
        @Field("payment_type_for") paymentTypeFor: String?,
        @Field("payment_transactions_id") paymentTransactionsId: String?,
        @Field("payment_description") paymentDescription: String?,
        @Field("user_name") userName: String?,
        @Field("user_mobile") userMobile: String?,
        @Field("user_email") userEmail: String?,
        @Field("user_address") userAddress: String?,
        @Field("payment_bank_reference_number") paymentBankReferenceNumber: String?,
        @Field("payment_bank_code") paymentBankCode: String?,
        @Field("payment_error_msg") paymentErrorMsg: String?,
        @Field("payment_name_on_card") paymentNameOnCard: String?,
        @Field("payment_status") paymentStatus: String?,
        @Field("payment_card_number") paymentCardNumber: String?,
        @Field("payment_discount") paymentDiscount: String?,
        @Field("payment_transactions_amount") paymentTransactionsAmount: String?,
        @Field("payment_received_bill_id") paymentReceivedBillId: String?,
        @Field("payment_received_maintenance_id") paymentReceivedMaintenanceId: String?,
        @Field("payment_balance_sheet_id") paymentBalanceSheetId: String?,
        @Field("no_of_month") no_of_month: String?,
        @Field("facility_book_date") facility_book_date: String?,
        @Field("facility_type") facilityType: String?,
        @Field("no_of_person") no_of_person: String?,
        @Field("facility_id") facilityId: String?,
        @Field("unit_name") unit_name: String?,
        @Field("penalty_id") penaltyId: String?,
        @Field("bill_id") bill_id: String?,
        @Field("maintenance_id") maintenance_id: String?,
        @Field("payment_late_fee") paymentLateFee: String?,
        @Field("event_day_id") eventDayId: String?,
        @Field("event_id") eventId: String?,
        @Field("booking_start_time_days") bookingStartTimeDays: String?,
        @Field("booking_end_time_days") bookingEndTimeDays: String?,
        @Field("booking_selected_ids") bookingSelectedIds: List<String>?,
        @Field("arg39") arg39: String?,
        @Field("custom_amount") customAmount: String?,
        @Field("payment_mode") payment_mode: String?,
        @Field("transaction_charges") transaction_charges: String?,
        @Field("payment_discount_amount") paymentDiscountAmount: String?,
        @Field("wallet_balance") walletBalance: Boolean,
        @Field("wallet_balance_avi") walletBalanceAvi: String?,
        @Field("wallet_balance_used") wallet_balance_used: String?,
        @Field("language_id") language_id: String?,
        @Field("user_role") userRole: String?,
        @Field("get_payment_getway_master_id") getPayment_getway_master_id: String?,
        @Field("get_upi_id") getUpi_id: String?,
        @Field("get_merchant_id") getMerchant_id: String?,
        @Field("get_merchant_key") getMerchant_key: String?,
        @Field("get_salt_key") getSalt_key: String?,
        @Field("get_enc_request") getEnc_request: String?
    ): Observable<String>

    /**
     * booking_selected_ids is repeated per element, is_use_wallet_balance is always sent, and
     * arg15 to arg19 and arg21 are sent as given.
     */
    @FormUrlEncoded
    @POST("payment_controller.php")
    fun payUpdate(
        @Field("tag") tag: String?,
        @Field("payment_getway_master_id") payment_getway_master_id: String?,
        @Field("transection_id") transectionId: String?,
        @Field("status") status: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("payment_for") paymentFor: String?,
        @Field("payment_for_name") paymentForName: String?,
        @Field("payment_type_for") paymentTypeFor: String?,
        @Field("transaction_id") transactionId: String?,
        @Field("payment_desc") paymentDesc: String?,
        @Field("full_name") fullName: String?,
        @Field("mobile") mobile: String?,
        @Field("email") email: String?,
        @Field("arg15") arg15: String?,
        @Field("arg16") arg16: String?,
        @Field("arg17") arg17: String?,
        @Field("arg18") arg18: String?,
        @Field("arg19") arg19: String?,
        @Field("payment_status") paymentStatus: String?,
        @Field("arg21") arg21: String?,
        @Field("payment_discount") paymentDiscount: String?,
        @Field("transaction_amount") transactionAmount: String?,
        @Field("payment_received_bill_id") paymentReceivedBillId: String?,
        @Field("payment_received_maintenance_id") paymentReceivedMaintenanceId: String?,
        @Field("payment_balance_sheet_id") paymentBalanceSheetId: String?,
        @Field("month") month: String?,
        @Field("booked_date") bookedDate: String?,
        @Field("facility_type") facilityType: String?,
        @Field("person") person: String?,
        @Field("facility_id") facilityId: String?,
        @Field("company_name") company_Name: String?,
        @Field("penalty_id") penaltyId: String?,
        @Field("payment_bill_id") paymentBillId: String?,
        @Field("payment_maintenance_id") paymentMaintenanceId: String?,
        @Field("payment_late_fee") paymentLateFee: String?,
        @Field("event_day_id") eventDayId: String?,
        @Field("event_id") eventId: String?,
        @Field("booking_start_time_days") bookingStartTimeDays: String?,
        @Field("booking_end_time_days") bookingEndTimeDays: String?,
        @Field("booking_selected_ids") bookingSelectedIds: List<String>?,
        @Field("maintenance_amount") maintenanceAmount: String?,
        @Field("custom_amount") customAmount: String?,
        @Field("payment_hash_code") paymentHashCode: String?,
        @Field("transaction_charges") transactionCharges: String?,
        @Field("payment_discount_amount") paymentDiscountAmount: String?,
        @Field("is_use_wallet_balance") isUseWalletBalance: Boolean,
        @Field("wallet_amount") walletAmount: String?,
        @Field("get_wallet_amount_used") getWalletAmountUsed: String?,
        @Field("language_id") languageId: String?,
        @Field("user_role") uSER_ROLE: String?
    ): Observable<String>

    /**
     * service_provider_user_id names the provider.
     */
    @FormUrlEncoded
    @POST("restaurant_controller.php")
    fun placeOrder(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("service_provider_user_id") serviceProviderUserId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same keys as updatePrivacy.
     */
    @FormUrlEncoded
    @POST("intro_slider_settings_controller.php")
    fun privaetForGatekeeper(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("country_code") country_Code: String?,
        @Field("mobile") mobile: String?,
        @Field("value") value: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same keys as updatePrivacyDob.
     */
    @FormUrlEncoded
    @POST("settings_controller.php")
    fun privaetForTenants(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("country_code") country_Code: String?,
        @Field("mobile") mobile: String?,
        @Field("status") status: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * edit_review and rating_value go out as the caller's strings.
     */
    @FormUrlEncoded
    @POST("complaint_controller.php")
    fun rateFeedbackComplaint(
        @Field("tag") tag: String?,
        @Field("complain_id") complainId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("edit_review") editReview: String?,
        @Field("rating_value") ratingValue: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Sends user_id and sent_to, with no language.
     */
    @FormUrlEncoded
    @POST("chat_controller.php")
    fun readChatMsg(
        @Field("tag") tag: String?,
        @Field("user_id") userId: String?,
        @Field("sent_to") sentTo: String?,
        @Field("society_id") societyId: String?
    ): Observable<String>

    /**
     * Adds unit_id to deletDoc's keys.
     */
    @FormUrlEncoded
    @POST("daily_news_controller.php")
    fun readDoc(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("document_id") documentId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Names the product without a unit.
     */
    @FormUrlEncoded
    @POST("restaurant_controller.php")
    fun removeCartItem(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("restaurant_product_id") restaurantProductId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * arg1 sits between tag and society_id, and user_profile is sent as given.
     */
    @FormUrlEncoded
    @POST("family_profile_controller.php")
    fun removeProfilePic(
        @Field("tag") tag: String?,
        @Field("arg1") arg1: String?,
        @Field("society_id") societyId: String?,
        @Field("user_id") userId: String?,
        @Field("unit_id") unitId: String?,
        @Field("user_profile") userProfile: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * str_reply_comment_id sits between feed_id and str_msg.
     */
    @FormUrlEncoded
    @POST("timeline_controller.php")
    fun replyFeedComment(
        @Field("tag") tag: String?,
        @Field("upload_by_type") upload_by_type: String?,
        @Field("feed_id") feedId: String?,
        @Field("str_reply_comment_id") strReplyCommentId: String?,
        @Field("str_msg") strMsg: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("user_name") userName: String?,
        @Field("block_unit_name") blockUnitName: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Decodes into CommonResponse. Every value is a text part, with arg11 and arg12 before
     * language_id.
     */
    @Multipart
    @POST("society_controller.php")
    fun request_society(
        @Part("tag") tag: RequestBody?,
        @Part("asn_name") asn_name: RequestBody?,
        @Part("assocoation_name") contactsFincasysEtAssocoationName: RequestBody?,
        @Part("name") contactsFincasysEtName: RequestBody?,
        @Part("email") contactsFincasysEtEmail: RequestBody?,
        @Part("business_name") contactsFincasysEtBusinessName: RequestBody?,
        @Part("location_name") contactsFincasysEtLocationName: RequestBody?,
        @Part("mobile") contactsFincasysEtMobile: RequestBody?,
        @Part("country_code") selectedCountryCodeWithPlus: RequestBody?,
        @Part("feedback_massage") contactsFincasysEtFeedbackMassage: RequestBody?,
        @Part("feedback_type") feedback_type: RequestBody?,
        @Part("arg11") arg11: RequestBody?,
        @Part("arg12") arg12: RequestBody?,
        @Part("language_id") languageId: RequestBody?
    ): Observable<CommonResponse>

    /**
     * selected_ids is one String, not a List, so several ids must already be joined by the caller.
     */
    @FormUrlEncoded
    @POST("service_provider_controller.php")
    fun requestForCall(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("code") code: String?,
        @Field("mobile_number") mobileNumber: String?,
        @Field("user_name") userName: String?,
        @Field("requirement") requirement: String?,
        @Field("selected_ids") selectedIds: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * part, partBro and arg18 are three unnamed single parts written in that order. The language
     * key is language_idd.
     */
    @Multipart
    @POST("profile_controller.php")
    fun saveAboutPrimary(
        @Part("tag") tag: RequestBody?,
        @Part("soc_id") socId: RequestBody?,
        @Part("reg_user_id") regUserId: RequestBody?,
        @Part("unit_id") unitId: RequestBody?,
        @Part("name") name: RequestBody?,
        @Part("usermobile") usermobile: RequestBody?,
        @Part("company_email") company_email: RequestBody?,
        @Part("company_name") company_name: RequestBody?,
        @Part("about_desc") aboutDesc: RequestBody?,
        @Part("designation") designation: RequestBody?,
        @Part("company_address") company_address: RequestBody?,
        @Part("company_number") company_number: RequestBody?,
        @Part("business_type") business_type: RequestBody?,
        @Part("business_type_other") business_type_other: RequestBody?,
        @Part("company_website") company_website: RequestBody?,
        @Part("keywords") keywords: RequestBody?,
        @Part part: MultipartBody.Part?,
        @Part partBro: MultipartBody.Part?,
        @Part arg18: MultipartBody.Part?,
        @Part("com_bro") comBro: RequestBody?,
        @Part("coplan") coplan: RequestBody?,
        @Part("coplong") coplong: RequestBody?,
        @Part("social_link_facebook") socialLinkFacebook: RequestBody?,
        @Part("social_link_insta") socialLinkInsta: RequestBody?,
        @Part("social_link_linked_in") socialLinkLinkedIN: RequestBody?,
        @Part("social_link_youtube") socialLinkYoutube: RequestBody?,
        @Part("social_link_twitter") socialLinkTwitter: RequestBody?,
        @Part("language_idd") languageIdd: RequestBody?
    ): Observable<String>

    /**
     * feed_save goes out as the caller's string.
     */
    @FormUrlEncoded
    @POST("timeline_controller.php")
    fun saveFeed(
        @Field("tag") tag: String?,
        @Field("feed_id") feedId: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("user_name") userName: String?,
        @Field("block_unit_name") blockUnitName: String?,
        @Field("feed_save") feedSave: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * search_text with latitude and longitude.
     */
    @FormUrlEncoded
    @POST("service_provider_controller.php")
    fun searchServiceProvider(
        @Field("tag") tag: String?,
        @Field("search_text") searchText: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("language_id") languageId: String?,
        @Field("latitude") latitude: String?,
        @Field("longitude") longitude: String?
    ): Observable<String>

    /**
     * Decodes into CommonResponse. The society key is societyid, and parts is one optional file
     * part.
     */
    @Multipart
    @POST("app_controller.php")
    fun send_feedback(
        @Part("tag") tag: RequestBody?,
        @Part("societyid") societyid: RequestBody?,
        @Part("user_id") user_id: RequestBody?,
        @Part("user_email") user_email: RequestBody?,
        @Part("user_mobile") user_mobile: RequestBody?,
        @Part("country_code") country_code: RequestBody?,
        @Part("title") title: RequestBody?,
        @Part("description") description: RequestBody?,
        @Part("mobile_model") mobile_model: RequestBody?,
        @Part("mobile_type") mobile_type: RequestBody?,
        @Part parts: MultipartBody.Part?,
        @Part("language_id") language_id: RequestBody?
    ): Observable<CommonResponse>

    /**
     * Uses a query-string tag, and the parameter et_feed goes out as feed.
     */
    @FormUrlEncoded
    @POST("app_controller.php?tag=sendFeed")
    fun sendFeed(
        @Field("user_name") userName: String?,
        @Field("mobile") mobile: String?,
        @Field("email") email: String?,
        @Field("feed") et_feed: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * user_id and text come before user_name.
     */
    @FormUrlEncoded
    @POST("app_controller.php")
    fun SendWishes(
        @Field("tag") tag: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("society_id") societyId: String?,
        @Field("user_id") user_id: String?,
        @Field("text") text: String?,
        @Field("user_name") userName: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * adg, pType and attachmentList are lists of caller-built file parts, written in that order.
     * registration_document_title is repeated per element, as in payPacakgeregistrationInsert.
     */
    @Multipart
    @POST("registration_controller.php")
    fun sentRegistrationsPrimaryMember(
        @Part("tag") tag: RequestBody?,
        @Part("society_id") societyId: RequestBody?,
        @Part("user_address") userAddress: RequestBody?,
        @Part("block_id") blockId: RequestBody?,
        @Part("floor_id") floorId: RequestBody?,
        @Part("unit_id") unitId: RequestBody?,
        @Part("compmany_name") compmanyName: RequestBody?,
        @Part("p_name") pName: RequestBody?,
        @Part("p_middle_name") pMiddleName: RequestBody?,
        @Part("p_sur_name") pSurName: RequestBody?,
        @Part("user_name") userName: RequestBody?,
        @Part("mobile") mobile: RequestBody?,
        @Part("email") email: RequestBody?,
        @Part("image_part") imagePart: RequestBody?,
        @Part("friends_id") friendsId: RequestBody?,
        @Part("client_token") clientToken: RequestBody?,
        @Part("device_type") deviceType: RequestBody?,
        @Part("gender") gender: RequestBody?,
        @Part("country_code") countryCode: RequestBody?,
        @Part("phone") phone: RequestBody?,
        @Part adg: List<MultipartBody.Part>?,
        @Part pType: List<MultipartBody.Part>?,
        @Part attachmentList: List<MultipartBody.Part>?,
        @Part("registration_document_title") registration_document_title: List<RequestBody>?,
        @Part("joining_date") joining_date: RequestBody?,
        @Part("advocate_code") advocate_code: RequestBody?,
        @Part("sanad_date") sanad_date: RequestBody?,
        @Part("language_id") language_id: RequestBody?,
        @Part("refer_type") refer_type: RequestBody?,
        @Part("refer_type_id") refer_type_id: RequestBody?,
        @Part("other") other: RequestBody?,
        @Part("user_code") user_code: RequestBody?,
        @Part("pincode") pincode: RequestBody?,
        @Part("old_member") old_member: RequestBody?,
        @Part("old_membership_number") old_membership_number: RequestBody?,
        @Part("str_type") strType: RequestBody?,
        @Part("str_otype") strOType: RequestBody?
    ): Observable<String>

    /**
     * Same keys as GuestsetAttendList.
     */
    @FormUrlEncoded
    @POST("events_controller.php")
    fun setAttendList(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("event_id") eventId: String?,
        @Field("event_day_id") eventDayId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("adult_count") tv_adult_count: String?,
        @Field("adult_count2") tv_adult_count2: String?,
        @Field("child_count") eventPaymentActivity_tv_child_count: String?,
        @Field("guest_count") eventPaymentActivity_tv_adult_count: String?,
        @Field("notes") etNotes: String?,
        @Field("user_name") userName: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * date1 is the caller's date string.
     */
    @FormUrlEncoded
    @POST("fin_book_controller.php")
    fun setKhataCustomerDueDate(
        @Field("tag") tag: String?,
        @Field("date1") date1: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("finbook_customer_id") finbookCustomerId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * arg20 sits between need_otp and user_type. Every field is a nullable String, so any left
     * null is dropped.
     */
    @FormUrlEncoded
    @POST("profile_controller.php")
    fun setPersonalData(
        @Field("tag") tag: String?,
        @Field("user_name") userName: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("first_name") firstName: String?,
        @Field("middle_name") middleName: String?,
        @Field("last_name") lastName: String?,
        @Field("email") email: String?,
        @Field("date_of_birth") dateOfBirth: String?,
        @Field("gender") gender: String?,
        @Field("facebook") facebook: String?,
        @Field("instagram") instagram: String?,
        @Field("linkedin") linkedin: String?,
        @Field("alt_mobile") altMobile: String?,
        @Field("user_mobile") userMobile: String?,
        @Field("new_mobile") newMobile: String?,
        @Field("country_code") countryCode: String?,
        @Field("country_code_alt") countryCodeAlt: String?,
        @Field("need_otp") needOtp: String?,
        @Field("arg20") arg20: String?,
        @Field("user_type") userType: String?,
        @Field("owner_mobile") ownerMobile: String?,
        @Field("blood_group") bloodGroup: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * str_lat and strlang are strings, and user_mobile comes last before language.
     */
    @FormUrlEncoded
    @POST("app_controller.php")
    fun setProfileDataAndCompanyData(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("str_lat") strLat: String?,
        @Field("strlang") strlang: String?,
        @Field("unit_id") unitId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("str_btype") strBType: String?,
        @Field("other_b_type") et_other_b_type: String?,
        @Field("designation") etDesignation: String?,
        @Field("address") etAddress: String?,
        @Field("user_mobile") uSER_Mobile: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * photo is the second parameter and the only file part. The society key is sid, and the
     * language key is req_language.
     */
    @Multipart
    @POST("profile_controller.php")
    fun setProfilePic(
        @Part("tag") tag: RequestBody?,
        @Part photo: MultipartBody.Part?,
        @Part("sid") sid: RequestBody?,
        @Part("user_id") userId: RequestBody?,
        @Part("unit_id") unitId: RequestBody?,
        @Part("old_profilepic") oldPROFILEPIC: RequestBody?,
        @Part("req_language") reqLanguage: RequestBody?
    ): Observable<String>

    /**
     * about goes out as given.
     */
    @FormUrlEncoded
    @POST("profile_controller.php")
    fun setTeamAbout(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("about") about: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * user_id comes before society_id.
     */
    @FormUrlEncoded
    @POST("election_controller.php")
    fun SubmitNomination(
        @Field("tag") tag: String?,
        @Field("election_id") electionId: String?,
        @Field("user_id") userId: String?,
        @Field("society_id") societyId: String?,
        @Field("unit_id") unitId: String?,
        @Field("user_name") userName: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * common_id, vi_type, report_title and add_msg follow language_id.
     */
    @FormUrlEncoded
    @POST("timeline_controller.php")
    fun submitReport(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("get_block_unit_name") getBlockUnitName: String?,
        @Field("unit_id") unitId: String?,
        @Field("language_id") languageId: String?,
        @Field("common_id") commonId: String?,
        @Field("vi_type") viType: String?,
        @Field("report_title") tvReportTitle: String?,
        @Field("add_msg") etAddMsg: String?
    ): Observable<String>

    /**
     * Decodes into KBGSubmitResultResponse, and arg4 and arg5 are sent as given.
     */
    @FormUrlEncoded
    @POST("kbg_controller.php")
    fun submitResult(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("kbg_game_id") kbgGameId: String?,
        @Field("arg4") arg4: String?,
        @Field("arg5") arg5: String?,
        @Field("full_name") fullName: String?,
        @Field("user_profile") uSER_PROFILE: String?,
        @Field("unit_name") uNIT_NAME: String?,
        @Field("mobile") mobile: String?,
        @Field("language_id") languageId: String?
    ): Observable<KBGSubmitResultResponse>

    /**
     * Same keys as blockChatUser.
     */
    @FormUrlEncoded
    @POST("timeline_controller.php")
    fun unBlockChatUser(
        @Field("tag") tag: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("user_id") userId: String?,
        @Field("society_id") societyId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same parts as addBank, plus bank_id and old_upi_qr_code.
     */
    @Multipart
    @POST("my_bank_acc_controller.php")
    fun updateBank(
        @Part("tag") tag: RequestBody?,
        @Part("society_id") society_id: RequestBody?,
        @Part("registered_user_id") registered_user_id: RequestBody?,
        @Part("bank_id") bank_id: RequestBody?,
        @Part("account_holder") account_holder: RequestBody?,
        @Part("account_number") account_number: RequestBody?,
        @Part("account_type") account_type: RequestBody?,
        @Part("ifsc_code") ifsc_code: RequestBody?,
        @Part("bank_name") bank_name: RequestBody?,
        @Part("bank_branch") bank_branch: RequestBody?,
        @Part("swift_code") swift_code: RequestBody?,
        @Part("other_remark") other_remark: RequestBody?,
        @Part fileToUploadfile: MultipartBody.Part?,
        @Part("old_upi_qr_code") old_upi_qr_code: RequestBody?,
        @Part("gst_number") gst_number: RequestBody?,
        @Part("language_id") language_id: RequestBody?
    ): Observable<String>

    /**
     * Sends table_slot_booking_id where BookTable sends table_slot_id, and shares BookTable's
     * Observable<Any> type.
     */
    @FormUrlEncoded
    @POST("restaurant_controller.php")
    fun UpdateBookTable(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("local_service_provider_id") local_service_provider_id: String?,
        @Field("table_booking_date") table_booking_date: String?,
        @Field("table_slot_booking_id") table_slot_booking_id: String?,
        @Field("no_of_item") noOfItem: String?,
        @Field("language_id") languageId: String?
    ): Observable<Any>

    /**
     * arg11 and arg17 to arg23 are sent as given, booking_selected_ids is repeated, and
     * is_use_wallet_balance is always sent.
     */
    @FormUrlEncoded
    @POST("payment_controller.php")
    fun UpdateBuySellPlan(
        @Field("tag") tag: String?,
        @Field("payment_getway_master_id") payment_getway_master_id: String?,
        @Field("transection_id") transectionId: String?,
        @Field("status") status: String?,
        @Field("society_id") societyId: String?,
        @Field("block_id") blockId: String?,
        @Field("floor_id") floorId: String?,
        @Field("unit_id") unitId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("payment_for") paymentFor: String?,
        @Field("payment_for_name") paymentForName: String?,
        @Field("arg11") arg11: String?,
        @Field("transaction_id") transactionId: String?,
        @Field("payment_desc") paymentDesc: String?,
        @Field("full_name") fullName: String?,
        @Field("mobile") mobile: String?,
        @Field("email") email: String?,
        @Field("arg17") arg17: String?,
        @Field("arg18") arg18: String?,
        @Field("arg19") arg19: String?,
        @Field("arg20") arg20: String?,
        @Field("arg21") arg21: String?,
        @Field("payment_status") paymentStatus: String?,
        @Field("arg23") arg23: String?,
        @Field("payment_discount") paymentDiscount: String?,
        @Field("transaction_amount") transactionAmount: String?,
        @Field("payment_received_bill_id") paymentReceivedBillId: String?,
        @Field("pacakge_id") pacakgeId: String?,
        @Field("payment_balance_sheet_id") paymentBalanceSheetId: String?,
        @Field("month") month: String?,
        @Field("booked_date") bookedDate: String?,
        @Field("facility_type") facilityType: String?,
        @Field("person") person: String?,
        @Field("facility_id") facilityId: String?,
        @Field("company_name") company_Name: String?,
        @Field("penalty_id") penaltyId: String?,
        @Field("payment_bill_id") paymentBillId: String?,
        @Field("payment_maintenance_id") paymentMaintenanceId: String?,
        @Field("payment_late_fee") paymentLateFee: String?,
        @Field("event_day_id") eventDayId: String?,
        @Field("event_id") eventId: String?,
        @Field("booking_start_time_days") bookingStartTimeDays: String?,
        @Field("booking_end_time_days") bookingEndTimeDays: String?,
        @Field("booking_selected_ids") bookingSelectedIds: List<String>?,
        @Field("maintenance_amount") maintenanceAmount: String?,
        @Field("custom_amount") customAmount: String?,
        @Field("payment_hash_code") paymentHashCode: String?,
        @Field("transaction_charges") transactionCharges: String?,
        @Field("payment_discount_amount") paymentDiscountAmount: String?,
        @Field("is_use_wallet_balance") isUseWalletBalance: Boolean,
        @Field("wallet_amount") walletAmount: String?,
        @Field("get_wallet_amount_used") getWalletAmountUsed: String?,
        @Field("language_id") languageId: String?,
        @Field("user_role") uSER_ROLE: String?
    ): Observable<String>

    /**
     * cart_quantity is the caller's string for one restaurant_product_id.
     */
    @FormUrlEncoded
    @POST("restaurant_controller.php")
    fun updateCart(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("restaurant_product_id") restaurantProductId: String?,
        @Field("cart_quantity") cartQuantity: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same keys as addCompanyAddress, plus additional_company_address_id.
     */
    @FormUrlEncoded
    @POST("profile_controller.php")
    fun updateCompanyAddress(
        @Field("tag") tag: String?,
        @Field("unit_id") unitId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("company_name") additionalAddressActivityEt_company_name: String?,
        @Field("category") additionalAddressActivityEt_Category: String?,
        @Field("company_contact") additionalAddressActivityEt_company_contact: String?,
        @Field("str_lat") strLat: String?,
        @Field("strlang") strlang: String?,
        @Field("society_id") societyId: String?,
        @Field("additional_company_address_id") additionalCompanyAddressId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same parts as addNewFamilyMember, in the same order.
     */
    @Multipart
    @POST("family_profile_controller.php")
    fun updateFamilyMember(
        @Part("tag") tag: RequestBody?,
        @Part("society_id") societyId: RequestBody?,
        @Part("unit_id") unitId: RequestBody?,
        @Part("floor_id") floorId: RequestBody?,
        @Part("block_id") blockId: RequestBody?,
        @Part("member_id") memberId: RequestBody?,
        @Part("first_name") firstName: RequestBody?,
        @Part("last_name") lastName: RequestBody?,
        @Part("dob") dob: RequestBody?,
        @Part("relation") relation: RequestBody?,
        @Part("is_member") isMember: RequestBody?,
        @Part("registered_mobile") registeredMobile: RequestBody?,
        @Part("user_id") userId: RequestBody?,
        @Part("country_code") countryCode: RequestBody?,
        @Part("is_mem_sub") isMemSub: RequestBody?,
        @Part("gender2") gender2: RequestBody?,
        @Part filePart: MultipartBody.Part?,
        @Part("language_id") language_id: RequestBody?
    ): Observable<String>

    /**
     * Same parts as addLostFound, with lost_found_master_id after tag.
     */
    @Multipart
    @POST("app_controller.php")
    fun updateLostFound(
        @Part("tag") tag: RequestBody?,
        @Part("lost_found_master_id") lost_found_master_id: RequestBody?,
        @Part("society_id") society_id: RequestBody?,
        @Part("user_id") user_id: RequestBody?,
        @Part("unit_id") unit_id: RequestBody?,
        @Part("block_id") blockId: RequestBody?,
        @Part("what") what: RequestBody?,
        @Part("where") where: RequestBody?,
        @Part parts: MultipartBody.Part?,
        @Part("type2") type2: RequestBody?,
        @Part("user_name") user_name: RequestBody?,
        @Part("lang_id") langId: RequestBody?
    ): Observable<String>

    /**
     * g_name, property_company_name and g_gst are sent as given.
     */
    @FormUrlEncoded
    @POST("payment_controller.php")
    fun updateMyEmail(
        @Field("tag") tag: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("g_name") et_g_name: String?,
        @Field("society_id") societyId: String?,
        @Field("unit_id") unitId: String?,
        @Field("property_company_name") etPropertyCompanyName: String?,
        @Field("g_gst") et_g_gst: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * arg28 is a non-null Boolean, always sent; arg8, arg14 to arg18, arg20 and arg29 are sent as
     * given.
     */
    @FormUrlEncoded
    @POST("payment_controller.php")
    fun UpdatePayPenalty(
        @Field("tag") tag: String?,
        @Field("transection_id") transectionId: String?,
        @Field("status") status: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("payment_for") paymentFor: String?,
        @Field("payment_for_name") paymentForName: String?,
        @Field("arg8") arg8: String?,
        @Field("order_id") orderId: String?,
        @Field("payment_desc") paymentDesc: String?,
        @Field("full_name") fullName: String?,
        @Field("mobile") mobile: String?,
        @Field("email") email: String?,
        @Field("arg14") arg14: String?,
        @Field("arg15") arg15: String?,
        @Field("arg16") arg16: String?,
        @Field("arg17") arg17: String?,
        @Field("arg18") arg18: String?,
        @Field("payment_status") paymentStatus: String?,
        @Field("arg20") arg20: String?,
        @Field("payment_discount") paymentDiscount: String?,
        @Field("payment_transactions_amount") paymentTransactionsAmount: String?,
        @Field("payment_balance_sheet_id") paymentBalanceSheetId: String?,
        @Field("penalty_id") penaltyId: String?,
        @Field("payment_hash_code") paymentHashCode: String?,
        @Field("transaction_charges") transaction_charges: String?,
        @Field("payment_discount_amount") paymentDiscountAmount: String?,
        @Field("arg28") arg28: Boolean,
        @Field("arg29") arg29: String?,
        @Field("get_wallet_amount_used") getWalletAmountUsed: String?,
        @Field("language_id") languageId: String?,
        @Field("user_role") uSER_ROLE: String?,
        @Field("block_unit_name") blockUnitName: String?
    ): Observable<String>

    /**
     * Mirrors UpdatePayPenalty with status and payment_status in swapped positions, and
     * buy_property_plan and transaction_id where that has arg8 and order_id. Four gateway keys are
     * appended at the end.
     */
    @FormUrlEncoded
    @POST("payment_controller.php")
    fun UpdatePayPropertyPlan(
        @Field("tag") tag: String?,
        @Field("transection_id") transectionId: String?,
        @Field("payment_status") payment_status: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("payment_for") paymentFor: String?,
        @Field("payment_for_name") paymentForName: String?,
        @Field("buy_property_plan") bUY_PROPERTY_PLAN: String?,
        @Field("transaction_id") transactionId: String?,
        @Field("payment_desc") paymentDesc: String?,
        @Field("full_name") fullName: String?,
        @Field("mobile") mobile: String?,
        @Field("email") email: String?,
        @Field("arg14") arg14: String?,
        @Field("arg15") arg15: String?,
        @Field("arg16") arg16: String?,
        @Field("arg17") arg17: String?,
        @Field("arg18") arg18: String?,
        @Field("status") status: String?,
        @Field("arg20") arg20: String?,
        @Field("payment_discount") paymentDiscount: String?,
        @Field("payment_transactions_amount") paymentTransactionsAmount: String?,
        @Field("payment_balance_sheet_id") paymentBalanceSheetId: String?,
        @Field("penalty_id") penaltyId: String?,
        @Field("payment_hash_code") paymentHashCode: String?,
        @Field("transaction_charges") transaction_charges: String?,
        @Field("payment_discount_amount") paymentDiscountAmount: String?,
        @Field("arg28") arg28: Boolean,
        @Field("arg29") arg29: String?,
        @Field("get_wallet_amount_used") getWalletAmountUsed: String?,
        @Field("language_id") languageId: String?,
        @Field("user_role") uSER_ROLE: String?,
        @Field("block_unit_name") blockUnitName: String?,
        @Field("merchant_id") merchant_id: String?,
        @Field("merchant_key") merchant_key: String?,
        @Field("salt_key") salt_key: String?,
        @Field("payment_getway_master_id") payment_getway_master_id: String?
    ): Observable<String>

    /**
     * Same keys as changePrivacyVisitor.
     */
    @FormUrlEncoded
    @POST("intro_slider_settings_controller.php")
    fun updatePrivacy(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("country_code") country_Code: String?,
        @Field("mobile") mobile: String?,
        @Field("value") value: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same keys as privaetForTenants.
     */
    @FormUrlEncoded
    @POST("settings_controller.php")
    fun updatePrivacyDob(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("country_code") country_Code: String?,
        @Field("mobile") mobile: String?,
        @Field("status") status: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * on_off goes out as the caller's string.
     */
    @FormUrlEncoded
    @POST("intro_slider_settings_controller.php")
    fun updateSOSAlerts(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("country_code") country_Code: String?,
        @Field("mobile") mobile: String?,
        @Field("on_off") on_off: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * newPic and rcbookPic are each followed by their text parts oldpic and oldrcbook.
     */
    @Multipart
    @POST("vehicle_controller.php")
    fun updateVehicle(
        @Part("tag") tag: RequestBody?,
        @Part("society_id") societyId: RequestBody?,
        @Part("unit_id") unitId: RequestBody?,
        @Part("block_id") blockId: RequestBody?,
        @Part("floor_id") floorId: RequestBody?,
        @Part("user_id") userId: RequestBody?,
        @Part("qrcode_id") qrcodeId: RequestBody?,
        @Part("vehicle_id") vehicleId: RequestBody?,
        @Part("vehicle_type") vehicleType: RequestBody?,
        @Part("vehicle_number") vehicleNumber: RequestBody?,
        @Part newPic: MultipartBody.Part?,
        @Part("oldpic") oldpic: RequestBody?,
        @Part rcbookPic: MultipartBody.Part?,
        @Part("oldrcbook") oldrcbook: RequestBody?,
        @Part("lang_id") langId: RequestBody?
    ): Observable<String>

    /**
     * partsFiles is a list of caller-built file parts, and no language is sent.
     */
    @Multipart
    @POST("chat_controller.php")
    fun uploadFireChatFile(
        @Part("tag") tag: RequestBody?,
        @Part("society_id") societyId: RequestBody?,
        @Part("user_id") userId: RequestBody?,
        @Part partsFiles: List<MultipartBody.Part>?
    ): Observable<String>

    /**
     * The parameter functionName fills the tag key, and the language key is language. Renaming a
     * parameter breaks a Kotlin caller that uses named arguments, while the wire stays the same.
     */
    @FormUrlEncoded
    @POST("app_controller.php")
    fun user_logout(
        @Field("tag") functionName: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("phone") phone: String?,
        @Field("country_code") countryCode: String?,
        @Field("language") language: String?
    ): Observable<String>

    /**
     * mobile and mobile_no are separate keys. token_str, arg7 and need_otp are sent as given.
     */
    @FormUrlEncoded
    @POST("profile_controller.php")
    fun user_verify_new_mobile(
        @Field("society_id") societyId: String?,
        @Field("tag") tag: String?,
        @Field("mobile") mobile: String?,
        @Field("mobile_no") contactInfoFragmentEtMobileNo: String?,
        @Field("country_code") country_Code: String?,
        @Field("country_code") selectedCountryCodeWithPlus: String?,
        @Field("token_str") tokenStr: String?,
        @Field("arg7") arg7: String?,
        @Field("need_otp") needOtp: String?,
        @Field("email_id") contactInfoFragmentEtEmailId: String?,
        @Field("alt_mobile") contactInfoFragmentEtAltMobile: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * is_firebase is always sent, while otp and the device fields drop out when null.
     */
    @FormUrlEncoded
    @POST("guest_controller.php")
    fun verify_guest_otp(
        @Field("society_id") societyId: String?,
        @Field("tag") tag: String?,
        @Field("mobile") mobile: String?,
        @Field("country_code") countryCode: String?,
        @Field("fcm_token") fcmToken: String?,
        @Field("device") device: String?,
        @Field("phone_model") phoneModel: String?,
        @Field("phone_brand") phoneBrand: String?,
        @Field("app_version_code") appVersionCode: String?,
        @Field("otp") otp: String?,
        @Field("otp_type") otpType: String?,
        @Field("is_firebase") isFirebase: Boolean,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Same keys as addPreRegistration without login_email, plus the two otpdialog fields.
     */
    @FormUrlEncoded
    @POST("registration_controller.php")
    fun verify_PreRegistration_otp(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("country_code") selectedCountryCodeWithPlus: String?,
        @Field("login_mobile_email") loginActivityEtLoginMobileEmail: String?,
        @Field("otpdialog_frag_otp_view") oTPDialogFragOtpView: String?,
        @Field("otpdialog_frag_otp_view_email") oTPDialogFragOtp_view_email: String?,
        @Field("otptype") oTPType: String?,
        @Field("is_firebase") isFirebase: Boolean
    ): Observable<String>

    /**
     * is_fake_fcm and is_firebase are both non-null Booleans and always sent.
     */
    @FormUrlEncoded
    @POST("add_more_society_controller.php")
    fun verify_user_otp_new(
        @Field("society_id") societyId: String?,
        @Field("tag") tag: String?,
        @Field("mobile") mobile: String?,
        @Field("country_code") countryCode: String?,
        @Field("fcm_token") fcmToken: String?,
        @Field("is_fake_fcm") isFakeFcm: Boolean,
        @Field("device") device: String?,
        @Field("phone_model") phoneModel: String?,
        @Field("phone_brand") phoneBrand: String?,
        @Field("app_version_code") appVersionCode: String?,
        @Field("otp") otp: String?,
        @Field("otp_type") otpType: String?,
        @Field("is_firebase") isFirebase: Boolean,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * Repeats AddExpoInterest's contact keys with otpdialog_frag_otp_view.
     */
    @FormUrlEncoded
    @POST("property_controller.php")
    fun VerifyExpoInterest(
        @Field("tag") tag: String?,
        @Field("property_id") property_id: String?,
        @Field("country_code") selectedCountryCodeWithPlus: String?,
        @Field("mobile_no") contactInfoFragmentEtMobileNo: String?,
        @Field("otpdialog_frag_otp_view") oTPDialogFragOtp_view: String?,
        @Field("is_mror_mrs") isMROrMRS: String?,
        @Field("name") contactInfoFragmentEtName: String?,
        @Field("etv_email") etvEmail: String?,
        @Field("society_id") societyId: String?
    ): Observable<String>

    /**
     * Sends country_code and mobile_no, unlike addInquiry's visitor_ keys.
     */
    @FormUrlEncoded
    @POST("property_controller.php")
    fun verifyInquiryOTP(
        @Field("tag") tag: String?,
        @Field("property_id") property_id: String?,
        @Field("country_code") selectedCountryCodeWithPlus: String?,
        @Field("otpdialog_frag_otp_view") oTPDialogFragOtp_view: String?,
        @Field("mobile_no") contactInfoFragmentEtMobileNo: String?,
        @Field("society_id") societyId: String?,
        @Field("etv_email") etvEmail: String?,
        @Field("is_mror_mrs") isMROrMRS: String?,
        @Field("name") contactInfoFragmentEtName: String?
    ): Observable<String>

    /**
     * access_card_id comes first, and no language is sent.
     */
    @FormUrlEncoded
    @POST("accesscard_controller.php")
    fun ViewAccessCard(
        @Field("tag") tag: String?,
        @Field("access_card_id") access_card_id: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?
    ): Observable<String>

    /**
     * Same keys as GetMyAccessCardList.
     */
    @FormUrlEncoded
    @POST("accesscard_controller.php")
    fun ViewPendingAccessCardList(
        @Field("tag") tag: String?,
        @Field("society_id") societyId: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("unit_id") unitId: String?,
        @Field("user_type") uSER_TYPE: String?,
        @Field("member_status") mEMBER_STATUS: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>

    /**
     * arg2 sits between registered_user_id and society_id.
     */
    @FormUrlEncoded
    @POST("birthdaywishes_controller.php")
    fun ViewWishes(
        @Field("tag") tag: String?,
        @Field("registered_user_id") registeredUserId: String?,
        @Field("arg2") arg2: String?,
        @Field("society_id") societyId: String?,
        @Field("unit_id") unitId: String?,
        @Field("language_id") languageId: String?
    ): Observable<String>
}
