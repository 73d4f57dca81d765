/*
 * Parses a transaction-history reply with Gson. The response object becomes the nested
 * TransactionParentResponseBean, which holds two history lists, negative_txn_types and a list of
 * integer ids.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.TransectionChildResponseBean;
import com.google.gson.Gson;

import java.io.StringReader;
import java.util.ArrayList;

import com.google.gson.stream.JsonReader;

public class TransectionResponseBeanV2 extends BaseResponseBean {

    public FilePath file_path;
    public TransactionParentResponseBean response;


    public static TransectionResponseBeanV2 fromJson(String strResponse) {
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(strResponse));
            reader.setLenient(true);
            // Lenient reading tolerates loosely formed JSON.
            return (TransectionResponseBeanV2) gson.fromJson(reader, TransectionResponseBeanV2.class);
        } catch (Exception err) {
            err.printStackTrace();
            // On error the method prints it and returns null.
            return null;
        }
    }


    /**
     * Gson builds this from the response object, and any key the reply omits leaves its field
     * null.
     */
    public class TransactionParentResponseBean {
        /**
         * Both history lists are filled independently, each only if its own key is present.
         */
        public ArrayList<TransectionChildResponseBean> txnHistory;
        public ArrayList<TransectionChildResponseBean> txnHistoryList;
        public String negative_txn_types;
        /**
         * Gson reads each element as an Integer, so a fractional or non-numeric element fails the
         * whole parse and yields null.
         */
        public ArrayList<Integer> sportsPollsTransactions;
    }
}
