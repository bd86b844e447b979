/*
 * Turns the profession category response from an RxJava 1 subscription into the selectable lists
 * of a SearchOccupationFragment. On success it keeps the raw response and rebuilds professionCat
 * with one EmployeeTypeHelper per category. When the category text field already holds a value, it
 * also rebuilds professionType from that category's subcategories. A non-success status or an
 * error shows the localized "no_data" text and a toast. All work runs on the activity's UI thread
 * and only while the fragment is visible, and the parsed response is also stored in
 * preferenceManager.
 */
package com.daldalix.fragment

import com.google.gson.Gson
import com.daldalix.networkResponce.ProfessionCategoryResponse
import com.daldalix.selectsociety.EmployeeTypeHelper
import com.daldalix.utils.GzipUtils
import com.daldalix.utils.Tools
import com.daldalix.utils.VariableBag

import rx.Subscriber

internal class ProfessionCategorySubscriber : Subscriber<Any> {
    private val fragment: SearchOccupationFragment

    constructor(fragment: SearchOccupationFragment) {
        this.fragment = fragment
    }

    override fun onCompleted() {}

    override fun onError(e: Throwable) {
        if (fragment.isVisible) {
            // Unlike the occupation error path, this only sets the no-data text and shows a toast;
            // panel visibilities are left as they are.
            fragment.getActivity()!!.runOnUiThread {
                fragment.searchOccupationFragTv_no_data!!.setText(
                    fragment.preferenceManager!!.getJSONKeyStringObject(
                        "no_data"
                    )
                )
                Tools.toast(
                    fragment.activity,
                    fragment.preferenceManager!!.getJSONKeyStringObject("no_internet_connection"),
                    VariableBag.ERROR
                )
            }
        }
    }

    override fun onNext(o: Any) {
        // Casts the payload to String and delegates to the typed overload.
        onNext(o as String)
    }

    fun onNext(encData: String) {
        if (fragment.isVisible) {
            fragment.getActivity()!!.runOnUiThread(Runnable {
                val response: ProfessionCategoryResponse = Gson().fromJson(
                    GzipUtils.decrypt(encData),
                    ProfessionCategoryResponse::class.java
                )
                // Success is a case-insensitive match against VariableBag.SUCCESS_CODE, not the
                // exact "200" check used for occupations.
                if (response.getStatus().equals(VariableBag.SUCCESS_CODE, ignoreCase = true)) {
                    fragment.professionCategoryResponseOrignal = response
                    fragment.professionCat = ArrayList<EmployeeTypeHelper>()
                    (fragment.professionCat as ArrayList<EmployeeTypeHelper>).clear()
                    val size: Int = response.getCategory().size
                    // Each category becomes an unselected EmployeeTypeHelper holding its industry
                    // name and its id parsed as Int; a non-numeric id makes Integer.valueOf throw
                    // NumberFormatException.
                    for (i in 0 until size) {
                        val categoryIndustry =
                            response.getCategory().get(i).getCategoryIndustry()
                        val intValue: Int = Integer.valueOf(response.getCategory().get(i).getCategoryId())
                        (fragment.professionCat as ArrayList<EmployeeTypeHelper>).add(
                            EmployeeTypeHelper(
                                categoryIndustry,
                                intValue,
                                false
                            )
                        )
                    }
                    Tools.log(
                        "### professionCat :",
                        (fragment.professionCat as ArrayList<EmployeeTypeHelper>).size.toString()
                    )
                    // When a category is already chosen in the text field, its subcategories are
                    // loaded again into professionType so they come from this response.
                    if (fragment.searchOccupationFragTvProfessionCategory!!.getText()
                            .toString().isNotEmpty()
                    ) {
                        // Trim leading and trailing whitespace from the selected category
                        val sss: CharSequence =
                            fragment.searchOccupationFragTvProfessionCategory!!.getText()
                                .toString()
                        // The loop moves first past leading characters with code at most 0x20,
                        // then moves last back past trailing ones; for "  IT  " first stops at 2
                        // and last at 3, and subSequence(2, 4) gives "IT".
                        var first = 0
                        var cc: Char
                        var last = sss.length - 1
                        var isStart = false
                        while (first <= last) {
                            cc = sss[if (!isStart) first else last]
                            val isspace = cc.code <= 0x20
                            if (!isStart) {
                                if (!isspace) {
                                    isStart = true
                                } else {
                                    first++
                                }
                            } else {
                                if (!isspace) {
                                    break
                                }
                                last--
                            }
                        }
                        // All-blank text such as "   " ends with first at 3 and last at 2, so temp
                        // is empty and professionType is left untouched.
                        val temp: CharSequence = sss.subSequence(first, last + 1)
                        if (temp.toString().length > 0) {
                            fragment.professionType!!.clear()
                            for (i in 0 until fragment.professionCategoryResponseOrignal!!.getCategory()
                                .size) {
                                // Category names match case-insensitively; every matching category
                                // adds all its subcategories, each unselected and tagged with
                                // fragment.empTypePos.
                                if (fragment.professionCategoryResponseOrignal!!.getCategory()
                                        .get(i).getCategoryIndustry().equals(
                                            temp.toString(),
                                            ignoreCase = true
                                        )
                                ) {
                                    for (j in 0 until fragment.professionCategoryResponseOrignal!!.getCategory()
                                        .get(i)
                                        .getSubCategory().size) {
                                        fragment.professionType!!.add(
                                            EmployeeTypeHelper(
                                                fragment.professionCategoryResponseOrignal!!.getCategory()
                                                    .get(i).getSubCategory().get(j)
                                                    .getCategoryName(), fragment.empTypePos, false
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                    Tools.log("### professionType:", fragment.professionType.toString())
                } else {
                    // On a non-success status, the server's own message is shown in the toast
                    // instead of the no-connection text.
                    fragment.searchOccupationFragTv_no_data!!.setText(
                        fragment.preferenceManager!!.getJSONKeyStringObject(
                            "no_data"
                        )
                    )
                    Tools.toast(fragment.activity, response.getMessage(), VariableBag.ERROR)
                }
                // The response is stored under "professionCategoryResponse" whatever its status.
                fragment.preferenceManager!!.setObject("professionCategoryResponse", response)
            })
        }
    }
}
