/*
 * Reads typed Serializable extras out of a Bundle, with one static method per fixed key, using the
 * overload of getSerializable that also takes the expected class. That overload returns null when
 * the key is absent or its value is not of that class. Each method returns the plain Serializable
 * type, so callers cast and check for null themselves.
 */
package com.daldalix.housie;

import android.os.Bundle;

import java.io.Serializable;

public final class BundleSerializableReader {
    public static Serializable readRecentChatEdit(Bundle data) {
        return data.getSerializable("recentChatEdit", com.daldalix.fireChat.model.RecentChat.class);
    }
    /**
     * Keys are case-sensitive, so this key and the one read above are distinct entries even though
     * both expect a RecentChat.
     */
    public static Serializable readRecentChat(Bundle data) {
        return data.getSerializable("RecentChat", com.daldalix.fireChat.model.RecentChat.class);
    }
    public static Serializable readUserData(Bundle data) {
        return data.getSerializable("UserData", com.daldalix.fireChat.model.MembersData.class);
    }
    public static Serializable readGameData(Bundle data) {
        return data.getSerializable("game_data", com.daldalix.networkResponce.HousieGameInfoResponse.Game.class);
    }
    public static Serializable readBankItem(Bundle data) {
        return data.getSerializable("bItem", com.daldalix.networkResponce.BankAccResponse.ListData.class);
    }
    public static Serializable readPaymentPayload(Bundle data) {
        return data.getSerializable("paymentPayload", com.daldalix.payment.PaymentPayload.class);
    }
    public static Serializable readPaymentGateway(Bundle data) {
        return data.getSerializable("payCurrentGateway", com.daldalix.networkResponce.PaymentGatewayResponse.PaymentsGateway.class);
    }
    public static Serializable readVehicleList(Bundle data) {
        return data.getSerializable("vehicleList", com.daldalix.networkResponce.VehicleResponse.VehicleList.class);
    }
}
