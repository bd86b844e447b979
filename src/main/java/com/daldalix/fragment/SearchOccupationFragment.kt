/*
 * Shows a two-column grid of occupation entries and lets the user narrow it by free text or by a
 * profession category and type. onCreateView binds the views and creates preferenceManager, and
 * onViewCreated depends on both. onViewCreated first shows any cached "occupation" list, then
 * requests the category list and the occupation list, passing this fragment to
 * ProfessionCategorySubscriber and OccupationSubscriber. The category dialog stores the choice in
 * pCat and proffCatPos and rebuilds professionType from that category's subcategories; the type
 * dialog chooses from professionType. Both dialogs end in setSearch, which filters
 * listData.occupation into the adapter, so a category must be confirmed before the type list has
 * entries.
 */
package com.daldalix.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.ButterKnife

import com.daldalix.R
import com.daldalix.adapter.EmployeeTypeAdapter
import com.daldalix.adapter.OccupationAdapter
import com.daldalix.network.RestCall
import com.daldalix.network.RestClient
import com.daldalix.networkResponce.OccupationResponse
import com.daldalix.networkResponce.ProfessionCategoryResponse
import com.daldalix.selectsociety.EmployeeTypeHelper
import com.daldalix.spsEditText.SpsEditText
import com.daldalix.utils.PreferenceManager
import com.daldalix.utils.Tools
import com.daldalix.utils.VariableBag

import java.util.Locale

import rx.schedulers.Schedulers

class SearchOccupationFragment : Fragment() {

    /**
     * Every lateinit view below is assigned in onCreateView, and reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var searchOccupationFragLinNodataFound: LinearLayout
    lateinit var searchOccupationFragLin_roort: RelativeLayout
    lateinit var searchOccupationFragLin_b_form: LinearLayout
    lateinit var etSearch: EditText
    lateinit var imgClose: ImageView
    lateinit var imgIcon: ImageView
    lateinit var imgFilter: ImageView
    lateinit var searchOccupationFragLyt_removeFilter: LinearLayout
    lateinit var searchOccupationFragTv_no_data: TextView
    lateinit var searchOccupationFragTvProfessionCatTitle: TextView
    lateinit var searchOccupationFragTvProfessTypeTitle: TextView
    lateinit var searchOccupationFragTvRemoveFilter: TextView
    lateinit var searchOccupationFragLinearProfessionCat: LinearLayout
    lateinit var searchOccupationFragTvProfessionCategory: TextView
    lateinit var searchOccupationFragLinProType: LinearLayout
    lateinit var searchOccupationFragTvProfessiontype: TextView
    lateinit var searchOccupationFragSwipe: SwipeRefreshLayout
    lateinit var searchOccupationFragPs_bar_search: ProgressBar
    lateinit var searchOccupationFragRecy_data: RecyclerView
    lateinit var searchOccupationFragRelativeSearchMember:RelativeLayout
    /**
     * Assigned at the end of onViewCreated and attached to the occupation grid, so scrolling hides
     * the soft keyboard.
     */
    private lateinit var scrollListener: RecyclerView.OnScrollListener
    /**
     * Created in onCreateView, before onViewCreated reads any URL, id or label from it.
     */
    lateinit var preferenceManager: PreferenceManager

    /**
     * Built in onViewCreated with the user's credentials; initCode dereferences it with !!, so
     * initCode may only run after that assignment.
     */
    var call: RestCall? = null
    /**
     * True while the search bar is showing and the filter form is hidden; imgFilter flips it and
     * remove-filter resets it to true.
     */
    var flag = true

    /**
     * Neither picker dialog opens while this is null; the category id, subcategory names and
     * status checked on done all come from it.
     */
    internal var professionCategoryResponseOrignal: ProfessionCategoryResponse? = null
    var occupationAdapter: OccupationAdapter? = null
    /**
     * The full, unfiltered occupation list; setSearch and remove-filter always start again from it
     * rather than from what the adapter currently holds.
     */
    var listData: OccupationResponse? = null
    /**
     * The profession types offered by the type dialog, rebuilt as a new list from the chosen
     * category's subCategory entries each time the category dialog confirms.
     */
    internal var professionType: MutableList<EmployeeTypeHelper>? = null
    /**
     * The entries for the category dialog; when it is null the dialog opens without an adapter and
     * its search does nothing.
     */
    internal var professionCat: MutableList<EmployeeTypeHelper>? = null
    internal var professionTypeAdapter: EmployeeTypeAdapter? = null
    internal var professionCatAdapter: EmployeeTypeAdapter? = null
    var spsEditText: SpsEditText? = null
    /**
     * pType and pCat hold the chosen names; an empty string means nothing is chosen, and both done
     * buttons require a length above 0.
     */
    var pType: String? = null
    private var pCat: String? = null
    /**
     * profeSeleId is reset to 0 when a new category is tapped and then set from the adapter; the
     * type dialog's done uses a non-zero value to choose which prompt to show.
     */
    internal var profeSubSelId: Int = 0
    internal var profeSeleId: Int = 0
    /**
     * Compared as text against each categoryId, so a position of 12 matches the category whose id
     * is "12".
     */
    private var proffCatPos: Int = 0
    internal var empTypePos: Int = 0

