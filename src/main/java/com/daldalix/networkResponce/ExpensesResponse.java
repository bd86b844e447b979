/*
 * Maps a reply with a status string and a list of expenses, each with a title, an amount and an
 * add date, all kept as strings by Gson.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ExpensesResponse {

    @SerializedName("expenses")
    @Expose
    private List<Expense> expenses;
    @SerializedName("status")
    @Expose
    private String status;

    public List<Expense> getExpenses() {
        return expenses;
    }

    public String getStatus() {
        return status;
    }

    public static class Expense {

        @SerializedName("expenses_add_date")
        @Expose
        private String expensesAddDate;
        /**
         * The amount is text, so totalling expenses means parsing each one, for example "150.50"
         * to 150.50, and handling null when the key is absent.
         */
        @SerializedName("expenses_amount")
        @Expose
        private String expensesAmount;
        @SerializedName("expenses_title")
        @Expose
        private String expensesTitle;

        public String getExpensesAddDate() {
            return expensesAddDate;
        }

        public String getExpensesAmount() {
            return expensesAmount;
        }

        public String getExpensesTitle() {
            return expensesTitle;
        }

    }
}
