/*
 * Background task that stores a list of ticket details in preferences under the key
 * saveTicketDetails; nothing runs after it finishes.
 */
package com.daldalix.housie;

import android.content.Context;

import com.daldalix.utils.AsyncTaskExecutorService;
import com.daldalix.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class SaveDataBackground extends AsyncTaskExecutorService<Void, String, Void> {
    PreferenceManager preferenceManager;
    List<SaveTicketDetails> saveTicketDetails;

    public SaveDataBackground(List<SaveTicketDetails> saveTicketDetails, Context context){
        this.saveTicketDetails = saveTicketDetails;
        preferenceManager=new PreferenceManager(context);
    }

    @Override
    public Void doInBackground(Void voids) {
        // An empty list is stored first, so a null or empty input clears the old entry instead of
        // leaving it in place; any other input is written over it at once.
        preferenceManager.setArrayListModelSaveTicketDetails("saveTicketDetails",new ArrayList<>());
        if(saveTicketDetails !=null && !saveTicketDetails.isEmpty()){
            preferenceManager.setArrayListModelSaveTicketDetails("saveTicketDetails",saveTicketDetails);
        }
        return null;
    }



    @Override
    public void onPostExecute(Void result) {

    }
}