    @SuppressLint
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the progress bar is visible until a non-empty cached list, or a result from the
        // network, replaces it.
        searchOccupationFragLin_b_form.visibility = View.GONE
        searchOccupationFragRecy_data.visibility = View.GONE
        searchOccupationFragRelativeSearchMember.visibility = View.GONE
        searchOccupationFragLinNodataFound.visibility = View.GONE
        searchOccupationFragPs_bar_search.visibility = View.VISIBLE

        // The password argument is derived by Tools.getCurrentPassword from the society id, the
        // registered user id and the stored mobile number.
        call = RestClient.createService(
            RestCall::class.java, preferenceManager.getBaseUrl(),
            preferenceManager.getApiKey(),
            preferenceManager.getRegisteredUserId(),
            Tools.getCurrentPassword(
                preferenceManager.getSocietyId(),
                preferenceManager.getRegisteredUserId(),
                preferenceManager.getKeyValueString(VariableBag.USER_Mobile)
            )
        )

        searchOccupationFragRecy_data.layoutManager = GridLayoutManager(activity, 2)
        Tools.displayImage(context, imgIcon, preferenceManager.getNoDataIcon())

        // A failed read is caught and ignored, leaving listData null; the spinner then stays until
        // the network result arrives.
        try {
            listData = preferenceManager.getObject("occupation", OccupationResponse::class.java)
        } catch (e: Exception) {
            e.localizedMessage
        }

        // The cached list is shown only when it has at least one entry; an existing adapter is
        // updated in place instead of being replaced, so its position and search state are kept.
        if (listData != null && listData!!.occupation != null) {
            if (listData!!.occupation.size > 0) {
                if (occupationAdapter != null) {
                    occupationAdapter!!.update(listData!!.occupation)
                } else {
                    occupationAdapter = OccupationAdapter(activity, listData!!.occupation)
                    searchOccupationFragRecy_data.adapter = occupationAdapter
                }
                searchOccupationFragRecy_data.visibility = View.VISIBLE
                searchOccupationFragSwipe.visibility = View.VISIBLE
                searchOccupationFragRelativeSearchMember.visibility = View.VISIBLE
                searchOccupationFragLinNodataFound.visibility = View.GONE
                searchOccupationFragPs_bar_search.visibility = View.GONE
            }
        }

        // A cached category list with at least one entry selects false, anything else selects
        // true; the category request is sent in both cases.
        val professionData =
            preferenceManager.getObject("professionCategoryResponse", ProfessionCategoryResponse::class.java)

        if (professionData != null && professionData.category != null && professionData.category.size > 0) {
            getProfessionCat(false)
        } else {
            getProfessionCat(true)
        }

