package com.brareno.playerstocks.model.bean;

import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.skillpool.model.FilePath;
import com.google.gson.Gson;

import java.io.StringReader;

import si.a_2;

public class BuyedPlayerStocksParentBean extends BaseResponseBean {
    public FilePath file_path;
    public BuyedPlayerStocksChildBean response;


    /**
     * Parses a whole response. Any exception is printed and swallowed and null is returned, so
     * callers must null-check the result.
     */
    public static BuyedPlayerStocksParentBean fromJson(String json) {
        try {
            Gson gson = new Gson();
            a_2 reader = new a_2(new StringReader(json));
            reader.K0(true);
            return gson.fromJson(reader, BuyedPlayerStocksParentBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
