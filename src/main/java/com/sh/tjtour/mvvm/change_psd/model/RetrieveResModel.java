package com.sh.tjtour.mvvm.change_psd.model;

import com.sh.tjtour.base.BaseModel;

/** Answer of RETRIEVE_PSD and VALIDATE_PHONE: the ticket for the next step. */
public class RetrieveResModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String ticket;

        public String getTicket() {
            return ticket;
        }
    }
}