        // The occupation request is sent after the cached list is already on screen, so the user
        // sees cached entries while it runs.
        initCode()
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // The close icon is hidden once the field is empty. The close icon is only
            // shown once an adapter exists.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Each keystroke passes the whole current text to the adapter, which is also given
                // the no-data layout, the grid and the swipe view to toggle.
                if (occupationAdapter != null) {
                    imgClose.visibility = View.VISIBLE
                    occupationAdapter!!.search(
                        s,
                        searchOccupationFragLinNodataFound,
                        searchOccupationFragRecy_data,
                        searchOccupationFragSwipe
                    )
                }
                if (s.length < 1) {
                    imgClose.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        // Clearing the text fires onTextChanged with an empty string, which re-runs the adapter
        // search over everything and hides the icon again.
        imgClose.setOnClickListener {
            etSearch.text.clear()
            imgClose.visibility = View.GONE
        }

        // Switches between the search bar and the filter form; the two are never both visible
        // after a tap.
        imgFilter.setOnClickListener {
            if (flag) {
                searchOccupationFragRelativeSearchMember.visibility = View.GONE
                searchOccupationFragLin_b_form.visibility = View.VISIBLE
                flag = false
            } else {
                searchOccupationFragLin_b_form.visibility = View.GONE
                searchOccupationFragRelativeSearchMember.visibility = View.VISIBLE
                flag = true
            }

        }
        // Returns the screen to its unfiltered state: the search bar comes back, both chosen names
        // and the text query are cleared, and the full listData is pushed into the adapter.
        // professionType is emptied but professionCat is kept, so the category picker still works
        // while the type picker lists nothing until a category is confirmed again.
        searchOccupationFragLyt_removeFilter.setOnClickListener {
            searchOccupationFragLin_b_form.visibility = View.GONE
            searchOccupationFragRelativeSearchMember.visibility = View.VISIBLE
            flag = true
            // Clearing here runs the text watcher with an empty query before the full list is
            // restored below.
            etSearch.text.clear()
            searchOccupationFragTvProfessionCategory.text = ""
            searchOccupationFragTvProfessiontype.text = ""
            pCat = ""
            pType = ""
            if (professionType != null) {
                professionType!!.clear()
            }

            if (listData != null && listData!!.occupation != null) {
                if (listData!!.occupation.size > 0) {
                    if (occupationAdapter != null) {
                        occupationAdapter!!.update(listData!!.occupation)
                    } else {
                        occupationAdapter = OccupationAdapter(activity, listData!!.occupation)
                        searchOccupationFragRecy_data.adapter = occupationAdapter
                    }
                    searchOccupationFragRecy_data.visibility = View.VISIBLE
                    searchOccupationFragSwipe.visibility = View.VISIBLE
                    searchOccupationFragLinNodataFound.visibility = View.GONE
                    searchOccupationFragPs_bar_search.visibility = View.GONE
                }
            }
        }

        // Opens a dialog listing professionCat with two search inputs; tapping a row only records
        // the choice, and done applies it.
        searchOccupationFragLinearProfessionCat.setOnClickListener {
            if (professionCategoryResponseOrignal != null) {
                // A title-less dialog on a transparent background, so only the select_area_dialog
                // layout's own drawing shows.
                val dialog = Dialog(requireActivity())
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.setContentView(R.layout.select_area_dialog)

                val area_list_rv = dialog.findViewById<RecyclerView>(R.id.area_list_rv)!!
                val done_btn = dialog.findViewById<Button>(R.id.done_btn)!!
                val cancel_btn = dialog.findViewById<Button>(R.id.cancel_bt)!!
                val etSearchView = dialog.findViewById<EditText>(R.id.etSearch)!!
                done_btn.text = preferenceManager.getJSONKeyStringObject("done")

                cancel_btn.text = preferenceManager.getJSONKeyStringObject("cancel")

                val layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)

                val nodataLayout = dialog.findViewById<LinearLayout>(R.id.linNodataFound)!!
                val no_area_found = dialog.findViewById<ImageView>(R.id.no_area_found_tv)
                val tv_title_no_data = dialog.findViewById<TextView>(R.id.tv_title_no_data)!!
                tv_title_no_data.text =
                    preferenceManager.getJSONKeyStringObject("no_data")
                Tools.displayImage(
                    activity,
                    no_area_found,
                    preferenceManager.getNoDataIcon()
                )
                area_list_rv.layoutManager = layoutManager
                area_list_rv.itemAnimator = DefaultItemAnimator()

                etSearchView.hint = preferenceManager.getJSONKeyStringObject("search_profession")

                // Not cancelable, so back or an outside tap does not close it; only cancel or done
                // dismiss it.
                dialog.setCancelable(false)
                // The layout may lack this view, so every use in this dialog is guarded by a null
                // check.
                spsEditText = dialog.findViewById(R.id.spEditText)

                if (spsEditText != null) {
                    spsEditText!!.SetHint(preferenceManager.getJSONKeyStringObject("search_profession"))
                }

                if (spsEditText != null) {
                    spsEditText!!.SetUses(false, true)
                }

                // Requires a chosen category; otherwise only a toast asking for a profession is
                // shown and the dialog stays open.
                done_btn.setOnClickListener {
                    if (pCat != null && pCat!!.length > 0) {
                        searchOccupationFragTvProfessionCategory.text = "" + pCat
                        dialog.dismiss()
                        searchOccupationFragLinProType.visibility = View.VISIBLE
                        searchOccupationFragTvProfessiontype.visibility = View.VISIBLE
                        Tools.hideSoftKeyboard(requireActivity())
                        // When Tools.vpn reports true, an alert is shown and the handler returns
                        // before any filtering; the category label has already been set and the
                        // dialog dismissed.
                        if (Tools.vpn(context)) {
                            AlertDialog.Builder(requireActivity())
                                .setMessage(preferenceManager.getJSONKeyStringObject("something_went_wrong_please_try_again_later"))
                                .setPositiveButton(preferenceManager.getJSONKeyStringObject("retry")) { _, _ ->
                                }.setIcon(0).show()
                            return@setOnClickListener
                        }

                        // Finds the category whose id equals proffCatPos as text, ignoring case,
                        // and filters by its categoryIndustry with an empty type so every
                        // subcategory within it is kept; only the first match is used.
                        for (j in 0 until professionCategoryResponseOrignal!!.category.size) {
                            if (professionCategoryResponseOrignal!!.category[j].categoryId.equals(
                                    "" + proffCatPos,
                                    true
                                )
                            ) {
                                val natureOfItem1 = professionCategoryResponseOrignal!!.category[j].categoryIndustry
                                setSearch(natureOfItem1, "")
                                break
                            }
                        }
                        dialog.dismiss()

                        searchOccupationFragLinProType.visibility = View.VISIBLE
                        searchOccupationFragTvProfessiontype.visibility = View.VISIBLE
                        // The status is compared with SUCCESS_CODE ignoring case. On success a new
                        // type list is built from the matched category's subcategory names; on
                        // failure the list is left empty and the server message is toasted.
                        if (professionCategoryResponseOrignal!!.status.equals(VariableBag.SUCCESS_CODE, true)) {
                            professionType = ArrayList<EmployeeTypeHelper>()
                            professionType!!.clear()

                            for (i in professionCategoryResponseOrignal!!.category.indices) {
                                if (professionCategoryResponseOrignal!!.category[i].categoryId.equals(
                                        "" + proffCatPos,
                                        true
                                    )
                                ) {
                                    for (j in 0 until professionCategoryResponseOrignal!!.category[i].subCategory.size) {
                                        professionType!!.add(
                                            EmployeeTypeHelper(
                                                professionCategoryResponseOrignal!!.category[i].subCategory[j].categoryName,
                                                empTypePos, false
                                            )
                                        )
                                    }
                                }
                            }
                        } else {
                            professionType = ArrayList<EmployeeTypeHelper>()
                            professionType!!.clear()
                            Tools.toast(context, professionCategoryResponseOrignal!!.message, Toast.LENGTH_LONG)
                        }
                    } else {
                        Tools.toast(
                            context,
                            preferenceManager.getJSONKeyStringObject("select_your_profession"),
                            Toast.LENGTH_LONG
                        )
                    }
                }

                cancel_btn.setOnClickListener { dialog.dismiss() }
                dialog.show()
                // The adapter is created after show, with -1 and the currently shown category
                // name, so that a previous choice can be marked when the dialog reopens.
                if (professionCat != null) {
                    professionCatAdapter =
                        EmployeeTypeAdapter(
                            requireActivity(),
                            professionCat!!,
                            -1,
                            searchOccupationFragTvProfessionCategory.text.toString()
                        )
                    // A tap records the name, id and position and clears the chosen type, since
                    // types belong to one category; profeSeleId is zeroed and then set from the
                    // tapped row.
                    professionCatAdapter!!.setOnItemClickListener { pCatValue, profeSeleIdValue, proffCatPosValue ->
                        this@SearchOccupationFragment.pCat = pCatValue
                        proffCatPos = proffCatPosValue
                        searchOccupationFragTvProfessiontype.text = ""
                        pType = ""
                        profeSeleId = 0
                        professionCatAdapter!!.selectedItem(pCatValue)
                        Tools.log("## pca", pCatValue)
                        Tools.log("## pca", pCat)
                        Tools.log("## proCatPo", proffCatPos.toString() + "")
                        profeSeleId = profeSeleIdValue
                        Tools.hideSoftKeyboard(requireActivity())
                    }
                    area_list_rv!!.adapter = professionCatAdapter
                }

                // Keeps entries whose name contains the typed text, both lowercased with
                // Locale.ROOT, so "eng" matches "Engineer". Empty text hands professionCat itself
                // to updateSearch rather than a copy.
                if (spsEditText != null) {
                    spsEditText!!.setOnChangeTextListener {
                        val charText = spsEditText?.GetText()
                        var filterdNames: MutableList<EmployeeTypeHelper> = ArrayList()

                        if (professionCat != null) {
                            if (charText!!.length > 0) {
                                for (i in professionCat!!.indices) {
                                    if (professionCat!![i].name.lowercase(
                                            Locale.ROOT
                                        )
                                            .contains(charText.lowercase(Locale.ROOT))
                                    ) {
                                        filterdNames.add(professionCat!![i])
                                    }
                                }
                            } else {
                                filterdNames = professionCat!!
                            }

                            professionCatAdapter!!.updateSearch(filterdNames)

                            // The dialog's no-data layout is shown only when the filtered result
                            // is empty.
                            if (filterdNames.size > 0) {
                                nodataLayout.visibility = View.GONE
                            } else {
                                nodataLayout.visibility = View.VISIBLE
                            }
                        }
                    }
                }
                // Applies the same substring rule to the plain search field, but an empty query
                // copies every entry into a new list instead of passing professionCat itself.
                etSearchView.addTextChangedListener(object : TextWatcher {

                    override fun onTextChanged(c: CharSequence, start: Int, before: Int, count: Int) {

                        val filterdNames = ArrayList<EmployeeTypeHelper>()

                        if (professionCat != null) {
                            if (c.length > 0) {

                                for (i in professionCat!!.indices) {
                                    if (professionCat!![i].name.lowercase(
                                            Locale.ROOT
                                        )
                                            .contains(c.toString().lowercase(Locale.ROOT))
                                    ) {
                                        filterdNames.add(professionCat!![i])
                                    }
                                }
                            } else {
                                filterdNames.addAll(professionCat!!)
                            }

                            professionCatAdapter!!.updateSearch(filterdNames)

                            if (filterdNames.size > 0) {
                                nodataLayout.visibility = View.GONE
                            } else {
                                nodataLayout.visibility = View.VISIBLE
                            }
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, after: Int) {}
                    override fun afterTextChanged(editable: Editable) {
                    }
                })
            }
        }

        // Opens the same dialog layout for profession types, listing professionType, which holds
        // entries only after a category has been confirmed.
        searchOccupationFragLinProType.setOnClickListener {
            if (professionCategoryResponseOrignal != null) {
                val dialog = Dialog(requireActivity())
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.setContentView(R.layout.select_area_dialog)
                val etSearchView = dialog.findViewById<EditText>(R.id.etSearch)!!
                val area_list_rv = dialog.findViewById<RecyclerView>(R.id.area_list_rv)!!
                val done_btn = dialog.findViewById<Button>(R.id.done_btn)!!
                val cancel_btn = dialog.findViewById<Button>(R.id.cancel_bt)!!
                val nodataLayout = dialog.findViewById<LinearLayout>(R.id.linNodataFound)!!
                val no_area_found = dialog.findViewById<ImageView>(R.id.no_area_found_tv)
                val tv_title_no_data = dialog.findViewById<TextView>(R.id.tv_title_no_data)!!
                done_btn.text = preferenceManager.getJSONKeyStringObject("done")

                cancel_btn.text = preferenceManager.getJSONKeyStringObject("cancel")

                tv_title_no_data.text = preferenceManager.getJSONKeyStringObject("no_data")
                Tools.displayImage(
                    activity,
                    no_area_found,
                    preferenceManager.getNoDataIcon()
                )
                val layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
                area_list_rv.layoutManager = layoutManager
                area_list_rv.itemAnimator = DefaultItemAnimator()

                etSearchView.hint = preferenceManager.getJSONKeyStringObject("search_profession_type")
                dialog.setCancelable(false)
                spsEditText = dialog.findViewById(R.id.spEditText)
                spsEditText!!.SetHint(preferenceManager.getJSONKeyStringObject("search_profession_type"))
                spsEditText!!.SetUses(false, true)
                // With a chosen type the screen is filtered by both the category's industry and
                // the type. Without one, a non-zero profeSeleId means a category was picked, so
                // the user is asked for a type; zero means the user is asked to pick a category
                // first.
                done_btn.setOnClickListener {
                    if (pType != null && pType!!.length > 0) {
                        dialog.dismiss()
                        searchOccupationFragTvProfessiontype.text = "" + pType
                        Tools.hideSoftKeyboard(requireActivity())

                        if (Tools.vpn(context)) {
                            AlertDialog.Builder(requireActivity())
                                .setMessage(preferenceManager.getJSONKeyStringObject("something_went_wrong_please_try_again_later"))
                                .setPositiveButton(preferenceManager.getJSONKeyStringObject("retry"),
                                    DialogInterface.OnClickListener { _, _ ->
                                    }).setIcon(0).show()
                        }

                        // Finds the chosen category by comparing its id with proffCatPos as text,
                        // exactly as the category dialog does, and passes pType as the subcategory
                        // filter.
                        for (j in professionCategoryResponseOrignal!!.category.indices) {
                            if (professionCategoryResponseOrignal!!.category[j].categoryId.equals(
                                    "" + proffCatPos,
                                    true
                                )
                            ) {
                                val natureOfItem1 = professionCategoryResponseOrignal!!.category[j].categoryIndustry
                                setSearch(natureOfItem1, pType!!)
                                break
                            }
                        }
                    } else if (profeSeleId != 0) {
                        Tools.toast(
                            context,
                            preferenceManager.getJSONKeyStringObject("select_your_profession_type"),
                            Toast.LENGTH_LONG
                        )
                    } else {
                        Tools.toast(
                            context,
                            preferenceManager.getJSONKeyStringObject("please_first_select_profession_category"),
                            Toast.LENGTH_LONG
                        )
                    }
                }

                cancel_btn.setOnClickListener { dialog.dismiss() }

                dialog.show()

                // professionType stays null until the category dialog first confirms, and the
                // dialog then opens without an adapter.
                if (professionType != null) {
                    professionTypeAdapter =
                        EmployeeTypeAdapter(
                            requireActivity(),
                            professionType!!,
                            -1,
                            searchOccupationFragTvProfessiontype.text.toString()
                        )
                    // The lambda parameter pType shadows the field, so the field is assigned
                    // through this@SearchOccupationFragment.
                    professionTypeAdapter!!.setOnItemClickListener { pType, profeSubSelIdValue, i ->
                        this@SearchOccupationFragment.pType = pType
                        professionTypeAdapter!!.selectedItem(pType)
                        profeSubSelId = profeSubSelIdValue
                        Tools.hideSoftKeyboard(requireActivity())
                    }
                    area_list_rv!!.adapter = professionTypeAdapter
                }

                // Same case-insensitive substring filter as the category dialog, applied to
                // professionType; empty text passes the list itself.
                if (spsEditText != null) {
                    spsEditText!!.setOnChangeTextListener {
                        val charText = spsEditText?.GetText()
                        var filterdNames: MutableList<EmployeeTypeHelper> = ArrayList()
                        if (professionType != null) {
                            if (charText!!.length > 0) {

                                for (i in professionType!!.indices) {
                                    if (professionType!![i].name.lowercase(
                                            Locale.ROOT
                                        )
                                            .contains(charText.lowercase(Locale.ROOT))
                                    ) {
                                        filterdNames.add(professionType!![i])
                                    }
                                }
                            } else {
                                filterdNames = professionType!!
                            }

                            professionTypeAdapter!!.updateSearch(filterdNames)

                            if (filterdNames.size > 0) {
                                nodataLayout.visibility = View.GONE
                            } else {
                                nodataLayout.visibility = View.VISIBLE
                            }
                        }
                    }
                }

                // Mirrors the watcher above for the plain search field, copying matches into a
                // fresh list on every change.
                etSearchView.addTextChangedListener(object : TextWatcher {

                    override fun onTextChanged(c: CharSequence, start: Int, before: Int, count: Int) {

                        val filterdNames = ArrayList<EmployeeTypeHelper>()

                        if (professionType != null) {
                            if (c.length > 0) {

                                for (i in professionType!!.indices) {
                                    if (professionType!![i].name.lowercase(
                                            Locale.ROOT
                                        )
                                            .contains(c.toString().lowercase(Locale.ROOT))
                                    ) {
                                        filterdNames.add(professionType!![i])
                                    }
                                }
                            } else {
                                filterdNames.addAll(professionType!!)
                            }

                            professionTypeAdapter!!.updateSearch(filterdNames)

                            if (filterdNames.size > 0) {
                                nodataLayout.visibility = View.GONE
                            } else {
                                nodataLayout.visibility = View.VISIBLE
                            }
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                    override fun afterTextChanged(editable: Editable) {

                    }
                })
            }
        }

        // performClick runs the remove-filter handler synchronously, so selections and the query
        // are reset before the occupation list is requested again.
        searchOccupationFragSwipe.setOnRefreshListener {
            searchOccupationFragSwipe.isRefreshing = (true)
            searchOccupationFragLyt_removeFilter.performClick()
            etSearch.text.clear()
            initCode()

        }

        // Any change in scroll state, including the start of a drag, hides the soft keyboard;
        // activity!! throws if the fragment is no longer attached.
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                Tools.hideSoftKeyboard(activity!!, searchOccupationFragLin_roort)
            }
        }
        searchOccupationFragRecy_data.addOnScrollListener(scrollListener!!)
    }

    /**
     * Builds its own service with COMMON_URL and MAIN_KEY rather than the user's credentials, and
     * requests "getCatgory" for the current society and language. The result is observed on a new
     * background thread, not the main thread, and is handed to ProfessionCategorySubscriber
     * together with this fragment.
     */
    private fun getProfessionCat(isRetry: Boolean) {
        val call = RestClient.createService(
            RestCall::class.java,
            VariableBag.COMMON_URL,
            VariableBag.MAIN_KEY
        )

        call!!.getProfessionCat(
            "getCatgory",
            preferenceManager.getSocietyId(),
            preferenceManager.getLanguageId()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.newThread())
            .subscribe(ProfessionCategorySubscriber(this))
    }

    /**
     * Requests "searchBusiness" for the current society, user, unit and language through the
     * service built in onViewCreated. The result is handed to OccupationSubscriber on a new
     * background thread; a null call throws here.
     */
    private fun initCode() {
        call!!.getOccupationList(
            "searchBusiness",
            preferenceManager.getSocietyId(),
            preferenceManager.getRegisteredUserId(),
            preferenceManager.getUnitId(),
            preferenceManager.getLanguageId(),
        )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.newThread())
            .subscribe(OccupationSubscriber(this))
    }

    /**
     * Shows the grid and search bar, hides the no-data and progress views, and re-applies the full
     * listData only when both the adapter and listData exist.
     */
    private fun restore() {
        searchOccupationFragRecy_data.visibility = View.VISIBLE
        searchOccupationFragSwipe.visibility = View.VISIBLE
        searchOccupationFragRelativeSearchMember.visibility = View.VISIBLE
        searchOccupationFragLinNodataFound.visibility = View.GONE
        searchOccupationFragPs_bar_search.visibility = View.GONE

        if (occupationAdapter != null) {
            if (listData != null) {
                occupationAdapter!!.update(listData!!.occupation)
            }
        }
    }

    /**
     * An empty category, or the text "Select Business", shows the full list. Otherwise each entry
     * is kept when its businessCategories equals category ignoring case, and, when cCat is set and
     * is not "Select Business Type", its businessCategoriesSub must also equal cCat. For example,
     * category "IT" with cCat "" keeps every "it" entry, while cCat "Software" keeps only the IT
     * entries whose subcategory is "software". listData must be non-null here.
     */
    private fun setSearch(category: String, cCat: String) {

        Tools.log("%c ", category)
        Tools.log("%s ", cCat)

        if (category.isNotEmpty() && category != "Select Business") {
            var i = 0
            val occp: MutableList<OccupationResponse.Occupation> = ArrayList()
            while (i < listData!!.occupation.size) {
                if (category.equals(listData!!.occupation[i].businessCategories, true)) {
                    if (cCat.isNotEmpty() && cCat != "Select Business Type") {
                        if (cCat.lowercase(Locale.ROOT)
                                .equals(listData!!.occupation[i].businessCategoriesSub.lowercase(Locale.ROOT))
                        ) {
                            occp.add(listData!!.occupation[i])
                        }
                    } else {
                        occp.add(listData!!.occupation[i])
                    }
                }
                i++
            }
            // Matches replace the adapter's contents; when none match, the grid and swipe view are
            // hidden and only the no-data layout remains.
            if (occp.size > 0) {
                searchOccupationFragRecy_data.visibility = View.VISIBLE
                searchOccupationFragSwipe.visibility = View.VISIBLE
                searchOccupationFragLinNodataFound.visibility = View.GONE
                searchOccupationFragPs_bar_search.visibility = View.GONE
                if (occupationAdapter != null) {
                    occupationAdapter!!.update(occp)
                }
            } else {
                searchOccupationFragRecy_data.visibility = View.GONE
                searchOccupationFragSwipe.visibility = View.GONE
                searchOccupationFragLinNodataFound.visibility = View.VISIBLE
                searchOccupationFragPs_bar_search.visibility = View.GONE
            }

        } else {

            searchOccupationFragRecy_data.visibility = View.VISIBLE
            searchOccupationFragSwipe.visibility = View.VISIBLE
            searchOccupationFragLinNodataFound.visibility = View.GONE
            searchOccupationFragPs_bar_search.visibility = View.GONE
            // The adapter is updated only if it already exists, so the full list appears only
            // after an adapter has been created elsewhere in this fragment.
            if (occupationAdapter != null) {
                occupationAdapter!!.update(listData!!.occupation)
            }
        }
    }

    /**
     * Inflates the layout, binds it with ButterKnife and creates preferenceManager before any view
     * lookup, because the labels set here come from getJSONKeyStringObject. Each findViewById is
     * asserted with !!, so a missing id throws at once.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_search_occupation, container, false)
        ButterKnife.bind(this, view)
        preferenceManager = PreferenceManager(requireActivity())

        searchOccupationFragTvProfessionCatTitle = view.findViewById(R.id.searchOccupationFragTvProfessionCatTitle)!!
        searchOccupationFragTvProfessTypeTitle = view.findViewById(R.id.searchOccupationFragTvProfessTypeTitle)!!
        searchOccupationFragTvRemoveFilter = view.findViewById(R.id.searchOccupationFragTvRemoveFilter)!!
        searchOccupationFragTv_no_data = view.findViewById(R.id.searchOccupationFragTv_no_data)!!

        searchOccupationFragLin_b_form = view.findViewById(R.id.searchOccupationFragLin_b_form)!!
        searchOccupationFragRecy_data = view.findViewById(R.id.searchOccupationFragRecy_data)!!
        searchOccupationFragLinNodataFound = view.findViewById(R.id.searchOccupationFragLinNodataFound)!!
        searchOccupationFragLin_roort = view.findViewById(R.id.searchOccupationFragLin_roort)!!
        searchOccupationFragPs_bar_search = view.findViewById(R.id.searchOccupationFragPs_bar_search)!!
        etSearch = view.findViewById(R.id.etSearch)!!
        imgClose = view.findViewById(R.id.imgClose)!!
        imgFilter = view.findViewById(R.id.imgFilter)!!
        imgIcon = view.findViewById(R.id.imgIcon)!!

        etSearch.hint = preferenceManager.getJSONKeyStringObject("search")
        searchOccupationFragTvProfessionCatTitle.text = preferenceManager.getJSONKeyStringObject("profession_category")
        searchOccupationFragTvProfessTypeTitle.text = preferenceManager.getJSONKeyStringObject("profession_type")
        searchOccupationFragTvRemoveFilter.text = preferenceManager.getJSONKeyStringObject("remove_filter")
        searchOccupationFragTv_no_data.text = preferenceManager.getJSONKeyStringObject("no_data")

        searchOccupationFragLinProType = view.findViewById(R.id.searchOccupationFragLinProType)!!
        searchOccupationFragSwipe = view.findViewById(R.id.searchOccupationFragSwipe)!!

        imgFilter.visibility = View.VISIBLE
        searchOccupationFragLinearProfessionCat = view.findViewById(R.id.searchOccupationFragLinearProfessionCat)!!
        searchOccupationFragTvProfessionCategory = view.findViewById(R.id.searchOccupationFragTvProfessionCategory)!!
        searchOccupationFragTvProfessiontype = view.findViewById(R.id.searchOccupationFragTvProfessiontype)!!
        searchOccupationFragRelativeSearchMember = view.findViewById(R.id.searchOccupationFragRelativeSearchMember)!!
        searchOccupationFragLyt_removeFilter = view.findViewById(R.id.searchOccupationFragLyt_removeFilter)!!
        return view
    }

    /**
     * Clearing the query fires the text watcher attached in onViewCreated, so returning to this
     * screen always shows the adapter's unfiltered search result.
     */
    override fun onResume() {
        super.onResume()

        etSearch.text.clear()
        imgClose.visibility = View.GONE
    }
}
